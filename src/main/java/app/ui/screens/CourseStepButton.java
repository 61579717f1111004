/*
 * Supplies the content for a step button. It remembers a kind-0 CallbackTask built from onClick,
 * count and limit, and passes it to P.k2_2.b together with a flag that is true only when count
 * lies between 1 and max.
 */
package app.ui.screens;

public final class CourseStepButton implements l5.n_2 {
    public final l5.k_2 onClick;
    public final Integer count;
    public final int limit;
    public final int max;

    public CourseStepButton(l5.k_2 function1, Integer num, int i, int i2) {
        this.onClick = function1;
        this.count = num;
        this.limit = i;
        this.max = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.s_2 $composer = (T.s_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && $composer.G()) {
            $composer.V();
        } else {
            $composer.b0(-1497961344);
            l5.k_2 callback = this.onClick;
            Integer num = this.count;
            int i = this.limit;
            // The non-short-circuit ORs run every check, so all three inputs are compared on each
            // call rather than stopping at the first change.
            boolean zG = $composer.g(callback) | $composer.g(num) | $composer.e(i);
            Object objQ = $composer.Q();
            // Reuse the remembered click action unless its inputs changed.
            if (zG || objQ == T.n_2.a) {
                objQ = new CallbackTask(callback, num, i);
                $composer.l0(objQ);
            }
            l5.a_2 actionCallback = (l5.a_2) objQ;
            $composer.r(false);
            // A null count counts as 0, which makes the flag false. With max 5, a count of 1 or 5
            // gives true, while 0, null or 6 give false.
            int countInt = num != null ? num.intValue() : 0;
            boolean z = 1 <= countInt && countInt <= this.max;
            P.k2_2.b(actionCallback, null, z, null, null, null, null, null, null, CourseButtonLambdas.stepButtonLabel,
                    $composer, 805306368, 506);
        }
        return X4.A_2.a;
    }
}
