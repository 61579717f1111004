/*
 * Resumable frame for StatsViewModel.loadItems, holding the resume value, a label and saved list
 * and int slots. Each resume records the value, sets bit 31 of label and calls loadItems with null
 * and this frame.
 */
package app.presentation.jobs;

import app.coroutines.core.Completion;
import app.coroutines.internal.ContinuationFrame;
import com.solbetro.app.presentation.viewmodel.StatsViewModel;

import java.util.List;

public final class StatsListSuspend extends ContinuationFrame {
    public Object result;

    public int label;

    public final StatsViewModel this$0;

    public List L$0;

    public int I$0;

    public StatsListSuspend(StatsViewModel model, Completion $completion) {
        super($completion);
        this.this$0 = model;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label = this.label | 0x80000000;
        return StatsViewModel.loadItems(this$0, null, this);
    }
}
