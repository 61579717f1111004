/*
 * Builds the consultant chat screen on top of AiConsultantViewModel, whose uiState flow drives
 * every branch: no key shows a setup guide, otherwise a message list, an optional error card and
 * an input bar. The input bar keeps its own local state for the text field, the emoji panel, the
 * voice recorder and the elapsed-seconds counter. User actions go back to the view model: sending
 * text, adding or removing attachments, requesting context text and sending a finished recording.
 * Recording follows a strict order, startRecording then stopRecording, and the two share the
 * recorder and output-file state objects. Attachments are read from files under
 * filesDir/ai_attachments, keyed by each attachment's fileName.
 */
package app.ui.screens

import android.Manifest
import android.content.Context
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Build
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.AddComment
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.EmojiEmotions
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material.icons.filled.VpnKeyOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.data.AiAttachment
import app.data.AiChatError
import app.data.FileType
import app.data.RetryAction
import app.presentation.jobs.AiConsultantUiState
import app.presentation.jobs.ChatMessage
import app.presentation.jobs.ChatRole
import app.presentation.jobs.fetchAiConsultantPlan
import app.presentation.jobs.loadAiConsultantStats
import app.session.PersianDate
import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel
import kotlinx.coroutines.delay
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Three categories of 16 emojis each, read only by EmojiPicker, which draws each category's title
 * and then its emojis in rows of at most eight.
 */
internal val emojiCategories =
    listOf(
        EmojiCategory("حالت", listOf("😀", "😊", "😅", "😂", "🙂", "😍", "🤔", "😐", "😴", "🥱", "😢", "😡", "🤯", "😰", "🙏", "👍")),
        EmojiCategory("مطالعه", listOf("📚", "✏️", "📖", "📝", "🎯", "⏰", "📅", "🧠", "💡", "📊", "✅", "❌", "☑️", "📌", "🎓", "📄")),
        EmojiCategory("انگیزه", listOf("🔥", "💪", "⭐", "💯", "🚀", "🏆", "🥇", "💎", "🌱", "☕", "🌙", "🧩", "🎉", "💻", "🧘", "❤️"))
    )

/**
 * Entry composable; the view model comes from Hilt by default, and onSecondary is passed down as
 * the settings action for the setup prompt, the error card and the key note.
 */
