/*
 * Supplies the inside of a button's row in one of three forms chosen by kind. Each form switches
 * between a busy view and an idle view based on one observed state value. The caller passes a
 * MutableState, but it is kept only as a read-only State, so this class reads it and never writes
 * it. Kind 0 casts the value to KeyFormState and kind 1 casts it to Boolean. Any other kind only
 * tests whether it is SignInLoading. A value of the wrong type therefore throws for kinds 0 and 1.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.sync.SyncIcon
import app.state.KeyFormState
import app.state.SignInLoading

class ButtonContent2(
    state: MutableState<*>,
    val kind: Int,
) {
    /**
     * Reading value inside invoke subscribes the calling composition, so the button content
     * recomposes whenever the state changes.
     */
    val state: State<*> = state

    @Composable
    operator fun invoke(scope: RowScope) {
        when (kind) {
            0 -> {
                // While isChecking is true, the spinner is drawn in onPrimary at 16 dp, followed
                // by an 8 dp gap and a fixed label.
                if ((state.value as KeyFormState).isChecking) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                        strokeWidth = 2.dp,
                    )
                    Spacer(Modifier.width(8.dp))
                    Text("\u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u0631\u0633\u06cc\u2026")
                } else {
                    // When not checking, the label is one of two fixed strings, picked by
                    // hasSavedKey.
                    Text(
                        if ((state.value as KeyFormState).hasSavedKey)
                            "\u0628\u0631\u0631\u0633\u06cc \u0648 \u062c\u0627\u06cc\u06af\u0632\u06cc\u0646\u06cc \u06a9\u0644\u06cc\u062f"
                        else
                            "\u0628\u0631\u0631\u0633\u06cc \u0648 \u0630\u062e\u06cc\u0631\u0647\u0654 \u06a9\u0644\u06cc\u062f"
                    )
                }
            }
            1 -> {
                // Both branches start with an 18 dp element and an 8 dp gap, so the label keeps
                // its position when the Boolean flips.
                if (state.value as Boolean) {
                    CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                    Spacer(Modifier.width(8.dp))
                    Text("\u062f\u0631 \u062d\u0627\u0644 \u0647\u0645\u06af\u0627\u0645\u200c\u0633\u0627\u0632\u06cc...")
                } else {
                    Icon(SyncIcon, contentDescription = null, modifier = Modifier.size(18.dp))
                    Spacer(Modifier.width(8.dp))
                    Text("\u0647\u0645\u06af\u0627\u0645\u200c\u0633\u0627\u0632\u06cc \u0627\u06a9\u0646\u0648\u0646")
                }
            }
            else -> {
                // Only the type is tested here, so any value that is not SignInLoading shows the
                // idle content. The loading view is a lone 20 dp spinner with no text.
                if (state.value is SignInLoading) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                } else {
                    Text("G\u202f\u202f\u202f", fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.width(4.dp))
                    Text(
                        "\u0648\u0631\u0648\u062f \u0628\u0627 \u06af\u0648\u06af\u0644",
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
            }
        }
    }
}
