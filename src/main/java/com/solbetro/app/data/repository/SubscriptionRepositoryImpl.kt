/*
 * Tracks the user's subscription through a Supabase client and verifies store purchases through a
 * server function. refreshVipStatus waits for auth and reads the VIP status row through callRpc.
 * When that row shows no trial, no premium and no trial end, it falls back to the latest active
 * premium row in the subscriptions table. It then publishes both the detailed VipStatus and a
 * coarse SubscriptionStatus into two state flows. verifyPurchase sends the purchase fields to the
 * function, turns a refusal into a Persian message through describeVerifyError, and calls
 * refreshVipStatus on acceptance; failures come back as Result.failure, while callRpc itself
 * throws.
 */
package com.solbetro.app.data.repository

import app.net.serverUrl
import android.os.SystemClock
import app.data.VipStatus
import java.time.Instant
import java.time.OffsetDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import android.util.Log
import app.data.RefreshError
import app.data.SubscriptionRepository
import app.data.SubscriptionStatus
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.exceptions.RestException
import io.github.jan.supabase.functions.functions
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import app.session.ErrorMessages

class SubscriptionRepositoryImpl(private val client: SupabaseClient) : SubscriptionRepository {

    /**
     * Internal @Serializable DTO mirroring the VIP status response shape:
     *   { "trial_start": ISO-8601 | null,
     *     "trial_end": ISO-8601 | null,
     *     "is_premium": bool,
     *     "sub_expires_at": ISO-8601 | null,
     *     "sub_start": ISO-8601 | null,
     *     "server_now": ISO-8601 | null }
     *
     * Every field is optional. `server_now` is carried through to the domain
     * object together with the device's elapsed-realtime reading taken when
     * it was parsed.
     */
    @Serializable
    data class RemoteVipStatus(
        @SerialName("trial_start") val trialStart: String? = null,
        @SerialName("trial_end") val trialEnd: String? = null,
        @SerialName("is_premium") val isPremium: Boolean = false,
        @SerialName("sub_expires_at") val subExpiresAt: String? = null,
        @SerialName("sub_start") val subStart: String? = null,
        @SerialName("server_now") val serverNow: String? = null,
    ) {
        /**
         * Each timestamp that fails both parses becomes null instead of failing the decode.
         * serverNow and serverNowAtDeviceElapsed are therefore either both set or both null, so
         * later code can move the server time forward by the device time that has passed since.
         */
        fun toVipStatus(): VipStatus {
            // Parse the server timestamps once — the instants AND the
            // server clock. Unparseable values become null.
            val serverNowMs = serverNow?.let { parseToEpochMillis(it) }
            val trialStartMs = trialStart?.let { parseToEpochMillis(it) }
            val trialEndMs = trialEnd?.let { parseToEpochMillis(it) }
            val expiresMs = subExpiresAt?.let { parseToEpochMillis(it) }
            val startMs = subStart?.let { parseToEpochMillis(it) }
            // The device reading is taken only when serverNow parsed, pairing the server instant
            // with the moment it was read.
            val serverNowElapsed = serverNowMs?.let { SystemClock.elapsedRealtime() }

            return VipStatus(
                trialStart = trialStartMs,
                trialEnd = trialEndMs,
                isPremium = isPremium,
                subExpiresAt = expiresMs,
                subStart = startMs,
                serverNow = serverNowMs,
                serverNowAtDeviceElapsed = serverNowElapsed,
            )
        }

        companion object {
            /**
             * Parses an ISO-8601 timestamp into epoch milliseconds.
             *
             * Two-pass parse:
             * 1. [Instant.parse] — standard ISO-8601 instants (e.g. "2026-05-13T18:30:00Z").
             * 2. [OffsetDateTime.parse] fallback — handles offsets
             *    like "2026-05-13T18:30:00+03:00".
             *
             * Parse failures are caught and return null.
             */
            private fun parseToEpochMillis(isoString: String): Long? {
                // If Instant.parse rejects an input, such as one carrying a numeric offset, the
                // input goes to OffsetDateTime.
                return try {
                    Instant.parse(isoString).toEpochMilli()
                } catch (e1: Exception) {
                    try {
                        OffsetDateTime.parse(isoString).toInstant().toEpochMilli()
                    } catch (e2: Exception) {
                        null
                    }
                }
            }
        }
    }

