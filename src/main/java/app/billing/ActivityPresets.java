package app.billing;

import app.session.PersianCollation;

import java.util.List;

public abstract class ActivityPresets {
    /**
     * Seventeen templates. The first nine pass false with a positive last argument; the other
     * eight pass true with 0. Several entries share the same long argument, so that value cannot
     * serve as a key. The published list is the result of PersianCollation.sortedByPersianLetters on
     * the titles, so this array's order need not be the order readers see.
     */
    public static final List presets = PersianCollation.INSTANCE.sortedByPersianLetters(kotlin.collections.CollectionsKt.listOf(new RoutineTemplate[]{new RoutineTemplate("\u062e\u0648\u0627\u0628 \u0634\u0628\u0627\u0646\u0647", "\ud83d\ude34", 4288371126L, false, 480), new RoutineTemplate("\u0628\u06cc\u062f\u0627\u0631 \u0634\u062f\u0646", "\ud83d\udecc", 4293295650L, false, 15), new RoutineTemplate("\u0635\u0628\u062d\u0627\u0646\u0647", "\ud83c\udf73", 4294950912L, false, 20), new RoutineTemplate("\u0646\u0627\u0647\u0627\u0631", "\ud83c\udf7d\ufe0f", 4284193749L, false, 30), new RoutineTemplate("\u0634\u0627\u0645", "\ud83c\udf7d\ufe0f", 4281257073L, false, 30), new RoutineTemplate("\u062f\u0648\u0634", "\ud83d\udebf", 4278238420L, false, 15), new RoutineTemplate("\u0645\u0633\u0648\u0627\u06a9", "\ud83e\uddb7", 4284193749L, false, 5), new RoutineTemplate("\u0645\u062f\u06cc\u062a\u06cc\u0634\u0646", "\ud83e\uddd8", 4288371126L, false, 15), new RoutineTemplate("\u067e\u06cc\u0627\u062f\u0647\u200c\u0631\u0648\u06cc", "\ud83d\udeb6", 4285574471L, false, 30), new RoutineTemplate("\u06af\u0648\u0634\u06cc", "\ud83d\udcf1", 4294929259L, true, 0), new RoutineTemplate("\u0628\u0627\u0634\u06af\u0627\u0647", "\ud83c\udfc3", 4285574471L, true, 0), new RoutineTemplate("\u0627\u0633\u062a\u062e\u0631", "\ud83c\udfca", 4278238420L, true, 0), new RoutineTemplate("\u062f\u0648\u0686\u0631\u062e\u0647", "\ud83d\udeb2", 4293295650L, true, 0), new RoutineTemplate("\u062e\u0631\u06cc\u062f", "\ud83d\uded2", 4294929259L, true, 0), new RoutineTemplate("\u062a\u0645\u06cc\u0632\u06a9\u0627\u0631\u06cc", "\ud83e\uddf9", 4281257073L, true, 0), new RoutineTemplate("\u062e\u0627\u0646\u0648\u0627\u062f\u0647", "\ud83d\udc68\u200d\ud83d\udc69\u200d\ud83d\udc67", 4288371126L, true, 0), new RoutineTemplate("\u0641\u06cc\u0644\u0645", "\ud83c\udfac", 4294950912L, true, 0)}), (kotlin.jvm.functions.Function1<RoutineTemplate, String>) RoutineTemplate::getTitle);
}
