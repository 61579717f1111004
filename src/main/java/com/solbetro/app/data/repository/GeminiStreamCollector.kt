package com.solbetro.app.data.repository

import app.account.GeminiErrorMapper
import app.data.AiChatError
import app.data.StreamDelta
import app.data.StreamDone
import app.data.StreamEvent
import app.data.StreamFailed
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.utils.io.readUTF8Line
import kotlinx.serialization.decodeFromString

/**
 * Parser for a streamed (SSE) Gemini response body. A non-2xx status is
 * mapped from the response body and emitted as a failure. Otherwise each
 * `data:` line carries a chunk; its text parts are appended to [builder]
 * and emitted as deltas. A `finishReason` containing `MAX_TOKENS` marks the
 * response as cut off, which is reported once the stream ends if any text
 * was received and no other error was seen.
 */
    internal class GeminiStreamCollector(
        private val output: kotlinx.coroutines.flow.FlowCollector<StreamEvent>,
        private val repo: GeminiRepositoryImpl,
        private val builder: StringBuilder,
    ) {
        suspend fun collect(response: HttpResponse) {
            val status = response.status.value
            if (status !in 200..299) {
                val body = response.bodyAsText()
                val mappedError = GeminiErrorMapper.fromResponseBody(body, status)
                output.emit(StreamFailed(mappedError))
                return
            }
            val channel = response.bodyAsChannel()
            var errorRef: AiChatError? = null
            var truncatedRef = false
            while (true) {
                // Int.MAX_VALUE removes any limit on line length. Null means the channel is
                // exhausted, which ends the loop.
                val line = channel.readUTF8Line(Int.MAX_VALUE) ?: break
                if (!line.startsWith("data:")) continue
                val payload = line.substring("data:".length).trim()
                if (payload.isEmpty()) continue
                // A chunk that fails to decode is skipped and is not treated as a stream error.
                val chunk = runCatching {
                    repo.json.decodeFromString<GeminiRepositoryImpl.StreamChunk>(payload)
                }.getOrNull() ?: continue
                chunk.error?.let {
                    errorRef = GeminiErrorMapper.fromErrorStatus(it.status, 0, it.message)
                }
                // A block reason overrides an error from the same chunk, and a later chunk's error
                // overrides both. Reading continues after an error, so text still goes out as
                // deltas.
                if (chunk.promptFeedback?.blockReason != null) {
                    errorRef = GeminiErrorMapper.BLOCKED_PROMPT
                }
                // The error checks run before this so that chunks with no candidates still record
                // their error.
                val cand = chunk.candidates.firstOrNull() ?: continue
                cand.finishReason?.uppercase()?.let {
                    if (it.contains("MAX_TOKENS")) truncatedRef = true
                }
                cand.content?.parts
                    ?.mapNotNull { it.text }
                    ?.forEach { part ->
                        builder.append(part)
                        output.emit(StreamDelta(part))
                    }
            }
            // A recorded error wins over truncation. A MAX_TOKENS finish with no text at all ends
            // as StreamDone.
            val resultError = errorRef ?: run {
                if (truncatedRef && builder.isNotEmpty()) GeminiErrorMapper.responseTooLong else null
            }
            if (resultError != null) {
                output.emit(StreamFailed(resultError))
            } else {
                output.emit(StreamDone)
            }
        }
    }
