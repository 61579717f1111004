/*
 * Runs one of many unrelated callbacks through a single function object. methodCount picks the
 * branch, target and methods carry two captured values, and the invoke argument is the per-call
 * receiver. Each branch casts those three values to the types it expects, so a wrong combination
 * fails with ClassCastException only when it is invoked. The branches include Compose effects that
 * register a broadcast receiver or lifecycle observer and undo it on dispose, state updates from
 * pickers and toggles, view-model work launched in viewModelScope, a confetti drawing pass, a
 * notification list builder, and small forwarding calls.
 */
package app.presentation.ui

import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.ui.runtime.ComposeState
import app.focus.KeyboardControllerImpl
import app.http.HttpCallback
import app.network.ClientSetup
import app.client.ClientConfig
import app.sync.LockWaiter
import app.sync.OwnedLock
import app.receivers.ReceiverRegistrar
import app.receivers.ReceiverRegistrarApi33
import app.text.TextLimiter
import app.presentation.jobs.CalendarEventCreateJob
import app.presentation.jobs.CalendarSyncJob
import app.presentation.jobs.ProfileSyncCheckJob
import app.presentation.jobs.ProfileUiState
import app.presentation.jobs.SubjectsRoutinesUiState
import app.ui.AppUpdateReceiver
import app.ui.callbacks.RoomLoadCallback
import app.ui.lazy.ContentTypeLambda
import app.ui.screens.ConfettiParticle
import app.ui.screens.IndexedItemLambda
import app.ui.screens.LifecycleStateObserver
import app.ui.screens.MappingLambda
import app.ui.screens.NotificationItemContent
import app.ui.screens.NotificationListParts
import app.ui.screens.RestoreDataCoroutine
import app.ui.screens.StateReaders
import app.ui.screens.ToastLambda
import app.study.model.Subject
import app.coroutines.ComposableLambda
import app.ui.compose.ActionCallback
import app.common.ApiClient
import com.solbetro.app.presentation.viewmodel.AchievementWatcherViewModel
import com.solbetro.app.presentation.viewmodel.AppUpdateViewModel
import com.solbetro.app.presentation.viewmodel.CalendarViewModel
import com.solbetro.app.presentation.viewmodel.NotificationsViewModel
import com.solbetro.app.presentation.viewmodel.ProfileViewModel
import com.solbetro.app.presentation.viewmodel.RoomViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.sin

/**
 * target and methods are typed Any? because their meaning depends on methodCount, and any count
 * outside 0..17 falls through to the final lifecycle-observer branch.
 */
