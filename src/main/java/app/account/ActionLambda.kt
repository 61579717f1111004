/*
 * A single Function1 that serves as several unrelated callbacks. caseIndex, fixed at construction,
 * picks the branch that runs, and that branch casts the four captured values to the types it
 * needs. Most branches take a UI result, such as a permission answer, a color, a duration, picked
 * URIs or a switch state, and then set Compose MutableState or launch a job on a view-model or
 * caller scope. Case 0 fills a sign-in request, and any index above 6 reads from a byte channel. A
 * capture of the wrong type fails at its cast; otherwise each branch returns Unit unless it
 * throws.
 */
package app.account

import android.content.Context
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.solbetro.app.auth.SignInScope
import app.billing.AppUtils
import app.billing.ReminderScheduler
import com.solbetro.app.http.request.RequestData
import com.solbetro.app.http.socketTimeoutError
import com.solbetro.app.json.ParamsBuilder
import app.presentation.jobs.DashboardDayUpdater
import app.presentation.jobs.ScheduleBlockJob
import app.presentation.jobs.SettingsSaveJob
import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel
import com.solbetro.app.presentation.viewmodel.CalendarViewModel
import com.solbetro.app.presentation.viewmodel.DashboardViewModel
import com.solbetro.app.presentation.viewmodel.NotesViewModel
import com.solbetro.app.presentation.viewmodel.SettingsViewModel
import app.stats.ui.WorkScheduler
import app.study.model.DayPlan
import app.ui.LinkOrToastHandler
import app.ui.screens.AppStartupLambda
import app.ui.screens.AttachmentCopyTask
import app.ui.screens.SavePdfAction
import com.solbetro.app.ui.screens.startRecording
import com.solbetro.app.work.WorkCallback
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

class ActionLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val caseIndex: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                (p1 as SignInScope).email = (first) as String
                p1.password = (second) as String
                val builder = ParamsBuilder()
                AppUtils.putStringElement(builder, "username", (third) as String)
                val hash = (fourth) as DeleteAccountManager
                // When deviceIdHash returns null, device_id is left out and params carry only the
                // username.
                val deviceId = hash.deviceIdHash()
                if (deviceId != null) {
                    AppUtils.putStringElement(builder, "device_id", deviceId)
                }
                p1.params = builder.build()
                Unit
            }
            1 -> {
                // p1 is the grant result. True starts recording with the view model and the two
                // states, and false only shows a long toast saying microphone permission is needed
                // to record audio.
                val isGranted = p1 as Boolean
                val context = (first) as Context
                if (isGranted) {
                    startRecording(
                        context,
                        (second) as AiConsultantViewModel,
                        (third) as MutableState<Any?>,
                        (fourth) as MutableState<Any?>
                    )
                } else {
                    Toast.makeText(context, "برای ضبط صدا به مجوز میکروفون نیاز است.", Toast.LENGTH_LONG).show()
                }
                Unit
            }
            2 -> {
                val color = p1 as Int
                val planViewModel = (first) as CalendarViewModel
                val dayPlan = (second) as DayPlan
                val context = (third) as Context
                // The job is launched without waiting for it, so the state in fourth is cleared
                // before the job is known to have finished.
                planViewModel.viewModelScope.launch(
                    block = ScheduleBlockJob(planViewModel, dayPlan, LinkOrToastHandler(context, 3), color)
                )
                ((fourth) as MutableState<Any?>).value = null
                Unit
            }
            3 -> {
                val newActualDurationMinutes = p1 as Int
                val plan = first as DayPlan?
                if (plan != null) {
                    val viewModel = (second) as DashboardViewModel
                    val errorState = (third) as MutableState<Any?>
                    val dismissState = (fourth) as MutableState<Any?>
                    // Lessons plus logged routines must fit within a single day (1440 minutes)
                    run {
                        // A value outside 0..1440 leaves run early and ends at the error message
                        // below; 0 and 1440 themselves pass this check.
                        val minNotDone = newActualDurationMinutes < 0
                        val maxNotDone = newActualDurationMinutes > 1440
                        if (minNotDone || maxNotDone) {
                            return@run
                        }
                        val currentPlans = viewModel.dayPlansState.value as List<DayPlan>
                        // An empty plan list, or a list with no plan of this id, also leaves run
                        // and ends at the error message.
                        if (currentPlans.isNotEmpty()) {
                            val anyMatching = currentPlans.none { it.id == plan.id }
                            if (anyMatching) {
                                return@run
                            }
                            // Sums the lesson minutes of every key as Long, so a large total
                            // cannot overflow Int.
                            val totalLessonMinutes = (viewModel.minutesByKey.value as Map<*, Number>)
                                .values.sumOf { it.toLong() }
                            // Counts only other routine plans that have a logged actual time. The
                            // edited plan is left out so that its old value is not added along
                            // with the new one.
                            val totalEditableMinutes = currentPlans
                                .filter { it.routineId != null && it.id != plan.id && it.actualMinutes != null }
                                .sumOf { checkNotNull(it.actualMinutes).toLong() }
                            // Example: lessons of 300 and 200 minutes, another routine at 120, and
                            // a new value of 60 give 680, which fits, so the update is launched. A
                            // new value of 1000 gives 1620, so the error is shown instead.
                            val canFit = totalLessonMinutes + totalEditableMinutes + newActualDurationMinutes
                            if (canFit <= 1440L) {
                                viewModel.viewModelScope.launch(
                                    block = DashboardDayUpdater(viewModel, plan.id, newActualDurationMinutes)
                                )
                                errorState.value = null
                                dismissState.value = null
                                // Returning from invoke here skips the error assignment that every
                                // other path with a plan reaches.
                                return Unit
                            }
                        }
                    }
                    errorState.value = "مجموع زمان دروس و روتین\u200cهای ثبت\u200cشده نمی\u200cتواند از ۲۴ ساعت بیشتر شود"
                } else {
                    ((fourth) as MutableState<Any?>).value = null
                }
                Unit
            }
            4 -> {
                val uris = p1 as List<Uri>
                val coroutineScope = first as CoroutineScope
                // An empty list launches nothing. Otherwise the copy task gets the view model and
                // both states, and it runs in the caller's scope.
                if (uris.isNotEmpty()) {
                    val viewModel = (second) as NotesViewModel
                    val errorState = (third) as MutableState<Any?>
                    val loadingState = (fourth) as MutableState<Any?>
                    coroutineScope.launch(block = AttachmentCopyTask(uris, viewModel, errorState, loadingState))
                }
                Unit
            }
            5 -> {
                val isNotificationsEnabled = p1 as Boolean
                val viewModel = first as SettingsViewModel
                val stateFlow = viewModel.settingsState
                val updated = stateFlow.value.copy(
                    isNotificationsEnabled = isNotificationsEnabled
                )
                // The new state is published before the save job is launched, so observers see the
                // change at once while the save runs on the view-model scope.
                stateFlow.value = updated
                viewModel.viewModelScope.launch(block = SettingsSaveJob(viewModel, updated))
                val context = (second) as Context
                if (!isNotificationsEnabled) {
                    // Turning notifications off runs a WorkCallback on the scheduler's task
                    // executor and cancels the alarms with ids 5001 and 5002.
                    val workScheduler = WorkScheduler.getInstance(context)
                    val listener = WorkCallback(workScheduler)
                    workScheduler.taskExecutor.execute(listener)
                    ReminderScheduler.cancelAlarm(context, 5001)
                    ReminderScheduler.cancelAlarm(context, 5002)
                } else {
                    val scope = third as CoroutineScope
                    // Turning notifications on runs AppStartupLambda on the IO dispatcher in the
                    // scope from third.
                    scope.launch(context = Dispatchers.IO, block = AppStartupLambda(context))
                    val sdkInt = Build.VERSION.SDK_INT
                    // The POST_NOTIFICATIONS runtime permission exists only from API 33. Any check
                    // result other than 0, which is PERMISSION_GRANTED, launches the request
                    // through the launcher in fourth.
                    if (sdkInt >= 33) {
                        val permCheck = context.checkSelfPermission("android.permission.POST_NOTIFICATIONS")
                        if (permCheck != 0) {
                            ((fourth) as ActivityResultLauncher<String>).launch("android.permission.POST_NOTIFICATIONS")
                        }
                    }
                }
                Unit
            }
            6 -> {
                // A null URI launches nothing and leaves the loading state as it is.
                val uri = p1 as Uri?
                if (uri != null) {
                    val loadingState = (second) as MutableState<Boolean>
                    // Loading is set to true before the save is launched, so the UI shows it while
                    // SavePdfAction runs with the URI and the state from fourth.
                    loadingState.value = true
                    val viewModel = (fourth) as MutableState<Any?>
                    val context = (third) as Context
                    val coroutineScope = first as CoroutineScope
                    coroutineScope.launch(block = SavePdfAction(context, viewModel, uri, loadingState))
                }
                Unit
            }
            else -> {
                val byteBuffer = p1 as ByteBuffer
                val value: Int
                try {
                    // read fills byteBuffer from the channel in second and returns the byte count,
                    // which is -1 at end of stream.
                    value = (second as ReadableByteChannel).read(byteBuffer)
                } catch (e: Throwable) {
                    // The job's cancellation cause takes precedence over the read failure
                    var exception: Throwable = e
                    // When the job in fourth is cancelled, its cancellation exception is thrown
                    // instead of the read error. If getting the job throws, that error replaces
                    // the read error.
                    val cancellation = try {
                        val job = (fourth as CoroutineContext).job
                        if (job.isCancelled) job.getCancellationException() else null
                    } catch (inner: Throwable) {
                        exception = inner
                        null
                    }
                    val error = cancellation ?: exception
                    // A SocketTimeoutException is passed to socketTimeoutError with the request
                    // data from third, and the result is thrown. Any other error is rethrown
                    // unchanged.
                    throw if (error is SocketTimeoutException) socketTimeoutError(third as RequestData, error) else error
                }
                (first as Ref.IntRef).element = value
                Unit
            }
        }
    }
}
