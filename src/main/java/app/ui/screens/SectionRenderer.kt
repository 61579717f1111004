/*
 * Draws small, fixed pieces of Compose UI, selected by an integer index. The pieces are a greeting
 * text block, an avatar-and-caption row, a numbered help note, a tinted list card, a spacer, a
 * progress hint and many button labels. Callers take a prebuilt instance from the companion,
 * SECTION_0 to SECTION_29, and call it like a composable function. invoke branches on index and
 * emits that branch's content into whatever layout is current. Indices 25 to 28 are drawn by four
 * private helpers, and any index without its own branch gets the else branch's cancel label.
 */
package app.ui.screens

import actionicons.ActionIcons
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import commonicons.CommonIcons
import editicons.EditIcons
import listicons.ListIcons
import messengericons.MessengerIcons

/**
 * Plain save label with the default text style; it is shown for index 25 and has the same text as
 * branch 20.
 */
@Composable
private fun renderSaveButton() {
    Text(
        text = "ذخیره"
    )
}

/**
 * Cancel label used by index 26; the same text also appears in branches 16, 21 and 23 and in else.
 */
@Composable
private fun renderCancelButton() {
    Text(
        text = "انصراف"
    )
}

/**
 * Used by index 27 and renders exactly what renderCancelButton renders, so editing one of them
 * leaves the other unchanged.
 */
@Composable
private fun renderDismissButton() {
    Text(
        text = "انصراف"
    )
}

/**
 * Delete label in the theme's error color, used by index 28; it matches branch 15 in both text and
 * color.
 */
@Composable
private fun renderDeleteButton() {
    Text(
        text = "حذف",
        color = MaterialTheme.colorScheme.error
    )
}

// Composable contents (card bodies, list items and button labels), chosen by index.
class SectionRenderer(val index: Int) {

