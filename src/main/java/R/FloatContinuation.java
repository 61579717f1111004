/*
 * Stores a resumed result, sets the sign bit of label and calls the owner's V0 again with 0.0F and
 * itself.
 */
package R;

import b5.d_2;

import d5.c_2;

public final class FloatContinuation extends c_2 {
   public p_2 L$0;
   public float F$0;
   public Object result;
   public int label;
   public final p_2 this$0;

   public FloatContinuation(p_2 owner, d_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object v(Object result) {
      this.result = result;
      // The OR keeps the low 31 bits, so label 1 becomes 0x80000001.
      this.label = this.label | Integer.MIN_VALUE;
      return this.this$0.V0(0.0F, this);
   }
}
