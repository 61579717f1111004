/*
 * Creates the single HTTP client and the single Supabase client, then builds the server-facing
 * repositories on the Supabase client and SyncController on the subscription repository. The
 * Supabase URL passes through serverUrl, so the solbetro.server system property can redirect it.
 */
package app.di

import app.net.serverUrl
import app.data.LeaderboardRepository
import app.data.RoomRepository
import app.data.SubscriptionRepository
import app.note.model.SyncController
import com.solbetro.app.data.repository.LeaderboardRepositoryImpl
import com.solbetro.app.data.repository.RoomRepositoryImpl
import com.solbetro.app.data.repository.SubscriptionRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.functions.Functions
import io.github.jan.supabase.postgrest.Postgrest
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import javax.inject.Singleton

/** Creates the HTTP and Supabase clients and the repositories that talk to the server. */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /** The Supabase project the app talks to. */
    const val SUPABASE_URL = "https://api.backend.example"
    const val SUPABASE_ANON_KEY = "YOUR_SUPABASE_ANON_KEY"

    /**
     * Uses the OkHttp engine with no plugins or timeouts set here; AiModule hands this client to
     * the Gemini repository.
     */
    @Provides
    @Singleton
    fun provideHttpClient(): HttpClient = HttpClient(OkHttp)

    @Provides
    @Singleton
    fun provideSupabaseClient(): SupabaseClient = createSupabaseClient(serverUrl(SUPABASE_URL), SUPABASE_ANON_KEY) {
        // Only Auth, Postgrest and Functions are installed; code that needs another Supabase
        // plugin must add it to this block.
        install(Auth)
        install(Postgrest)
        install(Functions)
    }

    @Provides
    @Singleton
    fun provideLeaderboardRepository(client: SupabaseClient): LeaderboardRepository =
        LeaderboardRepositoryImpl(client)

    @Provides
    @Singleton
    fun provideSubscriptionRepository(client: SupabaseClient): SubscriptionRepository =
        SubscriptionRepositoryImpl(client)

    /**
     * Takes the singleton SubscriptionRepository, so it reads the same remoteStatus as the rest of
     * the app.
     */
    @Provides
    @Singleton
    fun provideSyncController(subscriptionRepository: SubscriptionRepository): SyncController =
        SyncController(subscriptionRepository)

    @Provides
    @Singleton
    fun provideRoomRepository(client: SupabaseClient): RoomRepository = RoomRepositoryImpl(client)
}
