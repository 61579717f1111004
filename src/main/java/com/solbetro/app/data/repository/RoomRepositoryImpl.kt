/*
 * Implements the room repository by calling server-side PostgREST functions over the Supabase
 * client's HTTP client. Each public method builds its JSON request body by hand and sends it
 * through rpc, which returns the raw response text. The method then decodes that text into a
 * serializable row type or a JsonElement and maps it to a domain model. All public methods share
 * the single lenient Json instance and its prebuilt list serializers. They report every outcome as
 * a Result: rpc turns a missing session, non-2xx statuses and transport errors into
 * IllegalStateException failures, and each method's getOrThrow plus catch carries that message
 * into its own failure.
 */
package com.solbetro.app.data.repository

import app.net.serverUrl
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.study.model.MemberRole
import app.study.model.MemberStatus
import app.study.model.MyRoom
import util.parseTimestampMillis
import util.toMemberStatus
import app.data.RoomRepository
import app.session.ErrorMessages
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlin.coroutines.cancellation.CancellationException
import app.study.model.Room
import app.study.model.RoomLeaderboardEntry
import app.study.model.RoomLogEntry
import app.study.model.RoomMember
import app.study.model.RoomPreview
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import util.toEpochSeconds

/**
 * Rooms & leaderboard — PostgREST RPCs via POST `/rest/v1/rpc/<fn>`.
 *
 * Failure contract:
 *   * A missing session → fixed Persian "log in to use rooms" message.
 *   * Any non-2xx response → the message built by [ErrorMessages]
 *     from the response body and status.
 *   * Exceptions while calling the server → fixed "connection lost"
 *     message.
 */
class RoomRepositoryImpl(private val client: SupabaseClient) : RoomRepository {

    /**
     * One row of the my_rooms result. Only room_id and room_name are required; every other column
     * may be absent, and then it decodes to its default of null or false instead of failing.
     */
    @Serializable
    data class MyRoomRow(
        @SerialName("room_id")        val roomId: String,
        @SerialName("room_name")      val roomName: String,
        @SerialName("room_bio")       val roomBio: String? = null,
        @SerialName("avatar_url")     val avatarUrl: String? = null,
        @SerialName("is_private")     val isPrivate: Boolean = false,
        @SerialName("invite_code")    val inviteCode: String? = null,
        @SerialName("max_members")    val maxMembers: Int? = null,
        // The room's expiry as a timestamp string.
        @SerialName("expires_at")     val expiresAt: String? = null,
        @SerialName("member_count")   val memberCount: Long? = null,
        @SerialName("my_role")        val myRole: String? = null,
        @SerialName("my_status")      val myStatus: String? = null,
        // This member's color for the room ("#RRGGBB"), or null if never chosen
        // (toDomain() falls back to a default).
        @SerialName("room_color")     val roomColor: String? = null,
        // End of the room's VIP window as a timestamp string, or null.
        @SerialName("vip_ends_at")    val vipEndsAt: String? = null,
    ) {
        /**
         * Replaces missing values with fixed defaults: empty bio and invite code, 50 max members,
         * 0 members and the color #8E44AD. The role is OWNER only for the exact string "OWNER";
         * null, "owner" or any other text gives MEMBER. Both timestamps become epoch millis,
         * unlike getRoom and roomLog, which use epoch seconds.
         */
        fun toDomain(): MyRoom = MyRoom(
            roomId         = roomId,
            roomName       = roomName,
            roomBio        = roomBio ?: "",
            avatarUrl      = avatarUrl,
            isPrivate      = isPrivate,
            inviteCode     = inviteCode ?: "",
            maxMembers     = maxMembers ?: 50,
            // Timestamp strings become epoch millis; missing values become 0.
            expiresAt      = expiresAt?.let { parseTimestampMillis(it) } ?: 0L,
            memberCount    = memberCount ?: 0L,
            myRole         = if (myRole == "OWNER") MemberRole.OWNER else MemberRole.MEMBER,
            myStatus       = myStatus.toMemberStatus(),
            roomColor      = roomColor ?: "#8E44AD",
            vipEndsAt      = vipEndsAt?.let { parseTimestampMillis(it) } ?: 0L,
        )
    }

