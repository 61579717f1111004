/*
 * Runs one of fifteen composable lambda bodies from one Function3. Each instance carries four
 * captured values that the chosen body casts to the types it needs, so a wrongly typed capture
 * fails with ClassCastException only when that body runs. Each body gets a scope in p1, the
 * composer in p2 and a Number of flag bits in p3. All bodies but case 4 test those bits with
 * composer.G() and call composer.V() instead of emitting. Row, column and box nodes share one
 * opening sequence and close with composer.r(true) in reverse order. Callbacks come from
 * composer.Q() unless a change check or the empty marker T.n_2.a requires a new one, which is
 * stored with composer.l0.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import callbacks.CapturedCallback
import com.solbetro.app.presentation.viewmodel.AchievementsViewModel
import com.solbetro.app.presentation.viewmodel.AuthViewModel
import com.solbetro.app.presentation.viewmodel.CalendarViewModel
import com.solbetro.app.presentation.viewmodel.NotesViewModel
import com.solbetro.app.presentation.viewmodel.NotificationsViewModel
import com.solbetro.app.presentation.viewmodel.RoomViewModel
import common.ConditionalLabel
import common.FilterCallback
import common.LabelText
import common.TrailingContent
import domain.CalendarEvent
import domain.SignedIn
import app.data.LeaderboardEntry
import notifications.NotificationsAction
import podium.Podium
import state.AchievementsTab
import state.RoomInfo
import uistate.AboutState
import uistate.AchievementsState
import uistate.ModelsState
import java.io.File

/** Compose lambda bodies merged into one class; [caseIndex] selects which body runs. */
class `ScreenContentLambda$4`(
    @JvmField val firstCaptured: Any?,
    @JvmField val secondCaptured: Any?,
    @JvmField val thirdCaptured: Any?,
    @JvmField val fourthCaptured: Any?,
    @JvmField val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Moves its arguments into the primary slots in a fixed order: icon goes to firstCaptured,
     * label to secondCaptured, onClick to thirdCaptured and value to fourthCaptured. caseIndex is
     * fixed at 1, the branch that reads the slots back in exactly this arrangement, so reordering
     * here without changing case 1 would swap texts or fail a cast.
     */
    constructor(onClick: () -> Unit, icon: String, label: String, value: String) :
        this(icon, label, onClick, value, 1)

    /**
     * Every branch returns Unit. The casts of p1, p2 and p3 happen inside the selected branch, so
     * each body decides its own scope type. The captured fields are copied into locals once,
     * before dispatch. The base modifier and the empty marker are also read once and shared by all
     * inline cases.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = f0.n_2.b
        val empty = T.n_2.a
        // Only case 2 uses this value, as the bit ORed into the flags when composer.g(padding)
        // returns false. Case 0 writes the same 2 as a literal.
        val notChanged = 2
        val result = Unit
        val fourth = fourthCaptured
        val third = thirdCaptured
        val second = secondCaptured
        val first = firstCaptured
        // The cases do not depend on each other. An index picks exactly one body, and anything not
        // listed below, including negative values and 14 or more, falls to the final else branch.
        when (caseIndex) {
            // Builds a centred column holding a logo, a title, a version line, the AboutState
            // section, two cards, a contact heading, four contact rows and a closing line. first
            // must be the version String, second an AboutState, third a () -> Unit and fourth a
            // Context.
            0 -> {
                val padding = p1 as y.d0_2
                val composer = p2 as T.s_2
                val flags = (p3 as Number).toInt()
                // If no bit in 6 is set yet, 4 is ORed in when composer.g(padding) is true and 2
                // otherwise, and the result is then masked with 0x13. Worked example: flags 16
                // with g false gives 18, and 18 and 0x13 is 18, so composer.G() decides whether
                // composer.V() runs. Flags 16 with g true gives 20, masked to 16, so the content
                // is always emitted.
                if ((((if ((flags and 6) == 0) flags or (if (!composer.g(padding)) 2 else 4) else flags)) and 0x13) == 18 && composer.G()) {
                    composer.V()
                } else {
                    // Starts from the fill-max element with the incoming padding applied, then
                    // passes that together with the value S0.s_2.G0 returns for this composer to
                    // S0.s_2.N0. Every later size in this column is relative to that modifier.
                    val scrollable = S0.s_2.N0(
                        androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.d_2.c, padding),
                        S0.s_2.G0(composer),
                    )
                    val horizontalPadding = 20f
                    // horizontalPadding (20f) is reused for the description card's modifier and
                    // for the spacer before the contact heading, so changing it moves all three
                    // places. The second value, 16f, is used only here.
                    val columnModifier = androidx.compose.foundation.layout.a_2.l(scrollable, horizontalPadding, 16f)
                    val centerHorizontally = f0.b_2.y
                    // The column is centred horizontally by f0.b_2.y. The arrangement y.m_2.c and
                    // the 48 are passed through unchanged.
                    val columnPolicy = y.u_2.a(y.m_2.c, centerHorizontally, composer, 48)
                    // The key hash, the locals from composer.n() and the materialized modifier are
                    // all taken before the node is opened. The setters below write these captured
                    // values, not ones read after the node exists.
                    val columnKeyHash = composer.P
                    val columnLocals = composer.n()
                    val columnMaterialized = f0.a_2.d(composer, columnModifier)
                    val factory = E0.j.b
                    // Computed once and reused for the nested logo box. When composer.a is not a
                    // T.e_2, T.d_2.M() is called before each node is opened.
                    val hasApplier = composer.a is T.e_2
                    if (!hasApplier) {
                        T.d_2.M()
                    }
                    composer.f0()
                    // While composer.O is true the node is created through composer.m with the
                    // shared factory. Otherwise composer.o0() is called instead. Either way the
                    // same setters follow in the same order: measure policy, locals, key hash,
                    // modifier.
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = E0.j.f
                    T.d_2.a0(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = E0.j.e
                    T.d_2.a0(composer, columnLocals, setLocals)
                    val setKeyHash = E0.j.g
                    // The key hash is written only while composer.O is true or when composer.Q()
                    // differs from the hash read before the node. Otherwise that write is skipped
                    // and only the policy, locals and modifier setters run.
                    if (composer.O || composer.Q() != columnKeyHash) {
                        X1.d_2.u(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = E0.j.d
                    T.d_2.a0(composer, columnMaterialized, setModifier)
                    // The logo modifier chains three steps: the base modifier sized to 96f through
                    // d_2.m, then S0.D_2.S with F.e_2.a, then a_2.b with the theme colour c and
                    // m0.O_2.a. The same three-step shape builds the thumbnails in renderFileList.
                    val logoModifier = androidx.compose.foundation.a_2.b(
                        S0.D_2.S(androidx.compose.foundation.layout.d_2.m(modifier, 96f), F.e_2.a),
                        P.k2_2.v(composer).c,
                        m0.O_2.a,
                    )
                    // The logo box aligns its content with f0.b_2.p. renderFileList uses that same
                    // constant as center for its delete and add boxes.
                    val boxPolicy = y.r_2.e(f0.b_2.p, false)
                    val boxKeyHash = composer.P
                    val boxLocals = composer.n()
                    val boxMaterialized = f0.a_2.d(composer, logoModifier)
                    if (!hasApplier) {
                        T.d_2.M()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.o0()
                    }
                    T.d_2.a0(composer, boxPolicy, setMeasurePolicy)
                    T.d_2.a0(composer, boxLocals, setLocals)
                    if (composer.O || composer.Q() != boxKeyHash) {
                        X1.d_2.u(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    T.d_2.a0(composer, boxMaterialized, setModifier)
                    // Draws the logo glyph in the 96f box at size S0.d_2.L(44). All other text
                    // arguments keep the defaults this class passes everywhere.
                    P.E5_2.b(
                        "\ud83d\udcd8", null, 0L, S0.d_2.L(44), null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 3078, 0, 131062,
                    )
                    // Closes only the logo box. The column opened at the start of this branch
                    // stays open until the last composer.r(true) in the branch.
                    composer.r(true)
                    // A 14f spacer separates the logo from the title. Later gaps use
                    // sectionSpacing (12f), horizontalPadding (20f) and a single 24f before the
                    // closing line.
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, 14f))
                    val titleStyle = P.k2_2.x(composer).f
                    val boldWeight = S0.E_2.s
                    // The title is bold, uses typography entry f and passes Y0.i_2(3), which the
                    // closing line further down also passes.
                    P.E5_2.b(
                        "\u062f\u0641\u062a\u0631 \u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0631\u06cc\u0632\u06cc \u0647\u0648\u0634\u0645\u0646\u062f",
                        null, 0L, 0L, null, boldWeight, null, 0L, null, Y0.i_2(3), 0L, 0, false, 0, 0, null, titleStyle,
                        composer, 196614, 0, 64990,
                    )
                    // The version line is a fixed prefix followed by first cast to String. If
                    // first is not a String, the cast throws here during composition. The combined
                    // text is then wrapped by S0.x_2.e0 before display.
                    val versionText = S0.x_2.e0("\u0646\u0633\u062e\u0647\u0654 " + (first as String))
                    val versionStyle = P.k2_2.x(composer).n
                    // Shown in theme colour s with typography entry n. Apart from the bold title,
                    // this is the only text in this branch given an explicit theme colour other
                    // than the closing line.
                    P.E5_2.b(
                        versionText, null, P.k2_2.v(composer).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, versionStyle, composer, 0, 0, 65530,
                    )
                    val sectionSpacing = 12f
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, sectionSpacing))
                    // The AboutState from second and the () -> Unit from third go together to
                    // a.a_2.h. Neither capture is read anywhere else in this case.
                    a.a_2.h(second as AboutState, third as () -> Unit, composer, 0)
                    // The two cards differ only in the spacing value fed to A.b_2.f (20f here, 12f
                    // for the second) and in their singleton content.
                    val descriptionModifier = A.b_2.f(modifier, horizontalPadding, composer, modifier, 1.0f)
                    val shapesLocal = P.o4.a
                    P.k2_2.c(
                        descriptionModifier, (composer.l(shapesLocal) as P.n4_2).d,
                        P.k2_2.p(P.k2_2.v(composer).I, composer, 0), null, null, AboutSingletons.descriptionCard, composer,
                        196614, 24,
                    )
                    P.k2_2.c(
                        A.b_2.f(modifier, sectionSpacing, composer, modifier, 1.0f), (composer.l(shapesLocal) as P.n4_2).d,
                        P.k2_2.p(P.k2_2.v(composer).I, composer, 0), null, null, AboutSingletons.featuresCard, composer,
                        196614, 24,
                    )
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, horizontalPadding))
                    val contactTitleStyle = P.k2_2.x(composer).h
                    // The contact heading is the only text here given a full-width modifier (d_2.e
                    // with 1.0f). It is bold like the title.
                    P.E5_2.b(
                        "\u062e\u0648\u0634\u062d\u0627\u0644 \u0645\u06cc\u200c\u0634\u0645 \u0628\u0627 \u0647\u0645 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627\u0634\u06cc\u0645",
                        androidx.compose.foundation.layout.d_2.e(modifier, 1.0f), 0L, 0L, null, boldWeight, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, contactTitleStyle, composer, 196662, 0, 65500,
                    )
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, sectionSpacing))
                    // Each contact callback sits between its own composer.b0 key and
                    // composer.r(false). It is rebuilt only when composer.i(context) reports a
                    // change or the stored slot is still the empty marker. Otherwise the stored
                    // instance is reused, so the four rows keep stable callbacks across calls.
                    composer.b0(-1599957146)
                    val context = fourth as Context
                    val emailChanged = composer.i(context)
                    var rememberedEmail = composer.Q()
                    if (emailChanged || rememberedEmail === empty) {
                        // The four ContactLinkAction instances differ only in the integer passed
                        // with the context, 0 to 3. Reordering the rows must keep each integer
                        // with its row's texts.
                        rememberedEmail = ContactLinkAction(context, 0)
                        composer.l0(rememberedEmail)
                    }
                    val onEmail = rememberedEmail as () -> Unit
                    composer.r(false)
                    // The email row passes 438 as its final argument. The other three rows pass
                    // 54.
                    a.a_2.b(
                        "\u2709\ufe0f", "\u0627\u06cc\u0645\u06cc\u0644 \u0645\u0633\u062a\u0642\u06cc\u0645",
                        "info@contact.example", onEmail, composer, 438,
                    )
                    composer.b0(-1599952717)
                    val channelChanged = composer.i(context)
                    var rememberedChannel = composer.Q()
                    if (channelChanged || rememberedChannel === empty) {
                        rememberedChannel = ContactLinkAction(context, 1)
                        composer.l0(rememberedChannel)
                    }
                    val onChannel = rememberedChannel as () -> Unit
                    composer.r(false)
                    a.a_2.b(
                        "\ud83d\udcf1", "\u06a9\u0627\u0646\u0627\u0644 \u062a\u0644\u06af\u0631\u0627\u0645",
                        "@exampleChannel", onChannel, composer, 54,
                    )
                    composer.b0(-1599947789)
                    val supportChanged = composer.i(context)
                    var rememberedSupport = composer.Q()
                    if (supportChanged || rememberedSupport === empty) {
                        rememberedSupport = ContactLinkAction(context, 2)
                        composer.l0(rememberedSupport)
                    }
                    val onSupport = rememberedSupport as () -> Unit
                    composer.r(false)
                    a.a_2.b(
                        "\ud83d\udcac",
                        "\u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u062a\u0644\u06af\u0631\u0627\u0645",
                        "@exampleSupport", onSupport, composer, 54,
                    )
                    // The row shows the result of C6.l_2.t0 applied to the scheme and the full
                    // address, not the raw literal.
                    val websiteText = C6.l_2.t0("https://", "https://website.example")
                    composer.b0(-1599942626)
                    val websiteChanged = composer.i(context)
                    var rememberedWebsite = composer.Q()
                    if (websiteChanged || rememberedWebsite === empty) {
                        rememberedWebsite = ContactLinkAction(context, 3)
                        composer.l0(rememberedWebsite)
                    }
                    val onWebsite = rememberedWebsite as () -> Unit
                    composer.r(false)
                    a.a_2.b("\ud83c\udf10", "\u0648\u0628\u200c\u0633\u0627\u06cc\u062a", websiteText, onWebsite, composer, 54)
                    // The 24f gap before the closing line is the largest vertical spacer in this
                    // column.
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, 24f))
                    val closingStyle = P.k2_2.x(composer).k
                    val mediumWeight = S0.E_2.q
                    // The closing line uses the theme colour a, medium weight, typography entry k
                    // and Y0.i_2(3).
                    P.E5_2.b(
                        "\u0628\u0627 \u0622\u0631\u0632\u0648\u06cc \u0645\u0648\u0641\u0642\u06cc\u062a\u200c\u0647\u0627\u06cc \u0628\u06cc\u200c\u0634\u0645\u0627\u0631 \u0628\u0631\u0627\u06cc \u062a\u0648 \ud83c\udf1f",
                        null, P.k2_2.v(composer).a, 0L, null, mediumWeight, null, 0L, null, Y0.i_2(3), 0L, 0, false, 0, 0,
                        null, closingStyle, composer, 196614, 0, 64986,
                    )
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, sectionSpacing))
                    // Closes the outer column. Nodes close in strict reverse order of opening, so
                    // any node added to this branch needs its own matching composer.r(true).
                    composer.r(true)
                }
                return result
            }

            // Renders one clickable row: the icon text from first, a spacer, then a weighted
            // column with the label from second above the value from fourth, with third as the
            // click handler. Instances made by the secondary constructor always land here.
            1 -> {
                val cardScope = p1 as y.w_2
                val composer = p2 as T.s_2
                val flags = (p3 as Number).toInt()
                // Only bits 0x11 matter in this check. Flags 16 gives 16 and 0x11 = 16, so
                // composer.G() is consulted and may lead to composer.V(). Flags 17 gives 17, which
                // fails the test, so content is always emitted.
                if ((flags and 0x11) == 16 && composer.G()) {
                    composer.V()
                } else {
                    // The row is full width, shaped by field d of the shapes local, and passes
                    // third, cast to () -> Unit, as the handler argument of a_2.f. A capture of
                    // any other type throws here.
                    val clickable = androidx.compose.foundation.a_2.f(
                        S0.D_2.S(
                            androidx.compose.foundation.layout.d_2.e(modifier, 1.0f),
                            (composer.l(P.o4.a) as P.n4_2).d,
                        ),
                        false, null, third as () -> Unit, 7,
                    )
                    val verticalPadding = 14f
                    // The row is padded by 16f and 14f. verticalPadding (14f) is also the size of
                    // the spacer between the icon and the text column.
                    val rowModifier = androidx.compose.foundation.layout.a_2.l(clickable, 16f, verticalPadding)
                    val centerVertically = f0.b_2.v
                    val rowPolicy = y.i0_2.b(y.m_2.a, centerVertically, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.n()
                    val rowMaterialized = f0.a_2.d(composer, rowModifier)
                    val factory = E0.j.b
                    val hasApplier = composer.a is T.e_2
                    if (!hasApplier) {
                        T.d_2.M()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = E0.j.f
                    T.d_2.a0(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = E0.j.e
                    T.d_2.a0(composer, rowLocals, setLocals)
                    val setKeyHash = E0.j.g
                    if (composer.O || composer.Q() != rowKeyHash) {
                        X1.d_2.u(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = E0.j.d
                    T.d_2.a0(composer, rowMaterialized, setModifier)
                    // The icon text is drawn at size S0.d_2.L(22), half the 44 used for the logo
                    // in case 0.
                    val iconSize = S0.d_2.L(22)
                    P.E5_2.b(
                        first as String, null, 0L, iconSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 3072, 0, 131062,
                    )
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.q(modifier, verticalPadding))
                    if (!(1.0f > 0.0)) {
                        val message = X1.d_2.g("invalid weight ", 1.0f, "; must be greater than zero").toString()
                        throw IllegalArgumentException(message)
                    }
                    // LayoutWeightElement gets the value S0.D_2.X returns for 1.0f and
                    // Float.MAX_VALUE, with fill true, so the text column takes the row width left
                    // after the icon and spacer.
                    val weight = S0.D_2.X(1.0f, Float.MAX_VALUE)
                    val element = LayoutWeightElement(weight, true)
                    val columnPolicy = y.u_2.a(y.m_2.c, f0.b_2.x, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.n()
                    val columnMaterialized = f0.a_2.d(composer, element)
                    if (!hasApplier) {
                        T.d_2.M()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.o0()
                    }
                    T.d_2.a0(composer, columnPolicy, setMeasurePolicy)
                    T.d_2.a0(composer, columnLocals, setLocals)
                    if (composer.O || composer.Q() != columnKeyHash) {
                        X1.d_2.u(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    T.d_2.a0(composer, columnMaterialized, setModifier)
                    val typographyLocal = P.m6_2.a
                    // The label uses typography entry n in colour s. The value below uses entry i
                    // in bold with the default colour, so the two lines are told apart by both
                    // style and weight.
                    val labelStyle = (composer.l(typographyLocal) as P.l6_2).n
                    val labelColor = (composer.l(P.L0_2.a) as P.J0_2).s
                    P.E5_2.b(
                        second as String, null, labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        labelStyle, composer, 0, 0, 65530,
                    )
                    val valueStyle = (composer.l(typographyLocal) as P.l6_2).i
                    val boldWeight = S0.E_2.s
                    P.E5_2.b(
                        fourth as String, null, 0L, 0L, null, boldWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        valueStyle, composer, 196608, 0, 65502,
                    )
                    // The first composer.r(true) closes the text column and the second closes the
                    // row, matching the two nodes opened in this case.
                    composer.r(true)
                    composer.r(true)
                }
                return result
            }

            // Shows the achievements screen. While the AchievementsState in first's value reports
            // isLoading it shows a single box, otherwise a column with a summary, a filter row and
            // a list. first must be both a T.U0_2 and a T.Z_2, second an AchievementsTab, third an
            // AchievementsViewModel and fourth a T.Z_2.
            2 -> {
                val padding = p1 as y.d0_2
                val composer = p2 as T.s_2
                val flags = (p3 as Number).toInt()
                // Same test as case 0, with notChanged supplying the 2. Example: flags 0 with
                // composer.g(padding) true gives 4, masked to 0, so the screen is emitted.
                if ((((if ((flags and 6) == 0) flags or (if (composer.g(padding)) 4 else notChanged) else flags)) and 0x13) == 18 && composer.G()) {
                    composer.V()
                } else {
                    val uiState = first as T.U0_2
                    // isLoading is read through uiState.value each time this runs, so a change in
                    // it switches branches. Each branch opens its own b0 key.
                    if ((uiState.value as AchievementsState).isLoading) {
                        composer.b0(-72351449)
                        val boxModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.d_2.c, padding)
                        val boxPolicy = y.r_2.e(f0.b_2.p, false)
                        val boxKeyHash = composer.P
                        val boxLocals = composer.n()
                        val boxMaterialized = f0.a_2.d(composer, boxModifier)
                        val factory = E0.j.b
                        if (!(composer.a is T.e_2)) {
                            T.d_2.M()
                        }
                        composer.f0()
                        if (composer.O) {
                            composer.m(factory)
                        } else {
                            composer.o0()
                        }
                        T.d_2.a0(composer, boxPolicy, E0.j.f)
                        T.d_2.a0(composer, boxLocals, E0.j.e)
                        val setKeyHash = E0.j.g
                        if (composer.O || composer.Q() != boxKeyHash) {
                            X1.d_2.u(boxKeyHash, composer, boxKeyHash, setKeyHash)
                        }
                        T.d_2.a0(composer, boxMaterialized, E0.j.d)
                        // While loading, e3.a_2.p(0, composer) is the only content. It sits in a
                        // box that fills the space minus the padding and aligns with f0.b_2.p.
                        e3.a_2.p(0, composer)
                        composer.r(true)
                        // composer.r(true) closes the box, then composer.r(false) ends the loading
                        // group. The list branch ends with the same pair of calls.
                        composer.r(false)
                    } else {
                        composer.b0(-72080261)
                        val fillMax: FillElement = androidx.compose.foundation.layout.d_2.c
                        val columnModifier = androidx.compose.foundation.layout.a_2.j(fillMax, padding)
                        val columnPolicy = y.u_2.a(y.m_2.c, f0.b_2.x, composer, 0)
                        val columnKeyHash = composer.P
                        val columnLocals = composer.n()
                        val columnMaterialized = f0.a_2.d(composer, columnModifier)
                        val factory = E0.j.b
                        if (!(composer.a is T.e_2)) {
                            T.d_2.M()
                        }
                        composer.f0()
                        if (composer.O) {
                            composer.m(factory)
                        } else {
                            composer.o0()
                        }
                        T.d_2.a0(composer, columnPolicy, E0.j.f)
                        T.d_2.a0(composer, columnLocals, E0.j.e)
                        val setKeyHash = E0.j.g
                        if (composer.O || composer.Q() != columnKeyHash) {
                            X1.d_2.u(columnKeyHash, composer, columnKeyHash, setKeyHash)
                        }
                        T.d_2.a0(composer, columnMaterialized, E0.j.d)
                        // The summary receives the whole AchievementsState, read again from
                        // uiState.value, with 8 as its final argument.
                        e3.a_2.c(uiState.value as AchievementsState, composer, 8)
                        composer.b0(240565957)
                        val achievementsViewModel = third as AchievementsViewModel
                        val modelChanged = composer.i(achievementsViewModel)
                        var rememberedFilter = composer.Q()
                        // The filter callback is a FilterCallback tagged 3 over the view model and
                        // is rebuilt only when composer.i reports a different view model. e3.a_2.h
                        // gets it together with the current tab.
                        if (modelChanged || rememberedFilter === empty) {
                            rememberedFilter = FilterCallback(3, achievementsViewModel)
                            composer.l0(rememberedFilter)
                        }
                        val onFilterSelected = rememberedFilter as (Any?) -> Unit
                        composer.r(false)
                        val tab = second as AchievementsTab
                        e3.a_2.h(tab, onFilterSelected, composer, 0)
                        val contentPadding = 16f
                        // The list is padded by 16f on all four sides and spaces its items 10f
                        // apart.
                        val paddingValues = y.e0_2(contentPadding, contentPadding, contentPadding, contentPadding)
                        val itemSpacing = y.m_2.g(10f)
                        composer.b0(240578955)
                        // The list content is keyed on the uiState holder and the tab, not on
                        // fourth, so replacing only the holder in fourth keeps the old
                        // CapturedCallback. uiState is also cast to T.Z_2, so it must implement
                        // both holder types.
                        val listChanged = composer.g(uiState) or composer.g(tab)
                        var rememberedContent = composer.Q()
                        if (listChanged || rememberedContent === empty) {
                            val selectedState = fourth as T.Z_2
                            val achievementsState = uiState as T.Z_2
                            rememberedContent = CapturedCallback(tab, achievementsState, selectedState, 3)
                            composer.l0(rememberedContent)
                        }
                        val listContent = rememberedContent as (Any?) -> Unit
                        composer.r(false)
                        // The list and its column both start from the shared fillMax element. The
                        // column adds the padding and the list adds its 16f content padding
                        // inside.
                        S3.g_2.d(fillMax, null, paddingValues, false, itemSpacing, null, null, false, listContent, composer, 24966, 234)
                        composer.r(true)
                        composer.r(false)
                    }
                }
                return result
            }

            // Fills a menu with model entries. It shows a progress row while models are loading
            // and none are known yet, otherwise one item per (id, name) pair in second. first is
            // the ModelsState, third the selection callback and fourth a T.Z_2 handed to each
            // item's action.
            3 -> {
                val menuScope = p1 as y.w_2
                val composer = p2 as T.s_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && composer.G()) {
                    composer.V()
                } else {
                    val modelsState = first as ModelsState
                    // Both conditions must hold. If isLoading is true but models already has
                    // entries, the list from second is shown. If second is empty and nothing is
                    // loading, no items are emitted at all.
                    if (modelsState.isLoading && modelsState.models.isEmpty()) {
                        composer.b0(-213178535)
                        val fullWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                        val loadingPadding = 16f
                        val rowModifier = androidx.compose.foundation.layout.a_2.k(fullWidth, loadingPadding)
                        val centerVertically = f0.b_2.v
                        val rowPolicy = y.i0_2.b(y.m_2.a, centerVertically, composer, 48)
                        val rowKeyHash = composer.P
                        val rowLocals = composer.n()
                        val rowMaterialized = f0.a_2.d(composer, rowModifier)
                        val factory = E0.j.b
                        if (!(composer.a is T.e_2)) {
                            T.d_2.M()
                        }
                        composer.f0()
                        if (composer.O) {
                            composer.m(factory)
                        } else {
                            composer.o0()
                        }
                        T.d_2.a0(composer, rowPolicy, E0.j.f)
                        T.d_2.a0(composer, rowLocals, E0.j.e)
                        val setKeyHash = E0.j.g
                        if (composer.O || composer.Q() != rowKeyHash) {
                            X1.d_2.u(rowKeyHash, composer, rowKeyHash, setKeyHash)
                        }
                        T.d_2.a0(composer, rowMaterialized, E0.j.d)
                        // The indicator is sized by loadingPadding (16f), the same value that pads
                        // the row, and receives 2f as its third argument. A 10f spacer separates
                        // it from the text.
                        P.M3_2.c(androidx.compose.foundation.layout.d_2.m(modifier, loadingPadding), 0L, 2f, 0L, 0, composer, 390, 26)
                        y.e_2.b(composer, androidx.compose.foundation.layout.d_2.q(modifier, 10f))
                        P.E5_2.b(
                            "\u062e\u0648\u0627\u0646\u062f\u0646 \u0645\u062f\u0644\u200c\u0647\u0627\u2026",
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.l(P.m6_2.a) as P.l6_2).l, composer, 6, 0, 65534,
                        )
                        composer.r(true)
                        composer.r(false)
                    } else {
                        composer.b0(-212704266)
                        // Each element must be a Pair whose first and second are Strings. Any
                        // other element throws at the cast, partway through the menu.
                        for (entry in second as List<Pair<*, *>>) {
                            val id = entry.first as String
                            val name = entry.second as String
                            // Each label is built from LabelText with the entry's name and 3,
                            // under the same key -1743193946 for every entry.
                            val label = b0.c_2.c(-1743193946, LabelText(name, 3), composer)
                            composer.b0(-1958869679)
                            val onSelect = third as (Any?) -> Unit
                            // The click action is rebuilt when the callback or the id changes.
                            // fourth is cast and captured only when a new SelectModelAction is
                            // built, tagged 2.
                            val changed = composer.g(onSelect) or composer.g(id)
                            var remembered = composer.Q()
                            if (changed || remembered === empty) {
                                val expandedState = fourth as T.Z_2
                                remembered = SelectModelAction(onSelect, id, expandedState, 2)
                                composer.l0(remembered)
                            }
                            val onClick = remembered as () -> Unit
                            composer.r(false)
                            P.t_2.b(
                                label, onClick, null, null, b0.c_2.c(369767850, TrailingContent(modelsState, id), composer),
                                false, null, null, null, composer, 24582, 492,
                            )
                        }
                        composer.r(false)
                    }
                }
                return result
            }

            // Emits one clickable element for a calendar event, with fixed singleton leading and
            // label content. first is the CalendarEvent, second the CalendarViewModel, and third
            // and fourth T.Z_2 holders. There is no flags test: p3 is converted but the element is
            // always emitted.
            4 -> {
                val visibilityScope = p1 as r.q_2
                val composer = p2 as T.s_2
                (p3 as Number).toInt()
                composer.b0(569675165)
                val event = first as CalendarEvent
                val eventChanged = composer.g(event)
                val calendarViewModel = second as CalendarViewModel
                // The action is rebuilt when composer.g reports a different event or composer.i a
                // different view model. The two holders are cast and captured only when
                // QuadCaptureAction is created, tagged 2.
                val changed = eventChanged or composer.i(calendarViewModel)
                var remembered = composer.Q()
                if (changed || remembered === empty) {
                    val firstState = third as T.Z_2
                    val secondState = fourth as T.Z_2
                    remembered = QuadCaptureAction(event, calendarViewModel, firstState, secondState, 2)
                    composer.l0(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.r(false)
                // The element's shape comes from calling F.e_2.a(). The leading and label slots
                // come from CalendarSingletons, so they do not vary with the event.
                P.z0_2.a(
                    onClick, CalendarSingletons.leadingContent, null, false, CalendarSingletons.labelContent, null,
                    F.e_2.a(), null, null, null, null, composer, 24624, 0,
                )
                return result
            }

            // Builds the leaderboard card: a centred title above a row of up to three places with
            // heights 80, 110 and 60. first is the runner-up entry, second the third-place entry,
            // third the winner and fourth the click callback. The three entries may each be null.
            5 -> {
                val cardScope = p1 as y.w_2
                val composer = p2 as T.s_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && composer.G()) {
                    composer.V()
                } else {
                    val fullWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    val cardPadding = 16f
                    val columnModifier = androidx.compose.foundation.layout.a_2.k(fullWidth, cardPadding)
                    val centerHorizontally = f0.b_2.y
                    val columnPolicy = y.u_2.a(y.m_2.c, centerHorizontally, composer, 48)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.n()
                    val columnMaterialized = f0.a_2.d(composer, columnModifier)
                    val factory = E0.j.b
                    val hasApplier = composer.a is T.e_2
                    if (!hasApplier) {
                        T.d_2.M()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(factory)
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
                    val titleStyle = (composer.l(P.m6_2.a) as P.l6_2).h
                    val boldWeight = S0.E_2.s
                    // The title is drawn with the same colour constant passed to the winner's
                    // place below, in bold with typography entry h.
                    P.E5_2.b(
                        "\ud83c\udfc6 \u0642\u0647\u0631\u0645\u0627\u0646\u0627\u0646 \u0627\u06cc\u0646 \u0647\u0641\u062a\u0647",
                        null, m0.O_2.d(4292128567L), 0L, null, boldWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, titleStyle, composer, 196998, 0, 65498,
                    )
                    // The row's modifier is derived from cardPadding (16f) through A.b_2.f. Places
                    // are spaced 8f apart and aligned by f0.b_2.w.
                    val rowModifier = A.b_2.f(modifier, cardPadding, composer, modifier, 1.0f)
                    val rowPolicy = y.i0_2.b(y.m_2.g(8f), f0.b_2.w, composer, 54)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.n()
                    val rowMaterialized = f0.a_2.d(composer, rowModifier)
                    if (!hasApplier) {
                        T.d_2.M()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.o0()
                    }
                    T.d_2.a0(composer, rowPolicy, setMeasurePolicy)
                    T.d_2.a0(composer, rowLocals, setLocals)
                    if (composer.O || composer.Q() != rowKeyHash) {
                        X1.d_2.u(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    T.d_2.a0(composer, rowMaterialized, setModifier)
                    val rowScope = y.l0_2.a
                    val runnerUp = first as LeaderboardEntry?
                    val thirdPlace = second as LeaderboardEntry?
                    val bothPresent = runnerUp != null && thirdPlace != null
                    // Worked cases. Runner-up and third both present gives runner-up, winner,
                    // third. Only the runner-up gives winner, runner-up. Only the third gives
                    // winner, third. A null winner just drops the middle place and leaves the
                    // others in the same order rules.
                    composer.b0(1587153189)
                    val onEntryClick = fourth as (Any?) -> Unit
                    // With both neighbours present, silver goes left of gold; otherwise it follows gold.
                    if (bothPresent && runnerUp != null) {
                        // Every place receives rowScope.a(modifier, 1.0f, true) and the same
                        // callback from fourth. Only the entry, the height, the colour constant
                        // and the glyph change between the three calls.
                        Podium.place(
                            runnerUp, 80, m0.O_2.d(4290822336L), "\ud83e\udd48", onEntryClick,
                            rowScope.a(modifier, 1.0f, true), composer, 3504,
                        )
                    }
                    composer.r(false)
                    composer.b0(1587171099)
                    val winner = third as LeaderboardEntry?
                    if (winner != null) {
                        Podium.place(
                            winner, 110, m0.O_2.d(4292128567L), "\ud83e\udd47", onEntryClick,
                            rowScope.a(modifier, 1.0f, true), composer, 3504,
                        )
                    }
                    composer.r(false)
                    composer.b0(1587184422)
                    // This runs when second is null and first is not. The runner-up then follows
                    // the winner with the same arguments as the earlier call.
                    if (!bothPresent && runnerUp != null) {
                        Podium.place(
                            runnerUp, 80, m0.O_2.d(4290822336L), "\ud83e\udd48", onEntryClick,
                            rowScope.a(modifier, 1.0f, true), composer, 3504,
                        )
                    }
                    composer.r(false)
                    composer.b0(1587199711)
                    // The third place is always last and is independent of the runner-up checks,
                    // so a missing runner-up never moves it.
                    if (thirdPlace != null) {
                        Podium.place(
                            thirdPlace, 60, m0.O_2.d(4291657522L), "\ud83e\udd49", onEntryClick,
                            rowScope.a(modifier, 1.0f, true), composer, 3504,
                        )
                    }
                    A.b_2.r(composer, false, true, true)
                }
                return result
            }

            // Indices 6 to 10, 12 and 13 run in private methods that read the captured fields
            // directly rather than the locals copied above. Each method has the same scope,
            // composer, flags signature as invoke.
            6 -> return renderFileList(p1, p2, p3)

            7 -> return renderExposedDropdownBox(p1, p2, p3)

            8 -> return renderTopAppBarActions(p1, p2, p3)

            9 -> return renderDropdownItems(p1, p2, p3)

            10 -> return renderMembersHeader(p1, p2, p3)

            // Builds the activity section of a room screen. The header comes from
            // ActivityHeaderContent over first and second, and the body from TripleCaptureContent
            // over the RoomViewModel in third, first and fourth. All four captures are cast only
            // on the emitting path.
            11 -> {
                val itemScope = p1 as z.b_2
                val composer = p2 as T.s_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && composer.G()) {
                    composer.V()
                } else {
                    val activityState = first as T.Z_2
                    val expandedState = second as T.Z_2
                    // The header lambda is built with key -533578839 and tag 1. Its two holders
                    // are the same first and second that the body shares.
                    val header = b0.c_2.c(-533578839, ActivityHeaderContent(activityState, expandedState, 1), composer)
                    val logState = fourth as T.Z_2
                    val roomViewModel = third as RoomViewModel
                    RoomSections.section(
                        "\u0644\u0627\u06af \u0641\u0639\u0627\u0644\u06cc\u062a", null, header,
                        "\u0631\u0648\u06cc\u062f\u0627\u062f\u0647\u0627\u06cc \u0627\u062e\u06cc\u0631 \u0631\u0648\u0645",
                        b0.c_2.c(-814230469, TripleCaptureContent(roomViewModel, activityState, logState, 9), composer),
                        composer, 28038, 2,
                    )
                }
                return result
            }

            12 -> return renderInfoCard(p1, p2, p3)

            13 -> return renderRoomTitle(p1, p2, p3)

            else -> {
                // Handles any index not matched above: backup and restore buttons, a server action
                // button whose look depends on sign-in, and hint texts. first and second are d.i_2
                // launchers, third an AuthViewModel and fourth a T.Z_2.
                val sectionScope = p1 as y.w_2
                val composer = p2 as T.s_2
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && composer.G()) {
                    composer.V()
                } else {
                    composer.b0(1677803495)
                    val backupLauncher = first as d.i_2
                    val backupChanged = composer.i(backupLauncher)
                    var rememberedBackup = composer.Q()
                    if (backupChanged || rememberedBackup === empty) {
                        // Backup and restore both use LaunchAction and differ only by the tags 2
                        // and 3. Each is rebuilt when composer.i reports a different launcher for
                        // its own slot.
                        rememberedBackup = LaunchAction(backupLauncher, 2)
                        composer.l0(rememberedBackup)
                    }
                    val onBackup = rememberedBackup as () -> Unit
                    composer.r(false)
                    P.k2_2.m(
                        onBackup, androidx.compose.foundation.layout.d_2.e(modifier, 1.0f), false, null, null, null, null,
                        null, null, SettingsSingletons.backupLabel, composer, 805306416, 508,
                    )
                    val buttonSpacing = 8f
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, buttonSpacing))
                    composer.b0(1677823731)
                    val restoreLauncher = second as d.i_2
                    val restoreChanged = composer.i(restoreLauncher)
                    var rememberedRestore = composer.Q()
                    if (restoreChanged || rememberedRestore === empty) {
                        rememberedRestore = LaunchAction(restoreLauncher, 3)
                        composer.l0(rememberedRestore)
                    }
                    val onRestore = rememberedRestore as () -> Unit
                    composer.r(false)
                    val restoreModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    val contentPadding = P.L.a
                    P.k2_2.m(
                        onRestore, restoreModifier, false, null, P.L.f(m0.O_2.d(4282549748L), composer), null, null, null,
                        null, SettingsSingletons.restoreLabel, composer, 805306416, 492,
                    )
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, buttonSpacing))
                    // signedIn is read from the session store's authState on each emit. It decides
                    // the server button's colours, its label through ConditionalLabel, and whether
                    // the warning text below appears.
                    val signedIn = (third as AuthViewModel).repository.sessionStore.authState.value is SignedIn
                    composer.b0(1677878860)
                    var rememberedDialog = composer.Q()
                    // This callback has no change key. It is built once, while the slot holds the
                    // empty marker, and kept afterwards, so a different holder passed in fourth
                    // later is not picked up.
                    if (rememberedDialog === empty) {
                        val dialogState = fourth as T.Z_2
                        rememberedDialog = ShowDialogAction(dialogState, 25)
                        composer.l0(rememberedDialog)
                    }
                    val onServerAction = rememberedDialog as () -> Unit
                    composer.r(false)
                    val serverModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    val colors: P.K_2
                    // Signed in, the colours come from P.L.f with the scheme's w entry. Signed
                    // out, they come from P.L.d over the whole scheme. Each path has its own b0
                    // key.
                    if (signedIn) {
                        composer.b0(1677885031)
                        colors = P.L.f((composer.l(P.L0_2.a) as P.J0_2).w, composer)
                        composer.r(false)
                    } else {
                        composer.b0(1677888729)
                        colors = P.L.d(composer.l(P.L0_2.a) as P.J0_2)
                        composer.r(false)
                    }
                    P.k2_2.m(
                        onServerAction, serverModifier, false, null, colors, null, null, null, null,
                        b0.c_2.c(-575991208, ConditionalLabel(signedIn, 4), composer), composer, 805306422, 492,
                    )
                    composer.b0(1677900086)
                    // The warning uses the same w colour as the signed-in button and is shown only
                    // when signedIn is true. A 4f spacer precedes it.
                    if (signedIn) {
                        val warningPadding = 4f
                        y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, warningPadding))
                        val warningStyle = (composer.l(P.m6_2.a) as P.l6_2).o
                        val warningColor = (composer.l(P.L0_2.a) as P.J0_2).w
                        P.E5_2.b(
                            "\u26a0\ufe0f \u0686\u0648\u0646 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u0647\u0633\u062a\u06cc\u062f\u060c \u0628\u0627\u0632\u06cc\u0627\u0628\u06cc \u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u062f \u062f\u0627\u062f\u0647\u200c\u0647\u0627\u06cc \u0633\u0631\u0648\u0631 \u0631\u0627 \u0628\u0627 \u062f\u0627\u062f\u0647\u200c\u0647\u0627\u06cc \u0642\u062f\u06cc\u0645\u06cc \u062c\u0627\u06cc\u06af\u0632\u06cc\u0646 \u06a9\u0646\u062f.",
                            androidx.compose.foundation.layout.a_2.m(modifier, warningPadding, 0.0f, 2), warningColor, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, warningStyle, composer, 54, 0,
                            65528,
                        )
                    }
                    composer.r(false)
                    val hintPadding = 4f
                    // The hint text is always shown, after the optional warning, in colour s with
                    // typography entry o and 4f start padding.
                    y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, hintPadding))
                    val hintStyle = (composer.l(P.m6_2.a) as P.l6_2).o
                    val hintColor = (composer.l(P.L0_2.a) as P.J0_2).s
                    P.E5_2.b(
                        "\u0628\u0631\u0627\u06cc \u067e\u0634\u062a\u06cc\u0628\u0627\u0646 \u062f\u0631 \u06af\u0648\u06af\u0644\u200c\u062f\u0631\u0627\u06cc\u0648\u060c \u062f\u0631 \u067e\u0646\u062c\u0631\u0647 \u0630\u062e\u06cc\u0631\u0647\u060c \u06af\u0632\u06cc\u0646\u0647 Drive \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f.\n\u0628\u0631\u0627\u06cc \u0628\u0627\u0632\u06cc\u0627\u0628\u06cc\u060c \u0641\u0627\u06cc\u0644 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646 \u0642\u0628\u0644\u06cc \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f.",
                        androidx.compose.foundation.layout.a_2.m(modifier, hintPadding, 0.0f, 2), hintColor, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 54, 0, 65528,
                    )
                }
                return result
            }
        }
    }

    /**
     * Lays out image thumbnails from the File list held in secondCaptured, each with a small
     * delete button in one corner, followed by one add tile. firstCaptured is the picking
     * launcher, thirdCaptured the NotesViewModel and fourthCaptured a T.Z_2 used by each delete
     * action.
     */
    private fun renderFileList(p1: Any?, p2: Any?, p3: Any?): Any? {
        val flowRowScope = p1 as y.O_2
        val composer = p2 as T.s_2
        val flags = (p3 as Number).toInt()
        // This is the negation of the test used elsewhere. Content is emitted unless bits 0x11
        // equal 16 and composer.G() is true, in which case the final else calls composer.V().
        if ((flags and 0x11) != 16 || !composer.G()) {
            composer.b0(872350931)
            val images = secondCaptured as T.Z_2
            // The list is read once from images.value and every element must be a File. An empty
            // list emits no thumbnails, and the add tile still appears on its own.
            val iterator = (images.value as List<*>).iterator()
            val center = f0.b_2.p
            val empty = T.n_2.a
            val rectangle = m0.O_2.a
            val modifier = f0.n_2.b
            val applier = composer.a
            while (iterator.hasNext()) {
                val file = iterator.next() as File
                // Each thumbnail is 84f square, shaped by F.e_2.b(12f) and coloured with the
                // scheme's r entry. The add tile repeats the 84f and 12f values.
                val thumbnailModifier = androidx.compose.foundation.a_2.b(
                    S0.D_2.S(androidx.compose.foundation.layout.d_2.m(modifier, 84f), F.e_2.b(12f)),
                    (composer.l(P.L0_2.a) as P.J0_2).r,
                    rectangle,
                )
                val boxPolicy = y.r_2.e(f0.b_2.l, false)
                val boxKeyHash = composer.P
                val boxLocals = composer.n()
                val boxMaterialized = f0.a_2.d(composer, thumbnailModifier)
                val factory = E0.j.b
                val hasApplier = applier is T.e_2
                if (!hasApplier) {
                    T.d_2.M()
                }
                composer.f0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.o0()
                }
                val setMeasurePolicy = E0.j.f
                T.d_2.a0(composer, boxPolicy, setMeasurePolicy)
                val setLocals = E0.j.e
                T.d_2.a0(composer, boxLocals, setLocals)
                val setKeyHash = E0.j.g
                if (composer.O || composer.Q() != boxKeyHash) {
                    X1.d_2.u(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                val setModifier = E0.j.d
                T.d_2.a0(composer, boxMaterialized, setModifier)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val contentScale: C0.P_2 = C0.k_2.a
                val fillMax: FillElement = androidx.compose.foundation.layout.d_2.c
                // The image fills its box using content scale C0.k_2.a, with the File passed
                // directly to e3.a_2.e.
                e3.a_2.e(file, null, fillMax, contentScale, composer, 1573296, 952)
                // The delete button is placed by boxScope.a with f0.b_2.n, padded 4f and sized
                // 22f. It is shaped by F.e_2.a and coloured by m0.u_2.b with 0.55f.
                val deleteModifier = androidx.compose.foundation.a_2.b(
                    S0.D_2.S(
                        androidx.compose.foundation.layout.d_2.m(
                            androidx.compose.foundation.layout.a_2.k(boxScope.a(modifier, f0.b_2.n), 4f),
                            22f,
                        ),
                        F.e_2.a,
                    ),
                    m0.u_2.b(0.55f, m0.u_2.b),
                    rectangle,
                )
                composer.b0(1742311699)
                val notesViewModel = thirdCaptured as NotesViewModel
                // The delete action is rebuilt when the view model or the file changes. It
                // captures the file, the holder in fourthCaptured, the view model and the images
                // holder, with tag 7.
                val changed = composer.i(notesViewModel) or composer.i(file)
                var remembered = composer.Q()
                if (changed || remembered === empty) {
                    val action = QuadCaptureAction(file, fourthCaptured as T.Z_2, notesViewModel, images, 7)
                    composer.l0(action)
                    remembered = action
                }
                val onDelete = remembered as () -> Unit
                composer.r(false)
                val deleteClickable = androidx.compose.foundation.a_2.f(deleteModifier, false, null, onDelete, 7)
                val deletePolicy = y.r_2.e(center, false)
                val deleteKeyHash = composer.P
                val deleteLocals = composer.n()
                val deleteMaterialized = f0.a_2.d(composer, deleteClickable)
                if (!hasApplier) {
                    T.d_2.M()
                }
                composer.f0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.o0()
                }
                T.d_2.a0(composer, deletePolicy, setMeasurePolicy)
                T.d_2.a0(composer, deleteLocals, setLocals)
                if (composer.O || composer.Q() != deleteKeyHash) {
                    X1.d_2.u(deleteKeyHash, composer, deleteKeyHash, setKeyHash)
                }
                T.d_2.a0(composer, deleteMaterialized, setModifier)
                val deleteIcon = a.a_2.y()
                val iconTint = m0.u_2.c
                // The delete icon is 14f and tinted with m0.u_2.c. The text passed beside the icon
                // is its description.
                P.V1_2.a(
                    deleteIcon, "\u062d\u0630\u0641 \u062a\u0635\u0648\u06cc\u0631",
                    androidx.compose.foundation.layout.d_2.m(modifier, 14f), iconTint, composer, 3504, 0,
                )
                // Closes the delete box, then the thumbnail box. The loop therefore leaves no node
                // open between iterations.
                composer.r(true)
                composer.r(true)
            }
            // Ends the group opened with key 872350931 before the loop, so the add tile lies
            // outside it.
            composer.r(false)
            val addSize = androidx.compose.foundation.layout.d_2.m(modifier, 84f)
            val cornerRadius = 12f
            val clipped = S0.D_2.S(addSize, F.e_2.b(cornerRadius))
            val colorSchemeLocal = P.L0_2.a
            // The add tile gets a 1f border in the scheme's B colour with the same 12f shape, and
            // a background from m0.u_2.b with 0.4f over the p colour.
            val addModifier = androidx.compose.foundation.a_2.b(
                S0.K_2.L(clipped, 1f, (composer.l(colorSchemeLocal) as P.J0_2).B, F.e_2.b(cornerRadius)),
                m0.u_2.b(0.4f, (composer.l(colorSchemeLocal) as P.J0_2).p),
                rectangle,
            )
            composer.b0(872406073)
            val pickLauncher = firstCaptured as d.i_2
            val launcherChanged = composer.i(pickLauncher)
            var rememberedAdd = composer.Q()
            // Rebuilt only when composer.i reports a different launcher. LaunchAction uses tag 1
            // here, and 2 and 3 in the settings branch.
            if (launcherChanged || rememberedAdd === empty) {
                rememberedAdd = LaunchAction(pickLauncher, 1)
                composer.l0(rememberedAdd)
            }
            val onAdd = rememberedAdd as () -> Unit
            composer.r(false)
            val addClickable = androidx.compose.foundation.a_2.f(addModifier, false, null, onAdd, 7)
            val boxPolicy = y.r_2.e(center, false)
            val boxKeyHash = composer.P
            val boxLocals = composer.n()
            val boxMaterialized = f0.a_2.d(composer, addClickable)
            val factory = E0.j.b
            val hasApplier = applier is T.e_2
            if (!hasApplier) {
                T.d_2.M()
            }
            composer.f0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.o0()
            }
            val setMeasurePolicy = E0.j.f
            T.d_2.a0(composer, boxPolicy, setMeasurePolicy)
            val setLocals = E0.j.e
            T.d_2.a0(composer, boxLocals, setLocals)
            val setKeyHash = E0.j.g
            if (composer.O || composer.Q() != boxKeyHash) {
                X1.d_2.u(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            val setModifier = E0.j.d
            T.d_2.a0(composer, boxMaterialized, setModifier)
            val centerHorizontally = f0.b_2.y
            // A centred column inside the centred add box stacks the icon, a 2f spacer and the
            // text.
            val columnPolicy = y.u_2.a(y.m_2.c, centerHorizontally, composer, 48)
            val columnKeyHash = composer.P
            val columnLocals = composer.n()
            val columnMaterialized = f0.a_2.d(composer, modifier)
            if (!hasApplier) {
                T.d_2.M()
            }
            composer.f0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.o0()
            }
            T.d_2.a0(composer, columnPolicy, setMeasurePolicy)
            T.d_2.a0(composer, columnLocals, setLocals)
            if (composer.O || composer.Q() != columnKeyHash) {
                X1.d_2.u(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            T.d_2.a0(composer, columnMaterialized, setModifier)
            // The icon is tinted with the scheme's a entry. The text below uses typography entry
            // o.
            P.V1_2.a(
                a.a_2.B(), "\u0627\u0641\u0632\u0648\u062f\u0646 \u062a\u0635\u0648\u06cc\u0631", null,
                (composer.l(colorSchemeLocal) as P.J0_2).a, composer, 48, 4,
            )
            y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, 2f))
            P.E5_2.b(
                "\u0627\u0641\u0632\u0648\u062f\u0646", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, (composer.l(P.m6_2.a) as P.l6_2).o, composer, 6, 0, 65534,
            )
            // Closes the inner column, then the add box.
            composer.r(true)
            composer.r(true)
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Renders a text field inside a dropdown box along with its menu. firstCaptured is the field
     * text, secondCaptured the Boolean expanded holder, thirdCaptured the selection callback and
     * fourthCaptured the list of options.
     */
    private fun renderExposedDropdownBox(p1: Any?, p2: Any?, p3: Any?): Any? {
        val boxScope = p1 as P.u1_2
        val composer = p2 as T.s_2
        val flags = (p3 as Number).toInt()
        // Bit 8 picks the comparison: with flags 0, composer.g(boxScope) decides, and with flags
        // 8, composer.i(boxScope) decides. A reported change ORs in 4, otherwise 2. Flags that
        // already carry a bit in 6 are kept. Example: flags 16 with no change gives 18, masked to
        // 18, so composer.G() is consulted.
        val dirty = if ((flags and 6) == 0) {
            flags or (if (if ((flags and 8) == 0) composer.g(boxScope) else composer.i(boxScope)) 4 else 2)
        } else {
            flags
        }
        if ((dirty and 0x13) == 18 && composer.G()) {
            composer.V()
        } else {
            // The field's modifier starts from boxScope.b applied to the base modifier and is then
            // made full width.
            val fieldModifier = androidx.compose.foundation.layout.d_2.e(boxScope.b(f0.n_2.b), 1.0f)
            composer.b0(2095573814)
            var rememberedChange = composer.Q()
            val empty = T.n_2.a
            if (rememberedChange === empty) {
                // The value-change callback is a NoOpCallback tagged 11, built once when the slot
                // is empty and reused afterwards.
                rememberedChange = NoOpCallback(11)
                composer.l0(rememberedChange)
            }
            val onValueChange = rememberedChange as (String) -> Unit
            composer.r(false)
            val expanded = secondCaptured as T.Z_2
            // The trailing icon is built from StateContent over the expanded holder with tag 21,
            // so it reads the same holder as the menu.
            val trailingIcon = b0.c_2.c(-969376747, StateContent(expanded, 21), composer)
            P.w3_2.b(
                firstCaptured as String, onValueChange, fieldModifier, false, true, null, null, null, null, trailingIcon,
                null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 805330992, 12582912, 0,
                8257000,
            )
            // Read once per emit from the holder. The value must be a Boolean or the cast throws.
            val isExpanded = expanded.value as Boolean
            composer.b0(2095586063)
            var rememberedDismiss = composer.Q()
            if (rememberedDismiss === empty) {
                // The dismiss action toggles the same holder through ToggleStateAction tagged 26.
                // It is built once, without a change key.
                rememberedDismiss = ToggleStateAction(expanded, 26)
                composer.l0(rememberedDismiss)
            }
            val onDismiss = rememberedDismiss as () -> Unit
            composer.r(false)
            // The flags passed on shift dirty's bits three places into the 0x70 field. dirty 20
            // becomes 160, masked to 32, so 38 is passed. dirty 18 becomes 144, masked to 16, so
            // 22 is passed.
            boxScope.a(
                isExpanded, onDismiss, null, null, false, null, 0L, 0.0f, 0.0f, null,
                b0.c_2.c(
                    2083353262,
                    TripleCaptureContent(thirdCaptured as (Any?) -> Unit, fourthCaptured as List<*>, expanded, 5),
                    composer,
                ),
                composer, 48, 6 or ((dirty shl 3) and 0x70), 1020,
            )
        }
        return Unit
    }

    /**
     * Adds up to two actions to a top bar, and only while the notification list in secondCaptured
     * is non-empty. A clear-all icon appears with five or more items, and a mark-all-read button
     * appears when the count in fourthCaptured is above zero.
     */
    private fun renderTopAppBarActions(p1: Any?, p2: Any?, p3: Any?): Any? {
        val rowScope = p1 as y.k0_2
        val composer = p2 as T.s_2
        val flags = (p3 as Number).toInt()
        if ((flags and 0x11) == 16 && composer.G()) {
            composer.V()
        } else {
            val notifications = secondCaptured as T.U0_2
            if (!(notifications.value as List<*>).isEmpty()) {
                composer.b0(-2071984219)
                val size = (notifications.value as List<*>).size
                val empty = T.n_2.a
                // The threshold is inclusive: four items show no clear-all icon, five do. The
                // icon's action is ToggleStateAction over thirdCaptured with tag 28, built once
                // without a change key.
                if (size >= 5) {
                    composer.b0(-2071982087)
                    var remembered = composer.Q()
                    if (remembered === empty) {
                        remembered = ToggleStateAction(thirdCaptured as T.Z_2, 28)
                        composer.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.r(false)
                    P.k2_2.k(onClick, null, false, null, null, TopBarSingletons.clearAllIcon, composer, 196614, 30)
                }
                composer.r(false)
                // This check sits inside the non-empty branch, so a positive count with an empty
                // list shows nothing. The holder's value must be a Number.
                if (((fourthCaptured as T.Z_2).value as Number).toInt() > 0) {
                    composer.b0(-2071966888)
                    val notificationsViewModel = firstCaptured as NotificationsViewModel
                    val changed = composer.i(notificationsViewModel)
                    var remembered = composer.Q()
                    if (changed || remembered === empty) {
                        // NotificationsAction is tagged 4 and is rebuilt when composer.i reports a
                        // different view model.
                        remembered = NotificationsAction(4, notificationsViewModel)
                        composer.l0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.r(false)
                    P.k2_2.o(
                        onClick, null, false, null, null, null, null, null, null, TopBarSingletons.markAllReadLabel,
                        composer, 805306368, 510,
                    )
                }
            }
        }
        return Unit
    }

    /**
     * Emits one dropdown item per integer option in firstCaptured. thirdCaptured formats each
     * label through IntLabelContent, secondCaptured receives the selection, and fourthCaptured is
     * a T.Z_2 handed to each item's action.
     */
    private fun renderDropdownItems(p1: Any?, p2: Any?, p3: Any?): Any? {
        val menuScope = p1 as y.w_2
        val composer = p2 as T.s_2
        val flags = (p3 as Number).toInt()
        if ((flags and 0x11) == 16 && composer.G()) {
            composer.V()
        } else {
            val iterator = (firstCaptured as List<*>).iterator()
            while (iterator.hasNext()) {
                // Each element must be a Number and is narrowed with toInt(). For example, 3.7
                // becomes 3, and two values that narrow to the same int give two identical items.
                val option = (iterator.next() as Number).toInt()
                val text = b0.c_2.c(1973846956, IntLabelContent(option, 1, thirdCaptured as (Any?) -> Unit), composer)
                composer.b0(-1845469239)
                val onSelected = secondCaptured as (Any?) -> Unit
                // The option is compared with composer.e rather than composer.g. The action is
                // rebuilt when either the callback or the option differs.
                val changed = composer.g(onSelected) or composer.e(option)
                var remembered = composer.Q()
                if (changed || remembered === T.n_2.a) {
                    remembered = SelectIntAction(option, fourthCaptured as T.Z_2, onSelected)
                    composer.l0(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.r(false)
                P.t_2.b(text, onClick, null, null, null, false, null, null, null, composer, 6, 508)
            }
        }
        return Unit
    }

    /**
     * Builds the members section of a room. It computes a fill ratio and a full flag from the
     * member list in firstCaptured and the RoomInfo in secondCaptured, and passes both to the
     * header and list content. thirdCaptured is the RoomViewModel and fourthCaptured a T.Z_2.
     */
    private fun renderMembersHeader(p1: Any?, p2: Any?, p3: Any?): Any? {
        val itemScope = p1 as z.b_2
        val composer = p2 as T.s_2
        val flags = (p3 as Number).toInt()
        if ((flags and 0x11) == 16 && composer.G()) {
            composer.V()
        } else {
            val members = firstCaptured as List<*>
            val count = members.size.toFloat()
            val room = secondCaptured as RoomInfo
            val capacity = room.maxMembers
            // The divisor is maxMembers, or 1 when maxMembers is below 1, and the result is
            // limited to 0..1. Worked example: 3 members of 5 gives 0.6. With maxMembers 0, 3
            // members give 3.0, limited to 1.0.
            val progress = S0.D_2.Z(count / (if (capacity < 1) 1 else capacity), 0.0f, 1.0f)
            // Full means the size has reached maxMembers. With maxMembers 0, even an empty list
            // counts as full.
            val isFull = members.size >= room.maxMembers
            // The list must be an ArrayList at runtime. Any other List implementation throws here
            // even though the size was already read.
            val memberList = members as ArrayList<*>
            val header = b0.c_2.c(-1586615606, MembersCountContent(memberList, room, isFull), composer)
            val sheetState = fourthCaptured as T.Z_2
            val roomViewModel = thirdCaptured as RoomViewModel
            // The section gets a fixed title, a null subtitle, the header and the body. The body
            // reuses the same progress and isFull values as the header, so the two cannot
            // disagree.
            RoomSections.section(
                "\u0627\u0639\u0636\u0627", null, header, null,
                b0.c_2.c(-1867267236, MembersListContent(memberList, roomViewModel, progress, isFull, room, sheetState), composer),
                composer, 24966, 10,
            )
        }
        return Unit
    }

    /**
     * Builds a padded card column. An optional header row holds the title and subtitle from
     * firstCaptured and fourthCaptured, with the trailing content from secondCaptured. After it,
     * thirdCaptured is always invoked as the card body.
     */
    private fun renderInfoCard(p1: Any?, p2: Any?, p3: Any?): Any? {
        val cardScope = p1 as y.w_2
        val composer = p2 as T.s_2
        val flags = (p3 as Number).toInt()
        if ((flags and 0x11) == 16 && composer.G()) {
            composer.V()
        } else {
            val modifier = f0.n_2.b
            val columnModifier = androidx.compose.foundation.layout.a_2.k(modifier, 16f)
            val top = y.m_2.c
            val start = f0.b_2.x
            val columnPolicy = y.u_2.a(top, start, composer, 0)
            val columnKeyHash = composer.P
            val columnLocals = composer.n()
            val columnMaterialized = f0.a_2.d(composer, columnModifier)
            val factory = E0.j.b
            val hasApplier = composer.a is T.e_2
            if (!hasApplier) {
                T.d_2.M()
            }
            composer.f0()
            if (composer.O) {
                composer.m(factory)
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
            val columnScope = y.w_2.a
            composer.b0(1356032136)
            // The header row appears only when the title or the trailing content is non-null. The
            // subtitle is shown only inside that row, so a subtitle with both of those null is not
            // displayed.
            val title = firstCaptured as String?
            val trailing = secondCaptured as Function2<Any?, Any?, Any?>?
            if (title != null || trailing != null) {
                val rowModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                // The row is full width, aligned by f0.b_2.v and arranged by y.m_2.g, with 54
                // passed through.
                val rowPolicy = y.i0_2.b(y.m_2.g, f0.b_2.v, composer, 54)
                val rowKeyHash = composer.P
                val rowLocals = composer.n()
                val rowMaterialized = f0.a_2.d(composer, rowModifier)
                if (!hasApplier) {
                    T.d_2.M()
                }
                composer.f0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.o0()
                }
                T.d_2.a0(composer, rowPolicy, setMeasurePolicy)
                T.d_2.a0(composer, rowLocals, setLocals)
                if (composer.O || composer.Q() != rowKeyHash) {
                    X1.d_2.u(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                T.d_2.a0(composer, rowMaterialized, setModifier)
                if (!(1.0f > 0.0)) {
                    val message = X1.d_2.g("invalid weight ", 1.0f, "; must be greater than zero")
                    throw IllegalArgumentException(message.toString())
                }
                // The text column gets weight 1.0 with fill true, so the trailing content sits
                // after it at its own size.
                val element = LayoutWeightElement(S0.D_2.X(1.0f, Float.MAX_VALUE), true)
                val textColumnPolicy = y.u_2.a(top, start, composer, 0)
                val textColumnKeyHash = composer.P
                val textColumnLocals = composer.n()
                val textColumnMaterialized = f0.a_2.d(composer, element)
                if (!hasApplier) {
                    T.d_2.M()
                }
                composer.f0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.o0()
                }
                T.d_2.a0(composer, textColumnPolicy, setMeasurePolicy)
                T.d_2.a0(composer, textColumnLocals, setLocals)
                if (composer.O || composer.Q() != textColumnKeyHash) {
                    X1.d_2.u(textColumnKeyHash, composer, textColumnKeyHash, setKeyHash)
                }
                T.d_2.a0(composer, textColumnMaterialized, setModifier)
                composer.b0(-1143989025)
                if (title != null) {
                    val titleStyle = (composer.l(P.m6_2.a) as P.l6_2).h
                    // The title is bold with typography entry h. The subtitle below uses entry o
                    // in colour s.
                    P.E5_2.b(
                        title, null, 0L, 0L, null, S0.E_2.s, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                        composer, 196608, 0, 65502,
                    )
                }
                composer.r(false)
                composer.b0(-1143978982)
                val subtitle = fourthCaptured as String?
                if (subtitle != null) {
                    val subtitleStyle = (composer.l(P.m6_2.a) as P.l6_2).o
                    P.E5_2.b(
                        subtitle, null, (composer.l(P.L0_2.a) as P.J0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, subtitleStyle, composer, 0, 0, 65530,
                    )
                }
                composer.r(false)
                // Closes the text column. The next group then holds only the trailing content.
                composer.r(true)
                composer.b0(-1924133440)
                if (trailing != null) {
                    // The trailing lambda receives the composer and 0, with no scope argument.
                    trailing.invoke(composer, 0)
                }
                composer.r(false)
                // Closes the header row. The composer.r(false) that follows ends the group keyed
                // 1356032136, whether or not the row was built.
                composer.r(true)
            }
            // thirdCaptured must be a Function3. It is invoked with the column scope, the composer
            // and 6, so the body always follows the optional header inside the same column.
            composer.r(false)
            (thirdCaptured as Function3<Any?, Any?, Any?, Any?>).invoke(columnScope, composer, 6)
            composer.r(true)
        }
        return Unit
    }

    /**
     * Renders the room-name text field. Its value is the String held in secondCaptured, and its
     * change callback acts on the RoomViewModel in firstCaptured together with the holders in
     * thirdCaptured and fourthCaptured.
     */
    private fun renderRoomTitle(p1: Any?, p2: Any?, p3: Any?): Any? {
        val itemScope = p1 as z.b_2
        val composer = p2 as T.s_2
        val flags = (p3 as Number).toInt()
        if ((flags and 0x11) == 16 && composer.G()) {
            composer.V()
        } else {
            val presets = RoomPresets.presets
            val nameState = secondCaptured as T.U0_2
            // Read on each emit. The holder's value must be a String or the cast throws.
            val value = nameState.value as String
            composer.b0(1390259141)
            val roomViewModel = firstCaptured as RoomViewModel
            val changed = composer.i(roomViewModel)
            var remembered = composer.Q()
            // Rebuilt only when composer.i reports a different view model. The two holders are
            // cast and captured only when CapturedCallback is created, tagged 8.
            if (changed || remembered === T.n_2.a) {
                remembered = CapturedCallback(roomViewModel, thirdCaptured as T.Z_2, fourthCaptured as T.Z_2, 8)
                composer.l0(remembered)
            }
            val onValueChange = remembered as (String) -> Unit
            composer.r(false)
            // The field is full width and shaped by F.e_2.b(14f), with singleton label and
            // placeholder. Its trailing content, tagged 10, reuses nameState cast to T.Z_2, so
            // that object must implement both holder types.
            P.w3_2.b(
                value, onValueChange, androidx.compose.foundation.layout.d_2.e(f0.n_2.b, 1.0f), false, false, null, null,
                RoomFieldSingletons.label, RoomFieldSingletons.placeholder,
                b0.c_2.c(1953531488, TrailingContent(roomViewModel, 10, nameState as T.Z_2), composer), null, null, null,
                false, null, null, null, true, 0, 0, null, F.e_2.b(14f), null, composer, 918552960, 12582912, 0, 6159480,
            )
        }
        return Unit
    }
}
