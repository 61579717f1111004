/*
 * View-model scope component that owns one ViewModelFactoryProvider per view-model class, numbered
 * 0 to 23, each given the application component, this component and its index. getHiltViewModelMap
 * maps every fully qualified view-model class name to its provider. That key set matches
 * ActivityComponentImpl.getViewModelKeys name for name. createAssistedFactory builds a factory
 * from two application-level repositories, and no assisted view models are registered.
 */
package app.crash;

import androidx.lifecycle.SavedStateHandle;

import app.account.StudySessionRepository;
import app.account.FlashcardSessionRepository;
import app.inject.MapBuilder;
import app.viewmodel.ViewModelAssistedFactory;

import java.util.Collections;
import java.util.Map;

public final class ViewModelComponentImpl extends ViewModelComponentBase {
    /**
     * Fields are declared in text order (0, 1, 10, 11 and so on) but are constructed and mapped in
     * numeric order. The index passed in the constructor and the map key decide which view model
     * each provider serves, not the field's place in the list.
     */
    public final ViewModelFactoryProvider factory0;
    public final ViewModelFactoryProvider factory1;
    public final ViewModelFactoryProvider factory10;
    public final ViewModelFactoryProvider factory11;
    public final ViewModelFactoryProvider factory12;
    public final ViewModelFactoryProvider factory13;
    public final ViewModelFactoryProvider factory14;
    public final ViewModelFactoryProvider factory15;
    public final ViewModelFactoryProvider factory16;
    public final ViewModelFactoryProvider factory17;
    public final ViewModelFactoryProvider factory18;
    public final ViewModelFactoryProvider factory19;
    public final ViewModelFactoryProvider factory2;
    public final ViewModelFactoryProvider factory20;
    public final ViewModelFactoryProvider factory21;
    public final ViewModelFactoryProvider factory22;
    public final ViewModelFactoryProvider factory23;
    public final ViewModelFactoryProvider factory3;
    public final ViewModelFactoryProvider factory4;
    public final ViewModelFactoryProvider factory5;
    public final ViewModelFactoryProvider factory6;
    public final ViewModelFactoryProvider factory7;
    public final ViewModelFactoryProvider factory8;
    public final ViewModelFactoryProvider factory9;
    public final ApplicationComponentImpl singletonComponent;
    /**
     * The retained component argument is not stored; only the application component and this
     * handle are kept.
     */
    public final SavedStateHandle savedStateHandle;

    /**
     * Created by ViewModelComponentBuilderImpl.build once both builder inputs have passed their
     * null checks.
     */
    public ViewModelComponentImpl(ApplicationComponentImpl applicationComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle savedStateHandle) {
        this.singletonComponent = applicationComponentImpl;
        this.savedStateHandle = savedStateHandle;
        // Each provider receives this component while the constructor is still running.
        // singletonComponent and savedStateHandle are already assigned at that point, but the
        // later factory fields are still null.
        this.factory0 = new ViewModelFactoryProvider(applicationComponentImpl, this, 0);
        this.factory1 = new ViewModelFactoryProvider(applicationComponentImpl, this, 1);
        this.factory2 = new ViewModelFactoryProvider(applicationComponentImpl, this, 2);
        this.factory3 = new ViewModelFactoryProvider(applicationComponentImpl, this, 3);
        this.factory4 = new ViewModelFactoryProvider(applicationComponentImpl, this, 4);
        this.factory5 = new ViewModelFactoryProvider(applicationComponentImpl, this, 5);
        this.factory6 = new ViewModelFactoryProvider(applicationComponentImpl, this, 6);
        this.factory7 = new ViewModelFactoryProvider(applicationComponentImpl, this, 7);
        this.factory8 = new ViewModelFactoryProvider(applicationComponentImpl, this, 8);
        this.factory9 = new ViewModelFactoryProvider(applicationComponentImpl, this, 9);
        this.factory10 = new ViewModelFactoryProvider(applicationComponentImpl, this, 10);
        this.factory11 = new ViewModelFactoryProvider(applicationComponentImpl, this, 11);
        this.factory12 = new ViewModelFactoryProvider(applicationComponentImpl, this, 12);
        this.factory13 = new ViewModelFactoryProvider(applicationComponentImpl, this, 13);
        this.factory14 = new ViewModelFactoryProvider(applicationComponentImpl, this, 14);
        this.factory15 = new ViewModelFactoryProvider(applicationComponentImpl, this, 15);
        this.factory16 = new ViewModelFactoryProvider(applicationComponentImpl, this, 16);
        this.factory17 = new ViewModelFactoryProvider(applicationComponentImpl, this, 17);
        this.factory18 = new ViewModelFactoryProvider(applicationComponentImpl, this, 18);
        this.factory19 = new ViewModelFactoryProvider(applicationComponentImpl, this, 19);
        this.factory20 = new ViewModelFactoryProvider(applicationComponentImpl, this, 20);
        this.factory21 = new ViewModelFactoryProvider(applicationComponentImpl, this, 21);
        this.factory22 = new ViewModelFactoryProvider(applicationComponentImpl, this, 22);
        this.factory23 = new ViewModelFactoryProvider(applicationComponentImpl, this, 23);
    }

