/*
 * Continuation object for MappingCollector.emit that keeps the resumed result and the label
 * between suspensions.
 */
package app.crash;

import app.coroutine.Continuation;
import app.coroutine.internal.ContinuationImpl;
import app.database.MappingCollector;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public final MappingCollector this$0;
    public int label;

    public SuspendContinuation(MappingCollector mappingStateCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = mappingStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the label's sign bit before control goes back to emit with a null value and this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
