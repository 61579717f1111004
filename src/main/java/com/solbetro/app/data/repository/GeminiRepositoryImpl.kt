/*
 * Implements the Gemini API repository: the API key and chosen model live in GeminiKeyStore and
 * are read or written on the IO dispatcher, while model listing, key checks and one-shot
 * generateContent POSTs go through the shared Ktor client. Streamed chat is handed to
 * geminiStreamer, GeminiRequestBuilder and GeminiStreamCollector, which receive this instance so
 * they can reach its client, json and helpers. Both one-shot calls decode the reply as a
 * StreamChunk and check, in order, HTTP status, an error object, a prompt block, a safety finish
 * reason and empty text. A volatile cached text-model name is cleared by every key or model
 * change. Cancellation is always rethrown, and other exceptions become mapped failures.
 */
package com.solbetro.app.data.repository

import android.content.Context
import android.util.Log
import app.account.GeminiErrorMapper
import app.account.GeminiModels
import app.account.GeminiModels.trimSpecialChars
import app.account.SyncException
import app.data.GeminiRepository
import app.data.ApiFailure
import app.data.ApiResult
import app.data.ApiSuccess
import app.data.ChatFailure
import app.data.ChatResult
import app.data.ChatSuccess
import app.data.AiErrors
import app.data.MessageRole
import app.data.AiAttachment
import app.data.AiMessage
import app.data.StreamEvent
import app.account.geminiStreamer
import app.net.serverUrl
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.solbetro.app.data.local.GeminiKeyStore
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import android.util.Base64
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * The constructor values are internal so that the helpers given this instance can use the client,
 * key store and context directly.
 */
