/*
 * Builds an ItemStore from four inputs passed together. l receives a tag-with-count list, a
 * note-tag reference list, a subject list, an extras map and a continuation, stores them on a
 * fresh instance and runs v at once. v indexes tags and subjects by id, groups tag ids per note id
 * and passes the extras map through unchanged. LinkedHashMap keeps insertion order for every map
 * it builds.
 */
package app.presentation.jobs;

import app.study.model.NoteTagRef;
import app.study.model.Subject;
import app.study.model.TagWithCount;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BuildMapsContinuation extends d5.j implements l5.q_2 {
    public List tags;
    public List tagRefs;
    public List subjects;
    public Map extras;

    public BuildMapsContinuation(int i, b5.d_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Object l(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        List list = (List) obj;
        List list2 = (List) obj2;
        List list3 = (List) obj3;
        Map map = (Map) obj4;
        b5.d_2 continuation = (b5.d_2) obj5;
        // A new instance holds this call's arguments, so earlier calls' fields are never reused;
        // the 5 matches the five arguments l takes.
        BuildMapsContinuation lambda = new BuildMapsContinuation(5, continuation);
        lambda.tags = list;
        lambda.tagRefs = list2;
        lambda.subjects = list3;
        lambda.extras = map;
        return lambda.v(X4.A_2.a);
    }

    @Override
    public final Object v(Object obj) {
        c5.a_2 suspended = c5.a_2.COROUTINE_SUSPENDED;
        S0.D_2.C0(obj);
        Iterable iterable = this.tags;
        Iterable iterable2 = this.tagRefs;
        Iterable iterable3 = this.subjects;
        Map map = this.extras;
        int size = 10;
        // The capacity is never below 16, however few tags arrive.
        int capacity = Y4.D_2.Q(Y4.q_2.C0(iterable, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        for (Object next : iterable) {
            TagWithCount tagWithCount = (TagWithCount) next;
            // A repeated tag id replaces the stored tag but keeps the position where that id first
            // appeared.
            linkedHashMap.put(new Long(tagWithCount.tag.id), tagWithCount.tag);
        }
        int capacity2 = Y4.D_2.Q(Y4.q_2.C0(iterable3, 10));
        if (capacity2 < 16) {
            capacity2 = 16;
        }
        LinkedHashMap linkedHashMap2 = new LinkedHashMap(capacity2);
        for (Object next2 : iterable3) {
            linkedHashMap2.put(new Long(((Subject) next2).id), next2);
        }
        // Groups tag references by note id
        LinkedHashMap linkedHashMap3 = new LinkedHashMap();
        // For example, refs (note 1, tag 7), (note 1, tag 9) and (note 2, tag 7) give {1=[two
        // refs], 2=[one ref]}.
        for (Object next3 : iterable2) {
            Long noteId = new Long(((NoteTagRef) next3).noteId);
            Object arrayList = linkedHashMap3.get(noteId);
            if (arrayList == null) {
                arrayList = new ArrayList();
                linkedHashMap3.put(noteId, arrayList);
            }
            ((List) arrayList).add(next3);
        }
        // This second pass keeps only the tag ids, so the example above becomes {1=[7, 9], 2=[7]},
        // with notes in first-appearance order.
        LinkedHashMap linkedHashMap4 = new LinkedHashMap(Y4.D_2.Q(linkedHashMap3.size()));
        for (Object item : linkedHashMap3.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            Object key = entry.getKey();
            Iterable iterable4 = (List) entry.getValue();
            ArrayList arrayList2 = new ArrayList(Y4.q_2.C0(iterable4, size));
            for (Object obj2 : iterable4) {
                arrayList2.add(new Long(((NoteTagRef) obj2).tagId));
            }
            linkedHashMap4.put(key, arrayList2);
            size = 10;
        }
        return new ItemStore(linkedHashMap, linkedHashMap2, linkedHashMap4, map);
    }
}
