/*
 * Keeps name, dao, id, tag and label together in one object, which v passes back into
 * ScreenComposables.queuePendingUpsert after storing the value it was resumed with.
 */
package app.data.dao;

import app.ui.screens2.ScreenComposables;

public final class ContinuationState extends d5.c_2 {
    public String name;
    public PendingOpStore dao;
    public Object result;
    public long id;
    public String tag;
    public int label;

    public ContinuationState(b5.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object v(Object result) {
        this.result = result;
        // flag the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        // The other arguments are null or 0L, so this object is the only one carrying values into
        // the call.
        return ScreenComposables.queuePendingUpsert(null, null, null, 0L, this);
    }
}
