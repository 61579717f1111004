/*
 * Declares the Gemini operations the app uses: API key storage and checks, model choice, one-shot
 * JSON and transcription requests, and streamed replies.
 */
package app.data

interface GeminiRepository {
    suspend fun loadApiKey(): String?
    suspend fun saveApiKey(apiKey: String)
    suspend fun clearApiKey()
    suspend fun saveSelectedModel(model: String?)
    suspend fun listModels(): List<String>
    suspend fun validateApiKey(apiKey: String): Result<Unit>
    suspend fun generateJson(prompt: String, systemInstruction: String, responseSchema: String): ApiResult
    suspend fun transcribeAudio(filePath: String, mimeType: String): ChatResult
    suspend fun hasApiKey(): Boolean
    suspend fun maskApiKey(): String?
    suspend fun getModelId(): String
    /**
     * Not a suspend function: the reply's work happens as the returned Flow is collected.
     */
    fun streamReply(systemPrompt: String, history: List<AiMessage>): kotlinx.coroutines.flow.Flow<StreamEvent>
    suspend fun discardAttachments(attachments: List<AiAttachment>)
}
