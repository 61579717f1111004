/*
 * Renders one of two overview stat sections from OverviewStats, chosen by variant. Variant 0
 * builds a padded column by hand: a header row holding a tinted icon box and a bold title, then
 * two StatRow entries for active days this week and this month. Every other variant emits a
 * StatsTile followed by rows for session count, average length, sessions per day, and longest and
 * shortest session, then a caption. Both branches run the same skip test on the changed flags
 * before emitting anything.
 */
package app.ui.screens

import app.study.model.OverviewStats
import app.ui.components.AppHelpers
import app.theme.MetricFormatter

class SessionSummaryCardContent(
    val stats: OverviewStats,
    val variant: Int,
) : l5.o_2 {
    /**
     * Only variant 0 takes the hand-built column path; any other value takes the tile path. The
     * scope argument is not read in either branch.
     */
    override fun j(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerArg as T.s_2
                val changed = (changedArg as Number).toInt()
                // The test masks changed with 0x11. When the result is exactly 16 and composer.G()
                // is true, only composer.V() runs. For example, changed = 0x10 can skip, while
                // changed = 0x11 gives 17 and always builds.
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.V()
                } else {
                    // f0.n_2.b is the base modifier from which every nested modifier in this
                    // branch is derived. Only the column's copy gets the 16f from a_2.k.
                    val modifier = f0.n_2.b
                    val paddedModifier = androidx.compose.foundation.layout.a_2.k(modifier, 16f)
                    // Column holding the header row and the stat rows
                    val columnPolicy = y.u_2.a(y.m_2.c, f0.b_2.x, composer, 0)
                    // The key and locals are captured before the node starts, so the later
                    // comparison with composer.Q() can detect a changed key.
                    val columnKey = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = f0.a_2.d(composer, paddedModifier)
                    val nodeFactory = E0.j.b
                    val hasApplier = composer.a is T.e_2
                    if (!hasApplier) {
                        T.d_2.M()
                        throw NullPointerException()
                    }
                    // The same sequence repeats for the column, row and icon box. First
                    // composer.f0() runs, then composer.m(nodeFactory) if composer.O is true,
                    // otherwise composer.o0(). Then the policy, locals and modifier are applied
                    // through T.d_2.a0.
                    composer.f0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = E0.j.f
                    T.d_2.a0(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = E0.j.e
                    T.d_2.a0(composer, columnLocals, setLocals)
                    val setCompositeKey = E0.j.g
                    // The key is written through X1.d_2.u only when composer.O is true or
                    // composer.Q() differs from the captured key, so an unchanged key skips the
                    // write.
                    if (composer.O || composer.Q() != columnKey) {
                        X1.d_2.u(columnKey, composer, columnKey, setCompositeKey)
                    }
                    val setModifier = E0.j.d
                    T.d_2.a0(composer, columnModifier, setModifier)
                    // Header row: icon box and title
                    val verticalAlignment = f0.b_2.v
                    // The row reuses the column's nodeFactory and setters. Only its policy, from
                    // y.i0_2.b with flag 48, and its unpadded modifier differ.
                    val rowPolicy = y.i0_2.b(y.m_2.a, verticalAlignment, composer, 48)
                    val rowKey = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = f0.a_2.d(composer, modifier)
                    if (!hasApplier) {
                        T.d_2.M()
                        throw NullPointerException()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    T.d_2.a0(composer, rowPolicy, setMeasurePolicy)
                    T.d_2.a0(composer, rowLocals, setLocals)
                    if (composer.O || composer.Q() != rowKey) {
                        X1.d_2.u(rowKey, composer, rowKey, setCompositeKey)
                    }
                    T.d_2.a0(composer, rowModifier, setModifier)
                    // gap is used twice: once as the argument to F.e_2.b for the box, and again
                    // for the spacer between the box and the title. Changing it alters both.
                    val boxSizeModifier = androidx.compose.foundation.layout.d_2.m(modifier, 34f)
                    val gap = 10f
                    val clippedModifier = S0.D_2.S(boxSizeModifier, F.e_2.b(gap))
                    val localColorScheme = P.L0_2.a
                    // The background is built from 0.12f and field a of the value read through
                    // localColorScheme. The icon tint below reads the same field a.
                    val boxModifier = androidx.compose.foundation.a_2.b(
                        clippedModifier,
                        m0.u_2.b(0.12f, (composer.l(localColorScheme) as P.J0_2).a),
                        m0.O_2.a
                    )
                    // Icon box
                    val boxPolicy = y.r_2.e(f0.b_2.p, false)
                    val boxKey = composer.P
                    val boxLocals = composer.n()
                    val boxMaterializedModifier = f0.a_2.d(composer, boxModifier)
                    if (!hasApplier) {
                        T.d_2.M()
                        throw NullPointerException()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    T.d_2.a0(composer, boxPolicy, setMeasurePolicy)
                    T.d_2.a0(composer, boxLocals, setLocals)
                    if (composer.O || composer.Q() != boxKey) {
                        X1.d_2.u(boxKey, composer, boxKey, setCompositeKey)
                    }
                    T.d_2.a0(composer, boxMaterializedModifier, setModifier)
                    val icon = app.ui.screens2.B_2.C()
                    val iconTint = (composer.l(localColorScheme) as P.J0_2).a
                    // The icon gets 18f where the box got 34f, and it is passed with flags 432 and
                    // 0.
                    P.V1_2.a(icon, null, androidx.compose.foundation.layout.d_2.m(modifier, 18f), iconTint, composer, 432, 0)
                    // The three composer.f0() calls in this branch are matched by the three
                    // composer.r(true) calls in reverse order: this one follows the icon box, the
                    // next follows the title row, and the last follows the stat rows. Removing or
                    // reordering any of them breaks that pairing.
                    composer.r(true)
                    // This spacer uses gap, so it always equals the 10f given to F.e_2.b for the
                    // box.
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.q(modifier, gap))
                    val titleStyle = (composer.l(P.m6_2.a) as P.l6_2).i
                    P.E5_2.b(
                        "\u067e\u06cc\u0648\u0633\u062a\u06af\u06cc", null, 0L, 0L, null, S0.E_2.s, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196614, 0, 65502
                    )
                    composer.r(true)
                    // The 6f spacer sits in the column after the row has ended, separating the
                    // header from the stat rows.
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, 6f))
                    // Counts pass through S0.x_2.c0 and have a fixed suffix appended. Every
                    // StatRow call in this file passes null and flags 6 and 4.
                    AppHelpers.StatRow(
                        "\u0631\u0648\u0632\u0647\u0627\u06cc \u0641\u0639\u0627\u0644 \u0627\u06cc\u0646 \u0647\u0641\u062a\u0647",
                        S0.x_2.c0(stats.activeDaysThisWeek) + " \u0627\u0632 \u06f7 \u0631\u0648\u0632",
                        null, composer, 6, 4
                    )
                    AppHelpers.StatRow(
                        "\u0631\u0648\u0632\u0647\u0627\u06cc \u0641\u0639\u0627\u0644 \u0627\u06cc\u0646 \u0645\u0627\u0647",
                        S0.x_2.c0(stats.activeDaysThisMonth) + " \u0631\u0648\u0632",
                        null, composer, 6, 4
                    )
                    composer.r(true)
                }
                return X4.A_2.a
            }
            else -> {
                val composer = composerArg as T.s_2
                val changed = (changedArg as Number).toInt()
                // This is the same 0x11 skip test as in variant 0; with no manual nodes in this
                // branch, nothing needs closing afterwards.
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.V()
                } else {
                    // The tile header takes its icon from p7.d_2.C() and its tint from
                    // MetricFormatter.statsIconTint, the tint RegistrationStatsContent also uses
                    // for its daily tile.
                    AppHelpers.StatsTile(
                        "\u0622\u0645\u0627\u0631 \u062c\u0644\u0633\u0627\u062a",
                        p7.d_2.C(),
                        MetricFormatter.statsIconTint,
                        composer,
                        6
                    )
                    val modifier = f0.n_2.b
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, 8f))
                    AppHelpers.StatRow(
                        "\u062a\u0639\u062f\u0627\u062f \u062c\u0644\u0633\u0627\u062a",
                        S0.x_2.c0(stats.sessionCount) + " \u062c\u0644\u0633\u0647",
                        null, composer, 6, 4
                    )
                    AppHelpers.StatRow(
                        "\u0645\u06cc\u0627\u0646\u06af\u06cc\u0646 \u0647\u0631 \u062c\u0644\u0633\u0647",
                        S0.x_2.d0(n5.a_2.K(stats.avgSessionMinutes)) + " \u062f\u0642\u06cc\u0642\u0647",
                        null, composer, 6, 4
                    )
                    // sessionsPerDay is the only value here formatted with
                    // AppHelpers.formatDecimal.
                    AppHelpers.StatRow(
                        "\u0645\u06cc\u0627\u0646\u06af\u06cc\u0646 \u062c\u0644\u0633\u0647 \u062f\u0631 \u0631\u0648\u0632",
                        AppHelpers.formatDecimal(stats.sessionsPerDay) + " \u062c\u0644\u0633\u0647",
                        null, composer, 6, 4
                    )
                    // Longest and shortest show an em dash when the value is zero or negative:
                    // longest = 0L prints the dash, and longest = 42L prints formatMinutes(42).
                    val longest = stats.longestSessionMinutes
                    AppHelpers.StatRow(
                        "\u0637\u0648\u0644\u0627\u0646\u06cc\u200c\u062a\u0631\u06cc\u0646 \u062c\u0644\u0633\u0647",
                        if (longest > 0L) AppHelpers.formatMinutes(longest) else "\u2014",
                        null, composer, 6, 4
                    )
                    val shortest = stats.shortestSessionMinutes
                    AppHelpers.StatRow(
                        "\u06a9\u0648\u062a\u0627\u0647\u200c\u062a\u0631\u06cc\u0646 \u062c\u0644\u0633\u0647",
                        if (shortest > 0L) AppHelpers.formatMinutes(shortest) else "\u2014",
                        null, composer, 6, 4
                    )
                    // A 4f spacer separates the stat rows from the caption.
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, 4f))
                    val captionStyle = (composer.l(P.m6_2.a) as P.l6_2).o
                    // The caption color is field s and the style is field o of the values read
                    // through P.L0_2.a and P.m6_2.a. The caption is passed with flags 6 and 0 and
                    // mask 65530.
                    P.E5_2.b(
                        "\u0634\u0645\u0627\u0631\u0634 \u0648 \u0645\u06cc\u0627\u0646\u06af\u06cc\u0646\u200c\u0647\u0627 \u0631\u0648\u06cc \u062c\u0644\u0633\u0627\u062a \u0645\u0637\u0627\u0644\u0639\u0647 \u0648 \u0645\u0631\u0648\u0631 \u0641\u0644\u0634\u200c\u06a9\u0627\u0631\u062a \u0628\u0627 \u0647\u0645 \u0627\u0633\u062a.",
                        null, (composer.l(P.L0_2.a) as P.J0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, captionStyle, composer, 6, 0, 65530
                    )
                }
                return X4.A_2.a
            }
        }
    }
}
