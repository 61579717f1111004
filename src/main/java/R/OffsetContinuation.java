/*
 * Stores a resumed result, sets the sign bit of label and calls the owner's o method again with 0L
 * and itself.
 */
package R;

import b5.d_2;

import d5.c_2;

public final class OffsetContinuation extends c_2 {
   public Object result;
   public int label;
   public final p_2 this$0;

   public OffsetContinuation(p_2 owner, d_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object v(Object result) {
      this.result = result;
      this.label = this.label | Integer.MIN_VALUE;
      return this.this$0.o(0L, this);
   }
}
