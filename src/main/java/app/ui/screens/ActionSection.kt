/*
 * Renders one of two composable bodies for a single Int value, and kind picks which one. Mode 0
 * emits one layout node with a centred measure policy, a modifier chain that ends with onClick,
 * and a resource icon for value as its child. Any other mode passes value to onClick and shows the
 * string it returns.
 */
package app.ui.screens

import app.ui.compose.Applier
import app.ui.compose.Composer
import app.ui.compose.ComposerKt
import app.ui.core.Alignment
import app.ui.core.ComposedModifiers
import app.ui.core.Modifier
import app.ui.graphics.GraphicsShapes
import app.ui.icons.AppIcons
import app.ui.keys.ComposeHelpers
import app.ui.layout.BoxPolicies
import app.ui.material.ColorScheme
import app.ui.material.ColorSchemes
import app.ui.material.TextKt
import app.ui.node.ComposeUiNode
import app.ui.shape.CornerShapes
import app.ui.support.CoroutineResultsKt

/**
 * Mode 0 draws a clickable round 40dp box around the content for [value];
 * any other mode shows the text that [onClick] returns for [value] on one line.
 */
class ActionSection(
    @JvmField val value: Int,
    @JvmField val kind: Int,
    @JvmField val onClick: Function<*>,
) : (Any?, Any?) -> Any? {
    /**
     * onClick is cast differently per branch: mode 0 needs a no-argument function, and other modes
     * need a one-argument function that returns a String. Any other type fails with
     * ClassCastException.
     */
    override operator fun invoke(a: Any?, b: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = a as Composer
                // The body is skipped only when the low two bits of b equal 2 and the composer
                // reports skipping, so the existing group is kept as it is.
                if (((b as Number).toInt() and 0x3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // The chain is built inside out: the innermost call on Modifier runs first, then
                // the call with 40, then clip with CircleShape, then the call taking
                // primaryContainer from the current colour scheme, and last the call that takes
                // onClick.
                val modifier = androidx.compose.foundation.a_2.f(
                    androidx.compose.foundation.a_2.b(
                        CoroutineResultsKt.clip(
                            androidx.compose.foundation.layout.d_2.m(
                                androidx.compose.foundation.layout.a_2.o(Modifier, 8f, 0.0f, 0.0f, 0.0f, 14),
                                40f,
                            ),
                            CornerShapes.CircleShape,
                        ),
                        (composer.consume(ColorSchemes.LocalColorScheme) as ColorScheme).primaryContainer,
                        GraphicsShapes.RectangleShape,
                    ),
                    false,
                    null,
                    onClick as () -> Unit,
                    7,
                )
                val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignment.Center, false)
                val hash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap()
                val materialized = ComposedModifiers.materializeModifier(composer, modifier)
                val factory = ComposeUiNode.Constructor
                if (composer.applier !is Applier) ComposerKt.invalidApplier()
                // A new node is created only while inserting; on recomposition the existing node
                // is reused, and the setters below update it.
                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposerKt.setNodeValue(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                ComposerKt.setNodeValue(composer, locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only for a new node or when the remembered value differs
                // from the current hash, so an unchanged hash costs no update.
                if (composer.inserting || composer.rememberedValue() != hash) {
                    ComposeHelpers.setCompositeKeyHash(hash, composer, hash, setHash)
                }
                ComposerKt.setNodeValue(composer, materialized, ComposeUiNode.SetModifier)
                // The icon is emitted between startNode and end, so it becomes the node's only
                // child.
                AppIcons.ResourceIcon(value, 40, null, composer, 48, 4)
                composer.end(true)
                return Unit
            }
            else -> {
                val composer = a as Composer
                if (((b as Number).toInt() and 0x3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val boxedValue: Int? = value
                // value is boxed to Int? to pass it to onClick typed on Any?; for example, value 3
                // becomes onClick(3), and the result must be a String.
                val text = (onClick as (Any?) -> Any?).invoke(boxedValue) as String
                TextKt.Text(
                    text, null, 0L, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 1, 0, null, null, composer, 0, 3072, 122878,
                )
                return Unit
            }
        }
    }
}
