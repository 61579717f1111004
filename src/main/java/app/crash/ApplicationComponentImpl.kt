/*
 * Acts as the app-wide component: it owns one integer-keyed provider per index, 0 through 32, each
 * created against this same instance, and hands out builders for the retained-activity and service
 * scopes. Index 1 is the database slot. Each companion function reads the AppDatabase from it and
 * returns one DAO after passing it through ProvidesChecks.requireProvided.
 * ViewModelFactoryProvider reads these slots by field and casts the results, so the type each
 * index yields is a contract shared with it.
 */
package app.crash

import com.solbetro.app.data.local.AppDatabase
import app.data.dao.AcademicTaskDao
import app.data.dao.BulkInserter
import app.data.dao.DayPlanDaoImpl
import app.data.dao.NoteDao
import app.data.dao.PendingOpStore
import app.data.dao.ScheduleRepository
import app.data.dao.StudySessionDaoImpl
import app.inject.InstanceProvider
import app.notes.ui.RetainedComponentBuilder
import app.provider.ProviderFactory
import app.service.ServiceComponentBuilderImpl
import app.support.ProvidesChecks
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.util.Collections

/**
 * Keeps the Hilt application-context module so other classes can resolve the application Context
 * from this component.
 */
class ApplicationComponentImpl(applicationContextModule: ApplicationContextModule) : AppSingletonComponent() {
  /**
   * Handed to each retained-component builder as its parent, so child components reach these same
   * provider slots.
   */
  val componentRef: ApplicationComponentImpl = this

  val applicationContextModule: ApplicationContextModule = applicationContextModule

  /**
   * Each provider receives this while the constructor is still running, so any provider resolved
   * before construction ends would see later fields still unassigned; declaration order does not
   * follow the indexes, and only the index ties a field to what it yields.
   */
  val providerSlot0: InstanceProvider<Any> = ProviderFactory.create(this, 0)

  /**
   * Index 1: every companion provide function and several ViewModel branches cast what this yields
   * to AppDatabase, so it must produce that type.
   */
  val databaseProvider: InstanceProvider<Any> = ProviderFactory.create(this, 1)

  val providerSlot3: InstanceProvider<Any> = ProviderFactory.create(this, 3)

  val providerSlot5: InstanceProvider<Any> = ProviderFactory.create(this, 5)

  val providerSlot4: InstanceProvider<Any> = ProviderFactory.create(this, 4)

  val providerSlot2: InstanceProvider<Any> = ProviderFactory.create(this, 2)

  val providerSlot6: InstanceProvider<Any> = ProviderFactory.create(this, 6)

  val providerSlot7: InstanceProvider<Any> = ProviderFactory.create(this, 7)

  val providerSlot8: InstanceProvider<Any> = ProviderFactory.create(this, 8)

  val providerSlot9: InstanceProvider<Any> = ProviderFactory.create(this, 9)

  val providerSlot10: InstanceProvider<Any> = ProviderFactory.create(this, 10)

  val providerSlot11: InstanceProvider<Any> = ProviderFactory.create(this, 11)

  val providerSlot12: InstanceProvider<Any> = ProviderFactory.create(this, 12)

  val providerSlot13: InstanceProvider<Any> = ProviderFactory.create(this, 13)

  val providerSlot14: InstanceProvider<Any> = ProviderFactory.create(this, 14)

  val providerSlot16: InstanceProvider<Any> = ProviderFactory.create(this, 16)

  val providerSlot17: InstanceProvider<Any> = ProviderFactory.create(this, 17)

  val providerSlot15: InstanceProvider<Any> = ProviderFactory.create(this, 15)

  val providerSlot18: InstanceProvider<Any> = ProviderFactory.create(this, 18)

  val providerSlot19: InstanceProvider<Any> = ProviderFactory.create(this, 19)

  val providerSlot20: InstanceProvider<Any> = ProviderFactory.create(this, 20)

  val providerSlot22: InstanceProvider<Any> = ProviderFactory.create(this, 22)

  val providerSlot23: InstanceProvider<Any> = ProviderFactory.create(this, 23)

  val providerSlot25: InstanceProvider<Any> = ProviderFactory.create(this, 25)

