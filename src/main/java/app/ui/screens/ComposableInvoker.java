/*
 * Two-argument callback that casts its first argument to T.s_2 and passes it on. The second
 * argument must be a non-null Integer, though its value is ignored.
 */
package app.ui.screens;

// Recomposes FlashcardsComponents.gradeButton with the captured arguments.
public final class ComposableInvoker implements l5.n_2 {
    public final String $label;
    public final long arg$primary;
    public final long arg$secondary;
    public final f0.q_2 $modifier;
    public final l5.a_2 arg$tertiary;
    public final int changed;

    public ComposableInvoker(String label, long primary, long secondary, f0.q_2 modifier, l5.a_2 tertiary, int changedFlags) {
        $label = label;
        arg$primary = primary;
        arg$secondary = secondary;
        $modifier = modifier;
        arg$tertiary = tertiary;
        changed = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.s_2 composer = (T.s_2) obj;
        ((Integer)obj2).intValue();
        // The lowest bit of changed is forced on before T.d_2.e0, so a stored 6 is passed as 7.
        int i = T.d_2.e0(changed | 1);
        FlashcardsComponents.gradeButton(this.$label, arg$primary, arg$secondary, $modifier, arg$tertiary, composer, i);
        return X4.A_2.a;
    }
}
