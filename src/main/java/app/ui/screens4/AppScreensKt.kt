/*
 * Groups several unrelated top-level helpers. There are Compose screens and dialog parts for an
 * app update flow, an FAQ list, a premium page and a label card. There are vector icons that are
 * built lazily and cached in top-level fields. There are also small utilities for text appending,
 * charsets, file sizes, bitmaps, annotations, package lookups and a shared text-layout state. The
 * update pieces all read one UpdateState: DownloadDialog gates on its release and status,
 * DownloadStatus draws a body chosen by status and uses formatFileSize for byte counts, and
 * InstallSteps lays out the action buttons. Every composable runs in the same order: build a dirty
 * bitmask from the caller's changed flags, then either bypass the body or draw it while keeping
 * objects in composer slots, then give composer.w()'s scope an object that holds the original
 * arguments.
 */
package app.ui.screens4

import A5.H_2
import A5.K_2
import B.E_2
import B.O_2
import B.P_2
import G.p0_2
import K.M
import K.N
import N0.J_2
import P.E5_2
import P.J0_2
import P.L0_2
import P.M3_2
import P.V3_2
import P.i5_2
import P.k2_2
import P.l6_2
import P.m6_2
import P.n4_2
import P.o4
import Q6.w_2
import S0.D_2
import S0.x_2
import T.T0_2
import T.U0_2
import T.U_2
import T.Z_2
import android.graphics.Bitmap
import app.study.model.ReleaseInfo
import app.ui.compose.DismissButtonLabel
import app.ui.compose.LabelContent
import app.ui.compose.PremiumRecomposer
import app.ui.compose.ProgressProvider
import app.ui.compose.ScreenTopBar
import app.ui.compose.SingleArgRecomposer
import app.ui.compose.TextRecomposer
import app.ui.compose.UpdateButtonLabels
import app.ui.UpdateDialogContent
import app.ui.compose.UpdateDialogRecomposer
import app.ui.compose.UpdateDismissHandler
import app.ui.screens.CallbackRecomposer
import app.ui.screens.FaqCardContent
import app.ui.screens.FaqEntry
import app.ui.screens.FaqListContent
import app.ui.screens.FaqSection
import app.ui.screens.PremiumContent
import app.update.UpdateState
import app.update.UpdateStatus
import app.update.UpdateStep
import c1.p_2
import java.io.IOException
import java.nio.charset.Charset
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import m0.W_2
import m0.u_2
import s0.F_2
import s0.s_2
import s0.y_2
import y.i0_2

var firstIconCache: s0.e_2? = null

var secondIconCache: s0.e_2? = null

/**
 * calendarMonthIcon and the other fields read by the icon getters below start as null. Each is
 * filled by its matching getter on the first read, and every later read returns that same
 * instance.
 */
var calendarMonthIcon: s0.e_2? = null

var deleteIcon: s0.e_2? = null

var emailIcon: s0.e_2? = null

var groupIcon: s0.e_2? = null

var afterGroupIconCache: s0.e_2? = null

var noteIcon: s0.e_2? = null

var afterNoteIconCache: s0.e_2? = null

var searchIcon: s0.e_2? = null

var timerIcon: s0.e_2? = null

/**
 * Returns noteIcon when it is already set. Otherwise the path commands below run on this first
 * read only, the result of builder.b() is stored in noteIcon, and that stored object is returned,
 * so every later caller shares it.
 */
