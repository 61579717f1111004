/*
 * Turns routine templates into stored routines and publishes progress to _subjectsState. Blank
 * titles and repeated titles are skipped. Non-variable routines are also added to future days.
 */
package app.presentation.jobs

import app.billing.RoutineTemplate
import app.study.model.Routine
import com.solbetro.app.presentation.viewmodel.SubjectsRoutinesViewModel
import kotlinx.coroutines.flow.first

suspend fun SubjectsRoutinesViewModel.generateSubjectNotes(items: List<RoutineTemplate>) {
    val total = items.size
    var created = 0
    var skipped = 0
    _subjectsState.value = WorkingResult(0, total)

    try {
        val allRoutines = routineRepository.observeRoutines().first()
        // New routines continue after the highest existing sortOrder. With a max of 4 they get 5,
        // 6 and so on, and an empty list starts at 0.
        var order = allRoutines.maxOfOrNull { it.sortOrder } ?: -1
        val existingTitles = allRoutines.map { it.title.trim() }.toMutableSet()

        for ((index, template) in items.withIndex()) {
            _subjectsState.value = WorkingResult(index, total)

            val title = template.title.trim()
            // add returns false for a title already seen, so both stored titles and repeats within
            // the batch are skipped.
            if (title.isEmpty() || !existingTitles.add(title)) {
                skipped++
                continue
            }

            order++
            val routine = Routine(
                title = title,
                icon = template.icon,
                color = template.color,
                sortOrder = order,
                isVariable = template.isVariable,
                defaultMinutes = if (template.isVariable) 0 else template.defaultMinutes,
            )

            val id = routineRepository.insertRoutine(routine)
            if (id <= 0) {
                skipped++
                continue
            }

            if (!template.isVariable) {
                addRoutineToFutureDays(id, template.defaultMinutes)
            }
            created++
        }
    } finally {
        // This runs on return or on exception, so the state never stays on WorkingResult.
        _subjectsState.value = DoneResult(created, skipped)
    }
}
