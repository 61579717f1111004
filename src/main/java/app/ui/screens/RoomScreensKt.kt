/*
 * Renders the study-room screens: browsing public rooms, searching them, joining by code, creating
 * a paid room and managing the room the user belongs to. RoomScreen collects RoomViewModel's state
 * flows and builds a LazyColumn from them. Local boolean flags open one of three dialogs:
 * RoomSettingsSheet for creation, amountLabelDefault for a join preview and MemberRoleBadge for
 * the current membership. Creation goes through RoomViewModel.createRoom, which receives the
 * billing object from BazaarPurchaseViewModel. Messages from the view model are shown in one
 * shared snackbar and then cleared by writing null back into the view model's mutable fields.
 * parseColor turns stored hex strings into Compose colors wherever a room's color is drawn.
 */
package app.ui.screens

import android.graphics.Color as AndroidColor
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import com.solbetro.app.presentation.viewmodel.BazaarPurchaseViewModel
import com.solbetro.app.presentation.viewmodel.RoomViewModel
import app.study.model.MemberRole
import app.study.model.MemberStatus
import app.study.model.MyRoom
import app.study.model.Room
import app.theme.goldGradient
import app.theme.isDarkPalette
import app.theme.primaryAccent
import app.theme.successColor
import app.ui.components.ThemedCard
import app.ui.components.UserAvatar
import app.ui.components.readableAccent
import app.ui.support.DigitFormatter.toPersianDigits

/**
 * Swatches offered in RoomSettingsSheet. The sheet's initial colorHex is the first entry, so one
 * swatch starts out selected, and parseColor's fallback is the same value.
 */
val themeColors = listOf("#8E44AD", "#E91E63", "#2196F3", "#009688", "#FF9800", "#4CAF50")

/**
 * Create-room dialog whose form state lives only in this composable, so it is rebuilt empty each
 * time the caller shows the sheet again. On confirm it passes the trimmed name and description,
 * the switch value, both numeric fields parsed with fallbacks of 50 and 30, and the chosen hex
 * string. For example, an emptied member field gives "", toIntOrNull returns null and 50 is sent.
 * An over-long value such as "99999999999" also does not fit an Int and falls back to 50.
 */
@Composable
fun RoomSettingsSheet(
    onDismiss: () -> Unit,
    onCreate: (String, String, Boolean, Int, Int, String) -> Unit,
    isLoading: Boolean
) {
        val name = remember { mutableStateOf("") }
        val desc = remember { mutableStateOf("") }
        val priv = remember { mutableStateOf(false) }
        // The numeric fields are kept as text so they can be empty while the user edits. They are
        // parsed only when the create button is pressed.
        val maxMem = remember { mutableStateOf("50") }
        val days = remember { mutableStateOf("30") }
        val colorHex = remember { mutableStateOf("#8E44AD") }
        // The confirm button needs a non-blank name. Because isNotBlank rejects whitespace-only
        // input, the trimmed name handed to onCreate is never empty.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                Button(
                    onClick = {
                        onCreate(
                            name.value.trim(),
                            desc.value.trim(),
                            priv.value,
                            maxMem.value.toIntOrNull() ?: 50,
                            days.value.toIntOrNull() ?: 30,
                            colorHex.value
                        )
                    },
                    enabled = !isLoading && name.value.isNotBlank(),
                    shape = RoundedCornerShape(12.dp)
                ) {
                    // While isLoading is true the button shows a spinner and is disabled, and the
                    // cancel button is disabled too. A second tap therefore cannot call onCreate
                    // again until the caller clears the flag.
                    if (isLoading) {
                        CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
                    } else {
                        Text("ساخت", fontWeight = FontWeight.SemiBold)
                    }
                }
            },
            dismissButton = {
                TextButton(onClick = onDismiss, enabled = !isLoading) { Text("انصراف") }
            },
            title = { Text("ساخت روم", fontWeight = FontWeight.Bold) },
            text = {
                Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(name.value, onValueChange = { name.value = it }, label = { Text("نام") }, singleLine = true, modifier = Modifier.fillMaxWidth())
                    OutlinedTextField(desc.value, onValueChange = { desc.value = it }, label = { Text("توضیحات") }, singleLine = true, modifier = Modifier.fillMaxWidth())

                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                        Text("خصوصی")
                        Switch(priv.value, onCheckedChange = { priv.value = it })
                    }

                    // Non-digit characters are dropped on each edit, so pasting "1a2" stores "12".
                    // An empty field is allowed and falls back to the default at confirm time.
                    OutlinedTextField(maxMem.value, onValueChange = { maxMem.value = it.filter(Char::isDigit) }, label = { Text("حداکثر اعضا") }, singleLine = true, modifier = Modifier.fillMaxWidth())
                    OutlinedTextField(days.value, onValueChange = { days.value = it.filter(Char::isDigit) }, label = { Text("تمدید (روز)") }, singleLine = true, modifier = Modifier.fillMaxWidth())

                    // Theme Color
                    Text("رنگ", fontWeight = FontWeight.Medium)
                    // The selected swatch is drawn with a 2dp white border and the others with a
                    // transparent 1dp border. Selection is plain string equality between the
                    // stored hex and the list entry.
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        themeColors.forEach { hex ->
                            Box(
                                Modifier
                                    .size(36.dp)
                                    .clip(CircleShape)
                                    .background(parseColor(hex))
                                    .border(
                                        width = if (colorHex.value == hex) 2.dp else 1.dp,
                                        color = if (colorHex.value == hex) Color.White else Color.Transparent,
                                        shape = CircleShape
                                    )
                                    .clickable { colorHex.value = hex }
                            )
                        }
                    }
                }
            }
        )
    }

