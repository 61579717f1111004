package app.di

import app.account.NotificationCreator
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dao.NotificationDao

/**
 * Bindings the stats and achievement view models need beyond the DAOs and repositories with
 * @Inject constructors: the notification writer the achievement watcher announces through.
 */
@Module
@InstallIn(SingletonComponent::class)
object StatsModule {
    @Provides
    fun provideNotificationCreator(dao: NotificationDao): NotificationCreator = NotificationCreator(dao)
}
