/*
 * Renders part of an exam form from state the caller owns: a title field, a radio list of exam
 * kinds, and a time row whose two fields, labelled hour and minute, sit on either side of a colon.
 * The composable keeps no state of its own. Every edit writes straight into the MutableState it
 * was handed, and reading those values during composition makes the section recompose when they
 * change. Text-field labels come from AssessmentFieldLabels, while the headings and kind names are
 * inline Persian strings.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.study.model.EventKind

/**
 * color tints only the title field's cursor and focused border and the selected radio buttons; the
 * two time fields keep their default colours. The caller must hold the four states across
 * recompositions, or typed text and the chosen kind are lost.
 */
@Composable
fun AssessmentSection(
   color: Color,
   titleState: MutableState<String>,
   selectedTypeState: MutableState<EventKind>,
   startTimeState: MutableState<String>,
   endTimeState: MutableState<String>
) {
    // Pairs each EventKind with the Persian label shown beside its radio button. List order is
    // display order and decides which row gets no divider. If selectedTypeState holds a kind
    // missing from this list, no button shows as selected.
    val types = listOf(
        Pair(EventKind.MIDTERM, "میان‌ترم"),
        Pair(EventKind.EXAM, "پایان‌ترم"),
        Pair(EventKind.ASSIGNMENT, "کوئیز"),
        Pair(EventKind.PRESENTATION, "ارائه"),
        Pair(EventKind.OTHER, "سایر")
    )

    // Scrolls on its own, so the whole section stays reachable when it is taller than the space
    // its parent gives.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
            OutlinedTextField(
                value = titleState.value,
                onValueChange = { titleState.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = AssessmentFieldLabels.title,
                placeholder = AssessmentFieldLabels.titlePlaceholder,
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(cursorColor = color, focusedBorderColor = color)
            )

            Column {
                Text("نوع امتحان", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelLarge)
                Spacer(Modifier.height(8.dp))

                // Clipping before the background gives the tinted panel the same rounded 12 dp
                // corners as the text fields.
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.35f))
                ) {
                    types.forEachIndexed { index, pair ->
                        val kind = pair.first
                        val label = pair.second
                        // Both the whole row and its radio button set the same kind, so a tap
                        // anywhere on the row selects it. Tapping the kind already chosen writes
                        // the same value again.
                        Row(
                            modifier = Modifier.fillMaxWidth()
                                .clickable { selectedTypeState.value = kind }
                                .padding(horizontal = 12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            val isSelected = kind == selectedTypeState.value
                            RadioButton(
                                selected = isSelected,
                                onClick = { selectedTypeState.value = kind },
                                colors = RadioButtonDefaults.colors(selectedColor = color)
                            )
                            Spacer(Modifier.width(8.dp))
                            Text(
                                label,
                                fontWeight = if (kind == selectedTypeState.value) FontWeight.SemiBold else FontWeight.Normal,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                        // Draws dividers only between rows: with five kinds, indices 0 to 3 each
                        // get one and index 4 does not, so four in all.
                        if (index < types.size - 1) {
                            HorizontalDivider(
                                modifier = Modifier.padding(horizontal = 12.dp),
                                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.2f)
                            )
                        }
                    }
                }
            }

            Column {
                Text("ساعت برگزاری امتحان", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelLarge)
                Spacer(Modifier.height(8.dp))

                // Each field has weight 1f, so the two split equally the width left after the
                // colon and the two 8 dp gaps.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Bound to startTimeState but labelled as the hour. The Number keyboard is
                    // only a hint, and any text typed or pasted is stored unchanged.
                    OutlinedTextField(
                        value = startTimeState.value,
                        onValueChange = { startTimeState.value = it },
                        modifier = Modifier.weight(1f),
                        label = AssessmentFieldLabels.startTime,
                        placeholder = AssessmentFieldLabels.startTimePlaceholder,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        shape = RoundedCornerShape(12.dp)
                    )
                    Text(
                        ":",
                        modifier = Modifier.padding(bottom = 8.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.headlineSmall
                    )
                    // Bound to endTimeState but labelled as the minute, so the row reads
                    // hour:minute.
                    OutlinedTextField(
                        value = endTimeState.value,
                        onValueChange = { endTimeState.value = it },
                        modifier = Modifier.weight(1f),
                        label = AssessmentFieldLabels.endTime,
                        placeholder = AssessmentFieldLabels.endTimePlaceholder,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        shape = RoundedCornerShape(12.dp)
                    )
                }
            }

    }
}

/** The exam form's labels: its title, and its time as hour and minute. */
internal object AssessmentFieldLabels {
    /**
     * Each label is a composable lambda held in a val, so every field that uses it receives the
     * same instance on each recomposition.
     */
    val title: @Composable () -> Unit = { Text("امتحان") }
    val titlePlaceholder: @Composable () -> Unit = { Text("مثلاً ریاضی ۱") }
    val startTime: @Composable () -> Unit = { Text("ساعت") }
    /**
     * Placeholders show sample values in Persian digits; they appear only while the field is empty
     * and never enter the state.
     */
    val startTimePlaceholder: @Composable () -> Unit = { Text("۹") }
    val endTime: @Composable () -> Unit = { Text("دقیقه") }
    val endTimePlaceholder: @Composable () -> Unit = { Text("۳۰") }
}
