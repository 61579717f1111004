/*
 * Streams a Gemini reply as a flow of events. It loads the API key, checks the message list,
 * resolves a text model and builds the request body, then posts to the streaming endpoint and
 * hands the response to the repository's reader, which emits into this same flow and appends to a
 * shared buffer. A missing key, an empty message list and request errors end in one StreamFailed
 * event, while cancellation is rethrown.
 */
package app.account

import android.util.Log
import app.data.AiChatError
import app.data.AiErrors
import app.data.AiMessage
import app.data.StreamEvent
import app.data.StreamFailed
import app.net.serverUrl
import com.solbetro.app.data.repository.GeminiRepositoryImpl
import io.ktor.client.request.header
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/** Streams a Gemini reply for [parts]; failures are emitted as [StreamFailed]. */
fun geminiStreamer(repository: GeminiRepositoryImpl, prompt: String, parts: ArrayList<AiMessage>): Flow<StreamEvent> = flow {
    // The key is read on the IO dispatcher, and a null or blank key stops the flow before any
    // network call.
    val apiKey = withContext(Dispatchers.IO) { repository.loadApiKey() }
    if (apiKey == null || apiKey.isBlank()) {
        emit(StreamFailed(AiErrors.missingApiKey))
        return@flow
    }
    if (parts.isEmpty()) {
        emit(StreamFailed(AiChatError("پیامی برای ارسال وجود ندارد.")))
        return@flow
    }
    val textModel = repository.resolveTextModel(apiKey)
    val requestBody = withContext(Dispatchers.IO) { repository.buildRequest(parts, prompt) }
    // acc is shared with readStream, so after a failure its length shows whether any text already
    // streamed; for example, 0 chars means nothing reached the collector.
    val acc = java.lang.StringBuilder()
    try {
        repository.httpClient.preparePost(
            serverUrl("https://generativelanguage.googleapis.com/v1beta/models/$textModel:streamGenerateContent?alt=sse")
        ) {
            header("x-goog-api-key", apiKey)
            contentType(ContentType.Application.Json)
            setBody(requestBody)
        }.execute { response ->
            repository.readStream(response, this@flow, acc)
        }
    } catch (e: CancellationException) {
        // Rethrowing keeps a cancelled collector from being reported as a stream failure.
        throw e
    } catch (e: Exception) {
        Log.w("GeminiRepository", "stream failed after ${acc.length} chars", e)
        // Part of the answer may already have streamed; the error records that.
        emit(StreamFailed(GeminiErrorMapper.fromException(e, acc.length > 0)))
    }
}
