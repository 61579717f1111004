/*
 * Draws a study room's screen in Compose, together with the rows, cards and dialogs it is built
 * from. RoomScreen collects RoomViewModel flows for the user's room, members, leaderboard,
 * activity entries and messages. It shows only a spinner or a not-found text until the
 * membership's roomId equals the one requested. After that it lays out RoomHeaderCard, RoomTabs
 * and either the ranking rows or the requests, members and activity sections, and local flags open
 * the edit, reset, leave, delete, removal and renewal dialogs. Actions go back to the view model,
 * and one SnackbarHostState is shared with the header for copy confirmations.
 */
package app.ui.screens

import app.ui.UserProfileCard
import android.graphics.Color
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import com.solbetro.app.presentation.viewmodel.BazaarPurchaseViewModel
import com.solbetro.app.presentation.viewmodel.RoomViewModel
import app.study.model.MemberRole
import app.study.model.MemberStatus
import app.study.model.MyRoom
import app.study.model.RoomLeaderboardEntry
import app.study.model.RoomLogEntry
import app.study.model.RoomMember
import app.presentation.jobs.RoomStatus
import app.presentation.jobs.editRoom
import app.session.PersianDate
import app.ui.components.MessageDialog
import app.ui.components.UserAvatar
import app.ui.components.darkerShade
import app.ui.support.DigitFormatter.toPersianDigits
import kotlinx.coroutines.launch

/**
 * The swatches EditRoomDialog offers, in this order. Each entry goes straight into
 * Color.parseColor inside the dialog with no catch around it, so every string placed here has to
 * be a hex color that method accepts, in the "#RRGGBB" form used by the current entries.
 */
val colorHexes = listOf(
    "#8E44AD",
    "#E91E63",
    "#2196F3",
    "#009688",
    "#FF9800",
    "#4CAF50"
)

/**
 * Inline failure text with a retry button, which RoomScreen shows in place of the ranking rows
 * when the leaderboard failed. The caller decides what onRetry reloads, and RoomScreen passes
 * loadLeaderboard for the shown room. Nothing here clears the error, so this stays on screen until
 * the view model's error flag changes.
 */
@Composable
fun RetryErrorState(onRetry: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            "دریافت اطلاعات ناموفق بود.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        TextButton(onClick = onRetry) {
            Text("تلاش مجدد")
        }
    }
}

/**
 * Edit form seeded from the room's current values. The five fields live in remember blocks without
 * keys, so they read the initial arguments only when the dialog enters composition. RoomScreen
 * composes it only while showEditDialog is true, so each opening starts again from the room and
 * typing survives recomposition. Save hands every field back as entered and leaves closing to the
 * caller.
 */
@Composable
fun EditRoomDialog(
    initialName: String,
    initialBio: String,
    initialPublic: Boolean,
    initialMaxMembers: Int,
    initialColorHex: String,
    onDismiss: () -> Unit,
    onSave: (String, String, Boolean, Int?, String) -> Unit
) {
    var name by remember { mutableStateOf(initialName) }
    var bio by remember { mutableStateOf(initialBio) }
    var isPublic by remember { mutableStateOf(initialPublic) }
    var maxMembersText by remember { mutableStateOf(initialMaxMembers.toString()) }
    var colorHex by remember { mutableStateOf(initialColorHex) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onSave(name, bio, isPublic, maxMembersText.toIntOrNull(), colorHex) }) {
                Text("ذخیره")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("انصراف") }
        },
        title = { Text("ویرایش روم") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    label = { Text("نام روم") },
                    singleLine = true
                )
                OutlinedTextField(
                    value = bio,
                    onValueChange = { bio = it },
                    label = { Text("توضیحات") }
                )
                // The number keyboard only suggests digits; typed or pasted text is not filtered,
                // and the value is parsed only when Save is pressed.
                OutlinedTextField(
                    value = maxMembersText,
                    onValueChange = { maxMembersText = it },
                    label = { Text("حداکثر اعضا") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("عمومی", modifier = Modifier.weight(1f))
                    Switch(checked = isPublic, onCheckedChange = { isPublic = it })
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Each swatch draws its own border: 2 dp around the one equal to colorHex and
                    // 0 dp elsewhere. If initialColorHex is not one of the palette strings, no
                    // swatch looks selected and the original value is saved unless one is tapped.
                    // The comparison is exact, so "#8e44ad" would not match "#8E44AD".
                    colorHexes.forEach { hex ->
                        Box(
                            modifier = Modifier
                                .size(28.dp)
                                .clip(CircleShape)
                                .background(ComposeColor(Color.parseColor(hex)))
                                .border(
                                    if (hex == colorHex) 2.dp else 0.dp,
                                    MaterialTheme.colorScheme.onSurface,
                                    CircleShape
                                )
                                .clickable { colorHex = hex }
                        )
                    }
                }
            }
        }
    )
}

