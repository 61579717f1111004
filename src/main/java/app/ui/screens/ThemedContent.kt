/*
 * Shows a Material 3 time picker for the shared state. Kind 0 draws it bare. Any other kind
 * centres it in a column and forces left-to-right layout by calling a kind 0 instance of itself
 * inside that provider.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

@OptIn(ExperimentalMaterial3Api::class)
class ThemedContent(
    val state: TimePickerState,
    val kind: Int
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> TimePicker(state = state)
            else -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // محتوا همیشه چپ‌به‌راست چیده می‌شود
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    // The nesting ends here because kind 0 only draws the picker, and both levels
                    // share one state.
                    ThemedContent(state, 0)()
                }
            }
        }
    }
}
