/*
 * Saved state of a suspended DashboardStatsCollector.refreshStats call. v records the resumed
 * value in result, sets the sign bit of label, and calls refreshStats again on the same collector,
 * passing this object.
 */
package app.presentation.jobs;

import b5.d_2;
import d5.c_2;

/**
 * Continuation state for {@link DashboardStatsCollector#refreshStats}.
 */
public final class OperationContinuation extends c_2 {
    public I6.v0_2 owner;
    public Object result;
    public int label;
    public final DashboardStatsCollector this$owner;

    public OperationContinuation(DashboardStatsCollector dashboardStatsCollector,
                                 d_2 continuation) {
        super(continuation);
        this.this$owner = dashboardStatsCollector;
    }

    @Override
    public final Object v(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$owner.refreshStats(this);
    }
}
