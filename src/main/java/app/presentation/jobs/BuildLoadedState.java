/*
 * Combines five values into a QueryState through a six-argument suspend action whose last argument
 * is the completion. invoke copies the first five arguments into a fresh instance's fields and
 * runs invokeSuspend at once. invokeSuspend never suspends and returns the QueryState directly.
 */
package app.presentation.jobs;

import app.coroutines.core.Completion;
import app.coroutines.intrinsics.SuspendMarker;
import app.coroutines.internal.SuspendBlock;
import app.common.values.UnitValue;
import app.study.model.FilterSpec;
import app.ui.compose.lambda.SixArgAction;
import app.ui.support.CoroutineResultsKt;

import java.util.Set;

public final class BuildLoadedState extends SuspendBlock implements SixArgAction {
    public String L$0;

    public Long L$1;

    public Set L$2;

    public FilterSpec L$3;

    public long J$0;

    public BuildLoadedState(Completion $completion) {
        super(6, $completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        String str = (String) obj;
        Long l = (Long) obj2;
        Set set = (Set) obj3;
        FilterSpec fspec = (FilterSpec) obj4;
        // Any Number is accepted here and narrowed with longValue, so a Double of 2.9 becomes 2.
        long plong = ((Number) obj5).longValue();
        BuildLoadedState buildLoadedState = new BuildLoadedState((Completion) obj6);
        buildLoadedState.L$0 = str;
        buildLoadedState.L$1 = l;
        buildLoadedState.L$2 = set;
        buildLoadedState.L$3 = fspec;
        buildLoadedState.J$0 = plong;
        return buildLoadedState.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = SuspendMarker.COROUTINE_SUSPENDED;
        // Rethrows if the passed result is a failure; invoke passes UnitValue, so that path
        // continues to build the state.
        CoroutineResultsKt.throwOnFailure(result);
        String str = this.L$0;
        Long l = this.L$1;
        Set set = this.L$2;
        FilterSpec fspec = this.L$3;
        long plong = this.J$0;
        return new QueryState(str, l, set, fspec, plong);
    }
}
