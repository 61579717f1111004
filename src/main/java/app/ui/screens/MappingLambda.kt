/*
 * Maps one input value to one output, with the index fixed when the object is built choosing the
 * mapping. The mappings include whole-number divisions, pulling an id or key out of a model
 * object, fixed row strings, number, month and date formatting, and one case that builds enter and
 * exit transitions. Case 3 creates further instances with indexes 4 and 5. Any index above 28
 * falls to the last branch, which expects a FlashcardReviewSession.
 */
package app.ui.screens

import L0.j
import L0.s_2
import P.h1_2
import app.billing.RoutineTemplate
import app.data.LeaderboardEntry
import app.presentation.jobs.FlashcardItem
import app.presentation.jobs.NoteGenRow
import app.presentation.jobs.TagUsageItem
import app.session.PersianDate
import app.stats.ui.AppHelpers
import app.study.model.AppNotification
import app.study.model.FlashcardReviewSession
import app.study.model.Room
import app.study.model.RoomLeaderboardEntry
import app.study.model.RoomMember
import app.study.model.Routine
import app.study.model.Subject
import app.ui.support.DigitFormatter
import r.A_2
import r.G_2
import r.T_2
import r.V_2
import r.t_2
import s.d_2

class MappingLambda(val index: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                s_2.e(p1 as j, "افزودن ایموجی")
                return Unit
            }
            1 -> return Unit
            // Integer division truncates, so 35 gives 3 and 9 gives 0.
            2 -> return (p1 as Int) / 10
            3 -> {
                // The enter part uses index 4 (value / 4) and the exit part index 5 (-value / 4),
                // so their offsets have opposite signs.
                val enter = A_2.d(d_2.q(250, 0, null, 6), 2).a(A_2.i(MappingLambda(4), d_2.q(250, 0, null, 6)))
                val exit = A_2.e(d_2.q(150, 0, null, 6), 2).a(
                    G_2(V_2(null, T_2(h1_2(10, MappingLambda(5)), d_2.q(150, 0, null, 6)), null, null, false, null, 61)),
                )
                return t_2(enter, exit, 0.0f, 12)
            }
            4 -> return (p1 as Int) / 4
            // Negation comes before division, so 10 gives -2, and -10 / 4 also gives -2 because
            // division truncates toward zero.
            5 -> return -(p1 as Int) / 4
            6 -> return (p1 as Int) / 2
            7 -> return (p1 as FlashcardItem).card.id
            8 -> return (p1 as LeaderboardEntry).userId
            9 -> return (p1 as NoteGenRow).noteId
            10 -> return (p1 as TagUsageItem).tag.id
            11 -> return Unit
            12 -> return (p1 as Int) / 4
            13 -> return (p1 as AppNotification).id
            14 -> return Unit
            15 -> return DigitFormatter.format(p1 as Int)
            // Months count from 1, so 1 reads element 0; a 0 or a value above the array size
            // throws.
            16 -> return PersianDate.monthNames[(p1 as Int) - 1]
            // Builds a key from the user id, so userId 42 gives "leaderboard_42"; case 19 builds
            // the same key.
            17 -> return "leaderboard_${(p1 as RoomLeaderboardEntry).userId}"
            18 -> return "leaderboard_row"
            19 -> return "leaderboard_${(p1 as RoomLeaderboardEntry).userId}"
            20 -> return "leaderboard_row"
            21 -> return (p1 as RoomMember).memberId
            22 -> return (p1 as Room).roomId
            23 -> return (p1 as Room).roomId
            24 -> return (p1 as Int) / 12
            25 -> return AppHelpers.formatDuration(p1 as Long)
            26 -> return (p1 as Subject).id
            27 -> return (p1 as Routine).id
            28 -> return (p1 as RoutineTemplate).title
            else -> return PersianDate.fromMillis((p1 as FlashcardReviewSession).startedAt).formatShort()
        }
    }
}