class GeminiRepositoryImpl(
    internal val httpClient: HttpClient,
    internal val keyStore: GeminiKeyStore,
    internal val appContext: Context
) : GeminiRepository {

    /**
     * One Json instance, built from createJson, serves request encoding, reply decoding and the
     * helpers that receive this repository.
     */
    internal val json = createJson()

    /**
     * The key store read runs on the IO dispatcher so it stays off the caller's thread.
     */
    override suspend fun loadApiKey(): String? = withContext(Dispatchers.IO) {
        keyStore.loadKey()
    }

    override suspend fun saveApiKey(apiKey: String) {
        withContext(Dispatchers.IO) {
            keyStore.saveKey(apiKey)
        }
        // The cache is cleared after the save, so the next resolveTextModel runs discovery with
        // the new key instead of reusing a model found with the old one.
        cachedModelName = null
    }

    override suspend fun clearApiKey() {
        withContext(Dispatchers.IO) {
            keyStore.clearKey()
        }
        // With no key, a cached name would no longer match any account, so it is dropped here as
        // well.
        cachedModelName = null
    }

    override suspend fun saveSelectedModel(model: String?) {
        withContext(Dispatchers.IO) {
            keyStore.saveModel(model)
        }
        // Clearing the cache means that when a later call finds no stored choice, it discovers a
        // model again rather than reusing an earlier pick.
        cachedModelName = null
    }

    /**
     * A stored key of only spaces counts as no key, so "   " gives false.
     */
    override suspend fun hasApiKey(): Boolean = !loadApiKey().isNullOrBlank()

    override suspend fun maskApiKey(): String? = app.account.MaskApiKeyCoroutine(this)()

    /** The model chosen in settings, or "" for automatic choice. */
    override suspend fun getModelId(): String = withContext(Dispatchers.IO) { keyStore.loadModel() }.orEmpty()

    /**
     * The history is copied into a new ArrayList, so later changes to the caller's list do not
     * reach the streamer.
     */
    override fun streamReply(systemPrompt: String, history: List<AiMessage>): Flow<StreamEvent> =
        geminiStreamer(this, systemPrompt, ArrayList(history))

    /** Deletes the attachments' files from app storage. */
    override suspend fun discardAttachments(attachments: List<AiAttachment>) {
        withContext(Dispatchers.IO) {
            // Each file is resolved as filesDir/ai_attachments/fileName, and the Boolean returned
            // by delete is ignored, so a file that is already gone is passed over without error.
            attachments.forEach { File(File(appContext.filesDir, "ai_attachments"), it.fileName).delete() }
        }
    }

    /**
     * Builds the chat request body by handing this repository, the messages and the system prompt
     * to GeminiRequestBuilder.
     */
    internal fun buildRequest(messages: List<AiMessage>, systemPrompt: String): String =
        GeminiRequestBuilder(this, messages, systemPrompt).build()

    /**
     * Passes the response, the flow collector and the caller's StringBuilder to
     * GeminiStreamCollector, which takes this repository as well.
     */
    internal suspend fun readStream(response: HttpResponse, output: FlowCollector<StreamEvent>, builder: StringBuilder) =
        GeminiStreamCollector(output, this, builder).collect(response)

    override suspend fun listModels(): List<String> {
        // With no stored key, the result is an empty list and no request is sent.
        val apiKey = withContext(Dispatchers.IO) { keyStore.loadKey() } ?: return emptyList()
        return try {
            // Only one page of up to 200 models is requested, and no further pages are fetched.
            val resp = httpClient.get(serverUrl("https://generativelanguage.googleapis.com/v1beta/models?pageSize=200")) {
                header("x-goog-api-key", apiKey)
            }
            // A non-2xx status gives an empty list rather than an error, so callers see a rejected
            // key the same way as a key with no usable models.
            if (resp.status.value !in 200..299) emptyList()
            else parseModelNames(resp.bodyAsText())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("GeminiRepository", "listing models failed", e)
            emptyList()
        }
    }

    override suspend fun validateApiKey(apiKey: String): Result<Unit> {
        // Trimming removes spaces or newlines picked up when pasting, and the trimmed value is the
        // one sent in the header.
        val trimmed = apiKey.trim()
        if (trimmed.isEmpty()) {
            return Result.failure(
                SyncException("کلید API خالی است. آن را از صفحهٔ گوگل کپی کنید.")
            )
        }
        return try {
            // A one-item listing is a cheap authenticated request, and any 2xx reply counts as the
            // key being accepted.
            val resp = httpClient.get(serverUrl("https://generativelanguage.googleapis.com/v1beta/models?pageSize=1")) {
                header("x-goog-api-key", trimmed)
            }
            if (resp.status.value in 200..299) {
                Result.success(Unit)
            } else {
                val body = resp.bodyAsText()
                // For a non-2xx reply, the body and status are turned by GeminiErrorMapper into
                // the message carried by the failure.
                val msg = GeminiErrorMapper
                    .fromResponseBody(body, resp.status.value)
                    .fullMessage()
                Result.failure(SyncException(msg))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("GeminiRepository", "key validation failed", e)
            // Transport errors are mapped with hadPartial = false because no reply text was
            // received.
            Result.failure(SyncException(GeminiErrorMapper.fromException(e, hadPartial = false).fullMessage()))
        }
    }

    override suspend fun generateJson(
        prompt: String,
        systemInstruction: String,
        responseSchema: String
    ): ApiResult {
        val apiKey = withContext(Dispatchers.IO) { keyStore.loadKey() }
        // A missing or blank key fails before any model lookup or network work.
        if (apiKey.isNullOrBlank()) return ApiFailure(AiErrors.missingApiKey)

        return try {
            // The first call may send a model-listing request, and later calls reuse the cached
            // name or the stored choice.
            val model = resolveTextModel(apiKey)

            // responseSchema must be valid JSON text; a parse error thrown here is caught below
            // and mapped through fromException.
            val schemaElement = json.parseToJsonElement(responseSchema)
            // The request holds one user turn, a temperature of 0.4 and a 1024-token limit, and
            // the JSON MIME type together with the schema asks the service for output in that
            // shape.
            val bodyText = json.encodeToString(
                GeminiRequest(
                    contents = listOf(
                        GeminiContent(
                            role = MessageRole.USER.apiName(),
                            parts = listOf(GeminiPart(prompt))
                        )
                    ),
                    systemInstruction = GeminiSystemInstruction(
                        parts = listOf(GeminiPart(text = systemInstruction))
                    ),
                    generationConfig = GeminiGenerationConfig(
                        temperature = 0.4,
                        maxOutputTokens = 1024,
                        responseMimeType = "application/json",
                        responseSchema = schemaElement
                    )
                )
            )
            val resp = httpClient.post(serverUrl("https://generativelanguage.googleapis.com/v1beta/models/$model:generateContent")) {
                header("x-goog-api-key", apiKey)
                contentType(ContentType.Application.Json)
                setBody(bodyText)
            }
            val status = resp.status.value
            // The body is read before the status check so that an error reply's text can be passed
            // to the mapper.
            val body = resp.bodyAsText()
            if (status !in 200..299) {
                return ApiFailure(GeminiErrorMapper.fromResponseBody(body, status))
            }
            // The reply is decoded with the same StreamChunk type used for streamed chunks, and a
            // body that does not decode is reported as a transient failure.
            val parsed = runCatching { json.decodeFromString<StreamChunk>(body) }.getOrNull()
                ?: return ApiFailure(GeminiErrorMapper.transientFailure())
            // An error object inside a 2xx body is mapped from its status text and message, with 0
            // passed as the code.
            parsed.error?.let { err ->
                return ApiFailure(
                    GeminiErrorMapper.fromErrorStatus(err.status, 0, err.message)
                )
            }
            if (parsed.promptFeedback?.blockReason != null) {
                return ApiFailure(GeminiErrorMapper.BLOCKED_PROMPT)
            }
            val cand = parsed.candidates.firstOrNull()
            // finishReason is uppercased and then substring-matched, so "safety" becomes "SAFETY"
            // and is rejected, and any reason containing BLOCK is rejected too, while "STOP"
            // passes.
            val finish = cand?.finishReason?.uppercase()
            if (finish != null && (finish.contains("SAFETY") || finish.contains("BLOCK"))) {
                return ApiFailure(GeminiErrorMapper.BLOCKED_PROMPT)
            }
            // The first candidate's text parts are joined with no separator and then trimmed, so
            // parts "{\"a\":" and "1}" give {"a":1}; empty text is reported as a blocked prompt.
            val text = cand?.content?.parts
                ?.mapNotNull { it.text }
                ?.joinToString("")
                ?.trim()
                .orEmpty()
            if (text.isEmpty()) return ApiFailure(GeminiErrorMapper.BLOCKED_PROMPT)
            ApiSuccess(text)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("GeminiRepository", "generateJson failed", e)
            ApiFailure(GeminiErrorMapper.fromException(e, hadPartial = false))
        }
    }

    override suspend fun transcribeAudio(filePath: String, mimeType: String): ChatResult {
        val apiKey = withContext(Dispatchers.IO) { keyStore.loadKey() }
            ?: return ChatFailure(AiErrors.missingApiKey)

        // The file is read and encoded before any network call, and a null result (missing, empty
        // or unreadable file) becomes audioNotFound.
        val audioBase64 = withContext(Dispatchers.IO) { encodeFileBase64(filePath) }
            ?: return ChatFailure(GeminiErrorMapper.audioNotFound)

        return try {
            // Unlike the text path, the audio model comes from a fresh listing on every call and
            // is never cached; no suitable model gives audioNotSupported.
            val model = resolveAudioModel(apiKey)
                ?: return ChatFailure(GeminiErrorMapper.audioNotSupported)

            // The audio goes inline as one Base64 part with the caller's MIME type, with
            // temperature 0 and no response MIME type or schema; those null fields are left out of
            // the body because explicitNulls is off.
            val bodyText = json.encodeToString(
                GeminiRequest(
                    contents = listOf(
                        GeminiContent(
                            role = MessageRole.USER.apiName(),
                            parts = listOf(
                                GeminiPart(
                                    inlineData = GeminiInlineData(
                                        mimeType = mimeType,
                                        data = audioBase64
                                    )
                                )
                            )
                        )
                    ),
                    systemInstruction = GeminiSystemInstruction(
                        parts = listOf(
                            GeminiPart(
                                text = "You are a speech-to-text transcriber. Output ONLY the " +
                                    "transcribed text, verbatim, in the same language the speaker " +
                                    "used. Never add commentary, prefixes, labels, greetings or " +
                                    "explanations. If the audio is unintelligible, output nothing."
                            )
                        )
                    ),
                    generationConfig = GeminiGenerationConfig(
                        temperature = 0.0,
                        maxOutputTokens = 2048,
                        responseMimeType = null,
                        responseSchema = null
                    )
                )
            )
            val resp = httpClient.post(serverUrl("https://generativelanguage.googleapis.com/v1beta/models/$model:generateContent")) {
                header("x-goog-api-key", apiKey)
                contentType(ContentType.Application.Json)
                setBody(bodyText)
            }
            val status = resp.status.value
            val body = resp.bodyAsText()
            if (status !in 200..299) {
                return ChatFailure(GeminiErrorMapper.fromResponseBody(body, status))
            }
            val parsed = runCatching { json.decodeFromString<StreamChunk>(body) }.getOrNull()
                ?: return ChatFailure(GeminiErrorMapper.transientFailure())
            parsed.error?.let { err ->
                return ChatFailure(
                    GeminiErrorMapper.fromErrorStatus(err.status, 0, err.message)
                )
            }
            if (parsed.promptFeedback?.blockReason != null) {
                return ChatFailure(GeminiErrorMapper.BLOCKED_PROMPT)
            }
            val cand = parsed.candidates.firstOrNull()
            val finish = cand?.finishReason?.uppercase()
            if (finish != null && (finish.contains("SAFETY") || finish.contains("BLOCK"))) {
                return ChatFailure(GeminiErrorMapper.BLOCKED_PROMPT)
            }
            // The joined text stays nullable and is passed straight to trimSpecialChars from
            // GeminiModels.
            val text = (
                cand?.content?.parts
                    ?.mapNotNull { it.text }
                    ?.joinToString("")
            ).trimSpecialChars()
            // Empty text after cleanup means the model followed the instruction to output nothing,
            // so it is reported as noSpeechDetected.
            if (text.isEmpty()) {
                return ChatFailure(GeminiErrorMapper.noSpeechDetected)
            }
            ChatSuccess(text)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("GeminiRepository", "transcribeAudio failed", e)
            ChatFailure(GeminiErrorMapper.fromException(e, hadPartial = false))
        }
    }

    // Caches the resolved model name so subsequent generateJson calls skip
    // the model-listing round-trip. Cleared when the API key or the selected model changes.
    @Volatile
    private var cachedModelName: String? = null

    /**
     * Resolves the text-generation model to use, in order:
     *  1. an explicit user choice persisted from settings,
     *  2. the auto-discovered best model (cached after the first resolution),
     *  3. [DEFAULT_MODEL] as the last-resort fallback.
     */
    internal suspend fun resolveTextModel(apiKey: String): String {
        // The stored choice is read on every call and checked before the cache, so a model picked
        // in settings takes effect immediately.
        withContext(Dispatchers.IO) { keyStore.loadModel() }?.let { return it }
        cachedModelName?.let { return it }
        // runCatching turns a failed request or a failed parse into null, which falls back to
        // DEFAULT_MODEL; cancellation is rethrown from onFailure because runCatching would
        // otherwise swallow it.
        val discovered = runCatching {
            val resp = httpClient.get(serverUrl("https://generativelanguage.googleapis.com/v1beta/models?pageSize=200")) {
                header("x-goog-api-key", apiKey)
            }
            // return@runCatching leaves only the lambda, so a non-2xx status yields null and the
            // code continues to the fallback.
            if (resp.status.value !in 200..299) return@runCatching null
            GeminiModels.pickModel(ArrayList(parseModelNames(resp.bodyAsText())))
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
        val picked = discovered ?: DEFAULT_MODEL
        // The fallback is cached too, so after a failed discovery the default stays in use until
        // the key or model changes; concurrent first calls may each run discovery, with the last
        // write kept.
        cachedModelName = picked
        return picked
    }

    /**
     * A body that does not decode gives an empty list, only models listing generateContent are
     * kept, and a name such as models/x becomes x; a null name or one ending in a slash is
     * dropped.
     */
    private fun parseModelNames(body: String): List<String> {
        val models = runCatching {
            json.decodeFromString<ModelsPage>(body).models
        }.getOrNull() ?: emptyList()
        return models
            .filter { "generateContent" in it.supportedGenerationMethods }
            .mapNotNull { info ->
                val raw = info.name ?: return@mapNotNull null
                raw.substringAfterLast('/').ifBlank { null }
            }
    }

    /**
     * Returns null when the listing fails, is not 2xx, or has no name that passes the filters
     * below.
     */
    private suspend fun resolveAudioModel(apiKey: String): String? {
        val names = runCatching {
            val resp = httpClient.get(serverUrl("https://generativelanguage.googleapis.com/v1beta/models?pageSize=200")) {
                header("x-goog-api-key", apiKey)
            }
            if (resp.status.value !in 200..299) emptyList()
            else parseModelNames(resp.bodyAsText())
        }.onFailure { if (it is CancellationException) throw it }.getOrDefault(emptyList())

        // Names containing "lite" in any letter case are excluded before the family search.
        val audioPreferred = names
            .filter { !it.lowercase().contains("lite") }
        val picked = when {
            audioPreferred.isEmpty() -> null
            else -> {
                // Each family in GeminiModels.fallbackModels is tried in order, and the first
                // lowercased name containing it wins; if none match, the first name containing
                // flash or pro is used, so [a-lite, x-flash] with no family match yields x-flash.
                val orderedFamilies = GeminiModels.fallbackModels
                orderedFamilies.firstNotNullOfOrNull { fam ->
                    audioPreferred.firstOrNull { it.lowercase().contains(fam) }
                } ?: audioPreferred.firstOrNull { it.lowercase().let { n -> n.contains("flash") || n.contains("pro") } }
            }
        }
        if (picked != null) {
            Log.i("GeminiRepository", "audio model resolved to: $picked")
        } else {
            Log.w("GeminiRepository", "no audio-capable model among: $names")
        }
        return picked
    }

    /** Null when the file is missing, empty or unreadable; otherwise its bytes as one-line Base64. */
    private fun encodeFileBase64(path: String): String? = runCatching {
        // A zero-length file is treated like a missing one, the whole file is read into memory,
        // and any read error becomes null through runCatching.
        File(path).takeIf { it.exists() && it.length() > 0 }
            ?.let { Base64.encodeToString(it.readBytes(), Base64.NO_WRAP) }
    }.getOrNull()

    // ─── Gemini REST bodies ───────────────────────────────────────────────

    @Serializable
    data class GeminiRequest(
        val contents: List<GeminiContent>,
        val systemInstruction: GeminiSystemInstruction,
        val generationConfig: GeminiGenerationConfig,
    )

    /**
     * Both fields have defaults, so reply content that lacks a role or parts still decodes.
     */
    @Serializable
    data class GeminiContent(val role: String? = null, val parts: List<GeminiPart> = emptyList())

    /**
     * A part carries either text or inline data, and the unused field is null and left out of the
     * encoded body.
     */
    @Serializable
    data class GeminiPart(val text: String? = null, val inlineData: GeminiInlineData? = null)

    /**
     * data holds the Base64 text from encodeFileBase64, and mimeType comes from the caller
     * unchanged.
     */
    @Serializable
    data class GeminiInlineData(val mimeType: String, val data: String)

    @Serializable
    data class GeminiSystemInstruction(val parts: List<GeminiPart>)

    /**
     * The two nullable fields are omitted from the body when null, which is how the transcription
     * request sends no schema.
     */
    @Serializable
    data class GeminiGenerationConfig(
        val temperature: Double,
        val maxOutputTokens: Int,
        val responseMimeType: String?,
        val responseSchema: JsonElement?,
    )

    /** One generateContent answer, or one chunk of a streamed one. */
    @Serializable
    data class StreamChunk(
        val candidates: List<Candidate> = emptyList(),
        val promptFeedback: PromptFeedback? = null,
        val error: ErrorBody? = null,
    )

    /**
     * finishReason is compared only after uppercasing, by the callers.
     */
    @Serializable
    data class Candidate(val content: GeminiContent? = null, val finishReason: String? = null)

    /**
     * Any non-null blockReason is treated as a blocked prompt, whatever its value.
     */
    @Serializable
    data class PromptFeedback(val blockReason: String? = null)

    /**
     * Every field has a default, so a partial error object still decodes; callers use status and
     * message and pass 0 instead of code.
     */
    @Serializable
    data class ErrorBody(val code: Int = 0, val message: String? = null, val status: String? = null)

    /**
     * A reply without a models field decodes to an empty list.
     */
    @Serializable
    data class ModelsPage(val models: List<ModelInfo> = emptyList())

    @Serializable
    data class ModelInfo(
        val name: String? = null,
        val supportedGenerationMethods: List<String> = emptyList(),
    )

    companion object {
        // Used only when discovery gives no model, and it is then cached like a discovered name.
        private const val DEFAULT_MODEL = "gemini-3.5-flash-lite"

        /** Unknown response fields are skipped and null request fields are left out of the body. */
        private fun createJson() = Json {
            ignoreUnknownKeys = true
            explicitNulls = false
        }
    }
}