/**
 * Pill-shaped button in white on a translucent white fill, drawn over the colored header. The
 * caller's modifier comes first in the chain, so a weight passed in sizes the chip before it is
 * clipped and padded. The label stays on one line and is ellipsized when the width runs out.
 */
@Composable
fun IconLabelChip(label: String, icon: ImageVector, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Row(
        modifier = modifier
            .clip(CircleShape)
            .background(ComposeColor.White.copy(alpha = 0.16f))
            .border(0.5.dp, ComposeColor.White.copy(alpha = 0.24f), CircleShape)
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(14.dp), tint = ComposeColor.White)
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            label,
            color = ComposeColor.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelMedium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * One leaderboard line showing a symbol or rank, the shortened name and the weekly time. Fill and
 * border are chosen separately and in different orders: the user's own entry wins the fill, while
 * a rank of 3 or below wins the border. So the user's own row at rank 2 gets the primary container
 * fill together with the black border. Tapping passes the whole entry to onClick.
 */
@Composable
fun RankingRow(
    modifier: Modifier = Modifier,
    entry: RoomLeaderboardEntry,
    isSelf: Boolean,
    onClick: (RoomLeaderboardEntry) -> Unit
) {
    val rank = entry.rank
    // Ranks 1 to 3 each show a fixed symbol. Any other rank, including zero or a negative value,
    // shows its number in Persian digits.
    val medal = when (rank) {
        1 -> "\ud83e\udd47"
        2 -> "\ud83e\udd48"
        3 -> "\ud83e\udd49"
        else -> toPersianDigits(rank)
    }
    // The name falls back from username to userId to a generic label. Names over 12 characters
    // are cut to 12 plus an ellipsis, so a 15-character name shows as 13 characters.
    val name = entry.username.orEmpty().ifBlank { entry.userId }.ifBlank { "کاربر" }
    val shortName = if (name.length > 12) name.take(12) + "\u2026" else name
    // isSelf is tested before rank, so the tinted fill of the top three applies only to other
    // users. The top-three color follows the system dark theme, not MaterialTheme.
    val containerColor = when {
        isSelf -> MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.6f)
        rank <= 3 -> ComposeColor(if (isSystemInDarkTheme()) 0xFF3E3A2A else 0xFFFFF8E1)
        else -> MaterialTheme.colorScheme.surface
    }
    // Top three get a fixed border, the own entry the outlined card border.
    val border = when {
        rank <= 3 -> BorderStroke(1.5.dp, ComposeColor.Black)
        isSelf -> CardDefaults.outlinedCardBorder()
        else -> null
    }
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = containerColor),
        border = border
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick(entry) }
                .padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(medal, style = MaterialTheme.typography.titleMedium)
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = shortName,
                modifier = Modifier.weight(1f),
                fontWeight = if (isSelf) FontWeight.Bold else null,
                style = MaterialTheme.typography.bodyMedium
            )
            // weekSeconds goes through formatDuration, so a week with under one minute of study
            // shows as zero minutes.
            Text(
                formatDuration(entry.weekSeconds),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}

/**
 * Three fixed 80 dp cards, each with two faint bars at half and 30 percent width, standing in for
 * list content. RoomScreen uses it while activity entries load and also whenever the leaderboard
 * list is empty. In the second case it stays until entries arrive or the error flag is set.
 */
@Composable
fun LoadingPlaceholders(modifier: Modifier = Modifier) {
    val placeholderColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.12f)
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        repeat(3) {
            Card(
                modifier = Modifier.fillMaxWidth().height(80.dp),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
            ) {
                Column(modifier = Modifier.padding(12.dp)) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .height(14.dp)
                            .background(placeholderColor, RoundedCornerShape(4.dp))
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.3f)
                            .height(12.dp)
                            .background(placeholderColor, RoundedCornerShape(4.dp))
                    )
                }
            }
        }
    }
}

