/*
 * Suspending action that asks the view model's repository, cast to GeminiRepositoryImpl, whether
 * it is available and stores the answer in the given Boolean state.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import com.solbetro.app.data.repository.GeminiRepositoryImpl
import com.solbetro.app.presentation.viewmodel.CalendarViewModel

internal class CalendarLoadAction(
    private val model: CalendarViewModel,
    private val state: MutableState<Boolean>,
) {
    /**
     * The cast throws ClassCastException if the repository is a different implementation.
     */
    suspend operator fun invoke() { val result = state; val b = (model.geminiRepository as GeminiRepositoryImpl).isAvailable(); val colors = typeColors; result.value = b }
}
