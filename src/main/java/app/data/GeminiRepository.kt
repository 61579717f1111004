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
}
