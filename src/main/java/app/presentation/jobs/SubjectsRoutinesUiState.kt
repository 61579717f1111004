package app.presentation.jobs

import app.study.model.Routine
import app.study.model.Subject

/**
 * No defaults, so every instance must supply all three values.
 */
data class SubjectsRoutinesUiState(
    val subjects: List<Subject>,
    val routines: List<Routine>,
    val selectedTab: Int,
)
