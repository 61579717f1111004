/*
 * Collects DashboardViewModel's flows into Compose states, works out each lesson's planned minutes
 * for today, and passes them into app.ui.screens.DashboardContent inside a Scaffold whose top bar
 * is built here. The routine dialog state is held here and shared with the content, which sets it;
 * the dialog itself is drawn here once both parts are set. Parameters typed MutableState get flows
 * mirrored by collectInto, the rest use collectAsState.
 */
package app.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.session.PersianDate
import app.study.model.Routine
import app.ui.screens.RoutineDialog
import app.ui.support.DigitFormatter
import com.solbetro.app.presentation.viewmodel.DashboardViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * The dashboard destination: takes the view model from Hilt unless one is given, and hoists the
 * state app.ui.screens.DashboardContent renders. Tapping a subject starts its timer; tapping a routine opens its
 * dialog, which logs the minutes done on the routine's plan. The top bar opens the notifications, with the unread
 * count, and premium.
 */
@Composable
fun DashboardContent(
    onOpenDrawer: () -> Unit,
    onStartTimer: (Long) -> Unit,
    onPlanning: () -> Unit,
    onNotifications: () -> Unit,
    onPremium: () -> Unit,
    viewModel: DashboardViewModel? = null,
) {
    // A view model passed in is used as is; otherwise the one Hilt scopes to this destination.
    val model = viewModel ?: hiltViewModel()
    val stats = model.stats.collectAsState()
    // Mirrored once and passed both as todayLessons and upcomingItems, so the two share one state.
    val todayLessons = model._todaySubjects.collectInto()
    val todayRoutines = model._todayRoutines.collectInto()
    val routinePlans = model._routinePlans.collectAsState()
    val unread = model.unreadNotificationCount.collectAsState()
    // Today's planned minutes of each lesson, from today's day plans.
    val todayPlans = model.dayPlansState.collectAsState()
    // Plans without a subject are dropped, the rest grouped by subject and their targets summed;
    // e.g. (3, 30), (3, 45), (5, 20), (null, 10) give {3: 75, 5: 20}. Keyed on the plan list, so a
    // new list rebuilds the map.
    val todayMinutes = remember(todayPlans.value) {
        mutableStateOf(todayPlans.value.filter { it.subjectId != null }.groupBy { it.subjectId!! }.mapValues { (_, plans) -> plans.sumOf { it.targetMinutes } })
    }
    val selectedRoutine = remember { mutableStateOf<Routine?>(null) }
    val showRoutineDialog = remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onOpenDrawer) { Icon(Icons.Filled.Menu, contentDescription = "menu") }
                Text("داشبورد", modifier = Modifier.weight(1f))
                TextButton(onClick = onNotifications) {
                    // The badge appears only when the unread count is above zero, shown in Persian
                    // digits.
                    BadgedBox(badge = { if (unread.value > 0) Badge { Text(DigitFormatter.toPersianDigits(unread.value)) } }) { Text("اعلان\u200cها") }
                }
                TextButton(onClick = onPremium) { Text("⭐ اشتراک ویژه") }
            }
        },
    ) { padding ->
        app.ui.screens.DashboardContent(
            padding = padding,
            scrollState = rememberScrollState(),
            viewModel = model,
            isLoading = model.isLoading.collectInto(),
            // PersianDate's dayOfWeek is 0 for Saturday; the header takes 1..7.
            selectedDay = remember { mutableStateOf(PersianDate.today().dayOfWeek() + 1) },
            // The day's target: all of today's lessons' planned minutes.
            timeSlot = remember(todayMinutes.value) { mutableStateOf(todayMinutes.value.values.sum()) },
            totalMinutes = model.totalStudyMinutesToday.collectInto(),
            todayLessons = todayLessons,
            lessonColors = remember { mutableStateOf(emptyMap()) },
            lessonDurations = todayMinutes,
            itemCount = model.streakDays.collectInto(),
            pendingCount = model.noteCount.collectInto(),
            upcomingItems = todayLessons,
            examItems = model.upcomingTasks.collectAsState(),
            subjectTimes = stats.value,
            completedCounts = model._subjectStudyMinutes.collectInto(),
            selectedItemId = model.runningSubjectId.collectInto(),
            todayItems = todayRoutines,
            itemDurations = model._routineActualMinutes.collectInto(),
            itemTitles = remember(todayRoutines.value) { mutableStateOf(todayRoutines.value.associate { it.id to it.icon + " " + it.title }) },
            selectedRoutine = selectedRoutine,
            showRoutineDialog = showRoutineDialog,
            onAddClick = onPlanning,
            onOpenSchedule = onPlanning,
            onItemClick = onStartTimer,
        )
        // Read once into a local so the null check below also makes it non-null for the dialog.
        val routine = selectedRoutine.value
        if (showRoutineDialog.value && routine != null) {
            // Null when this routine has no plan in the map.
            val plan = routinePlans.value[routine.id]
            // Keyed on the routine, so an old error does not carry over to another routine.
            val error = remember(routine) { mutableStateOf<String?>(null) }
            // Clears both the flag and the routine, so the next tap opens the dialog fresh.
            val close = { showRoutineDialog.value = false; selectedRoutine.value = null }
            // With no plan, Save only closes the dialog. Otherwise a false result from
            // logRoutineMinutes keeps the dialog open and shows the error that lessons and
            // routines together cannot pass 24 hours.
            RoutineDialog(routine, plan, error.value, onDismiss = close, onSave = { minutes ->
                if (plan == null || model.logRoutineMinutes(plan, minutes)) close()
                else error.value = "مجموع زمان دروس و روتین\u200cهای ثبت\u200cشده نمی\u200cتواند از ۲۴ ساعت بیشتر شود"
            })
        }
    }
}

/** Mirrors the flow into a state this composition holds, for parameters typed MutableState. */
@Composable
private fun <T> StateFlow<T>.collectInto(): MutableState<T> {
    // Starts from the flow's current value, so the first frame already has data; keyed on the
    // flow, so a new flow gets a new state.
    val state = remember(this) { mutableStateOf(value) }
    // Collection restarts if the flow instance changes and is cancelled when this leaves
    // composition.
    LaunchedEffect(this) { collect { state.value = it } }
    return state
}
