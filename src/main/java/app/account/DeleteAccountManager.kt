package app.account

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import android.util.Log
import app.credentials.RememberedCredentials
import app.data.EmailTaken
import app.data.NeedsEmailConfirmation
import app.data.SignUpFailure
import app.data.SignUpResult
import app.data.SignUpSuccess
import dao.PendingOpDao
import app.note.model.SyncController
import app.session.SessionManager
import app.sync.SyncCursorStore
import app.sync.SyncScheduler
import com.solbetro.app.data.local.AppDatabase
import com.solbetro.app.data.local.GeminiKeyStore
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.OtpType
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.Google
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.auth.providers.builtin.IDToken
import io.github.jan.supabase.exceptions.RestException
import io.github.jan.supabase.functions.functions
import io.github.jan.supabase.postgrest.postgrest
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.security.MessageDigest

/**
 * Account flows on top of the Supabase client.
 *
 * The 2-step account deletion:
 * 1. **request** — `delete-account` with `action=request`; the server
 *    emails a code.
 * 2. **confirm** — `delete-account` with `action=confirm` and the code;
 *    on success the local account data is wiped.
 *
 * Separately:
 * - **signUpAndRefresh** / **startSignUp** — sign-up code verification
 *   and email/password sign-in.
 * - **anchorDeviceTrial** — sign-in plus a server-side device anchor;
 *   SHA-256(ANDROID_ID) is sent as `p_device_id`.
 * - **recoverAccount** / **recoverWithCode** — password recovery.
 * - **checkEmailExists** — pre-check via the `check-email` edge function,
 *   then sign-up.
 * - **restoreSession** + **sendPasswordReset**.
 * - **waitForPendingOps** — lets pending ops sync, then signs out.
 * - **saveOwnerId** — flushes the previous account's local data when a
 *   different account signs in.
 */
