/*
 * Passes a list of day plans straight to the engine's day-plan store.
 */
package app.sync

import com.solbetro.app.data.local.entity.DayPlanEntity

class ListWriteLambda(private val repository: SyncEngineV2) {
    suspend operator fun invoke(list: List<DayPlanEntity>) = repository.dayPlanStore.writeDayPlans(list)
}
