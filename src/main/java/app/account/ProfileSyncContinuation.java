/*
 * Resume frame for MappingCollector.emit. invokeSuspend stores the resumed value, sets bit 31 of
 * the label, and calls emit with this object, returning its result unwrapped.
 */
package app.account;

import app.database.MappingCollector;
import b5.Continuation;
import d5.ContinuationImpl;

public final class ProfileSyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector this$0;

    public ProfileSyncContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
