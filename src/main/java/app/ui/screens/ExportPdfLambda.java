/*
 * Captures every argument of one FlashcardsComponents.flipCardFace call so the call can be run
 * again later as a two-argument function. On invoke it takes the composer from the first argument,
 * sets bit 0 of the stored changed flags and forwards all other captured values unchanged.
 */
package app.ui.screens;

import app.billing.FlashcardDifficulty;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ExportPdfLambda implements Function2 {
   public final String $front;
   public final String $back;
   public final boolean $isFlipped;
   public final Function0 $onFlip;
   public final FlashcardDifficulty $difficulty;
   public final int $correct;
   public final int $incorrect;
   public final int $skipped;
   public final f0.q_2 $modifier;
   /**
    * The changed-flag bits from the original call, kept so that each re-run starts from the same
    * value.
    */
   public final int $$changed;

   public ExportPdfLambda(String frontres, String backres, boolean isFlippedres, Function0 onFlipextra, FlashcardDifficulty difficultyres, int correctres, int incorrectres, int skippedres, f0.q_2 modifierres, int $$changedres) {
      this.$front = frontres;
      this.$back = backres;
      this.$isFlipped = isFlippedres;
      this.$onFlip = onFlipextra;
      this.$difficulty = difficultyres;
      this.$correct = correctres;
      this.$incorrect = incorrectres;
      this.$skipped = skippedres;
      this.$modifier = modifierres;
      this.$$changed = $$changedres;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      T.s_2 composerres = (T.s_2) obj;
      ((Integer) obj2).getClass();
      // The second argument must be a non-null Integer, or the cast and getClass call before this
      // line throw; its value is otherwise ignored. Bit 0 is forced on, so a stored 4 reaches
      // T.d_2.e0 as 5.
      int changedFlags = T.d_2.e0(this.$$changed | 1);
      Function0 onFlip = this.$onFlip;
      f0.q_2 modifier = this.$modifier;
      String front = this.$front;
      String back = this.$back;
      FlashcardsComponents.flipCardFace(front, back, this.$isFlipped, onFlip, this.$difficulty, this.$correct, this.$incorrect, this.$skipped, modifier, composerres, changedFlags);
      return Unit.INSTANCE;
   }
}
