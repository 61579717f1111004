/*
 * Composables for the flashcard generation screen: a numeric limit field under a title row, and
 * two confirm buttons. Each button wraps its inputs in a ConfirmClickAction cached with remember,
 * so recompositions reuse one click handler until a key input changes. The button content comes
 * from shared singleton lambdas.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.StateUpdater
import com.solbetro.app.presentation.viewmodel.NoteFlashcardGenViewModel

/** Header row (title and subtitle) above a single-line numeric text field. */
@Composable
fun LimitFieldContent(
    deckId: String,
    subtitle: String,
    text: MutableState<String>,
    maxValue: Int?,
    minValue: Int,
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = deckId,
                fontSize = 22.sp,
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = subtitle,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall,
            )
        }
        // The change handler is remembered without keys, so one instance is built and stays bound
        // to the first text state passed in. KeyboardType.Number only picks the keyboard, so typed
        // text is not limited to digits here. The supporting line passes maxValue, which may be
        // null, and minValue to LimitSupportingText.
        TextField(
            value = text.value,
            onValueChange = remember { StateUpdater(text, 11) },
            modifier = Modifier.fillMaxWidth(),
            label = LimitFieldSingletons.label,
            supportingText = {
                LimitSupportingText(maxValue, minValue)
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
        )
    }
}

@Composable
fun FlashcardGenConfirmButton(
    vm: NoteFlashcardGenViewModel,
    cards: List<*>,
    index: Int,
    text: MutableState<*>,
    showM: MutableState<*>,
) {
    // Keyed on vm, cards and index only, so a new text or showM state alone does not rebuild the
    // action, which keeps the states it was first given.
    val onClick = remember(vm, cards, index) {
        ConfirmClickAction(vm, cards, index, text, showM)
    }
    TextButton(
        onClick = onClick,
        content = FlashcardGenSingletons.confirmContent,
    )
}

@Composable
fun ConfirmActionButton(
    onConfirm: Function3<*, *, *, *>,
    index: Int,
    first: MutableState<*>,
    second: MutableState<*>,
    third: MutableState<*>,
) {
    // Same caching as the flashcard button: only onConfirm and index are keys, so first, second
    // and third are captured when the action is built.
    val onClick = remember(onConfirm, index) {
        ConfirmClickAction(onConfirm, index, first, second, third)
    }
    Button(
        onClick = onClick,
        content = ActionSingletons.confirmContent,
    )
}
