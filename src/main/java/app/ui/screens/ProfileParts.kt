package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.presentation.jobs.ProfileField
import app.study.model.Profile
import com.solbetro.app.presentation.viewmodel.ProfileViewModel

/** The profile page's head: the name's first letter (tapped: [onClick]), the full name and the username, cut to [limit]. */
@Composable
fun ProfileHeader(profile: Profile, limit: Int, isEditing: Boolean, onClick: () -> Unit) {
    val name = "${profile.firstName} ${profile.lastName}".trim()
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Box(
            modifier = Modifier.size(72.dp).background(MaterialTheme.colorScheme.primaryContainer, CircleShape)
                .clickable(enabled = isEditing, onClick = onClick),
            contentAlignment = Alignment.Center,
        ) { Text(name.take(1), style = MaterialTheme.typography.headlineMedium) }
        Text(name, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        val username = ProfileViewModel.formatUsername(profile.username).take(limit)
        // The "@" is appended so that it shows in front of the name in right-to-left layout.
        if (username.isNotBlank()) Text("$username@", color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

// The editable fields in order (ProfileInputCallback indices 0-5); the email is shown disabled.
private val aboutFields = listOf(
    ProfileField.FIRST_NAME to "نام",
    ProfileField.LAST_NAME to "نام خانوادگی",
    ProfileField.USERNAME to "نام کاربری",
    ProfileField.EMAIL to "ایمیل",
    ProfileField.PHONE to "شماره تلفن",
    ProfileField.BIRTH_DATE to "تاریخ تولد",
)

private fun Profile.value(field: ProfileField) = when (field) {
    ProfileField.FIRST_NAME -> firstName
    ProfileField.LAST_NAME -> lastName
    ProfileField.USERNAME -> username
    ProfileField.EMAIL -> email
    ProfileField.PHONE -> phone
    else -> birthDate
}

/** The profile's fields: rows to read, or editors with save and cancel while [editing]; [title] labels the edit button. */
@Composable
fun AboutScreen(
    profile: Profile,
    editing: Boolean,
    onChange: (ProfileField, String) -> Unit,
    title: String,
    onToggleEdit: () -> Unit,
    onCancel: () -> Unit,
    onSave: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        for ((field, label) in aboutFields) {
            if (editing) {
                OutlinedTextField(
                    value = profile.value(field),
                    onValueChange = { onChange(field, it) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = field != ProfileField.EMAIL,
                    label = { Text(label) },
                    singleLine = true,
                )
            } else {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    Text(profile.value(field))
                }
            }
        }
        if (editing) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Button(onClick = onSave, modifier = Modifier.weight(1f)) { Text("ذخیره") }
                OutlinedButton(onClick = onCancel, modifier = Modifier.weight(1f)) { Text("انصراف") }
            }
        } else {
            OutlinedButton(onClick = onToggleEdit, modifier = Modifier.fillMaxWidth()) { Text(title) }
        }
    }
}
