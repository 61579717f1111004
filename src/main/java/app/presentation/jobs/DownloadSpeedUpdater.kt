/*
 * Estimates the seconds left in a batch of generating work and publishes it as GeneratingProgress
 * on the view model's aiState. Each call takes the average time per finished item since startTime
 * and multiplies it by the items still to do. It then blends that estimate with the value kept in
 * the shared lastSpeed reference.
 */
package app.presentation.jobs

import android.os.SystemClock
import com.solbetro.app.presentation.viewmodel.NotesViewModel
import kotlin.jvm.internal.Ref

class DownloadSpeedUpdater(
    private val startTime: Long,
    private val lastSpeed: Ref.FloatRef,
    private val viewModel: NotesViewModel
) {
    operator fun invoke(done: Int, total: Int) {
        val currentTime = SystemClock.elapsedRealtime()
        val elapsed = currentTime - startTime

        // For example, 10000 ms elapsed with done 2 and total 6 gives 5000 × 4 / 1000 = 20 seconds
        // left; with done 0 the estimate is 0 to avoid dividing by zero.
        val instantaneousSpeed = if (done > 0) {
            (elapsed.toFloat() / done) * (total - done) / 1000f
        } else 0f

        val previousSpeed = lastSpeed.element
        // A negative stored value means there is no earlier estimate, so the raw figure is used
        // once; after that, new values get 30% weight.
        val smoothedSpeed = if (previousSpeed < 0) instantaneousSpeed
        else previousSpeed * 0.7f + instantaneousSpeed * 0.3f
        lastSpeed.element = smoothedSpeed

        viewModel.aiState.value = GeneratingProgress(
            done = done,
            total = total,
            estimatedRemainingSeconds = smoothedSpeed.toInt().coerceAtLeast(0)
        )
    }
}
