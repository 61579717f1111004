/*
 * Submits the sign-up form as a one-shot coroutine body, built the same way as
 * LoginSubmitCoroutine. invoke makes a fresh copy for the continuation via t and runs it straight
 * away. The body reads the three form holders when it runs and passes their values to
 * AuthViewModel.signUp.
 */
package authscreen;

import C6.l_2;

import F6.CoroutineScope;

import S0.D_2;

import T.Z_2;

import X4.Unit;

import b5.Continuation;

import c5.CoroutineSingletons;

import com.solbetro.app.presentation.viewmodel.AuthViewModel;

import d5.SuspendLambda;

import l5.Function2;

public final class SignUpSubmitCoroutine extends SuspendLambda implements Function2 {
    public final AuthViewModel viewModel;
    public final Z_2 emailState;
    public final Z_2 passwordState;
    public final Z_2 rememberMeState;

    public SignUpSubmitCoroutine(AuthViewModel viewModel, Z_2 emailState, Z_2 passwordState, Z_2 rememberMeState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.emailState = emailState;
        this.passwordState = passwordState;
        this.rememberMeState = rememberMeState;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SignUpSubmitCoroutine) t((Continuation) continuation, (CoroutineScope) scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation t(Continuation continuation, Object value) {
        // Copies only the view model and the holder references; the value argument is not used.
        return new SignUpSubmitCoroutine(this.viewModel, this.emailState, this.passwordState, this.rememberMeState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        D_2.C0(result);
        AuthViewModel authViewModel = this.viewModel;
        // Only the email goes through l_2.J0 before toString; the password is passed exactly as
        // held.
        String email = l_2.J0((String) this.emailState.getValue()).toString();
        String password = (String) this.passwordState.getValue();
        // A null in this holder would throw NullPointerException when the Boolean is unboxed.
        boolean rememberMe = (Boolean) this.rememberMeState.getValue();
        authViewModel.signUp(email, password, rememberMe);
        return Unit.INSTANCE;
    }
}
