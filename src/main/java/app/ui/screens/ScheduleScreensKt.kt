/*
 * Renders a planner on the Persian calendar: a month grid with markers for each day, a detail
 * panel for the selected day with study, routine, exam and note tabs, and the dialogs that add,
 * edit and delete entries. CalendarScreen owns the screen state: it reads uiState and the selected
 * date key from CalendarViewModel, derives the day's content and the grid markers, and passes
 * callbacks down to DayDetailScreen and its lists, which only raise events. Those callbacks set
 * dialog flags in CalendarScreen, and the dialogs drawn after the Scaffold check their input and
 * then call the view model. The add and edit dialogs hold a day to 1440 planned minutes and show
 * the rest through RemainingTimeText. Numeric input goes through toEnglishDigits before it is
 * parsed.
 */
package app.ui.screens

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.os.Build
import android.view.accessibility.AccessibilityManager
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.EventNote
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import app.presentation.jobs.CalendarUiState
import app.presentation.jobs.DayContent
import app.presentation.jobs.DayPlanWithDetails
import app.study.model.AcademicTask
import app.study.model.EventKind
import app.session.PersianDate
import app.data.ChatResult
import app.ui.VoiceDictationButton
import com.solbetro.app.presentation.viewmodel.CalendarViewModel
import java.util.Calendar
import java.util.TimeZone

/**
 * Marker and accent colors keyed by entry type. Every lookup in this file uses one of these four
 * keys, so the !! on those lookups does not throw while the keys stay as written here.
 */
val typeColors: Map<String, Color> = mapOf(
  "subject" to Color(0xFF5B9BD5),
  "routine" to Color(0xFF70AD47),
  "exam" to Color(0xFFE74C3C),
  "note" to Color(0xFFF39C12),
)

/**
 * Maps Extended Arabic-Indic digits (U+06F0 to U+06F9) and Arabic-Indic digits (U+0660 to U+0669)
 * to ASCII by their offset from each range's zero and leaves every other character as it is. For
 * example, "۱۴۰۳" becomes "1403" and "a۵" becomes "a5".
 */
fun String.toEnglishDigits(): String {
  fun Char.toLatin(): Char = when (this) {
    in '۰'..'۹' -> '0' + (this - '۰')
    in '٠'..'٩' -> '0' + (this - '٠')
    else -> this
  }
  // The builder is presized to the input length, which is exact because each character maps to
  // exactly one character.
  return buildString(length) { this@toEnglishDigits.forEach { append(it.toLatin()) } }
}

/**
 * Holds all the screen's mutable state and draws the dialogs after the Scaffold, so any dialog
 * whose flag or target is set appears over the calendar and the detail panel.
 */
