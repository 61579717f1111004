/*
 * Defines reusable composable content lambdas for buttons and list rows, stored as top-level
 * values so a call site can pass one directly as a content slot. Lambdas with a RowScope receiver
 * match the content parameter of Material3 buttons, which lays their children out in a row.
 * Lambdas with a LazyItemScope receiver fit the item content of a lazy list. None of them hold
 * state. Colors and text styles come from MaterialTheme when the lambda composes, so they follow
 * whatever theme surrounds the call site.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.Storage
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Empty-state row for a list. It centers an icon-like glyph, a bold title and a muted explanation
 * in a full-width column with vertical padding.
 */
val StartGuideItem: @Composable LazyItemScope.() -> Unit = {
    Column(
        Modifier.fillMaxWidth().padding(vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "\uD83C\uDFC1",
            fontSize = 32.sp
        )
        // Gives a 6dp gap between the large glyph and the title. Without it the 32sp glyph sits
        // directly on the title text.
        Spacer(Modifier.height(6.dp))
        Text(
            text = "خط شروع رقابت",
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall
        )
        // Centered alignment only matters when the explanation wraps to more than one line. A
        // single-line text already sits in the middle because of the column's horizontal
        // alignment.
        Text(
            text = "اولین جلسه را ثبت کن تا در جدول رتبه\u200cبندی ظاهر شوی.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Uses the error color so this destructive action looks different from neutral labels.
 */
val DeleteItemButton: @Composable RowScope.() -> Unit = {
    Text("پاک کردن", color = MaterialTheme.colorScheme.error)
}

/**
 * Section heading inside a lazy list. Its small start and bottom padding line it up with the rows
 * below it.
 */
val PublicRoomsHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "روم\u200cهای عمومی",
        modifier = Modifier.padding(start = 4.dp, bottom = 2.dp),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleSmall
    )
}

val ShowMoreRoomsButton: @Composable RowScope.() -> Unit = {
    Text("نمایش روم\u200cهای بیشتر")
}

/**
 * A Box with center alignment holds the hint in the middle of a full-width area with 24dp of
 * vertical padding.
 */
val SearchHintItem: @Composable LazyItemScope.() -> Unit = {
    Box(
        Modifier.fillMaxWidth().padding(vertical = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        // The text contains an embedded newline, so it always shows on at least two lines. Its own
        // horizontal padding keeps the wrapped lines away from the list edges.
        Text(
            text = "برای پیدا کردن روم\u200cها جستجو کنید\nیا با کد عضویت وارد شوید",
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Icon, spacer and label form the button row. The contentDescription is null because the label
 * beside the icon already names the action. The 18dp size and 8dp gap recur in every icon button
 * here.
 */
val LogoutButton: @Composable RowScope.() -> Unit = {
    Icon(Icons.AutoMirrored.Filled.Logout, contentDescription = null, modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(8.dp))
    Text("خروج از حساب")
}

val DeleteAccountButton: @Composable RowScope.() -> Unit = {
    Icon(Icons.Filled.DeleteForever, contentDescription = null, modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(8.dp))
    Text("حذف همیشگی حساب")
}

/**
 * Uses the error color and bold weight to make the confirm step of a destructive flow stand out.
 */
val ContinueButton: @Composable RowScope.() -> Unit = {
    Text(
        text = "ادامه",
        color = MaterialTheme.colorScheme.error,
        fontWeight = FontWeight.Bold
    )
}

val CancelOverlayButton: @Composable RowScope.() -> Unit = {
    Text("انصراف")
}

/**
 * Uses the primary color rather than the error color, which sets it apart from the red confirm
 * labels.
 */
val MembershipButton: @Composable RowScope.() -> Unit = {
    Text(
        text = "عضویت",
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Renders the same content as the other cancel lambdas. They are separate values, so changing the
 * text of one leaves the rest unchanged.
 */
val CancelIconButton: @Composable RowScope.() -> Unit = {
    Text("انصراف")
}

val DismissButton: @Composable RowScope.() -> Unit = {
    Text("انصراف")
}

val CancelWrapperButton: @Composable RowScope.() -> Unit = {
    Text("انصراف")
}

/**
 * Uses the same error-colored bold style as ContinueButton, with different text.
 */
val ExitButton: @Composable RowScope.() -> Unit = {
    Text(
        text = "خروج",
        color = MaterialTheme.colorScheme.error,
        fontWeight = FontWeight.Bold
    )
}

val CloseButton: @Composable RowScope.() -> Unit = {
    Text("انصراف")
}

val CancelTextButton: @Composable RowScope.() -> Unit = {
    Text("انصراف")
}

val CancelButton: @Composable RowScope.() -> Unit = {
    Text("انصراف")
}

/**
 * Plain label with no color or weight override, so it takes the button's default content color.
 */
val ConfirmButton: @Composable RowScope.() -> Unit = {
    Text("تأیید")
}

val CancelDialogButton: @Composable RowScope.() -> Unit = {
    Text("انصراف")
}

/**
 * Follows the same icon, gap and label layout as LogoutButton, with a storage icon.
 */
val LocalBackupButton: @Composable RowScope.() -> Unit = {
    Icon(Icons.Filled.Storage, contentDescription = null, modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(8.dp))
    Text("پشتیبان\u200cگیری محلی")
}

/**
 * Follows the same layout, with a cloud upload icon.
 */
val GoogleDriveBackupButton: @Composable RowScope.() -> Unit = {
    Icon(Icons.Filled.CloudUpload, contentDescription = null, modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(8.dp))
    Text("پشتیبان\u200cگیری در گوگل\u200cدرایو")
}

/**
 * Follows the same layout, with an account icon.
 */
val LoginButton: @Composable RowScope.() -> Unit = {
    Icon(Icons.Filled.AccountCircle, contentDescription = null, modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(8.dp))
    Text("ورود به حساب")
}

/**
 * Plain error-colored label, like DeleteItemButton but with different text.
 */
val ClearQuietPeriodButton: @Composable RowScope.() -> Unit = {
    Text("پاک کردن بازه\u0654 سکوت", color = MaterialTheme.colorScheme.error)
}

val CancelButtonContent: @Composable RowScope.() -> Unit = {
    Text("انصراف")
}

/**
 * Bold weight only, with no color override.
 */
val NewRoomButton: @Composable RowScope.() -> Unit = {
    Text(
        text = "ساخت روم جدید",
        fontWeight = FontWeight.Bold
    )
}

/**
 * Sets labelLarge explicitly rather than relying on the text style the button supplies, and adds
 * the error color.
 */
val ExitRoomButton: @Composable RowScope.() -> Unit = {
    Text(
        text = "خروج از روم",
        color = MaterialTheme.colorScheme.error,
        style = MaterialTheme.typography.labelLarge
    )
}

val CancelLinkButton: @Composable RowScope.() -> Unit = {
    Text("انصراف")
}

/**
 * Bold error style, like ExitButton.
 */
val ClearButton: @Composable RowScope.() -> Unit = {
    Text(
        text = "پاک کن",
        color = MaterialTheme.colorScheme.error,
        fontWeight = FontWeight.Bold
    )
}

val AddButton: @Composable RowScope.() -> Unit = {
    Text("افزودن")
}

/**
 * A shorter clearing label with no error color, unlike ClearButton.
 */
val ShortClearButton: @Composable RowScope.() -> Unit = {
    Text("پاک")
}
