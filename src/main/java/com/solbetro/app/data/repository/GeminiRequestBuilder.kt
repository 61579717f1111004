/*
 * Turns chat messages and a system prompt into one JSON string for a Gemini request. Each message
 * becomes a content entry with its role mapped through apiName. That entry carries a text part
 * when the text is not blank, plus an inline-data part for each attachment file found in the
 * ai_attachments folder under the app's files directory, Base64-encoded without line breaks. The
 * request adds the system prompt as a single instruction part and a fixed generation config. It is
 * then encoded with the repository's json instance, and attachment files are reread on every build
 * call.
 */
package com.solbetro.app.data.repository

import android.util.Base64
import com.solbetro.app.data.repository.GeminiRepositoryImpl.GeminiContent
import com.solbetro.app.data.repository.GeminiRepositoryImpl.GeminiGenerationConfig
import com.solbetro.app.data.repository.GeminiRepositoryImpl.GeminiInlineData
import com.solbetro.app.data.repository.GeminiRepositoryImpl.GeminiPart
import com.solbetro.app.data.repository.GeminiRepositoryImpl.GeminiRequest
import com.solbetro.app.data.repository.GeminiRepositoryImpl.GeminiSystemInstruction
import app.data.AiMessage
import java.io.File

/**
 * Builds the serialized Gemini request from chat messages and a system prompt.
 */
class GeminiRequestBuilder(
    private val repository: GeminiRepositoryImpl,
    private val messages: List<AiMessage>,
    private val systemPrompt: String
) {
    fun build(): String {
        val geminiContents = messages.map { msg ->
            val role = msg.role.apiName()
            // Parts keep a fixed order, text first and then attachments in list order. A message
            // with blank text and no readable attachment ends up with one empty text part, so no
            // content is ever sent with an empty parts list.
            val parts = mutableListOf<GeminiPart>()

            // Text part
            if (!msg.text.isBlank()) {
                parts += GeminiPart(text = msg.text)
            }

            // Attachment parts, read from app storage as Base64
            for (attachment in msg.attachments) {
                // A missing file, or any exception while creating the folder or reading its bytes,
                // yields null. That attachment is then silently dropped instead of failing the
                // whole request.
                val data = try {
                    val file = File(repository.appContext.filesDir, "ai_attachments").let { dir ->
                        dir.mkdirs()
                        File(dir, attachment.fileName)
                    }
                    if (file.exists()) {
                        Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
                    } else null
                } catch (e: Exception) {
                    null
                }

                if (data != null) {
                    parts += GeminiPart(
                        inlineData = GeminiInlineData(
                            mimeType = attachment.mimeType,
                            data = data
                        )
                    )
                }
            }

            // Fall back to a single empty text part
            GeminiContent(role = role, parts = parts.ifEmpty { listOf(GeminiPart(text = "")) })
        }

        val request = GeminiRequest(
            contents = geminiContents,
            systemInstruction = GeminiSystemInstruction(
                parts = listOf(GeminiPart(text = systemPrompt))
            ),
            generationConfig = GeminiGenerationConfig(0.7, 2048, null, null)
        )

        return repository.json.encodeToString(GeminiRequest.serializer(), request)
    }
}
