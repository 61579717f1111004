/*
 * Renders one of two clickable controls in a composable body, picked by $r8$classId. Variant 0
 * remembers a RefreshCalendarAction and hands it to P.k2_2.o as the click handler. Variant 1
 * remembers a ResetAndInvokeAction over the code state and callback, and hands it to P.k2_2.b with
 * an enabled flag derived from two states. The fields hold different kinds of values in each
 * variant, so each branch casts them to match its own constructor.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;
import com.solbetro.app.presentation.viewmodel.CalendarViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2 {
   public final int $r8$classId;
   public final long $collectorScope;
   /**
    * Holds the CalendarViewModel in variant 0, but in variant 1 a MutableState that is read as a
    * Boolean.
    */
   public final Object $viewModel;
   public final Object $monthId;
   public final MutableState $selectedSchedule$delegate;

   public ComposableContentLambda(u0.a_2 monthIdArg, CalendarViewModel viewModelArg, long selectedScheduleArg, MutableState collectorScopeArg) {
      $r8$classId = 0;
      $monthId = monthIdArg;
      $viewModel = viewModelArg;
      $collectorScope = selectedScheduleArg;
      $selectedSchedule$delegate = collectorScopeArg;
   }

   public ComposableContentLambda(l5.k_2 onlineCode, MutableState expanded, long code, MutableState result) {
      $r8$classId = 1;
      $monthId = onlineCode;
      $selectedSchedule$delegate = expanded;
      $collectorScope = code;
      $viewModel = result;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      Unit unit = Unit.INSTANCE;
      T.U_2 empty = T.n_2.a;
      switch ($r8$classId) {
         case 0: {
            T.s_2 composer = (T.s_2) obj;
            // The body is skipped only when the low two bits of the second argument equal 2 and
            // composer.G() returns true. For example, 6 & 3 gives 2 and may skip, while 7 & 3
            // gives 3 and always runs the body.
            if ((((Number) obj2).intValue() & 3) == 2 && composer.G()) {
               composer.V();
            } else {
               composer.b0(-584044028);
               u0.a_2 monthCallback = (u0.a_2) $monthId;
               CalendarViewModel viewModel = (CalendarViewModel) $viewModel;
               // The non-short-circuit | makes all three checks run on every pass, even after one
               // has already reported a change.
               boolean changed = composer.i(monthCallback) | composer.i(viewModel) | composer.f($collectorScope);
               Object remembered = composer.Q();
               // A new action is built only on a reported change or when Q returned T.n_2.a. l0
               // stores it so later passes reuse the same instance.
               if (changed || remembered == empty) {
                  remembered = new RefreshCalendarAction((u0.a_2) $monthId, (CalendarViewModel) $viewModel, $collectorScope, $selectedSchedule$delegate);
                  composer.l0(remembered);
               }

               Function0 onClick = (Function0) remembered;
               composer.r(false);
               P.k2_2.o(onClick, null, false, null, null, null, null, null, null, ComposableLambdas.composable07, composer, 805306368, 510);
            }

            return unit;
         }
         default: {
            T.s_2 composer = (T.s_2) obj;
            if ((((Number) obj2).intValue() & 3) == 2 && composer.G()) {
               composer.V();
            } else {
               composer.b0(1347598666);
               l5.k_2 onCodeChange = (l5.k_2) this.$monthId;
               boolean callbackChanged = composer.g(onCodeChange);
               MutableState langCode = this.$selectedSchedule$delegate;
               boolean changed = callbackChanged | composer.g(langCode);
               Object remembered = composer.Q();
               if (changed || remembered == empty) {
                  remembered = new ResetAndInvokeAction(2, langCode, onCodeChange);
                  composer.l0(remembered);
               }

               Function0 callback = (Function0) remembered;
               composer.r(false);
               boolean loading = C6.l_2.l0((String) langCode.getValue()) ^ true;
               boolean enabled;
               // enabled is true only when loading is true and the Boolean in $viewModel is false.
               // Any other pair of values disables the button.
               if (loading && !((Boolean) ((MutableState) $viewModel).getValue()).booleanValue()) {
                  enabled = true;
               } else {
                  enabled = false;
               }

               y.e0_2 colors = P.L.a;
               long statusColor = m0.u_2.c;
               P.k2_2.b(callback, null, enabled, null, P.L.a($collectorScope, statusColor, 0L, composer, 12), null, null, null, null, ComposableLambdas.composable23, composer, 805306368, 490);
            }

            return unit;
         }
      }
   }
}
