/*
 * Binds one of four commands to an AiConsultantViewModel, chosen by the index: two restart paths
 * that clear activeJob and hand a new coroutine object to F6.D_2.y, a uiState update, and a resend
 * of the chat history. Only the resend path stores the value returned by F6.D_2.y in activeJob,
 * and it is the only path that checks that field before acting. The restart paths call g(null) on
 * whatever job is stored there before clearing it.
 */
package app.ui.screens;

import app.presentation.jobs.AiConsultantContinuation;
import app.presentation.jobs.AiConsultantResetCoroutine;
import app.presentation.jobs.AiConsultantSendAction;
import app.presentation.jobs.AiConsultantUiState;
import app.presentation.jobs.ChatMessage;
import app.presentation.jobs.ChatRole;

import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelAction implements Function0 {
    public final int index;
    public final AiConsultantViewModel viewModel;

    public ViewModelAction(AiConsultantViewModel consultantViewModel, int index) {
        this.index = index;
        this.viewModel = consultantViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                AiConsultantViewModel viewModel = this.viewModel;
                F6.l0_2 job = viewModel.activeJob;
                if (job != null) {
                    job.g(null);
                }
                viewModel.activeJob = null;
                F6.D_2.y(androidx.lifecycle.V_2.l(viewModel), null, null, new AiConsultantResetCoroutine(viewModel, null), 3);
                return Unit.INSTANCE;
            }
            case 1: {
                I6.v0_2 uiState = this.viewModel.uiState;
                // Replaces the state value with a copy of the current one; which fields change is
                // fixed by these arguments together with the mask 247, so edit them as a group.
                uiState.l(null, AiConsultantUiState.copy((AiConsultantUiState) uiState.getValue(), null, false, null, null, false, null, false, false, 247));
                return Unit.INSTANCE;
            }
            case 2: {
                AiConsultantViewModel viewModel = this.viewModel;
                F6.l0_2 job = viewModel.activeJob;
                // The resend runs only when no job is stored or job.a() returns false; otherwise
                // invoke returns without any change.
                if (job == null || !job.a()) {
                    // Resend the conversation without system messages and without a trailing model reply.
                    Iterable messages = ((AiConsultantUiState) viewModel.uiState.getValue()).messages;
                    ArrayList filtered = new ArrayList<>();
                    List history = filtered;
                    for (Object message : messages) {
                        if (((ChatMessage) message).role == ChatRole.SYSTEM) {
                            continue;
                        }
                        filtered.add(message);
                    }
                    // For [SYSTEM, USER, MODEL] the filter leaves [USER, MODEL], f1 yields the
                    // MODEL entry, and history becomes Y4.o_2.T0 of that list. The result of f1 is
                    // null-checked, so an empty filtered list moves on to the isEmpty test.
                    ChatMessage last = (ChatMessage) Y4.o_2.f1(history);
                    if ((last != null ? last.role : null) == ChatRole.MODEL) {
                        history = Y4.o_2.T0(history);
                    }
                    if (!history.isEmpty()) {
                        // Only resend when the history holds at least one user message.
                        Iterator iterator = history.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                return Unit.INSTANCE;
                            }
                        } while (((ChatMessage) iterator.next()).role != ChatRole.USER);
                        // The new job is kept so that case 0 and the default case can act on it
                        // later.
                        viewModel.activeJob = F6.D_2.y(androidx.lifecycle.V_2.l(viewModel), null, null, new AiConsultantSendAction(null, viewModel, history), 3);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                AiConsultantViewModel viewModel = this.viewModel;
                F6.l0_2 job = viewModel.activeJob;
                if (job != null) {
                    job.g(null);
                }
                viewModel.activeJob = null;
                F6.D_2.y(androidx.lifecycle.V_2.l(viewModel), null, null, new AiConsultantContinuation(viewModel, null), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
