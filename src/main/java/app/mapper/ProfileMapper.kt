/*
 * Builds a ProfileEntity from a Profile by passing each field across under the same name, with no
 * conversion, so null or empty values reach the entity unchanged.
 */
package app.mapper

import app.study.model.Profile
import com.solbetro.app.data.local.entity.ProfileEntity

/**
 * تبدیل Profile domain model به ProfileEntity
 */
object ProfileMapper {
    /**
     * The entity is returned directly from the expression body.
     */
    fun toEntity(domain: Profile) = ProfileEntity(
        id = domain.id,
        firstName = domain.firstName,
        lastName = domain.lastName,
        username = domain.username,
        email = domain.email,
        phone = domain.phone,
        birthDate = domain.birthDate,
        bio = domain.bio,
        instagram = domain.instagram,
        telegram = domain.telegram,
        rubika = domain.rubika,
        avatarPath = domain.avatarPath,
        avatarId = domain.avatarId,
        updatedAt = domain.updatedAt
    )

}