val getNoteIcon: s0.e_2
    get() {
        noteIcon?.let { return it }
        val builder = s0.d_2("Filled.Note", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
        val defaultFillType = F_2.a
        val fill = W_2(u_2.b)
        val path = T0_2(4, false)
        path.o(22f, 10f)
        path.n(-6f, -6f)
        path.m(4f, 4f)
        path.j(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
        path.t(12.01f)
        path.j(0f, 1.1f, 0.9f, 1.99f, 2f, 1.99f)
        path.n(16f, -0.01f)
        path.j(1.1f, 0f, 2f, -0.89f, 2f, -1.99f)
        path.t(-8f)
        path.h()
        path.o(15f, 5.5f)
        path.n(5.5f, 5.5f)
        path.m(15f, 11f)
        path.m(15f, 5.5f)
        path.h()
        // Passes path.a, the list filled by the commands above, together with fill. This is the
        // only point where this path reaches the builder before builder.b() is called.
        s0.d_2.a(builder, path.a, 0, fill)
        return builder.b().also { noteIcon = it }
    }

/**
 * Same build-once pattern, backed by searchIcon. The single T0_2 path holds two o(...) … h() runs
 * before it is handed to the builder.
 */
val getSearchIcon: s0.e_2
    get() {
        searchIcon?.let { return it }
        val builder = s0.d_2("Filled.Search", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
        val defaultFillType = F_2.a
        val fill = W_2(u_2.b)
        val path = T0_2(4, false)
        path.o(15.5f, 14f)
        path.l(-0.79f)
        path.n(-0.28f, -0.27f)
        path.i(15.41f, 12.59f, 16f, 11.11f, 16f, 9.5f)
        path.i(16f, 5.91f, 13.09f, 3f, 9.5f, 3f)
        path.p(3f, 5.91f, 3f, 9.5f)
        path.p(5.91f, 16f, 9.5f, 16f)
        path.j(1.61f, 0f, 3.09f, -0.59f, 4.23f, -1.57f)
        path.n(0.27f, 0.28f)
        path.t(0.79f)
        path.n(5f, 4.99f)
        path.m(20.49f, 19f)
        path.n(-4.99f, -5f)
        path.h()
        path.o(9.5f, 14f)
        path.i(7.01f, 14f, 5f, 11.99f, 5f, 9.5f)
        path.p(7.01f, 5f, 9.5f, 5f)
        path.p(14f, 7.01f, 14f, 9.5f)
        path.p(11.99f, 14f, 9.5f, 14f)
        path.h()
        s0.d_2.a(builder, path.a, 0, fill)
        return builder.b().also { searchIcon = it }
    }

/**
 * Builds once into timerIcon. Unlike the other getters, two separate shapes are added to the same
 * builder, each with its own W_2 fill made from one shared fillColor.
 */
val getTimerIcon: s0.e_2
    get() {
        timerIcon?.let { return it }
        val builder = s0.d_2("Filled.Timer", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
        val defaultFillType = F_2.a
        val fillColor = u_2.b
        val fill = W_2(fillColor)
        // The first shape is assembled as a raw node list of five entries instead of through a
        // T0_2. It is added with fill before the second path exists, so it comes first in the
        // builder.
        val nodes = ArrayList<Any>(32)
        nodes.add(s0.m_2(9.0f, 1.0f))
        nodes.add(s_2(6.0f))
        nodes.add(y_2(2.0f))
        nodes.add(s_2(-6.0f))
        nodes.add(s0.i_2.c)
        s0.d_2.a(builder, nodes, 0, fill)
        // A second W_2 is made from the same colour for the T0_2 path below instead of reusing
        // fill.
        val fill2 = W_2(fillColor)
        val path = T0_2(4, false)
        path.o(19.03f, 7.39f)
        path.n(1.42f, -1.42f)
        path.j(-0.43f, -0.51f, -0.9f, -0.99f, -1.41f, -1.41f)
        path.n(-1.42f, 1.42f)
        path.i(16.07f, 4.74f, 14.12f, 4f, 12f, 4f)
        path.j(-4.97f, 0f, -9f, 4.03f, -9f, 9f)
        path.j(0f, 4.97f, 4.02f, 9f, 9f, 9f)
        path.q(9f, -4.03f, 9f, -9f)
        path.i(21f, 10.88f, 20.26f, 8.93f, 19.03f, 7.39f)
        path.h()
        path.o(13f, 14f)
        path.l(-2f)
        path.s(8f)
        path.l(2f)
        path.s(14f)
        path.h()
        s0.d_2.a(builder, path.a, 0, fill2)
        return builder.b().also { timerIcon = it }
    }

/**
 * For a K_2 provider the answer comes straight from provider.b(fqName). Any other provider has its
 * fragments collected into a fresh list through getPackageFragments, and the result is whether
 * that list is empty. The non-K_2 path therefore fills a whole list only to test its size.
 */
fun isPackageEmpty(provider: H_2, fqName: Z5.c_2): Boolean =
    (if (provider is K_2) provider.b(fqName) else getPackageFragments(provider, fqName).isEmpty())

/**
 * Returns false when manager.d is null or its c() yields null, so a missing layout counts as out
 * of bounds. Otherwise the position from manager.k(isStart) is tested against the rectangle from
 * m2.u_2.g0: x must lie in [a, c] and y in [b, d], with both edges inclusive. Example: with a=0,
 * c=200, b=0, d=50, the point (200, 50) counts as inside, but (200.5, 50) does not.
 */
fun isOffsetInBounds(manager: N, isStart: Boolean): Boolean {
    val layoutState = manager.d
    val coordinates = layoutState?.c() ?: return false
    val bounds = m2.u_2.g0(coordinates)
    val position = manager.k(isStart)
    val offsetX = l0.c_2.d(position)
    if (bounds.a <= offsetX && offsetX <= bounds.c) {
        val offsetY = l0.c_2.e(position)
        if (bounds.b <= offsetY && offsetY <= bounds.d) {
            return true
        }
    }
    return false
}

fun isDebugEnabled(): Boolean {
    return DebugState.enabled
}

/**
 * Creates the B6.m_2 first because the same instance is passed twice into S0.d_2.u. Only after
 * that call returns is its result stored in the instance's own n field, and the instance is
 * returned.
 */
fun buildWithBlock(block: Function2<Any?, Any?, Any?>): B6.m_2 {
    val iterator = B6.m_2()
    iterator.n = S0.d_2.u(iterator, iterator, block)
    return iterator
}

/**
 * Only Q6.b_2 builders are handled: ifZero and format are forwarded to builder.l. Any other w_2
 * implementation throws IllegalStateException with the message impossible instead of being
 * silently ignored.
 */
fun appendIfZero(builder: w_2, ifZero: String, format: (Any?) -> Unit) {
    if (builder is Q6.b_2) {
        builder.l(ifZero, format)
        return
    }
    throw IllegalStateException("impossible")
}

/**
 * Starts from an empty list, so each caller gets a new mutable list of its own.
 * collectPackageFragments decides how it is filled for each provider type.
 */
fun getPackageFragments(provider: H_2, fqName: Z5.c_2): ArrayList<Any?> {
    val fragments = ArrayList<Any?>()
    collectPackageFragments(provider, fqName, fragments)
    return fragments
}

/**
 * Reads two flag bits from defaultsMask: the bit with value 4 turns on removePrefix, and the bit
 * with value 8 discards addPrefix even when the caller passed one. Returns null when name.m is
 * true, when C6.s_2.X rejects the prefix, when the identifier is exactly as long as the prefix, or
 * when the character after the prefix lies in 'a'..'z'. With a non-null prefixToAdd the result is
 * that text joined to C6.l_2.t0(prefix, identifier) with no case change. With removePrefix off,
 * the original name comes back. Otherwise the stripped text is case-adjusted and must pass
 * Z5.f_2.f.
 */
fun getDecapitalizedClassName(name: Z5.f_2, prefix: String, addPrefix: String?, defaultsMask: Int): Z5.f_2? {
    val removePrefix = (defaultsMask and 4) != 0
    var prefixToAdd = addPrefix
    if ((defaultsMask and 8) != 0) {
        prefixToAdd = null
    }
    if (!name.m) {
        val identifier = name.c()
        if (C6.s_2.X(identifier, prefix, false) && identifier.length != prefix.length) {
            val charAt = identifier[prefix.length]
            // '{' is the character right after 'z', so this passes for anything that is not a
            // lower-case ASCII letter. With a prefix of length 3, an identifier whose fourth
            // character is 'N' continues, while 't' in that position drops straight to the final
            // return null.
            if ('a' > charAt || charAt >= '{') {
                if (prefixToAdd != null) {
                    return Z5.f_2.e(prefixToAdd + C6.l_2.t0(prefix, identifier))
                }
                // Reached only when prefixToAdd is null. Without the 4 bit in defaultsMask, the
                // very name object passed in is handed back untouched.
                if (!removePrefix) {
                    return name
                }
                var stripped = C6.l_2.t0(prefix, identifier)
                // Case adjustment happens only when the stripped text is non-empty and D_2.u0
                // holds for its first character. Otherwise stripped goes on to the Z5.f_2.f check
                // exactly as C6.l_2.t0 produced it.
                if (stripped.isNotEmpty() && D_2.u0(stripped, 0)) {
                    // Two paths. When D_2.u0 also holds at index 1, the run scan below applies.
                    // When the text has a single character, or index 1 fails D_2.u0, only the
                    // first character may be lowered, by the ASCII rule in the else branch.
                    if (stripped.length != 1 && D_2.u0(stripped, 1)) {
                        // Lower-case the leading run of upper-case letters, keeping the last one before a lower-case letter
                        val iterator = q5.g_2(0, stripped.length - 1, 1).iterator()
                        // Indices 0 and 1 both satisfy D_2.u0, so any failing index found is at
                        // least 2. That makes end at least 1, and substring(0, end) is never
                        // empty. Example: for ABCdef the scan stops at index 3, end is 2, and the
                        // text becomes D_2.D0 applied to AB, followed by Cdef unchanged.
                        var firstNotUpper: Int? = null
                        while (iterator.n) {
                            val index = iterator.next() as Int
                            if (!D_2.u0(stripped, index)) {
                                firstNotUpper = index
                                break
                            }
                        }
                        if (firstNotUpper != null) {
                            val end = firstNotUpper - 1
                            stripped = D_2.D0(stripped.substring(0, end)) + stripped.substring(end)
                        } else {
                            // No failing index was found within the scanned range, so the whole
                            // stripped text goes through D_2.D0.
                            stripped = D_2.D0(stripped)
                        }
                    } else if (stripped.isNotEmpty()) {
                        val first = stripped[0]
                        // '[' is the character right after 'Z', so only ASCII A to Z is lowered
                        // here. For example, Name becomes name, while a first letter outside that
                        // range is left alone.
                        if ('A' <= first && first < '[') {
                            stripped = first.lowercaseChar() + stripped.substring(1)
                        }
                    }
                }
                // The adjusted text must pass Z5.f_2.f to become a name. If it fails, the function
                // falls through to null rather than returning the unadjusted name.
                if (Z5.f_2.f(stripped)) {
                    return Z5.f_2.e(stripped)
                }
            }
        }
    }
    return null
}

/**
 * Only content types whose d part equals text after lower-casing get the charset attached through
 * contentType.g; TEXT and Text match as well. Every other type is returned as the same object.
 * Locale.ROOT keeps this comparison independent of the device locale's case-mapping rules.
 */
fun withCharsetIfText(contentType: G4.f_2, charset: Charset): G4.f_2 {
    return if (contentType.d.lowercase(Locale.ROOT) == "text") contentType.g(r5.H_2.B(charset)) else contentType
}

/**
 * Builds a seven-slot dirty mask with one three-bit slot per parameter. When the caller's bits for
 * a slot are zero, the slot gets 4 if the composer.g or composer.i check on that argument returns
 * true and 2 if not; otherwise the caller's bits are kept. state is slot 0 (2/4), onDismiss slot 1
 * (16/32), and so on up to onOpenDownloadPage in slot 6 (524288/1048576). Nothing is drawn without
 * a release or while the status is Idle. Otherwise a dialog is shown whose dismissal depends on
 * the mandatory and verifying flags.
 */
fun DownloadDialog(
    state: UpdateState,
    onDismiss: () -> Unit,
    onDownload: () -> Unit,
    onInstall: () -> Unit,
    onOpenSettings: () -> Unit,
    onRetry: () -> Unit,
    onOpenDownloadPage: () -> Unit,
    composer: T.s_2,
    changed: Int
) {
    composer.d0(478290555)
    var dirty = if ((changed and 6) == 0) (if (composer.g(state)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.i(onDismiss)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.i(onDownload)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.i(onInstall)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.i(onOpenSettings)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.i(onRetry)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.i(onOpenDownloadPage)) 1048576 else 524288)
    }
    // 0x92493 keeps bit 0 plus the low bit of each slot, and 599186 equals 0x92492. The test
    // therefore holds only when bit 0 is clear and every slot carries 2, with none carrying 4.
    // Example: if state alone reports 4, bit 1 is missing, the masked value is 599184, and the
    // body runs whatever composer.G() returns.
    if ((dirty and 0x92493) == 599186 && composer.G()) {
        composer.V()
    } else {
        val release: ReleaseInfo? = state.release
        // A missing release ends the call early. The scope still receives an
        // UpdateDialogRecomposer tagged 2, carrying the caller's original changed value rather
        // than dirty.
        if (release == null) {
            val scope = composer.w()
            if (scope != null) {
                scope.d = UpdateDialogRecomposer(state, onDismiss, onDownload, onInstall, onOpenSettings, onRetry, onOpenDownloadPage, changed, 2)
            }
            return
        }
        val status = state.status
        // Idle status also ends early, tagged 3, so both early exits differ from the normal exit's
        // tag 4 at the bottom.
        if (status == UpdateStatus.Idle) {
            val scope = composer.w()
            if (scope != null) {
                scope.d = UpdateDialogRecomposer(state, onDismiss, onDownload, onInstall, onOpenSettings, onRetry, onOpenDownloadPage, changed, 3)
            }
            return
        }
        // The dialog can't be dismissed while a mandatory update runs or the file is being verified
        val busy = state.isMandatory || status == UpdateStatus.Verifying
        composer.b0(-56915758)
        // (dirty and 0x70) == 32 means onDismiss's slot carries 4. Together with composer.h(busy),
        // this decides whether the cached handler is replaced: a flagged onDismiss or a flip of
        // busy yields a new UpdateDismissHandler, and otherwise the stored one is reused.
        val invalid = ((dirty and 0x70) == 32) or composer.h(busy)
        var dismissHandler = composer.Q()
        if (invalid || dismissHandler === T.n_2.a) {
            dismissHandler = UpdateDismissHandler(0, onDismiss, busy)
            composer.l0(dismissHandler)
        }
        @Suppress("UNCHECKED_CAST")
        val onDismissRequest = dismissHandler as () -> Unit
        composer.r(false)
        // Both flags handed to p_2 are !busy, so they are false together while busy and true
        // together otherwise.
        val dismissible = !busy
        // UpdateDialogContent receives busy, onDismiss, the non-null release, state and every
        // remaining callback, and its trailing 1 is passed along. The content is wrapped through
        // b0.c_2.c with its own fixed key, and 384 is handed to D_2.E as a fixed value.
        D_2.E(
            onDismissRequest,
            p_2(1, dismissible, dismissible, false),
            b0.c_2.c(
                -1184507260,
                UpdateDialogContent(busy, onDismiss, release, state, onDownload, onInstall, onOpenSettings, onRetry, onOpenDownloadPage, 1),
                composer
            ),
            composer,
            384
        )
    }
    // Normal exit, tagged 4. The bypass path through composer.V() also arrives here, so every way
    // out of this function stores exactly one recomposer.
    val scope = composer.w()
    if (scope != null) {
        scope.d = UpdateDialogRecomposer(state, onDismiss, onDownload, onInstall, onOpenSettings, onRetry, onOpenDownloadPage, changed, 4)
    }
}

fun FaqItem(entry: FaqEntry, composer: T.s_2, changed: Int) {
    composer.d0(214113874)
    // Single-parameter bypass check. entry fills slot 0 with 2 or 4, and masking with 3 gives 2
    // only when bit 0 is clear and the slot carries 2. A value of 4 masks to 0, and a set bit 0
    // makes it 3.
    if ((((if ((changed and 6) == 0) (if (composer.g(entry)) 4 else 2) or changed else changed) and 3) == 2) && composer.G()) {
        composer.V()
    } else {
        composer.b0(1031819249)
        var remembered = composer.Q()
        // Created only when the slot still holds the T.n_2.a marker. No key is compared, so the
        // stored expanded state is reused even when a different entry arrives.
        if (remembered === T.n_2.a) {
            remembered = T.d_2.S(false, U_2.q)
            composer.l0(remembered)
        }
        // The stored object is cast to Z_2 and used as U0_2. Its value is cast to Boolean at each
        // read, so anything else stored there would throw.
        val expanded: U0_2 = remembered as Z_2
        composer.r(false)
        val chevronRotation = s.g_2.b(if (expanded.value as Boolean) 180.0f else 0.0f, null, "faqChevron", composer, 3072, 22)
        val modifier = androidx.compose.foundation.layout.d_2.e(f0.n_2.b, 1.0f)
        val shape = (composer.l(o4.a) as n4_2).c
        // Each colour branch opens a group with its own key before reading the scheme and closes
        // it right after. This keeps one b0 followed by one r(false) on either path.
        val containerColor: Long
        if (expanded.value as Boolean) {
            composer.b0(1921970245)
            containerColor = (composer.l(L0_2.a) as J0_2).G
            composer.r(false)
        } else {
            composer.b0(1922053542)
            containerColor = (composer.l(L0_2.a) as J0_2).I
            composer.r(false)
        }
        k2_2.c(
            modifier,
            shape,
            k2_2.p(containerColor, composer, 0),
            k2_2.q(62, 0),
            null,
            b0.c_2.c(1046034720, FaqCardContent(expanded, entry, chevronRotation, 3), composer),
            composer,
            196614,
            16
        )
    }
    val scope = composer.w()
    if (scope != null) {
        // SingleArgRecomposer gets tag 3 with entry. DownloadStatus uses the same class with tag 0
        // and state.
        scope.d = SingleArgRecomposer(changed, 3, entry)
    }
}

/**
 * Shows a screen through V3_2.a, with a top bar from ScreenTopBar(13, onBack) and a body from
 * FaqListContent over a fixed list of eight FaqSection values. The list is built only while the
 * slot holds the T.n_2.a marker, so its twenty FaqEntry objects are allocated once and later
 * passes reuse the same list. onBack takes no part in that cached value.
 */
fun FaqScreen(onBack: () -> Unit, composer: T.s_2, changed: Int) {
    composer.d0(-846634105)
    if ((((if ((changed and 6) == 0) (if (composer.i(onBack)) 4 else 2) or changed else changed) and 3) == 2) && composer.G()) {
        composer.V()
    } else {
        composer.b0(-1287370427)
        var remembered = composer.Q()
        if (remembered === T.n_2.a) {
            // The array has a fixed size of eight and is filled by index. Slots 0 to 4 are
            // assigned inline and slots 5 to 7 from locals built further down, so the final order
            // follows the indexes, not the build order. Each FaqEntry takes three string
            // arguments.
            val sections = arrayOfNulls<FaqSection>(8)
            sections[0] = FaqSection(
                "\u0634\u0631\u0648\u0639 \u0648 \u0645\u0641\u0627\u0647\u06cc\u0645 \u067e\u0627\u06cc\u0647",
                Y4.p_2.v0(
                    arrayOf(
                        FaqEntry(
                            "Smart Planner \u0686\u06cc\u0633\u062a\u061f",
                            "\u06cc\u06a9 \u0627\u0628\u0632\u0627\u0631 \u0645\u062f\u06cc\u0631\u06cc\u062a \u0632\u0645\u0627\u0646 \u0648 \u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0631\u06cc\u0632\u06cc \u062a\u062d\u0635\u06cc\u0644\u06cc \u06a9\u0647 \u0628\u0627 \u062b\u0628\u062a \u062f\u0642\u06cc\u0642 \u0633\u0627\u0639\u062a \u0645\u0637\u0627\u0644\u0639\u0647 \u0648 \u0631\u0648\u062a\u06cc\u0646\u200c\u0647\u0627\u060c \u0622\u0645\u0627\u0631 \u0648 \u0646\u0645\u0648\u062f\u0627\u0631\u0647\u0627\u06cc \u0642\u0627\u0628\u0644 \u0627\u062a\u06a9\u0627\u06cc\u06cc \u0627\u0632 \u067e\u06cc\u0634\u0631\u0641\u062a \u0634\u0645\u0627 \u0645\u06cc\u200c\u0633\u0627\u0632\u062f\u061b \u0628\u0647\u200c\u0639\u0644\u0627\u0648\u0647 \u0641\u0644\u0634\u200c\u06a9\u0627\u0631\u062a \u0628\u0627 \u062a\u06a9\u0631\u0627\u0631 \u0641\u0627\u0635\u0644\u0647\u200c\u062f\u0627\u0631\u060c \u062f\u0633\u062a\u0627\u0648\u0631\u062f \u0648 \u0631\u0642\u0627\u0628\u062a \u06af\u0631\u0648\u0647\u06cc.",
                            "\ud83d\ude80"
                        ),
                        FaqEntry(
                            "\u062a\u0641\u0627\u0648\u062a \u00ab\u062f\u0631\u0633\u00bb \u0648 \u00ab\u0631\u0648\u062a\u06cc\u0646\u00bb \u0686\u06cc\u0633\u062a\u061f",
                            "\u00ab\u062f\u0631\u0633\u00bb \u0641\u0639\u0627\u0644\u06cc\u062a \u062a\u062d\u0635\u06cc\u0644\u06cc \u0634\u0645\u0627\u0633\u062a \u06a9\u0647 \u0628\u0627 \u062a\u0627\u06cc\u0645\u0631 \u062b\u0628\u062a \u0645\u06cc\u200c\u0634\u0648\u062f (\u0645\u062b\u0644 \u0631\u06cc\u0627\u0636\u06cc). \u00ab\u0631\u0648\u062a\u06cc\u0646\u00bb \u0641\u0639\u0627\u0644\u06cc\u062a \u062b\u0627\u0628\u062a \u0632\u0646\u062f\u06af\u06cc \u0627\u0633\u062a (\u0645\u062b\u0644 \u062e\u0648\u0627\u0628 \u06cc\u0627 \u0648\u0631\u0632\u0634) \u06a9\u0647 \u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0631\u06cc\u0632\u06cc \u0645\u06cc\u200c\u0634\u0648\u062f \u0648 \u0632\u0645\u0627\u0646 \u0648\u0627\u0642\u0639\u06cc\u200c\u0627\u0634 \u062c\u062f\u0627\u06af\u0627\u0646\u0647 \u062b\u0628\u062a \u0645\u06cc\u200c\u06af\u0631\u062f\u062f.",
                            "\ud83d\udcda"
                        ),
                        FaqEntry(
                            "\u0631\u0648\u062a\u06cc\u0646 \u062b\u0627\u0628\u062a \u0648 \u0645\u062a\u063a\u06cc\u0631 \u0686\u0647 \u0641\u0631\u0642\u06cc \u062f\u0627\u0631\u0646\u062f\u061f",
                            "\u0631\u0648\u062a\u06cc\u0646 \u062b\u0627\u0628\u062a \u0628\u0627 \u06cc\u06a9 \u0628\u0627\u0631 \u062a\u0639\u0631\u06cc\u0641\u060c \u0628\u0647\u200c\u0635\u0648\u0631\u062a \u062e\u0648\u062f\u06a9\u0627\u0631 \u0628\u0631\u0627\u06cc \u06f3\u06f6\u06f5 \u0631\u0648\u0632 \u0622\u06cc\u0646\u062f\u0647 \u062f\u0631 \u062a\u0642\u0648\u06cc\u0645 \u062f\u0631\u062c \u0645\u06cc\u200c\u0634\u0648\u062f (\u0645\u062b\u0644 \u00ab\u062e\u0648\u0627\u0628 \u06f2\u06f2 \u062a\u0627 \u06f6\u00bb). \u0631\u0648\u062a\u06cc\u0646 \u0645\u062a\u063a\u06cc\u0631 \u0641\u0642\u0637 \u062f\u0631 \u0631\u0648\u0632\u0647\u0627\u06cc\u06cc \u06a9\u0647 \u062e\u0648\u062f\u062a\u0627\u0646 \u0627\u0636\u0627\u0641\u0647 \u06a9\u0646\u06cc\u062f \u0638\u0627\u0647\u0631 \u0645\u06cc\u200c\u0634\u0648\u062f.",
                            "\ud83d\udd04"
                        ),
                        FaqEntry(
                            "\u0627\u0633\u062a\u0631\u06cc\u06a9 \u0686\u06cc\u0633\u062a\u061f",
                            "\u062a\u0639\u062f\u0627\u062f \u0631\u0648\u0632\u0647\u0627\u06cc \u0645\u062a\u0648\u0627\u0644\u06cc\u200c\u0627\u06cc \u06a9\u0647 \u062d\u062f\u0627\u0642\u0644 \u06cc\u06a9 \u062c\u0644\u0633\u0647 \u0645\u0637\u0627\u0644\u0639\u0647 \u06cc\u0627 \u0645\u0631\u0648\u0631 \u0641\u0644\u0634\u200c\u06a9\u0627\u0631\u062a \u062b\u0628\u062a \u06a9\u0631\u062f\u0647\u200c\u0627\u06cc\u062f. \u062d\u062a\u06cc \u06cc\u06a9 \u062c\u0644\u0633\u0647\u0654 \u06a9\u0648\u062a\u0627\u0647 \u0627\u0633\u062a\u0631\u06cc\u06a9 \u0631\u0627 \u0646\u06af\u0647 \u0645\u06cc\u200c\u062f\u0627\u0631\u062f.",
                            "\ud83d\udd25"
                        )
                    )
                )
            )
            sections[1] = FaqSection(
                "\u062a\u0627\u06cc\u0645\u0631 \u0648 \u062b\u0628\u062a \u0645\u0637\u0627\u0644\u0639\u0647",
                Y4.p_2.v0(
                    arrayOf(
                        FaqEntry(
                            "\u062a\u0627\u06cc\u0645\u0631 \u0645\u0637\u0627\u0644\u0639\u0647 \u0686\u0637\u0648\u0631 \u06a9\u0627\u0631 \u0645\u06cc\u200c\u06a9\u0646\u062f\u061f",
                            "\u0627\u0632 \u062f\u0627\u0634\u0628\u0648\u0631\u062f \u0631\u0648\u06cc \u0647\u0631 \u062f\u0631\u0633 \u0628\u0632\u0646\u06cc\u062f \u0648 \u062a\u0627\u06cc\u0645\u0631 \u0631\u0627 \u0634\u0631\u0648\u0639 \u06a9\u0646\u06cc\u062f. \u0632\u0645\u0627\u0646 \u0628\u0647 \u062b\u0627\u0646\u06cc\u0647 \u062b\u0628\u062a \u0645\u06cc\u200c\u0634\u0648\u062f \u0648 \u0627\u06af\u0631 \u0627\u0632 \u0627\u067e \u062e\u0627\u0631\u062c \u0634\u0648\u06cc\u062f\u060c \u062a\u0627\u06cc\u0645\u0631 \u062f\u0631 \u0642\u0627\u0644\u0628 \u0627\u0639\u0644\u0627\u0646 \u06af\u0648\u0634\u06cc \u0628\u0647 \u06a9\u0627\u0631 \u0627\u062f\u0627\u0645\u0647 \u0645\u06cc\u200c\u062f\u0647\u062f.",
                            "\u23f1\ufe0f"
                        ),
                        FaqEntry(
                            "\u062b\u0628\u062a \u062f\u0633\u062a\u06cc \u0645\u0637\u0627\u0644\u0639\u0647 \u062f\u0627\u0631\u06cc\u0645\u061f",
                            "\u0628\u0644\u0647\u061b \u062f\u0631 \u0635\u0641\u062d\u0647 \u062a\u0627\u06cc\u0645\u0631 \u0647\u0631 \u062f\u0631\u0633\u060c \u0628\u062e\u0634 \u00ab\u062b\u0628\u062a \u062f\u0633\u062a\u06cc\u00bb \u0647\u0633\u062a \u06a9\u0647 \u0632\u0645\u0627\u0646 \u0645\u0637\u0627\u0644\u0639\u0647\u0654 \u062e\u0627\u0631\u062c \u0627\u0632 \u0627\u067e (\u0645\u062b\u0644\u0627\u064b \u06a9\u0644\u0627\u0633 \u06cc\u0627 \u06a9\u062a\u0627\u0628 \u062f\u0631\u0633\u06cc) \u0631\u0627 \u0648\u0627\u0631\u062f \u0645\u06cc\u200c\u06a9\u0646\u06cc\u062f.",
                            "\u270d\ufe0f"
                        ),
                        FaqEntry(
                            "\u0686\u0631\u0627 \u0645\u062c\u0645\u0648\u0639 \u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0631\u06cc\u0632\u06cc \u0631\u0648\u0632 \u0628\u06cc\u0634 \u0627\u0632 \u06f2\u06f4 \u0633\u0627\u0639\u062a \u0646\u0645\u06cc\u200c\u0634\u0648\u062f\u061f",
                            "\u0686\u0648\u0646 \u0634\u0628\u0627\u0646\u0647\u200c\u0631\u0648\u0632 \u0648\u0627\u0642\u0639\u0627\u064b \u06f1\u06f4\u06f4\u06f0 \u062f\u0642\u06cc\u0642\u0647 \u0627\u0633\u062a! \u0627\u067e \u0627\u062c\u0627\u0632\u0647 \u0646\u0645\u06cc\u200c\u062f\u0647\u062f \u062c\u0645\u0639 \u062f\u0631\u0648\u0633 \u0648 \u0631\u0648\u062a\u06cc\u0646\u200c\u0647\u0627\u06cc \u06cc\u06a9 \u0631\u0648\u0632 \u0627\u0632 \u0622\u0646 \u0628\u06cc\u0634\u062a\u0631 \u0634\u0648\u062f \u062a\u0627 \u0628\u0631\u0646\u0627\u0645\u0647\u200c\u062a\u0627\u0646 \u0648\u0627\u0642\u0639\u200c\u06af\u0631\u0627\u06cc\u0627\u0646\u0647 \u0628\u0645\u0627\u0646\u062f.",
                            "\u23f0"
                        )
                    )
                )
            )
            sections[2] = FaqSection(
                "\u0641\u0644\u0634\u200c\u06a9\u0627\u0631\u062a",
                Y4.p_2.v0(
                    arrayOf(
                        FaqEntry(
                            "\u0633\u06cc\u0633\u062a\u0645 \u0645\u0631\u0648\u0631 \u0641\u0644\u0634\u200c\u06a9\u0627\u0631\u062a \u0686\u0637\u0648\u0631 \u06a9\u0627\u0631 \u0645\u06cc\u200c\u06a9\u0646\u062f\u061f",
                            "\u0628\u0631 \u0627\u0633\u0627\u0633 \u062a\u06a9\u0631\u0627\u0631 \u0641\u0627\u0635\u0644\u0647\u200c\u062f\u0627\u0631 (\u0645\u0634\u0627\u0628\u0647 \u0644\u0627\u06cc\u062a\u0646\u0631): \u0628\u0639\u062f \u0627\u0632 \u062f\u06cc\u062f\u0646 \u062c\u0648\u0627\u0628\u060c \u00ab\u0645\u06cc\u200c\u062f\u0627\u0646\u0633\u062a\u0645\u00bb \u06cc\u0627 \u00ab\u0646\u0645\u06cc\u200c\u062f\u0627\u0646\u0633\u062a\u0645\u00bb \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u06cc\u200c\u06a9\u0646\u06cc\u062f \u0648 \u0633\u0637\u062d \u0633\u062e\u062a\u06cc \u0631\u0627 \u0645\u0634\u062e\u0635 \u0645\u06cc\u200c\u06a9\u0646\u06cc\u062f. \u0627\u067e \u0632\u0645\u0627\u0646 \u0645\u0631\u0648\u0631 \u0628\u0639\u062f\u06cc \u0631\u0627 \u0637\u0648\u0631\u06cc \u062a\u0646\u0638\u06cc\u0645 \u0645\u06cc\u200c\u06a9\u0646\u062f \u06a9\u0647 \u0645\u0637\u0644\u0628 \u0642\u0628\u0644 \u0627\u0632 \u0641\u0631\u0627\u0645\u0648\u0634\u06cc \u0645\u0631\u0648\u0631 \u0634\u0648\u062f.",
                            "\ud83c\udccf"
                        ),
                        FaqEntry(
                            "\u0632\u0645\u0627\u0646 \u0645\u0631\u0648\u0631 \u0641\u0644\u0634\u200c\u06a9\u0627\u0631\u062a\u200c\u0647\u0627 \u0647\u0645 \u062f\u0631 \u0622\u0645\u0627\u0631 \u062d\u0633\u0627\u0628 \u0645\u06cc\u200c\u0634\u0648\u062f\u061f",
                            "\u0628\u0644\u0647! \u0647\u0631 \u062c\u0644\u0633\u0647\u0654 \u0645\u0631\u0648\u0631 \u0628\u0647\u200c\u0639\u0646\u0648\u0627\u0646 \u0633\u0627\u0639\u062a \u062f\u0631\u0633\u06cc \u062b\u0628\u062a \u0645\u06cc\u200c\u0634\u0648\u062f \u0648 \u062f\u0631 \u0645\u062c\u0645\u0648\u0639 \u0645\u0637\u0627\u0644\u0639\u0647\u060c \u0627\u0633\u062a\u0631\u06cc\u06a9 \u0648 \u0644\u06cc\u062f\u0631\u0628\u0648\u0631\u062f \u0647\u0645 \u0645\u0634\u0627\u0631\u06a9\u062a \u062f\u0627\u0631\u062f.",
                            "\u23f3"
                        )
                    )
                )
            )
            // Sections with a single entry pass it to S0.K_2.e0. Multi-entry sections wrap an
            // arrayOf in Y4.p_2.v0 instead.
            sections[3] = FaqSection(
                "\u0622\u0645\u0627\u0631 \u0648 \u06af\u0632\u0627\u0631\u0634",
                S0.K_2.e0(
                    FaqEntry(
                        "\u0686\u0647 \u0622\u0645\u0627\u0631\u0647\u0627\u06cc\u06cc \u062f\u0631 \u0627\u062e\u062a\u06cc\u0627\u0631\u0645 \u0627\u0633\u062a\u061f",
                        "\u062f\u0631 \u0635\u0641\u062d\u0647 \u00ab\u0622\u0645\u0627\u0631\u00bb: \u0646\u0645\u0627\u06cc \u06a9\u0644\u06cc \u0628\u0627 \u062f\u0631\u0635\u062f \u0647\u062f\u0641 \u0631\u0648\u0632\u0627\u0646\u0647 \u0648 \u0647\u0641\u062a\u06af\u06cc\u060c \u0646\u0642\u0634\u0647\u0654 \u0641\u0639\u0627\u0644\u06cc\u062a \u06f6 \u0645\u0627\u0647 \u0627\u062e\u06cc\u0631\u060c \u062a\u0648\u0632\u06cc\u0639 \u0633\u0627\u0639\u062a\u06cc\u060c \u0645\u0642\u0627\u06cc\u0633\u0647\u0654 \u0631\u0648\u0632\u0647\u0627\u06cc \u0647\u0641\u062a\u0647\u060c \u0631\u0648\u0646\u062f \u06f3\u06f0 \u0631\u0648\u0632\u0647\u060c \u062a\u0641\u06a9\u06cc\u06a9 \u062f\u0631\u0648\u0633 \u0648 \u0631\u0648\u062a\u06cc\u0646\u200c\u0647\u0627 \u0648 \u062e\u0631\u0648\u062c\u06cc PDF \u0632\u06cc\u0628\u0627.",
                        "\ud83d\udcca"
                    )
                )
            )
            sections[4] = FaqSection(
                "VIP \u0648 \u067e\u0631\u062f\u0627\u062e\u062a",
                Y4.p_2.v0(
                    arrayOf(
                        FaqEntry(
                            "\u062f\u0648\u0631\u0647\u0654 \u0622\u0632\u0645\u0627\u06cc\u0634\u06cc \u0631\u0627\u06cc\u06af\u0627\u0646 \u0686\u0637\u0648\u0631 \u0627\u0633\u062a\u061f",
                            "\u0627\u0632 \u0644\u062d\u0638\u0647\u0654 \u062b\u0628\u062a\u200c\u0646\u0627\u0645\u060c \u06f3\u06f0 \u0631\u0648\u0632 \u06a9\u0627\u0645\u0644 \u0647\u0645\u0647\u0654 \u0627\u0645\u06a9\u0627\u0646\u0627\u062a VIP \u0631\u0627\u06cc\u06af\u0627\u0646 \u0641\u0639\u0627\u0644 \u0627\u0633\u062a. \u0628\u0639\u062f \u0627\u0632 \u0622\u0646 \u0628\u0631\u0627\u06cc \u0627\u062f\u0627\u0645\u0647\u0654 \u0627\u0645\u06a9\u0627\u0646\u0627\u062a \u0648\u06cc\u0698\u0647 \u0628\u0627\u06cc\u062f \u0627\u0634\u062a\u0631\u0627\u06a9 \u062a\u0647\u06cc\u0647 \u06a9\u0646\u06cc\u062f.",
                            "\ud83c\udf81"
                        ),
                        FaqEntry(
                            "\u0627\u0645\u06a9\u0627\u0646\u0627\u062a VIP \u0646\u0633\u0628\u062a \u0628\u0647 \u0646\u0633\u062e\u0647\u0654 \u0631\u0627\u06cc\u06af\u0627\u0646 \u0686\u06cc\u0633\u062a\u061f",
                            "\u0646\u0633\u062e\u0647\u0654 \u0631\u0627\u06cc\u06af\u0627\u0646: \u062f\u0627\u0634\u0628\u0648\u0631\u062f\u060c \u062a\u0642\u0648\u06cc\u0645\u060c \u062a\u0627\u06cc\u0645\u0631\u060c \u0622\u0645\u0627\u0631 \u067e\u0627\u06cc\u0647. \u0628\u0627 VIP: \u0646\u06a9\u0627\u062a \u0648 \u0641\u0644\u0634\u200c\u06a9\u0627\u0631\u062a \u0646\u0627\u0645\u062d\u062f\u0648\u062f\u060c \u0631\u0642\u0627\u0628\u062a \u0622\u0646\u0644\u0627\u06cc\u0646 \u0648 \u0644\u06cc\u062f\u0631\u0628\u0648\u0631\u062f\u060c \u0631\u0648\u0645\u200c\u0647\u0627\u06cc \u0631\u0642\u0627\u0628\u062a\u06cc \u0648 \u06af\u0632\u0627\u0631\u0634\u200c\u0647\u0627\u06cc \u067e\u06cc\u0634\u0631\u0641\u062a\u0647.",
                            "\ud83d\udc8e"
                        )
                    )
                )
            )
            // Built as a local and stored in sections[5] below. With five entries, this is the
            // largest section.
            val roomsSection = FaqSection(
                "\u0631\u0648\u0645\u200c\u0647\u0627\u06cc \u0631\u0642\u0627\u0628\u062a\u06cc",
                Y4.p_2.v0(
                    arrayOf(
                        FaqEntry(
                            "\u0631\u0648\u0645 \u0631\u0642\u0627\u0628\u062a\u06cc \u0686\u06cc\u0633\u062a\u061f",
                            "\u06af\u0631\u0648\u0647\u200c\u0647\u0627\u06cc \u06a9\u0648\u0686\u06a9 \u0645\u0637\u0627\u0644\u0639\u0647\u200c\u0627\u06cc \u06a9\u0647 \u0644\u06cc\u062f\u0631\u0628\u0648\u0631\u062f \u0645\u062e\u0635\u0648\u0635 \u062e\u0648\u062f\u0634\u0627\u0646 \u0631\u0627 \u062f\u0627\u0631\u0646\u062f. \u0633\u0627\u0639\u062a \u0645\u0637\u0627\u0644\u0639\u0647\u0654 \u0627\u0639\u0636\u0627 (\u0628\u0639\u062f \u0627\u0632 \u062a\u0627\u0631\u06cc\u062e \u0639\u0636\u0648\u06cc\u062a) \u0628\u0627 \u0647\u0645 \u0645\u0642\u0627\u06cc\u0633\u0647 \u0645\u06cc\u200c\u0634\u0648\u062f. \u0633\u0627\u062e\u062a \u0631\u0648\u0645 \u0648 \u0639\u0636\u0648\u06cc\u062a \u0645\u062e\u0635\u0648\u0635 \u06a9\u0627\u0631\u0628\u0631\u0627\u0646 VIP \u0627\u0633\u062a.",
                            "\ud83c\udfdf\ufe0f"
                        ),
                        FaqEntry(
                            "\u0686\u0637\u0648\u0631 \u0631\u0648\u0645 \u0628\u0633\u0627\u0632\u0645 \u0648 \u0647\u0632\u06cc\u0646\u0647 \u062f\u0627\u0631\u062f\u061f",
                            "\u0627\u0628\u062a\u062f\u0627 \u0628\u0627\u06cc\u062f VIP \u0641\u0639\u0627\u0644 \u062f\u0627\u0634\u062a\u0647 \u0628\u0627\u0634\u06cc\u062f\u061b \u0633\u067e\u0633 \u0627\u0632 \u0628\u062e\u0634 \u00ab\u0631\u0648\u0645\u200c\u0647\u0627\u06cc \u0631\u0642\u0627\u0628\u062a\u06cc\u00bb: \u062f\u06a9\u0645\u0647\u0654 \u0633\u0627\u062e\u062a \u2192 \u0627\u0646\u062a\u062e\u0627\u0628 \u0631\u0646\u06af \u0648 \u0645\u062f\u062a (\u0645\u0627\u0647\u0627\u0646\u0647/\u0641\u0635\u0644\u06cc/\u0633\u0627\u0644\u0627\u0646\u0647) \u2192 \u062e\u0631\u06cc\u062f \u062c\u062f\u0627\u06af\u0627\u0646\u0647 \u062f\u0631 \u0628\u0627\u0632\u0627\u0631 \u2192 \u0631\u0648\u0645 \u0633\u0627\u062e\u062a\u0647 \u0645\u06cc\u200c\u0634\u0648\u062f \u0648 \u0634\u0645\u0627 \u0645\u062f\u06cc\u0631\u0634 \u0647\u0633\u062a\u06cc\u062f.",
                            "\ud83d\udc51"
                        ),
                        FaqEntry(
                            "\u0647\u0645\u200c\u0632\u0645\u0627\u0646 \u0639\u0636\u0648 \u0686\u0646\u062f \u0631\u0648\u0645 \u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u0645 \u0628\u0627\u0634\u0645\u061f",
                            "\u062e\u06cc\u0631\u061b \u0641\u0642\u0637 \u06cc\u06a9 \u0631\u0648\u0645. \u0627\u06af\u0631 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0639\u0636\u0648\u06cc\u062a\u0650 \u062f\u0631 \u0627\u0646\u062a\u0638\u0627\u0631 \u062a\u0623\u06cc\u06cc\u062f \u062f\u0627\u0634\u062a\u0647 \u0628\u0627\u0634\u06cc\u062f\u060c \u0627\u0628\u062a\u062f\u0627 \u0628\u0627\u06cc\u062f \u0622\u0646 \u0631\u0627 \u067e\u0633 \u0628\u06af\u06cc\u0631\u06cc\u062f \u062a\u0627 \u0628\u062a\u0648\u0627\u0646\u06cc\u062f \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u062c\u062f\u06cc\u062f \u0628\u062f\u0647\u06cc\u062f.",
                            "\ud83d\udd12"
                        ),
                        FaqEntry(
                            "\u0627\u06af\u0631 VIP\u0627\u0645 \u062a\u0645\u0627\u0645 \u0634\u0648\u062f \u0686\u0647 \u0627\u062a\u0641\u0627\u0642\u06cc \u0645\u06cc\u200c\u0627\u0641\u062a\u062f\u061f",
                            "\u06f3 \u0631\u0648\u0632 \u0641\u0631\u0635\u062a \u062f\u0627\u0631\u06cc\u062f VIP \u0631\u0627 \u062a\u0645\u062f\u06cc\u062f \u06a9\u0646\u06cc\u062f\u061b \u0628\u0639\u062f \u0627\u0632 \u0622\u0646 \u0639\u0636\u0648\u06cc\u062a \u0634\u0645\u0627 \u0628\u0647\u200c\u0635\u0648\u0631\u062a \u062e\u0648\u062f\u06a9\u0627\u0631 \u0627\u0632 \u0631\u0648\u0645 \u067e\u0627\u06cc\u0627\u0646 \u0645\u06cc\u200c\u06cc\u0627\u0628\u062f (\u0642\u0628\u0644\u0634 \u0647\u0634\u062f\u0627\u0631 \u0645\u06cc\u200c\u06af\u06cc\u0631\u06cc\u062f). \u0627\u06af\u0631 \u0645\u062f\u06cc\u0631 \u0631\u0648\u0645 \u0628\u0627\u0634\u06cc\u062f\u060c \u062a\u0627 \u0633\u0631\u0631\u0633\u06cc\u062f \u0631\u0648\u0645 \u0645\u062f\u06cc\u0631 \u0645\u06cc\u200c\u0645\u0627\u0646\u06cc\u062f. \u0628\u0639\u062f \u0627\u0632 \u062e\u0631\u06cc\u062f \u062f\u0648\u0628\u0627\u0631\u0647\u0654 VIP \u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0647 \u0631\u0648\u0645\u200c\u0647\u0627 \u0628\u0631\u06af\u0631\u062f\u06cc\u062f.",
                            "\u23f3"
                        ),
                        FaqEntry(
                            "\u0631\u0648\u0645 \u062e\u0635\u0648\u0635\u06cc \u0648 \u0639\u0645\u0648\u0645\u06cc \u0686\u0647 \u0641\u0631\u0642\u06cc \u062f\u0627\u0631\u0646\u062f\u061f",
                            "\u0639\u0645\u0648\u0645\u06cc: \u0647\u0631 \u06a9\u0633\u06cc \u0645\u0633\u062a\u0642\u06cc\u0645 \u0639\u0636\u0648 \u0645\u06cc\u200c\u0634\u0648\u062f. \u062e\u0635\u0648\u0635\u06cc: \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0645\u06cc\u200c\u0641\u0631\u0633\u062a\u06cc\u062f \u0648 \u0645\u062f\u06cc\u0631 \u062a\u0623\u06cc\u06cc\u062f \u0645\u06cc\u200c\u06a9\u0646\u062f. \u06a9\u062f \u0639\u0636\u0648\u06cc\u062a (ROOM-XXXXXX) \u0641\u0642\u0637 \u0628\u0647 \u0627\u0639\u0636\u0627\u06cc \u0647\u0645\u0627\u0646 \u0631\u0648\u0645 \u0646\u0645\u0627\u06cc\u0634 \u062f\u0627\u062f\u0647 \u0645\u06cc\u200c\u0634\u0648\u062f.",
                            "\ud83d\udd11"
                        )
                    )
                )
            )
            // Two entries, stored later in sections[6].
            val dataSection = FaqSection(
                "\u062f\u0627\u062f\u0647\u200c\u0647\u0627 \u0648 \u0627\u0645\u0646\u06cc\u062a",
                Y4.p_2.v0(
                    arrayOf(
                        FaqEntry(
                            "\u0627\u0637\u0644\u0627\u0639\u0627\u062a\u0645 \u06a9\u062c\u0627 \u0630\u062e\u06cc\u0631\u0647 \u0645\u06cc\u200c\u0634\u0648\u062f\u061f",
                            "\u062f\u0627\u062f\u0647\u200c\u0647\u0627\u06cc \u0634\u062e\u0635\u06cc \u0634\u0645\u0627 (\u062f\u0631\u0648\u0633\u060c \u0646\u06a9\u0627\u062a\u060c \u0641\u0644\u0634\u200c\u06a9\u0627\u0631\u062a\u200c\u0647\u0627\u060c \u06cc\u0627\u062f\u062f\u0627\u0634\u062a\u200c\u0647\u0627) \u0641\u0642\u0637 \u0631\u0648\u06cc \u06af\u0648\u0634\u06cc \u062e\u0648\u062f\u062a\u0627\u0646 \u0630\u062e\u06cc\u0631\u0647 \u0645\u06cc\u200c\u0634\u0648\u0646\u062f. \u062a\u0646\u0647\u0627 \u062f\u0627\u062f\u0647\u200c\u0627\u06cc \u06a9\u0647 \u0631\u0648\u06cc \u0633\u0631\u0648\u0631 \u0645\u06cc\u200c\u0631\u0648\u062f \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0631\u0642\u0627\u0628\u062a\u06cc \u0627\u0633\u062a: \u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0648 \u0645\u062c\u0645\u0648\u0639 \u0633\u0627\u0639\u062a \u0645\u0637\u0627\u0644\u0639\u0647 \u0628\u0631\u0627\u06cc \u0644\u06cc\u062f\u0631\u0628\u0648\u0631\u062f.",
                            "\ud83d\udd10"
                        ),
                        FaqEntry(
                            "\u0686\u0637\u0648\u0631 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646 \u0628\u06af\u06cc\u0631\u0645\u061f",
                            "\u0627\u0632 \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u2192 \u0628\u062e\u0634 \u00ab\u062f\u0627\u062f\u0647\u200c\u0647\u0627\u00bb: \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u200c\u06af\u06cc\u0631\u06cc \u0645\u062d\u0644\u06cc (\u0641\u0627\u06cc\u0644) \u06cc\u0627 \u0630\u062e\u06cc\u0631\u0647 \u062f\u0631 \u06af\u0648\u06af\u0644\u200c\u062f\u0631\u0627\u06cc\u0648. \u0628\u0631\u0627\u06cc \u0627\u0646\u062a\u0642\u0627\u0644 \u0628\u0647 \u06af\u0648\u0634\u06cc \u062c\u062f\u06cc\u062f\u060c \u067e\u0634\u062a\u06cc\u0628\u0627\u0646 \u0631\u0627 \u06af\u0631\u0641\u062a\u0647 \u0648 \u062f\u0631 \u062f\u0633\u062a\u06af\u0627\u0647 \u062c\u062f\u06cc\u062f \u00ab\u0628\u0627\u0632\u06cc\u0627\u0628\u06cc\u00bb \u06a9\u0646\u06cc\u062f.",
                            "\ud83d\udcbe"
                        )
                    )
                )
            )
            // A single entry through S0.K_2.e0, stored in sections[7].
            val supportSection = FaqSection(
                "\u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc",
                S0.K_2.e0(
                    FaqEntry(
                        "\u0686\u0637\u0648\u0631 \u0628\u0627\u06af \u06af\u0632\u0627\u0631\u0634 \u06a9\u0646\u0645 \u06cc\u0627 \u067e\u06cc\u0634\u0646\u0647\u0627\u062f \u0628\u062f\u0647\u0645\u061f",
                        "\u0627\u0632 \u0628\u062e\u0634 \u00ab\u06af\u0632\u0627\u0631\u0634 \u0628\u0627\u06af \u0648 \u067e\u06cc\u0634\u0646\u0647\u0627\u062f\u00bb \u062f\u0631 \u0645\u0646\u0648\u060c \u06cc\u0627 \u0627\u06cc\u0645\u06cc\u0644 support@planner.example \u0648 \u062a\u0644\u06af\u0631\u0627\u0645 @planner_support. \u0628\u0627\u0632\u062e\u0648\u0631\u062f \u0634\u0645\u0627 \u0645\u0633\u06cc\u0631 \u062a\u0648\u0633\u0639\u0647\u0654 \u0627\u067e \u0631\u0627 \u062a\u0639\u06cc\u06cc\u0646 \u0645\u06cc\u200c\u06a9\u0646\u062f.",
                        "\ud83d\udce7"
                    )
                )
            )
            // Slots 5 to 7 are filled here, just before the array is handed to Y4.p_2.v0. Until
            // these lines run, they hold null.
            sections[5] = roomsSection
            sections[6] = dataSection
            sections[7] = supportSection
            // The resulting list is what gets stored in the composer. Later passes read it back
            // and cast it to List.
            remembered = Y4.p_2.v0(sections)
            composer.l0(remembered)
        }
        val sections = remembered as List<*>
        composer.r(false)
        // Uses background colour p from the scheme. PremiumScreen picks field n instead.
        val containerColor = (composer.l(L0_2.a) as J0_2).p
        // V3_2.a receives the top bar and body lambdas, each wrapped through b0.c_2.c with a fixed
        // key, plus containerColor. The trailing ints 805306416 and 445 are the same ones
        // PremiumScreen passes.
        V3_2.a(
            null,
            b0.c_2.c(-1903241917, ScreenTopBar(13, onBack), composer),
            null,
            null,
            null,
            0,
            containerColor,
            0L,
            null,
            b0.c_2.c(-1932003752, FaqListContent(1, sections), composer),
            composer,
            805306416,
            445
        )
    }
    val scope = composer.w()
    if (scope != null) {
        // CallbackRecomposer stores the original changed value, tag 3 and onBack.
        scope.d = CallbackRecomposer(changed, 3, onBack)
    }
}

/**
 * Keeps one O_2 per key and pinnedItems pair, and pushes the current index into it on every pass.
 * It tracks the parent O_2 read from the C0.U_2.a local and moves pins when that parent changes.
 * It registers an effect on the item, then provides the item through that same local around
 * content.
 */
fun bindState(key: Any?, index: Int, pinnedItems: P_2, content: b0.b_2, composer: T.s_2, changed: Int) {
    composer.d0(-2079116560)
    var dirty = if ((changed and 6) == 0) (if (composer.i(key)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.e(index)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.i(pinnedItems)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.i(content)) 2048 else 1024)
    }
    // Four slots: key (2/4), index checked with composer.e (16/32), pinnedItems (128/256) and
    // content (1024/2048). 0x493 keeps bit 0 and each slot's low bit, and 1170 equals 0x492, so
    // the bypass needs all four slots at 2.
    if ((dirty and 0x493) == 1170 && composer.G()) {
        composer.V()
    } else {
        // A new O_2 is created when composer.g flags key or pinnedItems, or on the first pass.
        // index is not part of this check, because it is pushed into the existing item right
        // below.
        val invalid = composer.g(key) or composer.g(pinnedItems)
        var remembered = composer.Q()
        val empty = T.n_2.a
        if (invalid || remembered === empty) {
            remembered = O_2(key, pinnedItems)
            composer.l0(remembered)
        }
        val item = remembered as O_2
        val indexState = item.c
        val pinsState = item.e
        val parentState = item.f
        // indexState.h(index) runs on every pass that reaches the body, so the item follows index
        // changes without being recreated.
        indexState.h(index)
        val localPinnable = C0.U_2.a
        val parent = composer.l(localPinnable) as O_2?
        val snapshot = d0.q_2.c()
        val readObserver = snapshot?.f()
        val previousSnapshot = d0.q_2.d(snapshot)
        try {
            // Acts only when the parent read from the local differs by identity from the one
            // stored last time. The stored parent is then always updated. Pins move only when
            // item.d.g() is above zero: the old pinsState holder gets c(), the new parent gets b()
            // when non-null, and pinsState then points at it. Example: when g() returns 0, a
            // parent change only rewrites parentState.
            if (parent !== parentState.value as O_2?) {
                parentState.value = parent
                if (item.d.g() > 0) {
                    val pinned = pinsState.value as O_2?
                    pinned?.c()
                    parent?.b()
                    pinsState.value = parent
                }
            }
        } finally {
            d0.q_2.f(snapshot, previousSnapshot, readObserver)
        }
        // The effect A.Q_2(2, item) is rebuilt when composer.g(item) reports true or on the first
        // pass. Otherwise the stored effect is handed to T.d_2.d again.
        val invalidItem = composer.g(item)
        var effect = composer.Q()
        if (invalidItem || effect === empty) {
            effect = A.Q_2(2, item)
            composer.l0(effect)
        }
        @Suppress("UNCHECKED_CAST")
        T.d_2.d(item, effect as (Any?) -> Any?, composer)
        // content sits in slot 3 of this function's mask. Shifting right by 6 moves its bits into
        // slot 1, which 0x70 keeps, and 8 sets bit 3. Example: content flagged 2048 becomes 32,
        // the changed value of slot 1 in the mask given to T.d_2.a.
        T.d_2.a(localPinnable.a(item), content, composer, ((dirty shr 6) and 0x70) or 8)
    }
    val scope = composer.w()
    if (scope != null) {
        // E_2 receives all four arguments and the original changed value.
        scope.d = E_2(key, index, pinnedItems, content, changed)
    }
}

/**
 * Chooses one body by the ordinal of state.status. Ordinal 2 draws a progress indicator, percent
 * text, optional byte counts and a hint. Ordinal 3 draws a row with M3_2.c at size 18 and a text.
 * Ordinals 4 and 5 draw one text each. Ordinal 6 draws the error message in colour w. Any other
 * ordinal draws nothing. Ordinals are compared as plain numbers, so reordering the UpdateStatus
 * constants changes which body appears.
 */
fun DownloadStatus(state: UpdateState, composer: T.s_2, changed: Int) {
    composer.d0(1119367499)
    if ((((if ((changed and 6) == 0) (if (composer.g(state)) 4 else 2) or changed else changed) and 3) == 2) && composer.G()) {
        composer.V()
    } else {
        val ordinal = state.status.ordinal
        val verticalAlignment = f0.b_2.v
        val baseModifier = f0.n_2.b
        val applier = composer.a
        when (ordinal) {
            2 -> {
                composer.b0(-596037976)
                // One bar modifier, built from baseModifier with the sizes 1.0f and 6 and the
                // shape F.e_2.b(3), is shared by both indicator calls below.
                val barModifier = D_2.S(
                    androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f), 6),
                    F.e_2.b(3)
                )
                val progress = state.progress
                // A non-null progress feeds M3_2.d through a ProgressProvider kept in the
                // composer, which is replaced only when composer.g(progress) reports true. With
                // null progress, M3_2.f is called with 0.0f and no provider. Both use scheme
                // colours a and r.
                if (progress != null) {
                    composer.b0(-595870948)
                    composer.b0(1643348422)
                    val invalid = composer.g(progress)
                    var remembered = composer.Q()
                    if (invalid || remembered === T.n_2.a) {
                        remembered = ProgressProvider(progress, 0)
                        composer.l0(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val progressProvider = remembered as () -> Float
                    composer.r(false)
                    val colorScheme = L0_2.a
                    M3_2.d(
                        progressProvider,
                        barModifier,
                        (composer.l(colorScheme) as J0_2).a,
                        (composer.l(colorScheme) as J0_2).r,
                        0,
                        0.0f,
                        null,
                        composer,
                        0,
                        112
                    )
                    composer.r(false)
                } else {
                    composer.b0(-595565753)
                    val colorScheme = L0_2.a
                    M3_2.f(0.0f, 0, 0, (composer.l(colorScheme) as J0_2).a, (composer.l(colorScheme) as J0_2).r, composer, barModifier)
                    composer.r(false)
                }
                // Adds a gap element sized 10 between the indicator and the text row.
                y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(baseModifier, 10))
                val rowModifier = androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f)
                // The row below is emitted in a fixed order. First the applier type is checked and
                // f0 is called. Then the node is created with m(factory) when composer.O is true,
                // or o0 is called otherwise. Then the measure policy, the locals, the composite
                // key and the materialized modifier are written through T.d_2.a0. The matching
                // composer.r(true) follows the row's children.
                val rowPolicy = i0_2.b(y.m_2.g, verticalAlignment, composer, 54)
                val compositeKey = composer.P
                val locals = composer.n()
                val materialized = f0.a_2.d(composer, rowModifier)
                val factory = E0.j.b
                // An applier that is not a T.e_2 ends in T.d_2.M() followed by a thrown
                // NullPointerException, so no part of the row is emitted.
                if (applier !is T.e_2) {
                    T.d_2.M()
                    throw NullPointerException()
                }
                composer.f0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.o0()
                }
                T.d_2.a0(composer, rowPolicy, E0.j.f)
                T.d_2.a0(composer, locals, E0.j.e)
                val setCompositeKey = E0.j.g
                // The composite key is written only when composer.O is true or when the value read
                // from the slot differs from composer.P. Otherwise the stored key stays.
                if (composer.O || composer.Q() != compositeKey) {
                    X1.d_2.u(compositeKey, composer, compositeKey, setCompositeKey)
                }
                T.d_2.a0(composer, materialized, E0.j.d)
                // The percent text starts from progress times 100; for example, 0.5f gives 50f,
                // which goes through n5.a_2.J and then x_2.c0 before a fixed suffix is appended.
                // With null progress, a fixed message is shown instead.
                val percentText = if (progress != null)
                    x_2.c0(n5.a_2.J(progress * 100)) + "\u066a \u062f\u0627\u0646\u0644\u0648\u062f \u0634\u062f"
                else
                    "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f\u2026"
                val typography = m6_2.a
                val bodyStyle = (composer.l(typography) as l6_2).n
                val colorScheme = L0_2.a
                E5_2.b(
                    percentText, null, (composer.l(colorScheme) as J0_2).s, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530
                )
                composer.b0(28093615)
                val downloadedBytes = state.downloadedBytes
                // The size line needs both counters above zero. With a positive downloadedBytes
                // but a totalBytes of 0, nothing is shown, which avoids formatFileSize's
                // placeholder for the total.
                if (downloadedBytes > 0L) {
                    val totalBytes = state.totalBytes
                    if (totalBytes > 0L) {
                        // Each counter is formatted separately by formatFileSize, so the two can
                        // land in different units. For example, 512000 and 10485760 bytes give a
                        // kilobyte figure and a megabyte figure, joined by X1.d_2.k around a fixed
                        // separator.
                        val sizeText = X1.d_2.k(formatFileSize(downloadedBytes), " \u0627\u0632 ", formatFileSize(totalBytes))
                        val smallStyle = (composer.l(typography) as l6_2).o
                        E5_2.b(
                            sizeText, null, (composer.l(colorScheme) as J0_2).s, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, smallStyle, composer, 0, 0, 65530
                        )
                    }
                }
                composer.r(false)
                // Closes the row node opened after the applier check. The r(false) just before it
                // closes the group around the size text.
                composer.r(true)
                // The hint is left out for mandatory updates. Its style comes from A.b_2.h, which
                // also receives baseModifier, 8 and the typography local.
                if (!state.isMandatory) {
                    val hintStyle = (A.b_2.h(baseModifier, 8, composer, typography) as l6_2).o
                    val hintColor = (composer.l(colorScheme) as J0_2).s
                    // Line height 17 for the hint, against 22 for the ordinal 5 message.
                    val lineHeight = S0.d_2.L(17)
                    E5_2.b(
                        "\u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u06cc\u0646 \u067e\u0646\u062c\u0631\u0647 \u0631\u0627 \u0628\u0628\u0646\u062f\u06cc\u062f\u061b \u062f\u0627\u0646\u0644\u0648\u062f \u062f\u0631 \u067e\u0633\u200c\u0632\u0645\u06cc\u0646\u0647 \u0627\u062f\u0627\u0645\u0647 \u0645\u06cc\u200c\u06cc\u0627\u0628\u062f.",
                        null, hintColor, 0L, null, null, null, 0L, null, Y0.i_2(3), lineHeight, 0, false, 0, 0, null,
                        hintStyle, composer, 6, 6, 63994
                    )
                }
                composer.r(false)
            }
            3 -> {
                composer.b0(-593648465)
                // The row arrangement comes from y.m_2.g(10), where the ordinal 2 row uses the
                // y.m_2.g value itself with no argument.
                val rowPolicy = i0_2.b(y.m_2.g(10), verticalAlignment, composer, 54)
                val compositeKey = composer.P
                val locals = composer.n()
                val materialized = f0.a_2.d(composer, baseModifier)
                val factory = E0.j.b
                if (applier !is T.e_2) {
                    T.d_2.M()
                    throw NullPointerException()
                }
                composer.f0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.o0()
                }
                T.d_2.a0(composer, rowPolicy, E0.j.f)
                T.d_2.a0(composer, locals, E0.j.e)
                val setCompositeKey = E0.j.g
                if (composer.O || composer.Q() != compositeKey) {
                    X1.d_2.u(compositeKey, composer, compositeKey, setCompositeKey)
                }
                T.d_2.a0(composer, materialized, E0.j.d)
                M3_2.c(androidx.compose.foundation.layout.d_2.m(baseModifier, 18), 0L, 2, 0L, 0, composer, 390, 26)
                val bodyStyle = (composer.l(m6_2.a) as l6_2).n
                E5_2.b(
                    "\u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u0631\u0633\u06cc \u0641\u0627\u06cc\u0644\u2026",
                    null, (composer.l(L0_2.a) as J0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, bodyStyle, composer, 6, 0, 65530
                )
                // Closes the row node first with r(true), then the branch group with r(false),
                // which is the reverse of the order in which they were opened.
                composer.r(true)
                composer.r(false)
            }
            4 -> {
                composer.b0(-593054319)
                // Uses typography field k here and in ordinals 5 and 6, while ordinal 2 uses n and
                // o.
                val style = (composer.l(m6_2.a) as l6_2).k
                E5_2.b(
                    "\u0641\u0627\u06cc\u0644 \u062f\u0627\u0646\u0644\u0648\u062f \u0648 \u0628\u0631\u0631\u0633\u06cc \u0634\u062f\u061b \u0628\u0631\u0627\u06cc \u0646\u0635\u0628 \u062f\u06a9\u0645\u0647 \u0631\u0627 \u0628\u0632\u0646\u06cc\u062f.",
                    null, (composer.l(L0_2.a) as J0_2).s, 0L, null, null, null, 0L, null, Y0.i_2(3), 0L, 0,
                    false, 0, 0, null, style, composer, 6, 0, 65018
                )
                composer.r(false)
            }
            5 -> {
                composer.b0(-592764531)
                val style = (composer.l(m6_2.a) as l6_2).k
                val color = (composer.l(L0_2.a) as J0_2).s
                val lineHeight = S0.d_2.L(22)
                E5_2.b(
                    "\u0627\u0646\u062f\u0631\u0648\u06cc\u062f \u0628\u0631\u0627\u06cc \u0646\u0635\u0628 \u0645\u0633\u062a\u0642\u06cc\u0645\u060c \u06cc\u06a9\u200c\u0628\u0627\u0631 \u0627\u062c\u0627\u0632\u0647\u0654 \u00ab\u0646\u0635\u0628 \u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0647\u0627\u06cc \u0646\u0627\u0634\u0646\u0627\u0633\u00bb \u0631\u0627 \u0645\u06cc\u200c\u062e\u0648\u0627\u0647\u062f. \u067e\u0633 \u0627\u0632 \u0641\u0639\u0627\u0644\u200c\u06a9\u0631\u062f\u0646 \u0648 \u0628\u0627\u0632\u06af\u0634\u062a \u0628\u0647 \u0627\u067e\u060c \u0646\u0635\u0628 \u0627\u062f\u0627\u0645\u0647 \u0645\u06cc\u200c\u06cc\u0627\u0628\u062f.",
                    null, color, 0L, null, null, null, 0L, null, Y0.i_2(3), lineHeight, 0, false, 0, 0, null,
                    style, composer, 6, 6, 63994
                )
                composer.r(false)
            }
            6 -> {
                composer.b0(-592362213)
                val errorMessage = state.errorMessage
                // A null errorMessage falls back to a fixed message, so this branch always shows
                // text. Colour w differs from s, which the other branches use.
                val message = errorMessage
                    ?: "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u061b \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f."
                val style = (composer.l(m6_2.a) as l6_2).k
                E5_2.b(
                    message, null, (composer.l(L0_2.a) as J0_2).w, 0L, null, null, null, 0L, null, Y0.i_2(3),
                    0L, 0, false, 0, 0, null, style, composer, 0, 0, 65018
                )
                composer.r(false)
            }
            else -> {
                // Other ordinals still open and close a group with their own key, so every branch
                // leaves the group structure balanced.
                composer.b0(1643467454)
                composer.r(false)
            }
        }
    }
    val scope = composer.w()
    if (scope != null) {
        // Tag 0 with state, against tag 3 used by FaqItem with the same class.
        scope.d = SingleArgRecomposer(changed, 0, state)
    }
}

