/*
 * Holds the saved state of one suspended generateFlashcards call on a NoteFlashcardGenViewModel. v
 * stores the resumed value in result and sets the sign bit of label. It then calls the static
 * generateFlashcards again with the view model, null, 0 and this object.
 */
package app.presentation.jobs;

import com.solbetro.app.presentation.viewmodel.NoteFlashcardGenViewModel;
import b5.d_2;
import d5.c_2;

/**
 * Continuation state for {@link NoteFlashcardGenViewModel#generateFlashcards}.
 */
public final class NoteFlashcardGenContinuation extends c_2 {
    public NoteFlashcardGenViewModel savedModel;
    public Object result;
    public int label;
    public final NoteFlashcardGenViewModel viewModel;

    public NoteFlashcardGenContinuation(NoteFlashcardGenViewModel noteFlashcardGenViewModel,
                                        d_2 continuation) {
        super(continuation);
        this.viewModel = noteFlashcardGenViewModel;
    }

    @Override
    public final Object v(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return NoteFlashcardGenViewModel.generateFlashcards(this.viewModel, null, 0, this);
    }
}
