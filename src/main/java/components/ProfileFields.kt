/*
 * Draws profile form rows: a single-line outlined text field with a label and a leading icon, a
 * birth-date field built on it, and a read-only row of icon, label and value. The date field only
 * fixes the label and the cake icon. It accepts text like any other field.
 */
package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cake
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/*
 * The field rows app.ui.screens.ProfileDetailsContent names and no file holds, with only the
 * parameters it passes.
 */

@Composable
fun ProfileTextField(
    value: String,
    onChange: (String) -> Unit,
    label: String,
    icon: ImageVector,
    enabled: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
) {
    // singleLine stops the field from taking newlines. keyboardType only chooses the soft keyboard
    // layout and does not filter what is typed.
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        label = { Text(label) },
        leadingIcon = { Icon(icon, contentDescription = null) },
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = true,
    )
}

@Composable
fun ProfileDateField(value: String, onChange: (String) -> Unit) {
    // Keeps the default text keyboard and the enabled state.
    ProfileTextField(value, onChange, "تاریخ تولد", Icons.Filled.Cake)
}

@Composable
fun ProfileInfoRow(icon: ImageVector, label: String, value: String) {
    // The label gets weight 1f, so the value sits at the row's end and a long label wraps instead
    // of pushing the value out of the row.
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(Modifier.width(8.dp))
        Text(label, modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(value)
    }
}
