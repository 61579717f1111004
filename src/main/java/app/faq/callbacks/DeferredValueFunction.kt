package app.faq.callbacks

import app.state.FlashcardStatus

/**
 * بر اساس نوع، مقدار را هنگام فراخوانی از شیء داده‌شده می‌خواند.
 */
internal class DeferredValueFunction(
    private val type: Int,
    private val context: Any,
) : () -> Any? {
    /**
     * Any type other than 0 casts context to FlashcardStatus, and a mismatched context throws
     * ClassCastException.
     */
    override operator fun invoke(): Any? = when (type) {
        0 -> (context as DeferredValueHolder).resolveValue()
        else -> ((context as FlashcardStatus).valueState.d() as Number).toFloat()
    }
}
