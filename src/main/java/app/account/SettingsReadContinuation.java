package app.account;

import b5.Continuation;
import com.solbetro.app.data.repository.SubscriptionRepositoryImpl;
import d5.ContinuationImpl;

public final class SettingsReadContinuation extends ContinuationImpl {
    public final SubscriptionRepositoryImpl owner;
    public int label;
    public java.lang.Object result;

    public SettingsReadContinuation(SubscriptionRepositoryImpl owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // The sign bit of label marks a resumption; the return value, including a suspension
        // marker, is passed back unchanged.
        this.label |= Integer.MIN_VALUE;
        return owner.canAccessRooms(this);
    }
}
