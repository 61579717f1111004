/*
 * Renders a button's label text from an integer kind; the companion holds one shared instance per
 * kind, so callers pass a named constant and invoke it inside a button row.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

// Button labels, picked by kind.
internal class ActionButtonContent2(
    private val kind: Int
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Kinds 0 through 7 each get their own label; any other value, including the 8 used by
        // FINISH, falls to the else branch, so an out-of-range kind still shows that last label.
        when (kind) {
            0 -> Text(
                text = "دانلود و نصب"
            )
            1 -> Text(
                text = "نصب"
            )
            2 -> Text(
                text = "دادن اجازه"
            )
            3 -> Text(
                text = "صفحهٔ دانلود"
            )
            4 -> Text(
                text = "تلاش دوباره"
            )
            5 -> Text(
                text = "تلاش مجدد",
                fontWeight = FontWeight.Bold
            )
            // Kinds 6 and 7 take their text colour from the theme, while kind 5 only changes the
            // weight.
            6 -> Text(
                text = "بعداً",
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            7 -> Text(
                text = "لغو",
                color = MaterialTheme.colorScheme.error
            )
            else -> Text(
                text = "پایان"
            )
        }
    }

    companion object {
        val DOWNLOAD_AND_INSTALL = ActionButtonContent2(0)

        val INSTALL = ActionButtonContent2(1)

        val GRANT_PERMISSION = ActionButtonContent2(2)

        val OPEN_DOWNLOAD_PAGE = ActionButtonContent2(3)

        val RETRY = ActionButtonContent2(4)

        val RETRY_AGAIN = ActionButtonContent2(5)

        val LATER = ActionButtonContent2(6)

        val CANCEL = ActionButtonContent2(7)

        val FINISH = ActionButtonContent2(8)
    }
}
