/*
 * Supplies one app-wide Gemini key store and one Gemini repository, wiring that store and the
 * shared HTTP client into the repository.
 */
package app.di

import android.content.Context
import app.data.GeminiRepository
import com.solbetro.app.data.local.GeminiKeyStore
import com.solbetro.app.data.repository.GeminiRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import io.ktor.client.HttpClient
import javax.inject.Singleton

/** The Gemini key store and repository that the AI consultant and AI settings use. */
@Module
@InstallIn(SingletonComponent::class)
object AiModule {

    /**
     * Singleton, so the repository and any other reader share one store.
     */
    @Provides
    @Singleton
    fun provideGeminiKeyStore(@ApplicationContext context: Context): GeminiKeyStore = GeminiKeyStore(context)

    /**
     * httpClient comes from NetworkModule.
     */
    @Provides
    @Singleton
    fun provideGeminiRepository(
        httpClient: HttpClient,
        keyStore: GeminiKeyStore,
        @ApplicationContext context: Context,
    ): GeminiRepository = GeminiRepositoryImpl(httpClient, keyStore, context)
}
