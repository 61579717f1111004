/*
 * Draws one of two Compose layouts from a single class, with the variant field choosing the branch
 * in j. Variant 0 builds an achievement panel: an icon box, the title, the description, the
 * category and a footer that depends on status. Variant 1 builds a room card: an avatar, a name
 * with an icon, the bio, a pill and a members row. The two public constructors fill the same five
 * fields in different roles, and j casts each field back to the type its variant expects. Each
 * layout node comes from one repeated sequence of composer calls and is paired with a later
 * composer.r(true).
 */
package app.ui.screens

import android.content.Context
import app.study.model.Achievement
import app.study.model.Room
import app.ui.achievements.AchievementsScreenLambda
import app.ui2.AchievementProgressBars

/**
 * Composable content shared by two call sites: variant 0 draws the achievement details
 * inside a bottom sheet, variant 1 draws the body of a room card.
 */
class RoomUiLambda private constructor(val variant: Int, val flag: Boolean, val colorsOrClick: Any, val item: Any, val contextOrLabel: Any) : l5.o_2 {
    /**
     * Variant 0 mapping: lockedBg goes to flag, bar to colorsOrClick, ach to item and surface to
     * contextOrLabel. The variant 0 branch of j relies on this mapping when it casts them back to
     * P.J0_2, Achievement and Context.
     */
    constructor(lockedBg: Boolean, bar: P.J0_2, ach: Achievement, surface: Context) : this(0, lockedBg, bar, ach, surface)

    /**
     * Arguments are stored out of parameter order: isCurrentUser becomes flag, modifier becomes
     * colorsOrClick, profile becomes item and weight becomes contextOrLabel. These match the casts
     * to l5.a_2, Room and String in the variant 1 branch.
     */
    constructor(modifier: l5.a_2, profile: Room, weight: String, isCurrentUser: Boolean) : this(1, isCurrentUser, modifier, profile, weight)

