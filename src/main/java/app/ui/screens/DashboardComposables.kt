package app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.session.PersianDate
import app.study.model.DayPlan
import app.study.model.Routine
import app.study.model.Subject
import app.stats.ui.StatsFormatter
import app.ui.support.DigitFormatter
import com.solbetro.app.data.local.entity.AcademicTaskEntity

// The parts DashboardContent lays out.

@Composable
internal fun ScheduleHeader(selectedDay: Int, onOpenSchedule: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // selectedDay is 1..7, Saturday first, as in PersianDate's weekday names.
        Text(PersianDate.weekdayNames[selectedDay - 1], fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
        TextButton(onClick = onOpenSchedule) { Text("برنامه") }
    }
}

/** Today's studied minutes, then today's lessons with their minutes. */
@Composable
internal fun SubjectList(
    totalMinutes: Int,
    timeSlot: Int,
    todayLessons: List<Subject>,
    lessonColors: Map<Long, Int>,
    lessonDurations: Map<Long, Int>,
) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text("مطالعهٔ امروز", style = MaterialTheme.typography.titleMedium)
            Text(DigitFormatter.toPersianDigits(totalMinutes) + " دقیقه", fontWeight = FontWeight.Bold)
            // timeSlot is the day's target in minutes; with none set no bar is drawn.
            if (timeSlot > 0) {
                LinearProgressIndicator(
                    progress = { (totalMinutes.toFloat() / timeSlot).coerceIn(0f, 1f) },
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                )
            }
            todayLessons.forEach { lesson ->
                val color = lessonColors[lesson.id]?.let { Color(it) } ?: Color(lesson.color)
                Row(modifier = Modifier.fillMaxWidth().padding(top = 4.dp)) {
                    Text(lesson.icon + " " + lesson.name, color = color, modifier = Modifier.weight(1f))
                    Text(DigitFormatter.toPersianDigits(lessonDurations[lesson.id] ?: 0) + " دقیقه")
                }
            }
        }
    }
}

/** Minutes as hours and minutes: 135 gives "۲ ساعت و ۱۵ دقیقه". */
internal fun formatMinutesShort(minutes: Int): String = StatsFormatter.formatDuration(minutes.toLong())

/** One of the weekly plan card's totals: its emoji, then its label over its value. */
@Composable
internal fun StatRow(emoji: String, label: String, value: String) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(emoji)
        Column {
            Text(label, style = MaterialTheme.typography.labelSmall)
            Text(value, fontWeight = FontWeight.Bold)
        }
    }
}

/** The week's subjects, each with its planned minutes and its share of the week's [totalMinutes]. */
@Composable
internal fun WeeklySubjectList(totalMinutes: Int, weeklySubjects: List<String>, subjectMinutes: Map<String, Int>, subjectLabels: Map<String, String>) {
    Column(modifier = Modifier.padding(top = 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        weeklySubjects.forEach { key ->
            val minutes = subjectMinutes[key] ?: 0
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(subjectLabels[key] ?: key, modifier = Modifier.weight(1f))
                Text(formatMinutesShort(minutes))
            }
            if (totalMinutes > 0) LinearProgressIndicator(progress = { minutes.toFloat() / totalMinutes }, modifier = Modifier.fillMaxWidth())
        }
    }
}

/** The icon ids name drawables that src/main/res does not have, so no icon is drawn. */
@Composable
internal fun MetricCard(value: Int, label: String, accentColor: Color, subtitle: String?, progress: Float, icon: Int) {
    Card(colors = CardDefaults.cardColors(containerColor = accentColor.copy(alpha = 0.12f))) {
        Column(modifier = Modifier.padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(DigitFormatter.toPersianDigits(value), color = accentColor, fontWeight = FontWeight.Bold)
            Text(label, style = MaterialTheme.typography.labelMedium)
            if (subtitle != null) Text(subtitle, style = MaterialTheme.typography.labelSmall)
            if (progress > 0f) LinearProgressIndicator(progress = { progress })
        }
    }
}

@Composable
internal fun StreakCard(streakDays: Int) {
    MetricCard(
        value = streakDays,
        label = "روز متوالی",
        accentColor = Color(0xFFED7D31),
        subtitle = null,
        progress = 0.0f,
        icon = 0,
    )
}

/** Shown in place of the lesson list when there is none; its button adds one. */
@Composable
internal fun ContentCard(onAddClick: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text("هنوز درسی نداری")
            TextButton(onClick = onAddClick) { Text("افزودن درس") }
        }
    }
}

/** ratio is the minutes studied of the subject, completed its minutes studied today. */
@Composable
internal fun SelectableItem(
    item: Subject,
    ratio: Int,
    completed: Long,
    isSelected: Boolean,
    isActive: Boolean,
    onClick: () -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth().clickable(enabled = isActive, onClick = onClick),
        colors = CardDefaults.cardColors(
            containerColor = if (isSelected) Color(item.color).copy(alpha = 0.2f) else MaterialTheme.colorScheme.surfaceVariant,
        ),
    ) {
        Row(modifier = Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(item.icon + " " + item.name, modifier = Modifier.weight(1f))
            Text(DigitFormatter.toPersianDigits(ratio) + " دقیقه")
            Text(DigitFormatter.toPersianDigits(completed) + " دقیقهٔ امروز")
        }
    }
}

/** One row per item: its title (from itemTitles, else its own) and minutes; a tap hands it to onTopicToggle. */
@Composable
internal fun SubjectProgressRow(
    todayItems: List<Routine>,
    itemDurations: Map<Long, Int?>,
    itemTitles: Map<Long, String>,
    onTopicToggle: (Routine) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        todayItems.forEach { item ->
            Row(modifier = Modifier.fillMaxWidth().clickable { onTopicToggle(item) }) {
                Text(itemTitles[item.id] ?: item.title, modifier = Modifier.weight(1f))
                Text(DigitFormatter.toPersianDigits(itemDurations[item.id] ?: 0) + " دقیقه")
            }
        }
    }
}

/** A task with its subject's name, when known, and its due day in the Persian calendar. */
@Composable
internal fun TaskCard(exam: AcademicTaskEntity, subjectName: String?) {
    val due = PersianDate.fromMillis(exam.dueDate)
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(exam.title, fontWeight = FontWeight.Bold)
            if (subjectName != null) Text(subjectName, style = MaterialTheme.typography.labelMedium)
            Text(DigitFormatter.toPersianDigits(due.day) + " " + PersianDate.monthNames[due.month - 1])
        }
    }
}

/** The minutes actually done on a routine's [plan] today, against its target; [error] shows under the field. */
@Composable
internal fun RoutineDialog(routine: Routine, plan: DayPlan?, error: String?, onSave: (Int) -> Unit, onDismiss: () -> Unit) {
    var text by remember { mutableStateOf(plan?.actualMinutes?.toString() ?: "") }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { text.toEnglishDigits().toIntOrNull()?.let(onSave) }) { Text("ثبت") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("انصراف") } },
        title = { Text(routine.icon + " " + routine.title) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("هدف: " + DigitFormatter.toPersianDigits(plan?.targetMinutes ?: 0) + " دقیقه")
                OutlinedTextField(value = text, onValueChange = { text = it }, label = { Text("دقیقهٔ انجام‌شده") }, singleLine = true)
                if (error != null) Text(error, color = MaterialTheme.colorScheme.error)
            }
        },
    )
}