/**
 * One activity line with a bold name, the detail text taking the remaining width, and a relative
 * time at the end. A blank username shows a generic label instead.
 */
@Composable
fun LogEntryRow(entry: RoomLogEntry) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        val name = if (entry.username.isBlank()) "کاربر" else entry.username
        Text(name, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodySmall)
        Spacer(modifier = Modifier.width(6.dp))
        // Only a null detail falls back to action; an empty, non-null description renders as
        // empty text.
        Text(
            entry.detail ?: entry.action,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        // A createdAt (epoch seconds, as the repository maps room_log) of zero or below shows no
        // time at all. The age uses the clock at composition and is not refreshed until the row
        // recomposes.
        val createdAt = entry.createdAt
        val timeAgo = if (createdAt <= 0L) {
            ""
        } else {
            // Whole minutes between now and createdAt, truncated by integer division. Example: an
            // entry created 150 seconds ago gives 2. A createdAt ahead of the device clock gives
            // zero or a negative number and lands in the first branch.
            val minutes = (System.currentTimeMillis() / 1000 - createdAt) / 60
            when {
                minutes < 1L -> "همین حالا"
                minutes < 60L -> "$minutes دقیقه پیش"
                // Each band uses integer division: 90 minutes shows as 1 hour, 1439 minutes as 23
                // hours, and 1500 minutes (25 hours) as 1 day.
                minutes < 1440L -> "${minutes / 60} ساعت پیش"
                else -> "${minutes / 1440} روز پیش"
            }
        }
        Text(timeAgo, color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelSmall)
    }
}

/**
 * Avatar tile in the horizontal member strip. onlyMine draws a 54 dp ring behind the 48 dp avatar
 * inside a 56 dp box, so the ring shows as a rim around the avatar. Owners get a small symbol
 * before the name, and the name falls back from username to memberId to a generic label. onClick
 * is wired only to the remove button.
 */
@Composable
fun MemberRow(member: RoomMember, onlyMine: Boolean, canManage: Boolean, onClick: () -> Unit) {
    Column(
        modifier = Modifier.padding(horizontal = 2.dp, vertical = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier.size(56.dp), contentAlignment = Alignment.Center) {
            if (onlyMine) {
                Box(
                    modifier = Modifier
                        .size(54.dp)
                        .clip(CircleShape)
                        .border(2.dp, MaterialTheme.colorScheme.primary, CircleShape)
                )
            }
            UserAvatar(null, member.username, 48.dp)
        }
        Spacer(modifier = Modifier.height(6.dp))
        Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            if (member.role == MemberRole.OWNER) {
                Text("\ud83d\udc51", fontSize = 11.sp)
                Spacer(modifier = Modifier.width(2.dp))
            }
            Text(
                member.username.ifBlank { member.memberId }.ifBlank { "کاربر" },
                fontWeight = if (onlyMine) FontWeight.Bold else FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelSmall
            )
        }
        // The remove button appears only when the viewer may manage members and this member is not
        // the owner. Otherwise a 28 dp spacer takes its place, so every tile in the strip keeps
        // the same height.
        if (canManage && member.role != MemberRole.OWNER) {
            IconButton(onClick = onClick, modifier = Modifier.size(28.dp)) {
                Icon(Icons.Default.Close, contentDescription = "حذف")
            }
        } else {
            Spacer(modifier = Modifier.height(28.dp))
        }
    }
}

/**
 * The first chip shows weekly time, and the second shows total time in the tertiary color.
 */
@Composable
fun MyRankCard(entry: RoomLeaderboardEntry) {
    val rowColor = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.6f)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(rowColor)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            "رتبه\u0654 من",
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelMedium
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The rank number uses the tertiary color, the same color as the total-time chip below.
        Text(
            toPersianDigits(entry.rank.toString()),
            color = MaterialTheme.colorScheme.tertiary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
        // This weighted spacer pushes the two duration chips to the end of the row, after the
        // label and the rank number.
        Spacer(modifier = Modifier.weight(1f))
        Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.End) {
            Row(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.08f))
                    .padding(start = 7.dp, top = 3.dp, end = 9.dp, bottom = 3.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    Icons.Default.DateRange,
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.7f)
                )
                Spacer(modifier = Modifier.width(3.dp))
                Text(
                    formatDuration(entry.weekSeconds),
                    color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.8f),
                    style = MaterialTheme.typography.labelSmall
                )
            }
            Row(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.tertiary.copy(alpha = 0.12f))
                    .border(0.5.dp, MaterialTheme.colorScheme.tertiary.copy(alpha = 0.3f), CircleShape)
                    .padding(start = 7.dp, top = 3.dp, end = 9.dp, bottom = 3.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    Icons.Default.Star,
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = MaterialTheme.colorScheme.tertiary
                )
                Spacer(modifier = Modifier.width(3.dp))
                Text(
                    formatDuration(entry.totalSeconds),
                    color = MaterialTheme.colorScheme.tertiary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}

