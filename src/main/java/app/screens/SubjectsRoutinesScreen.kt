/*
 * Shows a two-tab screen listing subjects and routines from a view model, with dialogs to add,
 * edit, delete and pick preset routines. The open tab lives in the view model's refreshTrigger
 * flow. Which dialog is open, and which item it edits or deletes, is kept in state remembered
 * inside SubjectsRoutinesScreen. Cards only report taps upward, and the screen turns them into
 * state changes that open EditorDialog, ConfirmDelete or PresetDialog. Those dialogs' callbacks
 * launch the view model's jobs in its viewModelScope; ItemList, ItemCard and EditorDialog serve
 * both tabs.
 */
package app.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.billing.ActivityPresets
import app.billing.RoutineTemplate
import app.presentation.jobs.SubjectRoutineJob
import app.presentation.jobs.SubjectRoutineTask
import app.presentation.jobs.WorkingResult
import app.presentation.jobs.generateSubjectNotes
import app.presentation.jobs.loadSubjectsRoutines
import app.presentation.jobs.saveGeneratedNote
import app.presentation.jobs.saveSubjectsRoutine
import app.presentation.jobs.syncRoutine
import app.presentation.jobs.toggleRoutine
import app.presentation.jobs.toggleSubject
import app.study.model.Routine
import app.study.model.Subject
import app.ui.screens.routineSaveCheck
import com.solbetro.app.R
import com.solbetro.app.presentation.viewmodel.SubjectsRoutinesViewModel
import kotlinx.coroutines.launch

// SubjectsRoutinesUiKt's lists: index 0 is what a new subject or routine starts with.
private val subjectIcons = listOf("\ud83d\udcd6", "\ud83d\udcd0", "\ud83d\udd2c", "\ud83e\uddea", "\ud83e\uddec", "\ud83d\udcbb", "\ud83c\udf0d", "\ud83d\udcdc", "\ud83d\udde3\ufe0f", "\ud83e\uddee", "\u2696\ufe0f", "\ud83c\udfdb\ufe0f", "\ud83e\ude7a", "\ud83c\udfa8", "\ud83c\udfb5", "\ud83c\udfcb\ufe0f", "\ud83c\udf93", "\ud83c\udfeb", "\ud83d\udcdd", "\ud83d\udcca", "\ud83d\udcc8", "\ud83d\udcc9", "\ud83d\udcc5", "\u23f0", "\ud83d\udca1", "\u2699\ufe0f", "\ud83d\udee0\ufe0f", "\ud83d\udd8a\ufe0f", "\ud83d\udd8c\ufe0f", "\ud83d\udd8d\ufe0f", "\ud83c\udf92", "\ud83c\udf4e")
/**
 * Offered in the routine editor's icon row, which highlights an entry only when it equals the
 * current icon string, so an edited routine whose stored icon is not in this list shows no
 * highlighted entry.
 */
private val routineIcons = listOf("\ud83d\ude34", "\ud83d\udecc", "\ud83c\udf73", "\ud83c\udf7d\ufe0f", "\ud83d\udebf", "\ud83c\udfc3", "\ud83e\uddd8", "\ud83d\udcf5", "\ud83d\udc8a", "\ud83e\uddb7", "\ud83e\uddf9", "\ud83d\uded2", "\ud83d\udc68\u200d\ud83d\udc69\u200d\ud83d\udc67", "\ud83d\udcf1", "\ud83c\udfae", "\ud83d\udcfa", "\ud83d\udeb2", "\ud83c\udfca", "\ud83d\udeb6", "\ud83c\udf7c", "\u2615", "\ud83c\udf75", "\ud83e\uddfc", "\ud83e\uddfa", "\ud83e\udeb4", "\ud83d\udc36", "\ud83d\udc31", "\ud83d\udcda", "\ud83c\udfa7", "\ud83c\udfac", "\ud83c\udfa8", "\ud83e\udde9")
/**
 * Each value goes through Color(Long), which reads it as a packed ARGB colour; subjects and
 * routines choose from this one list, and EditorDialog marks the chosen entry by equality with the
 * item's stored value.
 */
private val colorOptions = listOf(4284193749L, 4285574471L, 4294950912L, 4294929259L, 4288371126L, 4278238420L, 4293295650L, 4281257073L, 4293348412L, 4281637083L, 4294155282L, 4287513773L)

