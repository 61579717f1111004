/*
 * Lays out the dashboard as one vertically scrolling column: the schedule header, the subject
 * list, a row of three metric cards, today's lessons, today's routines, the weekly plan card and
 * at most three exams. Nearly all data arrives as state holders owned by the caller, and the only
 * ones written here are selectedRoutine and showRoutineDialog. Clicks leave through the
 * onAddClick, onOpenSchedule and onItemClick callbacks. Some figures are collected straight from
 * the view model's flows during composition. Only the plan card's expanded flag and its
 * interaction source are remembered locally.
 */
package app.ui.screens

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.solbetro.app.presentation.viewmodel.DashboardViewModel
import app.session.PersianDate
import app.study.model.Routine
import app.study.model.Subject
import com.solbetro.app.data.local.entity.AcademicTaskEntity

@Composable
internal fun DashboardContent(
    padding: PaddingValues,
    scrollState: ScrollState,
    viewModel: DashboardViewModel,
    isLoading: MutableState<Boolean>,
    selectedDay: MutableState<Int>,
    timeSlot: MutableState<Int>,
    totalMinutes: MutableState<Int>,
    todayLessons: MutableState<List<Subject>>,
    lessonColors: MutableState<Map<Long, Int>>,
    lessonDurations: MutableState<Map<Long, Int>>,
    itemCount: MutableState<Int>,
    pendingCount: MutableState<Int>,
    upcomingItems: MutableState<List<Subject>>,
    examItems: State<List<AcademicTaskEntity>>,
    subjectTimes: Map<Long, Int>,
    completedCounts: MutableState<Map<Long, Long>>,
    selectedItemId: MutableState<Long>,
    todayItems: MutableState<List<Routine>>,
    itemDurations: MutableState<Map<Long, Int?>>,
    itemTitles: MutableState<Map<Long, String>>,
    selectedRoutine: MutableState<Routine?>,
    showRoutineDialog: MutableState<Boolean>,
    onAddClick: () -> Unit,
    onOpenSchedule: () -> Unit,
    onItemClick: (Long) -> Unit,
) {
    // Scaffold padding is applied first, then the 16dp horizontal inset, and verticalScroll comes
    // last, so the scrolling region sits inside both paddings; spacedBy adds 12dp between each
    // pair of children.
    Column(
        modifier = Modifier
            .padding(padding)
            .padding(horizontal = 16.dp)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Schedule header, once loaded and only for a valid day of the week
        if (!isLoading.value) {
            // Values outside 1..7, such as 0 or 8, hide the header instead of passing an
            // out-of-range day to it.
            if (selectedDay.value in 1..7) {
                ScheduleHeader(
                    selectedDay = selectedDay.value,
                    onOpenSchedule = onOpenSchedule,
                )
            }
        }

        // Subject List
        SubjectList(
            totalMinutes = totalMinutes.value,
            timeSlot = timeSlot.value,
            todayLessons = todayLessons.value,
            lessonColors = lessonColors.value,
            lessonDurations = lessonDurations.value,
        )

        // Statistics
        val flashcards = viewModel.flashcardCount.collectAsState()

        // SpaceEvenly divides the leftover width equally around and between the three cards, and
        // CenterVertically lines up cards of different heights on their middles.
        Row(
            modifier = Modifier.fillMaxWidth(1.0f),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The flashcard count comes from the view model flow collected just above, while the
            // streak card and the second metric card read the caller's state; both metric cards
            // pass no subtitle and zero progress.
            MetricCard(
                value = flashcards.value,
                label = "فلش\u200cکارت",
                accentColor = Color(0xFF5B9BD5),
                subtitle = null,
                progress = 0.0f,
                icon = 2131165310,
            )
            StreakCard(streakDays = itemCount.value)
            MetricCard(
                value = pendingCount.value,
                label = "نکته",
                accentColor = Color(0xFF70AD47),
                subtitle = null,
                progress = 0.0f,
                icon = 2131165329,
            )
        }

        // Today's Lessons
        Text(
            text = "درس\u200cهای امروز",
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
        )

        // When there are no upcoming items, the add card takes the place of the list, so
        // onAddClick is the only action this section offers.
        if (upcomingItems.value.isEmpty()) {
            ContentCard(onAddClick = onAddClick)
        } else {
            upcomingItems.value.forEach { item ->
                val ratio = subjectTimes[item.id] ?: 0
                val completed = completedCounts.value[item.id] ?: 0L

                // Selection flags for visual highlighting
                val isSelected = item.id == selectedItemId.value
                // A selectedItemId of 0 means nothing is selected, so every item is active.
                // Otherwise only the matching item is active. For example, with 5 selected, item 5
                // is selected and active, and item 7 is neither.
                val isActive = selectedItemId.value == 0L || item.id == selectedItemId.value

                // A click only reports the item's id upward; the highlight changes only once the
                // caller updates selectedItemId.
                SelectableItem(
                    item = item,
                    ratio = ratio,
                    completed = completed,
                    isSelected = isSelected,
                    isActive = isActive,
                    onClick = { onItemClick(item.id) },
                )
            }
        }

        // Today's Routines
        if (todayItems.value.isNotEmpty()) {
            Text(
                text = "روتین\u200cهای امروز",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
            // The tapped routine is stored before showRoutineDialog is raised, so the dialog finds
            // the chosen routine when it opens.
            SubjectProgressRow(
                todayItems = todayItems.value,
                itemDurations = itemDurations.value,
                itemTitles = itemTitles.value,
                onTopicToggle = { item ->
                    selectedRoutine.value = item
                    showRoutineDialog.value = true
                },
            )
        }

        // The week's plan: its total, its planned days and, opened, each subject's minutes and weekdays.
        val planExpanded = remember { mutableStateOf(false) }
        val weekSubjects = viewModel._weekSubjects.collectAsState().value
        // Weekday lists are keyed by subject id. A subject without an entry gets an empty list and
        // so shows empty parentheses in its label.
        val weekdays = viewModel._subjectWeekdays.collectAsState().value
        // PlanCardContent returns content that is then invoked with this Card's column scope
        // through the trailing (this).
        Card(modifier = Modifier.fillMaxWidth()) {
            // Ids are turned into strings so that weeklySubjects, the keys of subjectMinutes and
            // the keys of subjectLabels all match. For example, subject 4 planned on weekdays 0
            // and 2 is labelled with its icon, its name and then weekdayNames[0] and
            // weekdayNames[2], joined by the Persian comma and wrapped in parentheses. The arrow
            // animates to 180 degrees when expanded and back to 0 when collapsed.
            PlanCardContent(
                interactionSource = remember { MutableInteractionSource() },
                isExpandedState = planExpanded,
                totalMinutes = viewModel._weekTargetMinutes.collectAsState().value,
                weeklySubjects = weekSubjects.map { it.id.toString() },
                subjectMinutes = viewModel._weekTargetBySubject.collectAsState().value.mapKeys { it.key.toString() },
                subjectLabels = weekSubjects.associate { subject ->
                    subject.id.toString() to subject.icon + " " + subject.name + " (" +
                        weekdays[subject.id].orEmpty().joinToString("، ") { PersianDate.weekdayNames[it] } + ")"
                },
                progressState = animateFloatAsState(if (planExpanded.value) 180f else 0f, label = "planArrow"),
                days = viewModel._activeDayCount.collectAsState().value,
            )(this)
        }

        // Exams
        if (examItems.value.isNotEmpty()) {
            Text(
                text = "امتحانات و ددلاین\u200cها",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
            // Only the first three exams, in list order, are shown.
            examItems.value.take(3).forEach { exam ->
                val subject = upcomingItems.value.firstOrNull { it.id == exam.subjectId }
                // The subject name is looked up only among upcomingItems, so an exam whose subject
                // is not in that list gets a null name.
                TaskCard(exam = exam, subjectName = subject?.name)
            }
        }

        // Spacer
        Spacer(modifier = Modifier.height(80.dp))
    }
}