@Composable
fun CalendarScreen(
  onOpenManager: (String) -> Unit,
  viewModel: CalendarViewModel = hiltViewModel(),
) {
  val context = LocalContext.current
  val haptic = LocalHapticFeedback.current
  val uiState by viewModel.uiState.collectAsStateWithLifecycle()
  // selectedDate is a date key that comes from the view model's syncSignal flow. Tapping a grid
  // cell calls selectDate, and everything shown about the selected day is derived from this key.
  val selectedDate by viewModel.syncSignal.collectAsStateWithLifecycle()
  val today = PersianDate.today()
  // Compares the selected key numerically with today's key. When it is true, DayDetailScreen shows
  // the past-day notice and the study and routine lists hide their add, edit and delete controls.
  val isPast = selectedDate < PersianDate.todayKey()

  // The displayed month starts at today's month and is paged separately from selectedDate, so
  // moving between months does not change the selection.
  var displayedYear by remember { mutableStateOf(today.year) }
  var displayedMonth by remember { mutableStateOf(today.month) }
  var assistAvailable by remember { mutableStateOf(false) }
  // Asks the view model once, when the screen enters composition, whether note assist is
  // available. Until the answer arrives, the assist button in the note editor stays hidden.
  LaunchedEffect(Unit) {
    assistAvailable = viewModel.isAssistAvailable()
  }

  val monthName = remember(displayedYear, displayedMonth) {
    // A month outside 1..12 gives an empty name instead of an out-of-range index into monthNames.
    if (displayedMonth in 1..12) PersianDate.monthNames[displayedMonth - 1] else ""
  }
  // rememberSaveable keeps the month picker open or closed across configuration changes. The
  // displayed month and year use plain remember.
  var showMonthList by rememberSaveable { mutableStateOf(false) }
  val daysInMonth = remember(displayedYear, displayedMonth) {
    PersianDate.daysInMonth(displayedYear, displayedMonth)
  }
  // Column of the month's first day in a week that starts on Saturday
  val firstWeekday = remember(displayedYear, displayedMonth) {
    // The Tehran time zone is used so the Gregorian weekday lines up with the Persian date. If
    // anything throws, the grid starts at column 0. Example: a 1st that falls on a Tuesday has
    // DAY_OF_WEEK 3, and 3 % 7 = 3, so three blank cells come before it. Saturday gives 7 % 7 = 0.
    try {
      val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"))
      val (year, month, day) = PersianDate.toGregorian(displayedYear, displayedMonth, 1)
      // java.util.Calendar counts months from 0, so the month from toGregorian is reduced by one
      // before set.
      calendar.set(year, month - 1, day)
      calendar.get(Calendar.DAY_OF_WEEK) % 7
    } catch (e: Exception) {
      0
    }
  }

  val selected = PersianDate.fromKey(selectedDate)
  // Recomputed only when uiState or the selected key changes. It supplies the selected day's
  // subjects, routines, exams and note to the detail panel, and its plans feed the minute budget
  // of the dialogs.
  val dayContent = remember(uiState, selectedDate) { uiState.spawnPlanLifecycle(selectedDate) }
  val subjectMinutes = dayContent.subjects.sumOf { it.targetMinutes }
  val routineMinutes = dayContent.routines.sumOf { it.targetMinutes }
  // totalMinutes is the day's planned time over subjects and routines. The 1440-minute budget in
  // the add and edit dialogs is measured against it.
  val totalMinutes = subjectMinutes + routineMinutes

  val cells = remember(firstWeekday, daysInMonth) {
    // Leading nulls are the blank cells before day 1. Example: firstWeekday 3 with 31 days gives
    // 34 cells, which chunked(7) splits into four full weeks and a last week of six.
    List<Int?>(firstWeekday.coerceIn(0, 7)) { null } + (1..daysInMonth).map { it }
  }

  // Builds an entry for each day of the displayed month, keyed by date key, holding the day's
  // markers and its birthday flag. The grid reads this map with an all-false fallback.
  val dayMarkers = remember(
    uiState.plans,
    uiState.notes,
    uiState.exams,
    uiState.routines,
    uiState.birthDate,
    displayedYear,
    displayedMonth,
  ) {
    buildMap(daysInMonth) {
      for (day in 1..daysInMonth) {
        val key = PersianDate.toKey(displayedYear, displayedMonth, day)
        val state = uiState
        val plans = state.getPlansForDate(key)
        val hasNote = state.notes.any { it.date == key }
        // Each exam's dueDate goes through fromKey and back through toKey before the comparison,
        // so only its year, month and day decide whether it matches this day.
        val hasExam = state.exams.any { exam ->
          val date = PersianDate.fromKey(exam.dueDate)
          PersianDate.toKey(date.year, date.month, date.day) == key
        }
        val activeRoutineIds = state.routines.filter { it.isActive }.map { it.id }.toSet()
        val hasSubject = plans.any { it.subjectId != null }
        // A routine plan marks the day only if its routine is active. A subject plan marks it
        // whenever subjectId is set.
        val hasRoutine = plans.any { plan -> plan.routineId?.let { it in activeRoutineIds } == true }
        put(key, DayMarkers(hasSubject, hasRoutine, hasExam, hasNote) to state.isBirthdayOn(key))
      }
    }
  }

  // Dialog flags and targets. Each dialog below shows while its value is true or non-null, and it
  // clears that value on dismiss or confirm.
  var showAddSubject by remember { mutableStateOf(false) }
  var showAddRoutine by remember { mutableStateOf(false) }
  var editingPlan by remember { mutableStateOf<DayPlanWithDetails?>(null) }
  var showExamDialog by remember { mutableStateOf(false) }
  var editingExam by remember { mutableStateOf<AcademicTask?>(null) }
  var deletingPlan by remember { mutableStateOf<DayPlanWithDetails?>(null) }
  var deletingExamId by remember { mutableStateOf<Long?>(null) }
  var confirmDeleteNote by remember { mutableStateOf(false) }

  Scaffold { padding ->
    Column(
      modifier = Modifier
        .fillMaxSize()
        .padding(padding)
        .verticalScroll(rememberScrollState()),
    ) {
      // The month is kept in 1..12: stepping back from 1 wraps to 12 of the year before, and forward
      // from 12 to 1 of the year after. The "previous" button carries the right-pointing arrow and
      // the "next" one the left-pointing; auto-mirrored icons flip right-to-left.
      Row(verticalAlignment = Alignment.CenterVertically) {
        FilledIconButton(
          onClick = {
            if (displayedMonth == 1) {
              displayedMonth = 12
              displayedYear -= 1
            } else {
              displayedMonth -= 1
            }
          },
          modifier = Modifier.size(40.dp),
          colors = IconButtonDefaults.filledIconButtonColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
          ),
        ) {
          Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
        }
        // Tapping the month title toggles the month picker below it.
        Text(
          text = "$monthName $displayedYear",
          modifier = Modifier
            .weight(1f)
            .fillMaxWidth()
            .clickable { showMonthList = !showMonthList }
            .padding(16.dp),
          fontWeight = FontWeight.Bold,
          style = MaterialTheme.typography.titleMedium,
        )
        FilledIconButton(
          onClick = {
            if (displayedMonth == 12) {
              displayedMonth = 1
              displayedYear += 1
            } else {
              displayedMonth += 1
            }
          },
          modifier = Modifier.size(40.dp),
          colors = IconButtonDefaults.filledIconButtonColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
          ),
        ) {
          Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null)
        }
      }
      if (showMonthList) {
        // Twelve names are laid out in rows of three, and the tapped cell's month is row * 3 +
        // column + 1. For example, row 2, column 1 gives month 8. The displayed year is left
        // unchanged.
        PersianDate.monthNames.toList().chunked(3).forEachIndexed { row, names ->
          Row(modifier = Modifier.fillMaxWidth()) {
            names.forEachIndexed { column, name ->
              TextButton(
                onClick = {
                  displayedMonth = row * 3 + column + 1
                  showMonthList = false
                },
                modifier = Modifier.weight(1f),
              ) {
                Text(text = name)
              }
            }
          }
        }
      }
      // Each chunk of seven cells is one week row. Only the last chunk can be shorter than seven.
      cells.chunked(7).forEach { week ->
        Row(
          modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        ) {
          week.forEach { day ->
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
              if (day != null) {
                val key = PersianDate.toKey(displayedYear, displayedMonth, day)
                // Days missing from dayMarkers get no dots and no heart.
                val (markers, isBirthday) = dayMarkers[key] ?: (DayMarkers(false, false, false, false) to false)
                // customLabel is always blank here, so each cell's spoken description starts with
                // its day number.
                EventRow(
                  day = day,
                  isToday = today.year == displayedYear && today.month == displayedMonth && today.day == day,
                  isSelected = selected.year == displayedYear && selected.month == displayedMonth && selected.day == day,
                  markers = markers,
                  isBirthday = isBirthday,
                  customLabel = "",
                  onClick = { viewModel.selectDate(key) },
                )
              }
            }
          }
          // Pads a short last week with weighted spacers so its cells line up with the full rows
          // above. In the six-cell example above, this adds one spacer.
          repeat(7 - week.size) { Spacer(modifier = Modifier.weight(1f)) }
        }
      }
      // The detail panel keeps no data of its own. Its callbacks only set the dialog state above
      // or call the view model directly.
      DayDetailScreen(
        state = uiState,
        dateKey = selectedDate,
        content = dayContent,
        isPast = isPast,
        onAddSubject = { showAddSubject = true },
        onAddRoutine = { showAddRoutine = true },
        onEditPlan = { editingPlan = it },
        onDeletePlan = { deletingPlan = it },
        onSaveNote = { viewModel.saveNote(selectedDate, it) },
        onDeleteNote = { confirmDeleteNote = true },
        assistEnabled = assistAvailable,
        onAssist = { text, onResult -> viewModel.improveNote(text, onResult) },
        transcribe = { viewModel.geminiRepository.transcribeAudio(it, "audio/mp4") },
        onAddExam = {
          editingExam = null
          showExamDialog = true
        },
        onEditExam = {
          editingExam = it
          showExamDialog = true
        },
        onDeleteExam = { deletingExamId = it.id },
        onToggleExam = { viewModel.toggleExamDone(it) },
      )
    }
  }

  // Ids already planned on the selected day are left out of the add options, so these dialogs add
  // each subject or routine at most once per day.
  val usedSubjectIds = dayContent.subjects.mapNotNull { it.subject?.id }.toSet()
  val usedRoutineIds = dayContent.routines.mapNotNull { it.routine?.id }.toSet()

  if (showAddSubject) {
    val options = uiState.subjects
      .filter { it.id !in usedSubjectIds }
      .map { TimeSlotUi(it.id, it.name, it.color) }
    // remainingMinutes can be zero or negative once the day is full. The range 1..remainingMinutes
    // is then empty, and AddItemSection keeps its confirm button disabled.
    AddItemSection(
      title = "افزودن درس به روز",
      options = options,
      remainingMinutes = 1440 - totalMinutes,
      onDismiss = { showAddSubject = false },
      onConfirm = { option, minutes ->
        viewModel.addSubjectToDay(context, selectedDate, option.id, minutes)
        showAddSubject = false
      },
      onCreateNew = {
        showAddSubject = false
        onOpenManager("subject")
      },
    )
  }

  if (showAddRoutine) {
    // Only active routines are offered, which matches the grid markers that ignore inactive
    // routines.
    val options = uiState.routines
      .filter { it.isActive }
      .filter { it.id !in usedRoutineIds }
      .map { TimeSlotUi(it.id, it.title, it.color) }
    AddItemSection(
      title = "افزودن روتین به روز",
      options = options,
      remainingMinutes = 1440 - totalMinutes,
      onDismiss = { showAddRoutine = false },
      onConfirm = { option, minutes ->
        viewModel.addRoutineToDay(context, selectedDate, option.id, minutes)
        showAddRoutine = false
      },
      onCreateNew = {
        showAddRoutine = false
        onOpenManager("routine")
      },
    )
  }

  // The edited plan is looked up again by planId in the current uiState. The update call therefore
  // gets the stored plan, and the dialog closes itself if that plan is gone.
  editingPlan?.let { plan ->
    val dayPlan = uiState.plans.firstOrNull { it.id == plan.planId }
    if (dayPlan != null) {
      val subtitle = plan.subject?.name ?: plan.routine?.title ?: ""
      val color = plan.subject?.color ?: plan.routine?.color ?: 0xFF5B9BD5
      // The cap leaves this plan's own minutes out of the total. Example: a total of 600 with this
      // plan at 120 gives 1440 - (600 - 120) = 960. coerceIn keeps the cap within 0..1440.
      EditMinutesDialog(
        title = plan.title,
        subtitle = subtitle,
        color = color,
        currentMinutes = plan.targetMinutes,
        maxMinutes = (1440 - (totalMinutes - plan.targetMinutes)).coerceIn(0, 1440),
        onDismiss = { editingPlan = null },
        onConfirm = { minutes ->
          viewModel.updatePlanMinutes(context, dayPlan, minutes)
          editingPlan = null
        },
      )
    } else {
      // The plan no longer exists, so the dialog closes itself
      LaunchedEffect(Unit) {
        editingPlan = null
      }
    }
  }

  // The confirm button gives long-press haptic feedback, deletes the plan and then closes the
  // dialog. The exam and note delete dialogs below follow the same order.
  deletingPlan?.let { plan ->
    AlertDialog(
      onDismissRequest = { deletingPlan = null },
      confirmButton = {
        TextButton(onClick = {
          haptic.performHapticFeedback(HapticFeedbackType.LongPress)
          viewModel.deletePlan(plan)
          deletingPlan = null
        }) {
          Text(text = "حذف")
        }
      },
      dismissButton = {
        TextButton(onClick = { deletingPlan = null }) {
          Text(text = "انصراف")
        }
      },
      title = { Text(text = "حذف از برنامه") },
      text = { Text(text = plan.title) },
    )
  }

  // Only the exam's id is held, so the title is read from the current exams list. If the exam is
  // gone, the text is empty, but deleteExam still receives the id.
  deletingExamId?.let { examId ->
    val exam = uiState.exams.firstOrNull { it.id == examId }
    val examTitle = exam?.title
    AlertDialog(
      onDismissRequest = { deletingExamId = null },
      confirmButton = {
        TextButton(onClick = {
          haptic.performHapticFeedback(HapticFeedbackType.LongPress)
          viewModel.deleteExam(examId)
          deletingExamId = null
        }) {
          Text(text = "حذف")
        }
      },
      dismissButton = {
        TextButton(onClick = { deletingExamId = null }) {
          Text(text = "انصراف")
        }
      },
      title = { Text(text = "حذف امتحان") },
      text = { Text(text = examTitle ?: "") },
    )
  }

  // Opened by the note's delete icon and also by saving a blank note in NotesSection, so both
  // paths ask for confirmation before deleteNote runs.
  if (confirmDeleteNote) {
    AlertDialog(
      onDismissRequest = { confirmDeleteNote = false },
      confirmButton = {
        TextButton(onClick = {
          haptic.performHapticFeedback(HapticFeedbackType.LongPress)
          viewModel.deleteNote(selectedDate)
          confirmDeleteNote = false
        }) {
          Text(text = "حذف")
        }
      },
      dismissButton = {
        TextButton(onClick = { confirmDeleteNote = false }) {
          Text(text = "انصراف")
        }
      },
      title = { Text(text = "حذف یادداشت") },
      text = { Text(text = "یادداشت این روز حذف شود؟") },
    )
  }

  // A null editingExam means the save adds a new exam; otherwise it updates that exam. Both exits
  // clear editingExam, so the next opening is an add unless onEditExam sets it again.
  if (showExamDialog) {
    ExamDialog(
      exam = editingExam,
      dateKey = selectedDate,
      onDismiss = {
        showExamDialog = false
        editingExam = null
      },
      onSave = { title, kind, date, time ->
        val exam = editingExam
        if (exam == null) {
          viewModel.addExam(title, kind, date, time)
        } else {
          viewModel.updateExam(exam, title, kind, date, time)
        }
        showExamDialog = false
        editingExam = null
      },
    )
  }
}

