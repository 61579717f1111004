/*
 * Stores a resumed result, sets the sign bit of label and re-enters NotesViewModel's static
 * loadGroupedNotes with the owner and this object.
 */
package app.presentation.jobs;

import com.solbetro.app.presentation.viewmodel.NotesViewModel;

import java.util.List;
import java.util.Map;

import b5.d_2;

import d5.c_2;

public final class NotesSaveContinuation extends c_2 {
   public NotesViewModel L$0;
   public List L$1;
   public Map L$2;
   public Map L$3;
   public Object result;
   public int label;
   public final NotesViewModel this$0;

   public NotesSaveContinuation(NotesViewModel owner, d_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object v(Object result) {
      this.result = result;
      this.label = this.label | Integer.MIN_VALUE;
      // The three middle arguments are null; the state travels in this object.
      return NotesViewModel.loadGroupedNotes(this.this$0, null, null, null, this);
   }
}
