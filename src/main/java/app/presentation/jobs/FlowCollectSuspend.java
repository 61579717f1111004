/*
 * Resumable frame for a ChannelCollector emit call: each resume records the incoming value, sets
 * the top bit of label and calls emit again with a null value and this frame.
 */
package app.presentation.jobs;

import app.coroutines.ChannelCollector;
import app.coroutines.core.Completion;
import app.coroutines.internal.ContinuationFrame;

public final class FlowCollectSuspend extends ContinuationFrame {
    public Object result;

    public int label;

    public final ChannelCollector flow;

    public FlowCollectSuspend(ChannelCollector collector, Completion $completion) {
        super($completion);
        this.flow = collector;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label = this.label | 0x80000000;
        return this.flow.emit(null, this);
    }
}
