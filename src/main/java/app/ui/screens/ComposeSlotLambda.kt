/*
 * Draws one of four small pieces of UI chosen by kind, each built around the same days value.
 * Kinds 0 and 1 pass their number text through DigitFormatter.toPersianDigits before showing it.
 * Kinds 2 and 3 interpolate days as it is. Kind 1 takes its text colours from TimeSpanFormatter
 * and its icon from NotesScreen. The other kinds use fixed or theme colours.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.notes.ui.NotesScreen
import app.theme.TimeSpanFormatter
import app.ui.support.DigitFormatter

// kind selects the slot content: 0 badge count, 1 trial card row, 2 flashcard hint, else retry button label.
private class ComposeSlotLambda(
    private val days: Int,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(
        scope: Any,
    ) {
        // Only one branch is composed per call, so changing kind between recompositions swaps the
        // whole content.
        when (kind) {
            0 -> {
                // With zero or a negative value no badge is drawn at all, so callers can pass the
                // raw count without checking it first.
                if (days > 0) {
                    // The offset moves the badge 2 dp right and 4 dp up from where its parent
                    // places it. Clip comes before background so that the fill is circular rather
                    // than square.
                    Box(
                        modifier = Modifier.offset(2.dp, (-4).dp).size(18.dp).clip(CircleShape).background(Color(0xFFE53935)),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Counts above 99 show a fixed capped string so the text fits the 18 dp
                        // circle. For example, 150 shows the cap, while 42 shows "42" after digit
                        // conversion. The 9 sp size and line height keep the single line inside
                        // the circle.
                        Text(
                            text = if (days > 99) "\u06f9\u06f9+" else DigitFormatter.toPersianDigits(days.toString()),
                            color = Color.White,
                            fontSize = 9.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            lineHeight = 9.sp,
                            maxLines = 1,
                        )
                    }
                }
            }
            1 -> {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null contentDescription leaves the icon unannounced by accessibility
                    // services, so the texts beside it carry the meaning.
                    Icon(imageVector = NotesScreen.trialIcon(), contentDescription = null, modifier = Modifier.size(28.dp), tint = Color(0xFFD4AF37))
                    Spacer(modifier = Modifier.width(12.dp))
                    // Weight 1f gives this column all the width left after the icon, spacer and
                    // trailing label, which keeps the label at the row's end.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(text = "\ud83c\udf81 \u062f\u0648\u0631\u0647\u200c\u06cc \u0622\u0632\u0645\u0627\u06cc\u0634\u06cc \u0634\u0645\u0627", color = TimeSpanFormatter.cardTextColor(), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
                        Spacer(modifier = Modifier.height(2.dp))
                        // The whole sentence, with days already inserted, goes through the digit
                        // formatter, so the number inside it is converted along with any other
                        // digits.
                        Text(
                            text = DigitFormatter.toPersianDigits("\u0641\u0642\u0637 $days \u0631\u0648\u0632 \u062f\u06cc\u06af\u0631 \u0646\u0633\u062e\u0647\u200c\u06cc VIP \u0631\u0627\u06cc\u06af\u0627\u0646 \u0627\u0633\u062a. \u0628\u0631\u0627\u06cc \u0647\u0645\u06cc\u0634\u0647 \u0641\u0639\u0627\u0644\u0634 \u06a9\u0646\u06cc\u062f!"),
                            color = TimeSpanFormatter.cardTextColor(),
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    // This trailing label is plain text with no click handling here, so any action
                    // must come from a clickable modifier on the container.
                    Text(text = "\u0645\u0634\u0627\u0647\u062f\u0647", color = TimeSpanFormatter.actionTextColor(), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelMedium)
                }
            }
            2 -> {
                // Unlike kinds 0 and 1, days is inserted here without digit conversion.
                Text(text = "\u0628\u0631\u0627\u06cc \u0647\u0631 \u0646\u06a9\u062a\u0647 $days \u0641\u0644\u0634\u200c\u06a9\u0627\u0631\u062a \u0633\u0627\u062e\u062a\u0647 \u0645\u06cc\u200c\u0634\u0648\u062f. \u0642\u0628\u0644 \u0627\u0632 \u0630\u062e\u06cc\u0631\u0647 \u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u06cc \u0648\u06cc\u0631\u0627\u06cc\u0634\u0634\u0627\u0646 \u06a9\u0646\u06cc.", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
            else -> {
                // This is the fallback for every kind other than 0, 1 and 2, including negative
                // ones.
                Text(text = "\u062a\u0644\u0627\u0634 \u062f\u0648\u0628\u0627\u0631\u0647 (\u0628\u062f\u0648\u0646 \u067e\u0631\u062f\u0627\u062e\u062a \u062c\u062f\u06cc\u062f) — $days \u0631\u0648\u0632")
            }
        }
    }
}
