package app.faq

import T.Z_2
import kotlinx.coroutines.CoroutineScope

/**
 * جریان منبع را با جمع‌کننده‌ی نوع ۰ در یک لیست تازه جمع‌آوری می‌کند.
 */
class FirstSectionLoader(
    private val repository: SectionSource,
    private val sourceQuery: Z_2<Any?>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * A new list is created on every invoke, so separate runs never share collected items.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val list = ArrayList<Any?>()
        repository.source()
            .collect(SectionCollector(list, sourceQuery, 0))
    }
}
