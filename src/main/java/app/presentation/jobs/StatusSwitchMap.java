/*
 * Builds, in a static initializer, lookup tables from enum ordinals to small case numbers. Only
 * the ItemStatus table is stored in the public field. Each slot is set inside its own try that
 * ignores NoSuchFieldError. Slots that are never set stay 0.
 */
package app.presentation.jobs;

import app.status.ItemStatus;

public abstract class StatusSwitchMap {
    /**
     * Indexed by ItemStatus ordinal: 0→2, 1→1, 2→3, 3→4 and 4→5; any later ordinal reads 0.
     */
    public static final int[] $SwitchMap$app$status$ItemStatus;

    static {
        // Index 4 is set below, so ItemStatus needs at least five constants; otherwise the index
        // error is not caught and class initialization fails.
        int[] statusOrdinals = new int[ItemStatus.values().length];
        try {
            statusOrdinals[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ItemStatus status = ItemStatus.Pending;
            statusOrdinals[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ItemStatus status = ItemStatus.Pending;
            statusOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ItemStatus status = ItemStatus.Pending;
            statusOrdinals[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ItemStatus status = ItemStatus.Pending;
            statusOrdinals[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        // This table maps TransferDirection ordinals 0→1 and 1→2, so the enum needs at least two
        // constants.
        int[] directionOrdinals = new int[TransferDirection.values().length];
        try {
            directionOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            TransferDirection direction = TransferDirection.Download;
            directionOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        // The published table maps ItemStatus ordinals to their case numbers.
        $SwitchMap$app$status$ItemStatus = statusOrdinals;
        // This table maps TimerPhase ordinals 1→1, 4→2, 5→3, 6→4 and 2→5, so the enum needs at
        // least seven constants.
        int[] phaseOrdinals = new int[TimerPhase.values().length];
        try {
            phaseOrdinals[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            TimerPhase phase = TimerPhase.Idle;
            phaseOrdinals[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            TimerPhase phase = TimerPhase.Idle;
            phaseOrdinals[5] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            TimerPhase phase = TimerPhase.Idle;
            phaseOrdinals[6] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            TimerPhase phase = TimerPhase.Idle;
            phaseOrdinals[2] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