    /**
     * Any variant other than 0 falls through to the room layout, and both paths return X4.A_2.a.
     * The cast of p1 only checks its type, and its value is not used afterwards.
     */
    override fun j(p1: Any, p2: Any, p3: Any): Any {
        if (variant == 0) {
            p1 as y.w_2
            val composer = p2 as T.s_2
            val changed = (p3 as Number).toInt()
            // Only bits 0x01 and 0x10 of changed are tested. For changed = 0x10 the masked value
            // is 16, and if composer.G() also returns true only composer.V() runs and nothing is
            // emitted. For changed = 0x11 the masked value is 17, so the drawing path is always
            // taken.
            if ((changed and 0x11) == 16 && composer.G()) {
                composer.V()
            } else {
                val baseModifier = f0.n_2.b
                val fillWidth = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
                // outerPadding also sets the height of the last spacer in this branch, so changing
                // it moves both the column padding and the gap after the footer.
                val outerPadding = 24f
                val columnModifier = androidx.compose.foundation.layout.a_2.k(fillWidth, outerPadding)
                val horizontalAlignment = f0.b_2.y
                val columnPolicy = y.u_2.a(y.m_2.c, horizontalAlignment, composer, 48)
                // The key hash, locals and materialized modifier are captured before the node
                // sequence starts, because the a0 calls and the key comparison below use these
                // captured values.
                val columnKeyHash = composer.P
                val columnLocals = composer.n()
                val columnMaterialized = f0.a_2.d(composer, columnModifier)
                val constructor = E0.j.b
                // hasApplier is computed once and reused for every node in this branch. When
                // composer.a is not a T.e_2, T.d_2.M() runs before each node.
                val hasApplier = composer.a is T.e_2
                if (!hasApplier) {
                    T.d_2.M()
                }
                composer.f0()
                if (composer.O) {
                    composer.m(constructor)
                } else {
                    composer.o0()
                }
                // Each a0 call pairs a value with one of the E0.j setters. Every later node reuses
                // these same setters in this same order: measure policy, locals, key hash, then
                // modifier.
                val setMeasurePolicy = E0.j.f
                T.d_2.a0(composer, columnPolicy, setMeasurePolicy)
                val setLocals = E0.j.e
                T.d_2.a0(composer, columnLocals, setLocals)
                val setKeyHash = E0.j.g
                // X1.d_2.u receives the key hash only when composer.O is set or composer.Q()
                // differs from the captured columnKeyHash. An unchanged hash skips this call.
                if (composer.O || composer.Q() != columnKeyHash) {
                    X1.d_2.u(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                val setModifier = E0.j.d
                T.d_2.a0(composer, columnMaterialized, setModifier)
                val lockedBg = flag
                val bar = colorsOrClick as P.J0_2
                val iconBackground: f0.q_2
                // When lockedBg is true, the icon box background is a two-entry list of bar.a and
                // bar.j passed to m0.G_2. Otherwise it uses the single bar.r value with m0.O_2.a.
                if (lockedBg) {
                    val colorStops = arrayOf(m0.u_2(bar.a), m0.u_2(bar.j))
                    val list = Y4.p_2.v0(colorStops)
                    iconBackground = androidx.compose.foundation.a_2.a(baseModifier, m0.G_2(list, 0L, 9187343241974906880L, 0),
                            null, 6)
                } else {
                    iconBackground = androidx.compose.foundation.a_2.b(baseModifier, bar.r, m0.O_2.a)
                }
                val iconBox = S0.D_2.S(androidx.compose.foundation.layout.d_2.m(baseModifier, 72f), F.e_2.b(22f)).d(iconBackground)
                val boxPolicy = y.r_2.e(f0.b_2.p, false)
                val boxKeyHash = composer.P
                val boxLocals = composer.n()
                val boxMaterialized = f0.a_2.d(composer, iconBox)
                if (!hasApplier) {
                    T.d_2.M()
                }
                composer.f0()
                if (composer.O) {
                    composer.m(constructor)
                } else {
                    composer.o0()
                }
                T.d_2.a0(composer, boxPolicy, setMeasurePolicy)
                T.d_2.a0(composer, boxLocals, setLocals)
                if (composer.O || composer.Q() != boxKeyHash) {
                    X1.d_2.u(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                T.d_2.a0(composer, boxMaterialized, setModifier)
                val ach = item as Achievement
                // Only LOCKED shows the lock icon, tinted with bar.s at 0.5. Every other status
                // draws ach.icon as text at size 34. Each branch opens its own keyed group with b0
                // and pairs it with r(false).
                if (ach.status == Achievement.Status.LOCKED) {
                    composer.b0(257951690)
                    val lockIcon = u2.c_2.b0()
                    val tint = m0.u_2.b(0.5f, bar.s)
                    P.V1_2.a(lockIcon, null, androidx.compose.foundation.layout.d_2.m(baseModifier, 28f), tint, composer, 432, 0)
                    composer.r(false)
                } else {
                    composer.b0(258241695)
                    val fontSize = S0.d_2.L(34)
                    val icon = ach.icon
                    P.E5_2.b(icon, null, 0L, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 3072, 0, 131062)
                    composer.r(false)
                }
                // This r(true) pairs with the icon box node. The column node stays open until the
                // r(true) at the end of the branch.
                composer.r(true)
                y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(baseModifier, 16f))
                val typographyKey = P.m6_2.a
                // Styles come from passing P.m6_2.a to composer.l and reading a field of the
                // P.l6_2 result. The title uses g, the description and the locked and progress
                // lines use k, the category uses n and the unlocked line uses h.
                val titleStyle = (composer.l(typographyKey) as P.l6_2).g
                val bold = S0.E_2.s
                val titleAlign = Y0.i_2(3)
                P.E5_2.b(ach.title, null, 0L, 0L, null, bold, null, 0L, null, titleAlign, 0L, 0, false, 0, 0, null, titleStyle, composer,
                        196608, 0, 64990)
                // Here the same typography lookup goes through t.o0_2.c with baseModifier and 6
                // instead of a direct composer.l call, and field k is then taken.
                val descriptionStyle = (t.o0_2.c(baseModifier, 6, composer, composer, typographyKey) as P.l6_2).k
                val secondaryColor = bar.s
                val descriptionAlign = Y0.i_2(3)
                P.E5_2.b(ach.description, null, secondaryColor, 0L, null, null, null, 0L, null, descriptionAlign, 0L, 0, false, 0, 0, null,
                        descriptionStyle, composer, 0, 0, 65018)
                val smallGap = 8f
                y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(baseModifier, smallGap))
                // The category label is colored with bar.a, while the description above is colored
                // with bar.s.
                val categoryLabel = ach.category.label
                val categoryStyle = (composer.l(typographyKey) as P.l6_2).n
                P.E5_2.b(categoryLabel, null, bar.a, 0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, categoryStyle, composer,
                        196608, 0, 65498)
                y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(baseModifier, 20f))
                // 0 = unlocked, 1 = in progress, 2 = locked
                val ordinal = ach.status.ordinal
                // The footer is chosen by enum ordinal, not by the LOCKED check used for the icon.
                // Ordinals 0, 1 and 2 each get their own keyed group. Any higher ordinal opens
                // group 1591531561, pairs it with r(false) and then throws F6.t_2(0), so a new
                // status without a branch here ends j with that exception.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            composer.b0(1591531561)
                            composer.r(false)
                            throw F6.t_2(0)
                        }
                        composer.b0(2095432403)
                        val lockedStyle = (composer.l(typographyKey) as P.l6_2).k
                        val lockedColor = bar.s
                        // A fixed string in bar.s with style field k. Neither a progress bar nor a
                        // button follows in this case.
                        P.E5_2.b("\ud83d\udd12 \u0642\u0641\u0644 \u0634\u062f\u0647 \u2014 \u0647\u0646\u0648\u0632 \u0634\u0631\u0648\u0639 \u0646\u06a9\u0631\u062f\u0647\u200c\u0627\u06cc",
                                null, lockedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, lockedStyle,
                                composer, 6, 0, 65530)
                        composer.r(false)
                    } else {
                        composer.b0(2094613104)
                        // The percentage is scaled to a fraction: 45 gives 0.45 and 100 gives 1.0.
                        // Values outside 0 to 100 pass through scaled the same way, so 150 gives
                        // 1.5.
                        val progress = ach.progressPercent / 100.0f
                        // The bar fills the width, is smallGap (8) units tall and goes through
                        // S0.D_2.S with the field F.e_2.a.
                        val progressModifier = S0.D_2.S(androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.layout.d_2.e(baseModifier,
                                1.0f), smallGap), F.e_2.a)
                        P.M3_2.e(progress, 0, 0, bar.a, bar.r, composer, progressModifier)
                        y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(baseModifier, smallGap))
                        // The caption joins currentValue, a fixed word, targetValue and unit with
                        // single spaces. For 3, 10 and "km" it reads 3, the word, 10, km.
                        val progressText = S0.x_2.e0("${ach.currentValue} \u0627\u0632 ${ach.targetValue} ${ach.unit}")
                        val progressStyle = (composer.l(typographyKey) as P.l6_2).k
                        P.E5_2.b(progressText, null, 0L, 0L, null, S0.E_2.q, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, progressStyle, composer, 196608, 0, 65502)
                        composer.r(false)
                    }
                } else {
                    composer.b0(2092873353)
                    val unlockedStyle = (composer.l(typographyKey) as P.l6_2).h
                    // A fixed string in bar.a with the bold weight, followed by a 12-unit spacer
                    // and the button.
                    P.E5_2.b("\u2713 \u0627\u06cc\u0646 \u062f\u0633\u062a\u0627\u0648\u0631\u062f \u0628\u0627\u0632 \u0634\u062f\u0647 \u0627\u0633\u062a",
                            null, bar.a, 0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, unlockedStyle, composer,
                            196614, 0, 65498)
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(baseModifier, 12f))
                    // Group 1591547426 covers only the remembered-handler lookup. It is paired
                    // with the r(false) right after the cast to l5.a_2.
                    composer.b0(1591547426)
                    val achievementChanged = composer.g(ach)
                    val surface = contextOrLabel as Context
                    // Kotlin's or does not short-circuit, so composer.i(surface) runs even when
                    // composer.g(ach) has already returned true.
                    val invalid = achievementChanged or composer.i(surface)
                    var onClick = composer.Q()
                    // Remembered click handler, recreated when the achievement or context changes
                    if (invalid || onClick == T.n_2.a) {
                        onClick = AchievementsScreenLambda(ach, 3, surface)
                        composer.l0(onClick)
                    }
                    val action = onClick as l5.a_2
                    composer.r(false)
                    // The button content is the shared AchievementsScreenSingletons.buttonContent.
                    // The r(false) after it pairs with group 2092873353.
                    P.k2_2.m(action, null, false, null, null, null, null, null, null, AchievementsScreenSingletons.buttonContent, composer, 805306368, 510)
                    composer.r(false)
                }
                // The closing spacer uses outerPadding (24). The r(true) after it pairs with the
                // column node opened at the start of this branch.
                y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(baseModifier, outerPadding))
                composer.r(true)
            }
            return X4.A_2.a
        }

        // Variant 1 branch. As in variant 0, the p1 cast only checks the type, and the change-mask
        // test works the same way.
        p1 as y.t_2
        val composer = p2 as T.s_2
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.G()) {
            composer.V()
        } else {
            val baseModifier = f0.n_2.b
            val fillWidth = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
            // The same l5.a_2 value feeds both the card modifier here and the pill modifier below,
            // so the card and the pill share one handler.
            val modifier = colorsOrClick as l5.a_2
            // fillWidth goes through foundation a_2.f with false, null, the handler and 7, and k
            // then applies 16 units around it.
            val cardModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.a_2.f(fillWidth,
                    false, null, modifier, 7), 16f)
            val verticalArrangement = y.m_2.c
            val startAlignment = f0.b_2.x
            // verticalArrangement, startAlignment and this policy call are repeated for the inner
            // text column, both with the flag value 0.
            val columnPolicy = y.u_2.a(verticalArrangement, startAlignment, composer, 0)
            val columnKeyHash = composer.P
            val columnLocals = composer.n()
            val columnMaterialized = f0.a_2.d(composer, cardModifier)
            val constructor = E0.j.b
            val hasApplier = composer.a is T.e_2
            if (!hasApplier) {
                T.d_2.M()
            }
            composer.f0()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.o0()
            }
            val setMeasurePolicy = E0.j.f
            T.d_2.a0(composer, columnPolicy, setMeasurePolicy)
            val setLocals = E0.j.e
            T.d_2.a0(composer, columnLocals, setLocals)
            val setKeyHash = E0.j.g
            if (composer.O || composer.Q() != columnKeyHash) {
                X1.d_2.u(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = E0.j.d
            T.d_2.a0(composer, columnMaterialized, setModifier)
            val centerVertically = f0.b_2.v
            val startArrangement = y.m_2.a
            // This row holds the avatar, the text column and the pill. Its node uses baseModifier
            // unchanged.
            val rowPolicy = y.i0_2.b(startArrangement, centerVertically, composer, 48)
            val rowKeyHash = composer.P
            val rowLocals = composer.n()
            val rowMaterialized = f0.a_2.d(composer, baseModifier)
            if (!hasApplier) {
                T.d_2.M()
            }
            composer.f0()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.o0()
            }
            T.d_2.a0(composer, rowPolicy, setMeasurePolicy)
            T.d_2.a0(composer, rowLocals, setLocals)
            if (composer.O || composer.Q() != rowKeyHash) {
                X1.d_2.u(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            T.d_2.a0(composer, rowMaterialized, setModifier)
            // rowScope provides the a(modifier, 1.0f, flag) calls: true for the text column and
            // false for the name text.
            val rowScope = y.l0_2.a
            val profile = item as Room
            // The avatar is built at size 44 from avatarUrl and name. The constants after that are
            // passed through as given.
            AchievementProgressBars.UserAvatar(profile.avatarUrl, profile.name, 44f, 0L, 0L, 0L, null, 0L, composer, 384, 248)
            val gap = 12f
            y.e_2.b(composer, androidx.compose.foundation.layout.d_2.q(baseModifier, gap))
            val textColumnModifier = rowScope.a(baseModifier, 1.0f, true)
            val textColumnPolicy = y.u_2.a(verticalArrangement, startAlignment, composer, 0)
            val textColumnKeyHash = composer.P
            val textColumnLocals = composer.n()
            val textColumnMaterialized = f0.a_2.d(composer, textColumnModifier)
            if (!hasApplier) {
                T.d_2.M()
            }
            composer.f0()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.o0()
            }
            T.d_2.a0(composer, textColumnPolicy, setMeasurePolicy)
            T.d_2.a0(composer, textColumnLocals, setLocals)
            if (composer.O || composer.Q() != textColumnKeyHash) {
                X1.d_2.u(textColumnKeyHash, composer, textColumnKeyHash, setKeyHash)
            }
            T.d_2.a0(composer, textColumnMaterialized, setModifier)
            val titleRowPolicy = y.i0_2.b(startArrangement, centerVertically, composer, 48)
            val titleRowKeyHash = composer.P
            val titleRowLocals = composer.n()
            val titleRowMaterialized = f0.a_2.d(composer, baseModifier)
            if (!hasApplier) {
                T.d_2.M()
            }
            composer.f0()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.o0()
            }
            T.d_2.a0(composer, titleRowPolicy, setMeasurePolicy)
            T.d_2.a0(composer, titleRowLocals, setLocals)
            if (composer.O || composer.Q() != titleRowKeyHash) {
                X1.d_2.u(titleRowKeyHash, composer, titleRowKeyHash, setKeyHash)
            }
            T.d_2.a0(composer, titleRowMaterialized, setModifier)
            // Private rooms get the same u2.c_2.b0() icon used for locked achievements, and other
            // rooms get u2.c_2.d0(). Both are 13 units and tinted at 0.75 of m0.u_2.c.
            val lockIcon = if (profile.isPrivate) u2.c_2.b0() else u2.c_2.d0()
            val contentColor = m0.u_2.c
            val iconTint = m0.u_2.b(0.75f, contentColor)
            P.V1_2.a(lockIcon, null, androidx.compose.foundation.layout.d_2.m(baseModifier, 13f), iconTint, composer, 3504, 0)
            y.e_2.b(composer, androidx.compose.foundation.layout.d_2.q(baseModifier, 5f))
            val typographyKey = P.m6_2.a
            val nameStyle = (composer.l(typographyKey) as P.l6_2).i
            val bold = S0.E_2.s
            val nameModifier = rowScope.a(baseModifier, 1.0f, false)
            // The name text is sized by rowScope.a and passes 2 and 1 in the positions where the
            // achievement texts pass 0.
            P.E5_2.b(profile.name, nameModifier, contentColor, 0L, null, bold, null, 0L, null, null, 0L, 2, false, 1, 0, null, nameStyle, composer,
                    196992, 3120, 55256)
            // Pairs with the title row node. The text column stays open for the bio line.
            composer.r(true)
            y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(baseModifier, 2f))
            val bio = profile.bio
            // When C6.l_2.l0(bio) returns true, a fixed fallback string replaces bio. Otherwise
            // bio is shown as it is.
            val bioText = if (C6.l_2.l0(bio)) "\u0628\u062f\u0648\u0646 \u062a\u0648\u0636\u06cc\u062d" else bio
            val bioStyle = (composer.l(typographyKey) as P.l6_2).l
            P.E5_2.b(bioText, null, m0.u_2.b(0.85f, contentColor), 0L, null, null, null, 0L, null, null, 0L, 2, false, 1,
                    0, null, bioStyle, composer, 384, 3120, 55290)
            // Pairs with the text column node.
            composer.r(true)
            y.e_2.b(composer, androidx.compose.foundation.layout.d_2.q(baseModifier, gap))
            // The pill clip calls F.e_2.a() as a function, whereas the progress bar read F.e_2.a
            // as a field.
            val pillClip = S0.D_2.S(baseModifier, F.e_2.a())
            val isCurrentUser = flag
            // Join pill: dimmed and not clickable when the flag is set
            val joinModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.a_2.f(S0.K_2.L(androidx.compose.foundation.a_2.b(pillClip,
                    m0.u_2.b(if (isCurrentUser) 0.12f else 0.22f, contentColor), m0.O_2.a), 0.5f,
                    m0.u_2.b(if (isCurrentUser) 0.16f else 0.38f, contentColor), F.e_2.a()), !isCurrentUser, null, modifier, 6), 14f, 7f)
            // The flag picks each alpha: background 0.12 when set or 0.22 when clear, the S0.K_2.L
            // value (width 0.5) 0.16 or 0.38, and the label 0.65 or 1.0. The padding is 14 by 7
            // units.
            val pillPolicy = y.r_2.e(f0.b_2.l, false)
            val pillKeyHash = composer.P
            val pillLocals = composer.n()
            val pillMaterialized = f0.a_2.d(composer, joinModifier)
            if (!hasApplier) {
                T.d_2.M()
            }
            composer.f0()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.o0()
            }
            T.d_2.a0(composer, pillPolicy, setMeasurePolicy)
            T.d_2.a0(composer, pillLocals, setLocals)
            if (composer.O || composer.Q() != pillKeyHash) {
                X1.d_2.u(pillKeyHash, composer, pillKeyHash, setKeyHash)
            }
            T.d_2.a0(composer, pillMaterialized, setModifier)
            // The flag that changes the alphas also chooses between two fixed labels.
            val joinLabel = if (isCurrentUser) "\u067e\u0631 \u0627\u0633\u062a" else "\u0639\u0636\u0648\u06cc\u062a"
            val joinStyle = (composer.l(typographyKey) as P.l6_2).n
            P.E5_2.b(joinLabel, null, m0.u_2.b(if (isCurrentUser) 0.65f else 1.0f, contentColor), 0L, null, bold, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, joinStyle, composer, 196608, 0, 65498)
            // These two r(true) calls pair first with the pill node and then with the row node.
            composer.r(true)
            composer.r(true)
            y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(baseModifier, gap))
            // contextOrLabel holds the String passed as weight. RoomMembersRow receives it with
            // memberPreview and memberCount, and contentColor fills both color slots.
            val weight = contextOrLabel as String
            AchievementProgressBars.RoomMembersRow(profile.memberPreview, profile.memberCount, null, contentColor, contentColor, weight, composer, 27648, 4)
            // Pairs with the outer card column node.
            composer.r(true)
        }
        return X4.A_2.a
    }
}
