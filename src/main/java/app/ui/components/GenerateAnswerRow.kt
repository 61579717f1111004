package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * The flashcard editor's row that generates the back from the front [question] with AI: without a
 * key it says generation is unavailable; while it runs, [onLoading] gets true and a spinner shows.
 */
@Composable
fun GenerateAnswerRow(
    available: Boolean,
    generate: suspend (String) -> String?,
    onAnswer: (String) -> Unit,
    onLoading: (Boolean) -> Unit,
    question: String
) {
    val scope = rememberCoroutineScope()
    val loading = remember { mutableStateOf(false) }
    val failed = remember { mutableStateOf(false) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        TextButton(
            onClick = {
                scope.launch {
                    loading.value = true
                    onLoading(true)
                    val answer = generate(question)
                    failed.value = answer == null
                    answer?.let(onAnswer)
                    loading.value = false
                    onLoading(false)
                }
            },
            enabled = available && !loading.value && question.isNotBlank()
        ) {
            Icon(Icons.Filled.AutoAwesome, contentDescription = null, modifier = Modifier.size(18.dp))
            Text(" ساخت جواب با هوش مصنوعی")
        }
        when {
            loading.value -> CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
            !available -> Text("بدون کلید API در دسترس نیست", style = MaterialTheme.typography.labelSmall)
            failed.value -> Text("جوابی ساخته نشد", color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.labelSmall)
        }
    }
}
