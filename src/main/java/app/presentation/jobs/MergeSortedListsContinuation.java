/*
 * Three-argument function that sorts two lists and bundles them with an int. q copies its
 * arguments into a fresh instance and runs its v at once. v orders each list with
 * PersianLetters.sortByLetterValue, passing AchievementStatus 14 for the first list and 15 for the
 * second, and returns a SortedListsState holding both sorted lists and the int.
 */
package app.presentation.jobs;

import b5.d_2;

import d5.j;

import l5.p_2;

import X4.A_2;

import app.session.PersianLetters;

import c5.a_2;

import java.util.List;

public final class MergeSortedListsContinuation extends j implements p_2 {
   public int I$0;
   public List L$0;
   public List L$1;

   public MergeSortedListsContinuation(int arity, d_2 completion) {
      super(arity, completion);
   }

   @Override
   public final Object q(Object first, Object second, Object third, Object completion) {
      List firstList = (List)first;
      List secondList = (List)second;
      // Any Number is accepted; intValue truncates, so 2.9 becomes 2.
      int value = ((Number)third).intValue();
      d_2 continuation = (d_2)completion;
      MergeSortedListsContinuation lambda = new MergeSortedListsContinuation(4, continuation);
      lambda.L$0 = firstList;
      lambda.L$1 = secondList;
      lambda.I$0 = value;
      A_2 unit = A_2.a;
      return lambda.v(unit);
   }

   @Override
   public final Object v(Object result) {
      a_2 suspended = a_2.COROUTINE_SUSPENDED;
      S0.D_2.C0(result);
      List firstList = this.L$0;
      List secondList = this.L$1;
      int value = this.I$0;
      // Each list is sorted through its own AchievementStatus, so the two lists can be ordered by
      // different keys.
      List sortedFirst = PersianLetters.sortByLetterValue(firstList, new AchievementStatus(14));
      List sortedSecond = PersianLetters.sortByLetterValue(secondList, new AchievementStatus(15));
      return new SortedListsState(sortedFirst, sortedSecond, value);
   }
}
