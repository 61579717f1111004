/*
 * Decodes a room row from JSON and checks its mapping to the domain room: role, status and expiry
 * are converted, and the fields missing from the JSON take defaults.
 */
package com.solbetro.app.data.repository

import android.app.Application
import app.study.model.MemberRole
import app.study.model.MemberStatus
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomRowMappingTest {

    /**
     * ignoreUnknownKeys lets the "extra" field in the sample decode without an error.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun myRoomRowMapsRoleStatusExpiryAndDefaults() {
        val row = json.decodeFromString(
            RoomRepositoryImpl.MyRoomRow.serializer(),
            """{"room_id":"r1","room_name":"Math","my_role":"owner","my_status":"APPROVED",
               "expires_at":"2026-05-13T18:30:00+03:30","extra":1}""",
        )
        val room = row.toDomain()
        // Only the exact "OWNER" gives OWNER.
        assertEquals(MemberRole.MEMBER, room.myRole)
        assertEquals(MemberStatus.APPROVED, room.myStatus)
        // The expiry is read with its +03:30 offset and converted to epoch milliseconds.
        assertEquals(1778684400000L, room.expiresAt)
        // maxMembers and vipEndsAt are absent from the JSON, so 50 and 0 are defaults.
        assertEquals(50, room.maxMembers)
        assertEquals(0L, room.vipEndsAt)
    }
}
