/*
 * Provides one update checker, one store over the private app_update preferences, and one package
 * inspector on the application context.
 */
package app.di

import android.content.Context
import app.account.UpdateChecker
import app.update.PackageInspector
import app.update.PendingUpdateStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** The update checker and the update flow's preferences and package reader. */
@Module
@InstallIn(SingletonComponent::class)
object UpdateModule {

    /**
     * Needs no dependencies.
     */
    @Provides
    @Singleton
    fun provideUpdateChecker(): UpdateChecker = UpdateChecker()

    /**
     * Private mode keeps the file to this app; renaming app_update makes the store read a new,
     * empty file and leaves earlier saved values behind.
     */
    @Provides
    @Singleton
    fun providePendingUpdateStore(@ApplicationContext context: Context): PendingUpdateStore =
        PendingUpdateStore(context.getSharedPreferences("app_update", Context.MODE_PRIVATE))

    @Provides
    @Singleton
    fun providePackageInspector(@ApplicationContext context: Context): PackageInspector = PackageInspector(context)
}
