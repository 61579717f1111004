/*
 * Replays one RoomComponents.RoomTitleBar call with the captured title, click action and view
 * model; invoke casts its first argument to T.s_2 and ignores its second.
 */
package app.ui.screens;

import com.solbetro.app.presentation.viewmodel.RoomViewModel;

public final class ScreenLambda2 implements l5.n_2 {
    /**
     * Stored and switched on, but all three branches make the same call with the same arguments,
     * so kind has no effect on what is rendered.
     */
    public final int $kind;
    public final String $title;
    public final l5.a_2 $onClick;
    public final RoomViewModel $viewModel;
    public final int $$changed;

    public ScreenLambda2(String title, l5.a_2 onClick, RoomViewModel viewModel, int changed, int kind) {
        this.$kind = kind;
        this.$title = title;
        this.$onClick = onClick;
        this.$viewModel = viewModel;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        T.s_2 composer = (T.s_2) $composer;
        switch ($kind) {
            case 0:
                {
                    // The stored $$changed ORed with 1, so 4 becomes 5, is passed through T.d_2.e0
                    // before the call.
                    int updatedFlags = T.d_2.e0($$changed | 1);
                    RoomComponents.RoomTitleBar($title, $onClick, $viewModel, composer, updatedFlags);
                    return X4.A_2.a;
                }
            case 1:
                {
                    int updatedFlags = T.d_2.e0($$changed | 1);
                    RoomComponents.RoomTitleBar($title, $onClick, $viewModel, composer, updatedFlags);
                    return X4.A_2.a;
                }
            default:
                {
                    int updatedFlags = T.d_2.e0($$changed | 1);
                    RoomComponents.RoomTitleBar($title, $onClick, $viewModel, composer, updatedFlags);
                    return X4.A_2.a;
                }
        }
    }
}