/**
 * Shows the day header, a notice on past days, and four tabs whose order matches the label list: 0
 * LessonList, 1 RoutineList, 2 ExamList, 3 NotesSection. It keeps only the tab index. All data
 * comes in through content, and every change goes out through the callbacks.
 */
@Composable
fun DayDetailScreen(
  state: CalendarUiState,
  dateKey: Long,
  content: DayContent,
  isPast: Boolean,
  onAddSubject: () -> Unit,
  onAddRoutine: () -> Unit,
  onEditPlan: (DayPlanWithDetails) -> Unit,
  onDeletePlan: (DayPlanWithDetails) -> Unit,
  onSaveNote: (String) -> Unit,
  onDeleteNote: () -> Unit,
  assistEnabled: Boolean,
  onAssist: (String, (String) -> Unit) -> Unit,
  transcribe: (suspend (String) -> ChatResult)? = null,
  onAddExam: () -> Unit,
  onEditExam: (AcademicTask) -> Unit,
  onDeleteExam: (AcademicTask) -> Unit,
  onToggleExam: (AcademicTask) -> Unit,
) {
  val context = LocalContext.current
  val date = PersianDate.fromKey(dateKey)
  // This remember has no key, so the chosen tab stays the same when another date is selected.
  var selectedTab by remember { mutableIntStateOf(0) }

  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(horizontal = 16.dp, vertical = 4.dp),
    verticalArrangement = Arrangement.spacedBy(8.dp),
  ) {
    // isEmpty is true only when the day has no subjects, routines, exams and no note. PlanHeader
    // then shows its hint to add something.
    PlanHeader(
      day = date.day,
      monthName = date.monthName(),
      isEmpty = content.subjects.isEmpty() && content.routines.isEmpty() && content.note == null && content.exams.isEmpty(),
    )
    // Past days only get this notice here. The actual locking comes from passing isPast to the
    // study and routine lists. ExamList and NotesSection take no isPast and stay editable.
    if (isPast) {
      Row(
        modifier = Modifier
          .clip(CircleShape)
          .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.55f))
          .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Icon(
          imageVector = Icons.Filled.Lock,
          contentDescription = null,
          modifier = Modifier.size(13.dp),
          tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
          text = "روز گذشته — دروس و روتین\u200cها فقط قابل مشاهده\u200cاند",
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.labelSmall,
        )
      }
    }
    TabRow(
      selectedTabIndex = selectedTab,
      containerColor = MaterialTheme.colorScheme.surface,
      contentColor = MaterialTheme.colorScheme.primary,
    ) {
      listOf("مطالعه", "روتین", "امتحان", "یادداشت").forEachIndexed { index, label ->
        Tab(
          selected = selectedTab == index,
          onClick = { selectedTab = index },
          text = { Text(text = label) },
        )
      }
    }
    Box(modifier = Modifier.fillMaxWidth()) {
      when (selectedTab) {
        0 -> LessonList(
          dayContent = content,
          isPast = isPast,
          onAddClick = onAddSubject,
          onEdit = onEditPlan,
          onDelete = onDeletePlan,
        )
        1 -> RoutineList(
          dayContent = content,
          isPast = isPast,
          onAddClick = onAddRoutine,
          onEdit = onEditPlan,
          onDelete = onDeletePlan,
        )
        2 -> ExamList(
          dayContent = content,
          onAddClick = onAddExam,
          onEdit = onEditExam,
          onDelete = onDeleteExam,
          onToggle = onToggleExam,
        )
        3 -> NotesSection(
          day = content,
          onSave = onSaveNote,
          onDelete = onDeleteNote,
          assistEnabled = assistEnabled,
          onAssist = onAssist,
          transcribe = transcribe,
        )
      }
    }
  }
}