class DeleteAccountManager(
    internal val context: Context,
    private val client: SupabaseClient,
    val sessionManager: SessionManager,
    private val syncScheduler: SyncScheduler,
    private val pendingOpsDao: PendingOpDao,
    private val cursorStore: SyncCursorStore,
    internal val db: AppDatabase,
    internal val geminiKeyStore: GeminiKeyStore,
    private val rememberedCredentials: RememberedCredentials,
    private val featureGate: SyncController,
) {

    companion object {
        /** Maps server and transport failures to a user-facing Persian
         *  message instead of echoing the raw English text; [isDelete]
         *  picks the fallback message. */
        fun userMessage(code: Int, raw: String, isDelete: Boolean): String {
            // Lowercased once so every text marker below matches regardless of case. The first
            // matching branch wins, so a body containing "no email" gets that message even with
            // status 429 or 401.
            val r = raw.lowercase()
            return when {
                "no email" in r ->
                    "حساب شما ایمیل ثبت‌شده ندارد، بنابراین حذف با کد ایمیلی ممکن نیست."
                code == 429 || "too many requests" in r ->
                    "تعداد درخواست‌ها زیاد شده است. چند دقیقه صبر کنید و دوباره تلاش کنید."
                code == 410 || "code expired" in r || "wrong code" in r || "invalid code" in r ->
                    "کد واردشده معتبر نیست یا منقضی شده است. کد جدیدی بگیرید."
                code == 401 || "invalid token" in r ->
                    "نشست شما منقضی شده است. دوباره وارد شوید و مجدد تلاش کنید."
                code == 502 || "email send failed" in r ->
                    "ارسال ایمیل ناموفق بود. چند دقیقه دیگر دوباره تلاش کنید."
                // Callers pass 0 when the call threw, so an exception's message lands here unless
                // an earlier marker matched. "host" and "connect" are plain substrings, so any
                // text containing them also matches.
                code == 0 || "timeout" in r || "host" in r || "connect" in r ->
                    "اتصال به سرور برقرار نشد. اینترنت خود را بررسی کنید و دوباره تلاش کنید."
                else -> if (isDelete)
                    "حذف حساب انجام نشد. کمی بعد دوباره تلاش کنید."
                else
                    "ارسال کد تأیید ناموفق بود. کمی بعد دوباره تلاش کنید."
            }
        }
    }

    /** Prefs holding the id of the account that last signed in. */
    private val ownerPrefs: SharedPreferences by lazy {
        // The file "auth" holds the last signed-in account under the "owner_id" key.
        context.getSharedPreferences("auth", Context.MODE_PRIVATE)
    }

    /** SHA-256 hex of ANDROID_ID for `p_device_id`.
     *  Returns null when unavailable or on failure. */
    private fun deviceIdHash(): String? = try {
        val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // A missing or blank ANDROID_ID yields null, and the device anchor is then skipped.
        if (id.isNullOrBlank()) null
        else MessageDigest.getInstance("SHA-256")
            .digest(id.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
    } catch (_: Exception) { null }

    /** `delete-account` edge function name. */
    private val deleteEndpoint = "delete-account"

    /** Public `check-email` edge function name. */
    private val checkEmailEndpoint = "check-email"

    // ──────────────────────────── Sign-up + Recovery ────────────────────────────

    /** Verifies the emailed sign-up code, records the account owner,
     *  refreshes the login state and starts a sync. */
    suspend fun signUpAndRefresh(email: String, code: String): Result<Unit> = try {
        client.auth.verifyEmailOtp(OtpType.Email.SIGNUP, email, code)
        // A null session leaves the stored owner unchanged, because saveOwnerId returns early on
        // null.
        val userId = client.auth.currentSessionOrNull()?.user?.id
        saveOwnerId(userId)
        sessionManager.updateLoginState()
        syncScheduler.enqueueSyncNow()
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    suspend fun restoreSession(): Result<Unit> = try {
        sessionManager.restoreSession()
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    /** Sends a password-reset email to [email].  No password is set
     *  here — that comes in [recoverWithCode]. */
    suspend fun sendPasswordReset(email: String): Result<Unit> = try {
        client.auth.resetPasswordForEmail(email)
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    /** Signs in with email + password, records the account owner,
     *  refreshes the login state and starts a sync. */
    suspend fun startSignUp(email: String, password: String): Result<Unit> = try {
        client.auth.signInWith(Email) {
            this.email = email
            this.password = password
        }
        val userId = client.auth.currentSessionOrNull()?.user?.id
        saveOwnerId(userId)
        sessionManager.updateLoginState()
        syncScheduler.enqueueSyncNow()
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    /** Signs in, records the account owner and anchors this device's
     *  trial on the server with SHA-256(ANDROID_ID) as `p_device_id`.
     *  A failed anchor is only logged. */
    suspend fun anchorDeviceTrial(email: String, password: String): Result<Unit> = try {
        // Step 1: sign in
        client.auth.signInWith(IDToken) {
            this.idToken = email
            this.provider = Google
            this.nonce = password
        }
        val userId = client.auth.currentSessionOrNull()?.user?.id
        saveOwnerId(userId)

        // Step 2: anchor device trial on server (failure is non-fatal)
        val deviceId = deviceIdHash()
        // Without a device hash, sign-in still completes and the login state and sync still run.
        if (deviceId != null) {
            // The rpc error is caught here, so a failed anchor never turns a successful sign-in
            // into a failure.
            runCatching {
                val body = buildJsonObject {
                    put("p_device_id", deviceId)
                }
                client.postgrest.rpc("anchor_device_trial", body)
            }.onFailure {
                Log.w("AuthTrial", "anchor_device_trial skipped: ${it.message}")
            }
        }

        sessionManager.updateLoginState()
        syncScheduler.enqueueSyncNow()
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    /** Resends the recovery code to [email]. */
    suspend fun recoverAccount(email: String): Result<Unit> = try {
        client.auth.resendEmail(OtpType.Email.RECOVERY, email)
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    /** Recovery step 2 — verifies the code, then sets the new password
     *  and signs out. */
    suspend fun recoverWithCode(
        email: String,
        code: String,
        newPassword: String,
    ): Result<Unit> = try {
        // Step 1: verify the recovery code
        client.auth.verifyEmailOtp(OtpType.Email.RECOVERY, email, code)

        // Step 2: set the new password.  Separated so a failure here
        // still signs out.
        try {
            client.auth.updateUser {
                password = newPassword
            }
            // The owner is recorded while the recovery session still exists. A different account's
            // local data is therefore flushed before the sign-out below.
            val userId = client.auth.currentSessionOrNull()?.user?.id
            saveOwnerId(userId)

            // A later sign-in must not inherit stale activation/trial overrides.
            rememberedCredentials.clear()
            featureGate.reset()

            sessionManager.signOut()
            sessionManager.updateLoginState()
        } catch (e: Exception) {
            // Clear local auth state even on error
            try { sessionManager.signOut() } catch (_: Throwable) {}
            // Rethrown so the outer catch reports the failure as Result.failure.
            throw e
        }
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    /** Checks [checkEmailEndpoint] first and reports an already confirmed
     *  account as [EmailTaken]; otherwise signs up. */
    suspend fun checkEmailExists(
        email: String,
        password: String,
        username: String,
    ): SignUpResult {
        // 1. Fast path (no email triggered): public check-email edge fn.
        try {
            val body = buildJsonObject {
                put("email", email)
            }
            val resp = client.functions.invoke(checkEmailEndpoint, body)
            // A non-2xx status skips the pre-check and goes on to sign-up.
            if (resp.status.value in 200..299) {
                val obj = Json.parseToJsonElement(resp.bodyAsText()).jsonObject
                // A missing or non-boolean field counts as false.
                val exists = obj["exists"]?.jsonPrimitive?.booleanOrNull == true
                val confirmed = obj["confirmed"]?.jsonPrimitive?.booleanOrNull == true
                // Only an existing and confirmed account stops here. An unconfirmed one falls
                // through to sign-up again.
                if (exists && confirmed) {
                    return EmailTaken(email)
                }
                // not confirmed or doesn't exist → fall through to signup
            }
        } catch (_: Throwable) {
            // Fast check failed — fall through to signup.
        }

        // 2. signUp
        return try {
            client.auth.signUpWith(Email) {
                this.email = email
                this.password = password
                // The sign-up's metadata (ActionLambda branch 0): the username, and the device id when there is one.
                data = buildJsonObject {
                    put("username", username)
                    deviceIdHash()?.let { put("device_id", it) }
                }
            }
            // Whether a session exists after sign-up is the only signal used for confirmation.
            val confirmed = client.auth.currentSessionOrNull() != null
            if (!confirmed) {
                // No session yet: the account still has to confirm its email.
                NeedsEmailConfirmation(email)
            } else {
                val userId = client.auth.currentSessionOrNull()?.user?.id
                saveOwnerId(userId)
                sessionManager.updateLoginState()
                syncScheduler.enqueueSyncNow()
                SignUpSuccess
            }
        } catch (e: Exception) {
            SignUpFailure(e)
        }
    }

    // ──────────────────────────── Account deletion ────────────────────────────

    /** Stage 1 of 2 — `delete-account` with `action=request`. */
    suspend fun requestDeletion(): Result<Unit> = try {
        val body = buildJsonObject {
            put("action", "request")
        }
        val resp = client.functions.invoke(deleteEndpoint, body)
        val status = resp.status.value
        val text = resp.bodyAsText()
        // The raw body is logged, and only the mapped message reaches the caller. false selects
        // the code-sending fallback.
        if (status !in 200..299) {
            Log.e("DeleteAccount", "request failed: HTTP $status — $text")
            Result.failure(IllegalStateException(userMessage(status, text, false)))
        } else {
            Result.success(Unit)
        }
    } catch (e: RestException) {
        // The functions plugin throws for a status outside 2xx, with the raw body as its error.
        Log.e("DeleteAccount", "request failed: HTTP ${e.statusCode} — ${e.error}")
        Result.failure(IllegalStateException(userMessage(e.statusCode, e.error, false)))
    } catch (e: Exception) {
        // Transport/network failure (offline, DNS, timeout) — surface the
        // friendly connection message, not the raw OS text.
        Log.e("DeleteAccount", "request stage threw", e)
        // Status 0 routes to the connection message unless the exception text matches an earlier
        // marker.
        Result.failure(IllegalStateException(userMessage(0, e.message.orEmpty(), false)))
    }

    /** Stage 2 of 2 — `delete-account` with `action=confirm` and the
     *  emailed code; on success signs out and wipes the local account data. */
    suspend fun confirmDeletion(code: String): Result<Unit> = try {
        val body = buildJsonObject {
            put("action", "confirm")
            put("code", code)
        }
        val resp = client.functions.invoke(deleteEndpoint, body)
        val status = resp.status.value
        val text = resp.bodyAsText()
        if (status !in 200..299) {
            Log.e("DeleteAccount", "confirm failed: HTTP $status — $text")
            Result.failure(IllegalStateException(userMessage(status, text, true)))
        } else {
            // Each cleanup step is best-effort.
            runCatching { sessionManager.signOut() }
            runCatching { pendingOpsDao.flushPendingOps() }
            runCatching { cursorStore.clear2() }
            runCatching { featureGate.reset() }
            runCatching { rememberedCredentials.clear() }
            runCatching { clearLocalAccountData() }
            Result.success(Unit)
        }
    } catch (e: RestException) {
        Log.e("DeleteAccount", "confirm failed: HTTP ${e.statusCode} — ${e.error}")
        Result.failure(IllegalStateException(userMessage(e.statusCode, e.error, true)))
    } catch (e: Exception) {
        Log.e("DeleteAccount", "confirm stage threw", e)
        Result.failure(IllegalStateException(userMessage(0, e.message.orEmpty(), true)))
    }

    // ──────────────────── Sign-up (email-OTP) ────────────────────

    /** Resends the sign-up code to [email]. */
    suspend fun signUp(email: String): Result<Unit> = try {
        client.auth.resendEmail(OtpType.Email.SIGNUP, email)
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    // ──────────────────────────── Sync clearing ────────────────────────────

    /** Gives pending ops up to 5 s to sync and counts those still queued;
     *  signs out and clears the local sync state in every case. */
    suspend fun waitForPendingOps(): Result<Int> = try {
        // Waits at most 5000 ms. On timeout the sync call is cancelled and the null result is
        // ignored.
        withTimeoutOrNull(5000L) {
            syncScheduler.pushPending()
        }
        // A failing count is reported as 0 remaining ops.
        val remaining = runCatching { pendingOpsDao.count() }.getOrDefault(0)
        Result.success(remaining)
    } catch (e: Exception) {
        Result.failure(e)
    } finally {
        // This block runs on success and failure alike, after the remaining count was read. That
        // order lets the count reflect ops still queued before they are flushed.
        runCatching { sessionManager.signOut() }
        runCatching { pendingOpsDao.flushPendingOps() }
        runCatching { cursorStore.clear2() }
        runCatching { featureGate.reset() }
    }

    /** Records the owner ID of the user now signed in.  When a different
     *  account signs in, the previous account's local data (database,
     *  Gemini key, pending ops, sync cursor, remembered credentials,
     *  feature overrides) is flushed first. */
    suspend fun saveOwnerId(ownerId: String?) {
        // A null id leaves the stored owner and all local data untouched.
        if (ownerId == null) return

        val stored = ownerPrefs.getString("owner_id", null)
        // A first sign-in with no stored owner, or the same account again, keeps the local data.
        if (stored == null || stored == ownerId) {
            ownerPrefs.edit().putString("owner_id", ownerId).apply()
            return
        }

        // Owner changed → flush the previous owner's per-account data. If a step in this flush
        // throws, the new id is never written. The next sign-in then sees the old owner and flushes
        // again.
        clearLocalAccountData()

        // Reset per-account sync cursor.
        cursorStore.clear2()

        // The "unlock_announced" prefs are cleared so the incoming account starts without the
        // previous account's entries.
        context.getSharedPreferences("unlock_announced", Context.MODE_PRIVATE)
            .edit().clear().apply()

        // Flush pending ops and the sync cursor.
        pendingOpsDao.flushPendingOps()
        cursorStore.clear2()

        // The incoming user must not inherit activation/trial overrides.
        featureGate.reset()

        // Clear stored remembered creds (new account has its own set).
        rememberedCredentials.clear()

        // Written last, so the stored owner changes only after every flush step succeeded.
        ownerPrefs.edit().putString("owner_id", ownerId).apply()
    }

    /** The account's tables, stored AI conversation and Gemini key, cleared off the main thread;
     *  the conversation goes before the key, as the key store keeps the key while one is stored. */
    private suspend fun clearLocalAccountData() = withContext(Dispatchers.IO) {
        db.clearAllTables()
        geminiKeyStore.saveMessages(emptyList())
        geminiKeyStore.clearKey()
    }
}
