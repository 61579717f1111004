package com.solbetro.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Avatars 1 to 10 are drawn as placeholders: one solid colour each, with the avatar's number.
private val avatarColors = listOf(
    0xFFE57373, 0xFFF06292, 0xFFBA68C8, 0xFF7986CB, 0xFF4FC3F7, 0xFF4DB6AC, 0xFF81C784, 0xFFFFB74D, 0xFFA1887F, 0xFF90A4AE,
).map { Color(it) }

/** Avatar [avatarId] (1 to 10) in a circle; without one, [name]'s first letter. */
@Composable
fun ProfileAvatar(avatarId: Int, name: String, size: Dp, modifier: Modifier = Modifier) {
    val chosen = avatarId in 1..10
    Box(
        modifier.size(size).background(if (chosen) avatarColors[avatarId - 1] else MaterialTheme.colorScheme.primaryContainer, CircleShape),
        contentAlignment = Alignment.Center,
    ) { Text(if (chosen) "$avatarId" else name.take(1), style = MaterialTheme.typography.titleLarge, color = if (chosen) Color.White else Color.Unspecified) }
}

/**
 * A loaded public profile on its card: avatar, username, full name, bio, and each link the user gave, opened by
 * [onLink] with its title and address (the addresses OpenSocialLink builds).
 */
@Composable
fun ProfileDetails(
    avatarId: Int,
    username: String?,
    fullName: String?,
    bio: String?,
    instagram: String?,
    telegram: String?,
    rubika: String?,
    onLink: (String, String) -> Unit,
) {
    Column(
        Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        ProfileAvatar(avatarId, username ?: fullName.orEmpty(), 72.dp)
        // The "@" is appended so that it shows in front of the name in right-to-left layout.
        if (!username.isNullOrBlank()) Text("$username@", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        if (!fullName.isNullOrBlank()) Text(fullName, color = MaterialTheme.colorScheme.onSurfaceVariant)
        if (!bio.isNullOrBlank()) Text(bio, textAlign = TextAlign.Center)
        for ((title, handle, base) in listOf(
            Triple("اینستاگرام", instagram, "https://instagram.com/"),
            Triple("تلگرام", telegram, "https://t.me/"),
            Triple("روبیکا", rubika, "https://rubika.ir/"),
        )) {
            if (!handle.isNullOrBlank()) TextButton(onClick = { onLink(title, base + handle) }) { Text("$title: $handle") }
        }
    }
}
