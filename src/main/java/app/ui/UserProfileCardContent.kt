package app.ui

import P.E5_2
import P.M3_2
import P.V1_2
import P.k2_2
import P.l6_2
import P.m6_2
import android.content.Context
import com.solbetro.app.presentation.state.UserProfileCardState
import com.solbetro.app.presentation.viewmodel.UserProfileCardViewModel
import com.solbetro.app.ui.components.ProfileDetails
import com.solbetro.app.ui.profile.ProfileViewModelAction

/**
 * The content of the profile card, invoked with a composer as p1 and an Int flag as p2. It shows
 * one of three states: error, loaded profile or loading. A corner button is always added after
 * that content.
 */
class UserProfileCardContent(
    @JvmField val horizontalPadding: Float,
    @JvmField val context: Context,
    @JvmField val onClick: () -> Unit,
    uiState: T.Z_2<UserProfileCardState>,
    @JvmField val userProfileViewModel: UserProfileCardViewModel,
) : (Any?, Any?) -> Any? {
    @JvmField
    val uiState: T.U0_2<UserProfileCardState> = uiState

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as T.s_2
        // The body is replaced by V() only when bits 0 and 1 of p2 equal 2 and G() also returns
        // true. Any other flag value runs the full body.
        if (((p2 as Number).toInt() and 3) == 2 && composer.G()) {
            composer.V()
        } else {
            // Root box filling the width
            val modifier = f0.n_2.b
            val fillModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
            val boxMeasurePolicy = y.r_2.e(f0.b_2.l, false)
            val boxKeyHash = composer.P
            val boxLocals = composer.n()
            val boxModifier = f0.a_2.d(composer, fillModifier)
            val nodeFactory = E0.j.b
            // This is checked once and reused for the root box and for both nested columns. When
            // it is false, M() runs and an exception is thrown before any node is emitted.
            val hasApplier = composer.a is T.e_2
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
            val setMeasurePolicy = E0.j.f
            T.d_2.a0(composer, boxMeasurePolicy, setMeasurePolicy)
            val setLocals = E0.j.e
            T.d_2.a0(composer, boxLocals, setLocals)
            val setKeyHash = E0.j.g
            // The key hash is written only when inserting, or when the stored value no longer
            // matches P. Otherwise the existing slot is left alone.
            if (composer.O || composer.Q() != boxKeyHash) {
                X1.d_2.u(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            val setModifier = E0.j.d
            T.d_2.a0(composer, boxModifier, setModifier)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val state = this.uiState
            // Despite its name this holds errorMessage. A non-null message selects the error
            // branch, which takes precedence over a loaded profile even if both are set.
            val avatarUrl = state.value.errorMessage
            val emptyMarker = T.n_2.a
            val centerHorizontally = f0.b_2.y
            val horizontalPadding = this.horizontalPadding
            if (avatarUrl != null) {
                // Error state: icon, message and action button
                composer.b0(-391433206)
                val paddedModifier = androidx.compose.foundation.layout.d_2.i(
                    androidx.compose.foundation.layout.d_2.e(modifier, 1.0f),
                    horizontalPadding, 0.0f, 2
                )
                val verticalPadding = 24f
                val columnModifier = androidx.compose.foundation.layout.a_2.l(paddedModifier, verticalPadding, verticalPadding)
                val columnMeasurePolicy = y.u_2.a(y.m_2.e, centerHorizontally, composer, 54)
                val columnKeyHash = composer.P
                val columnLocals = composer.n()
                val materializedColumn = f0.a_2.d(composer, columnModifier)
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
                T.d_2.a0(composer, columnMeasurePolicy, setMeasurePolicy)
                T.d_2.a0(composer, columnLocals, setLocals)
                if (composer.O || composer.Q() != columnKeyHash) {
                    X1.d_2.u(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                T.d_2.a0(composer, materializedColumn, setModifier)
                // Lazily built and cached icon vector
                var wifiOffIcon = m2.u_2.m
                if (wifiOffIcon == null) {
                    // The icon is declared with a 24 by 24 size and viewport. The path coordinates
                    // below are in that space.
                    val builder = s0.d_2("Filled.WifiOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = s0.F_2.a
                    val fill = m0.W_2(m0.u_2.b)
                    val path = A.b_2.d(22.99f, 9.0f)
                    path.i(19.15f, 5.16f, 13.8f, 3.76f, 8.84f, 4.78f)
                    path.n(2.52f, 2.52f)
                    path.j(3.47f, -0.17f, 6.99f, 1.05f, 9.63f, 3.7f)
                    path.n(2.0f, -2.0f)
                    path.h()
                    path.o(18.99f, 13.0f)
                    path.j(-1.29f, -1.29f, -2.84f, -2.13f, -4.49f, -2.56f)
                    path.n(3.53f, 3.53f)
                    path.n(0.96f, -0.97f)
                    path.h()
                    path.o(2.0f, 3.05f)
                    path.m(5.07f, 6.1f)
                    path.i(3.6f, 6.82f, 2.22f, 7.78f, 1.0f, 9.0f)
                    path.n(1.99f, 2.0f)
                    path.j(1.24f, -1.24f, 2.67f, -2.16f, 4.2f, -2.77f)
                    path.n(2.24f, 2.24f)
                    path.i(7.81f, 10.89f, 6.27f, 11.73f, 5.0f, 13.0f)
                    path.t(0.01f)
                    path.m(6.99f, 15.0f)
                    path.j(1.36f, -1.36f, 3.14f, -2.04f, 4.92f, -2.06f)
                    path.m(18.98f, 20.0f)
                    path.n(1.27f, -1.26f)
                    path.m(3.29f, 1.79f)
                    path.m(2.0f, 3.05f)
                    path.h()
                    path.o(9.0f, 17.0f)
                    path.n(3.0f, 3.0f)
                    path.n(3.0f, -3.0f)
                    path.j(-1.65f, -1.66f, -4.34f, -1.66f, -6.0f, 0.0f)
                    path.h()
                    s0.d_2.a(builder, path.a, 0, fill)
                    wifiOffIcon = builder.b()
                    m2.u_2.m = wifiOffIcon
                }
                val colorSchemeLocal = P.L0_2.a
                val contentColor = (composer.l(colorSchemeLocal) as P.J0_2).s
                V1_2.a(wifiOffIcon, null, androidx.compose.foundation.layout.d_2.m(modifier, 36f), contentColor, composer, 432, 0)
                val spacing = 12f
                y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, spacing))
                // This reads state.value a second time instead of reusing the earlier read. The
                // empty-string fallback keeps the text non-null if that read returns null.
                val currentMessage = state.value.errorMessage
                val text = currentMessage ?: ""
                val textStyle = (composer.l(m6_2.a) as l6_2).k
                E5_2.b(
                    text, null, (composer.l(colorSchemeLocal) as P.J0_2).s, 0L, null, null, null, 0L, null, Y0.i_2(3), 0L, 0, false, 0,
                    0, null, textStyle, composer, 0, 0, 65018
                )
                y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, 16f))
                composer.b0(1101637578)
                val userProfileViewModel = this.userProfileViewModel
                val viewModelChanged = composer.i(userProfileViewModel)
                var rememberedAction: Any? = composer.Q()
                // The action is rebuilt only when the view model instance changes or the slot is
                // still empty. Otherwise the same lambda object is handed to the button on every
                // call.
                if (viewModelChanged || rememberedAction === emptyMarker) {
                    rememberedAction = ProfileViewModelAction(1, userProfileViewModel)
                    composer.l0(rememberedAction)
                }
                val onAction = rememberedAction as () -> Unit
                composer.r(false)
                k2_2.b(onAction, null, false, F.e_2.b(spacing), null, null, null, null, null, UserProfileCardSingletons.actionButtonContent, composer, 805306368, 502)
                // This closes the column opened with f0. The next r(false) closes b0(-391433206).
                // The two must stay in this order, mirroring how they were opened.
                composer.r(true)
                composer.r(false)
            } else if (state.value.profile != null) {
                // Loaded profile
                composer.b0(-389589791)
                // Despite its name this is the loaded profile. The non-null assertion holds
                // because this branch is taken only after the same null check just above.
                val errorState = state.value.profile!!
                composer.b0(1788565643)
                val context = this.context
                val contextChanged = composer.i(context)
                var rememberedHandler: Any? = composer.Q()
                // The handler is cached per context and replaced only when a different context
                // instance arrives.
                if (contextChanged || rememberedHandler === emptyMarker) {
                    rememberedHandler = LinkOrToastHandler(context, 0)
                    composer.l0(rememberedHandler)
                }
                val linkHandler = rememberedHandler as Function2<*, *, *>
                composer.r(false)
                val phone = errorState.phone
                val planName = errorState.planName
                ProfileDetails(
                    errorState.avatarUrl,
                    errorState.username,
                    errorState.fullName,
                    errorState.email,
                    phone,
                    planName,
                    errorState.planExpiry,
                    linkHandler,
                    composer,
                    0
                )
                composer.r(false)
            } else {
                // Loading state
                composer.b0(-388807661)
                // This uses the same full width and horizontal padding as the error column, so the
                // card keeps its shape when switching between the error and loading states.
                val loadingModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.layout.d_2.i(
                        androidx.compose.foundation.layout.d_2.e(modifier, 1.0f),
                        horizontalPadding, 0.0f, 2
                    ),
                    0.0f, 24f, 1
                )
                val columnMeasurePolicy = y.u_2.a(y.m_2.e, centerHorizontally, composer, 54)
                val columnKeyHash = composer.P
                val columnLocals = composer.n()
                val materializedColumn = f0.a_2.d(composer, loadingModifier)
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
                T.d_2.a0(composer, columnMeasurePolicy, setMeasurePolicy)
                T.d_2.a0(composer, columnLocals, setLocals)
                if (composer.O || composer.Q() != columnKeyHash) {
                    X1.d_2.u(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                T.d_2.a0(composer, materializedColumn, setModifier)
                M3_2.c(androidx.compose.foundation.layout.d_2.m(modifier, 36f), 0L, 0.0f, 0L, 0, composer, 6, 30)
                y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, 12f))
                val textStyle = (composer.l(m6_2.a) as l6_2).k
                E5_2.b(
                    "\u062f\u0631 \u062d\u0627\u0644 \u0628\u0627\u0631\u06af\u06cc\u0631\u06cc \u067e\u0631\u0648\u0641\u0627\u06cc\u0644\u2026",
                    null, (composer.l(P.L0_2.a) as P.J0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, textStyle, composer, 6, 0, 65530
                )
                composer.r(true)
                composer.r(false)
            }
            // This comes after the state branches, so the corner button is the last child of the
            // root box in every state.
            val cornerModifier = boxScope.a(modifier, f0.b_2.n)
            k2_2.k(onClick, cornerModifier, false, null, null, UserProfileCardSingletons.cornerButtonContent, composer, 196608, 28)
            composer.r(true)
        }
        return Unit
    }
}
