/*
 * Builds ViewModels on demand. Each instance is tied to one integer id, and get() switches on that
 * id to call one ViewModel constructor. The arguments come from the app-wide component's provider
 * slots, the Hilt application Context, or per-ViewModel values from viewModelComponent. Every call
 * constructs a new object, and nothing is stored between calls. Slots are read by field and cast,
 * so the type each slot yields in ApplicationComponentImpl must match the casts here, and the id
 * each caller uses must match the branch it expects.
 */
package app.crash

import app.account.DeleteAccountManager
import app.account.DayPlanRepository
import app.account.FlashcardDao
import app.account.FlashcardSessionRepository
import app.account.NoteRepository
import app.account.NotificationCreator
import app.account.PlannerRepository
import app.account.AcademicTaskRepository
import app.account.ReviewDayDao
import app.account.RoutineDao
import app.account.StudySessionRepository
import app.account.UpdateChecker
import app.account.UserRepository
import app.auth.RememberedCredentials
import app.billing.BazaarBilling
import app.billing.StatsSource
import app.inject.InstanceProvider
import app.note.model.PlanSummarizer
import app.note.model.ReviewIntervals
import app.note.model.StudySummary
import app.note.model.SyncController
import app.support.ProvidesChecks
import app.sync.SyncEngineV2
import app.sync.SyncScheduler
import app.update.PackageInspector
import app.update.PendingUpdateStore
import app.data.GeminiRepository
import app.data.LeaderboardRepository
import app.data.ProfileRepository
import app.data.RoomRepository
import app.data.SubscriptionRepository
import com.solbetro.app.data.local.AppDatabase
import com.solbetro.app.data.local.GeminiKeyStore
import com.solbetro.app.domain.usecase.GenerateFlashcardsFromNotesUseCase
import com.solbetro.app.presentation.viewmodel.AchievementWatcherViewModel
import com.solbetro.app.presentation.viewmodel.AchievementsViewModel
import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel
import com.solbetro.app.presentation.viewmodel.AiSettingsViewModel
import com.solbetro.app.presentation.viewmodel.AppUpdateViewModel
import com.solbetro.app.presentation.viewmodel.AuthViewModel
import com.solbetro.app.presentation.viewmodel.BazaarPurchaseViewModel
import com.solbetro.app.presentation.viewmodel.CalendarViewModel
import com.solbetro.app.presentation.viewmodel.DashboardViewModel
import com.solbetro.app.presentation.viewmodel.FlashcardsViewModel
import com.solbetro.app.presentation.viewmodel.LeaderboardViewModel
import com.solbetro.app.presentation.viewmodel.NoteFlashcardGenViewModel
import com.solbetro.app.presentation.viewmodel.NotesViewModel
import com.solbetro.app.presentation.viewmodel.NotificationsViewModel
import com.solbetro.app.presentation.viewmodel.ProfileViewModel
import com.solbetro.app.presentation.viewmodel.RoomViewModel
import com.solbetro.app.presentation.viewmodel.SettingsViewModel
import com.solbetro.app.presentation.viewmodel.StatsViewModel
import com.solbetro.app.presentation.viewmodel.SubjectsRoutinesViewModel
import com.solbetro.app.presentation.viewmodel.SubscriptionViewModel
import com.solbetro.app.presentation.viewmodel.SyncSettingsViewModel
import com.solbetro.app.presentation.viewmodel.TimerViewModel
import com.solbetro.app.presentation.viewmodel.UserProfileCardViewModel
import com.solbetro.app.presentation.viewmodel.VipViewModel
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory

/**
 * Arguments come from two places: app-wide slots on singletonComponent and, through
 * viewModelComponent, a saved-state handle, an assisted factory and its own singletonComponent
 * reference.
 */