@Composable
fun AiConsultantScreen(
    onBack: () -> Unit,
    onSecondary: () -> Unit,
    model: AiConsultantViewModel = hiltViewModel()
) {
    // Collecting the flow as Compose state makes the scaffold recompose on every new
    // AiConsultantUiState the view model emits.
    val uiState = model.uiState.collectAsState()
    val context = LocalContext.current
    // Clears the view model's loading flag whenever the screen enters composition; startRecording
    // sets it, and otherwise only stopRecording clears it.
    // It also reads again whether a key is stored, as one may have been saved in the settings.
    LaunchedEffect(Unit) {
        model.setLoading(false)
        model.refreshKeyState()
    }
    Scaffold(
        topBar = {
            Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                Text("مشاور", style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
                // Starts a new conversation through the view model, from either branch of the
                // content below.
                IconButton(onClick = { model.newConversation() }) {
                    Icon(imageVector = Icons.Filled.AddComment, contentDescription = "گفتگوی جدید")
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.surface
    ) { padding ->
        val state = uiState.value
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Without a key, none of the chat or input composables are composed, so no recorder,
            // picker or text-field state exists until a key is detected.
            if (!state.hasApiKey) {
                ApiKeySetupPrompt({ model.openApiKeyPage(context) }, onSecondary)
            } else {
                // The weight lets the list take all height left over after the error card and the
                // input bar are measured.
                Box(modifier = Modifier.weight(1f)) {
                    ChatMessageList(state, { model.sendUserMessage(it) }, onSecondary)
                }
                // The error card appears only while state.error is non-null; its close button
                // clears the error, and its action button opens the key page, retries or goes to
                // settings, depending on the error.
                state.error?.let { error ->
                    AiActionCard(
                        error,
                        { model.clearError() },
                        { model.retry() },
                        { model.openApiKeyPage(context) },
                        onSecondary
                    )
                }
                // Placed last in the column so the input bar stays at the bottom, under the list
                // and any error card.
                AiConsultantChatContent(state, model)
            }
        }
    }
}

/**
 * Input bar below the chat. Its text, emoji-panel visibility and recording state are held locally
 * with remember, so they are lost when this composable leaves composition; messages, attachments
 * and flags come from state.
 */
@Composable
internal fun AiConsultantChatContent(
    state: AiConsultantUiState,
    model: AiConsultantViewModel
) {
    val context = LocalContext.current
    // Holds a TextFieldValue, not a plain String, so that programmatic edits (pending text,
    // emojis) can also place the cursor.
    val inputState = remember { mutableStateOf(TextFieldValue("")) }
    val isStreaming = state.isStreaming
    val showEmojiPicker = remember { mutableStateOf(false) }
    val focusRequested = remember { mutableStateOf(false) }
    val pendingInput = model.pendingMessage.collectAsState()
    val pendingText = pendingInput.value
    // Keyed on the pending text: a non-empty value is copied into the field with the cursor at its
    // end, then cleared in the view model. Clearing re-runs the effect with an empty key, which
    // does nothing, and lets the same text trigger again later; for example, "abc" arriving twice
    // in a row fills the field both times.
    LaunchedEffect(pendingText) {
        if (pendingText.isNotEmpty()) {
            inputState.value = TextFieldValue(pendingText, TextRange(pendingText.length))
            focusRequested.value = true
            model.clearPendingInput()
        }
    }
    // Non-null only between a successful startRecording and the next stopRecording; the bar swaps
    // the text field for the timer and the stop buttons while it is set.
    val recorder = remember { mutableStateOf<MediaRecorder?>(null) }
    val recordingFile = remember { mutableStateOf<File?>(null) }
    val recordingSeconds = remember { mutableStateOf(0) }
    // Releases a recorder that is still running when the input bar leaves composition, so the
    // native recorder is not left open.
    DisposableEffect(Unit) {
        onDispose { recorder.value?.release() }
    }
    // Restarts whenever state.isRecording changes: the counter resets to 0 and then goes up by one
    // each second while the flag read at launch is true and a recorder exists. The recorder check
    // is read fresh on each pass, so the loop ends after the first tick once stopRecording clears
    // it.
    LaunchedEffect(state.isRecording) {
        recordingSeconds.value = 0
        while (state.isRecording == true && recorder.value != null) {
            delay(1000)
            recordingSeconds.value += 1
        }
    }
    // The permission is requested on every mic tap; recording starts only in the callback when the
    // permission is granted, and a denial does nothing.
    val micPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) startRecording(context, model, recorder, recordingFile)
        }
    // A null URI means the picker was cancelled, so nothing is added.
    val imagePicker =
        rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) model.addAttachment(uri, FileType.IMAGE)
        }
    // OpenDocument takes an array of MIME types; only PDFs are offered, and a cancelled pick
    // returns null and is ignored.
    val documentPicker =
        rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri != null) model.addAttachment(uri, FileType.PDF)
        }
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.surface,
        tonalElevation = 3.dp
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 6.dp)) {
            // Pending attachments are shown as removable tiles above the chips until the message
            // is sent.
            if (state.pendingAttachments.isNotEmpty()) {
                Row(
                    modifier = Modifier.padding(bottom = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    state.pendingAttachments.forEach { attachment ->
                        AttachmentItem(attachment) { model.removeAttachment(attachment) }
                    }
                }
            }
            // The two context actions build a text from the database and put it into the input.
            Row(
                modifier = Modifier.semantics { isTraversalGroup = true },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Both chips are disabled while context is being built or a reply is streaming, so
                // they cannot be requested twice or during a reply.
                SuggestionChip(
                    onClick = { model.requestWithCallback("آمار مطالعه") { model.loadAiConsultantStats() } },
                    label = { Text("\u0622\u0645\u0627\u0631") },
                    enabled = !state.isBuildingContext && !isStreaming
                )
                SuggestionChip(
                    onClick = { model.requestWithCallback("برنامهٔ هفته") { model.fetchAiConsultantPlan().summarize() } },
                    label = { Text("\u0628\u0631\u0646\u0627\u0645\u0647\u0654 \u0647\u0641\u062a\u0647") },
                    enabled = !state.isBuildingContext && !isStreaming
                )
                // The spinner appears next to the chips only while isBuildingContext is true.
                if (state.isBuildingContext) CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
            }
            // The picker always appends to the end of the text, whatever the selection, and moves
            // the cursor after the appended emoji. TextRange counts UTF-16 units, so "hi" plus "😀"
            // gives length 4 and the cursor goes after the whole surrogate pair.
            if (showEmojiPicker.value) {
                EmojiPicker { emoji ->
                    val text = inputState.value.text + emoji
                    inputState.value = TextFieldValue(text, TextRange(text.length))
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Toggles the emoji panel; it stays open after each pick until toggled again.
                IconButton(onClick = { showEmojiPicker.value = !showEmojiPicker.value }) {
                    Icon(imageVector = Icons.Filled.EmojiEmotions, contentDescription = null)
                }
                IconButton(onClick = { imagePicker.launch("image/*") }) {
                    Icon(imageVector = Icons.Filled.Image, contentDescription = null)
                }
                IconButton(onClick = { documentPicker.launch(arrayOf("application/pdf")) }) {
                    Icon(imageVector = Icons.Filled.PictureAsPdf, contentDescription = null)
                }
                // While recording, the text field, mic and send buttons are replaced by a timer, a
                // discard button and a stop-and-send button.
                if (recorder.value != null) {
                    val seconds = recordingSeconds.value
                    // Formats minutes and zero-padded seconds; for example, 75 seconds shows as
                    // "1:15" and 5 seconds as "0:05".
                    Text(
                        "${seconds / 60}:${(seconds % 60).toString().padStart(2, '0')}",
                        modifier = Modifier.weight(1f)
                    )
                    // Passing true as discard deletes the file instead of sending it.
                    IconButton(onClick = { stopRecording(model, recorder, recordingFile, true) }) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                    // Passing false as discard sends the file through model.sendRecording, but
                    // only if stop succeeded and the file is non-empty.
                    IconButton(onClick = { stopRecording(model, recorder, recordingFile, false) }) {
                        Icon(imageVector = Icons.Filled.Stop, contentDescription = null)
                    }
                } else {
                    // The field is disabled while a reply streams, which matches the send button's
                    // condition.
                    TextField(
                        value = inputState.value,
                        onValueChange = { inputState.value = it },
                        modifier = Modifier.weight(1f),
                        enabled = !isStreaming
                    )
                    IconButton(onClick = { micPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO) }) {
                        Icon(imageVector = Icons.Filled.Mic, contentDescription = null)
                    }
                    // The text is passed to the view model as typed, and the field is then reset.
                    // The button is enabled only for non-blank text while no reply is streaming,
                    // so whitespace-only input cannot be sent from here.
                    IconButton(
                        onClick = {
                            model.sendUserMessage(inputState.value.text)
                            inputState.value = TextFieldValue("")
                        },
                        enabled = !isStreaming && inputState.value.text.isNotBlank()
                    ) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.Send, contentDescription = null)
                    }
                }
            }
        }
    }
}

