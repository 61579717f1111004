/*
 * Draws one notification entry as a card, in two layers chosen by kind. A kind-1 instance builds
 * the card surface, then passes a new kind-0 instance holding the same fields as its content. The
 * kind-0 instance lays out an icon box, a text column with title, message and a relative time
 * label, an optional unread dot and an action button, all inside one row. Read state drives the
 * card colour, the title colour and whether the dot appears. Each layout node is opened and filled
 * with the same sequence of composer calls, and the box and column sit inside the row because of
 * the order of those calls.
 */
package app.ui.screens

import androidx.compose.foundation.layout.LayoutWeightElement
import app.study.model.AppNotification
import app.session.DateFormatter

// Kind 0 draws the row inside the card; kind 1 draws the card itself around it.
class FlashcardCard : l5.o_2 {
    /**
     * Set only by the constructors: the first sets 0 and the second sets 1. j treats any value
     * other than 0 like 1.
     */
    val kind: Int
    val borderColor: Long
    val onItemClick: l5.a_2
    val item: AppNotification
    val onAction: l5.a_2
    val icon: s0.e_2
    val iconColor: Long
    val colors: P.J0_2

    /**
     * Chosen over the other constructor by the order of argument types: this one starts with the
     * Long border colour, the other with the AppNotification item.
     */
    constructor(
        borderColor: Long,
        onItemClick: l5.a_2,
        item: AppNotification,
        onAction: l5.a_2,
        icon: s0.e_2,
        iconColor: Long,
        colors: P.J0_2,
    ) {
        this.kind = 0
        this.borderColor = borderColor
        this.onItemClick = onItemClick
        this.item = item
        this.onAction = onAction
        this.icon = icon
        this.iconColor = iconColor
        this.colors = colors
    }

    constructor(
        item: AppNotification,
        colors: P.J0_2,
        borderColor: Long,
        onItemClick: l5.a_2,
        onAction: l5.a_2,
        icon: s0.e_2,
        iconColor: Long,
    ) {
        this.kind = 1
        this.item = item
        this.colors = colors
        this.borderColor = borderColor
        this.onItemClick = onItemClick
        this.onAction = onAction
        this.icon = icon
        this.iconColor = iconColor
    }

