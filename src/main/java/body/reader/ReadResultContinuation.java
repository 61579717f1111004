/*
 * Continuation that keeps a DecodingReader's suspended decode alive and re-enters decode on that
 * same reader when it is resumed.
 */
package body.reader;

import continuation.Continuation;
import coroutines.ContinuationImpl;
import app.coroutines.FlowCollector;

public final class ReadResultContinuation extends ContinuationImpl {
    public Object result;
    public int resultState;
    public FlowCollector collector;
    public final DecodingReader reader;

    public ReadResultContinuation(DecodingReader decodingReader, Continuation continuation) {
        super(continuation);
        this.reader = decodingReader;
    }

    @Override
    public final Object invokeSuspend(Object objInvokeSuspend) {
        this.result = objInvokeSuspend;
        // The sign bit is set without clearing the other bits of resultState.
        this.resultState |= Integer.MIN_VALUE;
        // The value argument is null on re-entry; the collector and result fields hold what decode
        // needs to continue.
        return this.reader.decode(null, this);
    }
}
