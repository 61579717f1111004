/*
 * Picks one of five fixed layouts from an integer slot and draws it, and every layout sends its
 * only button press to the caller's onAction callback. The function keeps no state of its own, so
 * the caller decides which block appears by the slot it passes. Recomposing with a different slot
 * swaps the whole block. Slots 0 to 3 each have their own branch, and every other value falls
 * through to the onboarding block. All branches take their text styles from MaterialTheme, and the
 * last branch hard-codes white for its colours.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Renders one of several small content blocks, chosen by [slot].
 * Every block wires its single button to [onAction]; [padding] is
 * only applied by the AI key notice.
 */
@Composable
fun HomeCardContent(
    slot: Int,
    onAction: () -> Unit,
    padding: PaddingValues = PaddingValues()
) {
    // The when matches slot exactly, so slot = 4, 99 or -1 all reach the else branch. Every Int
    // value therefore renders some block.
    when (slot) {
        0 -> {
            // Empty state: no active item
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.fillMaxWidth().padding(24.dp)
            ) {
                // This Text sets an explicit fontSize instead of a typography style, so its 32.sp
                // size does not follow the theme's type scale.
                Text("\uD83D\uDCED", fontSize = 32.sp)
                Spacer(modifier = Modifier.height(8.dp))
                // fontWeight Bold overrides the weight of the titleSmall style. No textAlign is
                // set, so if this title wraps, its lines align to the start edge while the Column
                // still centres the text box as a whole.
                Text(
                    "\u0647\u06CC\u0686 \u0645\u0648\u0631\u062F \u0641\u0639\u0627\u0644\u06CC \u0648\u062C\u0648\u062F \u0646\u062F\u0627\u0631\u062F",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall
                )
                Spacer(modifier = Modifier.height(4.dp))
                // textAlign Center only matters once this text wraps. CenterHorizontally on the
                // Column positions the whole text box, while textAlign centres each line inside
                // that box.
                Text(
                    "\u0627\u0628\u062A\u062F\u0627 \u0627\u0632 \u0635\u0641\u062D\u0647 \u062F\u0631\u0648\u0633/\u0631\u0648\u062A\u06CC\u0646\u200C\u0647\u0627 \u0627\u0636\u0627\u0641\u0647 \u06A9\u0646\u06CC\u062F.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
                // The spacers give this block a fixed rhythm of 8 + 4 + 16 = 28.dp across its
                // three gaps, inside 24.dp of padding on every side.
                Spacer(modifier = Modifier.height(16.dp))
                // The rounded 12.dp shape matches the slot 2 button, while the slot 3 button keeps
                // Material 3's default Button shape.
                Button(
                    onClick = onAction,
                    shape = RoundedCornerShape(12.dp)
                ) {
                    Text("\u0628\u0631\u0648 \u0628\u0647 \u0635\u0641\u062D\u0647 \u062F\u0631\u0648\u0633")
                }
            }
        }
        // This branch has no Column and no padding. The IconButton is emitted directly, so its
        // size and placement come entirely from the caller's layout.
        1 -> {
            // Icon button shown inside a badged box
            IconButton(onClick = onAction) {
                // No tint is given, so the icon takes the content colour that IconButton provides.
                Icon(
                    imageVector = Icons.Default.Notifications,
                    contentDescription = null
                )
            }
        }
        2 -> {
            // Empty state: no lessons scheduled for today
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.fillMaxWidth().padding(32.dp)
            ) {
                // Here the emoji takes its size from displayMedium, so unlike the slot 0 emoji it
                // follows the theme's type scale.
                Text(
                    "\uD83D\uDCC5",
                    style = MaterialTheme.typography.displayMedium
                )
                // The spacers add 12 + 4 + 16 = 32.dp between children, and the Column adds 32.dp
                // of padding on every side.
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    "\u0627\u0645\u0631\u0648\u0632 \u062F\u0631\u0633\u06CC \u0628\u0631\u0646\u0627\u0645\u0647\u200C\u0631\u06CC\u0632\u06CC \u0646\u0634\u062F\u0647",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    "\u0628\u0631\u0627\u06CC \u0628\u0631\u0646\u0627\u0645\u0647\u200C\u0631\u06CC\u0632\u06CC \u062F\u0631\u0648\u0633 \u0627\u0645\u0631\u0648\u0632 \u0628\u0647 \u0635\u0641\u062D\u0647 \u062A\u0642\u0648\u06CC\u0645 \u0628\u0631\u0648\u06CC\u062F",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.height(16.dp))
                Button(
                    onClick = onAction,
                    shape = RoundedCornerShape(12.dp)
                ) {
                    Text("\u0645\u062F\u06CC\u0631\u06CC\u062A \u062A\u0642\u0648\u06CC\u0645")
                }
            }
        }
        // fillMaxSize with Arrangement.Center centres the content within whatever space the parent
        // gives. If the parent's height is unbounded, the Column can only wrap its content, and
        // vertical centring has no effect.
        3 -> {
            // Notice that flashcard generation needs an AI key
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.fillMaxSize().padding(padding)
            ) {
                // The lock icon uses colorScheme.primary, so it follows the theme, unlike the
                // fixed white used in the else branch.
                Icon(
                    imageVector = Icons.Default.Lock,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
                Spacer(modifier = Modifier.height(12.dp))
                // No textAlign is set, so a wrapped message aligns each line to the start edge.
                Text(
                    "\u0628\u0631\u0627\u06CC \u062A\u0648\u0644\u06CC\u062F \u0641\u0644\u0634\u200C\u06A9\u0627\u0631\u062A\u060C \u06A9\u0644\u06CC\u062F\u0650 \u0647\u0648\u0634 \u0645\u0635\u0646\u0648\u0639\u06CC \u0644\u0627\u0632\u0645 \u0627\u0633\u062A.",
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.height(16.dp))
                // onAction is passed straight through. Apart from the caller's padding, this
                // branch takes no extra inputs.
                Button(onClick = onAction) {
                    Text("\u062A\u0646\u0638\u06CC\u0645\u0627\u062A")
                }
            }
        }
        else -> {
            // Room onboarding for users who are not in a room yet
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.fillMaxWidth().padding(20.dp)
            ) {
                // The icon and texts in this branch use Color.White instead of theme colours, so
                // they stay white in both light and dark themes.
                Icon(
                    imageVector = Icons.Default.Person,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    tint = Color.White
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    "\u0647\u0646\u0648\u0632 \u0639\u0636\u0648 \u0631\u0648\u0645\u06CC \u0646\u06CC\u0633\u062A\u06CC\u062F",
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
                Spacer(modifier = Modifier.height(4.dp))
                // copy(alpha = 0.85f) keeps the white hue and only lowers opacity, so this line
                // appears slightly dimmer than the title above.
                Text(
                    "\u0628\u0627 \u062F\u0648\u0633\u062A\u0627\u0646\u062A\u0627\u0646 \u0631\u0642\u0627\u0628\u062A \u06A9\u0646\u06CC\u062F! \u0631\u0648\u0645 \u0628\u0633\u0627\u0632\u06CC\u062F \u06CC\u0627 \u0628\u0627 \u06A9\u062F \u0639\u0636\u0648\u06CC\u062A \u0648\u0627\u0631\u062F \u0634\u0648\u06CC\u062F.",
                    color = Color.White.copy(alpha = 0.85f),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
                Spacer(modifier = Modifier.height(14.dp))
                // spacedBy(6.dp) adds 6.dp only between consecutive children, so the three
                // InfoCards get two gaps, 12.dp in total. Alignment.Start follows layout
                // direction, so in a right-to-left layout the cards line up along the right edge.
                Column(
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // InfoCard is called with emoji, title and desc arguments, and the three calls
                    // stack top to bottom in the order written.
                    InfoCard(
                        emoji = "\u06F1",
                        title = "\u0631\u0648\u0645 \u0628\u0633\u0627\u0632\u06CC\u062F",
                        desc = "\u0628\u0627 \u0648\u06CC\u200C\u0622\u06CC\u200C\u067E\u06CC\u0650 \u0641\u0639\u0627\u0644\u060C \u0627\u0632 \u0628\u0627\u0632\u0627\u0631 \u062E\u0631\u06CC\u062F \u06A9\u0646\u06CC\u062F \u0648 \u0631\u0648\u0645 \u062E\u0648\u062F\u062A\u0627\u0646 \u0631\u0627 \u0628\u0627 \u0638\u0631\u0641\u06CC\u062A \u062F\u0644\u062E\u0648\u0627\u0647 \u0628\u0633\u0627\u0632\u06CC\u062F"
                    )
                    InfoCard(
                        emoji = "\u06F2",
                        title = "\u062F\u0648\u0633\u062A\u0627\u0646 \u0631\u0627 \u062F\u0639\u0648\u062A \u06A9\u0646\u06CC\u062F",
                        desc = "\u06A9\u062F \u0639\u0636\u0648\u06CC\u062A \u0631\u0627 \u0628\u0631\u0627\u06CC \u062F\u0648\u0633\u062A\u0627\u0646\u062A\u0627\u0646 \u0628\u0641\u0631\u0633\u062A\u06CC\u062F (\u062F\u06A9\u0645\u0647 \u0627\u0634\u062A\u0631\u0627\u06A9\u200C\u06AF\u0630\u0627\u0631\u06CC)"
                    )
                    InfoCard(
                        emoji = "\u06F3",
                        title = "\u0631\u0642\u0627\u0628\u062A \u06A9\u0646\u06CC\u062F",
                        desc = "\u0647\u0631 \u0633\u0627\u0639\u062A \u0645\u0637\u0627\u0644\u0639\u0647 = \u0627\u0645\u062A\u06CC\u0627\u0632 \u062F\u0631 \u0644\u06CC\u062F\u0631\u0628\u0648\u0631\u062F \u0631\u0648\u0645"
                    )
                }
                Spacer(modifier = Modifier.height(14.dp))
                // buttonColors replaces both the container and content colours, so this button
                // does not use the theme's primary colours that the other branches' buttons take.
                Button(
                    onClick = onAction,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.White,
                        contentColor = Color(0xFF8D6E00)
                    )
                ) {
                    Text("\u0633\u0627\u062E\u062A \u0631\u0648\u0645")
                }
            }
        }
    }
}
