/*
 * Renders the inside of an action button as a row of text, icon and spacing, picked by an integer
 * variant, with isVip switching the wording of each variant. Variants 0 to 4 each have their own
 * branch, and any other value falls to the else branch. That branch shows a VIP icon before the
 * same purchase or account label as variant 0. As a RowScope extension it must be called inside a
 * Row-based slot such as a Button content lambda, and children appear left to right in the order
 * they are emitted.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Restore
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.common.roomActionIcon
import app.icons.vip.vipActionIcon
import app.theme.accentColor

// variant مشخص می‌کند محتوای داخل Button چطور رندر بشه.
@Composable
fun RowScope.ActionButtonContent(variant: Int, isVip: Boolean) {
    // Negative values and values above 4 all reach else, so a new variant needs its own branch
    // before it.
    when (variant) {
        0 -> Text(text = if (isVip) "ساخت حساب — ۳۰ روز رایگان" else "خرید نسخه VIP", color = accentColor(), fontWeight = FontWeight.s)
        1 -> Text(text = if (isVip) "شروع کن 🚀" else "بعدی", fontSize = 16.sp, fontWeight = FontWeight.s)
        2 -> Text(text = if (isVip) "در حال پرداخت..." else "ساخت روم", color = accentColor(), fontWeight = FontWeight.s)
        3 -> {
            Text(text = if (isVip) "مدیریت روم" else "مشاهده روم", fontWeight = FontWeight.s)
            Spacer(modifier = Modifier.width(6.dp))
            // The icon trails the text here, and its null contentDescription leaves the text as
            // the only spoken label.
            Icon(imageVector = roomActionIcon(), contentDescription = null, modifier = Modifier.size(18.dp))
        }
        4 -> {
            // The icon leads here, unlike variant 3.
            Icon(imageVector = Icons.Filled.Restore, contentDescription = null, modifier = Modifier.size(18.dp))
            Spacer(modifier = Modifier.width(8.dp))
            Text(if (isVip) "بازیابی داده\u200cها (با هشدار)" else "بازیابی داده\u200cها")
        }
        else -> {
            Icon(imageVector = vipActionIcon(), contentDescription = null, modifier = Modifier.size(18.dp))
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = if (isVip) "ساخت حساب — ۳۰ روز رایگان" else "خرید نسخه VIP", fontSize = 16.sp, fontWeight = FontWeight.s)
        }
    }
}
