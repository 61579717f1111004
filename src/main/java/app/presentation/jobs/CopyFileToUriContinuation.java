/*
 * Copies a local file into the content URI held by a UriTarget, using the app context's
 * ContentResolver. invoke builds a fresh instance through t for the given continuation and runs v
 * directly. v returns true only when an output stream opened and the copy call returned a non-null
 * value. Otherwise it returns false.
 */
package app.presentation.jobs;

import android.net.Uri;

import com.solbetro.app.presentation.viewmodel.NotesViewModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;

public final class CopyFileToUriContinuation extends d5.j implements l5.n_2 {
    public final NotesViewModel viewModel;
    public final File file;
    public final ReviewModel target;

    public CopyFileToUriContinuation(NotesViewModel notesViewModel, File file, ReviewModel reviewModel, b5.d_2 continuation) {
        super(2, continuation);
        this.viewModel = notesViewModel;
        this.file = file;
        this.target = reviewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        F6.A_2 scope = (F6.A_2) obj;
        return ((CopyFileToUriContinuation) t((b5.d_2) obj2, scope)).v(X4.A_2.a);
    }

    @Override
    public final b5.d_2 t(b5.d_2 continuation, Object obj) {
        return new CopyFileToUriContinuation(this.viewModel, this.file, this.target, continuation);
    }

    @Override
    public final Object v(Object obj) {
        Long copied;
        c5.a_2 suspended = c5.a_2.COROUTINE_SUSPENDED;
        S0.D_2.C0(obj);
        // target must be a UriTarget; any other ReviewModel throws ClassCastException here, before
        // the try, so that error is not turned into false.
        Uri uri = ((UriTarget) this.target).select;
        NotesViewModel notesViewModel = this.viewModel;
        notesViewModel.getClass();
        try {
            OutputStream outputStream = notesViewModel.appContext.getContentResolver().openOutputStream(uri);
            // openOutputStream can return null; then the file is never opened and the result is
            // false.
            if (outputStream != null) {
                try {
                    FileInputStream fileInputStream = new FileInputStream(this.file);
                    try {
                        // A non-null return from this call is the only success signal.
                        copied = S0.A_2.q(fileInputStream, outputStream, 8192);
                    } catch (Throwable th) {
                        // Both the input and the output stream get this call on the failure path
                        // and the success path, and a failure is rethrown afterwards.
                        S0.D_2.U(fileInputStream, th);
                        throw th;
                    }
                    S0.D_2.U(fileInputStream, null);
                } catch (Throwable th) {
                    S0.D_2.U(outputStream, th);
                    throw th;
                }
                S0.D_2.U(outputStream, null);
            } else {
                copied = null;
            }
        } catch (Exception e) {
            // Any Exception raised while opening or copying, such as a missing file, becomes
            // false; Errors still propagate.
            return false;
        }
        return copied != null;
    }
}
