/*
 * Click handler that stores the captured icon string in the captured MutableState.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class SetStringValueLambda implements Function0 {
   public final int $r8$classId;
   public final String $icon;
   public final MutableState $selectedIcon$delegate;

   /**
    * The arguments arrive as classId, state, then icon, unlike the field order.
    */
   public SetStringValueLambda(int classId, MutableState mutableState, String iconres) {
      this.$r8$classId = classId;
      this.$icon = iconres;
      this.$selectedIcon$delegate = mutableState;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      String icon = this.$icon;
      MutableState selectedIcon = this.$selectedIcon$delegate;
      // Both branches set the same value, so classId does not change the outcome.
      switch (this.$r8$classId) {
         case 0: {
            List subjectIcons = SubjectsRoutinesUiKt.subjectIcons;
            selectedIcon.setValue(icon);
            return unit;
         }
         default: {
            List subjectIcons = SubjectsRoutinesUiKt.subjectIcons;
            selectedIcon.setValue(icon);
            return unit;
         }
      }
   }
}