/**
 * Three slots: isStart checked with composer.h (2/4), direction (16/32) and manager (128/256).
 * 0x93 and 146, which is 0x92, make the bypass require all three at 2. The body keeps three
 * objects in the composer: an observer M from manager and isStart, a position provider K.O_2, and
 * a gesture K.P_2 over the observer. These go with direction to u2.c_2.B.
 */
fun PreferenceToggle(isStart: Boolean, direction: Y0.h_2, manager: N, composer: T.s_2, changed: Int) {
    composer.d0(-1344558920)
    var dirty = if ((changed and 6) == 0) (if (composer.h(isStart)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(direction)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.i(manager)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && composer.G()) {
        composer.V()
    } else {
        // dirty and 0xe isolates isStart's slot. A value of 4 means isStart was flagged as
        // changed, which forces both M and K.O_2 to be rebuilt even if manager was not flagged.
        val isStartDirty = dirty and 0xe
        val invalidObserver = (isStartDirty == 4) or composer.g(manager)
        var remembered = composer.Q()
        val empty = T.n_2.a
        if (invalidObserver || remembered === empty) {
            remembered = M(manager, isStart)
            composer.l0(remembered)
        }
        val observer = remembered as p0_2
        // The position provider is keyed with composer.i(manager), while the observer above uses
        // composer.g(manager). Both are also keyed on the isStart flag.
        val invalidPosition = composer.i(manager) or (isStartDirty == 4)
        var positionProvider = composer.Q()
        if (invalidPosition || positionProvider === empty) {
            positionProvider = K.O_2(manager, isStart)
            composer.l0(positionProvider)
        }
        val offsetProvider = positionProvider as K.l_2
        // reversed is read fresh from manager.l().b on every pass and is never stored in the
        // composer.
        val reversed = J_2.f(manager.l().b)
        val modifier = f0.n_2.b
        // The gesture is keyed only on composer.i(observer), so manager and isStart reach it only
        // through the observer object.
        val invalidGesture = composer.i(observer)
        var gesture = composer.Q()
        if (invalidGesture || gesture === empty) {
            gesture = K.P_2(observer, null)
            composer.l0(gesture)
        }
        // (dirty shl 3) moves isStart and direction up one slot, because u2.c_2.B takes
        // offsetProvider first, and 0x3f0 keeps slots 1 and 2. Example: isStart flagged 4 becomes
        // 32, and direction flagged 32 becomes 256.
        @Suppress("UNCHECKED_CAST")
        u2.c_2.B(
            offsetProvider,
            isStart,
            direction,
            reversed,
            0L,
            y0.u_2.a(modifier, observer, gesture as Function2<Any?, Any?, Any?>),
            composer,
            (dirty shl 3) and 0x3f0
        )
    }
    val scope = composer.w()
    if (scope != null) {
        // K.f_2 stores all three arguments and the original changed value.
        scope.d = K.f_2(isStart, direction, manager, changed)
    }
}

/**
 * Lays out the update flow's action buttons in a row spaced by 8, and draws nothing while the
 * status is Downloading or Verifying. A dismiss button with DismissButtonLabel appears for
 * non-mandatory updates. One more button follows by status ordinal: onDownload for 1, onInstall
 * for 4, onOpenSettings for 5, and onRetry for 6, the last optionally preceded by
 * onOpenDownloadPage.
 */
fun InstallSteps(
    state: UpdateState,
    onDismiss: () -> Unit,
    onDownload: () -> Unit,
    onInstall: () -> Unit,
    onOpenSettings: () -> Unit,
    onRetry: () -> Unit,
    onOpenDownloadPage: () -> Unit,
    composer: T.s_2,
    changed: Int
) {
    composer.d0(-1241666183)
    var dirty = if ((changed and 6) == 0) (if (composer.g(state)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.i(onDismiss)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.i(onDownload)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.i(onInstall)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.i(onOpenSettings)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.i(onRetry)) 131072 else 65536)
    }
    // The last slot is folded in with an expression instead of a reassignment. allDirty is the
    // same seven-slot mask as dirty in DownloadDialog and is checked against the same 0x92493 and
    // 599186 pair.
    val allDirty = if ((0x180000 and changed) == 0) dirty or (if (composer.i(onOpenDownloadPage)) 1048576 else 524288) else dirty
    if ((allDirty and 0x92493) == 599186 && composer.G()) {
        composer.V()
    } else {
        val status = state.status
        // Early exit tagged 0 for Downloading and Verifying, so no buttons are emitted in those
        // states.
        if (status == UpdateStatus.Downloading || status == UpdateStatus.Verifying) {
            val scope = composer.w()
            if (scope != null) {
                scope.d = UpdateDialogRecomposer(state, onDismiss, onDownload, onInstall, onOpenSettings, onRetry, onOpenDownloadPage, changed, 0)
            }
            return
        }
        val rowModifier = androidx.compose.foundation.layout.d_2.e(f0.n_2.b, 1.0f)
        val defaultArrangement = y.m_2.a
        val horizontalAlignment = f0.b_2.z
        val rowPolicy = i0_2.b(y.i_2(8, true, y.l_2(horizontalAlignment, 0)), f0.b_2.v, composer, 54)
        val compositeKey = composer.P
        val locals = composer.n()
        val materialized = f0.a_2.d(composer, rowModifier)
        val factory = E0.j.b
        // Same applier check as in DownloadStatus: a non-T.e_2 applier ends in T.d_2.M() and a
        // NullPointerException before the row is created.
        if (composer.a !is T.e_2) {
            T.d_2.M()
            throw NullPointerException()
        }
        composer.f0()
        if (composer.O) {
            composer.m(factory)
        } else {
            composer.o0()
        }
        T.d_2.a0(composer, rowPolicy, E0.j.f)
        T.d_2.a0(composer, locals, E0.j.e)
        val setCompositeKey = E0.j.g
        if (composer.O || composer.Q() != compositeKey) {
            X1.d_2.u(compositeKey, composer, compositeKey, setCompositeKey)
        }
        T.d_2.a0(composer, materialized, E0.j.d)
        composer.b0(-1178224760)
        val mandatory = state.isMandatory
        // Mandatory updates get no dismiss button. onDismiss's bits move from slot 1 to slot 0 by
        // shr 3 and are masked with 0xe, and 0x30000000 is added, as in every button call here.
        if (!mandatory) {
            k2_2.o(
                onDismiss, null, false, null, null, null, null, null, null,
                b0.c_2.c(-2128902339, DismissButtonLabel(0, state), composer),
                composer, ((allDirty shr 3) and 0xe) or 0x30000000, 510
            )
        }
        composer.r(false)
        // Dispatches on the numeric ordinal, as DownloadStatus does. Each branch shifts its own
        // callback's slot down to slot 0: onDownload by 6, onInstall by 9, onOpenSettings by 12,
        // onRetry by 15 and onOpenDownloadPage by 18.
        when (state.status.ordinal) {
            1 -> {
                composer.b0(-1178217048)
                k2_2.b(
                    onDownload, null, false, null, null, null, null, null, null, UpdateButtonLabels.downloadLabel,
                    composer, ((allDirty shr 6) and 0xe) or 0x30000000, 510
                )
                composer.r(false)
            }
            4 -> {
                composer.b0(-1178213090)
                k2_2.b(
                    onInstall, null, false, null, null, null, null, null, null, UpdateButtonLabels.installLabel,
                    composer, ((allDirty shr 9) and 0xe) or 0x30000000, 510
                )
                composer.r(false)
            }
            5 -> {
                composer.b0(-1178209398)
                k2_2.b(
                    onOpenSettings, null, false, null, null, null, null, null, null, UpdateButtonLabels.settingsLabel,
                    composer, ((allDirty shr 12) and 0xe) or 0x30000000, 510
                )
                composer.r(false)
            }
            6 -> {
                composer.b0(2130341211)
                composer.b0(-1178202073)
                // The extra button appears when failedStep is UpdateStep.Install or the update is
                // mandatory. Otherwise only retry is offered. It is drawn with k2_2.o like the
                // dismiss button, while download, install, settings and retry use k2_2.b.
                if (state.failedStep == UpdateStep.Install || mandatory) {
                    k2_2.o(
                        onOpenDownloadPage, null, false, null, null, null, null, null, null, UpdateButtonLabels.openPageLabel,
                        composer, ((allDirty shr 18) and 0xe) or 0x30000000, 510
                    )
                }
                composer.r(false)
                k2_2.b(
                    onRetry, null, false, null, null, null, null, null, null, UpdateButtonLabels.retryLabel,
                    composer, ((allDirty shr 15) and 0xe) or 0x30000000, 510
                )
                composer.r(false)
            }
            else -> {
                composer.b0(-1178191237)
                composer.r(false)
            }
        }
        // Closes the row node opened after the applier check.
        composer.r(true)
    }
    val scope = composer.w()
    if (scope != null) {
        // Normal exit, tagged 1. The bypass path through composer.V() ends here too.
        scope.d = UpdateDialogRecomposer(state, onDismiss, onDownload, onInstall, onOpenSettings, onRetry, onOpenDownloadPage, changed, 1)
    }
}

