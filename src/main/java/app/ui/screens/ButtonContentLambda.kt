/*
 * Composable button content chosen by an integer variant, with one shared companion instance per
 * variant from 0 to 12. Invoke draws a single text label inside the button's RowScope, styled from
 * the theme and typography locals for that variant. Variant 6 instead draws an icon, a gap and a
 * label. Any value outside 0 to 12 falls back to the same rendering as variant 12.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.AppThemeKey
import app.ui.compose.MaterialIcon
import app.ui.compose.MaterialText
import app.ui.compose.TypographyKey
import app.ui.icons.AppIcons
import app.ui.support.TextStyles

class ButtonContentLambda(val variant: Int) {
    @Composable
    fun invoke(rowScope: RowScope) {
        // Several variants render identically: 0, 2 and 4 are plain text with no styling, and 1
        // and 3 use the delete colour with emphasis. Variants 7 and 11 share a string and the
        // buttonLabel style, but only 7 adds emphasis.
        when (variant) {
            1 -> MaterialText("\u062d\u0630\u0641", color = AppThemeKey.local.current.deleteTextColor, fontWeight = TextStyles.emphasis)
            2 -> MaterialText("\u0627\u0646\u0635\u0631\u0627\u0641")
            // Variant 10 is the only one that uses the dismissLabel typography.
            10 -> MaterialText("\u0644\u063a\u0648", style = TypographyKey.local.current.dismissLabel)
            4 -> MaterialText("\u0627\u0646\u0635\u0631\u0627\u0641")
            11 -> MaterialText("\u062b\u0628\u062a", style = TypographyKey.local.current.buttonLabel)
            3 -> MaterialText("\u062d\u0630\u0641", color = AppThemeKey.local.current.deleteTextColor, fontWeight = TextStyles.emphasis)
            6 -> {
                // The icon has a null content description, so only the label that follows
                // describes the button.
                MaterialIcon(imageVector = AppIcons.save, contentDescription = null, modifier = d_2.m(Modifier, 18.dp))
                Gap(d_2.q(Modifier, 6.dp))
                MaterialText("\u0630\u062e\u06cc\u0631\u0647", fontWeight = TextStyles.emphasis, style = TypographyKey.local.current.buttonLabel)
            }
            7 -> MaterialText("\u062b\u0628\u062a", fontWeight = TextStyles.emphasis, style = TypographyKey.local.current.buttonLabel)
            8 -> MaterialText("\u0627\u062f\u0627\u0645\u0647", fontWeight = TextStyles.emphasis)
            12 -> MaterialText("\u0628\u0627\u0632\u06af\u0634\u062a", color = AppThemeKey.local.current.backTextColor)
            0 -> MaterialText("\u0627\u0646\u0635\u0631\u0627\u0641")
            5 -> MaterialText("\u0628\u0627\u0634\u0647")
            9 -> MaterialText("\u0627\u0644\u0627\u0646 \u0646\u0647")
            else -> MaterialText("\u0628\u0627\u0632\u06af\u0634\u062a", color = AppThemeKey.local.current.backTextColor)
        }
    }

    companion object {
        @JvmField val CANCEL = ButtonContentLambda(0)
        @JvmField val DELETE = ButtonContentLambda(1)
        @JvmField val CANCEL_SECOND = ButtonContentLambda(2)
        @JvmField val DELETE_SECOND = ButtonContentLambda(3)
        @JvmField val CANCEL_THIRD = ButtonContentLambda(4)
        @JvmField val OK = ButtonContentLambda(5)
        @JvmField val SAVE = ButtonContentLambda(6)
        @JvmField val SUBMIT_BOLD = ButtonContentLambda(7)
        @JvmField val CONTINUE = ButtonContentLambda(8)
        @JvmField val NOT_NOW = ButtonContentLambda(9)
        @JvmField val ABORT = ButtonContentLambda(10)
        @JvmField val SUBMIT = ButtonContentLambda(11)
        @JvmField val BACK = ButtonContentLambda(12)
    }
}