    /**
     * Reads providerSlot6 and providerSlot11 from the application component and casts them to
     * StudySessionRepository and FlashcardSessionRepository; each call makes a new
     * ViewModelAssistedFactory.
     */
    public final ViewModelAssistedFactory createAssistedFactory() {
        ApplicationComponentImpl applicationComponentImpl = this.singletonComponent;
        return new ViewModelAssistedFactory((StudySessionRepository) applicationComponentImpl.providerSlot6.get(), (FlashcardSessionRepository) applicationComponentImpl.providerSlot11.get());
    }

    @Override
    public final Map getHiltViewModelAssistedMap() {
        // No assisted view-model factories are registered, so this map is always empty.
        return Collections.emptyMap();
    }

    @Override
    public final Map getHiltViewModelMap() {
        // The map receives 24 entries, factory0 through factory23, keyed by the same class names
        // that ActivityComponentImpl.getViewModelKeys lists, in the same order.
        MapBuilder mapBuilder = new MapBuilder(0);
        Map map = mapBuilder.map;
        // A name added here needs a provider with its own index and the same name in
        // getViewModelKeys, so the two lists keep matching.
        map.put("com.solbetro.app.presentation.viewmodel.AchievementWatcherViewModel", this.factory0);
        map.put("com.solbetro.app.presentation.viewmodel.AchievementsViewModel", this.factory1);
        map.put("com.solbetro.app.presentation.viewmodel.AiConsultantViewModel", this.factory2);
        map.put("com.solbetro.app.presentation.viewmodel.AiSettingsViewModel", this.factory3);
        map.put("com.solbetro.app.presentation.viewmodel.AppUpdateViewModel", this.factory4);
        map.put("com.solbetro.app.presentation.viewmodel.AuthViewModel", this.factory5);
        map.put("com.solbetro.app.presentation.viewmodel.BazaarPurchaseViewModel", this.factory6);
        map.put("com.solbetro.app.presentation.viewmodel.CalendarViewModel", this.factory7);
        map.put("com.solbetro.app.presentation.viewmodel.DashboardViewModel", this.factory8);
        map.put("com.solbetro.app.presentation.viewmodel.FlashcardsViewModel", this.factory9);
        map.put("com.solbetro.app.presentation.viewmodel.LeaderboardViewModel", this.factory10);
        map.put("com.solbetro.app.presentation.viewmodel.NoteFlashcardGenViewModel", this.factory11);
        map.put("com.solbetro.app.presentation.viewmodel.NotesViewModel", this.factory12);
        map.put("com.solbetro.app.presentation.viewmodel.NotificationsViewModel", this.factory13);
        map.put("com.solbetro.app.presentation.viewmodel.ProfileViewModel", this.factory14);
        map.put("com.solbetro.app.presentation.viewmodel.RoomViewModel", this.factory15);
        map.put("com.solbetro.app.presentation.viewmodel.SettingsViewModel", this.factory16);
        map.put("com.solbetro.app.presentation.viewmodel.StatsViewModel", this.factory17);
        map.put("com.solbetro.app.presentation.viewmodel.SubjectsRoutinesViewModel", this.factory18);
        map.put("com.solbetro.app.presentation.viewmodel.SubscriptionViewModel", this.factory19);
        map.put("com.solbetro.app.presentation.viewmodel.SyncSettingsViewModel", this.factory20);
        map.put("com.solbetro.app.presentation.viewmodel.TimerViewModel", this.factory21);
        map.put("com.solbetro.app.presentation.viewmodel.UserProfileCardViewModel", this.factory22);
        map.put("com.solbetro.app.presentation.viewmodel.VipViewModel", this.factory23);
        // With 24 entries the empty branch is not taken, and callers get a read-only view. A put
        // through the returned map throws UnsupportedOperationException.
        return map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    }
}