    @Serializable
    data class RemoteSubscription(
        val id: String,
        val status: String,
        @SerialName("expires_at") val expiresAt: String? = null,
    )


    /**
     * ignoreUnknownKeys lets the RPC return extra columns without breaking decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * The RPC answers with a JSON array of rows; refreshVipStatus uses only the first.
     */
    private val vipStatusSerializer = ListSerializer(RemoteVipStatus.serializer())

    /**
     * Holds UNKNOWN until a refresh succeeds, and goes back to UNKNOWN when a refresh throws past
     * its inner handlers.
     */
    private val subscriptionState = MutableStateFlow<SubscriptionStatus>(SubscriptionStatus.UNKNOWN)

    /**
     * Stays at the default VipStatus until a refresh succeeds, and is reset to it when no user is
     * signed in.
     */
    private val remoteStatusState = MutableStateFlow(VipStatus())
    override val remoteStatus: StateFlow<VipStatus> = remoteStatusState.asStateFlow()

    companion object {

        // An error whose message ErrorMessages.isPersianMessage accepts is passed through
        // unchanged. Any other error, including one with an empty message, is replaced by a
        // generic connection message.
        internal fun wrapPurchaseError(error: Exception): Exception {
            val message = error.message.orEmpty()
            return if (message.isNotEmpty() && ErrorMessages.isPersianMessage(message)) {
                error
            } else {
                IllegalStateException(
                    "بررسی وضعیت اشتراک ناموفق بود. اتصال اینترنت خود را بررسی کنید.",
                )
            }
        }

        // The checks run in order and the first match wins. A 401 body containing "expired token"
        // gets the session message before the plain "expired" case. A 409 whose body says
        // "refunded" still gets the already-used message. A 503 without keywords gets the
        // temporary message, and a 502 gets the server-error one.
        private fun describeVerifyError(rawBody: String, code: Int): String {
            val lower = rawBody.lowercase()
            return when {
                code == 409 || lower.contains("already used") || lower.contains("already_consumed") ->
                    "این خرید قبلاً ثبت شده است. اگر اشتراکتان فعال نیست، چند دقیقه صبر کنید و وضعیت را تازه‌سازی کنید."

                code == 401 || lower.contains("expired token") || lower.contains("invalid or expired token") ->
                    "نشست شما منقضی شده است. دوباره وارد شوید و مجدد تلاش کنید."

                lower.contains("refunded") ->
                    "این خرید در کافه‌بازار مرجوع شده است و قابل‌استفاده نیست."

                lower.contains("expired") ->
                    "این خرید منقضی شده است. در صورت نیاز دوباره خرید کنید."

                lower.contains("not_found") ->
                    "خرید معتبری در حساب بازار شما پیدا نشد."

                lower.contains("signature") || lower.contains("packagename") ||
                    lower.contains("verification failed") ->
                    "تأیید خرید ناموفق بود. اگر پرداخت انجام شده، از «بازیابی خرید» استفاده کنید."

                code == 503 || lower.contains("retry") || lower.contains("transport") ->
                    "مشکل موقت در سرور پیش آمد. چند لحظه دیگر دوباره تلاش کنید."

                code >= 500 ->
                    "سرور در پردازش خرید خطا داد. کمی بعد دوباره تلاش کنید."

                else ->
                    "تأیید خرید ناموفق بود. اگر پرداخت انجام شده، از «بازیابی خرید» استفاده کنید."
            }
        }

        // Unlike parseToEpochMillis, this tries OffsetDateTime first and yields 0L on failure. An
        // unparseable expiry therefore ranks lowest in maxByOrNull and fails the not-expired check
        // against any positive server time.
        private fun parseExpiryMillis(raw: String): Long {
            return try {
                OffsetDateTime.parse(raw).toInstant().toEpochMilli()
            } catch (_: Exception) {
                try {
                    Instant.parse(raw).toEpochMilli()
                } catch (_: Exception) {
                    0L
                }
            }
        }

        // Returns the primitive "error" field of a JSON object body. A non-JSON body, a missing
        // field or a non-primitive "error" yields the raw body.
        private fun extractErrorMessage(rawBody: String): String =
            runCatching {
                Json.Default.parseToJsonElement(rawBody).jsonObject["error"]?.jsonPrimitive?.content
            }.getOrNull()
                ?: rawBody
    }

