/*
 * Stores a resumed result, sets the sign bit of label and re-enters handleMembershipUpdate on its
 * RoomViewModel owner, passing null and this object.
 */
package app.presentation.jobs;

import app.study.model.MyRoom;

import com.solbetro.app.presentation.viewmodel.RoomViewModel;

import b5.d_2;

import d5.c_2;

public final class RoomSaveContinuation extends c_2 {
   public RoomViewModel L$0;
   public MyRoom L$1;
   public String L$2;
   public Object result;
   public int label;
   public final RoomViewModel this$0;

   public RoomSaveContinuation(RoomViewModel owner, d_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object v(Object result) {
      this.result = result;
      this.label = this.label | Integer.MIN_VALUE;
      return this.this$0.handleMembershipUpdate(null, this);
   }
}
