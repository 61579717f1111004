/*
 * Draws the AI consultant screen in one of two modes, chosen by the public constructor used: the
 * one taking uiState first gives mode 0, and the one taking context first gives mode 1. Mode 1
 * lays out the screen inside the given padding. When an API key exists, it nests a mode 0 instance
 * inside AnimatedVisibility, so the error card shows only while uiState holds an error. All user
 * actions go to the shared viewModel, and uiState is read again on each composition.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.presentation.jobs.AiConsultantUiState
import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel

/**
 * kind 0: کارت خطای مشاور داخل AnimatedVisibility؛ kind 1: محتوای صفحه با padding داده‌شده.
 */
internal class AiConsultantContent private constructor(
    private val kind: Int,
    private val uiState: MutableState<AiConsultantUiState>,
    private val viewModel: AiConsultantViewModel,
    private val context: Context,
    private val onBack: () -> Unit,
) {

    constructor(
        uiState: MutableState<AiConsultantUiState>,
        viewModel: AiConsultantViewModel,
        context: Context,
        onBack: () -> Unit,
    ) : this(0, uiState, viewModel, context, onBack)

    constructor(
        context: Context,
        onBack: () -> Unit,
        viewModel: AiConsultantViewModel,
        uiState: MutableState<AiConsultantUiState>,
    ) : this(1, uiState, viewModel, context, onBack)

    @Composable
    operator fun invoke(scopeOrPadding: Any) {
        // Mode 1 casts its argument to PaddingValues, so passing anything else throws
        // ClassCastException; mode 0 ignores its argument.
        when (kind) {
            // With a null error, mode 0 draws nothing.
            0 -> uiState.value.error?.let { err ->
                AiActionCard(err, { viewModel.dismissError() }, { viewModel.retry() }, { openSanctionTelegram(context) }, onBack)
            }
            else -> Column(modifier = Modifier.fillMaxSize().padding(scopeOrPadding as PaddingValues)) {
                if (uiState.value.hasApiKey) {
                    androidx.compose.animation.AnimatedVisibility(visible = uiState.value.error != null) {
                        // The AnimatedVisibilityScope is passed as the argument, which mode 0 does
                        // not use.
                        AiConsultantContent(uiState, viewModel, context, onBack)(this)
                    }
                    // weight(1f) gives the message list all the height left after the error card
                    // and the content below it.
                    Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                        ChatMessageList(uiState.value, { viewModel.sendMessage(it) }, { openSanctionTelegram(context) })
                    }
                    AiConsultantChatContent(uiState.value, viewModel)
                } else {
                    ApiKeySetupPrompt({ openSanctionTelegram(context) }, onBack)
                }
            }
        }
    }

}
