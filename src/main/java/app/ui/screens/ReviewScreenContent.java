/*
 * Renders the review screen body from eight captured values: unless the skip guard holds, it
 * builds a full-width modifier and a colour set, then hands P.k2_2.c a content lambda made by
 * b0.c_2.c with the key 1455759555, wrapping a ReviewListContent built from the same captures.
 */
package app.ui.screens;

import java.util.List;
import java.util.Map;

public final class ReviewScreenContent implements l5.n_2 {
    public final x.m_2 $listState;
    public final T.Z_2 $selectedState;
    public final int $index;
    public final List $items;
    public final Map $primaryMap;
    public final Map $secondaryMap;
    public final T.U0_2 $state;
    public final int $total;

    public ReviewScreenContent(x.m_2 listState, T.Z_2 selectedState, int index, List items,
                               Map primaryMap, Map secondaryMap, T.U0_2 state, int total) {
        // 캡처 필드만 저장 - 본문은 단일 메서드에서 수행
        this.$listState = listState;
        this.$selectedState = selectedState;
        this.$index = index;
        this.$items = items;
        this.$primaryMap = primaryMap;
        this.$secondaryMap = secondaryMap;
        this.$state = state;
        this.$total = total;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        T.s_2 composer = (T.s_2) $composer;
        // 모든 if/else 분기는 SINGLE-RETURN 패턴으로 처리
        // Composer 스킵 로직 진입점에서 가드.
        if ((((Number) $changed).intValue() & 3) == 2 && composer.G()) {
            composer.V();
        } else {
            f0.q_2 widthModifier = androidx.compose.foundation.layout.d_2.e(f0.n_2.b, 1.0F);

            P.W_2 colors = P.k2_2.p(((P.J0_2) composer.l(P.L0_2.a)).c, composer, 0);

            P.k2_2.c(widthModifier, null, colors, null, null,
                    b0.c_2.c(1455759555, new ReviewListContent(
                            this.$listState,
                            this.$selectedState,
                            this.$index,
                            this.$items,
                            this.$primaryMap,
                            this.$secondaryMap,
                            this.$state,
                            this.$total), composer),
                    composer, 196614, 26);
        }
        return X4.A_2.a;
    }
}
