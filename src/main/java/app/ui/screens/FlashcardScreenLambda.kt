/*
 * Draws one fixed piece of Persian-language flashcard and notes UI per instance: a caption, an
 * icon, or an icon beside a label. An instance stores only an index, and invoke switches on it
 * during composition to emit the matching Text, Icon or Row. The companion builds thirty shared
 * instances for indexes 0 to 29, so call sites name a constant instead of a number.
 */
package app.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Small pieces of screen content, chosen by index; any index past 28 shows the AI flashcard icon.
internal class FlashcardScreenLambda(private val index: Int) {
    @Composable
    operator fun invoke() {
        // Only the index chooses the branch, and the constant names play no part, so check a
        // constant's number here to see what it draws; for example, SEARCH_PROMPT (24) gives the
        // search placeholder text.
        when (index) {
            0 -> Text("پشت (پاسخ)")
            1 -> Text("پاسخ کامل...")
            // Indexes 2, 7, 10, 14 and 17 all draw the same back arrow; because it is
            // auto-mirrored, it flips direction in right-to-left layouts such as Persian.
            2 -> Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "بازگشت",
            )

            3 -> Icon(
                imageVector = Icons.Filled.Add,
                contentDescription = "فلش\u200cکارت جدید",
                tint = Color.White,
            )

            // Index 4 and index 18 show the same exit-editing question, and 5 and 19 show the same
            // unsaved-changes warning.
            4 -> Text("خروج از ویرایش؟")

            5 -> Text("تغییرات ذخیره نشده\u200cاند و دور ریخته می\u200cشوند.")
            // Index 6 places a trophy icon, an 8 dp gap and the bold word for competition in a
            // row, vertically centered.
            6 -> androidx.compose.foundation.layout.Row(
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            ) {
                // This icon's null description marks it as decorative, so screen readers announce
                // only the label beside it.
                Icon(
                    imageVector = Icons.Filled.EmojiEvents,
                    contentDescription = null,
                    tint = Color(0xFFD4AF37),
                )
                androidx.compose.foundation.layout.Spacer(
                    androidx.compose.ui.Modifier
                        .width(8.dp),
                )
                Text(
                    text = "رقابت",
                    fontWeight = FontWeight.Bold,
                )
            }

            7 -> Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "بازگشت",
            )

            8 -> Text(
                text = "تولید فلش\u200cکارت",
                fontWeight = FontWeight.Bold,
            )
            // Index 9 repeats index 8's bold caption but leads it with a 20 dp sparkle icon in the
            // theme's primary color.
            9 -> androidx.compose.foundation.layout.Row(
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Filled.AutoAwesome,
                    contentDescription = null,
                    modifier = androidx.compose.ui.Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
                androidx.compose.foundation.layout.Spacer(
                    androidx.compose.ui.Modifier
                        .width(8.dp),
                )
                Text(
                    text = "تولید فلش\u200cکارت",
                    fontWeight = FontWeight.Bold,
                )
            }

            10 -> Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "بازگشت",
            )

            11 -> Text("سؤال")
            12 -> Icon(
                imageVector = Icons.Filled.Delete,
                contentDescription = "حذف کارت",
                modifier = androidx.compose.ui.Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.error,
            )

            13 -> Text("جواب")
            14 -> Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "بازگشت",
            )

            15 -> Text("شروع تولید؟")
            16 -> Text("خروج از تولید؟")
            17 -> Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "بازگشت",
            )

            18 -> Text("خروج از ویرایش؟")
            19 -> Text("تغییرات ذخیره نشده\u200cاند و دور ریخته می\u200cشوند.")
            // Indexes 20, 21 and 23 are captions for deleting a note, deleting in bulk and
            // deleting a tag; 22 is the bulk-delete icon.
            20 -> Text("حذف نکته")
            21 -> Text("حذف گروهی")
            22 -> Icon(
                imageVector = Icons.Filled.Delete,
                contentDescription = "حذف گروهی",
                tint = MaterialTheme.colorScheme.error,
            )

            23 -> Text("حذف برچسب")
            // Indexes 24 to 26 serve a search field: placeholder text for searching note titles
            // and bodies, a search icon, and a clear icon.
            24 -> Text("جستجو در عنوان و متن نکات...")
            25 -> Icon(
                imageVector = Icons.Filled.Search,
                contentDescription = null,
            )

            26 -> Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "پاک کردن جستجو",
            )

            27 -> Text("همه دروس")

            28 -> Icon(
                imageVector = Icons.Filled.PictureAsPdf,
                contentDescription = "خروجی PDF",
            )

            else ->
                Icon(
                    imageVector = Icons.Filled.AutoAwesome,
                    contentDescription = "تولید فلش\u200cکارت با هوش مصنوعی",
                    modifier = androidx.compose.ui.Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
        }
    }

    /**
     * Each constant is built once and shared, which is harmless since an instance holds nothing
     * but its immutable index.
     */
    companion object {
        val ANSWER_PREVIEW = FlashcardScreenLambda(0)
        val ANSWER_COMPLETE = FlashcardScreenLambda(1)
        val BACK_TO_FLASHCARDS = FlashcardScreenLambda(2)
        val NEW_FLASHCARD_CREATED = FlashcardScreenLambda(3)
        val EXIT_EDIT_PROMPT = FlashcardScreenLambda(4)
        val UNSAVED_CHANGES_NOTICE = FlashcardScreenLambda(5)
        val BACK_FROM_REVIEW = FlashcardScreenLambda(6)
        val BACK_FROM_CREATE = FlashcardScreenLambda(7)
        val CREATE_FLASHCARD_TITLE = FlashcardScreenLambda(8)
        val CREATE_FLASHCARD_AI = FlashcardScreenLambda(9)
        val BACK_FROM_AI_CREATE = FlashcardScreenLambda(10)
        val QUESTION_LABEL = FlashcardScreenLambda(11)
        val DELETE_FLASHCARD_ACTION = FlashcardScreenLambda(12)
        val ANSWER_LABEL = FlashcardScreenLambda(13)
        val BACK_FROM_ANSWER = FlashcardScreenLambda(14)
        val START_CREATING_PROMPT = FlashcardScreenLambda(15)
        val EXIT_CREATION_PROMPT = FlashcardScreenLambda(16)
        val BACK_FROM_CREATION_FORM = FlashcardScreenLambda(17)
        val EXIT_EDIT_PROMPT_ALT = FlashcardScreenLambda(18)
        val UNSAVED_CHANGES_NOTICE_ALT = FlashcardScreenLambda(19)
        val DELETE_NOTE_ACTION = FlashcardScreenLambda(20)
        val DELETE_GROUP_PROMPT = FlashcardScreenLambda(21)
        val DELETE_GROUP_ACTION = FlashcardScreenLambda(22)
        val DELETE_TAG_ACTION = FlashcardScreenLambda(23)
        val SEARCH_PROMPT = FlashcardScreenLambda(24)
        val PDF_EXPORT_DECK_ACTION = FlashcardScreenLambda(25)
        val ALL_DECKS_LABEL = FlashcardScreenLambda(26)
        val PDF_EXPORT_LABEL = FlashcardScreenLambda(27)
        val AI_CREATE_FLASHCARD_DEFAULT = FlashcardScreenLambda(28)
        /**
         * A constant with a new index needs its own branch in invoke; otherwise it draws the same
         * else-branch icon as this one.
         */
        val CREATE_FLASHCARD_WITH_AI_PROMPT = FlashcardScreenLambda(29)
    }
}
