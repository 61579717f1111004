/*
 * Builds the app-wide RememberedCredentials, GoogleAuthManager and DeleteAccountManager
 * singletons. DeleteAccountManager draws on bindings from the other modules: the Supabase client
 * and SyncController from NetworkModule, the session manager, scheduler and cursor store from
 * SyncModule, the database and pending-op DAO from DatabaseModule, and the Gemini key store from
 * AiModule.
 */
package app.di

import android.content.Context
import app.account.DeleteAccountManager
import app.billing.GoogleAuthManager
import app.credentials.RememberedCredentials
import app.note.model.SyncController
import app.session.SessionManager
import app.sync.SyncCursorStore
import app.sync.SyncScheduler
import com.solbetro.app.data.local.AppDatabase
import com.solbetro.app.data.local.GeminiKeyStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dao.PendingOpDao
import io.github.jan.supabase.SupabaseClient
import javax.inject.Singleton

/** The account flows (sign-up, sign-in, recovery, deletion), remembered credentials and Google sign-in. */
@Module
@InstallIn(SingletonComponent::class)
object AuthModule {
    @Provides
    @Singleton
    fun provideRememberedCredentials(@ApplicationContext context: Context): RememberedCredentials =
        RememberedCredentials(context)

    /**
     * Takes no dependencies; one instance serves the whole app.
     */
    @Provides
    @Singleton
    fun provideGoogleAuthManager(): GoogleAuthManager = GoogleAuthManager()

    /**
     * Arguments are passed by position, so their order must match the constructor's parameter
     * list.
     */
    @Provides
    @Singleton
    fun provideDeleteAccountManager(
        @ApplicationContext context: Context,
        client: SupabaseClient,
        sessionManager: SessionManager,
        syncScheduler: SyncScheduler,
        pendingOpsDao: PendingOpDao,
        cursorStore: SyncCursorStore,
        db: AppDatabase,
        geminiKeyStore: GeminiKeyStore,
        rememberedCredentials: RememberedCredentials,
        featureGate: SyncController,
    ): DeleteAccountManager = DeleteAccountManager(
        context, client, sessionManager, syncScheduler, pendingOpsDao, cursorStore, db, geminiKeyStore,
        rememberedCredentials, featureGate,
    )
}