/**
 * Pending request card with approve and reject buttons. It shows request.username exactly as it
 * is, without the memberId or generic fallbacks MemberRow uses, so a blank username leaves the
 * name area empty. Both callbacks come from RoomScreen, which binds them to this request.
 */
@Composable
fun JoinRequestRow(request: RoomMember, onApprove: () -> Unit, onReject: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(request.username, modifier = Modifier.weight(1f))
            TextButton(onClick = onApprove) { Text("تأیید") }
            TextButton(onClick = onReject) { Text("رد") }
        }
    }
}

/**
 * Screen for one room, keyed by roomId. It reads all its data from RoomViewModel flows and keeps
 * dialog and tab flags in remembered local state. Until the view model's membership matches roomId
 * it renders nothing but a spinner or a not-found text. After that early return, the tab effect,
 * the Scaffold and all dialogs are composed. Each confirmation calls a view-model method and
 * closes its dialog at once, without waiting for the result.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RoomScreen(
    roomId: String,
    onBack: () -> Unit,
    vm: RoomViewModel = hiltViewModel()
) {
    // This reloads whenever roomId changes, not on every recomposition. The room shown is the
    // user's own (the view model's membership), matched against roomId below.
    LaunchedEffect(roomId) { vm.reloadRooms() }
    val selectedRoom by vm.membership.collectAsState()
    val members by vm.members.collectAsState()
    // A null leaderboard becomes an empty list, which the leaderboard tab below renders the same
    // way as a board that is still loading.
    val leaderboard = vm.leaderboard.collectAsState().value.orEmpty()
    // Both flags read the same vm.loading flow. isResetting drives the spinner in the reset
    // dialog, and isLoading decides between the spinner and the not-found text.
    val isResetting by vm.loading.collectAsState()
    val isLoading by vm.loading.collectAsState()
    // The user's own row of the room board.
    val myUserId = remember { vm.repository.currentUserId().getOrNull() }
    // remember has no key, so the id is read once while RoomScreen stays in composition. A failed
    // Result gives null; then no entry matches, myRank stays null, and neither the rank card nor
    // any self highlighting appears.
    val myRank = leaderboard.firstOrNull { it.userId == myUserId }
    // The activity section lists these entries as RoomLogEntry rows, and its loading state comes
    // from requestsLoadState; only the LOADING status shows placeholders.
    val logs by vm.joinRequests.collectAsState()
    val isLogsLoading = vm.requestsLoadState.collectAsState().value == RoomStatus.LOADING
    val message by vm.successMessage.collectAsState()
    val errorMessage by vm.actionMessage.collectAsState()
    val hasLeaderboardError by vm.hasLeaderboardError.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    var showEditDialog by remember { mutableStateOf(false) }
    var showLeaveDialog by remember { mutableStateOf(false) }
    var showRenewDialog by remember { mutableStateOf(false) }
    var showDeleteDialog by remember { mutableStateOf(false) }
    // Keeps the renewal button disabled while a renewal coroutine is running, so a second tap
    // cannot start another one.
    var isPurchasing by remember { mutableStateOf(false) }
    var memberToRemove by remember { mutableStateOf<RoomMember?>(null) }
    var showResetDialog by remember { mutableStateOf(false) }
    // Starts on the leaderboard each time RoomScreen enters composition. It is held with remember,
    // not rememberSaveable.
    var activeTab by remember { mutableStateOf(RoomTab.LEADERBOARD) }
    var infoMessage by remember { mutableStateOf<String?>(null) }
    // Obtained alongside the room view model. Only its purchaseClient is used, which the renewal
    // dialog hands to renewRoom.
    val purchaseViewModel: BazaarPurchaseViewModel = hiltViewModel()
    // The member whose public profile card is open over the room.
    var profileUserId by remember { mutableStateOf<String?>(null) }

    // The effect is keyed on the text, and the message is cleared only after showSnackbar returns,
    // once the snackbar is dismissed or times out; an error waiting behind it stays. Clearing is
    // what lets an identical message show again later. If a different message arrives first, this
    // run is cancelled and the new one is shown.
    val currentMessage = message
    if (currentMessage != null) {
        LaunchedEffect(currentMessage) {
            snackbarHostState.showSnackbar(currentMessage)
            // This writes the view model's backing flow directly. Once message reads null, the if
            // above stops composing the effect.
            vm._successMessage.value = null
        }
    }

    // This card is emitted before the Scaffold and before the early return below, so the notice
    // appears even while the room is loading or not found; its zIndex draws it over the Scaffold,
    // which fills the screen. It stays until its close button calls clearNotice.
    val notice = vm.approvalMessage.collectAsState().value
    if (notice != null) {
        Card(
            modifier = Modifier.padding(8.dp).zIndex(1f),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer)
        ) {
            Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                // The notice is converted with toString before digit conversion, so whatever type
                // approvalMessage holds is shown in its string form.
                Text(
                    toPersianDigits(notice.toString()),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onErrorContainer
                )
                TextButton(onClick = { vm.clearNotice() }) { Text("بستن") }
            }
        }
    }

    // Errors use the same pattern and the same host state. The host shows one snackbar at a time,
    // so an error waits behind a message already on screen, and a message behind an error.
    val currentError = errorMessage
    if (currentError != null) {
        LaunchedEffect(currentError) {
            snackbarHostState.showSnackbar(currentError)
            vm._actionMessage.value = null
        }
    }

    // The user's room is shown only under its own id.
    val room = selectedRoom?.takeIf { selected -> selected.roomId == roomId }

    // While no matching room exists, vm.loading alone decides what is shown. The not-found text
    // therefore also appears when loading ends and membership is null or belongs to a different
    // room.
    if (room == null) {
        if (isLoading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text("رومی یافت نشد")
            }
        }
        // Returning here skips everything below, including the tab effect and all the dialog
        // checks, until a matching room is available.
        return
    }

    val isOwner = room.myRole == MemberRole.OWNER
    // Ownership is split by privacy: only the owner of a private room sees the invite code chip,
    // and only the owner of a public room sees the activity reset.
    val isOwnerOfPublicRoom = isOwner && !room.isPrivate
    val isOwnerOfPrivateRoom = isOwner && room.isPrivate
    // members holds entries in several statuses. Any status other than PENDING or APPROVED is
    // filtered out of both lists and shown nowhere.
    val pendingMembers = members.filter { it.status == MemberStatus.PENDING }
    val approvedMembers = members.filter { it.status == MemberStatus.APPROVED }

    // Keyed on the tab, the room and ownership, so selecting a tab, opening another room or a role
    // change calls onTabChanged again. Recompositions with the same keys do not call it.
    LaunchedEffect(activeTab, room.roomId, isOwner) {
        vm.onTabChanged(activeTab, isOwner)
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(room.roomName, maxLines = 1, overflow = TextOverflow.Ellipsis) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    val share = remember(room, context) { ShareInvitationLambda(room, context, 2) }
                    IconButton(onClick = { share.invoke() }) {
                        Icon(Icons.Default.Share, contentDescription = "اشتراک‌گذاری دعوت")
                    }
                    if (isOwner) {
                        IconButton(onClick = { showEditDialog = true }) {
                            Icon(Icons.Default.Edit, contentDescription = null)
                        }
                        IconButton(onClick = { showDeleteDialog = true }) {
                            Icon(Icons.Default.Delete, contentDescription = null)
                        }
                    } else {
                        IconButton(onClick = { showLeaveDialog = true }) {
                            Icon(Icons.AutoMirrored.Filled.ExitToApp, contentDescription = null)
                        }
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The header receives the screen's host state, so its copy confirmation queues with
            // the message and error snackbars. canRenew is simply isOwner here.
            RoomHeaderCard(
                room = room,
                showInviteCode = isOwnerOfPrivateRoom,
                canRenew = isOwner,
                onRenewClick = { showRenewDialog = true },
                snackbarHostState = snackbarHostState,
                modifier = Modifier
            )
            RoomTabs(tabs = RoomTab.entries, selected = activeTab, onSelect = { activeTab = it })
            // Tapping a ranking row opens MessageDialog with that entry's username, not the
            // profile card that the member strip opens.
            if (activeTab == RoomTab.LEADERBOARD) {
                // The rank card appears above whichever of the three branches below applies,
                // including the error and placeholder states, whenever the user's own entry is
                // present.
                myRank?.let { MyRankCard(it) }
                when {
                    // The error branch is checked first, so any list is hidden while
                    // hasLeaderboardError is set. Retry reloads only the leaderboard for this
                    // room.
                    hasLeaderboardError -> RetryErrorState(onRetry = { vm.loadLeaderboard(room.roomId) })
                    leaderboard.isEmpty() -> LoadingPlaceholders()
                    else -> leaderboard.forEach { entry ->
                        RankingRow(
                            entry = entry,
                            isSelf = entry.userId == myRank?.userId,
                            onClick = { infoMessage = entry.username }
                        )
                    }
                }
            } else {
                // Requests are listed only for the owner, and the whole section disappears when no
                // member is pending.
                if (isOwner && pendingMembers.isNotEmpty()) {
                    SectionCard(title = "درخواست‌ها") {
                        pendingMembers.forEach { request ->
                            JoinRequestRow(
                                request,
                                onApprove = { vm.approveMember(request) },
                                onReject = { vm.rejectMember(request) }
                            )
                        }
                    }
                }
                // The count covers approved members only and is shown in Persian digits.
                SectionCard(title = "اعضا", subtitle = toPersianDigits(approvedMembers.size.toString())) {
                    Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
                        // Tapping a tile opens UserProfileCard for member.userId. The remove
                        // button inside MemberRow is its own clickable and takes taps on it
                        // instead of the outer Box, opening the removal dialog for that member.
                        // The ring marks the user only when they also appear in the leaderboard,
                        // because the check compares against myRank.
                        approvedMembers.forEach { member ->
                            Box(Modifier.clickable { profileUserId = member.userId }) {
                                MemberRow(
                                    member,
                                    onlyMine = member.userId == myRank?.userId,
                                    canManage = isOwner,
                                    onClick = { memberToRemove = member }
                                )
                            }
                        }
                    }
                }
                SectionCard(title = "فعالیت‌ها") {
                    // While requestsLoadState is LOADING, the entries are replaced by
                    // placeholders. An empty list renders nothing under the title.
                    if (isLogsLoading) {
                        LoadingPlaceholders()
                    } else {
                        logs.forEach { LogEntryRow(it) }
                    }
                    if (isOwnerOfPublicRoom) {
                        TextButton(onClick = { showResetDialog = true }) { Text("بازنشانی") }
                    }
                }
            }
        }
    }

    if (showEditDialog) {
        // The switch is seeded with the inverse of isPrivate, and isPublic comes back in that same
        // sense. The dialog closes right after editRoom is called with an empty callback, whatever
        // the outcome.
        EditRoomDialog(
            room.roomName,
            room.roomBio,
            !room.isPrivate,
            room.maxMembers,
            room.roomColor,
            onDismiss = { showEditDialog = false },
            onSave = { name, bio, isPublic, maxMembers, colorHex ->
                vm.editRoom(room.roomId, name, bio, isPublic, maxMembers, colorHex) {}
                showEditDialog = false
            }
        )
    }

    // Confirming clears the room's activity log and closes the dialog at once. The spinner in the
    // body appears only if vm.loading is already true while the dialog is open.
    if (showResetDialog) {
        AlertDialog(
            onDismissRequest = { showResetDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    vm.clearActivityLog(room.roomId)
                    showResetDialog = false
                }) { Text("تأیید") }
            },
            dismissButton = {
                TextButton(onClick = { showResetDialog = false }) { Text("انصراف") }
            },
            title = { Text("بازنشانی") },
            text = {
                if (isResetting) {
                    CircularProgressIndicator()
                } else {
                    Text("آیا مطمئن هستید؟")
                }
            }
        )
    }

    // Leaving calls leaveRoom and navigates back in the same click, without waiting for the
    // result. The null second argument is passed as is.
    if (showLeaveDialog) {
        AlertDialog(
            onDismissRequest = { showLeaveDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    vm.leaveRoom(room.roomId, null)
                    showLeaveDialog = false
                    onBack()
                }) { Text("خروج") }
            },
            dismissButton = {
                TextButton(onClick = { showLeaveDialog = false }) { Text("انصراف") }
            },
            title = { Text("خروج از روم") },
            text = { Text("آیا مطمئن هستید؟") }
        )
    }

    // Only an owner can open this dialog from the top bar. Confirming calls deleteRoom, closes the
    // dialog and navigates back immediately. The body shows only the room name.
    if (showDeleteDialog) {
        AlertDialog(
            onDismissRequest = { showDeleteDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    vm.deleteRoom(room.roomId) {}
                    showDeleteDialog = false
                    onBack()
                }) { Text("حذف") }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog = false }) { Text("انصراف") }
            },
            title = { Text("حذف روم") },
            text = { Text(room.roomName) }
        )
    }

    // Copied into a local val so the non-null smart cast holds inside the dialog's lambdas.
    // Removal goes by memberId, while the profile card uses userId.
    val removal = memberToRemove
    if (removal != null) {
        AlertDialog(
            onDismissRequest = { memberToRemove = null },
            confirmButton = {
                TextButton(onClick = {
                    vm.removeMember(removal.memberId)
                    memberToRemove = null
                }) { Text("حذف") }
            },
            dismissButton = {
                TextButton(onClick = { memberToRemove = null }) { Text("انصراف") }
            },
            title = { Text("حذف عضو") },
            text = { Text(removal.username) }
        )
    }

    if (showRenewDialog) {
        // Declared inside the if, so this state leaves composition with the dialog and the text
        // resets to 30 each time the dialog opens.
        var renewDaysText by remember { mutableStateOf("30") }
        val purchaseClient = purchaseViewModel.purchaseClient
        AlertDialog(
            onDismissRequest = { showRenewDialog = false },
            confirmButton = {
                TextButton(
                    enabled = !isPurchasing,
                    onClick = {
                        isPurchasing = true
                        scope.launch {
                            // An empty or non-numeric entry falls back to 30 days, while a parsed
                            // 0 or a negative number is passed on unchanged. Both flags are reset
                            // only after renewRoom returns. The coroutine belongs to RoomScreen's
                            // scope, so it is cancelled if the screen leaves composition first.
                            vm.renewRoom(context, purchaseClient, room.roomId, renewDaysText.toIntOrNull() ?: 30)
                            isPurchasing = false
                            showRenewDialog = false
                        }
                    }
                ) { Text("تمدید") }
            },
            dismissButton = {
                TextButton(onClick = { showRenewDialog = false }) { Text("انصراف") }
            },
            title = { Text("تمدید روم") },
            text = {
                OutlinedTextField(
                    value = renewDaysText,
                    onValueChange = { renewDaysText = it },
                    label = { Text("تعداد روز") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true
                )
            }
        )
    }

    // Both overlays are composed last and only after a room was found. Ranking row taps set
    // infoMessage, and member tiles set profileUserId.
    MessageDialog(infoMessage) { infoMessage = null }
    profileUserId?.let { UserProfileCard(it, { profileUserId = null }) }
}

/**
 * Colored header with the room name, an optional bio and a row of chips. The fill is darkerShade
 * of the room's color. The invite chip and the renewal chip are shown independently of each other
 * and share the row with 8 dp spacing.
 */