/**
 * Shows the day title and one hint line chosen by isEmpty. The hint is cut with an ellipsis after
 * two lines.
 */
@Composable
fun PlanHeader(
  day: Int,
  monthName: String,
  isEmpty: Boolean,
) {
  val colors = MaterialTheme.colorScheme
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(top = 6.dp, bottom = 2.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Box(
      modifier = Modifier
        .size(34.dp)
        .clip(RoundedCornerShape(11.dp))
        .background(colors.primary.copy(alpha = 0.1f)),
      contentAlignment = Alignment.Center,
    ) {
      Icon(
        imageVector = Icons.Filled.EventNote,
        contentDescription = null,
        modifier = Modifier.size(19.dp),
        tint = colors.primary,
      )
    }
    Spacer(modifier = Modifier.width(10.dp))
    Column(modifier = Modifier.weight(1f)) {
      Text(
        text = "برنامه\u0654 $day $monthName",
        color = colors.onSurface,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleSmall,
      )
      Spacer(modifier = Modifier.height(1.dp))
      Text(
        text = if (isEmpty) "اینجا برای این روز درس، روتین، یادداشت یا امتحان اضافه کن" else "برای تاریخ دیگری، از تقویم\u0650 بالا روز را انتخاب کن",
        color = colors.onSurfaceVariant,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = MaterialTheme.typography.labelSmall,
      )
    }
  }
}

/**
 * A 4dp dot. On a selected cell it uses onPrimary instead of its type color, so it stays visible
 * on the primary gradient behind it.
 */
@Composable
fun MarkerDot(
  color: Color,
  isSelected: Boolean,
) {
  Box(
    modifier = Modifier
      .size(4.dp)
      .clip(CircleShape)
      .background(if (isSelected) MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.8f) else color),
  )
}

/**
 * A card for one planned subject or routine: color dot, title, optional subtitle, minutes, and
 * edit and delete icons that are left out when isPast is true.
 */
@Composable
fun LabeledItem(
  title: String,
  subtitle: String,
  color: Color,
  minutes: Int,
  isPast: Boolean,
  onEdit: () -> Unit,
  onDelete: () -> Unit,
) {
  val colors = MaterialTheme.colorScheme
  Card(
    modifier = Modifier.fillMaxWidth(),
    shape = RoundedCornerShape(14.dp),
    colors = CardDefaults.cardColors(containerColor = colors.surface),
    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
  ) {
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(12.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Box(
        modifier = Modifier
          .size(10.dp)
          .clip(CircleShape)
          .background(color),
      )
      Spacer(modifier = Modifier.width(10.dp))
      Column(modifier = Modifier.weight(1f)) {
        Text(
          text = title,
          color = colors.onSurface,
          fontWeight = FontWeight.Bold,
          style = MaterialTheme.typography.bodyMedium,
        )
        // A blank subtitle is skipped, so the title stands alone in the column.
        if (subtitle.isNotBlank()) {
          Text(
            text = subtitle,
            color = colors.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
          )
        }
      }
      Text(
        text = "$minutes دقیقه",
        color = color,
        style = MaterialTheme.typography.labelSmall,
      )
      if (!isPast) {
        SmallIconButton(icon = Icons.Filled.Edit, contentDescription = null, tint = colors.onSurfaceVariant, onClick = onEdit)
        SmallIconButton(icon = Icons.Filled.Delete, contentDescription = null, tint = colors.error, onClick = onDelete)
      }
    }
  }
}