  val providerSlot24: InstanceProvider<Any> = ProviderFactory.create(this, 24)

  val providerSlot21: InstanceProvider<Any> = ProviderFactory.create(this, 21)

  val providerSlot26: InstanceProvider<Any> = ProviderFactory.create(this, 26)

  val providerSlot27: InstanceProvider<Any> = ProviderFactory.create(this, 27)

  val providerSlot28: InstanceProvider<Any> = ProviderFactory.create(this, 28)

  val providerSlot29: InstanceProvider<Any> = ProviderFactory.create(this, 29)

  val providerSlot30: InstanceProvider<Any> = ProviderFactory.create(this, 30)

  val providerSlot31: InstanceProvider<Any> = ProviderFactory.create(this, 31)

  val providerSlot32: InstanceProvider<Any> = ProviderFactory.create(this, 32)

  /**
   * Always returns the immutable empty set, so no Boolean is contributed here.
   */
  public override fun getDisableFragmentGetContextFix(): Set<Boolean> = Collections.emptySet()

  /**
   * Builds a fresh retained-component builder on every call and links it to this component as its
   * singleton parent.
   */
  public override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
    val builder = RetainedComponentBuilder()
    builder.singletonComponent = (componentRef)
    return builder
  }

  /**
   * Returns a new service builder which, unlike the retained one, is given no reference to this
   * component.
   */
  public override fun serviceComponentBuilder(): ServiceComponentBuilder {
    return ServiceComponentBuilderImpl()
  }

  companion object {
    /**
     * Each provide function reads slot 1 afresh, casts it to AppDatabase, asks it for one DAO and
     * returns that DAO after ProvidesChecks.requireProvided; if slot 1 yields another type, the
     * cast throws ClassCastException.
     */
    @JvmStatic
    fun provideInsightDao(appSingletonComponent: ApplicationComponentImpl): AcademicTaskDao {
      val database = appSingletonComponent.databaseProvider.get() as AppDatabase
      val result = database.academicTaskDao()

      ProvidesChecks.requireProvided(result)
      return result
    }

    @JvmStatic
    fun provideSessionDao(appSingletonComponent: ApplicationComponentImpl): DayPlanDaoImpl {
      val database = appSingletonComponent.databaseProvider.get() as AppDatabase
      val result = database.dayPlanDao()

      ProvidesChecks.requireProvided(result)
      return result
    }

    @JvmStatic
    fun provideTaskDao(appSingletonComponent: ApplicationComponentImpl): PendingOpStore {
      val database = appSingletonComponent.databaseProvider.get() as AppDatabase
      val result = database.pendingOpStore()

      ProvidesChecks.requireProvided(result)
      return result
    }

    /**
     * The AI consultant branch of ViewModelFactoryProvider calls this to build its PlanSummarizer.
     */
    @JvmStatic
    fun provideNoteDao(appSingletonComponent: ApplicationComponentImpl): NoteDao {
      val database = appSingletonComponent.databaseProvider.get() as AppDatabase
      val result = database.noteDao()

      ProvidesChecks.requireProvided(result)
      return result
    }

    @JvmStatic
    fun provideRoutineDao(appSingletonComponent: ApplicationComponentImpl): StudySessionDaoImpl {
      val database = appSingletonComponent.databaseProvider.get() as AppDatabase
      val result = database.studySessionDao()

      ProvidesChecks.requireProvided(result)
      return result
    }

    /**
     * Called directly by several ViewModel branches, sometimes more than once in a single
     * construction.
     */
    @JvmStatic
    fun provideProfileDao(appSingletonComponent: ApplicationComponentImpl): ScheduleRepository {
      val database = appSingletonComponent.databaseProvider.get() as AppDatabase
      val result = database.scheduleRepository()

      ProvidesChecks.requireProvided(result)
      return result
    }

    /**
     * Called directly for the SettingsViewModel and TimerViewModel branches.
     */
    @JvmStatic
    fun provideSubjectDao(appSingletonComponent: ApplicationComponentImpl): BulkInserter {
      val database = appSingletonComponent.databaseProvider.get() as AppDatabase
      val result = database.bulkInserter()

      ProvidesChecks.requireProvided(result)
      return result
    }
  }
}
