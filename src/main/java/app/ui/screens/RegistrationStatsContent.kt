package app.ui.screens

import app.study.model.RoutineStats
import app.ui.common.CardLambdas
import app.ui.components.AppHelpers
import app.theme.MetricFormatter
import app.theme.TimeSpanFormatter

/**
 * variant chooses the tile. 0 shows this month's planned and recorded minutes plus an optional
 * over-limit card. Any other value shows today's recorded totals and a caption.
 */
class RegistrationStatsContent(
    val stats: RoutineStats,
    val variant: Int,
) : l5.o_2 {
    override fun j(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Both branches return the same value, whether they skip or draw.
        val defaultResult = X4.A_2.a
        val modifierCompanion = f0.n_2.b
        when (variant) {
            0 -> {
                val composer = composerArg as T.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.V()
                } else {
                    AppHelpers.StatsTile(
                        "\u0628\u0631\u0646\u0627\u0645\u0647 \u0648 \u062a\u062d\u0642\u0642 \u0627\u06cc\u0646 \u0645\u0627\u0647",
                        AppHelpers.getAlarmIcon(),
                        TimeSpanFormatter.iconTint(composer),
                        composer,
                        6
                    )
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifierCompanion, 10f))
                    AppHelpers.StatRow(
                        "\u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0631\u06cc\u0632\u06cc\u200c\u0634\u062f\u0647 \u0627\u06cc\u0646 \u0645\u0627\u0647",
                        AppHelpers.formatMinutes(stats.monthPlanned), null, composer, 6, 4
                    )
                    AppHelpers.StatRow(
                        "\u062b\u0628\u062a\u200c\u0634\u062f\u0647 \u0627\u06cc\u0646 \u0645\u0627\u0647",
                        AppHelpers.formatMinutes(stats.monthRecorded), null, composer, 6, 4
                    )
                    // The extra card appears only when at least one over-limit day exists. Its
                    // body comes from CardLambdas(13, stats), and its background is a scheme color
                    // at 0.4 alpha.
                    if (stats.overLimitDays > 0) {
                        y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifierCompanion, 6f))
                        P.i5_2.a(
                            null, F.e_2.b(8f), m0.u_2.b(0.4f, (composer.l(P.L0_2.a) as P.J0_2).y), 0L, 0.0f, 0.0f,
                            null, b0.c_2.c(269993932, CardLambdas(13, stats), composer), composer, 12582912, 121
                        )
                    }
                }
                return defaultResult
            }
            else -> {
                val composer = composerArg as T.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.V()
                } else {
                    // Build and cache the donut icon on first use
                    var icon = a.a_2.c
                    if (icon == null) {
                        // The icon uses a 24 by 24 size and viewport, and every path coordinate
                        // below is in that 24-unit space.
                        val builder = s0.d_2("Filled.DonutLarge", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = m0.W_2(m0.u_2.b)
                        val path = T.T0_2(4, false)
                        // The path draws three separate arcs, each ending with h(), and together
                        // they form the ring. If a closing call is removed, the next arc joins the
                        // previous one.
                        path.o(11.0f, 5.08f)
                        path.s(2.0f)
                        path.i(6.0f, 2.5f, 2.0f, 6.81f, 2.0f, 12.0f)
                        path.q(4.0f, 9.5f, 9.0f, 10.0f)
                        path.t(-3.08f)
                        path.j(-3.0f, -0.48f, -6.0f, -3.4f, -6.0f, -6.92f)
                        path.p(8.0f, 5.56f, 11.0f, 5.08f)
                        path.h()
                        path.o(18.97f, 11.0f)
                        path.k(22.0f)
                        path.j(-0.47f, -5.0f, -4.0f, -8.53f, -9.0f, -9.0f)
                        path.t(3.08f)
                        path.i(16.0f, 5.51f, 18.54f, 8.0f, 18.97f, 11.0f)
                        path.h()
                        path.o(13.0f, 18.92f)
                        path.s(22.0f)
                        path.j(5.0f, -0.47f, 8.53f, -4.0f, 9.0f, -9.0f)
                        path.l(-3.03f)
                        path.i(18.54f, 16.0f, 16.0f, 18.49f, 13.0f, 18.92f)
                        path.h()
                        s0.d_2.a(builder, path.a, 0, fill)
                        icon = builder.b()
                        a.a_2.c = icon
                    }
                    AppHelpers.StatsTile(
                        "\u062b\u0628\u062a \u0627\u0645\u0631\u0648\u0632 \u0628\u0647 \u062a\u0641\u06a9\u06cc\u06a9",
                        icon,
                        MetricFormatter.statsIconTint,
                        composer,
                        6
                    )
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifierCompanion, 10f))
                    AppHelpers.StatRow(
                        "\u0645\u0637\u0627\u0644\u0639\u0647\u0654 \u062b\u0628\u062a\u200c\u0634\u062f\u0647\u0654 \u0627\u0645\u0631\u0648\u0632",
                        AppHelpers.formatMinutes(stats.studyTodayMinutes), null, composer, 6, 4
                    )
                    val todayRecorded = stats.todayRecorded
                    AppHelpers.StatRow(
                        "\u0631\u0648\u062a\u06cc\u0646 \u062b\u0628\u062a\u200c\u0634\u062f\u0647\u0654 \u0627\u0645\u0631\u0648\u0632",
                        AppHelpers.formatMinutes(todayRecorded), null, composer, 6, 4
                    )
                    // The total is the sum of the two rows above. For example, 40 study minutes
                    // plus 25 routine minutes passes 65 to formatMinutes.
                    AppHelpers.StatRow(
                        "\u0645\u062c\u0645\u0648\u0639 \u062b\u0628\u062a\u200c\u0634\u062f\u0647\u0654 \u0627\u0645\u0631\u0648\u0632",
                        AppHelpers.formatMinutes(stats.studyTodayMinutes + todayRecorded), null, composer, 6, 4
                    )
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifierCompanion, 4f))
                    val captionStyle = (composer.l(P.m6_2.a) as P.l6_2).o
                    P.E5_2.b(
                        "\u0641\u0642\u0637 \u0632\u0645\u0627\u0646\u200c\u0647\u0627\u06cc \u062b\u0628\u062a\u200c\u0634\u062f\u0647 \u0646\u0645\u0627\u06cc\u0634 \u062f\u0627\u062f\u0647 \u0645\u06cc\u200c\u0634\u0648\u0646\u062f\u061b \u0633\u0627\u0639\u062a\u200c\u0647\u0627\u06cc \u0628\u062f\u0648\u0646 \u062b\u0628\u062a \u062f\u0631 \u0645\u062d\u0627\u0633\u0628\u0647 \u0646\u0645\u06cc\u200c\u0622\u06cc\u0646\u062f.",
                        null, (composer.l(P.L0_2.a) as P.J0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, captionStyle, composer, 6, 0, 65530
                    )
                }
                return defaultResult
            }
        }
    }
}
