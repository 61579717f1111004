package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The button labels ProfileDetailsContent names and no file holds. */
object ProfileScreenParts {
    val saveButtonContent: @Composable RowScope.() -> Unit = { Text("ذخیره") }
    val cancelButtonContent: @Composable RowScope.() -> Unit = { Text("انصراف") }
}

@Composable
fun EditProfileButtonLabel(text: String) {
    Text(text)
}