/**
 * Route subjects?tab={tab}: the subjects and routines tabs, their editors, delete confirmations
 * and the preset picker. The readable form of SubjectsRoutinesUiKt.SubjectsRoutinesScreen (its
 * decompiled Java constructs lambda classes that are not in the tree); the confirm rules are those
 * of its buttons (ViewModelAction2 kind 12, ScreenContentLambda6 kind 4), the deletes those of its
 * actions (ViewModelAction2 kinds 13 and 14), the preset result that of routineSaveCheck.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubjectsRoutinesScreen(initialTab: Int, screenViewModel: SubjectsRoutinesViewModel?) {
    // A supplied view model is used as is; only when the parameter is null does hiltViewModel
    // provide one.
    val viewModel = screenViewModel ?: hiltViewModel()
    // Supplies both lists; each new emission recomposes the screen with the current subjects and
    // routines.
    val uiState by viewModel.uiState.collectAsState()
    // Used directly as an index into the two-entry tabs list, so it must stay 0 or 1; the only
    // writes here are the tab row's indexes and an initialTab already checked against 0..1.
    val selectedTab by viewModel.refreshTrigger.collectAsState()
    // RefreshCoursesJob: only the two tab positions are published.
    LaunchedEffect(initialTab) { if (initialTab in 0..1) viewModel._refreshTrigger.value = initialTab }
    // True shows the editor for the current tab; with no selected item the editor adds a new one.
    val showEditor = remember { mutableStateOf(false) }
    // The subject being edited; null while showEditor is true means a new subject.
    val selectedCourse = remember { mutableStateOf<Subject?>(null) }
    // The routine being edited; null while showEditor is true means a new routine.
    val selectedLesson = remember { mutableStateOf<Routine?>(null) }
    // Opens PresetDialog; the tab effect below and the picker's dismiss both reset it.
    val showPresets = remember { mutableStateOf(false) }
    // Passed to PresetDialog as its busy flag, which disables its buttons and rows; it is also
    // handed to routineSaveCheck along with showPresets.
    val addingPresets = remember { mutableStateOf(false) }
    // Remembered once, so the Scaffold's snackbar host and routineSaveCheck share the same
    // instance.
    val snackbarHostState = remember { SnackbarHostState() }
    // Kept as a State object rather than delegated, because routineSaveCheck takes the State
    // itself and the preset picker reads its value.
    val syncState = viewModel.subjectsState.collectAsState()
    // Keyed on the state's value, so each change restarts routineSaveCheck and cancels the
    // previous run.
    LaunchedEffect(syncState.value) { routineSaveCheck(snackbarHostState, viewModel, syncState, addingPresets, showPresets) }
    // Non-null shows the subject delete confirmation; cancel and confirm both set it back to null.
    val courseToDelete = remember { mutableStateOf<Subject?>(null) }
    // Same as courseToDelete, for a routine.
    val lessonToDelete = remember { mutableStateOf<Routine?>(null) }
    // Picking an item to edit opens the editor.
    LaunchedEffect(selectedCourse.value, selectedLesson.value) {
        // Reacts only to a non-null selection. Closing the editor clears the selection, so picking
        // the same item again changes the key from null back to that item, and the editor reopens.
        if (selectedCourse.value != null || selectedLesson.value != null) showEditor.value = true
    }
    // Another tab closes the editor and the presets and drops the selection.
    LaunchedEffect(selectedTab) {
        // Runs on first composition as well as on every tab switch. It leaves addingPresets and
        // the two delete targets untouched.
        showEditor.value = false
        selectedCourse.value = null
        selectedLesson.value = null
        showPresets.value = false
    }
    // Read during composition because LocalHapticFeedback is a composition local; the delete
    // confirm callbacks below use this captured instance.
    val haptics = LocalHapticFeedback.current
    // Tab order matters: index 0 is the subjects list and 1 the routines list, matching the
    // selectedTab branch and editor checks below.
    val tabs = listOf("\u062f\u0631\u0648\u0633", "\u0631\u0648\u062a\u06cc\u0646\u200c\u0647\u0627")
    // The presets action appears only on tab 1. The button opens the editor without setting a
    // selection, so it adds to whichever tab is open.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(tabs[selectedTab]) },
                actions = {
                    if (selectedTab == 1) TextButton(onClick = { showPresets.value = true }) { Text("\u25a6") }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = {
            FloatingActionButton(onClick = { showEditor.value = true }) { Icon(Icons.Filled.Add, contentDescription = "+") }
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // The selected tab is held by the view model's trigger rather than in local state, so
            // tapping a tab writes there and the screen recomposes from the flow.
            TabRow(selectedTabIndex = selectedTab) {
                // forEachIndexed gives each Tab its position in tabs, and that position is the
                // value written on tap.
                tabs.forEachIndexed { index, label ->
                    Tab(selected = selectedTab == index, onClick = { viewModel._refreshTrigger.value = index }, text = { Text(label) })
                }
            }
            // Any value other than 0 falls to the routines branch.
            if (selectedTab == 0) {
                // A tap on a subject card selects it for editing, the switch launches
                // toggleSubject, and the delete icon only asks for confirmation.
                ItemList(
                    uiState.subjects, R.drawable.empty_subjects,
                    "\u0647\u0646\u0648\u0632 \u062f\u0631\u0633\u06cc \u0627\u0636\u0627\u0641\u0647 \u0646\u06a9\u0631\u062f\u0647\u200c\u0627\u06cc\u062f",
                    "\u0628\u0627 \u062f\u06a9\u0645\u0647 + \u067e\u0627\u06cc\u06cc\u0646 \u0635\u0641\u062d\u0647\u060c \u0627\u0648\u0644\u06cc\u0646 \u062f\u0631\u0633 \u062e\u0648\u062f \u0631\u0627 \u0627\u0636\u0627\u0641\u0647 \u06a9\u0646\u06cc\u062f",
                ) { subject ->
                    ItemCard(subject.icon, subject.name, subject.color, subject.isActive,
                        onClick = { selectedCourse.value = subject },
                        onToggle = { viewModel.viewModelScope.launch { toggleSubject(viewModel, subject) } },
                        onDelete = { courseToDelete.value = subject })
                }
            } else {
                // Routine cards show title where subject cards show name; toggleRoutine takes the
                // routine first, while toggleSubject takes the view model first.
                ItemList(
                    uiState.routines, R.drawable.empty_routines,
                    "\u0647\u0646\u0648\u0632 \u0631\u0648\u062a\u06cc\u0646\u06cc \u0627\u0636\u0627\u0641\u0647 \u0646\u06a9\u0631\u062f\u0647\u200c\u0627\u06cc\u062f",
                    "\u0627\u0632 \u062f\u06a9\u0645\u0647\u0654 \u25a6 \u0628\u0627\u0644\u0627\u06cc \u0635\u0641\u062d\u0647\u060c \u0631\u0648\u062a\u06cc\u0646\u200c\u0647\u0627\u06cc \u0622\u0645\u0627\u062f\u0647 (\u062e\u0648\u0627\u0628\u060c \u063a\u0630\u0627\u060c \u062f\u0648\u0634\u060c \u0648\u0631\u0632\u0634 \u0648\u2026) \u0631\u0627 \u06cc\u06a9\u200c\u062c\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f\u061b \u06cc\u0627 \u0628\u0627 \u062f\u06a9\u0645\u0647\u0654 + \u067e\u0627\u06cc\u06cc\u0646 \u0635\u0641\u062d\u0647\u060c \u0631\u0648\u062a\u06cc\u0646 \u062f\u0644\u062e\u0648\u0627\u0647 \u062e\u0648\u062f\u062a\u0627\u0646 \u0631\u0627 \u0628\u0633\u0627\u0632\u06cc\u062f",
                ) { routine ->
                    ItemCard(routine.icon, routine.title, routine.color, routine.isActive,
                        onClick = { selectedLesson.value = routine },
                        onToggle = { viewModel.viewModelScope.launch { toggleRoutine(routine, viewModel) } },
                        onDelete = { lessonToDelete.value = routine })
                }
            }
        }
    }
    // One showEditor flag serves both tabs and is paired with the tab here; a tab switch also
    // clears it through the effect above.
    if (showEditor.value && selectedTab == 0) {
        // Captured for this composition; the save callback uses it to choose between adding and
        // updating.
        val subject = selectedCourse.value
        // Clears the selection as well, which lets the selection effect above fire again on the
        // next pick.
        val close = { showEditor.value = false; selectedCourse.value = null }
        // A new subject starts from the first icon and colour. Passing null for minutes hides the
        // routine fields, so the last two save arguments are ignored.
        EditorDialog(subject?.name, subject?.icon ?: subjectIcons[0],
            subject?.color ?: colorOptions[0], subjectIcons, null, close) { name, icon, color, _, _ ->
            // SaveSubjectAction: a new subject goes to the end of the list, an edit keeps the rest.
            viewModel.viewModelScope.launch {
                // A new subject goes to saveGeneratedNote; an edit passes a copy, so the id and
                // any fields not edited here are kept.
                if (subject == null) viewModel.saveGeneratedNote(name, icon, color)
                else loadSubjectsRoutines(viewModel, subject.copy(name = name, icon = icon, color = color))
            }
            // Closes right after launching, without waiting for the save coroutine to finish.
            close()
        }
    }
    // The routine editor, open only while the routines tab is shown.
    if (showEditor.value && selectedTab == 1) {
        // Captured for this composition; null means the save adds a routine.
        val routine = selectedLesson.value
        // Also clears the routine selection, for the same reason as the subject editor's close.
        val close = { showEditor.value = false; selectedLesson.value = null }
        // The pair holds the variable flag and the minutes as text, for example false and "30" for
        // a fixed 30-minute routine, or false and "" for a new routine.
        EditorDialog(routine?.title, routine?.icon ?: routineIcons[0],
            routine?.color ?: colorOptions[0], routineIcons,
            (routine?.isVariable ?: false) to (routine?.defaultMinutes?.toString() ?: ""), close) { name, icon, color, isVariable, minutes ->
            // SaveRoomOrSubjectAction kind 1: a new routine is synced into the coming days, an
            // edit rewrites them.
            viewModel.viewModelScope.launch {
                // For a variable routine the minutes arrive as 0, because EditorDialog sends 0
                // whenever the flag is set.
                if (routine == null) viewModel.syncRoutine(name, icon, color, minutes, isVariable)
                else viewModel.saveSubjectsRoutine(routine.copy(title = name, icon = icon, color = color, isVariable = isVariable, defaultMinutes = minutes))
            }
            // As with subjects, the dialog closes before the launched save completes.
            close()
        }
    }
    // Shown while a subject is marked for deletion; it takes the subject's name as its text.
    courseToDelete.value?.let { subject ->
        ConfirmDelete("\u062d\u0630\u0641 \u062f\u0631\u0633", subject.name, { courseToDelete.value = null }) {
            // The haptic cue comes before the delete is launched.
            haptics.performHapticFeedback(HapticFeedbackType.LongPress)
            // SubjectRoutineJob is invoked with only the subject id; nothing here waits for it.
            viewModel.viewModelScope.launch { SubjectRoutineJob(viewModel, subject.id) }
            // Clearing the target removes the dialog at once, whatever the delete's outcome.
            courseToDelete.value = null
        }
    }
    // Shown while a routine is marked for deletion; it takes the routine's title as its text.
    lessonToDelete.value?.let { routine ->
        ConfirmDelete("\u062d\u0630\u0641 \u0631\u0648\u062a\u06cc\u0646", routine.title, { lessonToDelete.value = null }) {
            haptics.performHapticFeedback(HapticFeedbackType.LongPress)
            // Builds a SubjectRoutineTask from the routine and runs it in the view model's scope.
            viewModel.viewModelScope.launch { SubjectRoutineTask(routine, viewModel).run() }
            // The confirmation closes immediately, as for subjects.
            lessonToDelete.value = null
        }
    }
    // The preset picker, opened from the routines tab's top bar action.
    if (showPresets.value) {
        // Titles are trimmed, so "Sleep " and "Sleep" count as the same, which matches the trimmed
        // comparison in PresetDialog.
        val existing = uiState.routines.map { it.title.trim() }.toSet()
        // Any state that is not a WorkingResult gives null, which hides the progress line.
        val working = syncState.value as? WorkingResult
        // Dismissing resets both the busy flag and the picker's visibility.
        PresetDialog(existing, addingPresets.value, working, { addingPresets.value = false; showPresets.value = false }) { selected ->
            // LambdaDispatch kind 9: an empty selection launches no work.
            if (selected.isNotEmpty()) viewModel.viewModelScope.launch { viewModel.generateSubjectNotes(selected) }
        }
    }
}

/**
 * Both tabs share this list: a placeholder when empty, otherwise one card per item.
 */
