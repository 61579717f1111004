/*
 * Composes the settings screen's cards from state and callbacks the caller passes in: a
 * collapsible card frame, then the appearance, notification, data, sync and account sections.
 * Settings writes go through SettingsViewModel. Each change to notifications, wake, sleep or quiet
 * hours is followed by a reschedule of the daily reminders off the main thread. Dialog visibility
 * lives in MutableState flags owned by the caller, except the account deletion steps, whose state
 * labelCard remembers itself. Private helpers at the end draw the switch rows, chip rows and time
 * rows the sections share.
 */
package app.ui.screens

import android.app.TimePickerDialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.format.DateFormat
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.auth.AuthConfirmButton
import app.billing.ReminderScheduler
import app.presentation.jobs.runAuthResult
import app.session.LoggedIn
import com.solbetro.app.data.local.entity.UserSettingsEntity
import com.solbetro.app.presentation.viewmodel.AuthViewModel
import com.solbetro.app.presentation.viewmodel.SettingsViewModel
import com.solbetro.app.presentation.viewmodel.SyncSettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.theme.ThemeColors

/*
 * The settings screen's cards, with the parameters SettingsTabsContent hands them. Their compiled
 * forms are in no file, except the data card's (ScreenContentLambda$4's last branch); the texts
 * come from the label lambdas of the tree (ButtonContent, RoomActions).
 */

/** A card whose title row selects it; only the selected card shows [content]. */
@Composable
fun cardWithContent(title: String, icon: ImageVector, selected: Boolean, onClick: () -> Unit, content: @Composable () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The whole title row is the click target. The card only reports the click; the
            // caller's selected flag decides which card is open.
            Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
                Icon(icon, contentDescription = null)
                Spacer(Modifier.width(8.dp))
                Text(title, style = MaterialTheme.typography.titleMedium)
            }
            // Content is composed only while selected. An unselected card drops its content
            // together with anything that content remembered, and selecting it again starts that
            // state afresh.
            if (selected) content()
        }
    }
}

/** Appearance: the dark mode switch, the font size and family, and the theme colour. */
@Composable
fun settingsSection(settingsViewModel: SettingsViewModel, settings: State<UserSettingsEntity>) {
    // Every control here shows the stored value and writes through the view model. The switch
    // flips only once the new setting comes back through settings.
    SwitchRow("حالت تاریک", settings.value.isDarkMode) { settingsViewModel.setDarkMode(it) }
    Text("اندازه\u0654 قلم", fontWeight = FontWeight.SemiBold)
    // Selection compares floats for equality, so a stored scale other than 0.85, 1.0 or 1.15
    // leaves no chip on.
    ChoiceRow(listOf("کوچک" to 0.85f, "متوسط" to 1.0f, "بزرگ" to 1.15f), settings.value.fontScale) { settingsViewModel.setFontScale(it) }
    // "گندم" is the bundled family (AppFonts); any other name is the system's.
    Text("قلم", fontWeight = FontWeight.SemiBold)
    ChoiceRow(listOf("گندم" to "گندم", "سیستم" to "سیستم"), settings.value.fontFamily) { settingsViewModel.setFontFamily(it) }
    Text("رنگ پوسته", fontWeight = FontWeight.SemiBold)
    // Labels 1 to 4 stand for indices 0 to 3. Each index looks up its dot colour in themeSeeds, so
    // themeSeeds must hold at least four entries.
    ChoiceRow((0..3).map { "${it + 1}" to it }, settings.value.themeIndex, { ThemeColors.themeSeeds[it] }) { settingsViewModel.setThemeIndex(it) }
}

/** One chip per option, with a dot of the option's colour where [colorOf] gives one; the chip of [selected] is on. */
@Composable
private fun <T> ChoiceRow(options: List<Pair<String, T>>, selected: T, colorOf: (T) -> Color? = { null }, onSelect: (T) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        options.forEach { (label, value) ->
            val dot: (@Composable () -> Unit)? = colorOf(value)?.let { color -> { Box(Modifier.size(12.dp).background(color, CircleShape)) } }
            // The chip is on when its value equals selected, so two options with equal values
            // would both be on.
            FilterChip(selected = value == selected, onClick = { onSelect(value) }, label = { Text(label) }, leadingIcon = dot)
        }
    }
}

/**
 * Notifications: the daily reminders switch (as ActionLambda case 5 does it) and the quiet hours,
 * each bound checked by TimeRangeValidator, whose message goes to [errorState].
 */
