/*
 * Room entity for the profile table, holding name, contact details, social handles, avatar path
 * and id, and an update time. toModel turns a row into the Profile domain model.
 */
package com.solbetro.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.study.model.Profile

/**
 * The key defaults to 1 and every other field has a default, so ProfileEntity() builds a complete
 * row of empty strings and zeros.
 */
@Entity(tableName = "profile")
data class ProfileEntity(
    @PrimaryKey val id: Int = 1,
    val firstName: String = "",
    val lastName: String = "",
    val username: String = "",
    val email: String = "",
    val phone: String = "",
    val birthDate: String = "",
    val bio: String = "",
    val instagram: String = "",
    val telegram: String = "",
    val rubika: String = "",
    val avatarPath: String = "",
    val avatarId: Int = 0,
    val updatedAt: Long = 0L
) {
    /**
     * Copies each column one-to-one into Profile, with no conversion or validation.
     */
    fun toModel(): Profile = Profile(
        id        = id,
        firstName = firstName,
        lastName  = lastName,
        username  = username,
        email     = email,
        phone     = phone,
        birthDate = birthDate,
        bio       = bio,
        instagram = instagram,
        telegram  = telegram,
        rubika    = rubika,
        avatarPath = avatarPath,
        avatarId  = avatarId,
        updatedAt = updatedAt
    )

    companion object {

    }
}