/**
 * Shows either a welcome screen with suggested prompts or the scrolling conversation. onSuggestion
 * sends the prompt's text directly as a user message.
 */
@Composable
internal fun ChatMessageList(
    state: AiConsultantUiState,
    onSuggestion: (String) -> Unit,
    onOpenSettings: () -> Unit
) {
    val listState = rememberLazyListState()
    // Keep the newest message in view while the conversation grows or streams
    LaunchedEffect(state.messages.size, state.streamingText, state.isStreaming) {
        // totalItemsCount includes the typing-indicator item, so while streaming the scroll target
        // is the indicator rather than the last message.
        val count = listState.layoutInfo.totalItemsCount
        if (count > 0) listState.animateScrollToItem(count - 1)
    }
    // The welcome screen is shown only when there are no messages and no reply is streaming; the
    // early return skips the LazyColumn entirely.
    if (state.messages.isEmpty() && !state.isStreaming) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp, vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            EmptyState(
                "🤖",
                "سلام! من مشاور برنامه\u200cریزی تو هستم",
                "هر چیزی که در ذهنت هست را پایین بنویس و بفرست."
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                "یا اگر دوست داشتی از این\u200cها یکی را انتخاب کن:",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Each suggestion fills the width and sends its own text as a message when tapped.
            suggestedPrompts.forEach { prompt ->
                SuggestionChip(
                    onClick = { onSuggestion(prompt) },
                    label = { Text(prompt) },
                    modifier = Modifier.fillMaxWidth().padding(bottom = 6.dp),
                    shape = RoundedCornerShape(14.dp),
                    colors = SuggestionChipDefaults.suggestionChipColors(
                        containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
                    )
                )
            }
            Spacer(modifier = Modifier.height(6.dp))
            ApiKeyNote(onOpenSettings)
        }
        return
    }
    // Messages are drawn in list order, oldest first, so the newest is at the bottom, where the
    // scroll effect keeps the view.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(16.dp, 12.dp, 16.dp, 12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        items(state.messages) { message ->
            ChatMessageBubble(message)
        }
        // The indicator is appended after the messages while isStreaming is true; bubbles here are
        // drawn with the default showCursor of false.
        if (state.isStreaming) {
            item { TypingIndicator() }
        }
    }
}