/**
 * Shows a small circular badge followed by a title and subtitle. The text is drawn white, so the
 * caller must place it on a colored background. weight(1f) gives the text column all the width
 * left after the badge and spacer.
 */
@Composable
fun InfoCard(badge: String, title: String, subtitle: String) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Box(
                Modifier.size(26.dp).clip(CircleShape).background(Color.White.copy(alpha = 0.92f)),
                contentAlignment = Alignment.Center
            ) {
                Text(badge, color = Color(0xFF8D6E00), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelSmall)
            }
            Spacer(Modifier.width(10.dp))
            Column(Modifier.weight(1f)) {
                Text(title, color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyMedium)
                Text(subtitle, color = Color.White.copy(alpha = 0.8f), style = MaterialTheme.typography.labelSmall)
            }
        }
    }

/**
 * Detail dialog for the user's own room. The when blocks check pending status before role, so a
 * pending entry shows the pending text and color even if myRole is OWNER. The invite code appears
 * only when canManage is true and the code is not blank. Tapping the code copies it and shows a
 * snackbar through the caller's host state, so the message appears on the screen behind the
 * dialog. The enter button is hidden while pending, and the leave button's label switches between
 * cancelling the request and leaving.
 */
@Composable
fun MemberRoleBadge(
    room: MyRoom,
    onDismiss: () -> Unit,
    onEnter: () -> Unit,
    onLeave: () -> Unit,
    canManage: Boolean,
    isExpiringSoon: Boolean,
    snackbarHostState: SnackbarHostState
) {
        val clipboard = LocalClipboardManager.current
        val scope = rememberCoroutineScope()
        val isPending = room.myStatus == MemberStatus.PENDING
        val isOwner = room.myRole == MemberRole.OWNER
        // The room color is passed through readableAccent before it is used for the title text.
        // Other cards use the raw parsed color as their card accent.
        val accent = readableAccent(parseColor(room.roomColor))
        val statusColor = when {
            isPending -> if (isDarkPalette()) Color(0xFFFFA64D) else Color(0xFFE67E22)
            isOwner -> successColor()
            else -> primaryAccent()
        }
        val statusText = when {
            isPending -> "\u062f\u0631 \u0627\u0646\u062a\u0638\u0627\u0631 \u062a\u0623\u06cc\u06cc\u062f \u0645\u062f\u06cc\u0631"
            isOwner -> "\u0645\u062f\u06cc\u0631 \u0627\u06cc\u0646 \u0631\u0648\u0645 \u0647\u0633\u062a\u06cc\u062f"
            else -> "\u0639\u0636\u0648 \u0627\u06cc\u0646 \u0631\u0648\u0645 \u0647\u0633\u062a\u06cc\u062f"
        }
        // Turning off the platform default width lets the Surface span the window, minus its own
        // 16dp padding.
        Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            Surface(shape = RoundedCornerShape(24.dp), modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                Column(
                    Modifier.padding(20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    amountLabel(room, 72.dp)
                    Text(room.roomName, fontWeight = FontWeight.Bold, color = accent)
                    Text(statusText, color = statusColor)
                    if (canManage && room.inviteCode.isNotBlank()) {
                        // showSnackbar suspends, so it runs in the remembered coroutine scope
                        // rather than directly in the click handler.
                        TextButton(onClick = {
                            clipboard.setText(AnnotatedString(room.inviteCode))
                            scope.launch { snackbarHostState.showSnackbar("کد کپی شد") }
                        }) { Text("کد: " + room.inviteCode) }
                    }
                    if (isExpiringSoon) {
                        Text("مهلت روم رو به پایان است", color = statusColor)
                    }
                    if (!isPending) {
                        Button(onClick = onEnter, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
                            Text("ورود به روم", fontWeight = FontWeight.SemiBold)
                        }
                    }
                    OutlinedButton(onClick = onLeave, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
                        Text(if (isPending) "لغو درخواست" else "خروج از روم")
                    }
                    TextButton(onClick = onDismiss) { Text("بستن") }
                }
            }
        }
    }

