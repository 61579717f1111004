/*
 * Holds the locals of ReminderScheduler.computeScheduleState across a suspension. On resumption, v
 * stores the result and calls computeScheduleState again with null arguments and this object.
 */
package app.billing;

public final class ComputeStatsContinuation extends d5.c_2 {
    public Object savedItems;
    public Object savedOwner;
    public Object savedSource;
    public Object savedTarget;
    public boolean savedFlag;
    public int savedFlags;
    public int savedState;
    public int savedIndex;
    public Object savedResult;
    public int resumeLabel;
    public final ReminderScheduler receiver;

    public ComputeStatsContinuation(ReminderScheduler receiver, b5.d_2 continuation) {
        super(continuation);
        this.receiver = receiver;
    }

    @Override
    public final Object v(Object result) {
        this.savedResult = result;
        // Setting the sign bit marks this call as a resumption rather than a first entry.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.receiver.computeScheduleState(null, null, null, this);
    }
}