@Composable
fun RoomHeaderCard(
    room: MyRoom,
    showInviteCode: Boolean,
    canRenew: Boolean,
    onRenewClick: () -> Unit,
    snackbarHostState: SnackbarHostState,
    modifier: Modifier
) {
    val scope = rememberCoroutineScope()
    val clipboardManager = LocalClipboardManager.current
    // Any parse failure, including an empty roomColor, falls back to the same value as the first
    // palette entry instead of failing composition.
    val baseColor = try {
        ComposeColor(Color.parseColor(room.roomColor))
    } catch (e: Exception) {
        ComposeColor(0xFF8E44AD)
    }
    val headerColor = darkerShade(baseColor)
    val isOwner = room.myRole == MemberRole.OWNER
    // now is read at composition, so the expiry state and the day count refresh only when the
    // header recomposes.
    val now = System.currentTimeMillis()
    val expiresAt = room.expiresAt
    // An expiresAt of zero or below falls outside 1..now and never counts as expired; any time
    // from 1 up to now does. Example: an expiresAt one hour ago is expired, and the chip shows the
    // expired label instead of a day count.
    val isExpired = expiresAt in 1..now
    // Negative results from daysBetween are clamped to 0, so the chip never shows a negative
    // count.
    val daysLeft = PersianDate.daysBetween(now, expiresAt).coerceAtLeast(0)
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(containerColor = ComposeColor.Transparent),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(headerColor)
                .padding(20.dp)
        ) {
            Text(
                room.roomName,
                color = ComposeColor.White,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )
            // A blank bio is skipped together with its 4 dp spacer.
            if (room.roomBio.isNotBlank()) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    room.roomBio,
                    color = ComposeColor.White.copy(alpha = 0.85f),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The invite code is the room id itself. Tapping copies it and confirms with a
                // snackbar on the screen's host. It takes only the width the renewal chip leaves.
                if (showInviteCode) {
                    IconLabelChip(room.roomId, Icons.Default.Share, Modifier.weight(1f, fill = false)) {
                        clipboardManager.setText(AnnotatedString(room.roomId))
                        scope.launch { snackbarHostState.showSnackbar("کد روم کپی شد") }
                    }
                }
                // Both conditions must hold. RoomScreen passes isOwner as canRenew, so on that
                // screen the chip depends on ownership alone. Tapping only reports back through
                // onRenewClick.
                if (isOwner && canRenew) {
                    IconLabelChip(
                        if (isExpired) "منقضی شده" else toPersianDigits("$daysLeft روز"),
                        Icons.Default.Refresh,
                        onClick = onRenewClick
                    )
                }
            }
        }
    }
}

