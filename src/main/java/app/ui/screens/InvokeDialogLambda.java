/*
 * Captures every argument of one ScreenComposables.SelectableOption call and replays it when
 * invoked with a composer as the first argument.
 */
package app.ui.screens;

import app.ui.screens2.ScreenComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InvokeDialogLambda implements Function2 {
   public final String $label;
   public final long $value;
   public final boolean $enabled;
   public final Function0 $onValueChange;
   public final f0.q_2 $modifier;
   /**
    * Kept unchanged so that each replay starts from the original flags.
    */
   public final int $$changed;

   public InvokeDialogLambda(String labelres, long valueres, boolean enabledres, Function0 onValueChangextra, f0.q_2 modifierres, int $$changedres) {
      this.$label = labelres;
      this.$value = valueres;
      this.$enabled = enabledres;
      this.$onValueChange = onValueChangextra;
      this.$modifier = modifierres;
      this.$$changed = $$changedres;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      T.s_2 composerres = (T.s_2) obj;
      ((Integer) obj2).getClass();
      // The second argument must be an Integer and is otherwise ignored. Bit 0 of the stored flags
      // is set before T.d_2.e0, so a stored 0 is passed in as 1.
      int changedFlags = T.d_2.e0(this.$$changed | 1);
      Function0 onValueChange = this.$onValueChange;
      f0.q_2 modifier = this.$modifier;
      String label = this.$label;
      ScreenComposables.SelectableOption(label, this.$value, this.$enabled, onValueChange, modifier, composerres, changedFlags);
      return Unit.INSTANCE;
   }
}
