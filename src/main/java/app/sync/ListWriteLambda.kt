package app.sync

class ListWriteLambda(private val repository: SyncEngineV2) {
    /**
     * The list is passed to dayPlanStore unchanged.
     */
    suspend operator fun invoke(list: List<String>) = repository.dayPlanStore.writeDayPlans(list)
}
