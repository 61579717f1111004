/*
 * Stores the user's display, notification and daily schedule preferences as a single Room table
 * row.
 */
package com.solbetro.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With all defaults, UserSettingsEntity() builds row id 1; times count minutes from midnight, e.g.
 * 7 * 60 = 420.
 */
@Entity(tableName = "user_settings")
data class UserSettingsEntity(
    @PrimaryKey val id: Int = 1,
    val isDarkMode: Boolean = false,
    val isNotificationsEnabled: Boolean = true,
    val themeIndex: Int = 0,
    val fontScale: Float = 1.0f,
    val fontFamily: String = "\u06af\u0646\u062f\u0645",
    val wakeMinutes: Int = 7 * 60 // 420 (07:00)
    ,
    val sleepMinutes: Int = 23 * 60 + 30 // 1410 (23:30)
    ,
    /** Minutes from midnight. */
    val quietHoursStart: Int? = null,
    val quietHoursEnd: Int? = null
)
