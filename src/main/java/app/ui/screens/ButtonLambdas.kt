/*
 * Draws small fixed pieces of screen UI, chosen by an integer given once at construction: button
 * labels, icon-and-label rows, two status card bodies and a spacer. Callers take a prebuilt
 * instance from the companion object and call it like a composable function inside their own
 * content lambda, passing that lambda's receiver. An instance's index never changes, so it draws
 * the same content on every recomposition. The mapping from number to content lives only in the
 * when of invoke, so the companion values and the branches must stay in step.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Shared content for buttons, list items and cards; [index] selects which content is drawn.
 * The scope is the receiver of the caller's content lambda (row, lazy item or card column).
 */
class ButtonLambdas(private val index: Int) {
    /**
     * Being an operator, an instance is called as okButton(this) from composable code. Its
     * children are emitted into whatever layout is calling, so branches without their own Row or
     * Column are arranged by the caller.
     */
    @Composable
    operator fun invoke(scope: Any) {
        // Indices 0 through 28 each have a branch. Anything else, such as 29, -1 or 30, falls to
        // else and draws the default label. Some branches repeat: 1, 3, 8, 14 and 19 draw the same
        // plain text, and 0 matches 7.
        when (index) {
              // The label uses the theme's error color, which sets it apart from the plain labels
              // in the other branches.
              0 -> Text("حذف", color = MaterialTheme.colorScheme.error)
              1 -> Text("انصراف")
              2 -> Text("ثبت")
              3 -> Text("انصراف")
              4 -> Text("رفتن به تقویم", fontWeight = FontWeight.SemiBold)
              5 ->
            Row(verticalAlignment = Alignment.CenterVertically) {
              // contentDescription is null, so accessibility services skip the icon and the
              // following Text alone carries the meaning.
              Icon(
                  Icons.Filled.AutoAwesome,
                  contentDescription = null,
                  modifier = Modifier.size(18f.dp),
                  tint = MaterialTheme.colorScheme.primary,
              )

                Spacer(modifier = Modifier.width(6f.dp))

              Text(
                text = "پاسخ\u200cسریع به پرتکرارترین سوال\u200cها — بر اساس دسته",
                  color = MaterialTheme.colorScheme.onSurfaceVariant,
                  style = MaterialTheme.typography.labelLarge,
              )
            }
              // A bare 24 dp vertical gap with no content, for spacing items in a column or a lazy
              // list.
              6 -> Spacer(modifier = Modifier.height(24f.dp))
              7 -> Text("حذف", color = MaterialTheme.colorScheme.error)
              8 -> Text("انصراف")
              // This branch builds its own full-width Row with 16 dp padding on every side, so
              // weight is available here however the caller lays out.
              9 ->
            Row(modifier = Modifier.fillMaxWidth().padding(16f.dp), verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the text column all the width left after the trailing emoji is
                // measured, so a long subtitle wraps instead of pushing the emoji out of the row.
                Column(modifier = Modifier.weight(1f)) {
                  Text(text = "مرور امروز", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
                  Text(text = "امروز مرور کامل انجام شده — مرور بعدی فردا", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
                Text(text = "✅", fontSize = 20.sp)
            }
              // Same layout as case 9. Only the subtitle and the trailing symbol differ.
              10 ->
            Row(modifier = Modifier.fillMaxWidth().padding(16f.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                  Text(text = "مرور امروز", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
                  Text(text = "تایمر فعال است — برای مرور ابتدا آن را متوقف کن", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
                Text(text = "🔒", fontSize = 20.sp)
            }
              // There is no Row wrapper here. The icon, the 6 dp spacer and the text sit side by
              // side only when the caller's content lays its children out horizontally, as a
              // Material3 Button's content does. Inside a column they would stack.
              11 -> {
              Icon(Icons.Filled.Add, contentDescription = null)

              Spacer(modifier = Modifier.width(6f.dp))

              Text("فلش\u200cکارت جدید")
            }
              12 -> Text("حذف فیلترها")
              13 -> Text("شروع مرور")
              14 -> Text("انصراف")
              15 -> Text("باشه")
              16 -> Text("بازگشت به لیست")
              17 -> {
              Icon(Icons.Filled.Add, contentDescription = null)

              Spacer(modifier = Modifier.width(6f.dp))

              Text("رفتن به دروس و روتین\u200cها")
            }
              18 -> Text("بستن مرور")
              19 -> Text("انصراف")
              20 -> Text("خروج", color = MaterialTheme.colorScheme.error)
              21 -> Text("ماندن")
              22 -> Text("ورود به حساب", fontWeight = FontWeight.SemiBold)
              23 -> Text("تلاش مجدد")
              24 -> Text("ذخیره\u0654 همه")
              25 -> Text("بررسی تنظیمات هوش مصنوعی")
              // The icon is 16 dp, smaller than the 24 dp Icon default used in cases 11 and 17.
              26 -> {
              Icon(Icons.Filled.Refresh, contentDescription = null, modifier = Modifier.size(16f.dp))

              Spacer(modifier = Modifier.width(6f.dp))

              Text("تلاش دوباره")
            }
              // Same pattern as case 26, but with a 4 dp gap.
              27 -> {
              Icon(Icons.Filled.Add, contentDescription = null, modifier = Modifier.size(16f.dp))

              Spacer(modifier = Modifier.width(4f.dp))

              Text("افزودن کارت")
            }
              28 -> Text("رفتن به تنظیمات")
              else -> Text("شروع")
        }
    }

    /**
     * These instances are created once, when the companion is first used, and are shared by every
     * caller. Each name is bound to the branch with the same number, so renumbering a branch
     * changes what that name draws.
     */
    companion object {
        val deleteTextButton = ButtonLambdas(0)
        val unsubscribeTextButton = ButtonLambdas(1)
        val registerButton = ButtonLambdas(2)
        val cancelTextButton = ButtonLambdas(3)
        val registerCalendarButton = ButtonLambdas(4)
        val answerSectionItem = ButtonLambdas(5)
        val spacerItem = ButtonLambdas(6)
        val deleteFilterTextButton = ButtonLambdas(7)
        val cancelSecondTextButton = ButtonLambdas(8)
        val todayCard = ButtonLambdas(9)
        val timerCard = ButtonLambdas(10)
        val newFlashcardButton = ButtonLambdas(11)
        val deleteFiltersTextButton = ButtonLambdas(12)
        val startReviewTextButton = ButtonLambdas(13)
        val cancelReviewTextButton = ButtonLambdas(14)
        val okButton = ButtonLambdas(15)
        val backToListTextButton = ButtonLambdas(16)
        val goToLessonsTextButton = ButtonLambdas(17)
        val stopReviewTextButton = ButtonLambdas(18)
        val cancelOutlinedButton = ButtonLambdas(19)
        val exitTextButton = ButtonLambdas(20)
        val stayTextButton = ButtonLambdas(21)
        val loginButton = ButtonLambdas(22)
        val retryTextButton = ButtonLambdas(23)
        val logoutAllButton = ButtonLambdas(24)
        val smartSettingsTextButton = ButtonLambdas(25)
        val outlinedRetryButton = ButtonLambdas(26)
        val textStartButton = ButtonLambdas(27)
        val settingsResetButton = ButtonLambdas(28)
        /**
         * There is no branch for 29, so this instance draws the else label.
         */
        val startTextButton = ButtonLambdas(29)
    }
}
