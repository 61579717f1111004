/*
 * Injection callback that fills MainActivity's subjectDao once, taking it from the application
 * component reached through the activity component.
 */
package app.crash;

import app.hilt.InjectionCallback;

import com.solbetro.app.MainActivity;

import dagger.hilt.internal.UnsafeCasts;

public final class MainActivityInjector implements InjectionCallback {
    public final MainActivity activity;

    public MainActivityInjector(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void inject() {
        MainActivity mainActivity = this.activity;
        // The injected flag makes repeat calls return without touching the field again.
        if (mainActivity.injected) {
            return;
        }
        mainActivity.injected = true;
        MainActivityEntryPoint entryPoint = (MainActivityEntryPoint) mainActivity.generatedComponent();
        MainActivity mainActivity2 = (MainActivity) UnsafeCasts.unsafeCast(mainActivity);
        // The entry point is cast to ActivityComponentImpl to reach its application component,
        // which provides the DAO.
        mainActivity2.subjectDao = ApplicationComponentImpl.provideSubjectDao(((ActivityComponentImpl) entryPoint).singletonComponent);
    }
}
