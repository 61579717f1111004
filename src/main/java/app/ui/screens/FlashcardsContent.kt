/*
 * Renders one of several small pieces of text chosen by an integer variant, each reading the one
 * shared State and casting its value to the type that variant expects. Most variants emit a single
 * Text or pick between two texts from a flag in the state. Variant 4 draws a title with a round
 * count badge, and any unlisted variant draws a gift banner about remaining VIP days. The caller
 * must pair each variant with a State of the matching type, because a mismatched value fails the
 * cast during composition.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.accentColor

/** Text content chosen by [variant], built from the value of [state]. */
private class FlashcardsContent(
    private val variant: Int,
    private val state: androidx.compose.runtime.State<*>,
) {
    /**
     * Reads state.value during composition, so a change to that State recomposes this content with
     * the new text.
     */
    @Composable
    operator fun invoke() {
        when (variant) {
            // Picks the replacement-key label when the settings state already holds a key, and the
            // plain key prompt otherwise.
            0 -> Text(if ((state.value as app.presentation.jobs.AiSettingsUiState).hasKey) "کلید تازه (برای جایگزینی)" else "کلید API جمنای",
        )

            // While generation runs, the text warns that leaving loses the cards. Otherwise it
            // cites countFilledItems(), so with 3 filled items the message shows 3 in localized
            // digits.
            1 -> Text(if ((state.value as app.presentation.jobs.NoteFlashcardGenUiState).isGenerating) "تولید هنوز تمام نشده. اگر خارج شوی، کارت‌های ساخته‌شده ذخیره نمی‌شوند." else app.ui.support.DigitFormatter.localizeDigits("${(state.value as app.presentation.jobs.NoteFlashcardGenUiState).countFilledItems()} فلش‌کارت هنوز ذخیره نشده. با خروج از دستشان می‌دهی."),
        )

            // The count is selectedIds.size, so the question follows the current selection.
            2 -> Text(app.ui.support.DigitFormatter.localizeDigits("${(state.value as app.presentation.jobs.NotesUiState).selectedIds.size} نکتهٔ انتخاب‌شده حذف شود؟"),
        )

            // In selection mode the title shows the selected count, and otherwise a fixed title.
            3 -> if ((state.value as app.presentation.jobs.NotesUiState).selectionMode) Text(app.ui.support.DigitFormatter.localizeDigits("${(state.value as app.presentation.jobs.NotesUiState).selectedIds.size} انتخاب"),
        ) else Text("نکات",
        )

            4 -> Row(verticalAlignment = Alignment.CenterVertically) {
                Text("اعلان‌ها", fontWeight = FontWeight.Bold)
                // For this variant the State must hold an Int.
                val badge = state.value as Int
                // Count badge, shown only when there is something to count
                if (badge > 0) {
                    Spacer(Modifier.width(8.dp))
                    Box(
                        modifier = Modifier.clip(CircleShape)
                            .background(MaterialTheme.colorScheme.primary)
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(app.ui.support.DigitFormatter.localizeDigits(badge.toString()), color = MaterialTheme.colorScheme.onPrimary,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }

            // Only the list size is read, so the element type is never checked here.
            5 -> Text("همهٔ ${(state.value as List<*>).size} موردِ ثبت‌شده حذف می‌شود و این کار برگشت‌پذیر نیست." +
                " خودِ این پاک‌سازی هم به‌عنوان یک رویداد در تاریخچه ثبت می‌شود.",
        )

            else -> Row(
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text("🎁", fontSize = 14.sp)
                    Spacer(Modifier.width(6.dp))
                    // Any daysVip of 1 or less, including 0 or a negative value, picks the
                    // last-day warning. A value of 5 shows formatNumber(5) in the count text.
                    val daysVip = state.value as Int
                    Text(if (daysVip <= 1) "⚠️ آخرین روز VIP رایگان — از دستش نده!" else "فقط ${app.ui.support.DigitFormatter.formatNumber(daysVip)} روز VIP رایگان!",
                        modifier = Modifier.weight(1f),
                        color = accentColor(),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
        }
    }
}