/**
 * Card for the current membership. The whole row opens the detail dialog. While isBusy is true a
 * spinner takes the trailing slot; otherwise only non-owners get a leave button, so an owner never
 * has a leave control on this card. The weighted column pushes the trailing control to the end.
 */
@Composable
fun MemberCard(room: MyRoom, onClick: () -> Unit, isBusy: Boolean, onLeave: () -> Unit) {
        val isOwner = room.myRole == MemberRole.OWNER
        val accent = parseColor(room.roomColor)
        ThemedCard(accent, Modifier.fillMaxWidth()) {
            Row(Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
                amountLabel(room, 48.dp)
                Spacer(Modifier.width(12.dp))
                Column(Modifier.weight(1f)) {
                    Text(room.roomName, color = Color.White, fontWeight = FontWeight.Bold)
                }
                if (isBusy) {
                    CircularProgressIndicator(Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
                } else if (!isOwner) {
                    TextButton(onClick = onLeave) { Text("خروج", color = Color.White) }
                }
            }
        }
    }

/**
 * Create-room entry card with a fixed gold gradient rather than a room color. The whole column is
 * clickable, and RoomScreen shows this card only when the user has no membership.
 */
@Composable
fun BackgroundSurface(onClick: () -> Unit) {
        ThemedCard(Color(0xFFD4AF37), Modifier.fillMaxWidth(), brush = goldGradient()) {
            Column(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
                Text("ساخت روم جدید", color = Color.White, fontWeight = FontWeight.Bold)
            }
        }
    }

/**
 * Compact room row showing the name and "memberCount/maxMembers" converted to Persian digits. The
 * name takes the remaining width, so the count stays at the end.
 */
@Composable
fun SurfaceWithPrice(room: Room, onClick: () -> Unit) {
        ThemedCard(parseColor(room.roomColor), Modifier.fillMaxWidth()) {
            Row(Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
                Text(room.name, color = Color.White, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                Text(toPersianDigits("${room.memberCount}/${room.maxMembers}"), color = Color.White.copy(alpha = 0.8f))
            }
        }
    }

/**
 * Draws the room's avatar through UserAvatar at the given size. MemberRoleBadge uses it at 72dp
 * and MemberCard at 48dp.
 */
@Composable
fun amountLabel(room: MyRoom, size: Dp) {
        UserAvatar(room.avatarUrl, room.roomName, size)
    }

/**
 * Join confirmation dialog. The LaunchedEffect keyed on code loads a preview when the dialog first
 * appears and again whenever the code changes. Confirm stays disabled while loading or while
 * joinError is non-null. RoomScreen also shows joinError in a snackbar and writes null afterwards,
 * so once that snackbar ends the error text here disappears and confirm becomes enabled again.
 */
@Composable
fun amountLabelDefault(code: String, viewModel: RoomViewModel, onDismiss: () -> Unit, onJoin: (String) -> Unit) {
    // This is the view model's shared loading flag, the same one RoomScreen uses for the room
    // list. Any load that is running also disables the join button here.
    val joinLoading = viewModel.loading.collectAsState()
    val joinPreview = viewModel.joinPreview.collectAsState()
    val previewBoard = viewModel.joinPreviewBoard.collectAsState()
    LaunchedEffect(code) { viewModel.loadJoinPreview(code) }
    val joinError = viewModel.joinError.collectAsState()
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onJoin(code) }, enabled = !joinLoading.value && joinError.value == null) {
                Text("ورود")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("انصراف") }
        },
        title = { Text("ورود به روم", fontWeight = FontWeight.Bold) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                val preview = joinPreview.value
                val error = joinError.value
                // The spinner takes precedence over the preview name. When neither loading nor a
                // preview is present, nothing is drawn in this slot.
                when {
                    joinLoading.value -> CircularProgressIndicator()
                    preview != null -> Text(preview.name, fontWeight = FontWeight.SemiBold)
                }
                // The preview's board: rank, name and this week's minutes.
                previewBoard.value.forEach { Text(toPersianDigits("${it.rank}. ${it.username.orEmpty()} ${it.weekSeconds / 60}")) }
                // The error is drawn below the board lines. Board minutes come from integer
                // division, so 150 week seconds show as 2.
                if (error != null) {
                    Text(error, color = MaterialTheme.colorScheme.error)
                }
            }
        }
    )
}

