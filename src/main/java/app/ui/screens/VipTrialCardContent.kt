/*
 * Renders the body of the VIP trial card: an icon, a heading, a days-left message, two fixed notes
 * about VIP, the PlanList for buying, and two buttons whose content comes from
 * SubscriptionComposables. Everything sits in one centred column with 24 dp padding; the texts use
 * textPrimaryColor and the icon uses accentColor from the app theme. The component holds no state
 * of its own: each action is a callback passed in, and planId, featureFlags and enabled are
 * forwarded to PlanList unchanged.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.accentColor
import app.theme.textPrimaryColor
import com.composables.icons.lucide.Lucide
import com.composables.icons.lucide.Sparkles

@Composable
fun ColumnScope.VipTrialCardContent(daysLeft: Int, planId: String, featureFlags: Map<String, String>, primaryAction: () -> Unit, secondaryAction: () -> Unit, onPurchase: (String) -> Unit, enabled: Boolean) {
    // The typography is read once into typo and reused for every Text style below.
    val typo = MaterialTheme.typography
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription makes accessibility services treat the icon as decorative.
        Icon(
            Lucide.Sparkles,
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            tint = accentColor()
        )
        Spacer(Modifier.height(12.dp))
        Text(
            text = "دوره‌ی آزمایشی فعال است",
            color = textPrimaryColor(),
            fontWeight = FontWeight.SemiBold,
            style = typo.headlineSmall
        )
        Spacer(Modifier.height(8.dp))
        // A daysLeft of 1 or more shows the countdown with that number, so 5 gives the five-day
        // message; 0 or a negative value shows the last-day message, so a count of zero or less is
        // never displayed.
        val remainMsg = if (daysLeft > 0) "🎁 تا $daysLeft روز دیگر همه‌ی امکانات VIP رایگان است" else "🎁 امروز آخرین روز دوره‌ی آزمایشی است"
        Text(
            text = remainMsg,
            color = textPrimaryColor(),
            textAlign = TextAlign.Center,
            style = typo.bodyLarge
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = "بعد از پایان دوره، با خرید نسخه‌ی VIP\nاز همه‌ی امکانات بدون وقفه استفاده کنید.",
            color = textPrimaryColor(),
            textAlign = TextAlign.Center,
            style = typo.bodyMedium
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = "🏆 روم‌های رقابتی و لیدربورد اختصاصی جزو امکانات VIP هستند؛\nساخت و تمدیدِ روم جداگانه در بازار خرید می‌شود.",
            color = textPrimaryColor(),
            textAlign = TextAlign.Center,
            style = typo.bodySmall
        )
        Spacer(Modifier.height(16.dp))
        // PlanList gets the String-taking onPurchase and the enabled flag; enabled does not reach
        // the Button or TextButton below, so they stay clickable whatever its value.
        PlanList(
            planId = planId,
            onPurchase = onPurchase,
            featureFlags = featureFlags,
            enabled = enabled
        )
        Spacer(Modifier.height(12.dp))
        // Hard-coded ARGB colours are used instead of theme colours, so the primary button keeps
        // the same colours in every theme.
        val buttonColors = ButtonDefaults.buttonColors(
            containerColor = Color(0xFFD4AF37),
            contentColor = Color(0xFF8D6E00)
        )
        // content is a prebuilt composable lambda from SubscriptionComposables, so the button's
        // label is defined there; fillMaxWidth stretches the button across the padded column.
        Button(
            onClick = primaryAction,
            modifier = Modifier.fillMaxWidth(),
            colors = buttonColors,
            content = SubscriptionComposables.primaryButtonContent
        )
        Spacer(Modifier.height(8.dp))
        // secondaryAction is the only handler for this text button, which sits 8 dp below the
        // primary one.
        TextButton(
            onClick = secondaryAction,
            content = SubscriptionComposables.secondaryButtonContent
        )
    }
}