/**
 * Slot 0 is computed from a string literal rather than a parameter, and label takes slot 1
 * (16/32). 0x13 keeps bit 0 and the low bits of slots 0 and 1, and 18 requires both at 2. Only
 * changed and label reach TextRecomposer, not the literal.
 */
fun VersionLabel(label: String, composer: T.s_2, changed: Int) {
    composer.d0(803583)
    val dirty = if ((changed and 6) == 0) (if (composer.g("1.3.2")) 4 else 2) or changed else changed
    if ((((if ((changed and 0x30) == 0) dirty or (if (composer.g(label)) 32 else 16) else dirty) and 0x13) == 18) && composer.G()) {
        composer.V()
    } else {
        // A full-width i5_2.a with F.e_2.b(16) as its shape and scheme colour I, the same field
        // FaqItem uses for a collapsed item. LabelContent(label) is drawn inside.
        i5_2.a(
            androidx.compose.foundation.layout.d_2.e(f0.n_2.b, 1.0f),
            F.e_2.b(16),
            (composer.l(L0_2.a) as J0_2).I,
            0L,
            0.0f,
            0.0f,
            null,
            b0.c_2.c(773296218, LabelContent(label), composer),
            composer,
            12582918,
            120
        )
    }
    val scope = composer.w()
    if (scope != null) {
        scope.d = TextRecomposer(changed, 0, label)
    }
}

