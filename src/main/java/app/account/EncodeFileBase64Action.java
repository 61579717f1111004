/*
 * Reads the file at a given path and returns its bytes as one Base64 string, or null. t copies the
 * path into a fresh block and keeps the coroutine scope in L$0. invoke starts that copy, and
 * invokeSuspend does the read in a single step.
 */
package app.account;

import F6.CoroutineScope;
import X4.Failure;
import X4.Unit;
import android.util.Base64;
import b5.Continuation;
import d5.SuspendLambda;
import l5.Function2;
import java.io.File;

public final class EncodeFileBase64Action extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super String>, Object> {
    public final /* synthetic */ String $path;
    public /* synthetic */ Object L$0;

    public EncodeFileBase64Action(String str, Continuation continuation) {
        super(2, continuation);
        this.$path = str;
    }

    @Override
    public final Continuation t(Continuation continuation, Object obj) {
        EncodeFileBase64Action encodeFileBase64Action = new EncodeFileBase64Action(this.$path, continuation);
        encodeFileBase64Action.L$0 = obj;
        return encodeFileBase64Action;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super String> continuation) {
        return ((EncodeFileBase64Action) t(continuation, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        S0.D_2.throwOnFailure(obj);
        String str = this.$path;
        try {
            File file = new File(str);
            // A missing file, or one of zero length, gives null rather than an empty string.
            if (!file.exists() || file.length() <= 0) {
                file = null;
            }
            // Flag 2 is Base64.NO_WRAP, so the string carries no line breaks. For example, a
            // 3-byte file encodes to exactly 4 characters.
            obj = file == null ? null : Base64.encodeToString(i5.j.readBytes(file), 2);
        } catch (Throwable th) {
            obj = S0.D_2.createFailure(th);
        }
        // Any failure while reading or encoding yields null
        return obj instanceof Failure ? null : obj;
    }
}
