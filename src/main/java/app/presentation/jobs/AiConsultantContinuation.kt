/*
 * Exposes requestAnswer as an internal suspending extension that callers in this package can
 * await.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel

internal suspend fun AiConsultantViewModel.awaitRequestAnswer() = requestAnswer()