@Composable
fun timeCard(
    settingsViewModel: SettingsViewModel,
    context: Context,
    scope: CoroutineScope,
    permissionLauncher: ManagedActivityResultLauncher<*, *>,
    settings: State<UserSettingsEntity>,
    errorState: MutableState<String?>,
) {
    // This snapshot is read once per recomposition, and every row below shows it.
    val current = settings.value
    SwitchRow("یادآورهای روزانه", current.isNotificationsEnabled) { enabled ->
        settingsViewModel.setNotificationsEnabled(enabled)
        if (!enabled) {
            // Turning notifications off cancels both reminder alarms.
            ReminderScheduler.cancelAlarm(context, 5001)
            ReminderScheduler.cancelAlarm(context, 5002)
        } else {
            // The reschedule is started before the permission check, so it runs whether or not the
            // permission is granted.
            scope.launch(Dispatchers.IO) { ReminderScheduler.rescheduleDailyReminders(context) }
            // POST_NOTIFICATIONS is a runtime permission only from API 33.
            if (Build.VERSION.SDK_INT >= 33 && context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                // The launcher arrives with unknown type parameters. The cast gives it a String
                // input so the permission name can be passed.
                @Suppress("UNCHECKED_CAST")
                (permissionLauncher as ManagedActivityResultLauncher<String, *>).launch("android.permission.POST_NOTIFICATIONS")
            }
        }
    }
    // Wake and sleep times; the daily reminders follow the wake time once it is stored.
    Text("خواب و بیداری", fontWeight = FontWeight.SemiBold)
    // join waits for the view model's write to finish, so the reschedule starts only after the new
    // time is set. Picking 07:30 sends 450.
    QuietHourRow("بیداری", current.wakeMinutes, context) { minutes ->
        scope.launch { settingsViewModel.setWakeMinutes(minutes).join(); withContext(Dispatchers.IO) { ReminderScheduler.rescheduleDailyReminders(context) } }
    }
    // The sleep time follows the same order: store, wait, then reschedule.
    QuietHourRow("خواب", current.sleepMinutes, context) { minutes ->
        scope.launch { settingsViewModel.setSleepMinutes(minutes).join(); withContext(Dispatchers.IO) { ReminderScheduler.rescheduleDailyReminders(context) } }
    }
    Text("بازه\u0654 سکوت", fontWeight = FontWeight.SemiBold)
    // TimeRangeValidator serves as the picker callback here, with 0 for the start bound and 1 for
    // the end. Both rows share the same settings and errorState.
    QuietHourRow("شروع", current.quietHoursStart, context, TimeRangeValidator(settingsViewModel, scope, settings, errorState, context, 0))
    QuietHourRow("پایان", current.quietHoursEnd, context, TimeRangeValidator(settingsViewModel, scope, settings, errorState, context, 1))
    // Once set, the message stays visible until errorState is changed again, for example by the
    // clear button below.
    errorState.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    // The clear button appears only while at least one bound is set. It empties the error, sets
    // both bounds to null through updateWorkHours, and reschedules the reminders.
    if (current.quietHoursStart != null || current.quietHoursEnd != null) {
        TextButton(
            onClick = {
                errorState.value = null
                settingsViewModel.updateWorkHours(null, null)
                scope.launch(Dispatchers.IO) { ReminderScheduler.rescheduleDailyReminders(context) }
            },
            content = ClearQuietPeriodButton,
        )
    }
}

/**
 * Data: local and Google Drive backups through the two launchers (BackupLauncherAction kinds 2
 * and 3), and the restore, which opens its warning through [restoreDialog]. Written from
 * ScreenContentLambda$4's last branch.
 */
