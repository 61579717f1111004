/*
 * Function that reports whether a DisplayMaps value has any subjects. invoke builds a fresh copy
 * through t, stores the value there and runs that copy's v at once, so the instance invoke is
 * called on keeps no value.
 */
package app.presentation.jobs;

import b5.d_2;

import d5.j;

import l5.n_2;

import X4.A_2;

import c5.a_2;

public final class ListNotEmptyCheck extends j implements n_2 {
   public Object L$0;

   public ListNotEmptyCheck(int arity, d_2 completion) {
      super(arity, completion);
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      DisplayMaps maps = (DisplayMaps)value;
      return ((ListNotEmptyCheck)this.t((d_2)completion, maps)).v(A_2.a);
   }

   @Override
   public final d_2 t(d_2 completion, Object value) {
      ListNotEmptyCheck lambda = new ListNotEmptyCheck(2, completion);
      lambda.L$0 = value;
      return lambda;
   }

   @Override
   public final Object v(Object result) {
      a_2 suspended = a_2.COROUTINE_SUSPENDED;
      S0.D_2.C0(result);
      // Boxed to a Boolean; an empty subjects list gives false, one or more subjects give true.
      return !((DisplayMaps)this.L$0).subjects.isEmpty();
   }
}