/**
 * Small tile with an icon, a bold label and a value. The caller's modifier is applied before clip,
 * background and padding, so any size or weight it sets covers the whole rounded tile. The label
 * is limited to one line and ends with an ellipsis when too long.
 */
@Composable
fun IconLabelRow(modifier: Modifier, icon: ImageVector, label: String, value: String, tint: Color) {
        Column(
            modifier
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.35f))
                .padding(horizontal = 12.dp, vertical = 12.dp)
        ) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(16.dp), tint = tint)
            Spacer(Modifier.height(8.dp))
            Text(
                label,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall
            )
            Text(value, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
        }
    }

/**
 * Main rooms screen. On entry it reloads rooms and asks for page 0. It then renders, in order: a
 * retry card for an unfinished paid creation, the membership card or the create card, the
 * join-by-code row, the search field, error and loading states, the room list and the paging
 * controls. Creation, join and detail dialogs are drawn after the Scaffold whenever their flags
 * are set.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RoomScreen(
    onBack: () -> Unit,
    onGoPremium: () -> Unit,
    onAction: (String) -> Unit,
    viewModel: RoomViewModel = hiltViewModel()
) {
        val myRoom = viewModel.membership.collectAsState()
        val currentRoom = myRoom.value
        // Less than seven days left on the room
        val isExpiringSoon = if (currentRoom != null) {
            val expiresAt = currentRoom.expiresAt
            expiresAt > 0L && expiresAt - System.currentTimeMillis() < 604800000L
        } else {
            false
        }
        val publicRooms = viewModel.rooms.collectAsState()
        val isLoadingRooms = viewModel.loading.collectAsState()
        val searchQuery = viewModel.searchQuery.collectAsState()
        val searchResults = viewModel.searchResults.collectAsState()
        val isSearching = viewModel.isSearching.collectAsState()
        val hasMore = viewModel.hasMore.collectAsState()
        val page = viewModel.page.collectAsState()
        // This reads the same loading flow as isLoadingRooms. The membership card therefore shows
        // its spinner during any load, including page loads.
        val isRefreshing = viewModel.loading.collectAsState()
        val loadError = viewModel.error.collectAsState()
        val successMessage = viewModel.successMessage.collectAsState()
        val errorMessage = viewModel.actionMessage.collectAsState()

        // Keyed on Unit, this runs once each time the screen enters composition. Every visit
        // therefore starts again from page 0.
        LaunchedEffect(Unit) {
            viewModel.reloadRooms()
            viewModel.loadRooms(0)
        }

        // Dialog flags and the typed code use remember, not rememberSaveable. They are reset
        // whenever the screen is recreated, for example on a configuration change.
        val showCreate = remember { mutableStateOf(false) }
        val showDetail = remember { mutableStateOf(false) }
        val showJoin = remember { mutableStateOf(false) }
        val joinCode = remember { mutableStateOf("") }

        // Closes the create sheet as soon as a membership appears, even when the creation finished
        // outside the sheet's own coroutine.
        LaunchedEffect(myRoom.value) {
            if (myRoom.value != null) showCreate.value = false
        }

        val snackbarHostState = remember { SnackbarHostState() }
        val scope = rememberCoroutineScope()

        val purchaseViewModel: BazaarPurchaseViewModel = hiltViewModel()
        val purchaseStarted = remember { mutableStateOf(false) }
        val isCreating = viewModel.isCreating.collectAsState()
        val pendingRequest = remember { mutableStateOf<Any?>(null) }

        // The cast gives null when the current context is not a ComponentActivity. In that case
        // onCreate shows an error snackbar instead of starting the payment.
        val activity = LocalContext.current as? ComponentActivity
        val context = LocalContext.current

        // A refused join (a bad code) is shown as a toast-like snackbar.
        val toastMessage = viewModel.joinError.collectAsState().value
        // The effect is keyed on the message and writes null only after showSnackbar returns, so
        // the message stays set until the snackbar is dismissed or times out. Once cleared, the
        // same text arriving again re-enters composition and is shown again.
        if (toastMessage != null) {
            LaunchedEffect(toastMessage) {
                snackbarHostState.showSnackbar(toastMessage)
                viewModel._joinError.value = null
            }
        }
        val success = successMessage.value
        // Same show-then-clear pattern for the view model's success message.
        if (success != null) {
            LaunchedEffect(success) {
                snackbarHostState.showSnackbar(success)
                viewModel._successMessage.value = null
            }
        }
        val error = errorMessage.value
        // Same show-then-clear pattern for the view model's action message.
        if (error != null) {
            LaunchedEffect(error) {
                snackbarHostState.showSnackbar(error)
                viewModel._actionMessage.value = null
            }
        }

        // A non-null value means a paid creation did not finish. It drives the retry card at the
        // top of the list.
        val pendingCreate = viewModel.pendingPaidCreate.collectAsState().value

        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("روم‌ها") },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            floatingActionButton = {
                if (myRoom.value == null) {
                    FloatingActionButton(onClick = { showCreate.value = true }) {
                        Icon(Icons.Filled.Add, contentDescription = null)
                    }
                }
            },
            containerColor = MaterialTheme.colorScheme.background
        ) { innerPadding ->
            LazyColumn(
                Modifier.fillMaxSize().padding(innerPadding),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Retrying hands the stored pending request back to the view model and closes the
                // create sheet.
                if (pendingCreate != null) {
                    item {
                        Card(
                            Modifier.padding(8.dp),
                            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer)
                        ) {
                            Column(Modifier.padding(12.dp)) {
                                Text("ساخت روم ناتمام ماند")
                                TextButton(onClick = {
                                    viewModel.retryPendingCreate(pendingCreate)
                                    showCreate.value = false
                                }) { Text("تلاش دوباره") }
                            }
                        }
                    }
                }
                val room = myRoom.value
                if (room != null) {
                    item {
                        // Leaving passes a callback that launches reloadRooms in the screen's
                        // scope, so the list is refreshed after the view model calls it back.
                        MemberCard(room, onClick = { showDetail.value = true }, isBusy = isRefreshing.value, onLeave = { viewModel.leaveRoom(room.roomId) { scope.launch { viewModel.reloadRooms() } } })
                    }
                } else {
                    item { BackgroundSurface(onClick = { showCreate.value = true }) }
                }
                item {
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Leading and trailing whitespace is dropped on every edit, so a typed
                        // trailing space disappears at once. Spaces inside pasted text remain.
                        OutlinedTextField(
                            joinCode.value,
                            onValueChange = { joinCode.value = it.trim() },
                            label = { Text("کد روم") },
                            singleLine = true,
                            modifier = Modifier.weight(1f)
                        )
                        // A blank code shows a platform Toast rather than a snackbar. Otherwise
                        // the join dialog opens with the typed code and loads its preview.
                        Button(onClick = {
                            if (joinCode.value.isBlank()) {
                                Toast.makeText(context, "کد را وارد کنید", Toast.LENGTH_SHORT).show()
                            } else {
                                showJoin.value = true
                            }
                        }) { Text("ورود") }
                    }
                }
                item {
                    OutlinedTextField(
                        searchQuery.value,
                        onValueChange = { viewModel.setSearchQuery(it) },
                        label = { Text("جستجوی روم") },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                if (loadError.value) {
                    item { Text("مشکل در بارگذاری اطلاعات", color = MaterialTheme.colorScheme.error) }
                }
                // The spinner appears only while the list is empty. During later page loads the
                // current rows stay visible instead.
                if (isLoadingRooms.value && publicRooms.value.isEmpty()) {
                    item { CircularProgressIndicator() }
                }
                // A non-blank query shows search results, otherwise the public page. A query of
                // only spaces counts as blank, so the public list stays.
                val rooms = if (searchQuery.value.isNotBlank()) searchResults.value else publicRooms.value
                // Tapping a room puts its invite code, or its id when the code is null, into the
                // join field and opens the join dialog. Full rooms cannot be tapped because
                // PlanListItem disables the click.
                items(rooms) { listed ->
                    PlanListItem(listed, onClick = {
                        joinCode.value = listed.inviteCode ?: listed.id
                        showJoin.value = true
                    })
                }
                // The empty-result text waits until the search has finished, so it does not flash
                // while results are still loading.
                if (searchQuery.value.isNotBlank() && !isSearching.value && rooms.isEmpty()) {
                    item { Text("رومی پیدا نشد", color = MaterialTheme.colorScheme.onSurfaceVariant) }
                }
                // A later page of public rooms replaces the list: the page before is one tap back.
                if (searchQuery.value.isBlank() && page.value > 0) {
                    // Only shown for the public list past page 0, so page 0 and search mode have
                    // no previous button.
                    item { TextButton(onClick = { viewModel.loadRooms(page.value - 1) }) { Text("صفحه\u0654 قبل") } }
                }
                // Reaching the end of a full page of public rooms loads the next page. The item keeps
                // its key and the effect its Unit key when the page is replaced, so the next page is
                // loaded only when the end is reached again, not at once.
                if (searchQuery.value.isBlank() && hasMore.value && rooms.isNotEmpty()) {
                    item("next") { LaunchedEffect(Unit) { viewModel.loadRooms(page.value + 1) } }
                }
            }
        }

        // The create sheet is drawn while showCreate is true and is closed by the dismiss handler,
        // a new membership or a retry.
        if (showCreate.value) {
            // Dismissal is ignored while the view model reports a creation in progress, so the
            // sheet cannot be closed in the middle of a purchase.
            val onDismissCreate = {
                if (!isCreating.value) {
                    purchaseStarted.value = false
                    showCreate.value = false
                }
            }
            val billing = purchaseViewModel.billing
            val onCreate: (String, String, Boolean, Int, Int, String) -> Unit = { name, description, isPrivate, maxMembers, days, color ->
                if (activity == null) {
                    scope.launch { snackbarHostState.showSnackbar("خطا در شروع پرداخت") }
                } else {
                    // purchaseStarted is set before launching, so the sheet disables itself
                    // immediately, before isCreating turns true. It is cleared after createRoom
                    // returns.
                    purchaseStarted.value = true
                    scope.launch {
                        viewModel.createRoom(activity, billing, name, description, isPrivate, maxMembers, days, color)
                        purchaseStarted.value = false
                        // The sheet closes only if a membership now exists. Otherwise it stays
                        // open with the user's inputs kept, so the user can try again.
                        if (myRoom.value != null) showCreate.value = false
                    }
                }
            }
            // The sheet counts as loading while either the local purchase flag or the view model's
            // creating flag is set.
            RoomSettingsSheet(onDismissCreate, onCreate, purchaseStarted.value || isCreating.value)
        }

        // Dismissing clears the preview so the next code starts fresh. Joining calls joinRoom and
        // closes the dialog at once without waiting for the outcome.
        if (showJoin.value) {
            amountLabelDefault(
                joinCode.value,
                viewModel,
                onDismiss = {
                    viewModel.clearJoinPreview()
                    showJoin.value = false
                },
                onJoin = { code ->
                    viewModel.joinRoom(code)
                    showJoin.value = false
                }
            )
        }

        // The detail dialog needs both the flag and a current membership. If the membership
        // becomes null, it stops drawing even while the flag is true.
        if (showDetail.value) {
            val room = myRoom.value
            if (room != null) {
                // Only the owner may manage the room, which in MemberRoleBadge means seeing and
                // copying the invite code.
                MemberRoleBadge(
                    room,
                    onDismiss = { showDetail.value = false },
                    onEnter = {
                        onAction(room.roomId)
                        showDetail.value = false
                    },
                    onLeave = {
                        viewModel.leaveRoom(room.roomId) { scope.launch { viewModel.reloadRooms() } }
                        showDetail.value = false
                    },
                    canManage = room.myRole == MemberRole.OWNER,
                    isExpiringSoon = isExpiringSoon,
                    snackbarHostState = snackbarHostState
                )
            }
        }
    }

/**
 * Writes the value into the given state holder, which recomposes anything that reads it.
 */
