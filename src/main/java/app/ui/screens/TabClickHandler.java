/*
 * No-argument handler that writes a fixed index to $selectedTab through h, chosen by arg$primary.
 * Values 0 to 3 select indices 0 to 3, and values from 4 up select 0, 1 or 2, so two ranges of
 * selectors share one class.
 */
package app.ui.screens;

import java.util.Map;

// Selects the matching tab index.
public final class TabClickHandler implements l5.a_2 {
    public final int arg$primary;
    public final T.e0_2 $selectedTab;

    public TabClickHandler(T.e0_2 selectedTab, int i) {
        arg$primary = i;
        $selectedTab = selectedTab;
    }

    @Override
    public final Object invoke() {
        // Each case returns right after writing, so exactly one index is set per call.
        switch (arg$primary) {
            case 0: {
                Map typeColors = ScheduleScreensKt.typeColors;
                $selectedTab.h(0);
                return X4.A_2.a;
            }
            case 1: {
                Map typeColors2 = ScheduleScreensKt.typeColors;
                $selectedTab.h(1);
                return X4.A_2.a;
            }
            case 2: {
                Map typeColors3 = ScheduleScreensKt.typeColors;
                $selectedTab.h(2);
                return X4.A_2.a;
            }
            case 3: {
                Map typeColors4 = ScheduleScreensKt.typeColors;
                $selectedTab.h(3);
                return X4.A_2.a;
            }
            // From 4 the index is offset by 4, so 4 selects 0 and 5 selects 1. Values of 6 and
            // above, and any negative value, reach default and select 2.
            case 4: {
                F.d_2 cardShape = FlashcardsComponents.cardShape;
                $selectedTab.h(0);
                return X4.A_2.a;
            }
            case 5: {
                F.d_2 cardShape2 = FlashcardsComponents.cardShape;
                $selectedTab.h(1);
                return X4.A_2.a;
            }
            default: {
                F.d_2 cardShape3 = FlashcardsComponents.cardShape;
                $selectedTab.h(2);
                return X4.A_2.a;
            }
        }
    }
}