/**
 * Five slots: title (2/4), onBack (16/32), onGoPremium (128/256), isActive checked with composer.h
 * (1024/2048) and onAction (8192/16384). 0x2493 and 9362, which is 0x2492, require all five at 2
 * to bypass. The body is a V3_2.a screen on colour n, with LabelContent(title, 14, onBack) as the
 * top bar and PremiumContent as the body.
 */
fun PremiumScreen(
    title: String,
    onBack: () -> Unit,
    onGoPremium: () -> Unit,
    isActive: Boolean,
    onAction: () -> Unit,
    composer: T.s_2,
    changed: Int
) {
    composer.d0(1825011462)
    var dirty = if ((changed and 6) == 0) (if (composer.g(title)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.i(onBack)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.i(onGoPremium)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(isActive)) 2048 else 1024)
    }
    if ((((if ((changed and 0x6000) == 0) dirty or (if (composer.i(onAction)) 16384 else 8192) else dirty) and 0x2493) == 9362) && composer.G()) {
        composer.V()
    } else {
        val containerColor = (composer.l(L0_2.a) as J0_2).n
        // PremiumContent takes title, isActive, onAction, onGoPremium and onBack in that order,
        // which differs from this function's parameter order. Keep the positions matched when
        // editing either side.
        V3_2.a(
            null,
            b0.c_2.c(-1698510902, LabelContent(title, 14, onBack), composer),
            null,
            null,
            null,
            0,
            containerColor,
            0L,
            null,
            b0.c_2.c(1607707541, PremiumContent(title, isActive, onAction, onGoPremium, onBack), composer),
            composer,
            805306416,
            445
        )
    }
    val scope = composer.w()
    if (scope != null) {
        // PremiumRecomposer stores the five arguments in parameter order, the original changed
        // value and tag 1.
        scope.d = PremiumRecomposer(title, onBack, onGoPremium, isActive, onAction, changed, 1)
    }
}