class ViewModelFactoryProvider<T>(
  val singletonComponent: ApplicationComponentImpl,
  val viewModelComponent: ViewModelComponentImpl,
  val id: Int,
) : InstanceProvider<T> {
  @Suppress("UNCHECKED_CAST")
  public override fun get(): T {
    // Slot types as cast below: 0 SyncScheduler, 1 AppDatabase, 2 SyncEngineV2, 6
    // StudySessionRepository, 7 ProfileRepository, 8 NoteRepository, 9 DayPlanRepository, 10
    // FlashcardDao, 11 FlashcardSessionRepository, 12 RoomRepository, 13 LeaderboardRepository, 14
    // NotificationCreator, 15 GeminiRepository, 17 GeminiKeyStore, 18 UpdateChecker, 19
    // PendingUpdateStore, 20 PackageInspector, 21 DeleteAccountManager, 23 RememberedCredentials,
    // 24 SyncController, 25 SubscriptionRepository, 26 StatsSource, 27 BazaarBilling, 28
    // UserRepository, 29 RoutineDao, 30 PlannerRepository, 31 AcademicTaskRepository, 32
    // ReviewDayDao; slots 3, 4, 5, 16 and 22 are not read here.
    val `object`: Any = when (id) {
      // Takes the Context plus slots 6 through 14 in order, one dependency from each.
      0 -> AchievementWatcherViewModel(
          ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
          singletonComponent.providerSlot6.get() as StudySessionRepository,
          singletonComponent.providerSlot7.get() as ProfileRepository,
          singletonComponent.providerSlot8.get() as NoteRepository,
          singletonComponent.providerSlot9.get() as DayPlanRepository,
          singletonComponent.providerSlot10.get() as FlashcardDao,
          singletonComponent.providerSlot11.get() as FlashcardSessionRepository,
          singletonComponent.providerSlot12.get() as RoomRepository,
          singletonComponent.providerSlot13.get() as LeaderboardRepository, singletonComponent.providerSlot14.get() as NotificationCreator)
      // Shares the slot 6 to 13 reads with branch 0 but skips slot 14, and adds a new
      // ReviewIntervals and an assisted factory from viewModelComponent.
      1 -> AchievementsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.providerSlot6.get() as StudySessionRepository,
          singletonComponent.providerSlot7.get() as ProfileRepository, singletonComponent.providerSlot8.get() as NoteRepository,
          singletonComponent.providerSlot9.get() as DayPlanRepository, singletonComponent.providerSlot10.get() as FlashcardDao,
          singletonComponent.providerSlot11.get() as FlashcardSessionRepository, ReviewIntervals(), viewModelComponent.createAssistedFactory(),
          singletonComponent.providerSlot12.get() as RoomRepository,
          singletonComponent.providerSlot13.get() as LeaderboardRepository)
      // Builds StudySummary and PlanSummarizer in place, reading through both singletonComponent
      // and viewModelComponent.singletonComponent. provideProfileDao runs twice, and the database
      // slot is read several times, once per read.
      2 -> AiConsultantViewModel(singletonComponent.providerSlot15.get() as GeminiRepository, singletonComponent.providerSlot17.get() as GeminiKeyStore,
          (singletonComponent.databaseProvider.get() as AppDatabase).profileDao().also { ProvidesChecks.requireProvided(it) },
          StudySummary((viewModelComponent.singletonComponent.databaseProvider.get() as AppDatabase).studyStatsDao().also { ProvidesChecks.requireProvided(it) },
          ApplicationComponentImpl.provideProfileDao(viewModelComponent.singletonComponent), viewModelComponent.singletonComponent.providerSlot6.get() as StudySessionRepository,
          viewModelComponent.singletonComponent.providerSlot11.get() as FlashcardSessionRepository, viewModelComponent.createAssistedFactory()),
          PlanSummarizer(viewModelComponent.singletonComponent.providerSlot9.get() as DayPlanRepository,
              ApplicationComponentImpl.provideProfileDao(viewModelComponent.singletonComponent), ApplicationComponentImpl.provideNoteDao(viewModelComponent.singletonComponent)),
          ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule))
      3 -> AiSettingsViewModel(singletonComponent.providerSlot15.get() as GeminiRepository)
      // Slots 18, 19 and 20 are read only by this branch.
      4 -> AppUpdateViewModel(singletonComponent.providerSlot18.get() as UpdateChecker, singletonComponent.providerSlot19.get() as PendingUpdateStore, singletonComponent.providerSlot20.get() as PackageInspector)
      // The only branch that passes viewModelComponent.savedStateHandle, so this ViewModel alone
      // gets the saved state.
      5 -> AuthViewModel(singletonComponent.providerSlot21.get() as DeleteAccountManager, singletonComponent.providerSlot26.get() as StatsSource,
          singletonComponent.providerSlot7.get() as ProfileRepository, singletonComponent.providerSlot23.get() as RememberedCredentials, viewModelComponent.savedStateHandle)
      6 -> BazaarPurchaseViewModel(singletonComponent.providerSlot27.get() as BazaarBilling)
      // The GeminiRepository from slot 15 is the same slot read by the AI, notes and flashcard
      // branches.
      7 -> CalendarViewModel(singletonComponent.providerSlot28.get() as UserRepository, singletonComponent.providerSlot29.get() as RoutineDao,
          singletonComponent.providerSlot9.get() as DayPlanRepository, singletonComponent.providerSlot30.get() as PlannerRepository,
          singletonComponent.providerSlot31.get() as AcademicTaskRepository, singletonComponent.providerSlot7.get() as ProfileRepository,
          singletonComponent.providerSlot14.get() as NotificationCreator, singletonComponent.providerSlot15.get() as GeminiRepository,
          ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule))
      // Ends with a dashboard DAO taken straight from the database slot and checked by
      // ProvidesChecks.requireProvided, as the companion provide functions do.
      8 -> DashboardViewModel(singletonComponent.providerSlot28.get() as UserRepository, singletonComponent.providerSlot31.get() as AcademicTaskRepository,
          viewModelComponent.createAssistedFactory(), singletonComponent.providerSlot7.get() as ProfileRepository, ReviewIntervals(),
          singletonComponent.providerSlot9.get() as DayPlanRepository, singletonComponent.providerSlot29.get() as RoutineDao,
          singletonComponent.providerSlot6.get() as StudySessionRepository, singletonComponent.providerSlot14.get() as NotificationCreator,
          singletonComponent.providerSlot8.get() as NoteRepository, singletonComponent.providerSlot11.get() as FlashcardSessionRepository,
          (singletonComponent.databaseProvider.get() as AppDatabase).dashboardDao().also { ProvidesChecks.requireProvided(it) })
      // The only branch that reads slot 32, as ReviewDayDao.
      9 -> FlashcardsViewModel(singletonComponent.providerSlot10.get() as FlashcardDao, singletonComponent.providerSlot28.get() as UserRepository,
          singletonComponent.providerSlot11.get() as FlashcardSessionRepository, singletonComponent.providerSlot32.get() as ReviewDayDao, singletonComponent.providerSlot6.get() as
              StudySessionRepository, singletonComponent.providerSlot9.get() as DayPlanRepository,
          singletonComponent.providerSlot15.get() as GeminiRepository)
      10 -> LeaderboardViewModel(singletonComponent.providerSlot13.get() as LeaderboardRepository)
      // GeminiRepository is read twice: once, through viewModelComponent.singletonComponent, for
      // the new GenerateFlashcardsFromNotesUseCase and once as a direct argument.
      11 -> NoteFlashcardGenViewModel(
          GenerateFlashcardsFromNotesUseCase(viewModelComponent.singletonComponent.providerSlot15.get() as GeminiRepository),
          singletonComponent.providerSlot8.get() as NoteRepository, singletonComponent.providerSlot28.get() as UserRepository,
          singletonComponent.providerSlot10.get() as FlashcardDao, singletonComponent.providerSlot15.get() as GeminiRepository)
      12 -> NotesViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.providerSlot8.get() as NoteRepository,
          singletonComponent.providerSlot28.get() as UserRepository, singletonComponent.providerSlot15.get() as GeminiRepository)
      13 -> NotificationsViewModel(singletonComponent.providerSlot14.get() as NotificationCreator)
      14 -> ProfileViewModel(singletonComponent.providerSlot7.get() as ProfileRepository)
      // Reads slot 25, the SubscriptionRepository that branch 19 also uses.
      15 -> RoomViewModel(singletonComponent.providerSlot12.get() as RoomRepository, singletonComponent.providerSlot25.get() as SubscriptionRepository,
          singletonComponent.providerSlot14.get() as NotificationCreator, ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule))
      // Gets its BulkInserter from provideSubjectDao rather than from a slot.
      16 -> SettingsViewModel(ApplicationComponentImpl.provideSubjectDao(singletonComponent))
      // Takes the same stats DAO, profile DAO and assisted factory that StudySummary gets in
      // branch 2.
      17 -> StatsViewModel((singletonComponent.databaseProvider.get() as AppDatabase).studyStatsDao().also { ProvidesChecks.requireProvided(it) },
          ApplicationComponentImpl.provideProfileDao(singletonComponent), viewModelComponent.createAssistedFactory(),
          singletonComponent.providerSlot9.get() as DayPlanRepository, singletonComponent.providerSlot29.get() as RoutineDao,
          singletonComponent.providerSlot11.get() as FlashcardSessionRepository)
      18 -> SubjectsRoutinesViewModel(singletonComponent.providerSlot28.get() as UserRepository, singletonComponent.providerSlot29.get() as RoutineDao,
          singletonComponent.providerSlot9.get() as DayPlanRepository)
      19 -> SubscriptionViewModel(singletonComponent.providerSlot25.get() as SubscriptionRepository)
      20 -> SyncSettingsViewModel(singletonComponent.providerSlot2.get() as SyncEngineV2, singletonComponent.providerSlot21.get() as DeleteAccountManager,
          singletonComponent.providerSlot0.get() as SyncScheduler)
      // Calls both companion functions, provideProfileDao and provideSubjectDao, in one
      // construction.
      21 -> TimerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.providerSlot6.get() as StudySessionRepository,
          ApplicationComponentImpl.provideProfileDao(singletonComponent), ApplicationComponentImpl.provideSubjectDao(singletonComponent),
          singletonComponent.providerSlot9.get() as DayPlanRepository)
      22 -> UserProfileCardViewModel(singletonComponent.providerSlot7.get() as ProfileRepository)
      // Slot 24 is cast to SyncController; 23 is the highest id handled, so ids 0 through 23 are
      // covered.
      23 -> VipViewModel(singletonComponent.providerSlot24.get() as SyncController)
      else -> throw AssertionError(id)
    }

    // The cast to T is unchecked and erased, so a caller that expects the wrong type for a valid
    // id fails with ClassCastException where it uses the result, not here; an id outside 0..23
    // throws AssertionError carrying that id.
    return `object` as T
  }
}