    /**
     * Because this is an operator invoke, callers write SECTION_n(scope). What is drawn depends
     * only on index, which is read on each composition, so one instance can be reused in any
     * number of places.
     */
    @Composable
    operator fun invoke(scope: Any?) {
        // No branch holds state or has side effects; each one only emits UI nodes, so
        // recomposition re-emits the same branch for the same index.
        when (index) {
            0 -> {
                // this: ColumnScope
                Column(
                    modifier = Modifier.padding(16.dp)
                ) {
                    Text(
                        text = "سلام دوست من! 👋",
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleSmall
                    )
                    // Puts an 8dp gap between the bold heading and the long body text below it.
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = "خیلی خوشحالم که «دفتر برنامه\u200Cریزی هوشمند» رو برای همراهی در مسیر یادگیری و موفقیتت انتخاب کردی. این اپلیکیشن با عشق ساخته شده تا بهت کمک کنه نظم شخصی\u200Cات رو بهتر کنی، زمانت رو هوشمندانه\u200Cتر مدیریت کنی و با استفاده از متد علمی تکرار فاصله\u200Cدار (فلش\u200Cکارت)، مطالب رو برای همیشه به حافظه\u200Cات بسپاری.\n" +
                                "\n" +
                                "هدف ما اینه که مسیر مطالعه برات شفاف\u200Cتر و لذت\u200Cبخش\u200Cتر بشه. یادت باشه که تمام داده\u200Cهای تو کاملاً خصوصی هستن و فقط روی گوشی خودت ذخیره می\u200Cشن. امیدوارم این ابزار بتونه یه تغییر مثبت هرچند کوچک در زندگی تحصیلی و شخصی\u200Cات ایجاد کنه.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        lineHeight = 22.sp,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            1 -> {
                // this: ColumnScope
                Row(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Draws a 48dp circle. clip comes before background so the fill is cut to the
                    // circle; with the order reversed, the square background would be drawn.
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.secondaryContainer),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "💡",
                            fontSize = 24.sp
                        )
                    }
                    // A 12dp gap separates the emoji badge from the two stacked caption lines.
                    Spacer(modifier = Modifier.width(12.dp))
                    Column {
                        Text(
                            text = "خالق این ایده",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelMedium
                        )
                        Text(
                            text = "آرش نمونه",
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleSmall
                        )
                    }
                }
            }
            2 -> {
                // A single Text holds all three numbered steps, separated by \n, with the Persian
                // digits written directly into the string.
                Text(
                    text = "💡 برای باز کردن دستاوردهای رقابت:\n" +
                            "۱. از بخش «رقابت» لیدربورد را ببینید\n" +
                            "۲. در «روم\u200Cهای رقابتی» عضو یک روم شوید یا بسازید\n" +
                            "۳. با مطالعه\u200Cی منظم رتبه بگیرید!",
                    modifier = Modifier.padding(16.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // The card fills the item's width, and its container is secondaryContainer at 40%
            // opacity so the list background shows through. The card body comes from
            // SectionContents.cardBody and is not built here.
            3 -> {
                // this: LazyItemScope
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.4f)
                    ),
                    content = SectionContents.cardBody
                )
            }
            // This item is only vertical space: a 24dp gap in a lazy list.
            4 -> {
                // this: LazyItemScope
                Spacer(modifier = Modifier.height(24.dp))
            }
            // Icon, spacer and text are emitted without a Row of their own, so they sit side by
            // side only when the caller's slot lays them out in a row. The same holds for branches
            // 7, 12, 13, 14, 17, 18 and 19. contentDescription = null marks the icon as decorative
            // for accessibility services, and the text beside it names the action.
            5 -> {
                Icon(
                    imageVector = ActionIcons.share(),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = "اشتراک این دستاورد"
                )
            }
            6 -> {
                Text(
                    text = "بستن"
                )
            }
            // The key icon is 16dp, smaller than the 18dp share icon in branch 5.
            7 -> {
                Icon(
                    imageVector = ActionIcons.key(),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = "باز کردن صفحه\u0654 گرفتن کلید"
                )
            }
            8 -> {
                Text(
                    text = "رفتن به تنظیمات"
                )
            }
            // This cancel label is drawn in the error color, unlike the neutral cancel labels in
            // the other branches.
            9 -> {
                Text(
                    text = "لغو",
                    color = MaterialTheme.colorScheme.error
                )
            }
            // A 14dp spinner with a 2dp stroke sits next to a small label, spaced 8dp by spacedBy
            // rather than by a Spacer. No progress value is passed, so the spinner is
            // indeterminate.
            10 -> {
                // this: AnimatedVisibilityScope
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(14.dp),
                        strokeWidth = 2.dp
                    )
                    Text(
                        text = "در حال آماده\u200Cسازی…",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
            11 -> {
                // Delete label at 13.sp, smaller than the same text in branches 15 and 28, which
                // use the default size.
                Text(
                    text = "حذف",
                    color = MaterialTheme.colorScheme.error,
                    fontSize = 13.sp
                )
            }
            12 -> {
                Icon(
                    imageVector = ActionIcons.key(),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = "گرفتن کلید از گوگل"
                )
            }
            // Email and Telegram (branches 13 and 14) keep the icon's default size and use a 6dp
            // gap, unlike the 16dp and 18dp icons in the other branches.
            13 -> {
                Icon(
                    imageVector = CommonIcons.email(),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = "ایمیل"
                )
            }
            14 -> {
                Icon(
                    imageVector = MessengerIcons.telegram(),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = "تلگرام"
                )
            }
            15 -> {
                Text(
                    text = "حذف",
                    color = MaterialTheme.colorScheme.error
                )
            }
            16 -> {
                Text(
                    text = "انصراف"
                )
            }
            // Add, delete-note and edit (branches 17 to 19) share a 16dp icon and a 4dp gap. Only
            // 18 tints both its icon and its text with the error color.
            17 -> {
                Icon(
                    imageVector = ListIcons.add(),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "افزودن"
                )
            }
            18 -> {
                Icon(
                    imageVector = CommonIcons.delete(),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = MaterialTheme.colorScheme.error
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "حذف یادداشت",
                    color = MaterialTheme.colorScheme.error
                )
            }
            19 -> {
                Icon(
                    imageVector = EditIcons.edit(),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "ویرایش"
                )
            }
            // Branches 20 to 24 are text-only labels with default styling.
            20 -> {
                Text(
                    text = "ذخیره"
                )
            }
            21 -> {
                Text(
                    text = "انصراف"
                )
            }
            22 -> {
                Text(
                    text = "افزودن"
                )
            }
            23 -> {
                Text(
                    text = "انصراف"
                )
            }
            24 -> {
                Text(
                    text = "مدیریت دروس و روتین\u200Cها"
                )
            }
            // Indices 25 to 28 delegate to the private helper composables declared above the
            // class.
            25 -> {
                renderSaveButton()
            }
            26 -> {
                renderCancelButton()
            }
            27 -> {
                renderDismissButton()
            }
            28 -> {
                renderDeleteButton()
            }
            else -> {
                // Reached for any index not listed above, including 29 from SECTION_29 and any
                // other value passed to the constructor, negative or larger. It draws a neutral
                // cancel label.
                Text(
                    text = "انصراف"
                )
            }
        }
    }

    /**
     * Holds one shared instance for each index from 0 to 29, created once together with the
     * companion. The instances hold no state besides index.
     */
    companion object {
        val SECTION_0 = SectionRenderer(0)
        val SECTION_1 = SectionRenderer(1)
        val SECTION_2 = SectionRenderer(2)
        val SECTION_3 = SectionRenderer(3)
        val SECTION_4 = SectionRenderer(4)
        val SECTION_5 = SectionRenderer(5)
        val SECTION_6 = SectionRenderer(6)
        val SECTION_7 = SectionRenderer(7)
        val SECTION_8 = SectionRenderer(8)
        val SECTION_9 = SectionRenderer(9)
        val SECTION_10 = SectionRenderer(10)
        val SECTION_11 = SectionRenderer(11)
        val SECTION_12 = SectionRenderer(12)
        val SECTION_13 = SectionRenderer(13)
        val SECTION_14 = SectionRenderer(14)
        val SECTION_15 = SectionRenderer(15)
        val SECTION_16 = SectionRenderer(16)
        val SECTION_17 = SectionRenderer(17)
        val SECTION_18 = SectionRenderer(18)
        val SECTION_19 = SectionRenderer(19)
        val SECTION_20 = SectionRenderer(20)
        val SECTION_21 = SectionRenderer(21)
        val SECTION_22 = SectionRenderer(22)
        val SECTION_23 = SectionRenderer(23)
        val SECTION_24 = SectionRenderer(24)
        val SECTION_25 = SectionRenderer(25)
        val SECTION_26 = SectionRenderer(26)
        val SECTION_27 = SectionRenderer(27)
        val SECTION_28 = SectionRenderer(28)
        /**
         * Index 29 has no branch of its own, so SECTION_29 draws the else label.
         */
        val SECTION_29 = SectionRenderer(29)
    }
}
