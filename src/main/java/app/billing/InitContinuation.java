/*
 * Holds the token and the resumption state for StatsSource.initialize. v records the resumed
 * result, sets the sign bit of resumeLabel and re-enters initialize with a null argument and this
 * object.
 */
package app.billing;

import app.account.SyncException;

import android.content.pm.PackageManager;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

public final class InitContinuation extends d5.c_2 {
    public String token;
    public Object result;
    public int resumeLabel;
    public final StatsSource repository;

    public InitContinuation(StatsSource repository, b5.d_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object v(Object result) throws SyncException, PackageManager.NameNotFoundException, IOException,
            NoSuchAlgorithmException {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        return StatsSource.initialize(this.repository, null, this);
    }
}