@Composable
fun mapCard(
    backupLauncher: ManagedActivityResultLauncher<*, *>,
    driveLauncher: ManagedActivityResultLauncher<*, *>,
    authViewModel: AuthViewModel,
    restoreDialog: MutableState<Boolean>,
) {
    // Keying remember on the launcher builds the click action once per launcher instance. The
    // second argument is the kind handed to BackupLauncherAction.
    Button(
        onClick = remember(backupLauncher) { BackupLauncherAction(backupLauncher, 2) },
        modifier = Modifier.fillMaxWidth(),
        content = LocalBackupButton,
    )
    Spacer(Modifier.height(8.dp))
    Button(
        onClick = remember(driveLauncher) { BackupLauncherAction(driveLauncher, 3) },
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF4285F4)),
        content = GoogleDriveBackupButton,
    )
    Spacer(Modifier.height(8.dp))
    // Being signed in changes only the restore button's colour and adds the warning text; both
    // backup buttons behave the same either way.
    val signedIn = authViewModel.sessionState.collectAsState().value is LoggedIn
    // Without a key, remember builds this action once and keeps the restoreDialog from the first
    // composition.
    Button(
        onClick = remember { SettingsStateSetter(restoreDialog, 25) },
        modifier = Modifier.fillMaxWidth(),
        colors = if (signedIn) ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error) else ButtonDefaults.buttonColors(),
    ) { Text("بازیابی از فایل پشتیبان") }
    if (signedIn) {
        Spacer(Modifier.height(4.dp))
        Text(
            "⚠️ چون وارد حساب هستید، بازیابی می\u200cتواند داده\u200cهای سرور را با داده\u200cهای قدیمی جایگزین کند.",
            modifier = Modifier.padding(horizontal = 4.dp),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall,
        )
    }
    Spacer(Modifier.height(4.dp))
    Text(
        "برای پشتیبان در گوگل\u200cدرایو، در پنجره ذخیره، گزینه Drive را انتخاب کنید.\nبرای بازیابی، فایل پشتیبان قبلی را انتخاب کنید.",
        modifier = Modifier.padding(horizontal = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
}

/**
 * Sync: the button runs SyncSettingsViewModel.syncNow; [syncing] is its running flag, [message]
 * its outcome, [restorePending] SyncEngineV2's flag after a restore.
 */
@Composable
fun valueCard(
    syncViewModel: SyncSettingsViewModel,
    syncing: State<Boolean>,
    lastSyncTime: MutableState<Long?>,
    restorePending: State<Boolean>,
    message: State<String?>,
) {
    // The button is disabled while syncing, so a second tap cannot start another run. Meanwhile
    // the icon slot shows a spinner of the same 18 dp size.
    Button(onClick = { syncViewModel.syncNow() }, enabled = !syncing.value, modifier = Modifier.fillMaxWidth()) {
        if (syncing.value) {
            CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
        } else {
            Icon(Icons.Filled.Sync, contentDescription = null, modifier = Modifier.size(18.dp))
        }
        Spacer(Modifier.width(8.dp))
        Text("همگام\u200cسازی اکنون")
    }
    // The line appears only when a time exists. The Long is read as epoch milliseconds and
    // formatted in the device's time zone as year/month/day hour:minute.
    lastSyncTime.value?.let {
        Text("آخرین همگام\u200cسازی: " + DateFormat.format("yyyy/MM/dd HH:mm", it), style = MaterialTheme.typography.bodySmall)
    }
    // The outcome message is shown as given while it is non-null.
    message.value?.let { Text(it) }
    // The notice stays for as long as the flag is true.
    if (restorePending.value) {
        Text(
            "پس از بازیابی پشتیبان، همگام\u200cسازی تا بستن کامل و باز کردن مجدد اپ متوقف است.",
            modifier = Modifier.padding(10.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Account: sign in ([onAuthClick]) while signed out; otherwise sign out (the drawer's
 * AuthConfirmButton) and the two-step account deletion (DeleteAccountManager's request and
 * confirm), whose dialogs [logoutDialog] and [deleteDialog] open.
 */
@Composable
fun labelCard(
    context: Context,
    onAuthClick: () -> Unit,
    authViewModel: AuthViewModel,
    restorePending: State<Boolean>,
    logoutDialog: MutableState<Boolean>,
    deleteDialog: MutableState<Boolean>,
) {
    val signedIn = authViewModel.sessionState.collectAsState().value is LoggedIn
    // When signed out, only the sign-in button is drawn and the function returns early. The
    // dialogs and remembered state below do not exist until the session is LoggedIn.
    if (!signedIn) {
        Button(onClick = onAuthClick, modifier = Modifier.fillMaxWidth(), content = LoginButton)
        return
    }
    OutlinedButton(onClick = { logoutDialog.value = true }, modifier = Modifier.fillMaxWidth(), content = LogoutButton)
    OutlinedButton(
        onClick = { deleteDialog.value = true },
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error),
        content = DeleteAccountButton,
    )
    // This scope is tied to the card's composition and is handed to AuthConfirmButton for the
    // sign-out work.
    val scope = rememberCoroutineScope()
    if (logoutDialog.value) {
        AlertDialog(
            onDismissRequest = { logoutDialog.value = false },
            title = { Text("خروج از حساب", fontWeight = FontWeight.Bold) },
            text = {
                Text("ابتدا تلاش می\u200cشود تغییرات\u0650 ارسال\u200cنشده به سرور فرستاده شوند. اگر اینترنت در دسترس نباشد، این تغییرات هنگام خروج از بین می\u200cروند. برای استفاده از امکانات رقابتی باید دوباره وارد شوید.")
            },
            confirmButton = { AuthConfirmButton(scope, authViewModel, context, logoutDialog) },
            dismissButton = { TextButton(onClick = { logoutDialog.value = false }, content = CancelButton) },
        )
    }
    // Step 1 asks the server for the code; step 2 (codeStep) sends it back.
    val codeStep = remember { mutableStateOf(false) }
    val code = remember { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    if (deleteDialog.value) {
        // close resets every step field. Any dismissal, cancel or success therefore reopens the
        // dialog at step one, with an empty code and no error.
        val close = { deleteDialog.value = false; codeStep.value = false; code.value = ""; error.value = null }
        AlertDialog(
            onDismissRequest = close,
            title = {
                if (codeStep.value) Text("کد تأیید را وارد کنید", fontWeight = FontWeight.Bold)
                else Text("حذف همیشگی حساب", color = MaterialTheme.colorScheme.error, fontWeight = FontWeight.Bold)
            },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    if (codeStep.value) {
                        OutlinedTextField(value = code.value, onValueChange = { code.value = it }, label = { Text("کد تأیید") }, singleLine = true)
                    } else {
                        Text("این عمل بازگشت\u200cناپذیر است. همه\u0654 داده\u200cها از سرور و گوشی پاک می\u200cشوند. برای ادامه، یک کد تأیید به ایمیل شما ارسال می\u200cشود.")
                    }
                    error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                    // The spinner shows while a request is in flight; busy also disables both
                    // confirm buttons.
                    if (busy.value) CircularProgressIndicator()
                }
            },
            confirmButton = {
                if (codeStep.value) {
                    // Confirm is enabled only when nothing is in flight and the code is not blank.
                    // The code is trimmed before it is sent.
                    TextButton(enabled = !busy.value && code.value.isNotBlank(), onClick = {
                        busy.value = true
                        authViewModel.viewModelScope.launch {
                            // The request runs in the view model's scope, so it continues even if
                            // this card leaves composition. busy is cleared before the result is
                            // handled.
                            val result = authViewModel.authRepository.confirmDeletion(code.value.trim())
                            busy.value = false
                            // On success the dialog closes and a toast reports the deletion. On
                            // failure the exception's localized message appears and the typed code
                            // stays for another try.
                            result.onSuccess {
                                close()
                                Toast.makeText(context, "حساب شما حذف شد", Toast.LENGTH_SHORT).show()
                            }.onFailure { error.value = it.localizedMessage }
                        }
                    }, content = ConfirmButton)
                } else {
                    TextButton(enabled = !busy.value, onClick = {
                        busy.value = true
                        authViewModel.viewModelScope.launch {
                            // Step one reports success and a message through the callback. Success
                            // moves the dialog to the code step; failure shows the message.
                            authViewModel.runAuthResult { success, message ->
                                busy.value = false
                                if (success) codeStep.value = true else error.value = message
                            }
                        }
                    }, content = ContinueButton)
                }
            },
            dismissButton = { TextButton(onClick = close, content = CancelDialogButton) },
        )
    }
}

@Composable
private fun SwitchRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    // The whole row is toggleable with the switch role, and the Switch has no onCheckedChange. A
    // tap anywhere in the row therefore calls onChange once, and accessibility services see a
    // single switch.
    Row(
        modifier = Modifier.fillMaxWidth().toggleable(value = checked, role = Role.Switch, onValueChange = onChange),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = null)
    }
}

/** One quiet-hours bound: minutes from midnight, picked on the platform's time dialog. */
@Composable
private fun QuietHourRow(label: String, minutes: Int?, context: Context, onPicked: (Int) -> Unit) {
    // Minutes are shown as hh:mm, so 450 shows 07:30; null shows a dash.
    val shown = minutes?.let { "%02d:%02d".format(it / 60, it % 60) } ?: "—"
    Row(
        modifier = Modifier.fillMaxWidth().clickable {
            // The picker opens at the stored time, or at 00:00 when none is set, in 24-hour mode.
            // It reports the pick as hour * 60 + minute, so 22:15 gives 1335.
            TimePickerDialog(context, { _, hour, minute -> onPicked(hour * 60 + minute) }, (minutes ?: 0) / 60, (minutes ?: 0) % 60, true).show()
        }.padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, modifier = Modifier.weight(1f))
        Text(shown)
    }
}
