/*
 * Holds the resumable state of AchievementsViewModel.buildState between suspensions: the value it
 * was resumed with, a label, and slots for saved locals. Each resume stores the incoming value,
 * sets the top bit of label and calls buildState again with this same frame.
 */
package app.presentation.jobs;

import app.coroutines.core.Completion;
import app.coroutines.internal.ContinuationFrame;
import com.solbetro.app.presentation.viewmodel.AchievementsViewModel;

import java.util.List;

public final class AchievementsLoadSuspend extends ContinuationFrame {
    public Object result;

    public int label;

    public final AchievementsViewModel this$0;

    public AchievementsViewModel L$0;

    public Object L$1;

    public Object L$2;

    public List L$3;

    public long J$0;

    public int I$0;

    public int I$1;

    public int I$2;

    public int I$3;

    public int I$4;

    public int I$5;

    public int I$6;

    public int I$7;

    public int I$8;

    public int I$9;

    public int I$10;

    public int I$11;

    public int I$12;

    public int I$13;

    public AchievementsLoadSuspend(AchievementsViewModel model, Completion $completion) {
        super($completion);
        this.this$0 = model;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // The OR sets only bit 31 and leaves the lower bits of label as they were.
        this.label = this.label | 0x80000000;
        return AchievementsViewModel.buildState(this$0, this);
    }
}
