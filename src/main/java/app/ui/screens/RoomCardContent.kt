/*
 * Lays out two kinds of list card. The routine card puts a progress label, a one-line title with a
 * status label, and a circular status badge in one row. The highlighted and emphasized flags
 * switch the label and badge from neutral theme colours to the given colour. The room card stacks
 * a privacy and share row, then the avatar with the name and member count, then an expiry notice
 * when highlighted, then a full-width button. The whole room column and its button fire the same
 * onClick.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.study.model.MyRoom
import app.study.model.Routine
import app.ui.support.DigitFormatter

/**
 * Card content for a routine: its progress, title and label, and a round status badge.
 */
@Composable
internal fun ColumnScope.RoutineCardContent(
    progress: Float?,
    color: Color,
    routine: Routine,
    highlighted: Boolean,
    emphasized: Boolean,
    label: String
) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The nullable progress is passed to ProgressLabel unchanged, together with both the card
        // colour and the routine's own colour.
        ProgressLabel(
            progress,
            color,
            routine.color,
            highlighted
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column whatever width is left after the progress label, the
        // spacer and the 30dp badge. Long titles and labels therefore ellipsize instead of pushing
        // the badge off the card.
        Column(Modifier.weight(1f)) {
            Text(
                routine.title,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall
            )
            Spacer(Modifier.height(2.dp))
            // If either flag is set, the label is tinted with color and drawn SemiBold. If both
            // are false, it falls back to onSurfaceVariant at Normal weight.
            Text(
                label,
                color = if (highlighted || emphasized) color else MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = if (!highlighted && !emphasized) FontWeight.Normal else FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelMedium
            )
        }
        // highlighted wins over emphasized. With both true, the background is color at 15% alpha;
        // with only emphasized, 10%; with neither, the theme's surfaceVariant.
        Surface(
            Modifier.size(30.dp),
            shape = CircleShape,
            color = if (highlighted) {
                color.copy(alpha = 0.15f)
            } else if (emphasized) {
                color.copy(alpha = 0.1f)
            } else {
                MaterialTheme.colorScheme.surfaceVariant
            }
        ) {
            RoutineStatusIcon(highlighted, emphasized, color)
        }
    }
}

/**
 * Card content for a room: its details, an optional share action, an optional expiry notice
 * and the main action button.
 */
@Composable
internal fun BoxScope.RoomCardContent(
    onClick: () -> Unit,
    highlighted: Boolean,
    color: Color,
    room: MyRoom,
    onShareClick: (() -> Unit)?,
    emphasized: Boolean
) {
    // clickable comes before padding, so taps on the 12dp padding area also trigger onClick.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weighted Spacer after this tag still pushes the share button to the end when the
            // tag is absent.
            if (room.isPrivate) {
                drawTextWithIcon(
                    "خصوصی",
                    lockIcon()
                )
            }
            Spacer(Modifier.weight(1f))
            // A null onShareClick removes the share button entirely, so each caller decides per
            // room whether sharing is offered.
            if (onShareClick != null) {
                // clip comes before clickable, so the press ripple is confined to the 28dp circle.
                Box(
                    Modifier.size(28.dp).clip(CircleShape).clickable(onClick = onShareClick),
                    contentAlignment = Alignment.Center
                ) {
                    // This icon is the only content of a tappable control, so it carries a content
                    // description, unlike the decorative warning icon below.
                    Icon(
                        shareIcon(),
                        "اشتراک\u200cگذاری کد عضویت",
                        Modifier.size(16.dp),
                        tint = Color.White.copy(alpha = 0.9f)
                    )
                }
            }
        }
        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            RoomAvatar(
                room.avatar,
                room.roomName,
                40.dp,
                backgroundColor = Color.White.copy(alpha = 0.95f),
                fallbackIcon = roomAvatarIcon(),
                iconTint = Color(0xFF15803D)
            )
            Spacer(Modifier.width(10.dp))
            Text(
                room.roomName,
                Modifier.weight(1f),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleLarge
            )
            // toInt turns memberCount into an integer before it is joined with maxMembers. The
            // whole sentence, not just the numbers, is then passed through DigitFormatter.format.
            drawTextWithIcon(
                DigitFormatter.format("${room.memberCount.toInt()} از ${room.maxMembers} عضو"),
                personIcon()
            )
        }
        // In the room card, highlighted adds this expiry warning row. In the routine card it only
        // changes colours.
        if (highlighted) {
            Spacer(Modifier.height(8.dp))
            Row(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.White.copy(alpha = 0.92f))
                    .padding(horizontal = 10.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    warningIcon(),
                    null,
                    Modifier.size(14.dp),
                    tint = MaterialTheme.colorScheme.error
                )
                Spacer(Modifier.width(6.dp))
                Text(
                    "روم به\u200cزودی منقضی می\u200cشود",
                    color = MaterialTheme.colorScheme.error,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
        Spacer(Modifier.height(12.dp))
        // The button repeats the card's onClick, so tapping the card body or the button leads to
        // the same action. Its content colour is color blended 40% toward black, giving contrast
        // on the white container.
        Button(
            onClick,
            Modifier.fillMaxWidth().height(44.dp),
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.White,
                contentColor = lerp(color, Color.Black, 0.4f)
            )
        ) {
            // emphasized is used only here in the room card, where it is handed to
            // RoomActionLabel.
            RoomActionLabel(emphasized)
        }
    }
}