@Composable
internal fun TypingIndicator() {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.7f)
        ) {
            CircularProgressIndicator(modifier = Modifier.padding(12.dp).size(16.dp))
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ChatItemList(items: List<AiAttachment>) {
    if (items.isEmpty()) return
    FlowRow(
        modifier = Modifier.padding(bottom = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items.forEach { attachment ->
            when (attachment.kind) {
                FileType.IMAGE -> AttachmentPreview(attachment)
                FileType.AUDIO -> AudioAttachmentItem(attachment)
                FileType.PDF -> PdfAttachmentItem(attachment)
            }
        }
    }
}

/**
 * Draws one message. User messages sit at the start side and consultant messages at the end side,
 * with a small avatar before them; the label, attachments, text bubble and timestamp are stacked
 * in a column capped at 85% of the width.
 */
@Composable
internal fun ChatMessageBubble(
    message: ChatMessage,
    showCursor: Boolean = false
) {
    val isUser = message.role == ChatRole.USER
    val colors = MaterialTheme.colorScheme
    val bubbleColor = if (isUser) colors.primaryContainer else colors.surfaceVariant.copy(alpha = 0.7f)
    val textColor = if (isUser) colors.onPrimaryContainer else colors.onSurface
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = if (isUser) Arrangement.Start else Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // Only consultant messages get the avatar circle and the spacer after it.
        if (!isUser) {
            Box(
                modifier = Modifier.size(28.dp).clip(CircleShape).background(AccentColor.copy(alpha = 0.18f)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Filled.AutoAwesome,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = AccentColor
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
        }
        Column(
            modifier = Modifier.fillMaxWidth(0.85f),
            horizontalAlignment = if (isUser) Alignment.Start else Alignment.End
        ) {
            Text(
                if (isUser) "شما" else "مشاور",
                color = colors.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall
            )
            Spacer(modifier = Modifier.height(2.dp))
            ChatItemList(message.attachments)
            // The bubble is skipped for blank text, for example an attachment-only message, unless
            // a cursor is to be shown.
            if (message.text.isNotBlank() || showCursor) {
                val shown = message.text + if (showCursor) " ▌" else ""
                // The sharp 4 dp corner is top-start for user messages and top-end for consultant
                // messages, on the side the bubble is anchored to.
                val shape =
                    RoundedCornerShape(
                        topStart = if (isUser) 4.dp else 16.dp,
                        topEnd = if (isUser) 16.dp else 4.dp,
                        bottomEnd = 16.dp,
                        bottomStart = 16.dp
                    )
                Text(
                    shown,
                    modifier = Modifier.clip(shape).background(bubbleColor).padding(14.dp, 10.dp),
                    color = textColor,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // A non-positive timestamp hides the date line, and so does a shown cursor.
            if (message.timestamp > 0 && !showCursor) {
                Spacer(modifier = Modifier.height(3.dp))
                val date = PersianDate.fromMillis(message.timestamp)
                // Locale.US keeps the digits of the HH:mm time in Latin numerals, whatever the
                // device locale.
                val time = SimpleDateFormat("HH:mm", Locale.US).format(Date(message.timestamp))
                Text(
                    date.formatShort() + " · " + time,
                    color = colors.onSurfaceVariant.copy(alpha = 0.75f),
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}

@Composable
internal fun AiActionCard(
    error: AiChatError,
    onDismiss: () -> Unit,
    onRetry: () -> Unit,
    onRefreshKey: () -> Unit,
    onSettings: () -> Unit
) {
    val colors = MaterialTheme.colorScheme
    val shape = RoundedCornerShape(14.dp)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clip(shape)
            .background(colors.errorContainer.copy(alpha = 0.65f))
            .border(1.dp, colors.error.copy(alpha = 0.35f), shape)
            .padding(12.dp)
    ) {
        Row(verticalAlignment = Alignment.Top) {
            Icon(
                imageVector = Icons.Filled.ErrorOutline,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = colors.onErrorContainer
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                error.message,
                modifier = Modifier.weight(1f),
                color = colors.onErrorContainer,
                style = MaterialTheme.typography.bodyMedium
            )
            IconButton(onClick = onDismiss, modifier = Modifier.size(28.dp)) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null, tint = colors.onErrorContainer)
            }
        }
        error.solution?.let {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                it,
                color = colors.onErrorContainer.copy(alpha = 0.85f),
                style = MaterialTheme.typography.bodySmall
            )
        }
        // Maps each RetryAction to a label and handler; NONE yields a pair of nulls, so no button
        // is drawn.
        val (label, onClick) =
            when (error.action) {
                RetryAction.NONE -> null to null
                RetryAction.OPEN_KEY_PAGE -> "گرفتن\u0650 کلید\u0650 تازه" to onRefreshKey
                RetryAction.OPEN_SETTINGS -> "رفتن به تنظیمات" to onSettings
                RetryAction.RETRY -> "دوباره امتحان کن" to onRetry
            }
        // Both halves are checked, so the smart cast lets the handler be called inside the button.
        if (label != null && onClick != null) {
            Spacer(modifier = Modifier.height(8.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // The action runs first and onDismiss second, so the card closes after retrying,
                // opening the key page or opening settings.
                TextButton(
                    onClick = {
                        onClick()
                        onDismiss()
                    }
                ) {
                    Text(label, color = colors.onErrorContainer)
                }
            }
        }
    }
}

@Composable
internal fun LabeledTextRow(
    label: String,
    value: String
) {
    val colors = MaterialTheme.colorScheme
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp),
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier.size(22.dp).clip(CircleShape).background(colors.primary.copy(alpha = 0.15f)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                label,
                color = colors.primary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelSmall
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            value,
            modifier = Modifier.weight(1f),
            color = colors.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
internal fun ApiKeySetupPrompt(onGetKey: () -> Unit, onSettings: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        Box(
            modifier = Modifier.size(80.dp).clip(CircleShape).background(AccentColor.copy(alpha = 0.15f)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Filled.AutoAwesome,
                contentDescription = null,
                modifier = Modifier.size(38.dp),
                tint = AccentColor
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            "برای شروع، کلید API لازم است",
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            "مشاور با مدل جمنای گوگل کار می\u200cکند و هزینه\u0654 آن به حساب\u0650 کلید\u0650 شخصی\u0650 خودتان نوشته می\u200cشود. کلید فقط روی گوشی شما ذخیره می\u200cشود و به سرور ما فرستاده نمی\u200cشود.",
            color = colors.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.height(20.dp))
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = colors.surfaceVariant.copy(alpha = 0.4f)),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            ApiKeySetupSteps()
        }
        Spacer(modifier = Modifier.height(18.dp))
        VpnRequiredNotice()
        Spacer(modifier = Modifier.height(18.dp))
        // The primary button calls onGetKey, which the screen wires to model.openApiKeyPage with
        // the current context.
        Button(onClick = onGetKey, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(14.dp)) {
            Text("گرفتن\u0650 کلید\u0650 تازه")
        }
        Spacer(modifier = Modifier.height(10.dp))
        OutlinedButton(onClick = onSettings, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(14.dp)) {
            Text("رفتن به تنظیمات")
        }
        Spacer(modifier = Modifier.height(18.dp))
        Text(
            "گرفتن کلید رایگان است و لایه\u0654 رایگان\u0650 جمنای سقف\u0650 مصرف\u0650 روزانه دارد.",
            color = colors.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

@Composable
internal fun ApiKeyNote(onSettings: () -> Unit) {
    val colors = MaterialTheme.colorScheme
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(colors.surfaceVariant.copy(alpha = 0.4f))
            .clickable(onClick = onSettings)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Filled.Info,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = colors.onSurfaceVariant
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            "کلید جمنای از تنظیمات قابل تغییر است",
            color = colors.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

@Composable
internal fun VpnRequiredNotice(modifier: Modifier = Modifier) {
    val colors = MaterialTheme.colorScheme
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(colors.tertiaryContainer.copy(alpha = 0.45f))
            .padding(14.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = Icons.Filled.VpnKeyOff,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = colors.onTertiaryContainer
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                "روشن\u200cکردن وی\u200cپی\u200cان الزامی است",
                color = colors.onTertiaryContainer,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall
            )
        }
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            "متصل\u200cشدن به جمنای از داخل ایران ممکن نیست؛ برای استفاده از مشاور وی\u200cپی\u200cان باید همیشه روشن باشد.\nبا بعضی وی\u200cپی\u200cان\u200cهای معمولی هم کار نمی\u200cکند — اگر پاسخ نگرفتید، سرور یا پروتکل را عوض کنید و دوباره امتحان کنید.",
            color = colors.onTertiaryContainer.copy(alpha = 0.9f),
            lineHeight = 20.sp,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
internal fun AttachmentOption(
    icon: ImageVector,
    label: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    val alpha = if (enabled) 1f else 0.38f
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(14.dp))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = icon,
            contentDescription = label,
            tint = MaterialTheme.colorScheme.primary.copy(alpha = alpha)
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            label,
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = alpha),
            style = MaterialTheme.typography.labelSmall
        )
    }
}

@Composable
internal fun AudioAttachmentItem(attachment: AiAttachment) {
    val context = LocalContext.current
    val dir = File(context.filesDir, "ai_attachments")
    // mkdirs does nothing when the directory already exists; it runs on every recomposition.
    dir.mkdirs()
    val file = File(dir, attachment.fileName)
    val player = remember { mutableStateOf<MediaPlayer?>(null) }
    val isPlaying = remember { mutableStateOf(false) }
    // Releases the player when the item leaves composition, and nulls the state so a stale player
    // is never restarted.
    DisposableEffect(Unit) {
        onDispose {
            player.value?.release()
            player.value = null
        }
    }
    Surface(
        shape = RoundedCornerShape(14.dp),
        color = MaterialTheme.colorScheme.surface.copy(alpha = 0.6f),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = {
                    val current = player.value
                    if (isPlaying.value && current != null) {
                        current.pause()
                        isPlaying.value = false
                    } else {
                        // Reuses a paused or completed player. Otherwise a new one is prepared
                        // synchronously from the file; if setting the source or preparing throws,
                        // the new player is released and the tap does nothing.
                        val mediaPlayer =
                            current ?: MediaPlayer().let { created ->
                                try {
                                    created.apply {
                                        setDataSource(file.absolutePath)
                                        prepare()
                                        // Completion only resets the icon; the player is kept, and
                                        // the next start plays the clip again from the beginning.
                                        setOnCompletionListener { isPlaying.value = false }
                                    }
                                } catch (e: Exception) {
                                    created.release()
                                    null
                                }
                            }
                        if (mediaPlayer != null) {
                            player.value = mediaPlayer
                            mediaPlayer.start()
                            isPlaying.value = true
                        }
                    }
                }
            ) {
                Icon(
                    imageVector = if (isPlaying.value) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                    contentDescription = null
                )
            }
            Text("صدا", style = MaterialTheme.typography.labelSmall)
        }
    }
}

@Composable
internal fun AttachmentPreview(attachment: AiAttachment) {
    val context = LocalContext.current
    val dir = File(context.filesDir, "ai_attachments")
    dir.mkdirs()
    val file = File(dir, attachment.fileName)
    var showPreview by remember { mutableStateOf(false) }
    loadImage(
        file,
        attachment.displayName,
        Modifier.size(140.dp).clip(RoundedCornerShape(12.dp)).clickable { showPreview = true },
        ContentScale.Crop
    )
    if (showPreview) {
        AlertDialog(
            onDismissRequest = { showPreview = false },
            confirmButton = {
                IconButton(onClick = { showPreview = false }) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null, tint = Color.White)
                }
            },
            text = { loadImage(file, attachment.displayName, Modifier.fillMaxWidth(), ContentScale.Fit) },
            containerColor = Color.Black
        )
    }
}

@Composable
internal fun PdfAttachmentItem(attachment: AiAttachment) {
    val context = LocalContext.current
    val dir = File(context.filesDir, "ai_attachments")
    dir.mkdirs()
    val file = File(dir, attachment.fileName)
    Surface(
        modifier = Modifier.clickable { openAttachmentFile(context, file) },
        shape = RoundedCornerShape(14.dp),
        color = MaterialTheme.colorScheme.surface.copy(alpha = 0.6f),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Filled.PictureAsPdf,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                attachment.displayName ?: attachment.fileName,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}

@Composable
internal fun AttachmentItem(attachment: AiAttachment, onDelete: () -> Unit) {
    val context = LocalContext.current
    val dir = File(context.filesDir, "ai_attachments")
    dir.mkdirs()
    val file = File(dir, attachment.fileName)
    Box(
        modifier = Modifier
            .size(64.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant),
        contentAlignment = Alignment.TopStart
    ) {
        // Only images load the file here; audio and PDF tiles show a mic or PDF icon.
        if (attachment.kind == FileType.IMAGE) {
            loadImage(file, null, Modifier.fillMaxSize(), ContentScale.Crop)
        } else {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    imageVector = if (attachment.kind == FileType.AUDIO) Icons.Filled.Mic else Icons.Filled.PictureAsPdf,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary
                )
                val label =
                    when (attachment.kind) {
                        FileType.IMAGE -> "تصویر"
                        FileType.AUDIO -> "صدا"
                        FileType.PDF -> "فایل PDF"
                    }
                Text(
                    label,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
        // Drawn after the content inside the Box, so the delete badge sits on top of the image.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(3.dp)
                .size(20.dp)
                .clip(CircleShape)
                .background(Color.Black.copy(alpha = 0.55f))
                .clickable(onClick = onDelete),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = "حذف پیوست",
                modifier = Modifier.size(13.dp),
                tint = Color.White
            )
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun EmojiPicker(onPick: (String) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.45f))
            .padding(vertical = 6.dp)
    ) {
        emojiCategories.forEach { category ->
            Text(
                category.title,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall
            )
            FlowRow(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 6.dp),
                horizontalArrangement = Arrangement.Start,
                maxItemsInEachRow = 8
            ) {
                category.emojis.forEach { emoji ->
                    Text(
                        emoji,
                        modifier = Modifier.clickable { onPick(emoji) }.padding(6.dp),
                        fontSize = 22.sp
                    )
                }
            }
        }
    }
}

