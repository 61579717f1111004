package app.ui.screens;

import app.auth.ui.AuthComposableLambdas;
import app.ui2.AchievementProgressBars;

public final class PassCheckComposable implements l5.n_2 {
    public final int $kind;
    public final l5.a_2 $onClick;
    public final T.Z_2 $visible$delegate;

    public PassCheckComposable(l5.a_2 onClick, T.Z_2 visibleState, int kind) {
        this.$kind = kind;
        this.$onClick = onClick;
        this.$visible$delegate = visibleState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        X4.A_2 unit = X4.A_2.a;
        T.s_2 composer = (T.s_2) composerArg;
        int kind = this.$kind;
        T.Z_2 visibleState = this.$visible$delegate;
        l5.a_2 onClick = this.$onClick;
        switch (kind) {
            case 0:
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.G()) {
                    composer.V();
                } else {
                    boolean enabled = !(Boolean) visibleState.getValue();
                    b0.b_2 composableLambda = ComposableLambdas.composable24;
                    P.k2_2.o(onClick, null, enabled, null, null, null, null, null, null, composableLambda, composer, 805306368, 506);
                }
                return unit;
            case 1:
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.G()) {
                    composer.V();
                } else {
                    // The ClickStateAction is stored with composer.l0 and read back through
                    // composer.Q(). A new one is built only when composer.g reports a changed
                    // onClick or the read returns T.n_2.a.
                    composer.b0(1689182923);
                    boolean changed = composer.g(onClick);
                    Object remembered = composer.Q();
                    if (changed || remembered == T.n_2.a) {
                        remembered = new ClickStateAction(onClick, visibleState, 1);
                        composer.l0(remembered);
                    }
                    l5.a_2 callback = (l5.a_2) remembered;
                    composer.r(false);
                    P.k2_2.o(callback, null, false, null, null, null, null, null, null, LocalsKey.content, composer, 805306368, 510);
                }
                return unit;
            default:
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.G()) {
                    composer.V();
                } else {
                    // Kind 2 reads the same state through AchievementProgressBars.readBoolean and
                    // shows AuthComposableLambdas.iconContent in place of composable24.
                    boolean enabled = !AchievementProgressBars.readBoolean(visibleState);
                    b0.b_2 iconContent = AuthComposableLambdas.iconContent;
                    P.k2_2.o(onClick, null, enabled, null, null, null, null, null, null, iconContent, composer, 805306368, 506);
                }
                return unit;
        }
    }
}
