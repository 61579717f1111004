/*
 * Renders one of two VIP-related blocks, chosen by kind. Kind 0 gives a centered two-line dialog
 * body that quotes featureName and explains the trial or purchase status. Any other kind gives a
 * single row with the feature name and, when active, a small VIP badge. isActive means different
 * things in each branch. In the dialog it picks between trial-start and trial-ended wording. In
 * the card it sets the text color and whether the badge is shown.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.vip.vipBadgeIcon
import app.theme.accentColor

// دو کامپوننت داخلی محتواهای VIP و FeatureCard (کنترل شده با اگرچند)
@Composable
fun VipFeatureContent(kind: Int, isActive: Boolean, featureName: String) {
    // Only 0 selects the dialog body; every other value, including negatives, renders the card.
    if (kind == 0) {
        // متن محتوای VipDialog
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = "قابلیت «${featureName}» مخصوص کاربران VIP است.", color = MaterialTheme.colorScheme.s, textAlign = TextAlign.Center, style = MaterialTheme.typography.k)
            // True tells the user that creating an account starts a free 30-day trial; false says
            // the one-month trial has ended and suggests buying VIP.
            Text(text = if (isActive) "با ساخت حساب، دوره\u200cی آزمایشی ۳۰ روزه\u200cی رایگان شما شروع می\u200cشود." else "دوره\u200cی آزمایشی ۱ ماهه\u200cی شما تمام شده است. با خرید نسخه\u200cی VIP از همه\u200cی امکانات استفاده کنید.", color = MaterialTheme.colorScheme.s, textAlign = TextAlign.Center, style = MaterialTheme.typography.l)
        }
    } else {
        // FeatureCard
        Row(verticalAlignment = Alignment.CenterVertically) {
            // When active, the name uses the scheme color at 70% alpha, otherwise Color.g, always
            // at 13sp.
            Text(
                text = featureName,
                color = if (isActive) MaterialTheme.colorScheme.s.copy(alpha = 0.7f) else Color.g,
                style = MaterialTheme.typography.k.copy(fontSize = 13.sp)
            )
            // The spacer is emitted only together with the badge, so an inactive row has no
            // trailing gap.
            if (isActive) {
                Spacer(modifier = Modifier.width(6.dp))
                // Unlike the button icons, this badge has the description "VIP", so it is
                // announced, and it is tinted with accentColor.
                Icon(imageVector = vipBadgeIcon(), contentDescription = "VIP", modifier = Modifier.size(14.dp), tint = accentColor())
            }
        }
    }
}
