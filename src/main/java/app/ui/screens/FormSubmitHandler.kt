/*
 * Handles two form submissions, chosen by kind. Kind 0 saves a calendar task: it edits the task
 * held in state or creates a new one, and either way it starts the save on the CalendarViewModel's
 * scope. Every other kind saves profile text fields: it writes the new profile into the view
 * model's state at once, then starts a ProfileSaveSyncer. The meanings of state, extra and the
 * four arguments to q depend on the branch, and q casts each one accordingly.
 */
package app.ui.screens

import android.content.Context
import app.presentation.jobs.ProfileSaveSyncer
import app.presentation.jobs.ProfileUiState
import app.presentation.jobs.ReminderScheduleJob
import app.presentation.jobs.ScheduleReminderCoroutine
import app.study.model.AcademicTask
import app.study.model.EventKind
import com.solbetro.app.presentation.viewmodel.CalendarViewModel
import com.solbetro.app.presentation.viewmodel.ProfileViewModel

internal class FormSubmitHandler(
    val viewModel: androidx.lifecycle.b0_2,
    val state: T.Z_2<Any?>,
    val extra: Any?,
    val kind: Int
) : l5.p_2 {
    /**
     * A caller that passes arguments of other types than the chosen branch expects gets a
     * ClassCastException from these casts.
     */
    override fun q(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val title = p1 as String
                val type = p2 as EventKind
                val examTime = p3 as Int?
                val dueDate = p4 as Long
                // A null state means no task is being edited, so the else branch creates a new
                // one.
                val existing = state.value as AcademicTask?
                val vm = viewModel as CalendarViewModel
                if (existing != null) {
                    // The copy sets isDone back to false, so saving an edit to a finished task
                    // reopens it.
                    val updated = existing.copy(
                        title = title,
                        dueDate = dueDate,
                        type = type,
                        isDone = false,
                        examTimeMinutes = examTime
                    )
                    F6.D_2.y(
                        androidx.lifecycle.V_2.l(vm),
                        null, null,
                        ReminderScheduleJob(
                            vm,
                            updated,
                            null
                        ),
                        3
                    )
                } else {
                    F6.D_2.y(
                        androidx.lifecycle.V_2.l(vm),
                        null, null,
                        ScheduleReminderCoroutine(
                            title,
                            "",
                            vm,
                            null,
                            dueDate,
                            type,
                            examTime,
                            null
                        ),
                        3
                    )
                }
                // Close the dialog and clear the edited task
                @Suppress("UNCHECKED_CAST")
                (extra as T.Z_2<Any?>).value = false
                // state is cleared only after the job has received its own reference to updated.
                state.value = null
                return X4.A_2.a
            }
            else -> {
                val bio = p1 as String
                val ig = p2 as String
                val tg = p3 as String
                val rb = p4 as String
                // In this branch state holds a Boolean and is set to false before any saving
                // starts.
                state.value = false
                val callback = ToastLambda(extra as Context, 0)
                val vm = viewModel as ProfileViewModel

                val backing = vm.profileState

                val base = (backing.value as ProfileUiState).profile
                val updated = base.copy(
                    bio = C6.l_2.I0(bio, 80),
                    instagram = ProfileViewModel.formatUsername(ig),
                    telegram = ProfileViewModel.formatUsername(tg),
                    rubika = ProfileViewModel.formatUsername(rb),
                    updatedAt = System.currentTimeMillis()
                )
                // The profile state is replaced before the save is launched, so readers see the
                // new profile before ProfileSaveSyncer, which gets the same updated value and the
                // toast callback, has finished.
                backing.l(
                    null,
                    (backing.value as ProfileUiState).copy(profile = updated))
                F6.D_2.y(
                    androidx.lifecycle.V_2.l(vm),
                    null, null,
                    ProfileSaveSyncer(vm,
                        updated,
                        callback,
                        null),
                    3
                )
                return X4.A_2.a
            }
        }
    }
}
