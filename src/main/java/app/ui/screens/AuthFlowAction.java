/*
 * Runs one of two click behaviours, chosen by the constructor that built the object: the flashcard
 * constructor sets kind 0 and the auth constructor sets kind 1. The same fields hold different
 * things in each kind, so the two constructors map their arguments differently. In kind 0 the
 * first state goes to authState and context holds a callback. In kind 1 the first state goes to
 * showDialog, the fifth goes to authState and context holds an Android Context. invoke reads the
 * states when it is called and returns X4.A_2.a in both kinds.
 */
package app.ui.screens;

import android.content.Context;

import app.presentation.jobs.AuthResultCoroutine;
import app.presentation.jobs.FlashcardsUiState;
import com.solbetro.app.presentation.viewmodel.AuthViewModel;
import com.solbetro.app.presentation.viewmodel.FlashcardsViewModel;

public final class AuthFlowAction implements l5.a_2 {
    public final int kind;
    public final androidx.lifecycle.ViewModel viewModel;
    public final T.Z_2 showDialog;
    public final Object context;
    public final T.Z_2 stateOne;
    public final T.Z_2 stateTwo;
    public final T.Z_2 stateThree;
    public final T.U0_2 authState;

    public AuthFlowAction(T.Z_2 mutableState, T.Z_2 mutableState2, T.Z_2 mutableState3, T.Z_2 mutableState4, T.Z_2 mutableState5, FlashcardsViewModel flashcardsViewModel, l5.a_2 actionCallback) {
        this.kind = 0;
        this.viewModel = flashcardsViewModel;
        this.context = actionCallback;
        this.authState = mutableState;
        this.showDialog = mutableState2;
        this.stateOne = mutableState3;
        this.stateTwo = mutableState4;
        this.stateThree = mutableState5;
    }

    public AuthFlowAction(T.Z_2 mutableState, T.Z_2 mutableState2, T.Z_2 mutableState3, T.Z_2 mutableState4, T.Z_2 mutableState5, Context context, AuthViewModel authViewModel) {
        this.kind = 1;
        this.viewModel = authViewModel;
        this.showDialog = mutableState;
        this.context = context;
        this.stateOne = mutableState2;
        this.stateTwo = mutableState3;
        this.stateThree = mutableState4;
        this.authState = mutableState5;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 checks in this order: a finished review loads the next item, otherwise an
                // Editor value in showDialog triggers the reveal, otherwise the stored callback
                // runs. authState must hold a FlashcardsUiState and showDialog a LoadState, or the
                // casts throw.
                if (((FlashcardsUiState)this.authState.getValue()).review.isDone()) {
                    ((FlashcardsViewModel)this.viewModel).loadNextIfNeeded();
                } else if ((LoadState)this.showDialog.getValue() instanceof Editor) {
                    FlashcardsComponents.onRevealClick(this.stateOne, this.showDialog, this.stateTwo, this.stateThree);
                } else {
                    ((l5.a_2)this.context).invoke();
                }
                break;
            default:
                // The flag is set to true before the job is handed off, so it is already visible
                // while AuthResultCoroutine runs. VerificationResultHandler gets the same five
                // states, with authState cast back to T.Z_2.
                this.showDialog.setValue(Boolean.TRUE);
                VerificationResultHandler verificationResultHandler = new VerificationResultHandler((Context)this.context, this.showDialog, this.stateOne, this.stateTwo, this.stateThree, (T.Z_2)this.authState);
                AuthViewModel authViewModel = (AuthViewModel)this.viewModel;
                authViewModel.getClass();
                F6.D_2.y(androidx.lifecycle.ViewModelKt.getViewModelScope(authViewModel), null, null, new AuthResultCoroutine(authViewModel, verificationResultHandler, null), 3);
                break;
        }
        return X4.A_2.a;
    }
}
