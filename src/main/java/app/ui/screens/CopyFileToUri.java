/*
 * Copies a local file's bytes to the destination a content Uri points to: invoke makes a fresh
 * instance through t, then runs v. v returns Boolean true when the stream opened and the copy
 * finished, and false when the content resolver gave no stream. Errors from opening, copying or
 * either stream are rethrown unchanged.
 */
package app.ui.screens;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;

public final class CopyFileToUri extends d5.j implements l5.n_2 {
    public final Context $context;
    public final Uri $uri;
    public final File $source;

    public CopyFileToUri(Context context, Uri uri, File source, b5.d_2 completion) {
        super(2, completion);
        this.$context = context;
        this.$uri = uri;
        this.$source = source;
    }

    @Override
    public final Object invoke(Object $this$invoke, Object $completion) {
        // t ignores its value argument and rebuilds from the captured fields, so each invoke runs
        // on its own instance with the new completion.
        return ((CopyFileToUri) t((b5.d_2) $completion, (F6.A_2) $this$invoke)).v(X4.A_2.a);
    }

    @Override
    public final b5.d_2 t(b5.d_2 completion, Object value) {
        return new CopyFileToUri($context, $uri, $source, completion);
    }

    @Override
    public final Object v(Object $result) {
        try {
            S0.D_2.C0($result);
            OutputStream output = $context
                    .getContentResolver()
                    .openOutputStream($uri);
            Long bytes = null;
            // openOutputStream can return null; then bytes stays null and v returns false without
            // opening the source file.
            if (output != null) {
                try {
                    FileInputStream input = new FileInputStream($source);
                    long copied;
                    try {
                        copied = S0.A_2.q(input, output, 8192);
                    } catch (Throwable throwable) {
                        S0.D_2.U(input, throwable);
                        throw throwable;
                    }
                    S0.D_2.U(input, null);
                    bytes = copied;
                } catch (Throwable throwable) {
                    S0.D_2.U(output, throwable);
                    throw throwable;
                }
                S0.D_2.U(output, null);
            }
            return bytes != null;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
