/*
 * Click handler that writes the captured long into the captured MutableState, boxing it as a Long.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class SetLongValueLambda implements Function0 {
   public final int $r8$classId;
   public final long $value;
   public final MutableState $selectedIcon$delegate;

   /**
    * The arguments arrive as value, state, then classId.
    */
   public SetLongValueLambda(long value, MutableState state, int classId) {
      $r8$classId = classId;
      $value = value;
      $selectedIcon$delegate = state;
   }

   @Override
   public final Object invoke() {
      // Both branches perform the same write, so every classId gives the same result, and a second
      // invoke simply stores the same value again.
      switch ($r8$classId) {
         case 0:
            Unit unit = Unit.INSTANCE;
            long value = $value;
            List subjectIcons = SubjectsRoutinesUiKt.subjectIcons;
            $selectedIcon$delegate.setValue(value);
            return unit;
         default:
            Unit unit2 = Unit.INSTANCE;
            long value2 = $value;
            List subjectIcons2 = SubjectsRoutinesUiKt.subjectIcons;
            $selectedIcon$delegate.setValue(value2);
            return unit2;
      }
   }
}
