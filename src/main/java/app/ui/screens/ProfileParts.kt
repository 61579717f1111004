/*
 * Draws the profile page from a Profile value: the header with avatar and names, the avatar picker
 * dialog, and the field list that switches between read rows and text editors. None of these
 * composables hold state. Edits leave through onChange together with the ProfileField that
 * changed, and the caller passes back an updated Profile. An editor therefore shows a typed
 * character only after the caller has stored it. Field order and labels come from aboutFields, and
 * the Profile.value extension maps each field to the string it shows.
 */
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
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.solbetro.app.ui.components.ProfileAvatar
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

/** The profile page's head: the avatar, or the name's first letter (tapped while editing: [onClick]), the full name and the username, cut to [limit]. */
@Composable
fun ProfileHeader(profile: Profile, limit: Int, isEditing: Boolean, onClick: () -> Unit) {
    // Joining first and trimming after drops the stray space when one part is empty. A first name
    // "x" with an empty last name gives "x", and two empty parts give an empty name.
    val name = "${profile.firstName} ${profile.lastName}".trim()
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // The tap is enabled only while isEditing is true; outside editing the avatar ignores taps
        // but keeps its content description.
        ProfileAvatar(profile.avatarId, name, 72.dp, Modifier.clickable(enabled = isEditing, onClick = onClick).semantics { contentDescription = "آواتار" })
        Text(name, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        // Formatting runs before take, so limit counts characters of the formatted username. A
        // limit of 0 leaves an empty string, which hides the line, and a negative limit makes take
        // throw.
        val username = ProfileViewModel.formatUsername(profile.username).take(limit)
        // The "@" is appended so that it shows in front of the name in right-to-left layout.
        if (username.isNotBlank()) Text("$username@", color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

// The editable fields in order (ProfileInputCallback indices 0-5, then the bio and links); the email is shown disabled.
private val aboutFields = listOf(
    ProfileField.FIRST_NAME to "نام",
    ProfileField.LAST_NAME to "نام خانوادگی",
    ProfileField.USERNAME to "نام کاربری",
    ProfileField.EMAIL to "ایمیل",
    ProfileField.PHONE to "شماره تلفن",
    ProfileField.BIRTH_DATE to "تاریخ تولد",
    ProfileField.BIO to "بیو",
    ProfileField.INSTAGRAM to "اینستاگرام",
    ProfileField.TELEGRAM to "تلگرام",
    ProfileField.RUBIKA to "روبیکا",
)

/**
 * Any field not named in the branches, BIRTH_DATE included, falls to else and returns birthDate.
 */
private fun Profile.value(field: ProfileField) = when (field) {
    ProfileField.FIRST_NAME -> firstName
    ProfileField.LAST_NAME -> lastName
    ProfileField.USERNAME -> username
    ProfileField.EMAIL -> email
    ProfileField.PHONE -> phone
    ProfileField.BIO -> bio
    ProfileField.INSTAGRAM -> instagram
    ProfileField.TELEGRAM -> telegram
    ProfileField.RUBIKA -> rubika
    else -> birthDate
}

/** The avatar choice (AvatarSelectionContent): avatars 1 to 10, four to a row, and which one is chosen. */
@Composable
fun AvatarDialog(selected: Int, onSelect: (Int) -> Unit, onDismiss: () -> Unit) {
    // The confirm slot is empty, so the dialog has no buttons. It goes away only through onDismiss
    // or through whatever the caller does in onSelect.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        title = { Text("انتخاب آواتار") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(18.dp)) {
                // chunked(4) splits 1..10 into 1–4, 5–8 and 9–10, so the last row holds two
                // avatars.
                for (row in (1..10).chunked(4)) {
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        // Each avatar is drawn at 48 dp with an empty name. A tap reports its id
                        // through onSelect and does not close the dialog by itself.
                        for (id in row) ProfileAvatar(id, "", 48.dp, Modifier.clickable { onSelect(id) })
                    }
                }
                // A selected value of 0 is shown as the default avatar; any other value is shown
                // by its number, even one outside 1 to 10.
                Text(
                    if (selected == 0) "آواتار پیش\u200cفرض انتخاب شده" else "آواتار $selected انتخاب شده",
                    modifier = Modifier.fillMaxWidth().padding(top = 14.dp),
                    textAlign = TextAlign.Center,
                )
            }
        },
    )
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
        // All ten fields are drawn in aboutFields order in both modes; only the control for each
        // field changes.
        for ((field, label) in aboutFields) {
            if (editing) {
                // The editor shows the profile's current value and sends every keystroke to
                // onChange, so the field updates only when the caller stores the change. The email
                // editor is drawn but disabled, so it cannot be changed here.
                OutlinedTextField(
                    value = profile.value(field),
                    onValueChange = { onChange(field, it) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = field != ProfileField.EMAIL,
                    label = { Text(label) },
                    singleLine = true,
                )
            } else {
                // In read mode the label and the value sit at opposite ends of the row; an empty
                // value shows as empty text.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    Text(profile.value(field))
                }
            }
        }
        // While editing, save and cancel split the row equally by weight. Outside editing, one
        // full-width button labelled with title calls onToggleEdit instead.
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
