/*
 * Immutable screen state with subject and routine lists and the selected tab index, starting at 0.
 */
package app.presentation.jobs

import app.study.model.Routine
import app.study.model.Subject

data class SubjectsRoutinesUiState(
    val subjects: List<Subject> = emptyList(),
    val routines: List<Routine> = emptyList(),
    val selectedTab: Int = 0,
)