@Composable
private fun <T> ItemList(items: List<T>, emptyImage: Int, emptyTitle: String, emptyText: String, card: @Composable (T) -> Unit) {
    // With no items, only the placeholder is drawn.
    if (items.isEmpty()) {
        Column(Modifier.fillMaxSize().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
            Image(painterResource(emptyImage), contentDescription = null, modifier = Modifier.size(120.dp))
            Text(emptyTitle, style = MaterialTheme.typography.titleMedium)
            Text(emptyText, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // Returning here keeps the LazyColumn out of composition for an empty list.
        return
    }
    // Cards are spaced 12dp apart inside 16dp of padding.
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // No key is given, so cards are tracked by position in the list.
        items(items) { card(it) }
    }
}

/**
 * One row per subject or routine, showing icon, name, active switch and delete button.
 */
@Composable
private fun ItemCard(icon: String, name: String, colorValue: Long, active: Boolean, onClick: () -> Unit, onToggle: () -> Unit, onDelete: () -> Unit) {
    // The stored Long is read as an ARGB colour, as for colorOptions.
    val color = Color(colorValue)
    val shape = RoundedCornerShape(16.dp)
    // Inactive cards are dimmed and lose their coloured border.
    val background = if (active) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f)
    // The whole card is clickable, and a tap opens the editor through onClick. Only an active card
    // gets a border, in its colour at 15% alpha.
    Card(Modifier.fillMaxWidth().clip(shape).background(background).border(1.dp, if (active) color.copy(alpha = 0.15f) else Color.Transparent, shape).clickable(onClick = onClick), shape = shape) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The icon sits in a circle filled with the item's colour at 18% alpha.
            Box(Modifier.size(40.dp).clip(CircleShape).background(color.copy(alpha = 0.18f)), contentAlignment = Alignment.Center) { Text(icon) }
            // weight(1f) gives the name all remaining width, pushing the switch and delete icon to
            // the end.
            Text(name, Modifier.weight(1f).padding(horizontal = 12.dp))
            // The switch ignores the value it is handed and calls onToggle, so its checked state
            // changes only when uiState brings back the updated item.
            Switch(checked = active, onCheckedChange = { onToggle() })
            // This only reports the tap; the caller decides whether to delete.
            IconButton(onClick = onDelete) { Icon(Icons.Filled.Delete, contentDescription = "\u062d\u0630\u0641") }
        }
    }
}

