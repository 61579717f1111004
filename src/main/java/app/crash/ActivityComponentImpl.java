/*
 * Activity-scoped dependency component. It keeps the application and activity-retained components
 * it was built from and hands them to the fragment, view-model and view builders it creates. The
 * view-model path has two halves that must agree. getViewModelKeys lists fully qualified
 * view-model class names, and the component built through ViewModelComponentBuilderImpl maps those
 * same names to factories. getHiltInternalFactoryFactory joins the two by passing a fresh key set
 * and a fresh builder to the library's factory. Each accessor creates new objects on every call;
 * nothing is cached in this class.
 */
package app.crash;

import app.data.dao.FlashcardDaoImpl;
import app.ui.runtime.PathBuilder;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ActivityComponentImpl extends ActivityComponentBase {
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * Always the same reference as this; fragmentComponentBuilder hands it on as the
     * activity-level component.
     */
    public final ActivityComponentImpl self = this;
    public final ApplicationComponentImpl singletonComponent;

    public ActivityComponentImpl(ApplicationComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Passes all three enclosing components to a new object on each call.
        return new FlashcardDaoImpl(this.singletonComponent, this.activityRetainedComponent, this.self);
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Pairs the current key set with a new view-model builder. These keys list the same 24
        // names, in the same order, that ViewModelComponentImpl.getHiltViewModelMap uses as map
        // keys.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(this.singletonComponent, this.activityRetainedComponent));
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Returns a new builder per call. The caller must set a SavedStateHandle and a
        // ViewModelLifecycle before build, which checks both.
        return new ViewModelComponentBuilderImpl(this.singletonComponent, this.activityRetainedComponent);
    }

    @Override
    public final Set getViewModelKeys() {
        PathBuilder pathBuilder = new PathBuilder(1, false);
        pathBuilder.add("com.solbetro.app.presentation.viewmodel.AchievementWatcherViewModel");
        pathBuilder.add("com.solbetro.app.presentation.viewmodel.AchievementsViewModel");
        pathBuilder.add("com.solbetro.app.presentation.viewmodel.AiConsultantViewModel");
        pathBuilder.add("com.solbetro.app.presentation.viewmodel.AiSettingsViewModel");
        pathBuilder.add("com.solbetro.app.presentation.viewmodel.AppUpdateViewModel");
        pathBuilder.add("com.solbetro.app.presentation.viewmodel.AuthViewModel");
        pathBuilder.add("com.solbetro.app.presentation.viewmodel.BazaarPurchaseViewModel");
        pathBuilder.add("com.solbetro.app.presentation.viewmodel.CalendarViewModel");
        pathBuilder.add("com.solbetro.app.presentation.viewmodel.DashboardViewModel");
        pathBuilder.add("com.solbetro.app.presentation.viewmodel.FlashcardsViewModel");
        pathBuilder.add("com.solbetro.app.presentation.viewmodel.LeaderboardViewModel");
        pathBuilder.add("com.solbetro.app.presentation.viewmodel.NoteFlashcardGenViewModel");
        pathBuilder.add("com.solbetro.app.presentation.viewmodel.NotesViewModel");
        pathBuilder.add("com.solbetro.app.presentation.viewmodel.NotificationsViewModel");
        pathBuilder.add("com.solbetro.app.presentation.viewmodel.ProfileViewModel");
        pathBuilder.add("com.solbetro.app.presentation.viewmodel.RoomViewModel");
        pathBuilder.add("com.solbetro.app.presentation.viewmodel.SettingsViewModel");
        pathBuilder.add("com.solbetro.app.presentation.viewmodel.StatsViewModel");
        pathBuilder.add("com.solbetro.app.presentation.viewmodel.SubjectsRoutinesViewModel");
        pathBuilder.add("com.solbetro.app.presentation.viewmodel.SubscriptionViewModel");
        pathBuilder.add("com.solbetro.app.presentation.viewmodel.SyncSettingsViewModel");
        pathBuilder.add("com.solbetro.app.presentation.viewmodel.TimerViewModel");
        pathBuilder.add("com.solbetro.app.presentation.viewmodel.UserProfileCardViewModel");
        pathBuilder.add("com.solbetro.app.presentation.viewmodel.VipViewModel");
        ArrayList arrayList = pathBuilder.items;
        // Picks the smallest set form: no names give the shared empty set, one name gives a
        // singleton, and more give an unmodifiable HashSet copy. With the 24 names added above,
        // the third branch is taken, and a repeated name would collapse to one entry.
        return arrayList.isEmpty() ? Collections.emptySet() : arrayList.size() == 1 ? Collections.singleton(arrayList.get(0)) : Collections.unmodifiableSet(new HashSet(arrayList));
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        // The view-level builder is created with no arguments, so it receives none of this
        // component's references.
        return new app.view.ViewComponentBuilderImpl();
    }
}
