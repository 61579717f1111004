/*
 * Resume frame for LeaderboardRepositoryImpl.getMonthlyLeaderboard. invokeSuspend stores the
 * resumed value in result, sets the label's top bit, and re-enters getMonthlyLeaderboard with
 * itself as the continuation.
 */
package app.account;

import b5.Continuation;
import c5.CoroutineSingletons;
import com.solbetro.app.data.repository.LeaderboardRepositoryImpl;
import d5.ContinuationImpl;
import X4.Result;

public final class CacheWriteContinuation extends ContinuationImpl {
    public int label;
    public LeaderboardRepositoryImpl savedRepository;
    public final LeaderboardRepositoryImpl repository;
    public Object result;

    public CacheWriteContinuation(LeaderboardRepositoryImpl repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object getMonthlyLeaderboard = this.repository.getMonthlyLeaderboard(0, this);
        // The suspend marker is returned as is, so the caller stays suspended. Any finished value
        // comes back wrapped in a Result.
        return getMonthlyLeaderboard == CoroutineSingletons.COROUTINE_SUSPENDED ? getMonthlyLeaderboard : new Result(getMonthlyLeaderboard);
    }
}