/**
 * Titled card wrapper used for the requests, members and activity sections. The title takes the
 * remaining width, so the optional trailing slot sits at the end. The subtitle is drawn whenever
 * it is non-null, so an empty string still adds a line. Content follows in the same column with 8
 * dp spacing.
 */
@Composable
fun SectionCard(
    title: String,
    modifier: Modifier = Modifier,
    trailing: (@Composable () -> Unit)? = null,
    subtitle: String? = null,
    content: @Composable () -> Unit
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    title,
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall
                )
                trailing?.invoke()
            }
            if (subtitle != null) {
                Text(
                    subtitle,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            content()
        }
    }
}

/**
 * Row of equal-width tabs, each with an icon, a label and an animated underline. This function
 * holds no selection of its own: the caller passes the selected tab and updates it from onSelect,
 * and RoomScreen passes every RoomTab entry.
 */
@Composable
fun RoomTabs(
    tabs: List<RoomTab>,
    selected: RoomTab,
    onSelect: (RoomTab) -> Unit
) {
    Column(modifier = Modifier.padding(horizontal = 8.dp)) {
        Row(modifier = Modifier.fillMaxWidth()) {
            for (tab in tabs) {
                val isSelected = tab == selected
                val color = if (isSelected) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                }
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(10.dp))
                        .clickable { onSelect(tab) }
                        .padding(top = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(tab.icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = color)
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            tab.label,
                            color = color,
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
                            style = MaterialTheme.typography.titleSmall
                        )
                    }
                    // The underline width animates between 0 and 32 dp whenever the selection
                    // changes. The color turns transparent at once for the tab losing selection,
                    // so only the newly selected tab's growing underline is visible.
                    val indicatorWidth by animateDpAsState(
                        targetValue = if (isSelected) 32.dp else 0.dp,
                        label = "roomTabIndicator"
                    )
                    val indicatorColor = if (isSelected) MaterialTheme.colorScheme.primary else ComposeColor.Transparent
                    Box(
                        modifier = Modifier
                            .padding(top = 6.dp)
                            .width(indicatorWidth)
                            .height(3.dp)
                            .background(indicatorColor, RoundedCornerShape(2.dp))
                    )
                }
            }
        }
        // The divider spans the full width under all the tabs, below their underlines.
        HorizontalDivider(
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f)
        )
    }
}

/**
 * Formats whole seconds as hours and minutes in Persian digits, dropping any leftover seconds.
 * Examples: 3725 gives 1 hour and 2 minutes, 7200 gives 2 hours with no minutes part, and 59 gives
 * 0 minutes, because both hour branches need hours above zero.
 */
fun formatDuration(seconds: Long): String {
    val hours = seconds / 3600
    val minutes = (seconds % 3600) / 60
    return when {
        hours > 0 && minutes > 0 -> toPersianDigits("$hours ساعت و $minutes دقیقه")
        hours > 0 -> toPersianDigits("$hours ساعت")
        else -> toPersianDigits("$minutes دقیقه")
    }
}
