package app.ui.screens;

import android.content.Context;

import app.study.model.Profile;
import app.ui2.AchievementProgressBars;

public final class OpenSocialLink implements l5.a_2 {
    public final int $kind;
    public final Context context;
    public final Profile profile;

    public OpenSocialLink(Context context, Profile profile, int kind) {
        this.$kind = kind;
        this.context = context;
        this.profile = profile;
    }

    @Override
    public final Object invoke() {
        X4.A_2 unit = X4.A_2.a;
        int kind = this.$kind;
        // The profile must be non-null, because each branch reads a field from it.
        Profile profile = this.profile;
        Context context = this.context;
        switch (kind) {
            case 0:
                StringBuilder rubikaUrl = new StringBuilder("https://rubika.ir/");
                String rubika = profile.rubika;
                // StringBuilder.append writes a null handle as the text "null", so an unset field
                // still produces an address instead of failing.
                rubikaUrl.append(rubika);
                AchievementProgressBars.openUrl(context, rubikaUrl.toString());
                return unit;
            case 1:
                StringBuilder instagramUrl = new StringBuilder("https://instagram.com/");
                String instagram = profile.instagram;
                instagramUrl.append(instagram);
                AchievementProgressBars.openUrl(context, instagramUrl.toString());
                return unit;
            default:
                StringBuilder telegramUrl = new StringBuilder("https://t.me/");
                String telegram = profile.telegram;
                telegramUrl.append(telegram);
                AchievementProgressBars.openUrl(context, telegramUrl.toString());
                return unit;
        }
    }
}