/**
 * Passes the day's subject plans to ItemList with a subject-specific empty message.
 */
@Composable
fun LessonList(
  dayContent: DayContent,
  isPast: Boolean,
  onAddClick: () -> Unit,
  onEdit: (DayPlanWithDetails) -> Unit,
  onDelete: (DayPlanWithDetails) -> Unit,
) {
  ItemList(
    items = dayContent.subjects,
    emptyMessage = "درسی برای این روز برنامه\u200cریزی نشده",
    isPast = isPast,
    onAddClick = onAddClick,
    onEdit = onEdit,
    onDelete = onDelete,
  )
}

/**
 * Does for routine plans what LessonList does for subjects. Both use the same edit and delete
 * callbacks, which CalendarScreen sends to the same dialogs.
 */
@Composable
fun RoutineList(
  dayContent: DayContent,
  isPast: Boolean,
  onAddClick: () -> Unit,
  onEdit: (DayPlanWithDetails) -> Unit,
  onDelete: (DayPlanWithDetails) -> Unit,
) {
  ItemList(
    items = dayContent.routines,
    emptyMessage = "روتینی برای این روز برنامه\u200cریزی نشده",
    isPast = isPast,
    onAddClick = onAddClick,
    onEdit = onEdit,
    onDelete = onDelete,
  )
}

/**
 * With no exams, EmptyState offers the add action. Otherwise an add button in the exam color comes
 * before the cards.
 */
@Composable
fun ExamList(
  dayContent: DayContent,
  onAddClick: () -> Unit,
  onEdit: (AcademicTask) -> Unit,
  onDelete: (AcademicTask) -> Unit,
  onToggle: (AcademicTask) -> Unit,
) {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(top = 12.dp),
    verticalArrangement = Arrangement.spacedBy(8.dp),
  ) {
    val exams = dayContent.exams
    if (exams.isEmpty()) {
      EmptyState(
        message = "امتحانی برای این روز برنامه\u200cریزی نشده",
        onAction = onAddClick,
      )
    } else {
      ActionButton(onClick = onAddClick, text = "افزودن امتحان", color = typeColors["exam"]!!)
      // Open exams come before done ones, because false sorts before true. Within each group,
      // exams are ordered by dueDate ascending.
      exams.sortedWith(compareBy<AcademicTask> { it.isDone }.thenBy { it.dueDate }).forEach { exam ->
        ExamCard(
          exam = exam,
          onEdit = { onEdit(exam) },
          onDelete = { onDelete(exam) },
          onToggle = { onToggle(exam) },
        )
      }
    }
  }
}

/**
 * A done exam gets a faded container, a fainter border and a struck-through title. The checkbox
 * keeps no state of its own: it calls onToggle and shows exam.isDone as given.
 */
@Composable
fun ExamCard(
  exam: AcademicTask,
  onEdit: () -> Unit,
  onDelete: () -> Unit,
  onToggle: () -> Unit,
) {
  val colors = MaterialTheme.colorScheme
  val examColor = typeColors["exam"]!!
  Card(
    modifier = Modifier.fillMaxWidth(),
    shape = RoundedCornerShape(16.dp),
    colors = CardDefaults.cardColors(
      containerColor = if (exam.isDone) colors.surfaceVariant.copy(alpha = 0.35f) else colors.surface,
    ),
    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    border = BorderStroke(
      1.dp,
      if (exam.isDone) colors.outlineVariant.copy(alpha = 0.25f) else colors.outlineVariant.copy(alpha = 0.45f),
    ),
  ) {
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(12.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Checkbox(
        checked = exam.isDone,
        onCheckedChange = { onToggle() },
        colors = CheckboxDefaults.colors(checkedColor = examColor),
      )
      Text(
        text = exam.title,
        modifier = Modifier.weight(1f),
        color = if (exam.isDone) colors.onSurfaceVariant else colors.onSurface,
        textDecoration = if (exam.isDone) TextDecoration.LineThrough else null,
        style = MaterialTheme.typography.bodyMedium,
      )
      SmallIconButton(icon = Icons.Filled.Edit, contentDescription = null, tint = colors.onSurfaceVariant, onClick = onEdit)
      SmallIconButton(icon = Icons.Filled.Delete, contentDescription = null, tint = colors.error, onClick = onDelete)
    }
  }
}

/**
 * Edits an exam's title, kind, start time, day and month. The year always comes from the base
 * date, which is the exam's own due date when editing or the selected day when adding.
 */
@Composable
fun ExamDialog(
  exam: AcademicTask?,
  dateKey: Long,
  onDismiss: () -> Unit,
  onSave: (String, EventKind, Long, Int?) -> Unit,
) {
  // The text states use rememberSaveable so typed input survives configuration changes. kind and
  // error use plain remember.
  val title = rememberSaveable { mutableStateOf(exam?.title ?: "") }
  val kind = remember { mutableStateOf(exam?.type ?: EventKind.EXAM) }
  // The start time as hour and minute (AssessmentSection's two time fields); none when the hour is empty.
  val hour = rememberSaveable { mutableStateOf(exam?.examTimeMinutes?.let { (it / 60).toString() } ?: "") }
  val minute = rememberSaveable { mutableStateOf(exam?.examTimeMinutes?.let { (it % 60).toString() } ?: "") }
  // Both fields start empty when adding. A blank day or month falls back to the base date when
  // saving.
  var dayText by rememberSaveable { mutableStateOf(exam?.let { PersianDate.fromKey(it.dueDate).day.toString() } ?: "") }
  var monthText by rememberSaveable { mutableStateOf(exam?.let { PersianDate.fromKey(it.dueDate).month.toString() } ?: "") }
  var error by remember { mutableStateOf<String?>(null) }
  val examColor = typeColors["exam"]!!

  AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = {
      Column(horizontalAlignment = Alignment.End) {
        error?.let {
          Text(
            text = it,
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.labelSmall,
          )
        }
        // Parses after toEnglishDigits. The checks run in order, and the first failure sets error:
        // blank title, then month in 1..12 and day within daysInMonth for the base year, then the
        // time, but only when an hour was given. Example: hour 9 with a blank minute gives m = 0
        // and a start of 9 * 60 + 0 = 540. A blank hour saves no time, even if a minute was typed.
        TextButton(onClick = {
          val base = PersianDate.fromKey(exam?.dueDate ?: dateKey)
          val month = monthText.toEnglishDigits().toIntOrNull() ?: base.month
          val day = dayText.toEnglishDigits().toIntOrNull() ?: base.day
          val h = hour.value.toEnglishDigits().toIntOrNull()
          val m = minute.value.toEnglishDigits().toIntOrNull() ?: 0
          when {
            title.value.isBlank() -> error = "عنوان را وارد کن"
            month !in 1..12 || day !in 1..PersianDate.daysInMonth(base.year, month) -> error = "تاریخ نامعتبر است"
            h != null && (h !in 0..23 || m !in 0..59) -> error = "زمان نامعتبر است"
            else -> onSave(title.value.trim(), kind.value, PersianDate.toKey(base.year, month, day), h?.let { it * 60 + m })
          }
        }) {
          Text(text = "ذخیره")
        }
      }
    },
    dismissButton = {
      TextButton(onClick = onDismiss) {
        Text(text = "انصراف")
      }
    },
    title = { Text(text = if (exam == null) "افزودن امتحان" else "ویرایش امتحان") },
    text = {
      Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Passes the MutableState holders themselves rather than their values, so the holders the
        // save button reads are the same ones given to AssessmentSection.
        AssessmentSection(examColor, title, kind, hour, minute)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
          OutlinedTextField(
            value = dayText,
            onValueChange = { dayText = it },
            modifier = Modifier.weight(1f),
            label = { Text(text = "روز") },
            singleLine = true,
          )
          OutlinedTextField(
            value = monthText,
            onValueChange = { monthText = it },
            modifier = Modifier.weight(1f),
            label = { Text(text = "ماه") },
            singleLine = true,
          )
        }
      }
    },
  )
}