/**
 * Like appendIfZero, only a Q6.b_2 builder is accepted, and anything else throws
 * IllegalStateException. builder.p receives a fresh copy of alternatives, so writing into the
 * caller's array afterwards does not alter the array the builder got.
 */
fun appendAll(builder: w_2, alternatives: Array<(Any?) -> Unit>, primary: (Any?) -> Unit) {
    if (builder is Q6.b_2) {
        val alternativesCopy = Arrays.copyOf(alternatives, alternatives.size)
        builder.p(alternativesCopy, primary)
        return
    }
    throw IllegalStateException("impossible")
}

/**
 * A non-null transform decides the text for every value, null included. Without one, null and
 * CharSequence values go to append(CharSequence), which by the Appendable contract writes the four
 * characters null for a null value. A Char goes to append(char), and anything else goes through
 * toString(). Any IOException from the Appendable reaches the caller.
 */
@Throws(IOException::class)
fun appendValue(appendable: Appendable, value: Any?, transform: ((Any?) -> CharSequence)?) {
    if (transform != null) {
        appendable.append(transform.invoke(value))
        return
    }
    if (value == null || value is CharSequence) {
        appendable.append(value as CharSequence?)
    } else if (value is Char) {
        appendable.append(value)
    } else {
        appendable.append(value.toString())
    }
}

