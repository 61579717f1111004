/*
 * Keeps the label, result and many locals of a suspended computeRemainingMinutes call; v re-enters
 * that method with this object so it can continue from the saved label.
 */
package app.presentation.jobs;

import com.solbetro.app.presentation.viewmodel.FlashcardsViewModel;

import java.util.List;

// Holds the suspended state of FlashcardsViewModel.computeRemainingMinutes
public final class FlashcardsContinuation extends d5.c_2 {
    public int label;
    /**
     * From here down to savedTime, each field keeps a value the method needs again after it
     * resumes, among them a view model, an item, a list, counters and a time.
     */
    public FlashcardsViewModel savedViewModel;
    public Object savedItem;
    public List savedList;
    public Object savedValue;
    public int savedIndex;
    public int savedCount;
    public int savedSize;
    public int savedOffset;
    public int savedTotal;
    public long savedTime;
    public Object result;
    public final FlashcardsViewModel viewModel;

    public FlashcardsContinuation(FlashcardsViewModel flashcardsViewModel, b5.d_2 continuation) {
        super(continuation);
        this.viewModel = flashcardsViewModel;
    }

    @Override
    public final Object v(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resume for computeRemainingMinutes.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.computeRemainingMinutes(0, this);
    }
}
