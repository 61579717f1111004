/*
 * Runs m2.u_2.I on the stored Context and Uri as a coroutine body and returns its result, or
 * Boolean.FALSE when the call throws. invoke first builds a fresh copy through t, which keeps the
 * scope argument, and then runs v on that copy with the unit value.
 */
package app.ui.screens;

import android.content.Context;
import android.net.Uri;

public final class LoadDeviceFileJob extends d5.j implements l5.n_2 {
    public Object scope;
    public final Context context;
    public final Uri uri;

    public LoadDeviceFileJob(Context context, Uri uri, b5.d_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        F6.A_2 coroutineScope = (F6.A_2) obj;
        // t takes the continuation first and the scope second, the reverse of invoke's argument
        // order.
        return ((LoadDeviceFileJob) t((b5.d_2) obj2, coroutineScope)).v(X4.A_2.a);
    }

    @Override
    public final b5.d_2 t(b5.d_2 continuation, Object obj) {
        LoadDeviceFileJob job = new LoadDeviceFileJob(this.context, this.uri, continuation);
        // The scope is stored only on the copy, so an instance made directly by the constructor
        // keeps a null scope until t runs on it.
        job.scope = obj;
        return job;
    }

    @Override
    public final Object v(Object obj) {
        c5.a_2 suspended = c5.a_2.COROUTINE_SUSPENDED;
        S0.D_2.C0(obj);
        F6.A_2 coroutineScope = (F6.A_2) this.scope;
        Context context = this.context;
        Uri uri = this.uri;
        Object result;
        try {
            result = m2.u_2.I(context, uri);
        } catch (Throwable th) {
            result = S0.D_2.h0(th);
        }
        // A failed read is reported as false.
        Boolean failed = Boolean.FALSE;
        // Any X4.l_2 result becomes FALSE, and every other result is returned unchanged.
        return result instanceof X4.l_2 ? failed : result;
    }
}
