/*
 * Resumable frame for StatsViewModel.loadStats with slots for the resume value, a label and saved
 * locals. Each resume stores the value, sets bit 31 of label and re-enters loadStats with this
 * same frame.
 */
package app.presentation.jobs;

import app.coroutines.core.Completion;
import app.coroutines.internal.ContinuationFrame;
import com.solbetro.app.presentation.viewmodel.StatsViewModel;

public final class StatsLoadSuspend extends ContinuationFrame {
    public Object result;

    public int label;

    public final StatsViewModel this$0;

    public StatsViewModel L$0;

    public long J$0;

    public int I$0;

    public StatsLoadSuspend(StatsViewModel model, Completion $completion) {
        super($completion);
        this.this$0 = model;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label = this.label | 0x80000000;
        return StatsViewModel.loadStats(this$0, this);
    }
}
