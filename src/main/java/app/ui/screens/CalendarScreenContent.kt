/*
 * Lays out the calendar screen as one vertically scrolling column: a card holding the month grid,
 * then the panel for the selected day. It keeps no state of its own. Every MutableState flag and
 * selection belongs to the caller and is only passed down, so the dialogs and sheets those flags
 * control are shown from elsewhere. Month data arrives already computed as monthDays and
 * eventsByDay.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.presentation.jobs.DayContent
import app.session.PersianDate
import com.solbetro.app.presentation.viewmodel.CalendarViewModel

@Composable
private fun CalendarScreenContent(
    padding: PaddingValues,
    displayedYear: MutableState<Int>,
    displayedMonth: MutableState<Int>,
    selectedDate: MutableState<PersianDate>,
    monthTitle: String,
    today: PersianDate,
    monthStart: PersianDate,
    viewModel: CalendarViewModel,
    monthDays: List<PersianDate>,
    eventsByDay: Map<PersianDate, Int>,
    dayContent: DayContent,
    isLoading: Boolean,
    selectedTask: MutableState<Any?>,
    selectedEvent: MutableState<Any?>,
    showAddTaskDialog: MutableState<Boolean>,
    showAddEventDialog: MutableState<Boolean>,
    showEditDialog: MutableState<Boolean>,
    showDeleteDialog: MutableState<Boolean>,
    showDatePicker: MutableState<Boolean>,
    showRoutineSheet: MutableState<Boolean>,
    showFilterSheet: MutableState<Boolean>,
    showNoteDialog: MutableState<Boolean>,
    showReminderDialog: MutableState<Boolean>,
) {
    // The outer padding is applied before verticalScroll, so it sits outside the scroll container
    // and the scrolling content stays inside the padded area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
        ) {
            // The grid receives the displayed year, the displayed month and the selected date as
            // writable states. Any change it makes is read by the day panel below on the next
            // recomposition.
            CalendarMonthCard(
                displayedYear,
                displayedMonth,
                selectedDate,
                monthTitle,
                today,
                monthStart,
                viewModel,
                monthDays,
                eventsByDay
            )
        }
        // When the enter transition runs, the panel fades in over 300 ms while sliding up from a
        // quarter of its own height. For example, a 400 px panel starts 100 px lower. Exit is a
        // 200 ms fade.
        AnimatedVisibility(
            visible = true,
            enter = fadeIn(animationSpec = tween(300)) + slideInVertically(animationSpec = tween(300)) { it / 4 },
            exit = fadeOut(animationSpec = tween(200))
        ) {
            // The day panel receives every dialog and sheet flag, so its actions open them by
            // setting a flag to true.
            SelectedDayPanel(
                dayContent,
                isLoading,
                viewModel,
                selectedTask,
                selectedEvent,
                showAddTaskDialog,
                showAddEventDialog,
                showEditDialog,
                showDeleteDialog,
                showDatePicker,
                showRoutineSheet,
                showFilterSheet,
                showNoteDialog,
                showReminderDialog
            )
        }
    }
}
