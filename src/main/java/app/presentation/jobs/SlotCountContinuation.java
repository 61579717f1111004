/*
 * Three-argument function whose mode picks one of three transforms. j copies its arguments into a
 * fresh instance with the same mode and runs that instance's v at once, so results come back
 * without suspending. v then counts due flashcards (mode 0), pairs an int with a review day (mode
 * 1), or builds a NotesUiState from UiInputs (any other mode). Each argument is cast to the type
 * its mode expects, so a wrong type throws ClassCastException.
 */
package app.presentation.jobs;

import app.study.model.Flashcard;
import app.study.model.FlashcardReviewDay;
import app.study.model.FilterSpec;
import app.study.model.NoteTag;
import app.study.model.SubjectNoteCount;
import app.study.model.TagWithCount;

import X4.A_2;

import Y4.D_2;
import Y4.q_2;

import b5.d_2;

import c5.a_2;

import l5.o_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class SlotCountContinuation extends d5.j implements o_2 {
   public int I$0;
   public Object L$0;
   public final int mode;

   public SlotCountContinuation(int arity, int mode, d_2 completion) {
      super(arity, completion);
      this.mode = mode;
   }

   @Override
   public final Object j(Object first, Object second, Object third) {
      int currentMode = this.mode;
      SlotCountContinuation lambda;
      switch(currentMode) {
      case 0:
         List cards = (List)first;
         int cardsValue = ((Number)second).intValue();
         d_2 cardsCompletion = (d_2)third;
         lambda = new SlotCountContinuation(3, 0, cardsCompletion);
         lambda.L$0 = cards;
         lambda.I$0 = cardsValue;
         return lambda.v(A_2.a);
      case 1:
         // Mode 1 takes the int first and the review day second, the reverse of the other two
         // modes.
         int dayValue = ((Number)first).intValue();
         FlashcardReviewDay reviewDay = (FlashcardReviewDay)second;
         d_2 dayCompletion = (d_2)third;
         lambda = new SlotCountContinuation(3, 1, dayCompletion);
         lambda.I$0 = dayValue;
         lambda.L$0 = reviewDay;
         return lambda.v(A_2.a);
      default:
         // Every mode other than 0 and 1 lands here, so a new mode value silently takes the
         // UiInputs path.
         UiInputs inputs = (UiInputs)first;
         int inputsValue = ((Number)second).intValue();
         d_2 inputsCompletion = (d_2)third;
         lambda = new SlotCountContinuation(3, 2, inputsCompletion);
         lambda.L$0 = inputs;
         lambda.I$0 = inputsValue;
         return lambda.v(A_2.a);
      }
   }

   @Override
   public final Object v(Object result) {
      a_2 suspended = a_2.COROUTINE_SUSPENDED;
      switch(this.mode) {
      case 0:
         S0.D_2.C0(result);
         List cards = (List)this.L$0;
         int cardsValue = this.I$0;
         boolean isCollection = cards instanceof Collection;
         int dueCount = 0;
         // An empty list skips the loop, so the due count stays 0.
         if (!isCollection || !cards.isEmpty()) {
            Iterator cardIterator = cards.iterator();
            while(cardIterator.hasNext()) {
               // A card is due when dueAt is at or before the current time, read again for each
               // card: with the time at 1000, dueAt values 900, 1000 and 1100 count 2. The
               // negative check only trips if the count passes Integer.MAX_VALUE, and then the
               // loop throws.
               if (((Flashcard)cardIterator.next()).dueAt <= System.currentTimeMillis() && ++dueCount < 0) {
                  Y4.p_2.A0();
                  throw null;
               }
            }
         }

         Integer dueBoxed = new Integer(dueCount);
         Integer valueBoxed = new Integer(cardsValue);
         // Wraps the original list, the due count and the passed int in an X4.p_2, in that order.
         return new X4.p_2(cards, dueBoxed, valueBoxed);
      case 1:
         S0.D_2.C0(result);
         int dayValue = this.I$0;
         FlashcardReviewDay reviewDay = (FlashcardReviewDay)this.L$0;
         // Pairs the int and the review day in an X4.j, with the int first.
         return new X4.j(new Integer(dayValue), reviewDay);
      default:
         S0.D_2.C0(result);
         UiInputs inputs = (UiInputs)this.L$0;
         int inputsValue = this.I$0;
         Iterable tags = inputs.meta.tags;
         // The q_2.C0 value only presizes the list; every tag is still added.
         int tagCapacity = q_2.C0(tags, 10);
         ArrayList tagItems = new ArrayList(tagCapacity);
         Iterator tagIterator = tags.iterator();

         while(tagIterator.hasNext()) {
            TagWithCount tagWithCount = (TagWithCount)tagIterator.next();
            NoteTag tag = tagWithCount.tag;
            int noteCount = tagWithCount.noteCount;
            // Each TagWithCount becomes one TagUsageItem, kept in the same order as the tags.
            TagUsageItem item = new TagUsageItem(tag, noteCount);
            tagItems.add(item);
         }

         List subjects = inputs.meta.subjects;
         Iterable counts = inputs.meta.counts;
         int mapCapacity = D_2.Q(q_2.C0(counts, 10));
         int capacity = 16;
         // The map capacity is never below 16; a larger D_2.Q result is used as it is.
         if (mapCapacity >= 16) {
            capacity = mapCapacity;
         }

         // The LinkedHashMap keeps subjects in the order of counts; a repeated subjectId keeps its
         // first position but takes the later count.
         LinkedHashMap countsBySubject = new LinkedHashMap(capacity);
         Iterator countIterator = counts.iterator();

         while(countIterator.hasNext()) {
            SubjectNoteCount subjectCount = (SubjectNoteCount)countIterator.next();
            Long subjectId = subjectCount.subjectId;
            int count = subjectCount.count;
            Integer countBoxed = new Integer(count);
            countsBySubject.put(subjectId, countBoxed);
         }

         boolean selectionMode = inputs.selectionMode;
         Set selectedIds = inputs.selectedIds;
         String query = inputs.query;
         Long selectedSubjectId = inputs.subjectId;
         Set tagIds = inputs.tagIds;
         FilterSpec sort = inputs.sort;
         // The fields are moved into NotesUiState unchanged, with the passed int last.
         return new NotesUiState(tagItems, subjects, countsBySubject, query, selectedSubjectId, tagIds, sort, selectionMode, selectedIds, inputsValue);
      }
   }
}