/**
 * Shows the day's note or an empty state and opens NoteEditorDialog. A note with blank content
 * counts as no note. draftText seeds the editor: empty for a new note, the current text for an
 * edit.
 */
@Composable
fun NotesSection(
  day: DayContent,
  onSave: (String) -> Unit,
  onDelete: () -> Unit,
  assistEnabled: Boolean,
  onAssist: (String, (String) -> Unit) -> Unit,
  transcribe: (suspend (String) -> ChatResult)? = null,
) {
  val existing = day.note?.content?.takeIf { it.isNotBlank() }
  var editing by remember { mutableStateOf(false) }
  var draftText by remember { mutableStateOf("") }

  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(top = 12.dp),
    verticalArrangement = Arrangement.spacedBy(8.dp),
  ) {
    if (existing == null) {
      EmptyState(
        message = "برای این روز یادداشتی ثبت نشده",
        onAction = {
          draftText = ""
          editing = true
        },
      )
    } else {
      NoteCard(
        content = existing,
        onEdit = {
          draftText = existing
          editing = true
        },
        onDelete = onDelete,
      )
    }
  }

  // Saving blank text calls onDelete instead of onSave. Any other text is trimmed before it is
  // saved.
  if (editing) {
    NoteEditorDialog(
      initialText = draftText,
      assistEnabled = assistEnabled,
      onAssist = onAssist,
      transcribe = transcribe,
      onDismiss = { editing = false },
      onSave = { text ->
        if (text.isBlank()) onDelete() else onSave(text.trim())
        editing = false
      },
    )
  }
}

/**
 * Shows the note text with edit and delete icons aligned to the end.
 */
@Composable
fun NoteCard(
  content: String,
  onEdit: () -> Unit,
  onDelete: () -> Unit,
) {
  val colors = MaterialTheme.colorScheme
  Card(
    modifier = Modifier.fillMaxWidth(),
    shape = RoundedCornerShape(16.dp),
    colors = CardDefaults.cardColors(containerColor = colors.surfaceVariant.copy(alpha = 0.35f)),
    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
  ) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp),
    ) {
      Text(
        text = content,
        color = colors.onSurface,
        style = MaterialTheme.typography.bodyMedium,
      )
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
      ) {
        SmallIconButton(icon = Icons.Filled.Edit, contentDescription = null, tint = colors.onSurfaceVariant, onClick = onEdit)
        SmallIconButton(icon = Icons.Filled.Delete, contentDescription = null, tint = colors.error, onClick = onDelete)
      }
    }
  }
}

/**
 * While an assist request runs, isWorking disables saving, blocks dismissal and disables the
 * assist button. It is cleared only when onAssist calls its result callback, which also replaces
 * the whole text with the result.
 */
@Composable
fun NoteEditorDialog(
  initialText: String,
  assistEnabled: Boolean,
  onAssist: (String, (String) -> Unit) -> Unit,
  transcribe: (suspend (String) -> ChatResult)? = null,
  onDismiss: () -> Unit,
  onSave: (String) -> Unit,
) {
  // Keyed on initialText, so a new seed from NotesSection resets the field.
  var text by remember(initialText) { mutableStateOf(initialText) }
  var isWorking by remember { mutableStateOf(false) }
  val noteColor = typeColors["note"]!!

  AlertDialog(
    onDismissRequest = { if (!isWorking) onDismiss() },
    confirmButton = {
      TextButton(onClick = { onSave(text) }, enabled = !isWorking) {
        Text(text = "ذخیره", color = noteColor)
      }
    },
    dismissButton = {
      TextButton(onClick = { if (!isWorking) onDismiss() }) {
        Text(text = "انصراف")
      }
    },
    title = { Text(text = "یادداشت") },
    text = {
      Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(
          value = text,
          onValueChange = { text = it },
          modifier = Modifier.fillMaxWidth(),
          minLines = 4,
        )
        // Dictated text is added at the end of the note.
        transcribe?.let { VoiceDictationButton(it) { spoken -> text = "$text $spoken".trim() } }
        // The assist button is enabled only when the text is not blank and no request is running.
        if (assistEnabled) {
          TextButton(
            onClick = {
              isWorking = true
              onAssist(text) { result ->
                text = result
                isWorking = false
              }
            },
            enabled = !isWorking && text.isNotBlank(),
          ) {
            Text(text = "✨", color = noteColor)
          }
        }
      }
    },
  )
}

/**
 * The shared list for subject and routine plans. When it is empty, EmptyState hides its add button
 * on past days. Otherwise the add button is left out on past days and each plan becomes a
 * LabeledItem.
 */
