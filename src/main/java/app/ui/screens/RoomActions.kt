package app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.AppHelpers
import app.ui.screens4.ColorSchemeFactory
import app.ui.screens4.getDeleteIcon
import app.ui.screens4.getSearchIcon
import app.ui.screens2.ScreenComposables
import app.ui2.AchievementProgressBars

/**
 * Implements the composable function type directly, so an instance can fill any composable content
 * slot; index is fixed at construction.
 */
class RoomActions(val index: Int) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The branch depends only on index, with no state read; e.g. index 13 shows the "max
        // members (default 50)" label.
        when (index) {
            // Index 0 is a close icon described as "reject"; it shares the tint expression used by
            // indices 6, 7 and 21.
            0 -> Icon(AppHelpers.closeIcon(), "رد", tint = P.L0_2.a.current.w)

            1 -> Icon(app.stats.ui.AppHelpers.getEditIcon(), "ویرایش")

            2 -> Text(
                "ویرایش روم",
                fontWeight = S0.E_2.s,
            )

            3 -> Text("نام روم")

            4 -> Text("بیو")

            5 -> Text("حداکثر اعضا")

            6 -> Icon(AchievementDetailView.getDeleteIcon(), "حذف روم", tint = P.L0_2.a.current.w)

            7 -> Icon(
                ColorSchemeFactory.getLogoutIcon(),
                "خروج از روم",
                tint = P.L0_2.a.current.w
            )

            8 -> Text(
                "روم\u200cهای رقابتی",
                fontWeight = S0.E_2.s,
            )

            9 -> Text(
                "پیش\u200cنمایش روم",
                fontWeight = S0.E_2.s,
            )

            10 -> Text(
                "ساخت روم جدید",
                fontWeight = S0.E_2.s,
            )

            11 -> Text("نام روم *")

            12 -> Text("بیو (اختیاری)")

            13 -> Text("حداکثر اعضا (پیش\u200cفرض ۵۰)")

            14 -> Icon(AchievementProgressBars.arrowBackIcon(), "بازگشت")

            15 -> Icon(ScreenComposables.addIcon(), "ساخت روم")

            16 -> Text("جستجوی روم یا کد عضویت...")

            // A null content description marks this search icon as decorative, so accessibility
            // services skip it.
            17 -> Icon(AchievementDetailView.getSearchIcon(), null)

            // Index 18 emits nothing, leaving the slot empty.
            18 -> {}

            19 -> Text(
                "خروج از حساب",
                fontWeight = S0.E_2.s,
            )

            // Explains sign-out: unsent changes are pushed to the server first and are lost
            // without internet, and competitive features then need a new sign-in.
            20 -> Text(
                "ابتدا تلاش می\u200cشود تغییرات\u0650 ارسال\u200cنشده به سرور فرستاده شوند. اگر اینترنت در دسترس نباشد، این تغییرات هنگام خروج از بین می\u200cروند. برای استفاده از امکانات رقابتی باید دوباره وارد شوید.",
            )

            21 -> Text(
                "حذف همیشگی حساب",
                color = P.L0_2.a.current.w,
                fontWeight = S0.E_2.s,
            )

            // Warns that account deletion is irreversible, wipes server and phone data, and needs
            // an emailed verification code to continue.
            22 -> Text(
                "این عمل بازگشت\u200cناپذیر است. همه\u0654 داده\u200cها از سرور و گوشی پاک می\u200cشوند. برای ادامه، یک کد تأیید به ایمیل شما ارسال می\u200cشود.",
            )

            // Stacks a progress spinner above a "preparing backup…" caption.
            23 -> Column(
                Modifier,
                verticalArrangement = y.m_2.a,
                horizontalAlignment = f0.b_2.v,
            ) {
                CircularProgressIndicator(
                    androidx.compose.foundation.layout.d_2.m(Modifier, 24.dp),
                    strokeWidth = 3.dp
                )
                Spacer(androidx.compose.foundation.layout.d_2.q(Modifier, 12.dp))
                Text("در حال تهیه\u0654 نسخه\u0654 پشتیبان…", fontSize = S0.d_2.L(14))
            }

            24 -> Text(
                "کد تأیید را وارد کنید",
                fontWeight = S0.E_2.s,
            )

            25 -> Text("کد تأیید")

            26 -> Text(
                "هشدار بازیابی داده\u200cها",
                fontWeight = S0.E_2.s,
            )

            27 -> Text("تنظیمات", fontWeight = S0.E_2.s, )

            // Same back icon as index 14; any later or negative index shows the notice that sync
            // stays paused after a backup restore until the app is fully closed and reopened.
            28 -> Icon(AchievementProgressBars.arrowBackIcon(), "بازگشت")

            else -> Text(
                "پس از بازیابی پشتیبان، همگام\u200cسازی تا بستن کامل و باز کردن مجدد اپ متوقف است.",
                modifier = Modifier.padding(10.dp),
                color = P.L0_2.a.current.m,
                style = P.m6_2.a.current.l
            )
        }
    }

    /**
     * Thirty prebuilt instances for indices 0 through 29, reused instead of allocated per
     * composition; only the index passed decides the content shown.
     */
    companion object {
        val replyToRoom = RoomActions(0)
        val editRoom = RoomActions(1)
        val editRoomDescription = RoomActions(2)
        val renameRoom = RoomActions(3)
        val roomBio = RoomActions(4)
        val maxMembers = RoomActions(5)
        val maxMembersDefault = RoomActions(6)
        val leaveRoom = RoomActions(7)
        val roomFeatures = RoomActions(8)
        val pinRoomMessage = RoomActions(9)
        val deleteRoomPhoto = RoomActions(10)
        val roomPhotoLeave = RoomActions(11)
        val roomBioOptional = RoomActions(12)
        val maxMembersWarning = RoomActions(13)
        val backToRoom = RoomActions(14)
        val syncRoomData = RoomActions(15)
        val searchRoomMembers = RoomActions(16)
        val deleteRoomAccount = RoomActions(17)
        val exitAccount = RoomActions(18)
        val deleteAccountPrompt = RoomActions(19)
        val deleteAccountStart = RoomActions(20)
        val deleteAccountProgress = RoomActions(21)
        val deleteAccountConfirm = RoomActions(22)
        val enterCodePrompt = RoomActions(23)
        val codeVerifyPrompt = RoomActions(24)
        val restoreWarning = RoomActions(25)
        val restoreInProgress = RoomActions(26)
        val settingsAction = RoomActions(27)
        val backToSettings = RoomActions(28)
        /**
         * Index 29 has no branch of its own and renders the else notice.
         */
        val syncAfterRestore = RoomActions(29)
    }

}
