/*
 * Wraps a call to P.k2_2.o whose click action is a ViewModelAction2 built from the stored content,
 * state and two specs, with the expanded flag and ComposableCache.composableLambda20 passed
 * straight through.
 */
package app.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModalSheetContent implements Function2 {
    public final Function2 content;
    public final boolean expanded;
    public final T.e0_2 state;
    public final T.Z_2 startSpec;
    public final T.Z_2 endSpec;

    public ModalSheetContent(Function2 composeWrapper,
                             boolean isExpanded,
                             T.e0_2 label,
                             T.Z_2 targetValue,
                             T.Z_2 animationSpec) {
        content = composeWrapper;
        expanded = isExpanded;
        state = label;
        startSpec = targetValue;
        endSpec = animationSpec;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.s_2 composer = (T.s_2) obj;

        int i10 = (((Number) obj2).intValue() & 3);
        // With changed = 6, 6 & 3 is 2, so the body is skipped only if composer.G() also returns
        // true; with changed = 1 it always runs.
        if ((i10 == 2) && (composer.G())) {
            composer.V();
        } else {
            // This b0 call with its fixed key and the r(false) call below bracket the
            // cached-action block; keep them paired.
            composer.b0(-1246491155);

            Function2 content = this.content;
            boolean z = composer.g(content);
            Object actionCallback = composer.Q();
            // Recreate the click action only when the content changed.
            if ((z || (actionCallback == T.n_2.a))) {
                T.Z_2 endSpec = this.endSpec;
                T.e0_2 state = this.state;
                T.Z_2 startSpec = this.startSpec;
                actionCallback = new ViewModelAction2(
                    (Object) content,
                    (Object) state,
                    startSpec,
                    (Object) endSpec,
                    4
                );

                // l0 stores the new action so that a later pass finds it through Q().
                composer.l0(actionCallback);
            }
            Function0 onClick = (Function0) actionCallback;

            composer.r(false);

            b0.b_2 compose = ComposableCache.composableLambda20;

            P.k2_2.o(
                onClick,
                null,
                expanded,
                null,
                null,
                null,
                null,
                null,
                null,
                compose,
                composer,
                805306368,
                506
            );
        }
        return Unit.INSTANCE;
    }
}
