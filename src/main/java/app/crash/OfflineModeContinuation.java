/*
 * Coroutine body that turns offline mode off when it is still on. invoke builds a fresh copy bound
 * to the given continuation through create and runs invokeSuspend on it right away. The body
 * checks the incoming result. If both the isOfflineMode flag and the shared MutableState read
 * true, it writes false to the offline_mode preference and then sets the state to false. There is
 * no suspension point.
 */
package app.crash;

import app.coroutines.CoroutineScope;
import app.coroutines.continuation.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.lambda.SuspendLambda;
import app.ui.callbacks.ComposeContent;
import app.ui.runtime.MutableState;
import app.ui.support.CoroutineResultsKt;
import app.util.UnitValue;

import android.content.SharedPreferences;

public final class OfflineModeContinuation extends SuspendLambda implements ComposeContent {
    public final boolean isOfflineMode;
    public final SharedPreferences prefs;
    public final MutableState isOfflineModeEnabled;

    /**
     * The flag, preferences and state are all carried into each copy made by create, so every run
     * works on the same preference file and state object.
     */
    public OfflineModeContinuation(boolean z, SharedPreferences sharedPreferences, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.isOfflineMode = z;
        this.prefs = sharedPreferences;
        this.isOfflineModeEnabled = mutableState;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new OfflineModeContinuation(this.isOfflineMode, this.prefs, this.isOfflineModeEnabled, continuation);
    }

    @Override // app.ui.callbacks.ComposeContent
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        OfflineModeContinuation completionHandlerBlock = (OfflineModeContinuation) create((Continuation) obj2, coroutineScope);
        UnitValue unitValue = UnitValue.INSTANCE;
        completionHandlerBlock.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResultsKt.throwOnFailure(result);
        // Both conditions must hold. For example, isOfflineMode true with the state already false
        // writes nothing, and isOfflineMode false never touches either store. The state must hold
        // a non-null Boolean for the unboxing.
        if (this.isOfflineMode && ((Boolean) this.isOfflineModeEnabled.getValue()).booleanValue()) {
            // apply updates the in-memory preferences at once and writes to disk in the background
            // without reporting failure. The state is set afterwards, so a reader reacting to the
            // state change already sees the stored value as false.
            this.prefs.edit().putBoolean("offline_mode", false).apply();
            this.isOfflineModeEnabled.setValue(Boolean.FALSE);
        }
        return UnitValue.INSTANCE;
    }
}
