/*
 * A two-argument suspend lambda that asks a UserProfileCardViewModel to load the profile with a
 * captured id. invoke builds a fresh copy bound to the given continuation and runs its body
 * straight away, and the body returns without suspending.
 */
package app.ui;

import com.solbetro.app.presentation.viewmodel.UserProfileCardViewModel;
import continuation.Continuation;
import core.UnitValue;
import coroutines.CoroutineScope;
import functions.ComposeContent;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;
import app.ui.support.CoroutineResultsKt;

public final class UserProfileLoadCoroutine extends SuspendLambda implements ComposeContent {
    public final UserProfileCardViewModel $viewModel;
    public final String $profileId;

    public UserProfileLoadCoroutine(UserProfileCardViewModel $viewModel, String $profileId, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = $viewModel;
        this.$profileId = $profileId;
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        // The scope argument is cast but then dropped by create. Each call gets a new instance
        // carrying the same view model and profile id.
        return ((UserProfileLoadCoroutine) create((Continuation) value2, (CoroutineScope) value)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        return new UserProfileLoadCoroutine(this.$viewModel, this.$profileId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Runs before the load, so if throwOnFailure throws for the incoming result, loadProfile
        // is never called.
        CoroutineResultsKt.throwOnFailure($result);
        this.$viewModel.loadProfile(this.$profileId);
        return UnitValue.INSTANCE;
    }
}