    /** یک Supabase RPC را با بدنه JSON صدا می‌زند و متن خام پاسخ را برمی‌گرداند. */
    suspend fun callRpc(rpcName: String, body: String): String? {
        val url = serverUrl("https://backend.example/rest/v1/rpc/$rpcName")
        // Without a session this throws an IllegalStateException before any request is sent.
        val accessToken = client.auth.currentSessionOrNull()?.accessToken
            ?: error("برای این کار باید وارد حساب کاربری شوید")

        val response = client.httpClient.request(url) {
            method = HttpMethod.Post
            bearerAuth(accessToken)
            contentType(ContentType.Application.Json)
            setBody(body)
        }

        val status = response.status.value
        // A non-2xx status is logged and thrown with a message from ErrorMessages.userMessage, so
        // callers must catch it; the success path returns the body text.
        if (status !in 200..299) {
            val text = response.bodyAsText()
            android.util.Log.e("VipRpc", "خطای ${rpcName}: HTTP $status — $text")
            throw IllegalStateException(ErrorMessages.userMessage(text, status))
        }
        return response.bodyAsText()
    }

    /**
     * آیا کاربر مجوز ورود به اتاق‌ها را دارد؟
     * هر خطایی → «مجاز نیست».
     */
    override suspend fun canAccessRooms(): Boolean {
        return try {
            // Only a body that is exactly "true" after trimming grants access. "false", any other
            // body, or any exception, including a missing session, denies it.
            callRpc("can_access_rooms", "{}")?.trim() == "true"
        } catch (_: Exception) {
            false
        }
    }

    /**
     * آخرین وضعیت اشتراک را از سرور می‌گیرد. اگر هنگام تماس خطا رخ بدهد، به‌جای
     * نادیده‌گرفتن خطا، پشت Result برمی‌گرداند تا کالر آن را نمایش بدهد.
     */
    override suspend fun refreshVipStatus(): Result<Unit> {
        return try {
            // A session stored on the device is loaded in the background at start; wait for it, or
            // a signed-in user would read as signed out.
            client.auth.awaitInitialization()
            val userId = client.auth.currentUserOrNull()?.id
            // With no user, the flows are set to FREE and the default status, yet RefreshError is
            // returned so callers know no server state was read.
            if (userId == null) {
                subscriptionState.value = SubscriptionStatus.FREE
                remoteStatusState.value = VipStatus()
                return Result.failure(RefreshError)
            }

            val baseStatus = try {
                val raw = callRpc("get_my_vip_status", "{}")
                // A null body counts as zero rows, giving the default VipStatus; a decoding
                // failure falls into the catch below.
                val rows = if (raw != null) json.decodeFromString(vipStatusSerializer, raw) else emptyList()
                rows.firstOrNull()?.toVipStatus() ?: VipStatus()
            } catch (e: Exception) {
                android.util.Log.e("VipRpc", "خطا در get_my_vip_status: ${e.message}")
                // This early return leaves both state flows at their previous values.
                return Result.failure(wrapPurchaseError(e))
            }

            // اگر RPC نه تریال و نه اشتراک نشان داد، آخرین اشتراک فعال premium از جدول subscriptions بررسی می‌شود.
            val status = if (!baseStatus.isTrialActive() && !baseStatus.isPremium && baseStatus.trialEnd == null) {
                // A failed query becomes null and is treated like having no subscription.
                // maxByOrNull picks the row with the latest expiry, ranking rows without one at 0.
                val latest = try {
                    client.postgrest.from("subscriptions")
                        .select(columns = Columns.raw("id, status, expires_at")) {
                            filter {
                                eq("user_id", userId)
                                eq("status", "active")
                                eq("plan", "premium")
                            }
                        }
                        .decodeList<RemoteSubscription>()
                        .maxByOrNull { subscription -> subscription.expiresAt?.let { parseExpiryMillis(it) } ?: 0L }
                } catch (_: Exception) {
                    null
                }
                val activeExpiry = latest?.expiresAt?.let { parseExpiryMillis(it) } ?: 0L
                // The expiry is compared with the server-based time from
                // VipStatus.serverTimeMillis. An expiry 1000 ms after that time makes the user
                // premium, while a missing expiry, read as 0, does not.
                val notExpired = activeExpiry > VipStatus.serverTimeMillis(baseStatus)
                // The fallback status carries only the premium flag and the server clock pair; the
                // trial fields keep VipStatus defaults.
                VipStatus(
                    isPremium = latest != null && notExpired,
                    serverNow = baseStatus.serverNow,
                    serverNowAtDeviceElapsed = baseStatus.serverNowAtDeviceElapsed,
                )
            } else {
                baseStatus
            }
            remoteStatusState.value = status
            // Premium takes precedence over an active trial.
            subscriptionState.value = when {
                status.isPremium -> SubscriptionStatus.PREMIUM
                status.isTrialActive() -> SubscriptionStatus.TRIAL
                else -> SubscriptionStatus.FREE
            }
            Result.success(Unit)
        } catch (e: Exception) {
            // remoteStatus keeps its last value here; only the coarse status is cleared.
            subscriptionState.value = SubscriptionStatus.UNKNOWN
            Result.failure(wrapPurchaseError(e))
        }
    }