/** Name, icon and colour; for a routine (minutes != null) also the variable flag and the minutes. */
@Composable
private fun EditorDialog(
    initialName: String?, initialIcon: String, initialColor: Long, icons: List<String>, minutes: Pair<Boolean, String>?,
    onDismiss: () -> Unit, onSave: (String, String, Long, Boolean, Int) -> Unit,
) {
    // remember has no keys, so the initial values are read once. Because the dialog leaves
    // composition when closed, each opening starts from the item passed in.
    var name by remember { mutableStateOf(initialName ?: "") }
    var icon by remember { mutableStateOf(initialIcon) }
    var color by remember { mutableStateOf(initialColor) }
    // A subject has no minutes pair, so the flag starts false and is never shown.
    var isVariable by remember { mutableStateOf(minutes?.first ?: false) }
    // Starts as the routine's minutes text, or empty for a new routine or for a subject.
    var minutesText by remember { mutableStateOf(minutes?.second ?: "") }
    // A blank name is refused: a subject's save ignores it (ViewModelAction2 kind 12), a routine's
    // button is disabled, as it is for a fixed routine without a positive number of minutes.
    val enabled = minutes == null || (name.isNotBlank() && (isVariable || (minutesText.toIntOrNull() ?: 0) > 0))
    // For a subject the button is always enabled, and the click's own blank-name check makes it do
    // nothing. The name is trimmed before saving; a fixed routine sends its parsed minutes, for
    // example "45" gives 45.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(enabled = enabled, onClick = {
                if (name.isNotBlank()) onSave(name.trim(), icon, color, isVariable, if (isVariable) 0 else minutesText.toIntOrNull() ?: 0)
            }) { Text("\u0630\u062e\u06cc\u0631\u0647") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("\u0644\u063a\u0648") } },
        title = { Text(if (initialName == null) "\u0627\u0641\u0632\u0648\u062f\u0646" else "\u0648\u06cc\u0631\u0627\u06cc\u0634") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Edits the raw name; trimming happens only on save.
                OutlinedTextField(name, { name = it }, label = { Text("\u0646\u0627\u0645") }, singleLine = true)
                // Tapping an icon selects it, and the selected one gets the primaryContainer
                // background.
                LazyRow { items(icons) { item -> Text(item, Modifier.clickable { icon = item }.background(if (item == icon) MaterialTheme.colorScheme.primaryContainer else Color.Transparent).padding(6.dp)) } }
                // The chosen colour's swatch is drawn at 32dp, the rest at 26dp.
                LazyRow { items(colorOptions) { item ->
                    Box(Modifier.padding(4.dp).size(if (item == color) 32.dp else 26.dp).clip(CircleShape).background(Color(item)).clickable { color = item })
                } }
                // Only routines, which pass a minutes pair, get the variable flag and minutes
                // field.
                if (minutes != null) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(isVariable, { isVariable = it })
                        Text("\u0645\u062a\u063a\u06cc\u0631")
                    }
                    // Hidden while the routine is variable. Its text stays in state, so unchecking
                    // the box brings the old value back.
                    if (!isVariable) OutlinedTextField(minutesText, { minutesText = it }, label = { Text("\u062f\u0642\u06cc\u0642\u0647") }, singleLine = true)
                }
            }
        },
    )
}

