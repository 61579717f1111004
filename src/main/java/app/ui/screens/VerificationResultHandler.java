/*
 * Applies a Boolean result and an optional message to five shared form states and shows a long
 * Toast. Loading is cleared first for both outcomes. Success also clears the error flag, input and
 * error message and marks the code as sent. Failure only shows the given message, or a fixed
 * fallback when it is null.
 */
package app.ui.screens;

import android.content.Context;
import android.widget.Toast;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VerificationResultHandler implements Function2 {
   public final Context context;
   public final MutableState isLoading;
   public final MutableState isError;
   public final MutableState codeInput;
   public final MutableState errorMessage;
   public final MutableState isSent;

   public VerificationResultHandler(Context context, MutableState isLoading, MutableState isError, MutableState codeInput, MutableState errorMessage, MutableState isSent) {
      this.context = context;
      this.isLoading = isLoading;
      this.isError = isError;
      this.codeInput = codeInput;
      this.errorMessage = errorMessage;
      this.isSent = isSent;
   }

   @Override
   public final Object invoke(Object result, Object text) {
      // result must be a non-null Boolean, since unboxing null throws NullPointerException before
      // any state changes.
      boolean success = ((Boolean)result).booleanValue();
      String message = (String)text;
      this.isLoading.setValue(false);
      if (success) {
         this.isError.setValue(false);
         this.codeInput.setValue("");
         this.errorMessage.setValue(null);
         this.isSent.setValue(true);
         String str = "\u06a9\u062f \u062a\u0623\u06cc\u06cc\u062f \u0628\u0647 \u0627\u06cc\u0645\u06cc\u0644 \u0634\u0645\u0627 \u0627\u0631\u0633\u0627\u0644 \u0634\u062f";
         Toast.makeText(context, str, Toast.LENGTH_LONG).show();
      } else {
         // Failure leaves isError, errorMessage and isSent untouched, so their earlier values stay
         // in place.
         String str = message == null ? "\u0627\u0631\u0633\u0627\u0644 \u06a9\u062f \u062a\u0623\u06cc\u06cc\u062f \u0646\u0627\u0645\u0648\u0641\u0642 \u0628\u0648\u062f. \u06a9\u0645\u06cc \u0628\u0639\u062f \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f." : message;
         Toast.makeText(context, str, Toast.LENGTH_LONG).show();
      }
      return Unit.INSTANCE;
   }
}
