/*
 * Coroutine body that runs AppHelpers.checkUriAccess for the captured context and URI. Unlike the
 * other tasks here, invoke returns the result of v, so the caller receives the value of the check.
 */
package app.ui.screens;

import android.content.Context;
import android.net.Uri;
import app.stats.ui.AppHelpers;

// Runs the URI access check in a coroutine; any failure yields false.
public final class UriValidityCheck extends d5.j implements l5.n_2 {
    public Object L$0;
    public final Context $context;
    public final Uri $uri;

    public UriValidityCheck(Context context, Uri uri, b5.d_2 continuation) {
        super(2, continuation);
        $context = context;
        $uri = uri;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UriValidityCheck)t((b5.d_2)obj2, (F6.A_2)obj)).v(X4.A_2.a);
    }

    @Override
    public final b5.d_2 t(b5.d_2 continuation, Object obj) {
        UriValidityCheck uriValidityCheck = new UriValidityCheck($context, $uri, continuation);
        // The second argument to t is kept in L$0 and read back in v.
        uriValidityCheck.L$0 = obj;
        return uriValidityCheck;
    }

    @Override
    public final Object v(Object obj) {
        c5.a_2 suspended = c5.a_2.COROUTINE_SUSPENDED;
        S0.D_2.C0(obj);
        F6.A_2 scope = (F6.A_2) this.L$0;
        Context context = this.$context;
        Uri uri = this.$uri;
        Object result;
        // Catching Throwable also covers Errors, not only Exceptions.
        try {
            result = AppHelpers.checkUriAccess(context, uri);
        } catch (Throwable th) {
            result = S0.D_2.h0(th);
        }
        Boolean fallback = Boolean.FALSE;
        // A result that is an X4.l_2 becomes false. Anything else, including the value from
        // checkUriAccess, is returned as is.
        return result instanceof X4.l_2 ? fallback : result;
    }
}
