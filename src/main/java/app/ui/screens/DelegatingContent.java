/*
 * Stores the arguments for one of two composable calls and replays them when invoked with a
 * composer. The String constructor sets variant 0, which calls ScheduleScreensKt.EmptyState, and
 * the Profile constructor sets variant 1, which calls AchievementProgressBars.renderProfileCard.
 * The two constructors take the same values in different orders, so callers must follow the
 * parameter list of the one they use.
 */
package app.ui.screens;

import app.study.model.Profile;
import app.ui2.AchievementProgressBars;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DelegatingContent implements Function2 {
    public final Object content;
    public final int changedBits;
    public final boolean enabled;
    public final Function0 onClick;
    public final int extraChangedBits;
    public final int variant;

    public DelegatingContent(Profile profile, int changedBits, boolean enabled, Function0 onClick, int extraChangedBits) {
        variant = 1;
        this.content = profile;
        this.changedBits = changedBits;
        this.enabled = enabled;
        this.onClick = onClick;
        this.extraChangedBits = extraChangedBits;
    }

    public DelegatingContent(String content, Function0 onClick, boolean enabled, int changedBits, int extraChangedBits) {
        variant = 0;
        this.content = content;
        this.onClick = onClick;
        this.enabled = enabled;
        this.changedBits = changedBits;
        this.extraChangedBits = extraChangedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The two int fields swap roles: variant 0 ORs 1 into changedBits, passes it through
        // T.d_2.e0 and passes extraChangedBits as is, while variant 1 ORs 1 into extraChangedBits
        // and passes changedBits unchanged as the second argument.
        switch (variant) {
            case 0: {
                T.s_2 composer = (T.s_2) composerObj;
                ((Integer) changedObj).intValue();
                int updatedChangedFlags = T.d_2.e0(changedBits | 1);
                ScheduleScreensKt.EmptyState((String) content, onClick, enabled, composer, updatedChangedFlags, extraChangedBits);
                return Unit.INSTANCE;
            }
            default: {
                T.s_2 composer = (T.s_2) composerObj;
                ((Integer) changedObj).getClass();
                int updatedChangedFlags = T.d_2.e0(extraChangedBits | 1);
                boolean enabled = this.enabled;
                Function0 cb = this.onClick;
                AchievementProgressBars.renderProfileCard((Profile) content, changedBits, enabled, cb, composer, updatedChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
