/*
 * Keeps the signed-in user's profile in step between a local Room table, reached through
 * ProfileDao, and the Supabase "profiles" table. The UI reads only the DAO flow.
 * ensureProfileExists, shouldSyncProfile and loadProfileUsername read the server through
 * fetchFromServer, which retries with smaller column sets. Writes go through
 * updateProfileWithFallback, which upserts and retries once without the columns a missing-column
 * error names. A username change is a direct PATCH, and another user's public profile comes from
 * an RPC call made with the session token. Most server failures become null or Result.failure
 * instead of being thrown.
 */
package com.solbetro.app.data.repository

import app.net.serverUrl
import android.util.Log
import app.data.ProfileRepository
import dao.ProfileDao
import app.mapper.ProfileMapper
import app.study.model.Profile
import app.study.model.PublicProfile
import app.account.DuplicateUsernameException
import app.session.ErrorMessages
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put

/**
 * Offline-first پیاده‌سازی ProfileRepository.
 *
 * قواعد:
 * - observeProfile() همیشه Room را برمی‌گرداند (UI هیچگاه منتظر شبکه نمی‌ماند)
 * - ensureProfileExists() در اولین ورود، پروفایل Room را از سروور پر می‌کند
 */
class ProfileRepositoryImpl(
    private val database: ProfileDao,
    private val supabaseClient: SupabaseClient
) : ProfileRepository {

    companion object {
        private const val TAG = "ProfileSync"
    }

    /**
     * Used only to decode the RPC response in fetchPublicProfile, so fields in that response that
     * PublicProfileRow does not declare do not make decoding fail.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Maps each entity the DAO emits to the model and passes null through when there is no local
     * row. It never touches the network.
     */
    override fun observeProfile(): Flow<Profile?> = database.observeProfile().map { it?.toModel() }

    /** The username the server's profile row holds for the signed-in user (loadProfileUsername, under the name AuthViewModel calls). */
    suspend fun fetchServerUserId(): String? = loadProfileUsername()

    /**
     * Because toProfile turns a null username into "", this returns "" when a row was read without
     * a username. It returns null when there is no user or no column level returned a row.
     */
    override suspend fun loadProfileUsername(): String? = runCatching {
        fetchFromServer()?.username
    }.getOrNull()

    override suspend fun getPublicProfile(userId: String): Result<PublicProfile> = fetchPublicProfile(userId)

    /**
     * Writes only to Room. Nothing is sent to the server here.
     */
    override suspend fun saveProfile(profile: Profile) {
        database.saveProfile(ProfileMapper.toEntity(profile))
    }

    // ─── ensureProfileExists ───────────────────────────────────────────────────

    /**
     * در اولین ورود، پروفایل Room را از سروور پر می‌کند.
     * اگر سرور پروفایلی نداد، پروفایل اولیه از username متادیتا و ایمیل کاربر ساخته می‌شود.
     */
    override suspend fun ensureProfileExists() {
        val current = database.getProfile()
        // A local row with a blank username counts as missing, so the server is read again until
        // some source supplies a non-blank username.
        if (current != null && current.username.isNotBlank()) return

        val serverProfile = fetchFromServer()
        if (serverProfile != null) {
            // The server copy replaces the whole local row, including its updatedAt.
            database.saveProfile(ProfileMapper.toEntity(serverProfile))
        } else {
            // Used when the server returns nothing. The username comes from the auth metadata key
            // "username" only if it is a non-null JSON primitive, else it is empty. The email is empty
            // if absent. An existing local row keeps its other fields. Any exception here leaves
            // Room untouched. A blank fallback username means the next call will try the server again.
            val fallback = try {
                supabaseClient.auth.currentUserOrNull()?.let { user ->
                    val username = (user.userMetadata?.get("username") as? JsonPrimitive)?.contentOrNull ?: ""
                    current?.toModel()?.let { local ->
                        local.copy(username = username, email = user.email ?: local.email)
                    } ?: Profile(username = username, email = user.email ?: "")
                }
            } catch (e: Exception) {
                null
            }
            // A null fallback, meaning no signed-in user or an exception, leaves Room unchanged.
            if (fallback != null) {
                database.saveProfile(ProfileMapper.toEntity(fallback))
            }
        }
    }

    /**
     * مقایسه timestamp سروور و Room.
     * اگر سروور جدیدتر بود، پروفایل محلی جایگزین می‌شود.
     * اگر محلی جدیدتر بود، سروور پس از تأیید session آپدیت می‌شود.
     */
    override suspend fun shouldSyncProfile(): Boolean {
        // Returns true when the local row was replaced by the server copy or the local copy was
        // pushed successfully. Returns false when the server profile could not be read, when the
        // timestamps are equal, or when the push fails.
        val local = database.getProfile()
        val serverProfile = fetchFromServer() ?: return false
        val localUpdatedAt = local?.updatedAt ?: 0L

        // The server wins if there is no local row, the local timestamp is 0, or the server is
        // newer. Example: local 1000 and server 2000 saves the server copy and returns true.
        if (local == null || localUpdatedAt == 0L || serverProfile.updatedAt > localUpdatedAt) {
            database.saveProfile(ProfileMapper.toEntity(serverProfile))
            return true
        }
        // Past the previous check the server timestamp is not newer, so this returns false only on
        // equal timestamps, such as local 2000 and server 2000.
        if (localUpdatedAt <= serverProfile.updatedAt) return false
        // The local timestamp is newer here, for example local 3000 and server 2000. The local
        // profile is pushed, but its local updatedAt is not changed by this call.
        return updateProfileWithFallback(local.toModel()).isSuccess
    }

    // ─── RemoteProfile ────────────────────────────────────────────────────────

    @Serializable
    private data class RemoteProfile(
        val id: String,
        val username: String? = null,
        val email: String? = null,
        @SerialName("first_name") val firstName: String? = null,
        @SerialName("last_name") val lastName: String? = null,
        val phone: String? = null,
        @SerialName("birth_date") val birthDate: String? = null,
        @SerialName("avatar_url") val avatarUrl: String? = null,
        val bio: String? = null,
        val instagram: String? = null,
        val telegram: String? = null,
        val rubika: String? = null,
        @kotlinx.serialization.Serializable(with = FlexibleTimestampSerializer::class)
        @SerialName("updated_at") val updatedAt: Long = 0L
    ) {
        /**
         * Null text fields become empty strings. avatar_url is read as an integer and kept only
         * inside 1..10, otherwise 0. For example, "7" gives 7, while "12" or "abc" gives 0.
         */
        fun toProfile(): Profile = Profile(
            firstName = firstName.orEmpty(),
            lastName = lastName.orEmpty(),
            username = username.orEmpty(),
            email = email.orEmpty(),
            phone = phone.orEmpty(),
            birthDate = birthDate.orEmpty(),
            bio = bio.orEmpty(),
            instagram = instagram.orEmpty(),
            telegram = telegram.orEmpty(),
            rubika = rubika.orEmpty(),
            avatarId = avatarUrl?.toIntOrNull()?.takeIf { it in 1..10 } ?: 0,
            updatedAt = updatedAt
        )
    }

    // ─── ProfileUpdate ────────────────────────────────────────────────────────

    @Serializable
    private data class ProfileUpdate(
        val id: String,
        @SerialName("first_name") val firstName: String,
        @SerialName("last_name") val lastName: String,
        val username: String,
        val email: String?,
        val phone: String,
        @SerialName("birth_date") val birthDate: String,
        val bio: String? = null,
        val instagram: String? = null,
        val telegram: String? = null,
        val rubika: String? = null,
        @SerialName("avatar_url") val avatarId: String?
    )

    // ─── RPC ─────────────────────────────────────────────────────────────────


    @Serializable
    private data class PublicProfileRow(
        @SerialName("user_id") val userId: String,
        val username: String? = null,
        @SerialName("full_name") val fullName: String? = null,
        @SerialName("avatar_url") val avatarUrl: String? = null,
        val bio: String? = null,
        val instagram: String? = null,
        val telegram: String? = null,
        val rubika: String? = null
    )

    /**
     * Needs a current session. It POSTs {"profile_id": id} to the get_public_profile RPC with the
     * access token as bearer, and reads the reply as a JSON array whose first row is used.
     */
    private suspend fun fetchPublicProfile(id: String): Result<PublicProfile> {
        return try {
            // Without a session it fails at once and no request is made.
            val session = supabaseClient.auth.currentSessionOrNull()
                ?: return Result.failure(IllegalStateException("برای مشاهده\u0654 پروفایل باید وارد حساب کاربری شوید"))
            val response = supabaseClient.httpClient.request(serverUrl("https://api.backend.example/rest/v1/rpc/get_public_profile")) {
                method = HttpMethod.Post
                bearerAuth(session.accessToken)
                contentType(ContentType.Application.Json)
                setBody(buildJsonObject { put("profile_id", id) }.toString())
            }
            // Any status outside 200..299 becomes a failure whose message
            // ErrorMessages.userMessage builds from the body and the status code.
            if (response.status.value !in 200..299) {
                val body = response.bodyAsText()
                return Result.failure(IllegalStateException(ErrorMessages.userMessage(body, response.status.value)))
            }
            // An empty array means no such user and is reported as not found, not as an error.
            val row = json.decodeFromString(ListSerializer(PublicProfileRow.serializer()), response.bodyAsText())
                .firstOrNull()
                ?: return Result.failure(IllegalStateException("این کاربر پیدا نشد"))

            // The avatar follows the same 1..10 rule as RemoteProfile.toProfile, and a missing
            // text field becomes "".
            Result.success(
                PublicProfile(
                    userId = row.userId,
                    username = row.username.orEmpty(),
                    fullName = row.fullName.orEmpty(),
                    avatarId = row.avatarUrl?.toIntOrNull()?.takeIf { it in 1..10 } ?: 0,
                    bio = row.bio.orEmpty(),
                    instagram = row.instagram.orEmpty(),
                    telegram = row.telegram.orEmpty(),
                    rubika = row.rubika.orEmpty()
                )
            )
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so it must be caught first and
            // rethrown, or cancelling the coroutine would be turned into a connection-failure
            // result.
            throw e
        } catch (e: Exception) {
            // Any other exception, including a JSON decode error, is reported with the same
            // connection-failure message.
            Result.failure(IllegalStateException("اتصال به سرور برقرار نشد. اینترنت خود را بررسی کنید و دوباره تلاش کنید"))
        }
    }

    // ─── updateProfileOnServer ─────────────────────────────────────────────────

    /**
     * Upsert پروفایل در جدول profiles سروور.
     * بدنه پروفایل با نام‌های snake_case فرستاده می‌شود.
     *
     * خطاهای رسمی PostgREST:
     * - PGRST204  ← ستونی در Request وجود ندارد (مثلاً instagram اضافه نشده)
     * - 23505     ← تضاد یکتایی: username قبلاً تصاحب شده
     */
    private suspend fun updateProfileOnServer(
        profile: Profile,
        includeBio: Boolean,
        includeSocialLinks: Boolean
    ): Result<Unit> {
        // When includeBio or includeSocialLinks is false, those fields are set to null in the
        // ProfileUpdate, which lets a server that lacks the columns accept the upsert.
        return try {
            // The row id always comes from the auth user, so the upsert can only target the
            // signed-in user's own row.
            val userId = supabaseClient.auth.currentUserOrNull()?.id
                ?: return Result.failure(IllegalStateException("کاربر وارد نشده"))

            // An avatarId outside 1..10, such as 0, is sent as null.
            supabaseClient.from("profiles").upsert(
                ProfileUpdate(
                    id = userId,
                    firstName = profile.firstName,
                    lastName  = profile.lastName,
                    username  = profile.username,
                    email     = profile.email,
                    phone     = profile.phone,
                    birthDate = profile.birthDate,
                    bio       = if (includeBio) profile.bio else null,
                    instagram = if (includeSocialLinks) profile.instagram else null,
                    telegram = if (includeSocialLinks) profile.telegram else null,
                    rubika = if (includeSocialLinks) profile.rubika else null,
                    avatarId  = profile.avatarId.takeIf { it in 1..10 }?.toString()
                )
            )
            Result.success(Unit)
        } catch (e: Exception) {
            // A unique-violation error becomes DuplicateUsernameException, which callers can tell
            // apart from other errors. Any other exception is returned unchanged.
            if (isUsernameConflict(e)) Result.failure(DuplicateUsernameException())
            else Result.failure(e)
        }
    }

    // ─── helpers ──────────────────────────────────────────────────────────────

    /**
     * پروفایل کاربر فعلی را از سرور می‌خواند؛
     * اگر ستون‌های جدید روی سرور نباشند، با مجموعه‌ستون‌های کوچک‌تر دوباره تلاش می‌کند.
     */
    private suspend fun fetchFromServer(): Profile? {
        // Any exception is logged and gives null, the same as having no signed-in user.
        return try {
            val userId = supabaseClient.auth.currentUserOrNull()?.id
            if (userId == null) {
                Log.w(TAG, "fetchFromServer: session/user نیست — پروفایل سرور خوانده نشد")
                return null
            }

            // ── سه سطح ستون — fallback تطبیقی ستون‌های bio و شبکه‌های اجتماعی ──────
            val fullCols = "id, first_name, last_name, username, email, phone, birth_date, avatar_url, bio, instagram, telegram, rubika, updated_at"
            // Drops instagram, telegram and rubika, for a server that lacks the social columns.
            val noDraftCols = "id, first_name, last_name, username, email, phone, birth_date, avatar_url, bio, updated_at"
            // Also drops bio. The fields left out of each level decode to their defaults in
            // RemoteProfile.
            val noProfileCols = "id, first_name, last_name, username, email, phone, birth_date, avatar_url, updated_at"

            // Levels run from widest to narrowest. selectOwnProfile returns null both on a failed
            // query and when no row matches, so a user without a server row costs three queries.
            var remoteProfile = selectOwnProfile(userId, fullCols)
            if (remoteProfile == null) {
                remoteProfile = selectOwnProfile(userId, noDraftCols)
            }
            if (remoteProfile == null) {
                remoteProfile = selectOwnProfile(userId, noProfileCols)
            }
            if (remoteProfile == null) {
                Log.w(TAG, "fetchFromServer: هیچ سطحی جواب نداد (id=$userId) — بازیابی پروفایل ممکن نشد")
            } else {
                Log.i(TAG, "fetchFromServer: پروفایل سرور خوانده شد — bio=${remoteProfile.bio?.length ?: 0} ch، avatar=${remoteProfile.avatarUrl}، username=${remoteProfile.username?.isNotBlank()}")
            }
            remoteProfile?.toProfile()
        } catch (e: Exception) {
            Log.w(TAG, "fetchFromServer: استثنا — ${e.javaClass.simpleName}: ${e.message}")
            null
        }
    }

    /**
     * Filters on id equal to userId and takes the first decoded row. Failures are logged and
     * returned as null, so callers cannot tell a missing column from a missing row.
     */
    private suspend fun selectOwnProfile(userId: String, select: String): RemoteProfile? {
        return runCatching {
            supabaseClient.from("profiles")
                .select(columns = Columns.raw(select)) {
                    filter {
                        eq("id", userId)
                    }
                }
                .decodeList<RemoteProfile>()
                .firstOrNull()
        }
            .onFailure { Log.w(TAG, "fetchFromServer: سطحِ columns=$select شکست خورد — ${it.message}") }
            .getOrNull()
    }

    /**
     * آپدیت atomoik فقط username در جدول profiles سروور.
     * فقط ستون username فرستاده می‌شود.
     * ردیف با id کاربر فعلی فیلتر می‌شود.
     */
    override suspend fun updateUsernameOnServer(username: String): Result<Unit> {
        // Needs both a session, for the bearer token, and the user id, for the id=eq filter in the
        // URL. The body holds only {"username": ...}, so no other column is changed.
        return try {
            val session = supabaseClient.auth.currentSessionOrNull()
                ?: return Result.failure(IllegalStateException("کاربر وارد نشده"))
            val uid = supabaseClient.auth.currentUserOrNull()?.id
                ?: return Result.failure(IllegalStateException("کاربر وارد نشده"))
            val url = serverUrl("https://api.backend.example/rest/v1/profiles?id=eq.$uid")
            val body = buildJsonObject { put("username", username) }.toString()
            val response = supabaseClient.httpClient.request(url) {
                method = HttpMethod.Patch
                bearerAuth(session.accessToken)
                contentType(ContentType.Application.Json)
                setBody(body)
            }
            // Any 2xx status counts as success.
            if (response.status.value in 200..299) return Result.success(Unit)

            val text = response.bodyAsText()
            Log.e(TAG, "updateUsernameOnServer failed: HTTP ${response.status.value} — $text")
            // The response text is wrapped in an Exception only so isUsernameConflict can scan it
            // for the same markers it checks on thrown errors.
            if (isUsernameConflict(Exception(text))) return Result.failure(DuplicateUsernameException())
            Result.failure(IllegalStateException(ErrorMessages.userMessage(text, response.status.value)))
        } catch (e: Exception) {
            if (isUsernameConflict(e)) Result.failure(DuplicateUsernameException())
            else Result.failure(e)
        }
    }

    /**
     * Walks at most five levels of the cause chain and stops early once a cause is null. Each
     * level checks its own message joined with its immediate cause's message. Any text containing
     * the PostgreSQL unique-violation code 23505 matches, whatever the constraint.
     */
    private fun isUsernameConflict(e: Exception): Boolean {
        var current: Throwable? = e
        repeat(5) {
            current?.let {
                val msg = it.message.orEmpty() + it.cause?.message.orEmpty()
                // Example: a wrapper whose cause says "duplicate key value violates unique
                // constraint" matches at the first level, because the cause's message is joined
                // in.
                if (msg.contains("23505") ||
                    msg.contains("duplicate key", ignoreCase = true) ||
                    msg.contains("profiles_username_key")
                ) return true
                current = it.cause
            }
        }
        return false
    }

    override suspend fun updateProfileWithFallback(profile: Profile): Result<Unit> {
        val initial = updateProfileOnServer(
            profile = profile,
            includeBio = true,
            includeSocialLinks = true
        )
        // Success, or no exception, returns the first result unchanged.
        val error = initial.exceptionOrNull() ?: return initial
        // Joins the messages of up to six levels of the cause chain so that the field names and
        // error markers can be searched in one string.
        val text = buildString {
            var current: Throwable? = error
            repeat(6) {
                current?.let {
                    append(it.message.orEmpty())
                    current = it.cause
                }
            }
        }
        // Any occurrence of "bio" in the text counts, even as part of a longer word.
        val missingBio = text.contains("bio", ignoreCase = true)
        val missingSocial = text.contains("instagram", ignoreCase = true) ||
            text.contains("telegram", ignoreCase = true) ||
            text.contains("rubika", ignoreCase = true)
        val missingColumnError = text.contains("PGRST204", ignoreCase = true) ||
            text.contains("column", ignoreCase = true) ||
            text.contains("does not exist", ignoreCase = true)
        // A retry happens only when a field name and a missing-column marker both appear.
        // Otherwise, for example with a DuplicateUsernameException, the first failure is returned.
        if (!(missingBio || missingSocial) || !missingColumnError) return initial
        // There is a single retry. Example: "PGRST204 ... 'instagram' column" sets missingSocial
        // and leaves missingBio unset, so bio is still sent while the social links are nulled. If
        // the retry fails on bio, that failure is returned.
        return updateProfileOnServer(
            profile = profile,
            includeBio = !missingBio,
            includeSocialLinks = !missingSocial
        )
    }
}
