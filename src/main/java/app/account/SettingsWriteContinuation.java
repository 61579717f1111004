/*
 * Resume frame for GeminiRepositoryImpl.validateApiKey. invokeSuspend keeps the resumed value in
 * result, marks the label, and calls validateApiKey again with this object as the continuation.
 */
package app.account;

import b5.Continuation;
import c5.CoroutineSingletons;
import com.solbetro.app.data.repository.GeminiRepositoryImpl;
import d5.ContinuationImpl;
import X4.Result;

public final class SettingsWriteContinuation extends ContinuationImpl {
    public int label;
    public int retries;
    public GeminiErrorMapper mapper;
    public final GeminiRepositoryImpl repository;
    public Object result;

    public SettingsWriteContinuation(GeminiRepositoryImpl repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object validateApiKey = this.repository.validateApiKey(null, this);
        // The suspend marker passes through unchanged; a finished value is wrapped in a Result.
        return validateApiKey == CoroutineSingletons.COROUTINE_SUSPENDED ? validateApiKey : new Result(validateApiKey);
    }
}
