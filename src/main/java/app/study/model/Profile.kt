package app.study.model

/**
 * Every field has a default, so Profile() is valid on its own. id defaults to 1 and updatedAt to
 * 0.
 */
data class Profile(
    val id: Int = 1,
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
    val updatedAt: Long = 0,
    /** The points the profile's achievements panel shows; no stored column holds them: ProfileViewModel sets them. */
    val points: Int = 0
)
