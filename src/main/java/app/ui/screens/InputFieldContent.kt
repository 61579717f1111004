/*
 * Builds one layout node whose children are an InlineKeyboard and a call to P.w3_2.b, both tied to
 * the same valueState. Their callbacks are StateUpdater instances kept in composition slots, so a
 * recomposition reuses them unless their keys change. errorState flows two ways: the keyboard gets
 * a callback over it, and its current value sets the second call's enabled flag. The node is
 * opened before the remembered groups and closed last, so every child emitted in between belongs
 * to it.
 */
package app.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ui.StateUpdater
import app.ui.input.InlineKeyboard

@Suppress("UNCHECKED_CAST")
class InputFieldContent(
    val enabled: Boolean,
    val content: Function2<Composer, Int, Unit>,
    val valueState: MutableState<String>,
    val textColor: Long,
    val errorState: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {
    /**
     * Skips the whole body when the low two bits of flags equal 2 and the composer allows
     * skipping. For example, flags 2 with skipping true leaves the previous output in place, while
     * flags 3 emits everything again.
     */
    override fun invoke(composer: Composer, flags: Int) {
        if ((flags and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = f0.n_2.b
            val columnModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
            // Column layout node
            val measurePolicy = y.u_2.a(y.m_2.c, f0.b_2.x, composer, 0)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = f0.a_2.d(composer, columnModifier)
            val factory = E0.j.b
            if (composer.applier !is T.e_2<*>) {
                T.d_2.M()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            T.d_2.a0(composer, measurePolicy, E0.j.f)
            T.d_2.a0(composer, localMap, E0.j.e)
            val setKeyHash = E0.j.g
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                X1.d_2.u(keyHash, composer, keyHash, setKeyHash)
            }
            T.d_2.a0(composer, materialized, E0.j.d)
            composer.startReplaceableGroup(1848524072)
            val valueChanged = composer.changed(valueState)
            var keyboardInput = composer.rememberedValue()
            // Rebuilt when composer.changed sees a different valueState object, or when the slot
            // is still Composer.Empty on first composition; otherwise the callback from the
            // earlier pass is reused.
            if (valueChanged || keyboardInput == Composer.Empty) {
                keyboardInput = StateUpdater(valueState, 15)
                composer.updateRememberedValue(keyboardInput)
            }
            val onKeyboardInput = keyboardInput as (String) -> Unit
            // Closes the previous group, opens the next one and returns its remembered value
            var errorToggle = A.b_2.g(composer, false, 1848529061)
            // Unlike the value callback, this one has no key: it is built once per slot and keeps
            // the errorState object it was first given.
            if (errorToggle == Composer.Empty) {
                errorToggle = StateUpdater(errorState, 16)
                composer.updateRememberedValue(errorToggle)
            }
            val onErrorToggle = errorToggle as (Boolean) -> Unit
            composer.endReplaceableGroup()
            InlineKeyboard.InlineKeyboard(enabled, content, onKeyboardInput, onErrorToggle, composer, 3072)
            val currentValue = valueState.value
            // Enabled only while errorState reads false, so a write of true to that state disables
            // the call on the next composition pass.
            val fieldEnabled = !errorState.value
            val shape = F.e_2.b(12)
            val colors = P.o3_2.d(
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, textColor, 0L, null, textColor, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 3072, 2147481343, 4095
            )
            val fieldModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
            composer.startReplaceableGroup(1848533748)
            val textChanged = composer.changed(valueState)
            var textChange = composer.rememberedValue()
            // Same key as the keyboard callback but its own slot, so the two callbacks are
            // remembered and refreshed independently.
            if (textChanged || textChange == Composer.Empty) {
                textChange = StateUpdater(valueState, 17)
                composer.updateRememberedValue(textChange)
            }
            val onTextChange = textChange as (String) -> Unit
            composer.endReplaceableGroup()
            P.w3_2.b(
                currentValue, onTextChange, fieldModifier, fieldEnabled, false, null, null, InputComposables.placeholder,
                null, null, null, null, null, false, null, null, null, false, 8, 4, null, shape, colors, composer,
                12583296, 905969664, 0, 1310576
            )
            // Closes the node begun with startReusableNode; without it, later siblings would be
            // nested inside this node.
            composer.endNode()
        }
    }
}