@Composable
fun ItemList(
  items: List<DayPlanWithDetails>,
  emptyMessage: String,
  isPast: Boolean,
  onAddClick: () -> Unit,
  onEdit: (DayPlanWithDetails) -> Unit,
  onDelete: (DayPlanWithDetails) -> Unit,
) {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(top = 12.dp),
    verticalArrangement = Arrangement.spacedBy(8.dp),
  ) {
    if (items.isEmpty()) {
      EmptyState(
        message = emptyMessage,
        onAction = onAddClick,
        showAction = !isPast,
      )
    } else {
      if (!isPast) {
        ActionButton(onClick = onAddClick, text = "افزودن", color = MaterialTheme.colorScheme.primary)
      }
      items.forEach { plan ->
        val subject = plan.subject
        val routine = plan.routine
        // Subtitle and color prefer the subject, then the routine, then a fixed fallback color.
        // CalendarScreen uses the same order for EditMinutesDialog.
        LabeledItem(
          title = plan.title,
          subtitle = subject?.name ?: routine?.title ?: "",
          color = Color(subject?.color ?: routine?.color ?: 0xFF5B9BD5),
          minutes = plan.targetMinutes,
          isPast = isPast,
          onEdit = { onEdit(plan) },
          onDelete = { onDelete(plan) },
        )
      }
    }
  }
}

/**
 * Shows a centered message, with an add button unless showAction is false. Only ItemList turns the
 * button off.
 */
@Composable
fun EmptyState(
  message: String,
  onAction: () -> Unit,
  showAction: Boolean = true,
) {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(top = 16.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Text(text = "📭", fontSize = 36.sp)
    Spacer(modifier = Modifier.height(8.dp))
    Text(
      text = message,
      modifier = Modifier.padding(horizontal = 16.dp),
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.bodyMedium,
    )
    if (showAction) {
      Spacer(modifier = Modifier.height(12.dp))
      Button(onClick = onAction, shape = RoundedCornerShape(12.dp)) {
        Text(text = "افزودن")
      }
    }
  }
}

/**
 * One grid cell. Selection takes precedence over today: a selected cell gets the gradient fill,
 * and otherwise today gets a 2dp ring.
 */
@Composable
fun EventRow(
  day: Int,
  isToday: Boolean,
  isSelected: Boolean,
  markers: DayMarkers,
  isBirthday: Boolean,
  customLabel: String,
  onClick: () -> Unit,
) {
  // The spoken description for accessibility: the label or day number, then today, birthday and
  // each marker in a fixed order, with an Arabic comma before each part.
  val description = buildString {
    append(if (customLabel.isBlank()) day.toString() else customLabel)
    if (isToday) append("، امروز")
    if (isBirthday) append("، تولد")
    if (markers.exam) append("، امتحان")
    if (markers.subject) append("، مطالعه")
    if (markers.routine) append("، روتین")
    if (markers.note) append("، یادداشت")
  }
  val colors = MaterialTheme.colorScheme

  // The clip comes before clickable, so the press feedback is bounded by the 42dp circle.
  Box(
    modifier = Modifier
      .size(42.dp)
      .clip(CircleShape)
      .semantics { contentDescription = description }
      .clickable(onClick = onClick)
      .then(
        if (isSelected) {
          Modifier.background(Brush.linearGradient(listOf(colors.primary, colors.primary.copy(alpha = 0.75f))))
        } else if (isToday) {
          Modifier.border(2.dp, colors.primary, CircleShape)
        } else {
          Modifier
        },
      ),
    contentAlignment = Alignment.Center,
  ) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
      // The number is bold for today or for the selected day, and its color follows the same
      // precedence as the background.
      Text(
        text = day.toString(),
        color = if (isSelected) colors.onPrimary else if (isToday) colors.primary else colors.onSurface,
        fontWeight = if (!isToday && !isSelected) FontWeight.Normal else FontWeight.Bold,
        style = MaterialTheme.typography.bodyMedium,
      )
      Row(
        modifier = Modifier.padding(top = 1.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // The birthday heart comes first, then dots in the order subject, routine, exam, note.
        if (isBirthday) HeartbeatIndicator()
        if (markers.subject) MarkerDot(color = typeColors["subject"]!!, isSelected = isSelected)
        if (markers.routine) MarkerDot(color = typeColors["routine"]!!, isSelected = isSelected)
        if (markers.exam) MarkerDot(color = typeColors["exam"]!!, isSelected = isSelected)
        if (markers.note) MarkerDot(color = typeColors["note"]!!, isSelected = isSelected)
        // Keeps the cell height when there is nothing to mark
        if (!markers.subject && !markers.routine && !markers.exam && !markers.note && !isBirthday) {
          Spacer(modifier = Modifier.height(4.dp))
        }
      }
    }
  }
}

/**
 * Changes one plan's minutes within maxMinutes. The field keeps only digits after conversion, so
 * parsing fails only when it is empty or too long for an Int.
 */
@Composable
fun EditMinutesDialog(
  title: String,
  subtitle: String,
  color: Long,
  currentMinutes: Int,
  maxMinutes: Int,
  onDismiss: () -> Unit,
  onConfirm: (Int) -> Unit,
) {
  // This remember has no key, so the text is seeded from currentMinutes only when the dialog
  // enters composition.
  var minutesText by remember { mutableStateOf(currentMinutes.toString()) }
  val minutes = minutesText.toIntOrNull()

  // Save stays disabled unless the parsed value lies in 1..maxMinutes.
  AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = {
      TextButton(
        onClick = { minutes?.let(onConfirm) },
        enabled = minutes != null && minutes in 1..maxMinutes,
      ) {
        Text(text = "ذخیره")
      }
    },
    dismissButton = {
      TextButton(onClick = onDismiss) {
        Text(text = "انصراف")
      }
    },
    title = { Text(text = "ویرایش زمان") },
    text = {
      Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = title, fontWeight = FontWeight.Bold)
        if (subtitle.isNotBlank()) {
          Text(
            text = subtitle,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
          )
        }
        OutlinedTextField(
          value = minutesText,
          onValueChange = { minutesText = it.toEnglishDigits().filter(Char::isDigit) },
          label = { Text(text = "دقیقه") },
          singleLine = true,
        )
        // An empty field is passed as 0 minutes.
        RemainingTimeText(minutes = minutes ?: 0, remainingMinutes = maxMinutes)
      }
    },
  )
}

/**
 * A 34dp circular click area around a 16dp icon. Every caller in this file passes a null
 * contentDescription.
 */
@Composable
fun SmallIconButton(
  icon: ImageVector,
  contentDescription: String?,
  tint: Color,
  onClick: () -> Unit,
) {
  Box(
    modifier = Modifier
      .size(34.dp)
      .clip(CircleShape)
      .clickable(onClick = onClick),
    contentAlignment = Alignment.Center,
  ) {
    Icon(
      imageVector = icon,
      contentDescription = contentDescription,
      modifier = Modifier.size(16.dp),
      tint = tint,
    )
  }
}