    suspend fun verifyPurchase(
        purchaseToken: String,
        purchaseData: String,
        signature: String,
        packageName: String,
        orderId: String,
        productId: String,
    ): Result<Unit> {
        return try {
            val response = client.functions.invoke(
                "verify-bazaar-purchase",
                buildJsonObject {
                    put("purchaseToken", purchaseToken)
                    put("purchaseData", purchaseData)
                    put("signature", signature)
                    put("packageName", packageName)
                    put("orderId", orderId)
                    put("productId", productId)
                },
            )
            val rawBody = response.bodyAsText()
            val code = response.status.value
            // Only exactly 200 is accepted, so any other 2xx also becomes a failure.
            if (code != 200) {
                android.util.Log.e("VerifyPurchase", "verify failed: HTTP $code — $rawBody")
                return Result.failure(
                    Exception(describeVerifyError(extractErrorMessage(rawBody), code)),
                )
            }
            val parsed = runCatching {
                Json.Default.parseToJsonElement(rawBody).jsonObject["success"]?.jsonPrimitive?.boolean
            }.getOrNull()
            // A 200 is rejected unless "success" is the boolean true. A missing field, false, a
            // non-boolean value or a non-JSON body all lead here.
            if (parsed != true) {
                android.util.Log.e("VerifyPurchase", "verify rejected (200, success!=true): $rawBody")
                return Result.failure(
                    Exception(describeVerifyError(extractErrorMessage(rawBody), code)),
                )
            }
            // The refresh result is not checked: verifyPurchase reports success once the server
            // accepted the purchase, even if the refresh fails.
            refreshVipStatus()
            Result.success(Unit)
        } catch (error: RestException) {
            // The functions plugin throws for a status outside 2xx, with the raw body as its error,
            // so a refusal by the server is described here rather than as a lost connection.
            android.util.Log.e("VerifyPurchase", "verify failed: HTTP ${error.statusCode} — ${error.error}")
            // The status code and the body's error text choose the message, as for the non-200
            // path above.
            Result.failure(Exception(describeVerifyError(extractErrorMessage(error.error), error.statusCode)))
        } catch (error: Exception) {
            android.util.Log.e("VerifyPurchase", "verify exception", error)
            // Any other exception maps to the same connection message, whatever its cause.
            Result.failure(
                Exception("اتصال به سرور برقرار نشد. اینترنت خود را بررسی کنید و دوباره تلاش کنید"),
            )
        }
    }
}