/**
 * Wraps the char in a one-character string, because builder.e is called with a string.
 */
fun appendChar(builder: w_2, c: Char) {
    builder.e(c.toString())
}

/**
 * A missing charset parameter gives null. An unknown or malformed name also gives null:
 * Charset.forName throws UnsupportedCharsetException or IllegalCharsetNameException, and both are
 * subclasses of IllegalArgumentException, which is caught here. Example: utf-8 resolves to the
 * UTF-8 charset, while a name no charset answers to returns null.
 */
fun getCharsetParameter(header: F0.b_2): Charset? {
    val name = header.d("charset") ?: return null
    try {
        val defaultCharset = C6.a_2.a
        return Charset.forName(name)
    } catch (e: IllegalArgumentException) {
        return null
    }
}

/**
 * Builds a new B3.a0_2 that shares context's m components. Its lazily computed defaults come from
 * a D5.i_2 over context and containingDeclaration with tag 4. The bit with value 2 in defaultsMask
 * drops typeParameterOwner. With an owner, the resolver is a new M5.e_2 over context, declaration
 * and owner. Without one, the context's own n resolver is reused.
 */
fun withContainer(
    context: B3.a0_2,
    containingDeclaration: A5.g_2,
    typeParameterOwner: Q5.e_2?,
    defaultsMask: Int
): B3.a0_2 {
    var owner = typeParameterOwner
    if ((defaultsMask and 2) != 0) {
        owner = null
    }
    val lazyDefaults = S0.A_2.X(X4.h_2.NONE, D5.i_2(context, containingDeclaration, false, 4))
    val resolver: M5.f_2 = if (owner != null) M5.e_2(context, containingDeclaration, owner, 0) else context.n as M5.f_2
    return B3.a0_2(context.m as M5.a_2, resolver, lazyDefaults)
}

/**
 * A K_2 provider fills the caller's list itself through provider.a. Any other provider returns a
 * collection from provider.c, which is appended to the list, so entries already in fragments are
 * kept.
 */
fun collectPackageFragments(provider: H_2, fqName: Z5.c_2, fragments: ArrayList<Any?>) {
    if (provider is K_2) {
        provider.a(fqName, fragments)
    } else {
        fragments.addAll(provider.c(fqName))
    }
}

/**
 * An empty annotation set returns the very same context object, so callers must not assume they
 * get a new instance. Otherwise a new B3.a0_2 keeps context's m and n, and only the lazy defaults
 * change: they are built from D5.i_2 with tag 5, where withContainer uses 4.
 */
fun withAdditionalAnnotations(context: B3.a0_2, additionalAnnotations: B5.j): B3.a0_2 {
    if (additionalAnnotations.isEmpty()) {
        return context
    }
    val lazyDefaults = S0.A_2.X(X4.h_2.NONE, D5.i_2(context, additionalAnnotations, false, 5))
    val components = context.m as M5.a_2
    val resolver = context.n as M5.f_2
    return B3.a0_2(components, resolver, lazyDefaults)
}

/**
 * Scans the array linearly in order. Each annotation goes through S0.A_2.G, S0.A_2.J and G5.c_2.a,
 * and that result's a() is compared with fqName using equals. The first match is wrapped in G5.d_2
 * and returned, so later duplicates are never seen. No match, or an empty array, gives null.
 */
