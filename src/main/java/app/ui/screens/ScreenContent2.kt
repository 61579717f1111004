/*
 * ScreenContent2 is a composable function object whose fixed integer variant picks one small piece
 * of UI to emit: plain or bold text, a coloured badge, an icon, a spinner row or a top app bar.
 * The companion object builds one shared instance per variant once. Callers can pass these
 * instances wherever a @Composable () -> Unit slot is expected, instead of writing a new lambda at
 * each call site. Each invoke call reads the variant again and emits exactly one branch, and the
 * class keeps no other state. Variants 0 to 28 have their own branch, and any other number goes to
 * the else icon.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EditCalendar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.TimeSpanFormatter

@OptIn(ExperimentalMaterial3Api::class)
class ScreenContent2(private val variant: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each number matches one branch; a negative value or one above 28 reaches else.
        when (variant) {
            0 -> Text(text = "📅 یادآوری", modifier = Modifier)
            1 -> Text(text = "🎯 هدف", modifier = Modifier)
            2 -> Text(text = "🏠 روم\u200cها", modifier = Modifier)
            3 -> Text(text = "\u2699\ufe0f سیستم", modifier = Modifier)
            4 -> Text(text = "نسخه پریمیوم", modifier = Modifier, fontWeight = FontWeight.Bold)
            // run groups the local colour and style so this branch still produces a single Text
            // call.
            5 -> run {
                // 0xFF4CAF50 is ARGB with alpha FF, so the badge colour is fully opaque.
                val badgeColor = Color(0xFF4CAF50)
                // The style is read from MaterialTheme during composition, so the badge follows
                // whatever theme is in effect.
                val badgeStyle = MaterialTheme.typography.labelSmall
                Text(
                    text = "به\u200cزودی",
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                    color = badgeColor,
                    style = badgeStyle
                )
            }
            // Without a modifier, the icon takes the default Icon size.
            6 -> Icon(
                imageVector = e3.a_2.O(),
                contentDescription = "بازگشت"
            )
            // Empty slot: renders nothing
            7 -> {}
            8 -> Text(text = "در حال اتصال به بازار...", modifier = Modifier)
            // Vertical centring lines up the 28dp spinner with the text, and there is a 12dp gap
            // between them.
            9 -> Row(verticalAlignment = Alignment.CenterVertically) {
                CircularProgressIndicator(modifier = Modifier.size(28.dp))
                Spacer(modifier = Modifier.width(12.dp))
                Text(text = "لطفاً صبر کنید", modifier = Modifier)
            }
            10 -> Text(text = "پروفایل", modifier = Modifier, fontWeight = FontWeight.Bold)
            11 -> Text(text = "تاریخ تولد", modifier = Modifier)
            12 -> Text(text = "انتخاب کنید", modifier = Modifier)
            // A null contentDescription means accessibility services skip this icon.
            13 -> Icon(
                imageVector = n5.a_2.x(),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            // Unlike most icons here, this one is tinted with the theme's primary colour.
            14 -> Icon(
                imageVector = Icons.Filled.EditCalendar,
                contentDescription = "انتخاب تاریخ",
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            15 -> Text(text = "تاریخ تولد", modifier = Modifier, fontWeight = FontWeight.Bold)
            // The title slot is filled from ScreenContent1.topBarTitle, and the bar's container
            // uses the background colour so it blends with the screen.
            16 -> TopAppBar(
                title = ScreenContent1.topBarTitle,
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background)
            )
            17 -> Text(text = "ویرایش بیوگرافی", modifier = Modifier, fontWeight = FontWeight.Bold)
            18 -> Text(text = "چند کلمه درباره\u0654 خودت…", modifier = Modifier)
            19 -> Text(text = "نام کاربری", modifier = Modifier)
            // This branch emits the same icon and description as variant 6, so BACK and
            // ACTIVATION_PRESS render the same.
            20 -> Icon(
                imageVector = e3.a_2.O(),
                contentDescription = "بازگشت"
            )
            21 -> Text(text = "پاک کردن لاگ فعالیت", modifier = Modifier, fontWeight = FontWeight.Bold)
            22 -> Text(text = "حذف روم", modifier = Modifier, fontWeight = FontWeight.Bold)
            23 -> Text(text = "آیا مطمئن هستید؟ این روم برای همیشه حذف می\u200cشود و همه\u200cی اعضا خارج می\u200cشوند.", modifier = Modifier)
            24 -> Text(text = "خروج از روم", modifier = Modifier, fontWeight = FontWeight.Bold)
            25 -> Icon(
                imageVector = u2.c_2.e0(),
                contentDescription = "اشتراک\u200cگذاری کد عضویت"
            )
            26 -> Text(text = "اخراج عضو", modifier = Modifier, fontWeight = FontWeight.Bold)
            27 -> Text(text = "تمدید روم", modifier = Modifier, fontWeight = FontWeight.Bold)
            // At 15dp this is the smallest icon in the class, and it is tinted with the error
            // colour.
            28 -> Icon(
                imageVector = a.a_2.y(),
                contentDescription = "اخراج",
                modifier = Modifier.size(15.dp),
                tint = MaterialTheme.colorScheme.error
            )
            else -> Icon(
                imageVector = u2.c_2.Y(),
                contentDescription = "تأیید",
                tint = TimeSpanFormatter.accentColor()
            )
        }
    }

    /**
     * The field names are set only here, while the rendered content comes from the when branch for
     * each number.
     */
    companion object {
        val REMINDER = ScreenContent2(variant = 0)
        val GOAL = ScreenContent2(variant = 1)
        val HOME = ScreenContent2(variant = 2)
        val SYSTEM = ScreenContent2(variant = 3)
        val PREMIUM_VERSION = ScreenContent2(variant = 4)
        val BIRTH_DATE_INFO = ScreenContent2(variant = 5)
        val BACK = ScreenContent2(variant = 6)
        val SHOW_NOTHING = ScreenContent2(variant = 7)
        val CONNECTING = ScreenContent2(variant = 8)
        val MARKET_PROCESS = ScreenContent2(variant = 9)
        val PROFILE = ScreenContent2(variant = 10)
        val BIRTH_DATE = ScreenContent2(variant = 11)
        val PICK_DATE = ScreenContent2(variant = 12)
        val RETURN_BUTTON = ScreenContent2(variant = 13)
        val SELECT_DATE = ScreenContent2(variant = 14)
        val BIRTH_DATE_LABEL = ScreenContent2(variant = 15)
        val HEADER_TEXT = ScreenContent2(variant = 16)
        val EDIT_BIOGRAPHY = ScreenContent2(variant = 17)
        val PROFILE_GREETING = ScreenContent2(variant = 18)
        val USER_NAME = ScreenContent2(variant = 19)
        val ACTIVATION_PRESS = ScreenContent2(variant = 20)
        val ACCOUNT_ID = ScreenContent2(variant = 21)
        val DELETE_ROOM = ScreenContent2(variant = 22)
        val DELETE_ROOM_CONFIRM = ScreenContent2(variant = 23)
        val LEAVE_ROOM = ScreenContent2(variant = 24)
        val SUBSCRIPTION_CODE = ScreenContent2(variant = 25)
        val MEMBERS = ScreenContent2(variant = 26)
        val RENEW_ROOM = ScreenContent2(variant = 27)
        val EXIT_LABEL = ScreenContent2(variant = 28)
        /**
         * No branch matches 29, so this instance renders the else icon tinted by
         * TimeSpanFormatter.accentColor() rather than the spinner row of variant 9.
         */
        val LOADING_WAIT = ScreenContent2(variant = 29)
    }
}
