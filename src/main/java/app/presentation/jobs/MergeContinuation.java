/*
 * Packs three lists into a Meta value in a coroutine step. q stores the three lists on a fresh
 * instance built with arity 4 and runs v at once. v wraps them without inspecting them.
 */
package app.presentation.jobs;

import java.util.List;

public final class MergeContinuation extends d5.j implements l5.p_2 {
    public List firstList;
    public List secondList;
    public List thirdList;

    public MergeContinuation(int i, b5.d_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Object q(Object obj, Object obj2, Object obj3, Object obj4) {
        List list = (List) obj;
        List list2 = (List) obj2;
        List list3 = (List) obj3;
        b5.d_2 continuation = (b5.d_2) obj4;
        MergeContinuation lambda = new MergeContinuation(4, continuation);
        lambda.firstList = list;
        lambda.secondList = list2;
        lambda.thirdList = list3;
        return lambda.v(X4.A_2.a);
    }

    @Override
    public final Object v(Object obj) {
        c5.a_2 suspended = c5.a_2.COROUTINE_SUSPENDED;
        S0.D_2.C0(obj);
        // The lists go into Meta in argument order, as the same references and not copies.
        return new Meta(this.firstList, this.secondList, this.thirdList);
    }
}