/**
 * Both buttons only call back; tapping outside the dialog also calls onDismiss.
 */
@Composable
private fun ConfirmDelete(title: String, name: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text("\u062d\u0630\u0641") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("\u0644\u063a\u0648") } },
        title = { Text(title) },
        text = { Text(name) },
    )
}

/** SubjectFilterList: presets already stored (by trimmed title) can't be picked again. */
@Composable
private fun PresetDialog(existingNames: Set<String>, busy: Boolean, progress: WorkingResult?, onDismiss: () -> Unit, onAdd: (List<RoutineTemplate>) -> Unit) {
    // Selection is kept by title and survives recomposition of the picker; it is cleared after a
    // confirmed add.
    val selectedNames = remember { mutableStateListOf<String>() }
    // Each preset is cast to RoutineTemplate before it is used.
    val presets = ActivityPresets.presets.map { it as RoutineTemplate }
    // Recomputed on each composition in preset order, not in tap order; titles removed from
    // presets drop out here.
    val selected = presets.filter { it.title in selectedNames }
    // True stacks a second dialog that asks before adding.
    val showConfirm = remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(enabled = selected.isNotEmpty() && !busy, onClick = { showConfirm.value = true }) {
                // The label shows how many presets are picked.
                Text("\u0627\u0641\u0632\u0648\u062f\u0646 (${selected.size})")
            }
        },
        dismissButton = { TextButton(enabled = !busy, onClick = onDismiss) { Text("\u0628\u0633\u062a\u0646") } },
        title = { Text("\u0631\u0648\u062a\u06cc\u0646\u200c\u0647\u0627\u06cc \u0622\u0645\u0627\u062f\u0647") },
        text = {
            Column {
                // Shows progress as done over total, for example "3 / 7".
                if (progress != null) Text("${progress.done} / ${progress.total}")
                LazyColumn {
                    items(presets) { preset ->
                        val added = preset.title.trim() in existingNames
                        // The row and its checkbox both toggle the preset (FavoriteToggleCallback).
                        val toggle = { if (preset.title in selectedNames) selectedNames.remove(preset.title) else selectedNames.add(preset.title) }
                        // Presets already stored, and every row while busy, cannot be tapped.
                        Row(Modifier.clickable(enabled = !added && !busy) { toggle() }, verticalAlignment = Alignment.CenterVertically) {
                            // The checkbox runs the same toggle as the row, so either one flips
                            // the selection.
                            Checkbox(preset.title in selectedNames, enabled = !added && !busy, onCheckedChange = { toggle() })
                            Text("${preset.icon} ${preset.title}")
                        }
                    }
                }
            }
        },
    )
    // The confirmation stacks over the picker.
    if (showConfirm.value) {
        // Confirming passes the picked presets to onAdd, then clears the selection and closes only
        // this dialog; the picker stays open.
        AlertDialog(
            onDismissRequest = { showConfirm.value = false },
            confirmButton = { TextButton(onClick = { onAdd(selected); selectedNames.clear(); showConfirm.value = false }) { Text("\u0627\u0641\u0632\u0648\u062f\u0646") } },
            dismissButton = { TextButton(onClick = { showConfirm.value = false }) { Text("\u0644\u063a\u0648") } },
            title = { Text("\u0627\u0641\u0632\u0648\u062f\u0646 \u0631\u0648\u062a\u06cc\u0646\u200c\u0647\u0627") },
            text = { Text("${selected.size}") },
        )
    }
}