    /**
     * For kind 0, p2 must be a T.s_2 and p3 a Number, or the casts throw ClassCastException. For
     * kind 1 only p2 is read. Both branches return X4.A_2.a.
     */
    override fun j(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as T.s_2
                val changed = (p3 as Number).toInt()
                // For example, changed = 16 gives 16 and 0x11 = 16, so when composer.G() is also
                // true only composer.V() runs and nothing is laid out. With changed = 17 the
                // result is 17, so the full layout is emitted.
                if ((changed and 0x11) == 16 && composer.G()) {
                    composer.V()
                } else {
                    val base = f0.n_2.b
                    val fullWidth = androidx.compose.foundation.layout.d_2.e(base, 1.0f)
                    val padding = 14f
                    val gap = 4f
                    // Passes 14, 14, 4, 14 after fullWidth. The gap value is also used for the
                    // spacer after the message and the one after the dot.
                    val rowModifier = androidx.compose.foundation.layout.a_2.n(fullWidth, padding, padding, gap, padding)
                    val centerVertically = f0.b_2.v
                    val rowPolicy = y.i0_2.b(y.m_2.a, centerVertically, composer, 48)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowContentModifier = f0.a_2.d(composer, rowModifier)
                    val nodeFactory = E0.j.b
                    // Computed once and checked again before each of the three nodes. When it is
                    // false, T.d_2.M() runs and a NullPointerException is thrown, so that node is
                    // never emitted.
                    val hasValidApplier = composer.a is T.e_2
                    if (!hasValidApplier) {
                        T.d_2.M()
                        throw NullPointerException()
                    }
                    composer.f0()
                    // composer.O chooses between m(nodeFactory) and o0() for this node; the box
                    // and the column repeat the same branch.
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    val setPolicy = E0.j.f
                    T.d_2.a0(composer, rowPolicy, setPolicy)
                    val setLocals = E0.j.e
                    T.d_2.a0(composer, rowLocals, setLocals)
                    val setHash = E0.j.g
                    // The hash is passed to X1.d_2.u only when composer.O is set or the stored
                    // value Q() differs from it. An unchanged hash skips the call.
                    if (composer.O || composer.Q() != rowHash) {
                        X1.d_2.u(rowHash, composer, rowHash, setHash)
                    }
                    val setModifier = E0.j.d
                    T.d_2.a0(composer, rowContentModifier, setModifier)

                    // Rounded icon box
                    val iconBoxModifier =
                        S0.D_2.S(androidx.compose.foundation.layout.d_2.m(base, 44f), F.e_2.b(padding))
                    val rectangle = m0.O_2.a
                    // The box is a 44 square shaped with F.e_2.b of the same 14 used as padding,
                    // and it is filled with borderColor.
                    val iconBoxBackground = androidx.compose.foundation.a_2.b(iconBoxModifier, borderColor, rectangle)
                    val boxPolicy = y.r_2.e(f0.b_2.p, false)
                    val boxHash = composer.P
                    val boxLocals = composer.n()
                    val boxContentModifier = f0.a_2.d(composer, iconBoxBackground)
                    if (!hasValidApplier) {
                        T.d_2.M()
                        throw NullPointerException()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    T.d_2.a0(composer, boxPolicy, setPolicy)
                    T.d_2.a0(composer, boxLocals, setLocals)
                    if (composer.O || composer.Q() != boxHash) {
                        X1.d_2.u(boxHash, composer, boxHash, setHash)
                    }
                    T.d_2.a0(composer, boxContentModifier, setModifier)
                    val iconModifier = androidx.compose.foundation.layout.d_2.m(base, 22f)
                    P.V1_2.a(icon, null, iconModifier, iconColor, composer, 432, 0)
                    // Ends the box block. The 12-wide spacer and the column that follow are
                    // therefore placed after the box inside the row, which is ended only by the
                    // final r(true) of this branch.
                    composer.r(true)
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.q(base, 12f))

                    // Text column, clickable and filling the remaining width
                    if (!(1.0f > 0.0)) {
                        val message = X1.d_2.g("invalid weight ", 1.0f, "; must be greater than zero")
                        throw IllegalArgumentException(message.toString())
                    }
                    // onItemClick goes only into the column's modifier. The icon box, the dot and
                    // the action button are built without it.
                    val columnModifier =
                        androidx.compose.foundation.a_2.f(
                            LayoutWeightElement(S0.D_2.X(1.0f, Float.MAX_VALUE), true),
                            false,
                            null,
                            onItemClick,
                            7,
                        )
                    val columnPolicy = y.u_2.a(y.m_2.c, f0.b_2.x, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnContentModifier = f0.a_2.d(composer, columnModifier)
                    if (!hasValidApplier) {
                        T.d_2.M()
                        throw NullPointerException()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    T.d_2.a0(composer, columnPolicy, setPolicy)
                    T.d_2.a0(composer, columnLocals, setLocals)
                    if (composer.O || composer.Q() != columnHash) {
                        X1.d_2.u(columnHash, composer, columnHash, setHash)
                    }
                    T.d_2.a0(composer, columnContentModifier, setModifier)
                    val typographyLocal = P.m6_2.a
                    val titleStyle = (composer.l(typographyLocal) as P.l6_2).i
                    val titleWeight = S0.E_2.s
                    // Read once and reused for the title colour and for the dot further down.
                    val isRead = item.isRead
                    // Unread titles use colors.q. Read titles use colors.s, the same colour as the
                    // message text, so a read entry shows both lines in one colour.
                    val titleColor: Long =
                        if (isRead) {
                            colors.s
                        } else {
                            colors.q
                        }
                    P.E5_2.b(
                        item.title, null, titleColor, 0L, null, titleWeight, null, 0L, null, null, 0L, 2, false, 1, 0,
                        null, titleStyle, composer, 196608, 3120, 55258,
                    )
                    val messageStyle = (t.o0_2.c(base, 2f, composer, composer, typographyLocal) as P.l6_2).l
                    P.E5_2.b(
                        item.message, null, colors.s, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0,
                        null, messageStyle, composer, 0, 3120, 55290,
                    )
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(base, gap))

                    // Relative time label
                    val timestamp = item.timestamp
                    // A timestamp in the future gives a negative diff, which falls into the first
                    // branch.
                    val diff = System.currentTimeMillis() - timestamp
                    // The thresholds are one minute, one hour, one day, two days and seven days in
                    // milliseconds. Counts use integer division, so 150000 ms gives 2 minutes and
                    // 259200000 ms gives 3 days. 90000000 ms is past one day but under two, so it
                    // gets the fixed yesterday label. Seven days or more falls back to
                    // DateFormatter's short date.
                    val label =
                        when {
                            diff < 60000L -> "همین الان"
                            diff < 3600000L -> {
                                val mins = diff / 60000L
                                S0.x_2.e0("$mins دقیقه پیش")
                            }
                            diff < 86400000L -> {
                                val hours = diff / 3600000L
                                S0.x_2.e0("$hours ساعت پیش")
                            }
                            diff < 172800000L -> "دیروز"
                            diff < 604800000L -> {
                                val days = diff / 86400000L
                                S0.x_2.e0("$days روز پیش")
                            }
                            else ->
                                DateFormatter.fromTimestamp(timestamp).formatShort()
                        }
                    val labelStyle = (composer.l(typographyLocal) as P.l6_2).o
                    P.E5_2.b(
                        label, null, m0.u_2.b(0.8f, iconColor), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, labelStyle, composer, 0, 0, 65530,
                    )
                    composer.r(true)

                    // Unread indicator dot
                    composer.b0(1639214793)
                    // Drawn for unread items only: a 10-wide dot in a fixed colour constant,
                    // followed by a spacer of width gap.
                    if (!isRead) {
                        y.r_2.a(
                            androidx.compose.foundation.a_2.b(
                                S0.D_2.S(androidx.compose.foundation.layout.d_2.m(base, 10f), F.e_2.a),
                                m0.O_2.d(4280191205L),
                                rectangle,
                            ),
                            composer,
                            0,
                        )
                        y.e_2.b(composer, androidx.compose.foundation.layout.d_2.q(base, gap))
                    }
                    composer.r(false)
                    // SettingsDialogLambda, built with colors and 1, supplies the button content.
                    // It is passed to P.k2_2.k together with onAction.
                    val actionContent = b0.c_2.c(788340220, SettingsDialogLambda(colors, 1), composer)
                    P.k2_2.k(onAction, null, false, null, null, actionContent, composer, 196608, 30)
                    // Ends the row opened at the top of this branch.
                    composer.r(true)
                }
                return X4.A_2.a
            }
            else -> {
                val composer = p2 as T.s_2
                val fullWidth = androidx.compose.foundation.layout.d_2.e(f0.n_2.b, 1.0f)
                val shape = F.e_2.b(16f)
                val isRead = item.isRead
                // Read cards use colors.p. Unread cards use colors.c passed through m0.u_2.b with
                // 0.35, so the two states get different card colours.
                val cardColors = P.k2_2.p(if (isRead) colors.p else m0.u_2.b(0.35f, colors.c), composer, 0)
                val elevation = P.k2_2.q(62, 0)
                // The content is a new kind-0 instance made through the first constructor with
                // this instance's fields. The row inside the card therefore shows the same item
                // and uses the same callbacks and colours.
                P.k2_2.c(
                    fullWidth,
                    shape,
                    cardColors,
                    elevation,
                    null,
                    b0.c_2.c(
                        -635940677,
                        FlashcardCard(borderColor, onItemClick, item, onAction, icon, iconColor, colors),
                        composer,
                    ),
                    composer,
                    196614,
                    16,
                )
                return X4.A_2.a
            }
        }
    }
}
