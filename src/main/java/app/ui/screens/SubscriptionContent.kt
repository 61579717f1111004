/*
 * Holds fixed composable lambdas that the screens pass straight into content slots: one-line
 * labels with a RowScope receiver for buttons, two card bodies with a ColumnScope receiver, and
 * one lazy-list item with a LazyItemScope receiver. Each lambda is built once, when the object is
 * first used, so every call site shares that one instance instead of writing a new lambda inline.
 * No state is kept between compositions. The lambdas read theme values at composition time, along
 * with PurchaseItems, lockIcon, checkIcon, accentColor and FeatureRowContent from elsewhere in
 * app.ui.screens.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DoneAll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

// Content blocks passed to buttons, cards and list items of the screens.
object SubscriptionContent {
    /**
     * The same label text appears again in variant13, 15, 18, 20, 22, 24, 25 and 28. Each is a
     * separate lambda, so changing the wording means editing every copy.
     */
    val variant0: @Composable RowScope.() -> Unit = {
        Text("انصراف")
    }

    /**
     * The RowScope receiver places icon, 4 dp gap and text side by side. The icon's content
     * description is null, so only the text is announced to accessibility services.
     */
    val variant1: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.DoneAll, null, Modifier.size(18.dp))
        Spacer(Modifier.width(4.dp))
        Text("همه را خوانده کن", style = MaterialTheme.typography.labelMedium)
    }

    val variant2: @Composable RowScope.() -> Unit = {
        Text("رد شدن", color = MaterialTheme.colorScheme.onSurfaceVariant)
    }

    /**
     * Identical to variant5 but a distinct lambda instance.
     */
    val variant3: @Composable RowScope.() -> Unit = {
        Text("بازیابی خرید قبلی")
    }

    /**
     * Unlike variant1 and variant17, no size is set here, so the icon uses Icon's default size
     * with an 8 dp gap before the title-sized text.
     */
    val variant4: @Composable RowScope.() -> Unit = {
        Icon(lockIcon, null)
        Spacer(Modifier.width(8.dp))
        Text("خرید اشتراک", style = MaterialTheme.typography.titleMedium)
    }

    val variant5: @Composable RowScope.() -> Unit = {
        Text("بازیابی خرید قبلی")
    }

    /**
     * Card body built as a nested Column with 16 dp padding, holding a title, a three-column
     * header, one row per PurchaseItems entry and a centred footer line.
     */
    val variant6: @Composable ColumnScope.() -> Unit = {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(
                "📊 مقایسه رایگان و VIP",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(Modifier.height(12.dp))
            // The header and each data row use the same weights, 1.4, 0.8 and 0.8, so their
            // columns line up. With a total of 3.0, the label column gets about 47% of the width
            // and each mark column about 27%.
            Row(Modifier.fillMaxWidth()) {
                Text(
                    "امکانات",
                    Modifier.weight(1.4f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelMedium
                )
                Text(
                    "رایگان",
                    Modifier.weight(0.8f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelMedium
                )
                Text(
                    "VIP",
                    Modifier.weight(0.8f),
                    color = Color(0xFFD4AF37),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            Spacer(Modifier.height(6.dp))
            // Each entry is destructured into three components. Free and vip must be Boolean
            // because they drive the if expressions. An empty PurchaseItems leaves only the header
            // and the footer.
            for ((label, free, vip) in PurchaseItems) {
                Row(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
                    Text(label, Modifier.weight(1.4f), style = MaterialTheme.typography.bodySmall)
                    // Both the glyph and the colour follow free: a true value shows the check in
                    // the 0xFF4CAF50 colour, and a false value shows a dash in the theme outline
                    // colour.
                    Text(
                        if (free) "✓" else "—",
                        Modifier.weight(0.8f),
                        color = if (free) Color(0xFF4CAF50) else MaterialTheme.colorScheme.outline,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall
                    )
                    // Only the glyph follows vip. The colour and bold weight are the same whether
                    // vip is true or false.
                    Text(
                        if (vip) "✓" else "—",
                        Modifier.weight(0.8f),
                        color = Color(0xFFD4AF37),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            Spacer(Modifier.height(8.dp))
            // accentColor() is called during composition, so its result is read each time this
            // block recomposes.
            Text(
                "با VIP تمام امکانات را بدون محدودیت تجربه کنید ✨",
                Modifier.fillMaxWidth(),
                color = accentColor(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }

    /**
     * Second card body: a title, one row per listed feature with a trailing badge, and a centred
     * two-line note.
     */
    val variant7: @Composable ColumnScope.() -> Unit = {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(
                "🚀 به\u200cزودی",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(Modifier.height(8.dp))
            for (feature in listOf("🏟\uFE0F روم\u200cهای رقابتی بیشتر", "🎁 جوایز و جایزه\u200cهای ماهانه")) {
                Row(
                    Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(feature, style = MaterialTheme.typography.bodyMedium)
                    // The weighted spacer takes up all remaining row width, pushing the badge to
                    // the row's far end whatever the length of the feature text.
                    Spacer(Modifier.weight(1f))
                    // The badge body comes from FeatureRowContent.badge. Its fill is the
                    // 0xFF4CAF50 colour at 15% alpha, drawn inside 8 dp rounded corners.
                    Surface(
                        shape = RoundedCornerShape(8.dp),
                        color = Color(0xFF4CAF50).copy(alpha = 0.15f),
                        content = FeatureRowContent.badge
                    )
                }
            }
            Spacer(Modifier.height(6.dp))
            // The embedded newline forces two lines, and fillMaxWidth with centred alignment
            // centres each line across the card.
            Text(
                "با خرید VIP، وقتی این امکانات عرضه شدند\nاز همان روز اول در دسترستان خواهد بود!",
                Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }

    val variant8: @Composable RowScope.() -> Unit = {
        Text("تلاش مجدد")
    }

    val variant9: @Composable RowScope.() -> Unit = {
        Text("لغو")
    }

    /**
     * Single-word label with default styling, like the other plain variants.
     */
    val variant10: @Composable RowScope.() -> Unit = {
        Text("باشه")
    }

    val variant11: @Composable RowScope.() -> Unit = {
        Text("خرید زودهنگام نسخه VIP", fontWeight = FontWeight.Bold)
    }

    val variant12: @Composable RowScope.() -> Unit = {
        Text("تایید")
    }

    val variant13: @Composable RowScope.() -> Unit = {
        Text("انصراف")
    }

    /**
     * Same text as variant27, and variant17 adds a check icon to it. All three are bold and
     * independent.
     */
    val variant14: @Composable RowScope.() -> Unit = {
        Text("ذخیره", fontWeight = FontWeight.Bold)
    }

    val variant15: @Composable RowScope.() -> Unit = {
        Text("انصراف")
    }

    val variant16: @Composable RowScope.() -> Unit = {
        Text("انصراف", fontWeight = FontWeight.Bold)
    }

    val variant17: @Composable RowScope.() -> Unit = {
        Icon(checkIcon, null, Modifier.size(16.dp))
        Spacer(Modifier.width(6.dp))
        Text("ذخیره", fontWeight = FontWeight.Bold)
    }

    val variant18: @Composable RowScope.() -> Unit = {
        Text("انصراف")
    }

    /**
     * The error colour plus bold weight marks this as a destructive action. variant21 and
     * variant23 follow the same styling.
     */
    val variant19: @Composable RowScope.() -> Unit = {
        Text("حذف", color = MaterialTheme.colorScheme.error, fontWeight = FontWeight.Bold)
    }

    val variant20: @Composable RowScope.() -> Unit = {
        Text("انصراف")
    }

    val variant21: @Composable RowScope.() -> Unit = {
        Text("خروج", color = MaterialTheme.colorScheme.error, fontWeight = FontWeight.Bold)
    }

    val variant22: @Composable RowScope.() -> Unit = {
        Text("انصراف")
    }

    val variant23: @Composable RowScope.() -> Unit = {
        Text("اخراج", color = MaterialTheme.colorScheme.error, fontWeight = FontWeight.Bold)
    }

    val variant24: @Composable RowScope.() -> Unit = {
        Text("انصراف")
    }

    val variant25: @Composable RowScope.() -> Unit = {
        Text("انصراف")
    }

    val variant26: @Composable RowScope.() -> Unit = {
        Text("تلاش دوباره")
    }

    val variant27: @Composable RowScope.() -> Unit = {
        Text("ذخیره", fontWeight = FontWeight.Bold)
    }

    val variant28: @Composable RowScope.() -> Unit = {
        Text("انصراف")
    }

    /**
     * The LazyItemScope receiver lets this be passed as item content in a lazy list. It always
     * calls LoadingPlaceholders with a null argument.
     */
    val variant29: @Composable LazyItemScope.() -> Unit = {
        LoadingPlaceholders(null)
    }
}
