/*
 * Takes the five values of a room or routine form as a Function5 and starts the matching save
 * coroutine in the view model's viewModelScope. The constructor used fixes the mode and the
 * concrete types: mode 0 needs a RoomViewModel and a MyRoom, and mode 1 needs a
 * SubjectsRoutinesViewModel and a Boolean state that keeps the form open.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.study.model.MyRoom
import app.study.model.Routine
import app.presentation.jobs.RoomEditJob
import app.presentation.jobs.RoutineSyncCoroutine
import app.presentation.jobs.SubjectsRoutinesSaveCoroutine
import com.solbetro.app.presentation.viewmodel.RoomViewModel
import com.solbetro.app.presentation.viewmodel.SubjectsRoutinesViewModel
import kotlinx.coroutines.launch

/**
 * kind 0: ذخیرهٔ ویرایش روم؛ kind 1: ساخت یا ویرایش روتین و بستن فرم.
 */
internal class SaveRoomOrSubjectAction private constructor(
    private val kind: Int,
    private val viewModel: ViewModel,
    private val state: MutableState<Routine?>,
    private val source: Any,
) : Function5<String, String, Any, Any, Any, Unit> {

    constructor(viewModel: RoomViewModel, source: MyRoom, state: MutableState<Routine?>) : this(0, viewModel, state, source)

    constructor(viewModel: SubjectsRoutinesViewModel, state: MutableState<Routine?>, source: MutableState<Boolean>) : this(1, viewModel, state, source)

    override operator fun invoke(
        first: String,
        second: String,
        third: Any,
        fourth: Any,
        fifth: Any,
    ) {
        when (kind) {
            0 -> {
                val name = first
                val bio = second
                // Mode 0 expects Boolean, Int and String as the third to fifth arguments; any
                // other type throws ClassCastException before anything is launched.
                val isPrivate = third as Boolean
                val maxMembers = fourth as Int
                val color = fifth as String
                val roomId = (source as MyRoom).roomId
                val vm = viewModel as RoomViewModel
                vm.viewModelScope.launch(
                    block = RoomEditJob(vm, roomId, name, bio, isPrivate, maxMembers, color, StateResetAction(state, 16)),
                )
            }

            else -> {
                val title = first
                val icon = second
                // Mode 1 expects Long, Boolean and Int in those places instead.
                val timeMillis = third as Long
                val isEnabled = fourth as Boolean
                val durationMinutes = fifth as Int
                val item = state.value
                val vm = viewModel as SubjectsRoutinesViewModel
                // A non-null routine in state is edited, while null means a new routine is created
                // through RoutineSyncCoroutine.
                if (item != null) {
                    // Saving an edit always resets isCompleted to false, whatever its earlier
                    // value.
                    val updated = item.copy(
                        title = title,
                        icon = icon,
                        timeMillis = timeMillis,
                        isCompleted = false,
                        isEnabled = isEnabled,
                        durationMinutes = durationMinutes,
                    )
                    vm.viewModelScope.launch(block = SubjectsRoutinesSaveCoroutine(updated, vm))
                } else {
                    vm.viewModelScope.launch(
                        block = RoutineSyncCoroutine(vm, isEnabled, title, icon, timeMillis, durationMinutes),
                    )
                }
                (source as MutableState<Boolean>).value = false
                // Both states are cleared right after the launch, without waiting for the save to
                // finish. The coroutine already holds its own values, so clearing them does not
                // change what is saved.
                state.value = null
            }
        }
    }

}
