/*
 * Continuation holding the state of a suspended response-body conversion. On resume it records the
 * result and calls back into AppHelpers.convertResponseBody with itself.
 */
package body.reader;

import content.ContentInfo;
import continuation.Continuation;
import app.stats.ui.AppHelpers;
import coroutines.ContinuationImpl;

import io.ktor.utils.io.n_2;

public final class ContentParseContinuation extends ContinuationImpl {
    public n_2 channel;
    public ContentInfo contentInfo;
    public Object result;
    public int resultState;

    public ContentParseContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object objInvokeSuspend) {
        this.result = objInvokeSuspend;
        // Only the sign bit of resultState is set; the lower bits are left unchanged.
        this.resultState |= Integer.MIN_VALUE;
        // The other arguments are null; the fields on this object carry the channel and content
        // info across the suspension.
        return AppHelpers.convertResponseBody(null, null, null, null, this);
    }
}
