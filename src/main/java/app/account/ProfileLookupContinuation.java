/*
 * Resume frame for ProfileRepositoryImpl.updateUsernameOnServer. invokeSuspend saves the resumed
 * value in result, sets the label's top bit, and calls updateUsernameOnServer again with itself as
 * the continuation.
 */
package app.account;

import b5.Continuation;
import c5.CoroutineSingletons;
import com.solbetro.app.data.repository.ProfileRepositoryImpl;
import d5.ContinuationImpl;
import X4.Result;

public final class ProfileLookupContinuation extends ContinuationImpl {
    public int label;
    public final ProfileRepositoryImpl repository;
    public ProfileRepositoryImpl savedRepository;
    public D4.c_2 pending;
    public Object result;

    public ProfileLookupContinuation(ProfileRepositoryImpl repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object updateUsernameOnServer = this.repository.updateUsernameOnServer(null, this);
        // When the call suspends, its marker is returned so the caller suspends too; a finished
        // value is boxed in a Result.
        return updateUsernameOnServer == CoroutineSingletons.COROUTINE_SUSPENDED ? updateUsernameOnServer : new Result(updateUsernameOnServer);
    }
}
