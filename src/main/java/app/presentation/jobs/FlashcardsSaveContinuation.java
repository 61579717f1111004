/*
 * Stores a resumed result, sets the sign bit of label and re-enters FlashcardsViewModel's static
 * processAnswer with the owner and this object.
 */
package app.presentation.jobs;

import com.solbetro.app.presentation.viewmodel.FlashcardsViewModel;

import b5.d_2;

import d5.c_2;

public final class FlashcardsSaveContinuation extends c_2 {
   public FlashcardsViewModel L$0;
   public Object L$1;
   public int I$0;
   public Object result;
   public int label;
   public final FlashcardsViewModel this$0;

   public FlashcardsSaveContinuation(FlashcardsViewModel owner, d_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object v(Object result) {
      this.result = result;
      this.label = this.label | Integer.MIN_VALUE;
      // Apart from the owner and this object, each argument is null, false or 0.
      return FlashcardsViewModel.processAnswer(this.this$0, null, null, false, 0, this);
   }
}
