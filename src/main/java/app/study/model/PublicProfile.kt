/*
 * Holds a user's shareable profile fields; every text field except userId may be null, while
 * avatarId cannot.
 */
package app.study.model

data class PublicProfile(
    val userId: String,
    val username: String?,
    val fullName: String?,
    val avatarId: Int,
    val bio: String?,
    val instagram: String?,
    val telegram: String?,
    val rubika: String?,
)
