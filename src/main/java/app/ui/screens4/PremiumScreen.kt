/*
 * Builds the locked-section screen: a top bar with the title and a back arrow, then a centred
 * column. The column holds a lock icon, a message naming the section, a second message and one
 * full-width button. The second message, the button's label and its click handler all switch on
 * the same isActive flag, so the text always matches the action taken.
 */
package app.ui.screens4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * What a gated section shows to a user without VIP: the section's title, why it is closed, and one
 * button. isActive means no trial has started yet, so the button makes an account (onAction) and
 * starts the trial; otherwise it opens the purchase (onGoPremium). Plain form of PremiumScreen in
 * AppScreensKt.kt, whose body (PremiumContent) the tree does not hold.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PremiumScreen(
    title: String,
    onBack: () -> Unit,
    onGoPremium: () -> Unit,
    isActive: Boolean,
    onAction: () -> Unit
) {
    // The column below applies innerPadding before its 24 dp inset, so it starts under the top
    // bar, and spacedBy with CenterVertically keeps 12 dp gaps while centring the group as a
    // whole.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { innerPadding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(innerPadding).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(Icons.Filled.Lock, contentDescription = null, modifier = Modifier.size(56.dp), tint = MaterialTheme.colorScheme.primary)
            // The title is interpolated here, so the message names the same section as the top
            // bar.
            Text(
                text = "قابلیت «${title}» مخصوص کاربران VIP است.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                text = if (isActive) "با ساخت حساب، دوره\u200cی آزمایشی ۳۰ روزه\u200cی رایگان شما شروع می\u200cشود." else "دوره\u200cی آزمایشی ۱ ماهه\u200cی شما تمام شده است. با خرید نسخه\u200cی VIP از همه\u200cی امکانات استفاده کنید.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
            // Both the handler and the label on the next line test isActive: true calls onAction,
            // false calls onGoPremium.
            Button(onClick = if (isActive) onAction else onGoPremium, modifier = Modifier.fillMaxWidth()) {
                Text(if (isActive) "ساخت حساب — ۳۰ روز رایگان" else "خرید نسخه VIP")
            }
        }
    }
}
