/*
 * Fetches leaderboard data by posting JSON bodies to named RPC functions through the Supabase
 * client's HTTP client, authenticated with the current session's access token. callRpc performs
 * the request and returns either the raw body or a failure carrying a user-facing message. The
 * weekly and monthly list methods decode that body into rows and map each row to a domain entry.
 * fetchUserRank builds a per-user body, keeps the first returned row and fills in defaults for
 * missing fields. Cancellation is rethrown everywhere so it still propagates, and every other
 * error is returned as a Result failure.
 */
package com.solbetro.app.data.repository

import app.net.serverUrl
import android.util.Log
import app.data.LeaderboardEntry
import app.data.LeaderboardRepository
import app.data.UserRank
import app.session.ErrorMessages
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException

class LeaderboardRepositoryImpl(
    private val client: SupabaseClient
) : LeaderboardRepository {

    /**
     * ignoreUnknownKeys lets RPC results carry extra columns without breaking decoding into the
     * row classes.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private val rowListSerializer = ListSerializer(LeaderboardRow.serializer())
    private val userRankRowSerializer = ListSerializer(UserRankRow.serializer())

    /**
     * RPC helper with logging.
     */
    private suspend fun callRpc(rpcFunction: String, body: String): Result<String> {
        return try {
            val url = serverUrl("https://api.backend.example/rest/v1/rpc/$rpcFunction")

            Log.d("LeaderboardRpc", "URL: $url")
            Log.d("LeaderboardRpc", "Body: $body")

            val session = client.auth
            // Without a signed-in session there is no token, so the call fails with a fixed
            // message before any network request is made.
            val token = session.currentSessionOrNull()?.accessToken
                ?: return Result.failure(
                    IllegalStateException("برای مشاهده‌ی لیدربورد باید وارد حساب کاربری شوید")
                )

            val response: HttpResponse = client.httpClient.request(url) {
                method = HttpMethod.Post
                bearerAuth(token)
                contentType(ContentType.Application.Json)
                setBody(body)
            }

            Log.d("LeaderboardRpc", "Status: ${response.status.value}")

            val responseBody = response.bodyAsText()
            // Only 2xx codes count as success. For example, a 401 or 500 response has its body and
            // code passed to ErrorMessages.userMessage and is returned as a failure, not thrown.
            if (response.status.value in 200..299) {
                Log.d("LeaderboardRpc", "Response: $responseBody")
                Result.success(responseBody)
            } else {
                Log.e(
                    "LeaderboardRpc",
                    "Error $rpcFunction: HTTP ${response.status.value} — $responseBody"
                )
                Result.failure(
                    IllegalStateException(
                        ErrorMessages.userMessage(responseBody, response.status.value)
                    )
                )
            }
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working; the generic branch below would
            // otherwise turn a cancelled call into a connection error.
            throw e
        } catch (e: Exception) {
            // Every other exception, not just network errors, ends up as the same connection message.
            // The cause is only logged.
            Log.e("LeaderboardRpc", "Exception in $rpcFunction", e)
            Result.failure(
                IllegalStateException("اتصال به سرور برقرار نشد. اینترنت خود را بررسی کنید و دوباره تلاش کنید")
            )
        }
    }

    override suspend fun getMonthlyLeaderboard(limit: Int): Result<List<LeaderboardEntry>> {
        // The limit is written as a raw JSON number, so limit 10 gives {"limit_count": 10}.
        // mapCatching turns a decoding exception into a failed Result.
        val body = """{"limit_count": $limit}"""

        return callRpc("get_monthly_leaderboard", body).mapCatching { raw ->
            json.decodeFromString(rowListSerializer, raw).map { row -> row.toDomain() }
        }
    }

    override suspend fun getWeeklyLeaderboard(limit: Int): Result<List<LeaderboardEntry>> {
        val body = """{"limit_count": $limit}"""

        return callRpc("get_weekly_leaderboard", body).mapCatching { raw ->
            json.decodeFromString(rowListSerializer, raw).map { row -> row.toDomain() }
        }
    }

    override suspend fun getUserRank(): Result<UserRank> = fetchUserRank("get_user_rank")

    override suspend fun getUserRankMonthly(): Result<UserRank> = fetchUserRank("get_user_rank_monthly")

    private suspend fun fetchUserRank(rpcFunction: String): Result<UserRank> {
        return try {
            val session = client.auth
            val profile = session.currentUserOrNull()
            val userId = profile?.id
                ?: return Result.failure(IllegalStateException("کاربر وارد نشده است"))

            val body = """{"target_user_id": "$userId"}"""

            // getOrThrow rethrows callRpc's failure exception, and the outer catch returns that
            // same exception as Result.failure.
            val raw = callRpc(rpcFunction, body).getOrThrow()

            val rows = json.decodeFromString(userRankRowSerializer, raw)
            // An empty array means no rank for this user and yields a fixed failure; any rows
            // after the first are ignored.
            val row = rows.firstOrNull()
                ?: return Result.failure(IllegalStateException("رتبه‌ای یافت نشد"))

            val rankUserId = row.userId ?: userId
            val username = row.username ?: ""

            // avatarUrl is parsed as a number, so "7" gives avatarId 7, while "12", "abc" or null
            // all give 0.
            Result.success(
                UserRank(
                    rank = row.rank.toInt(),
                    userId = rankUserId,
                    totalSeconds = row.totalSeconds,
                    sessionCount = row.sessionCount,
                    username = username,
                    // Avatar ids outside 1..10 fall back to 0
                    avatarId = row.avatarUrl?.toIntOrNull()?.takeIf { it in 1..10 } ?: 0
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
