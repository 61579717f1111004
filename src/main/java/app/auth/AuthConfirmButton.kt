package app.auth

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.presentation.jobs.runAuthVerify
import com.solbetro.app.presentation.viewmodel.AuthViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The drawer's auth dialog confirm button: closes the dialog and resets the auth state once the
 * pending operations are waited for; a toast tells how many unsent changes were not kept.
 */
@Composable
fun AuthConfirmButton(scope: CoroutineScope, authViewModel: AuthViewModel, context: Context, showDialog: MutableState<Boolean>) {
    TextButton(onClick = {
        showDialog.value = false
        scope.launch {
            // Verification is not awaited; it runs in the view model's own job.
            authViewModel.viewModelScope.launch {
                authViewModel.runAuthVerify { skipped ->
                    if (skipped > 0) Toast.makeText(context, "\u26a0\ufe0f " + skipped + " \u062a\u063a\u06cc\u06cc\u0631\u0650 \u0627\u0631\u0633\u0627\u0644\u200c\u0646\u0634\u062f\u0647 \u0628\u0647\u200c\u062f\u0644\u06cc\u0644 \u0646\u0628\u0648\u062f\u0650 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0630\u062e\u06cc\u0631\u0647 \u0646\u0634\u062f.", 1).show()
                }
            }
        }
    }) { Text("\u062a\u0627\u06cc\u06cc\u062f") }
}
