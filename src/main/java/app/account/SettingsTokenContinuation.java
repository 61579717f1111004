package app.account;

import b5.Continuation;
import com.solbetro.app.data.repository.SubscriptionRepositoryImpl;
import d5.ContinuationImpl;
import D4.SettingsValue;

public final class SettingsTokenContinuation extends ContinuationImpl {
    public final SubscriptionRepositoryImpl owner;
    public String key;
    public int label;
    public java.lang.Object result;
    public SettingsValue value;

    public SettingsTokenContinuation(SubscriptionRepositoryImpl owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // The sign bit of label marks a resumption; callRpc's return value, including a suspension
        // marker, goes straight back.
        this.label |= Integer.MIN_VALUE;
        return owner.callRpc(null, null, this);
    }
}
