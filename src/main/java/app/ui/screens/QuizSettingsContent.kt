/*
 * Builds a review-mode selector whose state lives in caller-owned mutable states: levelState holds
 * the chosen mode (0, 1 or 2), selectedIdState the one chosen subject id or null, and
 * selectedLevelsState the set of chosen difficulties. Each click writes into these states, and
 * recomposition then reads them back to mark options selected and to show or hide the chip rows.
 * The can* flags only enable or disable the three mode labels, while the uiState lists decide
 * which chips appear and which are disabled.
 */
package app.ui.screens

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.billing.FlashcardDifficulty
import app.presentation.jobs.FlashcardsUiState

// ── Quiz Settings ────────────────────────────────────────────────────────────

/**
 * Review-mode picker: three options (all due cards, by subject, by difficulty).
 * While the subject or difficulty option is selected, a horizontally scrollable
 * row of filter chips is shown below it.
 */
class QuizSettingsContent(
    val canReviewAll: Boolean,
    val canReviewBySubject: Boolean,
    val uiState: FlashcardsUiState,
    val canReviewByDifficulty: Boolean,
    val levelState: MutableIntState,
    val selectedIdState: MutableState<Long?>,
    val selectedLevelsState: MutableState<Set<FlashcardDifficulty>>,
) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            // Selection is derived from levelState on every recomposition, so exactly one of the
            // three labels is selected when the value is 0, 1 or 2, and none is selected
            // otherwise.
            val reviewAllRemember = levelState.intValue == 0
            // The click lambda is remembered without keys, so it is created once for this call
            // site and keeps writing to the levelState captured in that first composition.
            statusLabel(
                value = "مرور کامل — همهٔ کارت‌های سررسید",
                selected = reviewAllRemember,
                enabled = canReviewAll,
                onClick = remember { { levelState.intValue = 0 } },
            )

            val reviewBySubjectRemember = levelState.intValue == 1
            statusLabel(
                value = "مرور بر اساس درس",
                selected = reviewBySubjectRemember,
                enabled = canReviewBySubject,
                onClick = remember { { levelState.intValue = 1 } },
            )

            // The subject chips sit right under the subject label, which is why this block comes
            // between the second and third statusLabel calls.
            if (levelState.intValue == 1) {
                // With an empty subject list a muted hint replaces the chip row, so the user sees
                // why there is nothing to pick.
                if (uiState.dueCardSubjects.isEmpty()) {
                    Text(
                        text = "کارت سررسیدی برای هیچ درسی نیست",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                } else {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .horizontalScroll(rememberScrollState())
                            .padding(vertical = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        for (subject in uiState.dueCardSubjects) {
                            // Single-choice toggle: with id 5 selected, tapping chip 5 sets
                            // selectedIdState to null and tapping chip 7 sets it to 7.
                            val selectedIdStateRemember = selectedIdState.value == subject.id
                            // A chip is disabled when its subject id is already in
                            // reviewedSubjectIds.
                            val reviewedSubjectIdsRemember =
                                uiState.reviewedSubjectIds.contains(subject.id).not()
                            // The lambda is keyed on the current selected flag, so it is rebuilt
                            // when the selection flips; without that key it would keep toggling
                            // with a stale flag.
                            val idRemember = remember(selectedIdStateRemember, subject) {
                                {
                                    selectedIdState.value =
                                        if (selectedIdStateRemember) null else subject.id
                                }
                            }
                            FilterChip(
                                selected = selectedIdStateRemember,
                                onClick = idRemember,
                                label = { Text(subject.name) },
                                enabled = reviewedSubjectIdsRemember,
                            )
                        }
                    }
                }
            }

            val reviewByDifficultyRemember = levelState.intValue == 2
            statusLabel(
                value = "مرور بر اساس سختی (آسان/متوسط/سخت)",
                selected = reviewByDifficultyRemember,
                enabled = canReviewByDifficulty,
                onClick = remember { { levelState.intValue = 2 } },
            )

            if (levelState.intValue == 2) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState())
                        .padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The difficulty chips come from a fixed list in EASY, MEDIUM, HARD order, not
                    // from uiState.
                    for (difficulty in listOf(
                        FlashcardDifficulty.EASY,
                        FlashcardDifficulty.MEDIUM,
                        FlashcardDifficulty.HARD,
                    )) {
                        val selectedLevelsStateRemember = selectedLevelsState.value
                            .contains(difficulty)
                        // Difficulties listed in reviewedDifficulties get a disabled chip.
                        val reviewedDifficultiesRemember = uiState.reviewedDifficulties
                            .contains(difficulty).not()
                        val difficultyRemember =
                            remember(selectedLevelsStateRemember, difficulty) {
                                {
                                    // Multi-choice toggle over an immutable set: {EASY} with a tap
                                    // on HARD becomes {EASY, HARD}, and a second tap on HARD
                                    // returns {EASY}; assigning a new set is what lets the state
                                    // notice the change.
                                    selectedLevelsState.value =
                                        if (selectedLevelsStateRemember) {
                                            selectedLevelsState.value - difficulty
                                        } else {
                                            selectedLevelsState.value + difficulty
                                        }
                                }
                            }
                        FilterChip(
                            selected = selectedLevelsStateRemember,
                            onClick = difficultyRemember,
                            label = { Text(difficulty.label) },
                            enabled = reviewedDifficultiesRemember,
                        )
                    }
                }
            }
        }
    }
}