fun assignValue(target: MutableState<Boolean>, value: Boolean) {
        target.value = value
    }

/**
 * Row for a listed room. A room is full when memberCount reaches maxMembers, with maxMembers
 * raised to at least 1. With a maximum of 0, a count of 0 is not full, but a count of 1 is. A full
 * row cannot be clicked and shows a full label instead of the count.
 */
@Composable
fun PlanListItem(room: Room, onClick: () -> Unit) {
        val isFull = room.memberCount >= room.maxMembers.coerceAtLeast(1)
        val accent = parseColor(room.roomColor)
        var codeLabel: String? = null
        val waiting = room.pendingCount
        // The waiting label appears only when pendingCount is above zero. Its number is converted
        // to Persian digits.
        val waitingLabel = if (waiting > 0) toPersianDigits("$waiting \u062f\u0631 \u0635\u0641") else null
        // The invite code is shown only for private rooms whose code is not null or blank.
        if (room.isPrivate) {
            val code = room.inviteCode
            if (!code.isNullOrBlank()) {
                codeLabel = "\u06a9\u062f: ".plus(code)
            }
        }
        // Joins whichever labels are present with a separator. When neither is present the result
        // is empty, and the second text line is skipped.
        val details = listOfNotNull(waitingLabel, codeLabel).joinToString(" \u00b7 ")
        ThemedCard(accent, Modifier.fillMaxWidth()) {
            Row(
                Modifier.fillMaxWidth().clickable(enabled = !isFull, onClick = onClick),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(Modifier.weight(1f)) {
                    Text(room.name, color = Color.White, fontWeight = FontWeight.Bold)
                    if (details.isNotEmpty()) {
                        Text(details, color = Color.White.copy(alpha = 0.8f), style = MaterialTheme.typography.labelSmall)
                    }
                }
                Text(
                    if (isFull) "تکمیل" else toPersianDigits("${room.memberCount}/${room.maxMembers}"),
                    color = Color.White
                )
            }
        }
    }

/**
 * Android's parseColor accepts #RRGGBB, #AARRGGBB and some color names, and throws on anything
 * else. Any exception falls back to a fixed color, so a malformed stored value still draws a card.
 */
fun parseColor(hex: String): Color = try {
    Color(AndroidColor.parseColor(hex))
} catch (e: Exception) {
    Color(0xFF8E44AD)
}
