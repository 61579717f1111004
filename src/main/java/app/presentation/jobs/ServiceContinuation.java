/*
 * Stores a resumed result, sets the sign bit of label and calls its o0_2 owner's b again with null
 * and this object.
 */
package app.presentation.jobs;

import I6.o0_2;

import b5.d_2;

import d5.c_2;

public final class ServiceContinuation extends c_2 {
   public Object result;
   public int label;
   public final o0_2 this$0;

   public ServiceContinuation(o0_2 owner, d_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object v(Object result) {
      this.result = result;
      this.label = this.label | Integer.MIN_VALUE;
      return this.this$0.b(null, this);
   }
}
