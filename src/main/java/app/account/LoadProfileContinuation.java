/*
 * Resume frame for ProfileRepositoryImpl.shouldSyncProfile. invokeSuspend stores the resumed
 * value, sets the label's top bit, and re-enters that method with itself as the continuation.
 */
package app.account;

import b5.Continuation;
import com.solbetro.app.data.local.entity.ProfileEntity;
import com.solbetro.app.data.repository.ProfileRepositoryImpl;
import d5.ContinuationImpl;

public final class LoadProfileContinuation extends ContinuationImpl {
    public int label;
    public final ProfileRepositoryImpl repository;
    public ProfileRepositoryImpl savedRepository;
    public ProfileEntity profile;
    public Object result;

    public LoadProfileContinuation(ProfileRepositoryImpl repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Unlike the frames that box their value, this result goes back unwrapped, with no Result
        // around it.
        return this.repository.shouldSyncProfile(this);
    }
}
