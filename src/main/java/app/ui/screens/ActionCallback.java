/*
 * Adapts a one-argument callback into a no-argument action bound to one NoteItem, with the stored
 * index deciding what the callback receives.
 */
package app.ui.screens;

import app.presentation.jobs.NoteItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionCallback implements Function0 {
    public final int index;
    public final Function1 callback;
    public final NoteItem item;

    public ActionCallback(Function1 callback, NoteItem item, int index) {
        this.index = index;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        Long noteId;
        // Indexes 0 and 1 hand the callback item.getNote().getId(), a Long; every other index
        // hands it the NoteItem itself.
        switch (this.index) {
            case 0:
            case 1:
                noteId = this.item.getNote().getId();
                callback.invoke(noteId);
                return Unit.INSTANCE;
            default:
                callback.invoke(this.item);
                return Unit.INSTANCE;
        }
    }
}
