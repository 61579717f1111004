/*
 * Resumable frame for StatsViewModel.refreshStats, keeping the resume value, a label and saved
 * locals. Each resume stores the value, sets bit 31 of label and calls refreshStats again with
 * null and this frame.
 */
package app.presentation.jobs;

import app.coroutines.core.Completion;
import app.coroutines.internal.ContinuationFrame;
import com.solbetro.app.presentation.viewmodel.StatsViewModel;

public final class StatsRefreshSuspend extends ContinuationFrame {
    public Object result;

    public int label;

    public final StatsViewModel this$0;

    public Object L$0;

    public Object L$1;

    public long J$0;

    public StatsRefreshSuspend(StatsViewModel model, Completion $completion) {
        super($completion);
        this.this$0 = model;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label = this.label | 0x80000000;
        return StatsViewModel.refreshStats(this$0, null, this);
    }
}
