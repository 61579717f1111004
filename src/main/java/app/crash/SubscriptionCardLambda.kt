/*
 * Builds a profile card as one column: avatar, title, optional subtitle, a surface holding a
 * RatingBadgeLambda, and at most one status badge. The avatar comes from countState and the rating
 * from ratingState, both read on each pass. color is also handed to m0.u_2.b with 0.22 for the
 * avatar and with 0.12 for the rating surface. onAction reaches only the premium and active
 * badges.
 */
package app.crash

import P.E5_2
import P.J0_2
import P.L0_2
import P.i5_2
import P.l6_2
import P.m6_2
import T.U0_2
import T.Z_2
import T.s_2
import avatar.AvatarView
import app.study.model.Profile
import app.ui.support.AppUtils

/**
 * countState and ratingState arrive as Z_2 and are stored as U0_2. invoke casts ratingState back
 * to Z_2 for RatingBadgeLambda, and this holds because the field is a final reference to the same
 * object passed here.
 */
class SubscriptionCardLambda(
    @JvmField val color: Long,
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val isGuest: Boolean,
    @JvmField val isPremium: Boolean,
    @JvmField val titleColor: Long,
    @JvmField val subtitleColor: Long,
    @JvmField val accentColor: Long,
    @JvmField val onAction: () -> Unit,
    @JvmField val isActive: Boolean,
    countState: Z_2<Profile>,
    ratingState: Z_2<Int>
) : (s_2, Int) -> Unit {

    @JvmField
    val countState: U0_2<Profile> = countState

    @JvmField
    val ratingState: U0_2<Int> = ratingState

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: s_2, changed: Int) {
        // Skipping needs both the low two bits of changed to equal 2 and composer.G() to return
        // true. Any other changed value, such as 0, draws the card.
        if ((changed and 3) == 2 && composer.G()) {
            composer.V()
        } else {
            val companion = f0.n_2.b
            val columnModifier = androidx.compose.foundation.layout.a_2.l(companion, 14f, 16f)
            val horizontalAlignment = f0.b_2.y
            val measurePolicy = y.u_2.a(y.m_2.c, horizontalAlignment, composer, 48)
            val compositeKeyHash = composer.P
            val localMap = composer.n()
            val materializedModifier = f0.a_2.d(composer, columnModifier)
            val nodeFactory = E0.j.b
            // Emit the column's layout node.
            if (composer.a !is T.e_2<*>) {
                T.d_2.M()
                throw NullPointerException()
            }
            composer.f0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.o0()
            }
            T.d_2.a0(composer, measurePolicy, E0.j.f)
            T.d_2.a0(composer, localMap, E0.j.e)
            val setCompositeKeyHash = E0.j.g
            if (composer.O || composer.Q() != compositeKeyHash) {
                X1.d_2.u(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            T.d_2.a0(composer, materializedModifier, E0.j.d)
            val avatarId = countState.value.avatarId
            val circle = F.e_2.a
            val clippedModifier = S0.D_2.S(companion, circle)
            val color = this.color
            AvatarView.Avatar(
                avatarId,
                72f,
                S0.K_2.L(clippedModifier, 2.5f, m0.u_2.b(0.22f, color), circle),
                composer,
                48,
                0
            )
            // largeSpacing, 10, separates the avatar from the title and the rating surface from
            // the badge. smallSpacing, 8, comes before the surface and is also passed to F.e_2.b
            // for it.
            val largeSpacing = 10f
            y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(companion, largeSpacing))
            val typography = m6_2.a
            val titleStyle = (composer.l(typography) as l6_2).h
            val fontWeight = S0.E_2.s
            E5_2.b(
                title,
                null,
                0L,
                0L,
                null,
                fontWeight,
                null,
                0L,
                null,
                null,
                0L,
                2,
                false,
                1,
                0,
                null,
                titleStyle,
                composer,
                196608,
                3120,
                55262
            )
            // Whether or not the subtitle is drawn, the block opens with composer.b0 and its own
            // constant and closes with composer.r(false), so both paths make the same pair of
            // calls.
            composer.b0(1350477449)
            val subtitle = this.subtitle
            // When C6.l_2.l0 returns true for subtitle, neither the text nor the t.o0_2.c call
            // that also receives 2 runs.
            if (!C6.l_2.l0(subtitle)) {
                val subtitleStyle = (t.o0_2.c(companion, 2f, composer, composer, typography) as l6_2).l
                E5_2.b(
                    subtitle,
                    null,
                    (composer.l(L0_2.a) as J0_2).s,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    null,
                    subtitleStyle,
                    composer,
                    0,
                    3120,
                    55290
                )
            }
            composer.r(false)
            val smallSpacing = 8f
            y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(companion, smallSpacing))
            i5_2.a(
                null,
                F.e_2.b(smallSpacing),
                m0.u_2.b(0.12f, color),
                0L,
                0.0f,
                0.0f,
                null,
                b0.c_2.c(957197747, RatingBadgeLambda(color, ratingState as Z_2<Int>), composer),
                composer,
                12582912,
                121
            )
            y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(companion, largeSpacing))
            // Only the first true flag picks a badge. With isGuest and isPremium both true, the
            // guest badge appears and onAction is not attached.
            if (isGuest) {
                composer.b0(-1083311065)
                val offlineIcon = e3.a_2.Q()
                val colorScheme = L0_2.a
                // The guest badge takes its colors from the scheme read via L0_2.a instead of
                // titleColor, subtitleColor and accentColor. It passes null where the other badges
                // pass onAction.
                AppUtils.StatusBadge(
                    offlineIcon,
                    "حالت آفلاین — بدون حساب",
                    (composer.l(colorScheme) as J0_2).s,
                    (composer.l(colorScheme) as J0_2).r,
                    (composer.l(colorScheme) as J0_2).s,
                    null,
                    composer,
                    48,
                    32
                )
                composer.r(false)
            } else if (isPremium) {
                composer.b0(-1082780469)
                AppUtils.StatusBadge(
                    u2.c_2.Z(),
                    "نسخه\u0654 پریمیوم رایگان",
                    titleColor,
                    subtitleColor,
                    accentColor,
                    onAction,
                    composer,
                    48,
                    0
                )
                composer.r(false)
            } else if (isActive) {
                composer.b0(-1082316492)
                // The premium and active badges share the u2.c_2.Z() icon, the colors and
                // onAction, and differ only in their text.
                AppUtils.StatusBadge(
                    u2.c_2.Z(),
                    "پریمیوم فعال",
                    titleColor,
                    subtitleColor,
                    accentColor,
                    onAction,
                    composer,
                    48,
                    0
                )
                composer.r(false)
            } else {
                // With all three flags false no badge is drawn, yet the b0 and r(false) pair still
                // runs, and the card ends on the 10-unit spacer.
                composer.b0(-1081951839)
                composer.r(false)
            }
            composer.r(true)
        }
    }
}