fun findAnnotation(annotations: Array<Annotation>, fqName: Z5.c_2): G5.d_2? {
    for (annotation in annotations) {
        if (G5.c_2.a(S0.A_2.J(S0.A_2.G(annotation))).a() == fqName) {
            return G5.d_2(annotation)
        }
    }
    return null
}

/**
 * Zero or negative sizes return a fixed placeholder word. Otherwise the size is divided by 1024
 * into kilobytes. At 1024 KB or more it is divided again and printed with one decimal; below that,
 * kilobytes are printed with no decimals. Example: 512000 bytes are 500.0 KB and print as 500.
 * 1048500 bytes are about 1023.93 KB, stay in the kilobyte branch and round to 1024. 1572864 bytes
 * are 1536 KB and print as 1.5.
 */
fun formatFileSize(fileSizeInBytes: Long): String {
    if (fileSizeInBytes <= 0L) {
        return "نامشخص"
    }
    val kilobytes = fileSizeInBytes / 1024.0
    if (kilobytes >= 1024.0) {
        // Locale.US forces '.' as the decimal point, which the contains check and the replacement
        // below rely on.
        var megabytes = String.format(Locale.US, "%.1f", kilobytes / 1024.0)
        // When the text holds a '.', C6.l_2.L0 is applied first with '0' and then with '.'.
        if (C6.l_2.b0(megabytes, '.')) {
            megabytes = C6.l_2.L0(C6.l_2.L0(megabytes, '0'), '.')
        }
        // x_2.e0 is applied to the number plus suffix, and C6.s_2.U then swaps '.' for U+066B, the
        // Arabic decimal separator.
        return C6.s_2.U(x_2.e0(megabytes + " مگابایت"), '.', '\u066b')
    }
    // The kilobyte text is formatted with %.0f and so contains no '.'; no separator swap is
    // applied here.
    return x_2.e0(String.format(Locale.US, "%.0f", kilobytes) + " کیلوبایت")
}

/**
 * Reuses up to two existing J.b_2 instances before creating one. For a match, direction and
 * resolver must be the same objects (===), style must be equal by ==, and density must give the
 * same b() value. The caller's previous is tried first, then the shared J.b_2.h. A miss builds a
 * new J.b_2 with e3.a_2.a0(style, direction) and stores it in J.b_2.h, replacing the old one, so
 * only the latest instance is shared.
 */
fun getOrCreateCachedState(
    previous: J.b_2?,
    direction: Z0.k_2,
    style: N0.K_2,
    density: Z0.b_2,
    resolver: S0.o_2
): J.b_2 {
    if (previous != null && direction === previous.a && style == previous.b && density.b() == previous.c.b() && resolver === previous.d) {
        return previous
    }
    val last = J.b_2.h
    if (last != null && direction === last.a && style == last.b && density.b() == last.c.b() && resolver === last.d) {
        return last
    }
    return J.b_2(direction, e3.a_2.a0(style, direction), density, resolver).also { J.b_2.h = it }
}

/**
 * A recycled bitmap throws IllegalStateException, with its size and config in the message.
 * Otherwise allocationByteCount is used. Only if reading it throws is the size estimated as width
 * times height times bytes per pixel: 1 for ALPHA_8, 2 for RGB_565 and ARGB_4444, 8 for RGBA_F16,
 * and 4 for anything else, including a null config. Example: a 100 by 50 RGB_565 bitmap gives 5000
 * times 2, or 10000.
 */
fun getBitmapByteCount(bitmap: Bitmap): Int {
    if (!bitmap.isRecycled) {
        return try {
            bitmap.allocationByteCount
        } catch (e: Exception) {
            val pixelCount = bitmap.width * bitmap.height
            val config = bitmap.config
            val bytesPerPixel = when {
                config == Bitmap.Config.ALPHA_8 -> 1
                config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444 -> 2
                config == Bitmap.Config.RGBA_F16 -> 8
                else -> 4
            }
            pixelCount * bytesPerPixel
        }
    } else {
        throw IllegalStateException(
            "Cannot obtain size for recycled bitmap: ${bitmap} [${bitmap.width} x ${bitmap.height}] + ${bitmap.config}"
        )
    }
}

/**
 * Wraps each annotation in G5.d_2, keeping array order and duplicates. The list is sized to the
 * array up front, and an empty array gives an empty list.
 */
fun toAnnotationList(annotations: Array<Annotation>): ArrayList<G5.d_2> {
    val annotationList = ArrayList<G5.d_2>(annotations.size)
    for (annotation in annotations) {
        annotationList.add(G5.d_2(annotation))
    }
    return annotationList
}

/**
 * Same build-once pattern as the other icon getters, written with an explicit null check.
 * calendarMonthIcon is returned when set. Otherwise one T0_2 path receives eight o(...) … h()
 * runs, the outer outline first, and the finished icon is stored before it is returned.
 */
val getCalendarMonthIcon: s0.e_2
    get() {
        val cached = calendarMonthIcon
        if (cached != null) {
            return cached
        }
        val builder = s0.d_2(
            "Filled.CalendarMonth",
            24.0f,
            24.0f,
            24.0f,
            24.0f,
            0L,
            0,
            false,
            96
        )
        val defaultFillType = F_2.a
        val fill = W_2(u_2.b)
        val path = T0_2(4, false)
        path.o(19.0f, 4.0f)
        path.l(-1.0f)
        path.s(2.0f)
        path.l(-2.0f)
        path.t(2.0f)
        path.k(8.0f)
        path.s(2.0f)
        path.k(6.0f)
        path.t(2.0f)
        path.k(5.0f)
        path.i(3.89f, 4.0f, 3.01f, 4.9f, 3.01f, 6.0f)
        path.m(3.0f, 20.0f)
        path.j(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
        path.l(14.0f)
        path.j(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
        path.s(6.0f)
        path.i(21.0f, 4.9f, 20.1f, 4.0f, 19.0f, 4.0f)
        path.h()
        path.o(19.0f, 20.0f)
        path.k(5.0f)
        path.s(10.0f)
        path.l(14.0f)
        path.s(20.0f)
        path.h()
        path.o(9.0f, 14.0f)
        path.k(7.0f)
        path.t(-2.0f)
        path.l(2.0f)
        path.s(14.0f)
        path.h()
        path.o(13.0f, 14.0f)
        path.l(-2.0f)
        path.t(-2.0f)
        path.l(2.0f)
        path.s(14.0f)
        path.h()
        path.o(17.0f, 14.0f)
        path.l(-2.0f)
        path.t(-2.0f)
        path.l(2.0f)
        path.s(14.0f)
        path.h()
        path.o(9.0f, 18.0f)
        path.k(7.0f)
        path.t(-2.0f)
        path.l(2.0f)
        path.s(18.0f)
        path.h()
        path.o(13.0f, 18.0f)
        path.l(-2.0f)
        path.t(-2.0f)
        path.l(2.0f)
        path.s(18.0f)
        path.h()
        path.o(17.0f, 18.0f)
        path.l(-2.0f)
        path.t(-2.0f)
        path.l(2.0f)
        path.s(18.0f)
        path.h()
        s0.d_2.a(builder, path.a, 0, fill)
        return builder.b().also { calendarMonthIcon = it }
    }

/**
 * Builds once into deleteIcon. The path is obtained from A.b_2.d(6.0f, 19.0f) instead of T0_2(4,
 * false), then extended and handed to the builder like the others. It holds two runs, each ending
 * in h().
 */
val getDeleteIcon: s0.e_2
    get() {
        val cached = deleteIcon
        if (cached != null) {
            return cached
        }
        val builder = s0.d_2(
            "Filled.Delete",
            24.0f,
            24.0f,
            24.0f,
            24.0f,
            0L,
            0,
            false,
            96
        )
        val defaultFillType = F_2.a
        val fill = W_2(u_2.b)
        val path = A.b_2.d(6.0f, 19.0f)
        path.j(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        path.l(8.0f)
        path.j(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
        path.s(7.0f)
        path.k(6.0f)
        path.t(12.0f)
        path.h()
        path.o(19.0f, 4.0f)
        path.l(-3.5f)
        path.n(-1.0f, -1.0f)
        path.l(-5.0f)
        path.n(-1.0f, 1.0f)
        path.k(5.0f)
        path.t(2.0f)
        path.l(14.0f)
        path.s(4.0f)
        path.h()
        s0.d_2.a(builder, path.a, 0, fill)
        return builder.b().also { deleteIcon = it }
    }

/**
 * Builds once into emailIcon from a single T0_2 path holding two o(...) … h() runs.
 */
val getEmailIcon: s0.e_2
    get() {
        val cached = emailIcon
        if (cached != null) {
            return cached
        }
        val builder = s0.d_2(
            "Filled.Email",
            24.0f,
            24.0f,
            24.0f,
            24.0f,
            0L,
            0,
            false,
            96
        )
        val defaultFillType = F_2.a
        val fill = W_2(u_2.b)
        val path = T0_2(4, false)
        path.o(20.0f, 4.0f)
        path.m(4.0f, 4.0f)
        path.j(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
        path.m(2.0f, 18.0f)
        path.j(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        path.l(16.0f)
        path.j(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
        path.m(22.0f, 6.0f)
        path.j(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
        path.h()
        path.o(20.0f, 8.0f)
        path.n(-8.0f, 5.0f)
        path.n(-8.0f, -5.0f)
        path.m(4.0f, 6.0f)
        path.n(8.0f, 5.0f)
        path.n(8.0f, -5.0f)
        path.t(2.0f)
        path.h()
        s0.d_2.a(builder, path.a, 0, fill)
        return builder.b().also { emailIcon = it }
    }

/**
 * Looks up android.text.EmojiConsistency and calls its getEmojiConsistencySet through reflection,
 * with a null receiver. Any failure, such as a missing class or method, or an access or invocation
 * error, lands in the catch and yields an empty set. A null result, or even one element that is
 * not an IntArray, also yields an empty set: the set is taken all or nothing, never filtered. On
 * success the returned object itself is given back, not a copy.
 */
fun loadEmojiConsistencySet(): Set<*> {
    try {
        val result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet").invoke(null)
        if (result == null) {
            return Collections.emptySet<Any>()
        }
        val set = result as Set<*>
        val iterator = set.iterator()
        while (iterator.hasNext()) {
            // Every element must be a code point sequence
            if (iterator.next() !is IntArray) {
                return Collections.emptySet<Any>()
            }
        }
        return set
    } catch (e: Throwable) {
        return Collections.emptySet<Any>()
    }
}

/**
 * Builds once into groupIcon. The path starts from A.b_2.d(16.0f, 11.0f) and holds four runs, each
 * ending in h(), counting the first one.
 */
val getGroupIcon: s0.e_2
    get() {
        val cached = groupIcon
        if (cached != null) {
            return cached
        }
        val builder = s0.d_2(
            "Filled.Group",
            24.0f,
            24.0f,
            24.0f,
            24.0f,
            0L,
            0,
            false,
            96
        )
        val defaultFillType = F_2.a
        val fill = W_2(u_2.b)
        val path = A.b_2.d(16.0f, 11.0f)
        path.j(1.66f, 0.0f, 2.99f, -1.34f, 2.99f, -3.0f)
        path.p(17.66f, 5.0f, 16.0f, 5.0f)
        path.j(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
        path.q(1.34f, 3.0f, 3.0f, 3.0f)
        path.h()
        path.o(8.0f, 11.0f)
        path.j(1.66f, 0.0f, 2.99f, -1.34f, 2.99f, -3.0f)
        path.p(9.66f, 5.0f, 8.0f, 5.0f)
        path.i(6.34f, 5.0f, 5.0f, 6.34f, 5.0f, 8.0f)
        path.q(1.34f, 3.0f, 3.0f, 3.0f)
        path.h()
        path.o(8.0f, 13.0f)
        path.j(-2.33f, 0.0f, -7.0f, 1.17f, -7.0f, 3.5f)
        path.m(1.0f, 19.0f)
        path.l(14.0f)
        path.t(-2.5f)
        path.j(0.0f, -2.33f, -4.67f, -3.5f, -7.0f, -3.5f)
        path.h()
        path.o(16.0f, 13.0f)
        path.j(-0.29f, 0.0f, -0.62f, 0.02f, -0.97f, 0.05f)
        path.j(1.16f, 0.84f, 1.97f, 1.97f, 1.97f, 3.45f)
        path.m(17.0f, 19.0f)
        path.l(6.0f)
        path.t(-2.5f)
        path.j(0.0f, -2.33f, -4.67f, -3.5f, -7.0f, -3.5f)
        path.h()
        s0.d_2.a(builder, path.a, 0, fill)
        return builder.b().also { groupIcon = it }
    }
