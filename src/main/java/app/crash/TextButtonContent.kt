/*
 * Supplies the labels for four text buttons through shared instances whose index selects the text.
 * invoke takes a RowScope so it can stand as a button's row content. Only DANGER_BUTTON changes
 * styling, drawing its label bold in the theme's error color.
 */
package app.crash

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

class TextButtonContent private constructor(
    private val index: Int,
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // Any index other than 0, 1 or 2 shows the same fallback label as TERTIARY_BUTTON.
        when (index) {
            0 -> Text("تلاش مجدد")
            1 -> Text("ادامه بدون حساب")
            2 -> Text(
                "خروج",
                color = MaterialTheme.colorScheme.error,
                fontWeight = FontWeight.Bold,
            )
            else -> Text("انصراف")
        }
    }

    companion object {
        val PRIMARY_BUTTON = TextButtonContent(0)
        val SECONDARY_BUTTON = TextButtonContent(1)
        val DANGER_BUTTON = TextButtonContent(2)
        val TERTIARY_BUTTON = TextButtonContent(3)
    }
}