    /**
     * A row from room_preview_leaderboard. Only rank is required, and it arrives as a Long that
     * roomPreviewLeaderboard narrows to Int.
     */
    @Serializable
    data class PreviewLeaderboardRow(
        @SerialName("rank")           val rank: Long,
        @SerialName("username")       val username: String? = null,
        @SerialName("full_name")      val fullName: String? = null,
        @SerialName("week_seconds")   val weekSeconds: Long? = null,
        @SerialName("total_seconds")  val totalSeconds: Long? = null,
    )


    /**
     * ignoreUnknownKeys lets the server add columns without breaking decoding. The same instance
     * also encodes string literals in quote, so requests and responses use one configuration.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * The list serializers are built once here and reused on every call rather than being rebuilt
     * per request.
     */
    private val myRoomsSerializer = ListSerializer(MyRoomRow.serializer())
    private val publicRoomsSerializer = ListSerializer(RoomRow.serializer())
    private val roomLeaderboardSerializer = ListSerializer(RoomLeaderboardRow.serializer())
    private val roomMemberListSerializer = ListSerializer(RoomMemberRow.serializer())
    private val roomLogListSerializer = ListSerializer(RoomLogRow.serializer())
    private val roomPreviewListSerializer = ListSerializer(RoomPreviewRow.serializer())
    private val previewLeaderboardSerializer = ListSerializer(PreviewLeaderboardRow.serializer())

