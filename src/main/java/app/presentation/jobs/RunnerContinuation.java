/*
 * Stores a resumed result, sets the sign bit of label and calls its MappingCollector owner's b
 * again, passing null and this object.
 */
package app.presentation.jobs;

import app.database.MappingCollector;

import b5.d_2;

import d5.c_2;

public final class RunnerContinuation extends c_2 {
   public Object result;
   public int label;
   public final MappingCollector this$0;

   public RunnerContinuation(MappingCollector owner, d_2 completion) {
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
