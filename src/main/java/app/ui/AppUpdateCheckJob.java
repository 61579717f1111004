/*
 * Coroutine body that decides, each time it runs, whether to start an update check. Invoking it
 * with a scope and a continuation builds a fresh instance through t and runs v on it. v refreshes
 * the download status, then compares a stored mandatory version code with the installed one and
 * the stored last-check time with the current time. When either calls for it, v launches an
 * AppUpdateCheck in the view model's scope.
 */
package app.ui;

import F6.CoroutineScope;

import androidx.lifecycle.ViewModelKt;

import app.presentation.jobs.AppUpdateCheck;

import b5.Continuation;

import c5.CoroutineSingletons;

import com.solbetro.app.presentation.viewmodel.AppUpdateViewModel;

import d5.SuspendLambda;

import l5.Function2;

import X4.Unit;

public final class AppUpdateCheckJob extends SuspendLambda implements Function2 {
    public final AppUpdateViewModel model;

    public AppUpdateCheckJob(AppUpdateViewModel appUpdateViewModel, Continuation continuation) {
        super(2, continuation);
        this.model = appUpdateViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        AppUpdateCheckJob jobCheckForUpdate = (AppUpdateCheckJob) t((Continuation) obj2, coroutineScope);
        Unit unitValue = Unit.INSTANCE;
        jobCheckForUpdate.v(unitValue);
        return unitValue;
    }

    @Override
    public final Continuation t(Continuation completion, Object obj) {
        return new AppUpdateCheckJob(this.model, completion);
    }

    @Override
    public final Object v(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        S0.D_2.C0(result);
        AppUpdateViewModel appUpdateViewModel = this.model;
        appUpdateViewModel.refreshDownloadStatus();
        long jCurrentTimeMillis = System.currentTimeMillis();
        // A missing mandatory_version_code reads as 0, which disables the version branch. For
        // example, a stored 42 against an installed 40 forces a check, while 0 leaves only the
        // 86400000 ms (one day) rule, and a missing last_check_at of 0 always satisfies that rule.
        int mandatoryVersionCode = appUpdateViewModel.prefs.preferences.getInt("mandatory_version_code", 0);
        long installedVersionCode = appUpdateViewModel.installHelper.installedVersionCode();
        // Check when a newer mandatory version is pending or a day has passed since the last check
        if ((mandatoryVersionCode > 0 && mandatoryVersionCode > installedVersionCode) || jCurrentTimeMillis - appUpdateViewModel.prefs.preferences.getLong("last_check_at", 0L) >= 86400000L) {
            // Incremented before launch, so each started check receives a new lastSize value.
            appUpdateViewModel.lastSize++;
            F6.D_2.y(ViewModelKt.getViewModelScope(appUpdateViewModel), null, null, new AppUpdateCheck(appUpdateViewModel, appUpdateViewModel.lastSize, false, null), 3);
        }
        return Unit.INSTANCE;
    }
}
