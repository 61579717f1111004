/*
 * Immutable value pairing a plan id with a minute count; equals, hashCode and toString each use
 * both fields.
 */
package app.presentation.jobs;

public final class RoutineSlot {
   public final long planId;
   public final int minutes;

   public RoutineSlot(long planId, int minutes) {
      this.planId = planId;
      this.minutes = minutes;
   }

   @Override
   public final boolean equals(Object other) {
      // The same reference skips the field checks and falls through to true.
      if (this != other) {
         if (!(other instanceof RoutineSlot)) {
            return false;
         }

         RoutineSlot slot = (RoutineSlot)other;
         long ownPlanId = this.planId;
         long otherPlanId = slot.planId;
         if (ownPlanId != otherPlanId) {
            return false;
         }

         int ownMinutes = this.minutes;
         int otherMinutes = slot.minutes;
         if (ownMinutes != otherMinutes) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // The plan id's hash times 31, plus the minutes: planId 1 and minutes 30 give 31 + 30 = 61.
      int hash = Long.hashCode(this.planId) * 31;
      int slotMinutes = this.minutes;
      return Integer.hashCode(slotMinutes) + hash;
   }

   @Override
   public final String toString() {
      long slotPlanId = this.planId;
      int slotMinutes = this.minutes;
      // Example: RoutineSlot(planId=1, minutes=30).
      return "RoutineSlot(planId=" + slotPlanId + ", minutes=" + slotMinutes + ")";
   }
}