    /**
     * page and pageSize are written into the body as raw JSON numbers. A failed rpc is rethrown by
     * getOrThrow and caught below, so rpc's message is kept, and decoding errors end up in the
     * same failure.
     */
    override suspend fun listPublicRooms(page: Int, pageSize: Int): Result<List<Room>> = try {
        val body = """{"p_page": $page, "p_page_size": $pageSize}"""
        Result.success(
            json.decodeFromString(publicRoomsSerializer, rpc("list_public_rooms", body).getOrThrow())
                .map(RoomRow::toModel)
        )
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun searchRooms(query: String, limit: Int): Result<List<Room>> = try {
        // The query goes through quote so that quotes or backslashes still give valid JSON; for
        // example, a"b is sent as "a\"b".
        val body = """{"p_query": ${quote(query)}, "p_limit": $limit}"""
        Result.success(
            json.decodeFromString(publicRoomsSerializer, rpc("search_rooms", body).getOrThrow())
                .map(RoomRow::toModel)
        )
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun myRooms(): Result<MyRoom?> = try {
        val arr = rpc("my_rooms", "{}").getOrThrow()
        // my_rooms returns an array, and only its first row is used. An empty array gives
        // success(null), meaning the user has no room.
        Result.success(json.decodeFromString(myRoomsSerializer, arr).firstOrNull()?.toDomain())
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * This method does not suspend and makes no request; it reads the user from the client's
     * current auth state. With no user signed in, it returns a failure carrying a fixed message.
     */
    override fun currentUserId(): Result<String> = try {
        val id = client.auth.currentUserOrNull()?.id
        if (id != null) {
            Result.success(id)
        } else {
            Result.failure(IllegalStateException("کاربر وارد نشده است"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun isRoomMember(roomId: String): Result<Boolean> = try {
        // PostgREST returns a scalar `true`/`false`; `1` is accepted as well.
        val raw = rpc("is_room_member", """{"p_room_id": "$roomId"}""").getOrThrow()
            .trim().lowercase()
        // The result is lowercased after trimming, so " True\n" counts as true. Any other text,
        // including "false", "0" or an empty body, gives false rather than a failure.
        Result.success(raw == "true" || raw == "1")
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun roomLeaderboard(roomId: String): Result<List<RoomLeaderboardEntry>> = try {
        // Each leaderboard row is mapped with toLeaderboardEntry; an empty array gives an empty
        // list.
        val arr = rpc("room_leaderboard", """{"p_room_id": "$roomId"}""").getOrThrow()
        Result.success(json.decodeFromString(roomLeaderboardSerializer, arr).map { it.toLeaderboardEntry() })
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun approveMember(memberId: String): Result<Unit> = try {
        // The response body is ignored; success or failure of the call is the only result.
        rpc("approve_member", """{"p_member_id": "$memberId"}""").getOrThrow()
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun kickMember(memberId: String): Result<Unit> = try {
        // As with approveMember, only the call's outcome is returned and any body is discarded.
        rpc("kick_member", """{"p_member_id": "$memberId"}""").getOrThrow()
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun myLastMembershipAction(roomId: String): Result<String?> = try {
        val raw = rpc("my_last_membership_action", """{"p_room_id": "$roomId"}""").getOrThrow()
        // Scalar text, possibly wrapped in a one-row array; blank or `null` means no action.
        val el = json.parseToJsonElement(raw).unwrapFirst()
        // Examples: ["KICK"] unwraps to "KICK". A JSON null is a primitive whose content is
        // "null", so it becomes null. [] stays an array, is not a primitive, and also gives null.
        Result.success((el as? JsonPrimitive)?.content?.takeIf { it.isNotBlank() && it != "null" })
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun roomMembers(roomId: String): Result<List<RoomMember>> = try {
        val arr = rpc("room_members_list", """{"p_room_id": "$roomId"}""").getOrThrow()
        Result.success(json.decodeFromString(roomMemberListSerializer, arr).map { it.toRoomMember() })
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun roomLog(roomId: String, limit: Int): Result<List<RoomLogEntry>> = try {
        val arr = rpc(
            "room_log",
            """{"p_room_id": "$roomId", "p_limit": $limit}""",
        ).getOrThrow()
        // Missing username and action become empty strings, while detail stays nullable. createdAt
        // is converted to epoch seconds, or 0 when absent.
        Result.success(
            json.decodeFromString(roomLogListSerializer, arr).map { r ->
                RoomLogEntry(
                    logId = r.logId,
                    userId = r.userId,
                    username = r.username.orEmpty(),
                    action = r.action.orEmpty(),
                    detail = r.detail,
                    createdAt = r.createdAt?.toEpochSeconds() ?: 0L,
                )
            }
        )
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun clearRoomLog(roomId: String): Result<Int> = try {
        val raw = rpc("clear_room_log", """{"p_room_id": "$roomId"}""").getOrThrow()
        // Scalar INTEGER return -> PostgREST gives a bare number.
        Result.success(json.parseToJsonElement(raw).jsonPrimitive.content.toIntOrNull() ?: 0)
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun roomPreviewByCode(code: String): Result<RoomPreview?> = try {
        // The code is quoted as a JSON string. If no room matches, the empty array gives
        // success(null).
        val arr = rpc("room_preview_by_code", """{"p_code": ${quote(code)}}""").getOrThrow()
        Result.success(json.decodeFromString(roomPreviewListSerializer, arr).firstOrNull()?.toRoomPreview())
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun roomPreviewLeaderboard(
        code: String,
        limit: Int,
    ): Result<List<RoomLeaderboardEntry>> = try {
        val arr = rpc(
            "room_preview_leaderboard",
            """{"p_code": ${quote(code)}, "p_limit": $limit}""",
        ).getOrThrow()
        // Preview rows carry no user id or avatar, so each entry gets an empty userId and avatarId
        // 0. Missing seconds become 0 and missing names become empty strings.
        Result.success(
            json.decodeFromString(previewLeaderboardSerializer, arr).map { r ->
                RoomLeaderboardEntry(
                    rank = r.rank.toInt(),
                    userId = "",
                    username = r.username.orEmpty(),
                    fullName = r.fullName.orEmpty(),
                    weekSeconds = r.weekSeconds ?: 0L,
                    totalSeconds = r.totalSeconds ?: 0L,
                    avatarId = 0,
                )
            }
        )
    } catch (e: Exception) {
        Result.failure(e)
    }

    // ════════════════════════════════════════════════════════════════
    //  Write actions
    // ════════════════════════════════════════════════════════════════

    override suspend fun createRoom(
        name: String, bio: String, isPrivate: Boolean,
        maxMembers: Int, days: Int, roomColor: String,
    ): Result<Room> = try {
        // Strings are escaped with quote, while booleans and integers are written raw;
        // p_avatar_url is always null. For example, name "A", bio "", isPrivate true, maxMembers
        // 10, days 7 and color "#112233" produce {"p_name": "A", "p_bio": "", "p_avatar_url":
        // null, "p_is_private": true, "p_max_members": 10, "p_days": 7, "p_room_color":
        // "#112233"}.
        val body = buildString {
            append("""{"p_name": ${quote(name)}""")
            append(""", "p_bio": """); append(quote(bio))
            append(""", "p_avatar_url": null""")
            append(""", "p_is_private": $isPrivate""")
            append(""", "p_max_members": $maxMembers""")
            append(""", "p_days": $days""")
            append(""", "p_room_color": """); append(quote(roomColor))
            append("}")
        }
        // decodeRoom returns null for an empty body. error() then throws IllegalStateException
        // with the fixed message, and the catch below turns it into a failure.
        Result.success(
            decodeRoom(rpc("create_room", body).getOrThrow())
                ?: error("روم ساخته نشد")
        )
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun updateRoom(
        roomId: String, name: String?, bio: String?,
        isPrivate: Boolean?, maxMembers: Int?, roomColor: String?,
    ): Result<Room> = try {
        // Each nullable argument is sent as the literal JSON null when absent; otherwise strings
        // are quoted and the Boolean and Int are written raw. p_avatar_url is always null.
        val body = buildString {
            append("{\"p_room_id\": \"$roomId\"")
            append(""", "p_name": """); append(name?.let(::quote) ?: "null")
            append(""", "p_bio": """); append(bio?.let(::quote) ?: "null")
            append(""", "p_avatar_url": null""")
            append(""", "p_is_private": ${isPrivate ?: "null"}""")
            append(""", "p_max_members": ${maxMembers ?: "null"}""")
            append(""", "p_room_color": """); append(roomColor?.let(::quote) ?: "null")
            append("}")
        }
        Result.success(
            decodeRoom(rpc("update_room", body).getOrThrow())
                ?: error("روم به\u200cروزرسانی نشد")
        )
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun joinRoom(input: String): Result<Boolean> = try {
        // Trimming and uppercasing apply to both branches, so a room id is also sent uppercased.
        // For example, " room-ab12 " becomes "ROOM-AB12" and goes to join_by_code.
        val trimmed = input.trim().uppercase()
        // Input starting with "ROOM-" is a room code for join_by_code;
        // anything else is treated as a room id for join_room.
        if (trimmed.startsWith("ROOM-")) {
            val out = rpc("join_by_code", """{"p_code": ${quote(trimmed)}}""").getOrThrow()
            // The response may be a one-row array or an object. Its "error" text, when present,
            // becomes the failure message via error().
            val body = json.parseToJsonElement(out).unwrapFirst() as? JsonObject
            val err = body?.stringValue("error")
            if (err != null) error(err)
            val member = body?.get("member") as? JsonObject
            // The result is true only when member.status is exactly "APPROVED". Any other status,
            // such as a pending one, or a missing member object gives false.
            Result.success(member?.stringValue("status") == "APPROVED")
        } else {
            // The response's top-level status decides the result; a non-object response gives
            // false.
            val out = rpc("join_room", """{"p_room_id": ${quote(trimmed)}}""").getOrThrow()
            val box = json.parseToJsonElement(out).unwrapFirst() as? JsonObject
            Result.success(box?.stringValue("status") == "APPROVED")
        }
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * A block body is used so that the early returns below can yield success(null) for a
     * non-object response or a missing room_id.
     */
    override suspend fun getRoom(roomId: String): Result<Room?> {
        return try {
            val raw = rpc("get_room", """{"p_room_id": ${quote(roomId)}}""").getOrThrow()
            val box = json.parseToJsonElement(raw).unwrapFirst() as? JsonObject
                ?: return Result.success(null)
            // A missing room_id means there is no room.
            val id = box.stringValue("room_id") ?: return Result.success(null)
            // Every field is read as primitive text. is_private is true only when its content is
            // "true", and numeric columns go through toIntOrNull, so a non-integer value such as
            // "12.5" falls back to the default. expiresAt is in epoch seconds here.
            Result.success(
                Room(
                    id = id,
                    ownerId = box.stringValue("owner_id").orEmpty(),
                    name = box.stringValue("room_name").orEmpty(),
                    bio = box.stringValue("room_bio").orEmpty(),
                    avatarUrl = box.stringValue("avatar_url"),
                    isPrivate = box.stringValue("is_private") == "true",
                    inviteCode = box.stringValue("invite_code").orEmpty(),
                    maxMembers = box.stringValue("max_members")?.toIntOrNull() ?: 50,
                    expiresAt = box.stringValue("expires_at")?.toEpochSeconds() ?: 0L,
                    memberCount = box.stringValue("member_count")?.toIntOrNull() ?: 0,
                    pendingCount = box.stringValue("pending_count")?.toIntOrNull() ?: 0,
                    ownerUsername = box.stringValue("owner_username"),
                    roomColor = box.stringValue("room_color") ?: "#8E44AD",
                )
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun leaveRoom(): Result<Unit> = try {
        // The body is an empty object, so no room is named in it; the bearer token from rpc is the
        // only thing that identifies the caller.
        rpc("leave_room", "{}").getOrThrow(); Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    override suspend fun deleteRoom(roomId: String): Result<Unit> = try {
        // The result is Unit on success, and the response body is ignored.
        rpc("delete_room", """{"p_room_id": "$roomId"}""").getOrThrow(); Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(e)
    }

    // ====================================================================
    // Lifecycle extension
    // ====================================================================

    override suspend fun extendRoom(roomId: String, days: Int): Result<Room> = try {
        // days is written as a raw number. The response is decoded like those of create_room and
        // update_room, and an empty body becomes a failure with a fixed message.
        val out = rpc(
            "extend_room",
            """{"p_room_id": "$roomId", "p_days": $days}""",
        ).getOrThrow()
        Result.success(decodeRoom(out) ?: error("روم تمدید نشد"))
    } catch (e: Exception) {
        Result.failure(e)
    }

    // ──────────────────────── internals ───────────────────────────

    /** POST to a `/rest/v1/rpc/<fn>`; returns the raw body on 2xx.
     *
     *  The access token goes in as the bearer token and the JSON body as
     *  the request body.
     */
    private suspend fun rpc(name: String, bodyJson: String): Result<String> {
        return try {
            val url = serverUrl("https://api.rooms.example/rest/v1/rpc/" + name)
            // The access token is read again on every call. Without a session, the call fails
            // before any request is sent, with the sign-in message from the failure contract.
            val token = client.auth.currentSessionOrNull()?.accessToken
                ?: return Result.failure(IllegalStateException("برای استفاده از روم\u200cها باید وارد حساب کاربری شوید"))
            val response = client.httpClient.request(url) {
                method = HttpMethod.Post
                bearerAuth(token)
                contentType(ContentType.Application.Json)
                setBody(bodyJson)
            }
            val status = response.status.value
            // On success the body is returned as unparsed text, and each caller decodes it in its
            // own format.
            if (status in 200..299) {
                Result.success(response.bodyAsText())
            } else {
                // The error body is read once, logged with the function name and status, and
                // passed to ErrorMessages.userMessage. The failure carries only the message that
                // call builds.
                val err = response.bodyAsText()
                android.util.Log.e("RoomRpc", "Error ${name}: HTTP $status — $err")
                val safeMessage =
                    ErrorMessages.userMessage(err, status)
                Result.failure(IllegalStateException(safeMessage))
            }
        } catch (t: Exception) {
            // Cancellation is rethrown so that a cancelled coroutine is not reported as a lost
            // connection.
            if (t is CancellationException) throw t
            // Any other exception here, whether from sending or from reading the body, is replaced by
            // the fixed connection message.
            android.util.Log.e("RoomRpc", "Exception in $name", t)
            Result.failure(IllegalStateException("اتصال به سرور برقرار نشد. اینترنت خود را بررسی کنید و دوباره تلاش کنید"))
        }
    }

    /** Encodes [s] as a JSON string literal. */
    private fun quote(s: String): String = json.encodeToString(String.serializer(), s)

    /** Decodes the room returned by `create_room` / `update_room` /
     *  `extend_room`: the first row of an array, or a single row object.
     *  An empty body gives null. */
    private fun RoomRepositoryImpl.decodeRoom(body: String): Room? {
        val trimmed = body.trim()
        if (trimmed.isEmpty()) return null
        // The first character after trimming decides the format. An array gives its first row, or
        // null when it is "[]", while an object is decoded as a single RoomRow.
        return if (trimmed.startsWith("[")) {
            json.decodeFromString(roomListSerializer, body).firstOrNull()?.toModel()
        } else {
            json.decodeFromString(RoomRow.serializer(), body).toModel()
        }
    }

    /**
     * This has the same element type as publicRoomsSerializer and is used only by decodeRoom.
     */
    private val roomListSerializer = ListSerializer(RoomRow.serializer())

    /** Pull `[key: String]` out of a JSON object's primitive entry, or null. */
    private fun JsonObject.stringValue(key: String): String? =
        (this[key] as? JsonPrimitive)?.contentOrNull

    /** An array becomes its first element (or stays as is when empty); anything else is unchanged. */
    private fun JsonElement.unwrapFirst(): JsonElement =
        if (this is JsonArray) firstOrNull() ?: this else this
}
