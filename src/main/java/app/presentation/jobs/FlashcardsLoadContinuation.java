/*
 * Stores a resumed result, sets the sign bit of label and calls buildSessionSummary on its
 * FlashcardsViewModel owner with this object as the final argument.
 */
package app.presentation.jobs;

import com.solbetro.app.presentation.viewmodel.FlashcardsViewModel;

import java.util.Set;

import b5.d_2;

import d5.c_2;

public final class FlashcardsLoadContinuation extends c_2 {
   public FlashcardsViewModel L$0;
   public String L$1;
   public Long L$2;
   public Set L$3;
   public int I$0;
   public boolean Z$0;
   public Object result;
   public int label;
   public final FlashcardsViewModel this$0;

   public FlashcardsLoadContinuation(FlashcardsViewModel owner, d_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object v(Object result) {
      this.result = result;
      this.label = this.label | Integer.MIN_VALUE;
      // This object is the only argument that carries a value; the others are null, 0 or false.
      return this.this$0.buildSessionSummary(null, 0, null, null, false, this);
   }
}
