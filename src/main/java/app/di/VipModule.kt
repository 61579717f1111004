/*
 * Creates a single app-wide BazaarBilling on the application context.
 */
package app.di

import android.content.Context
import app.billing.BazaarBilling
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** The Cafe Bazaar billing manager that the subscription screens use. */
@Module
@InstallIn(SingletonComponent::class)
object VipModule {

    /**
     * It uses the application context, not an activity's, so the singleton keeps no screen alive.
     */
    @Provides
    @Singleton
    fun provideBazaarBilling(@ApplicationContext context: Context): BazaarBilling = BazaarBilling(context)
}
