/*
 * Turns one Note into a NoteItem by looking up its subject, tags and image count in the
 * DisplayMaps store. invoke passes the note through create into L$0 of a fresh block, then runs
 * invokeSuspend, which completes without suspending.
 */
package app.presentation.jobs;

import app.coroutines.core.Completion;
import app.coroutines.intrinsics.SuspendMarker;
import app.coroutines.internal.SuspendBlock;
import app.common.values.UnitValue;
import app.study.model.Note;
import app.study.model.NoteTag;
import app.study.model.Subject;
import app.ui.compose.lambda.ComposeContent;
import app.ui.support.CoroutineResultsKt;
import app.common.lists.EmptyLists;

import java.util.ArrayList;
import java.util.List;

public final class ComposeItemState extends SuspendBlock implements ComposeContent {
    public Object L$0;

    public final DisplayMaps store;

    public ComposeItemState(DisplayMaps store, Completion $completion) {
        super(2, $completion);
        this.store = store;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        return ((ComposeItemState) create((Completion) o2, o)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Completion create(Completion p1, Object p2) {
        ComposeItemState composeItemState = new ComposeItemState(store, p1);
        composeItemState.L$0 = p2;
        return composeItemState;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = SuspendMarker.COROUTINE_SUSPENDED;
        CoroutineResultsKt.throwOnFailure(result);
        Note note = (Note) this.L$0;
        Subject _subject = null;
        Number subjectId = note.subjectId;
        // A null subjectId leaves the subject null instead of failing.
        if (subjectId != null) {
            long longValue = subjectId.longValue();
            Number number4 = new Long(longValue);
            _subject = (Subject) store.subjects.get(number4);
        }
        // A note with no entry in refsByNote gets an empty id list, so the loop below adds nothing
        // and the item has no tags.
        Iterable _maps = (List) store.refsByNote.get(new Long(note.id));
        if (_maps == null) {
            _maps = EmptyLists.EMPTY;
        }
        List list = new ArrayList();
        Iterable _iterable3 = _maps;
        // Each id is boxed as a Long for the lookup, and ids with no tag in store.tags are
        // skipped: with ids 3 and 7 and only 3 known, the list holds one tag.
        for (Number aLong : (Iterable<Number>) _iterable3) {
            long iValue = aLong.longValue();
            Number number = Long.valueOf(iValue);
            Long item = java.lang.Long.valueOf(number.longValue());
            NoteTag noteTag = (NoteTag) store.tags.get(item);
            if (noteTag != null) {
                list.add(noteTag);
            }
        }
        Number number3 = new Long(note.id);
        Integer num = (Integer) store.imageCounts.get(number3);
        // A note with no image count entry gets 0.
        return new NoteItem(note, _subject, list, num != null ? num.intValue() : 0);
    }
}