/**
 * Starts recording to a new m4a file in cacheDir. The recorder and file states are set only after
 * start succeeds, so any failure leaves the UI in its non-recording layout and shows a toast.
 */
internal fun startRecording(
    context: Context,
    model: AiConsultantViewModel,
    recorder: MutableState<MediaRecorder?>,
    outputFile: MutableState<File?>
) {
    // Returns at once while a recorder already exists, so a second tap cannot open a second
    // recorder.
    if (recorder.value != null) return
    try {
        // The millisecond timestamp in the name gives each recording its own file.
        val file = File(context.cacheDir, "ai_rec_${System.currentTimeMillis()}.m4a")
        val mr =
            if (Build.VERSION.SDK_INT >= 31) {
                MediaRecorder(context)
            } else {
                @Suppress("DEPRECATION")
                MediaRecorder()
            }
        // MediaRecorder requires this order: audio source, then output format, then encoder, then
        // output file, before prepare.
        mr.setAudioSource(MediaRecorder.AudioSource.MIC)
        mr.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        mr.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        // The cap is 180000 ms, that is, three minutes of audio.
        mr.setMaxDuration(180000)
        mr.setOutputFile(file.absolutePath)
        try {
            mr.prepare()
            mr.start()
        } catch (e: Exception) {
            mr.release()
            throw e
        }
        recorder.value = mr
        outputFile.value = file
        // Sets the view model's loading flag while recording; stopRecording and the screen's
        // launch effect clear it.
        model.setLoading(true)
    } catch (e: Exception) {
        Toast
            .makeText(context, "شروع ضبط ممکن نشد.", Toast.LENGTH_SHORT)
            .show()
    }
}

/**
 * Ends a recording. The states are cleared first, so the UI returns to the text field even if
 * stopping throws. A file is sent only when discard is false, stop succeeded and the file is
 * non-empty; otherwise it is deleted.
 */
internal fun stopRecording(
    model: AiConsultantViewModel,
    recorder: MutableState<MediaRecorder?>,
    outputFile: MutableState<File?>,
    discard: Boolean
) {
    val mr = recorder.value
    val file = outputFile.value
    recorder.value = null
    outputFile.value = null
    // stop can throw, for example when it is called before any audio has been captured; that
    // counts as not stopped, and the file is then deleted.
    val stopped = runCatching { mr?.stop() }.isSuccess
    // release runs even after a failed stop, and its own errors are ignored.
    runCatching { mr?.release() }
    if (discard || !stopped) {
        runCatching { file?.delete() }
    } else {
        // An empty or missing file is neither sent nor deleted.
        file?.takeIf { it.exists() && it.length() > 0 }?.let { model.sendRecording(it) }
    }
    // The loading flag is cleared on every path, including discard and failed stops.
    model.setLoading(false)
}

/**
 * Sets a Boolean state to false.
 */
internal fun MutableState<Boolean>.clearFlag() {
    value = false
}
