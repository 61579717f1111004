/*
 * Stores a resumed result, sets the sign bit of label and re-enters AuthViewModel's static
 * resolveEmailConfirmation, passing the owner and this object.
 */
package app.presentation.jobs;

import com.solbetro.app.presentation.viewmodel.AuthViewModel;

import b5.d_2;

import d5.c_2;

public final class AuthLoginContinuation extends c_2 {
   public AuthViewModel L$0;
   public Object result;
   public int label;
   public final AuthViewModel this$0;

   public AuthLoginContinuation(AuthViewModel owner, d_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object v(Object result) {
      this.result = result;
      this.label = this.label | Integer.MIN_VALUE;
      return AuthViewModel.resolveEmailConfirmation(this.this$0, this);
   }
}
