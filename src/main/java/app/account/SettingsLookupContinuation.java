/*
 * Resume frame for GeminiRepositoryImpl.clearApiKey. invokeSuspend stores the resumed value, flags
 * bit 31 of the label, and re-enters clearApiKey with itself, passing its value back unwrapped.
 */
package app.account;

import b5.Continuation;
import com.solbetro.app.data.repository.GeminiRepositoryImpl;
import d5.ContinuationImpl;

public final class SettingsLookupContinuation extends ContinuationImpl {
    public int label;
    public final GeminiRepositoryImpl repository;
    public GeminiRepositoryImpl savedRepository;
    public Object result;

    public SettingsLookupContinuation(GeminiRepositoryImpl repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.clearApiKey(null, this);
    }
}