/**
 * A full-width 40dp button filled with its color at 12% alpha, with text in the full color.
 */
@Composable
fun ActionButton(
  onClick: () -> Unit,
  text: String,
  color: Color,
) {
  Button(
    onClick = onClick,
    modifier = Modifier
      .fillMaxWidth()
      .height(40.dp),
    shape = RoundedCornerShape(12.dp),
    colors = ButtonDefaults.buttonColors(
      containerColor = color.copy(alpha = 0.12f),
      contentColor = color,
    ),
  ) {
    Text(text = text)
  }
}

/**
 * The first matching case wins: over 1440, over the remaining budget, budget used up, or else the
 * count left. The color is neutral only when minutes lies in 1..remainingMinutes. Example: with
 * 300 left, 400 gives the over-budget message in the error color, and 0 shows the count left, also
 * in the error color.
 */
@Composable
fun RemainingTimeText(
  minutes: Int,
  remainingMinutes: Int,
) {
  val remainingText = if (minutes > 1440) {
    "حداکثر ۲۴ ساعت (۱۴۴۰ دقیقه) مجاز است"
  } else if (minutes > remainingMinutes) {
    "با این مقدار، مجموع امروز از ۲۴ ساعت بیشتر می\u200cشود"
  } else if (remainingMinutes <= 0) {
    "فضای خالی امروز پر شده است"
  } else {
    "باقی\u200cمانده\u0654 امروز: $remainingMinutes دقیقه"
  }

  Text(
    text = remainingText,
    color = if (minutes in 1..remainingMinutes) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.error,
    style = MaterialTheme.typography.labelSmall,
  )
}

/**
 * A selectable option. When selected, it gets a 2dp border and a 12% tint in its own color, plus
 * 2dp elevation.
 */
@Composable
fun ScheduleItemCard(
  item: TimeSlotUi,
  isSelected: Boolean,
  onClick: () -> Unit,
  modifier: Modifier,
) {
  val itemColor = Color(item.color)
  Card(
    modifier = modifier
      .clip(RoundedCornerShape(16.dp))
      .clickable(onClick = onClick)
      .then(if (isSelected) Modifier.border(2.dp, itemColor, RoundedCornerShape(16.dp)) else Modifier),
    shape = RoundedCornerShape(16.dp),
    colors = CardDefaults.cardColors(
      containerColor = if (isSelected) itemColor.copy(alpha = 0.12f) else MaterialTheme.colorScheme.surface,
    ),
    elevation = CardDefaults.cardElevation(defaultElevation = if (isSelected) 2.dp else 0.dp),
  ) {
    Row(
      modifier = Modifier.padding(16.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Box(
        modifier = Modifier
          .size(12.dp)
          .clip(CircleShape)
          .background(itemColor),
      )
      Spacer(modifier = Modifier.width(12.dp))
      Text(text = item.name, fontWeight = FontWeight.Bold)
    }
  }
}

/**
 * Lets the user pick one option and a minute count within remainingMinutes. With no options it
 * shows only a button that calls onCreateNew, which CalendarScreen uses to close the dialog and
 * open the manager for that type.
 */
@Composable
fun AddItemSection(
  title: String,
  options: List<TimeSlotUi>,
  remainingMinutes: Int,
  onDismiss: () -> Unit,
  onConfirm: (TimeSlotUi, Int) -> Unit,
  onCreateNew: () -> Unit,
) {
  // minutesText is saveable and keeps the typed number across configuration changes. The chosen
  // option is held with plain remember.
  var selected by remember { mutableStateOf<TimeSlotUi?>(null) }
  var minutesText by rememberSaveable { mutableStateOf("") }
  val minutes = minutesText.toIntOrNull()

  // Confirm needs both a chosen option and a parsed minute count within 1..remainingMinutes.
  AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = {
      TextButton(
        onClick = { selected?.let { option -> minutes?.let { onConfirm(option, it) } } },
        enabled = selected != null && minutes != null && minutes in 1..remainingMinutes,
      ) {
        Text(text = "افزودن")
      }
    },
    dismissButton = {
      TextButton(onClick = onDismiss) {
        Text(text = "انصراف")
      }
    },
    title = { Text(text = title) },
    text = {
      Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (options.isEmpty()) {
          TextButton(onClick = onCreateNew) {
            Text(text = "افزودن")
          }
        } else {
          options.forEach { option ->
            ScheduleItemCard(
              item = option,
              isSelected = selected?.id == option.id,
              onClick = { selected = option },
              modifier = Modifier.fillMaxWidth(),
            )
          }
        }
        OutlinedTextField(
          value = minutesText,
          onValueChange = { minutesText = it.toEnglishDigits().filter(Char::isDigit) },
          label = { Text(text = "دقیقه") },
          singleLine = true,
        )
        RemainingTimeText(minutes = minutes ?: 0, remainingMinutes = remainingMinutes)
      }
    },
  )
}

/**
 * A pulsing heart shown on birthday cells in the grid.
 */
@Composable
fun HeartbeatIndicator() {
  val context = LocalContext.current
  // Keeps the heart still while an accessibility service with flag 0x8000 is enabled
  val reduceMotion = remember(context) {
    // Below Android R (API 30), or when the manager is unavailable or no service is enabled,
    // reduceMotion is false. It is computed once for each context.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
      if (am != null) {
        val enabled = am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
        if (enabled.isNotEmpty()) {
          enabled.any { (it.flags and 0x8000) != 0 }
        } else false
      } else false
    } else false
  }

  // The scale moves from 0.85 to 1.15 in 400 ms and back again, so one full beat takes 800 ms.
  val transition = rememberInfiniteTransition(label = "heartbeat")
  val scale by transition.animateFloat(
    initialValue = 0.85f,
    targetValue = 1.15f,
    animationSpec = infiniteRepeatable(
      animation = tween(durationMillis = 400, easing = LinearEasing),
      repeatMode = RepeatMode.Reverse,
    ),
    label = "heartScale",
  )

  // With reduceMotion, the heart stays at scale 1.
  val appliedScale = if (reduceMotion) 1.0f else scale
  // graphicsLayer scales only the drawing, so the 10dp box keeps its layout size and the cell does
  // not shift while the heart pulses.
  Box(
    modifier = Modifier
      .size(10.dp)
      .graphicsLayer {
        scaleX = appliedScale
        scaleY = appliedScale
      },
    contentAlignment = Alignment.Center,
  ) {
    Text(
      text = "❤",
      color = Color(0xFFE53935),
      fontSize = 8.sp,
    )
  }
}
