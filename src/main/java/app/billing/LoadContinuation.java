/*
 * Resumes StatsSource.load. v stores the result, sets the sign bit of resumeLabel and calls load
 * again. A suspension marker is returned as is; any other value is wrapped in X4.m_2.
 */
package app.billing;

public final class LoadContinuation extends d5.c_2 {
    public Object result;
    public int resumeLabel;
    public final StatsSource repository;

    public LoadContinuation(StatsSource repository, b5.d_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object v(Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        Object obj = this.repository.load(null, this);
        if (obj == c5.a_2.COROUTINE_SUSPENDED) {
            return obj;
        } else {
            return new X4.m_2(obj);
        }
    }
}
