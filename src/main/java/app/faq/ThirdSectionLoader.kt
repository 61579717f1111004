package app.faq

import T.Z_2
import kotlinx.coroutines.CoroutineScope

/**
 * جریان منبع را با جمع‌کننده‌ی نوع ۲ در یک لیست تازه جمع‌آوری می‌کند.
 */
class ThirdSectionLoader(
    private val repository: SectionRepository,
    private val sourceQuery: Z_2<Any?>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Same as the first loader, but reads from SectionRepository and passes type 2.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val list = ArrayList<Any?>()
        repository.source()
            .collect(SectionCollector(list, sourceQuery, 2))
    }
}
