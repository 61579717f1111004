/*
 * Coroutine exception handler built on b5.a_2, holding the context key passed in and an integer
 * priority for each instance.
 */
package properties;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class SafeExceptionHandler extends b5.a_2 implements CoroutineExceptionHandler {
    public final int priority;

    /**
     * The key goes to the superclass; the int is stored as priority without any range check.
     */
    public SafeExceptionHandler(b5.h_2 contextKey, int i) {
        super(contextKey);
        this.priority = i;
    }

    private final void logFailure(b5.i_2 context, Throwable th) {
    }

    private final void reportFailure(b5.i_2 context, Throwable th) {
    }

    // Exceptions are swallowed.
    @Override
    public final void b0(b5.i_2 context, Throwable th) {
        int priority = this.priority;
    }
}
