package com.solbetro.app.data.repository

import android.os.SystemClock
import app.data.VipStatus
import java.time.Instant
import java.time.OffsetDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class SubscriptionRepositoryImpl {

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
         * A missing is_premium decodes as false, and any timestamp that is missing or unparseable
         * becomes null instead of failing the whole conversion.
         */
        fun toVipStatus(): VipStatus {
            // Parse the server timestamps once — the instants AND the
            // server clock. Unparseable values become null.
            val serverNowMs = serverNow?.let { parseToEpochMillis(it) }
            val trialStartMs = trialStart?.let { parseToEpochMillis(it) }
            val trialEndMs = trialEnd?.let { parseToEpochMillis(it) }
            val expiresMs = subExpiresAt?.let { parseToEpochMillis(it) }
            val startMs = subStart?.let { parseToEpochMillis(it) }
            // This is read only when server_now parsed, so the server time and this device reading
            // are either both set or both null. It is taken after every parse, which keeps parsing
            // time out of the pair.
            val serverNowElapsed = serverNowMs?.let { SystemClock.elapsedRealtime() }

            return VipStatus(
                trialStartEpochMs = trialStartMs,
                trialEndEpochMs = trialEndMs,
                isPremiumFromRemote = isPremium,
                subscriptionExpiresEpochMs = expiresMs,
                subscriptionStartEpochMs = startMs,
                serverNowEpochMs = serverNowMs,
                serverNowAtDeviceElapsedMs = serverNowElapsed,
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
                return try {
                    Instant.parse(isoString).toEpochMilli()
                } catch (e1: Exception) {
                    try {
                        // This handles strings Instant.parse rejects. The offset is applied during
                        // conversion, so "2026-05-13T18:30:00+03:00" gives the same epoch value as
                        // 15:30Z. Text with no zone or offset fails both passes and yields null.
                        OffsetDateTime.parse(isoString).toInstant().toEpochMilli()
                    } catch (e2: Exception) {
                        null
                    }
                }
            }
        }
    }

    /**
     * Unlike RemoteVipStatus, id and status have no defaults, so decoding fails when either is
     * absent.
     */
    @Serializable
    data class RemoteSubscription(
        val id: String,
        val status: String,
        @SerialName("expires_at") val expiresAt: String? = null,
    )
}
