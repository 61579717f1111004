package app.billing;

import I6.b0_2;
import I6.g0_2;

import app.study.model.Achievement;
import app.study.model.AchievementStatus;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class AnnouncedSeeder {
    public static final g0_2 events = I6.t_2.b(0, 16, null, 5);
    public static final b0_2 eventStream = new b0_2(AnnouncedSeeder.events);
    public static final Object lock = new Object();

    /** Marks every already unlocked achievement as announced, once. */
    public static boolean seedAnnounced(SharedPreferences sharedPreferences, List list) {
        // The seeded flag makes this one-shot. Later calls return false and leave the announced
        // set alone, even after new unlocks.
        if (sharedPreferences.getBoolean("seeded", false)) {
            return false;
        }
        ArrayList unlocked = new ArrayList<>();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (((Achievement) item).status == AchievementStatus.UNLOCKED) {
                unlocked.add(item);
            }
        }
        ArrayList ids = new ArrayList<>(Y4.q_2.C0(unlocked, 10));
        for (Achievement achievement : (ArrayList<Achievement>) unlocked) {
            ids.add(achievement.id);
        }
        // As a Set, repeated ids collapse to one.
        Set idSet = Y4.o_2.E1(ids);
        // Both keys go through one editor, so the set and the flag are written together. An empty
        // list still stores an empty set and marks seeding as done.
        sharedPreferences.edit().putStringSet("announced", idSet).putBoolean("seeded", true).apply();
        return true;
    }
}
