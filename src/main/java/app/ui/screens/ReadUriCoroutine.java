/*
 * Coroutine body that calls AppHelpers.restoreDatabaseFromBackup with $context and $uri, then
 * returns either that call's result or ReadStatus.ERROR. invoke first calls t to make a fresh
 * instance that stores the scope, then runs v on that instance with Unit.
 */
package app.ui.screens;

import android.content.Context;
import android.net.Uri;

import app.stats.ui.AppHelpers;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReadUriCoroutine extends d5.j implements Function2 {
    /**
     * Set only by t. On an instance created by the constructor alone it stays null, so v must run
     * on the copy that t returns.
     */
    public Object scope;
    public final Context $context;
    public final Uri $uri;

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ReadUriCoroutine) t((Continuation) continuation, (CoroutineScope) coroutineScope)).v(Unit.INSTANCE);
    }

    public ReadUriCoroutine(Context $context, Uri $uri, Continuation continuation) {
        super(2, continuation);
        this.$context = $context;
        this.$uri = $uri;
    }

    @Override
    public final Continuation t(Continuation continuation, Object scope) {
        ReadUriCoroutine readUriCoroutine = new ReadUriCoroutine(this.$context, this.$uri, continuation);
        readUriCoroutine.scope = scope;
        return readUriCoroutine;
    }

    @Override
    public final Object v(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        S0.D_2.C0(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Context context = this.$context;
        Uri uri = this.$uri;
        Object objRestoreDatabaseFromBackup;
        // Any Throwable, errors included, is caught and handed to S0.D_2.h0. Its result is then
        // tested for Result.Failure below.
        try {
            objRestoreDatabaseFromBackup = AppHelpers.restoreDatabaseFromBackup(context, uri);
        } catch (Throwable th) {
            objRestoreDatabaseFromBackup = S0.D_2.h0(th);
        }
        ReadStatus error = ReadStatus.ERROR;
        // A Result.Failure from either path becomes ReadStatus.ERROR. Any other value is returned
        // as it is.
        return objRestoreDatabaseFromBackup instanceof Result.Failure ? error : objRestoreDatabaseFromBackup;
    }
}
