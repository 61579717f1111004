/*
 * Stores a resumed result, sets the sign bit of label and re-enters the owner's R0, passing this
 * object as its only argument.
 */
package R;

import b5.d_2;

import d5.c_2;

public final class RoutineResumeContinuation extends c_2 {
   public p_2 L$0;
   public Object result;
   public int label;
   public final p_2 this$0;

   public RoutineResumeContinuation(p_2 owner, d_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object v(Object result) {
      this.result = result;
      this.label = this.label | Integer.MIN_VALUE;
      return this.this$0.R0(this);
   }
}
