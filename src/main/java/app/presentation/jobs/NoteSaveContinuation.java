/*
 * Turns search text, an optional selected id and a set of ids into a NotesPagingQuery. l stores
 * the values on a fresh instance and runs v at once. v escapes only the text through
 * escapeLikePattern.
 */
package app.presentation.jobs;

import app.study.model.NotesPagingQuery;
import com.solbetro.app.presentation.viewmodel.NotesViewModel;

import java.util.Set;

public final class NoteSaveContinuation extends d5.j implements l5.q_2 {
    public String searchText;
    public Long selectedId;
    public Set selectedIds;

    public NoteSaveContinuation(int i, b5.d_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Object l(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        String str = (String) obj;
        Long l = (Long) obj2;
        Set set = (Set) obj3;
        ((Number) obj4).longValue();
        b5.d_2 continuation = (b5.d_2) obj5;
        NoteSaveContinuation lambda = new NoteSaveContinuation(5, continuation);
        lambda.searchText = str;
        lambda.selectedId = l;
        lambda.selectedIds = set;
        return lambda.v(X4.A_2.a);
    }

    @Override
    public final Object v(Object obj) {
        c5.a_2 suspended = c5.a_2.COROUTINE_SUSPENDED;
        S0.D_2.C0(obj);
        String str = this.searchText;
        Long l = this.selectedId;
        Set set = this.selectedIds;
        NotesViewModel.Companion.getClass();
        String escaped = LikePatternKt.escapeLikePattern(str);
        // The id and the set go into the query as given; only the text was changed.
        return new NotesPagingQuery(escaped, l, set);
    }
}
