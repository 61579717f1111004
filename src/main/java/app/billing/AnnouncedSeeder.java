package app.billing;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import app.study.model.Achievement;
import app.study.model.AchievementStatus;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class AnnouncedSeeder {
    /** Newly unlocked achievements, one emission each. */
    public static final MutableSharedFlow<Achievement> events = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.SUSPEND);
    public static final SharedFlow<Achievement> eventStream = FlowKt.asSharedFlow(AnnouncedSeeder.events);
    /**
     * A change that may unlock or re-rank achievements (study data, room, leaderboard). Each collector rebuilds
     * from the current data, so one pending event is enough: a collector still busy keeps only the newest, and
     * emitting never waits for the slowest one (a room/leaderboard refresh over the network).
     */
    public static final MutableSharedFlow<Unit> achievementEventFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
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
            if (((Achievement) item).getStatus() == AchievementStatus.UNLOCKED) {
                unlocked.add(item);
            }
        }
        ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(unlocked, 10));
        for (Achievement achievement : (ArrayList<Achievement>) unlocked) {
            ids.add(achievement.getId());
        }
        // As a Set, repeated ids collapse to one.
        Set idSet = CollectionsKt.toSet(ids);
        // Both keys go through one editor, so the set and the flag are written together. An empty
        // list still stores an empty set and marks seeding as done.
        sharedPreferences.edit().putStringSet("announced", idSet).putBoolean("seeded", true).apply();
        return true;
    }
}
