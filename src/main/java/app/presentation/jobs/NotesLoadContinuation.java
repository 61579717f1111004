/*
 * Stores a resumed result, sets the sign bit of label and re-enters NotesViewModel's static
 * buildNoteSummary with the owner and this object.
 */
package app.presentation.jobs;

import com.solbetro.app.presentation.viewmodel.NotesViewModel;

import java.util.ArrayList;
import java.util.Set;

import b5.d_2;

import d5.c_2;

public final class NotesLoadContinuation extends c_2 {
   public Object L$0;
   public Object L$1;
   public Set L$2;
   public ArrayList L$3;
   public Object result;
   public int label;
   public final NotesViewModel this$0;

   public NotesLoadContinuation(NotesViewModel owner, d_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object v(Object result) {
      this.result = result;
      this.label = this.label | Integer.MIN_VALUE;
      // Only the owner and this object carry values here; the other arguments are null.
      return NotesViewModel.buildNoteSummary(this.this$0, null, null, this);
   }
}