class MultiActionLambda(val target: Any?, val methodCount: Int, val methods: Any?) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        val target = this.target

        when (methodCount) {
            // Cancels the runnable held in methods if it is still queued on the status object's
            // handler; if it has already run, nothing happens.
            0 -> return (target as AchievementStatus).handler.removeCallbacks(methods as Runnable)
            1 -> {
                val scope = receiver as DisposableEffectScope
                val proxy = AppUpdateReceiver(0, methods as AppUpdateViewModel)
                val filter = IntentFilter("android.intent.action.DOWNLOAD_COMPLETE")
                val ctx = target as Context
                val sdkInt = Build.VERSION.SDK_INT
                // The same receiver, filter and flag argument go to either registrar; only the API
                // 33 boundary decides which one is used.
                if (sdkInt >= 33) {
                    ReceiverRegistrarApi33.register(ctx, proxy, filter, null, null, 2)
                } else {
                    ReceiverRegistrar.register(ctx, proxy, filter, null, null, 2)
                }
                // Unregistering in onDispose pairs with the registration above, so leaving the
                // composition or restarting the effect does not leave the receiver registered.
                return scope.onDispose { ctx.unregisterReceiver(proxy) }
            }
            2 -> {
                val needed = receiver as Boolean
                (methods as MutableState<Boolean>).value = needed
                // The state always mirrors the new value, but the action runs only when that value
                // is true; false just stores the value.
                if (needed) {
                    (target as ActionCallback).invoke()
                }
                return Unit
            }
            3 -> {
                val uri = receiver as Uri?
                if (uri != null) {
                    val uris = target as MutableList<Uri>
                    val ctx = methods as Context
                    // With three URIs already in the list, the new one is added to make four; the
                    // next pick shows a short toast and leaves the list unchanged. A null URI is
                    // ignored.
                    if (uris.size < 4) {
                        uris.add(uri)
                    } else {
                        Toast.makeText(
                            ctx,
                            "حداکثر ۴ اسکرین‌شات می‌توانی ارسال کنی",
                            0
                        ).show()
                    }
                }
                return Unit
            }
            4 -> {
                val onlyDigits = receiver as String
                // The room id is read from state each time this runs, so it reflects the latest
                // composition value and not a captured one.
                val roomIdLong = StateReaders.readLong(methods as ComposeState<*>)
                val vm = target as CalendarViewModel
                var clean = TextLimiter.limit(onlyDigits, 3000).trim().toString()
                if (clean.length > 5000) {
                    clean = clean.take(5000) + "…"
                }
                // Input that trims to nothing, for example only spaces, starts a calendar sync for
                // the room instead of creating an event.
                if (clean.isEmpty()) {
                    vm.viewModelScope.launch(block = CalendarSyncJob(vm, roomIdLong, null))
                } else {
                    vm.viewModelScope.launch(block = CalendarEventCreateJob(vm, roomIdLong, clean, null))
                }
                return Unit
            }
            5 -> {
                val rcv = receiver as DisposableEffectScope
                val proxy = LifecycleStateObserver(0, methods as MutableState<Any>)
                val owner = target as LifecycleOwner
                owner.lifecycle.addObserver(proxy)
                // Removing the observer on dispose keeps it from writing into the state after the
                // effect leaves composition.
                return rcv.onDispose { owner.lifecycle.removeObserver(proxy) }
            }
            6 -> {
                val drawScope = receiver as DrawScope
                val width = drawScope.size.width
                val height = drawScope.size.height
                val particles = target as List<ConfettiParticle>
                val elapsed = methods as ComposeState<Float>
                for (particle in particles) {
                    // wrap life into [0,1) for each particle's independent cycle
                    val rawLife = elapsed.value + particle.phase
                    // Subtracting the integer part wraps a non-negative sum into [0,1); for
                    // example, elapsed 2.3 with phase 0.9 gives 3.2 and a life of 0.2.
                    val life = rawLife - rawLife.toInt()
                    // nonlinear fall with per-particle acceleration
                    val y = -90f + (height + 180f) * (life * life * particle.fallAccel)
                    // 6.2832 approximates 2π, so swayFreq counts full sway cycles per life. startX
                    // and drift are fractions of the width, as is the sway amplitude.
                    val x = particle.swayAmp * width * sin(particle.swayFreq * life * 6.2832f) +
                        (particle.drift * life + particle.startX) * width
                    // fade in quickly at birth, hold, fade out near end of life
                    val alpha = when {
                        // For example, life 0.03 gives alpha 0.5 while fading in, and life 0.91
                        // gives 0.5 while fading out; coerceIn keeps the value within [0,1].
                        life < 0.06f -> life / 0.06f
                        life > 0.82f -> (1f - (life - 0.82f) / 0.18f).coerceIn(0f, 1f)
                        else -> 1f
                    }
                    // Rotation grows linearly in degrees over the life, from 0 up to almost spin.
                    val rotation = particle.spin * life
                    // rotate around the particle's own center
                    drawScope.withTransform({
                        // Pivoting at (x, y) turns each shape about its own center rather than
                        // about the canvas origin.
                        rotate(rotation, Offset(x, y))
                    }) {
                        // A dot is a circle of diameter size; any other particle is a rounded
                        // strip that is length wide and half of size tall, centered on (x, y).
                        if (particle.isDot) {
                            drawCircle(
                                color = particle.color.copy(alpha = alpha * 0.9f),
                                radius = particle.size * 0.5f,
                                center = Offset(x, y)
                            )
                        } else {
                            drawRoundRect(
                                color = particle.color.copy(alpha = alpha * 0.85f),
                                topLeft = Offset(x - particle.length / 2f, y - particle.size * 0.25f),
                                size = Size(particle.length, particle.size * 0.5f),
                                cornerRadius = CornerRadius(particle.size * 0.12f, particle.size * 0.12f)
                            )
                        }
                    }
                }
                return Unit
            }
            7 -> {
                val scope = receiver as LazyListScope
                val key = MappingLambda(13)
                val list = target as List<*>
                val count = list.size
                val keyFn = IndexedItemLambda(key, list, 6)
                val typeFn = ContentTypeLambda(13, list)
                val itemHost = NotificationItemContent(list, 0, methods as NotificationsViewModel)
                // One row is emitted per notification, with key and content type derived from the
                // row's position in the same list.
                scope.items(
                    count,
                    keyFn,
                    typeFn,
                    ComposableLambda(
                        -632812321,
                        itemHost,
                        true
                    )
                )
                // The trailing item is added after all the rows, so it appears even when the list
                // is empty.
                scope.item(content = NotificationListParts.trailingItem)
                return Unit
            }
            8 -> {
                val index = receiver as Int
                val setAvatarFn = ToastLambda(methods as Context, 1)
                val vm = target as ProfileViewModel
                // Indexes outside 0..10 are ignored, so nothing changes and no job is launched.
                if (index in 0..10) {
                    vm.lastSyncedAt = vm.lastSyncedAt + 1
                    // The counter is bumped and its snapshot is handed to the job, so a later
                    // selection carries a different value than this one.
                    val versionSnapshot = vm.lastSyncedAt
                    val cur = (vm.profileState.value as ProfileUiState).profile
                    val updated = cur.copy(
                        avatarPath = "",
                        avatarId = index,
                        updatedAt = System.currentTimeMillis()
                    )
                    // The profile state is replaced before the job starts, so the new avatar shows
                    // at once; the stored path is cleared and the time is stamped.
                    vm.profileState.value = (vm.profileState.value as ProfileUiState).copy(profile = updated)
                    vm.viewModelScope.launch(
                        block = ProfileSyncCheckJob(vm, updated, versionSnapshot, setAvatarFn, null)
                    )
                }
                return Unit
            }
            9 -> {
                val code = receiver as String
                (methods as MutableState<Boolean>).value = false
                val vm = target as RoomViewModel
                // The previous room's remove and stats state is cleared before loading, so stale
                // data is not shown while the new code loads.
                vm.removeState.value = null
                vm.statsState.value = emptyList()
                vm.loadRoom(code, RoomLoadCallback(11))
                return Unit
            }
            10 -> {
                val uri = receiver as Uri?
                if (uri != null) {
                    val job = RestoreDataCoroutine(methods as Context, uri, null)
                    (target as CoroutineScope).launch(block = job)
                }
                return Unit
            }
            11 -> {
                val rows = receiver as Int
                // The long toast appears only when at least one change was dropped; the callback
                // below runs in every case.
                if (rows > 0) {
                    val msg = "⚠️ $rows تغییرِ ارسال‌نشده به‌دلیل نبودِ اینترنت ذخیره نشد."
                    Toast.makeText(target as Context, msg, 1).show()
                }
                (methods as ActionCallback).invoke()
                return Unit
            }
            12 -> {
                val id = receiver as Long
                val subjects = (target as ComposeState<SubjectsRoutinesUiState>).value.subjects
                // The first subject with a matching id wins; when none matches, the selection
                // becomes null.
                val match = subjects.firstOrNull { it.id == id }
                (methods as MutableState<Subject?>).value = match
                return Unit
            }
            13 -> {
                (target as KeyboardControllerImpl?)?.hide()
                (methods as ActionCallback).invoke()
                return Unit
            }
            14 -> {
                (target as OwnedLock).unlock((methods as LockWaiter).owner)
                return Unit
            }
            15 -> {
                val client = receiver as ApiClient
                // This is the only forwarding branch that returns the callee's result rather than
                // Unit.
                return (target as HttpCallback).handle(client, methods)
            }
            16 -> {
                val request = receiver as ClientConfig
                val files = methods as ArrayList<Any?>
                (target as ClientSetup).configure(request, files)
                return Unit
            }
            17 -> {
                // The optional first function, when present, runs before the required one in
                // methods, and both receive the same receiver in that order.
                val first: Function1<Any?, Any?>? = target as Function1<Any?, Any?>?
                first?.invoke(receiver)
                (methods as Function1<Any?, Any?>).invoke(receiver)
                return Unit
            }
            else -> {
                // This branch also handles every unlisted methodCount, including negative ones.
                val rcv = receiver as DisposableEffectScope
                val proxy = LifecycleStateObserver(4, methods as AchievementWatcherViewModel)
                val owner = target as LifecycleOwner
                owner.lifecycle.addObserver(proxy)
                return rcv.onDispose { owner.lifecycle.removeObserver(proxy) }
            }
        }
    }
}
