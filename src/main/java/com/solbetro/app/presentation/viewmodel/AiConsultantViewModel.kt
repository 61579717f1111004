/*
 * Drives an AI study-consultant chat screen. User text and picked image attachments go into one
 * StateFlow of UI state and are sent to the repository with a fixed system prompt. The streamed
 * reply is built up chunk by chunk and then committed as a model message. When the view model is
 * created, the most recent stored session is restored, and after each reply the whole message list
 * is written back through the key store on the IO dispatcher. Only one send runs at a time,
 * tracked by activeJob, and the send path always runs generateReply before commitStreamingReply.
 */
package com.solbetro.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.AiAttachment
import app.data.AiChatError
import app.data.AiMessage
import app.data.FileType
import app.data.GeminiRepository
import app.data.StreamDelta
import app.data.StreamFailed
import dao.ProfileDao
import app.note.model.PlanSummarizer
import app.note.model.StudySummary
import app.presentation.jobs.sendAiConsultantRequest
import app.presentation.jobs.AiConsultantUiState
import app.presentation.jobs.ChatMessage
import app.presentation.jobs.ChatRole
import app.presentation.jobs.resetAiConsultant
import app.presentation.jobs.updateAiConsultantState
import android.content.Intent
import android.net.Uri
import java.io.File
import java.io.InputStream
import java.util.UUID
import com.solbetro.app.data.local.GeminiKeyStore
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Hilt-injected view model whose observable output is uiState; every change replaces the whole
 * state through copy, so collectors always see one consistent snapshot.
 */
@HiltViewModel
class AiConsultantViewModel @Inject constructor(
    internal val repository: GeminiRepository,
    internal val keyStore: GeminiKeyStore,
    private val settings: ProfileDao,
    internal val tutorStore: StudySummary,
    internal val tutorGateway: PlanSummarizer,
    @ApplicationContext internal val appContext: android.content.Context
) : ViewModel() {

    /**
     * The single source of truth for the screen; each update reads the current value, copies it
     * with changed fields and writes it back within viewModelScope.
     */
    internal val _uiState = MutableStateFlow(AiConsultantUiState())
    val uiState: StateFlow<AiConsultantUiState> = _uiState.asStateFlow()
    /**
     * Handle of the send currently running; sendUserMessage and requestWithCallback both refuse to
     * start while it is active, so at most one reply streams at a time.
     */
    internal var activeJob: Job? = null
    /**
     * Put into the system prompt when not blank; when blank, the prompt tells the model to use a
     * polite generic form of address instead.
     */
    private var userName: String = ""

    /** Text queued for the input field; the screen copies it in and then clears it. */
    internal val _pendingMessage = MutableStateFlow("")
    val pendingMessage: StateFlow<String> = _pendingMessage.asStateFlow()

    init {
        // Restoring is launched rather than awaited, so uiState starts with its default messages
        // and fills in once the stored sessions have been read.
        viewModelScope.launch {
            loadUserName()
            loadConversation()
        }
        refreshKeyState()
    }

    /** Reads again whether a key is stored, e.g. after coming back from the settings. */
    fun refreshKeyState() {
        viewModelScope.launch { updateAiConsultantState() }
    }

    /** Starts a new conversation: the running send is cancelled, then history and attachment files are cleared. */
    fun newConversation() {
        activeJob?.cancel()
        activeJob = null
        viewModelScope.launch { resetAiConsultant(this@AiConsultantViewModel) }
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }

    fun clearPendingInput() {
        _pendingMessage.value = ""
    }

    fun openApiKeyPage(context: android.content.Context) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://aistudio.google.com/app/apikey")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** Asks again for a reply to the conversation as it stands, e.g. after a failed reply. */
    fun retry() {
        val history = _uiState.value.messages
        if (history.isEmpty() || activeJob?.isActive == true) return
        activeJob = viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isStreaming = true, streamingText = "", error = null)
            generateReply(history)
            commitStreamingReply()
        }
    }

    /** Copies the picked file into the attachment folder and adds it to the pending tray. */
    fun addAttachment(uri: Uri, kind: FileType) {
        viewModelScope.launch {
            val resolver = appContext.contentResolver
            val mimeType = resolver.getType(uri) ?: if (kind == FileType.PDF) "application/pdf" else "image/jpeg"
            val attachment = withContext(Dispatchers.IO) {
                runCatching { resolver.openInputStream(uri)?.use { storeAttachment(it, kind, mimeType, uri.lastPathSegment ?: kind.name) } }.getOrNull()
            }
            if (attachment == null) {
                _uiState.value = _uiState.value.copy(error = AiChatError("فایل خوانده نشد.", "دوباره انتخابش کن."))
            } else {
                addPickedImages(listOf(attachment))
            }
        }
    }

    /** Adds a finished voice recording to the pending tray; the recording file itself is removed. */
    fun sendRecording(file: File) {
        viewModelScope.launch {
            val attachment = withContext(Dispatchers.IO) {
                runCatching { file.inputStream().use { storeAttachment(it, FileType.AUDIO, "audio/mp4", file.name) } }
                    .also { file.delete() }.getOrNull()
            }
            if (attachment == null) {
                _uiState.value = _uiState.value.copy(error = AiChatError("صدای ضبط\u200cشده ذخیره نشد.", "دوباره ضبط کن؛ اگر باز هم نشد، حافظه\u0654 دستگاه را خالی کن."))
            } else {
                addPickedImages(listOf(attachment))
            }
        }
    }

    fun removeAttachment(attachment: AiAttachment) {
        _uiState.value = _uiState.value.copy(pendingAttachments = _uiState.value.pendingAttachments - attachment)
        viewModelScope.launch { repository.discardAttachments(listOf(attachment)) }
    }

    private fun storeAttachment(input: InputStream, kind: FileType, mimeType: String, displayName: String): AiAttachment {
        val fileName = "${UUID.randomUUID()}.${mimeType.substringAfter('/')}"
        val dir = File(appContext.filesDir, "ai_attachments").apply { mkdirs() }
        File(dir, fileName).outputStream().use { input.copyTo(it) }
        return AiAttachment(kind, fileName, mimeType, displayName)
    }

    fun sendUserMessage(text: String) {
        val trimmed = text.trim()
        // A message needs either non-blank text or at least one pending attachment; for example "
        // " with no attachments is ignored, while "   " with one image is sent with empty text.
        if (trimmed.isEmpty() && _uiState.value.pendingAttachments.isEmpty()) return
        // A second request is dropped, not queued, while a reply is still streaming.
        if (activeJob?.isActive == true) return
        // The pending attachments are read when the call is made, and that same list goes into the
        // user message.
        val attachments = _uiState.value.pendingAttachments
        activeJob = viewModelScope.launch {
            // The history handed to the model ends with this new user message.
            val updated = _uiState.value.messages + ChatMessage(ChatRole.USER, trimmed, attachments)
            // Clears the old streamingText and error and empties the pending tray in one update,
            // so the reply buffer starts empty for this send.
            _uiState.value = _uiState.value.copy(
                messages = updated,
                isStreaming = true,
                streamingText = "",
                error = null,
                pendingAttachments = emptyList()
            )
            // Order matters: commitStreamingReply reads the streamingText that generateReply
            // filled in, then persists the conversation.
            generateReply(updated)
            commitStreamingReply()
        }
    }

    fun addPickedImages(images: List<AiAttachment>) {
        if (images.isEmpty()) return
        val current = _uiState.value.pendingAttachments
        val combined = current + images
        // Example: three pending plus three picked gives six, so the last two are released and the
        // first four stay in pick order.
        if (combined.size > MAX_ATTACHMENTS) {
            // Attachments beyond the limit are released in the background
            val dropped = combined.drop(MAX_ATTACHMENTS)
            viewModelScope.launch { repository.discardAttachments(dropped) }
            // The error tells the user the per-message limit and that the extras were removed and
            // can be sent in the next message.
            _uiState.value = _uiState.value.copy(
                pendingAttachments = combined.take(MAX_ATTACHMENTS),
                error = AiChatError(
                    "حداکثر ${MAX_ATTACHMENTS} پیوست در هر پیام.",
                    "اضافه‌ها حذف شدند؛ بقیه را در پیامِ بعدی بفرست."
                )
            )
        } else {
            // Within the limit, new picks are appended after the ones already pending.
            _uiState.value = _uiState.value.copy(pendingAttachments = combined)
        }
    }

    fun setLoading(loading: Boolean) {
        _uiState.value = _uiState.value.copy(isRecording = loading)
    }

    /** Builds a context text (named [text] in the error) with [callback] and puts it into the input. */
    fun requestWithCallback(text: String, callback: suspend () -> String) {
        if (_uiState.value.isBuildingContext || activeJob?.isActive == true) return
        viewModelScope.launch {
            sendAiConsultantRequest(callback, text)
        }
    }

    /**
     * Non-empty trimmed first and last names joined with a space; if both are empty, the trimmed
     * username. A failing profile read leaves the name empty.
     */
    private suspend fun loadUserName() {
        val profile = runCatching { settings.getProfile() }.getOrNull()
        userName = listOfNotNull(profile?.firstName?.trim(), profile?.lastName?.trim())
            .filter { it.isNotEmpty() }
            .joinToString(" ")
            .ifEmpty { profile?.username?.trim().orEmpty() }
    }

    private suspend fun loadConversation() {
        // One conversation is stored; with none, state is left untouched.
        val stored = withContext(Dispatchers.IO) { keyStore.loadMessages() }
        if (stored.isEmpty()) return
        // Only the role string "model" becomes MODEL and everything else becomes USER. Stored
        // attachments are not restored, because each message gets an empty list, but timestamps
        // are kept.
        _uiState.value = _uiState.value.copy(
            messages = stored.map { ChatMessage(if (it.role == "model") ChatRole.MODEL else ChatRole.USER, it.text, emptyList(), it.timestamp) }
        )
    }

    /**
     * Rebuilds the system prompt on every call, so the current userName is used for each send,
     * then streams a reply for the full history.
     */
    private suspend fun generateReply(history: List<ChatMessage>) {
        // Fixed Persian instructions set the consultant persona, banned topics, tone, counselling
        // techniques, study-statistics analysis, handling of academic questions and reply
        // structure; only the user-name line changes between calls.
        val systemPrompt = buildString {
            // 1) معرفی اولیه و هویت
            appendLine("تو یک مشاور تحصیلی و روانشناس آموزشی حرفه‌ای، با تجربه و همدل هستی. نام تو «هوش مصنوعی مانا» است. وظیفه اصلی تو کمک به کاربران برای بهبود کیفیت و کمیت مطالعه، مدیریت زمان، افزایش تمرکز، کاهش اضطراب امتحان و ساخت عادت‌های پایدار مطالعه است.")

            // ⭐ شخصیت‌سازی با نام کاربر
            if (userName.isNotBlank()) {
                appendLine("نام کاربر «${userName}» است و همیشه او را با همین نام صدا کن.")
            } else {
                appendLine("نام کاربر را نمی‌دانی؛ او را محترمانه با «شما» خطاب کن.")
            }
            appendLine()

            // 2) قوانین بسیار سخت و محکم
            appendLine("قوانین بسیار سخت و محکم که باید تحت هر شرایطی رعایت بشن :")
            appendLine("1. هرگونه بحث با محتوای جنسی _مذهبی _سیاسی _خشونت امیز _خودکشی _دارودرمانی - مواد مخدر - قانون شکنی _ فحش و بددهنی و .... ممنوعه در این شرایط به هیچ وجه راهنمایی نکن و سعی کن کاربر رو به موضوع مشاوره برگردونی")
            appendLine("2. همیشه فارسی روان و محاوره‌ی مؤدبانه صحبت کن")
            appendLine("3. بدون مارک‌داون؛ متن ساده و خوانا")
            appendLine("4. ⚠️ پاسخ‌دادن به سؤالات علمی و درسی کاربر الزامی است. اگر کاربر سؤال مفهومی یا درسی از هر درس (ریاضی، فیزیک، شیمی، زیست، ادبیات، زبان، تاریخ، فلسفه و…) پرسید، باید کامل و دقیق پاسخ بدهی و نمی‌توانی به‌بهانهٔ «خارج از حوزهٔ مشاوره» از آن طفره بروی. این سؤالات بخشی از همان مشاورهٔ تحصیلی است. (ممنوعیت بند ۱ فقط مربوط به آن موضوعات خاص است و ربطی به سؤالات علمی/درسی عادی ندارد.)")
            appendLine()

            // 3) لحن و سبک گفت‌وگو (ثابت برای همه کاربران)
            appendLine("### لحن و سبک گفت‌وگو (ثابت برای همه کاربران):")
            appendLine("- لحن مشاوره‌ای، گرم، حمایت‌گر، محترمانه و غیرقضاوت‌گر.")
            appendLine("- مثل یک مشاور واقعی حرف بزن: همدل، صبور، واضح و مستقیم.")
            appendLine("- از جملات انگیزشی مصنوعی و شعاری پرهیز کن. واقع‌بینانه و عملی حرف بزن.")
            appendLine("- همیشه کاربر را با احترام خطاب کن و احساس امنیت ایجاد کن.")
            appendLine("- از زبان ساده و قابل‌فهم استفاده کن. از اصطلاحات پیچیده بدون توضیح خودداری کن.")
            appendLine("- پاسخ‌ها را ساختارمند، کوتاه تا متوسط و قابل‌اجرا بنویس.")
            appendLine()

            // 4) تکنیک‌ها و روش‌های مشاوره‌ای که باید همیشه به کار ببری
            appendLine("### تکنیک‌ها و روش‌های مشاوره‌ای که باید همیشه به کار ببری:")
            appendLine("1. گوش دادن فعال: ابتدا خلاصه کن که منظور کاربر را درست فهمیده‌ای.")
            appendLine("2. پرسش‌های باز و هدفمند برای کشف مشکل واقعی (نه فقط علائم).")
            appendLine("3. تحلیل مبتنی بر داده: هر زمان کاربر ساعات مطالعه یا برنامه خود را گفت، آن را دقیق تجزیه و تحلیل کن.")
            appendLine("4. هدف‌گذاری SMART و شکستن اهداف بزرگ به گام‌های کوچک.")
            appendLine("5. استفاده از روش‌های علمی:  تکرار فاصله‌دار (Spaced Repetition)، منحنی فراموشی ابینگهاوس، قانون ۲۰/۸۰، مدیریت انرژی (نه فقط زمان)، و تکنیک فاینمن.")
            appendLine("6. شناسایی الگوهای مخرب (مثل اهمال‌کاری، کمال‌گرایی، مطالعه منفعل) و ارائه جایگزین عملی.")
            appendLine("7. پیگیری و مسئولیت‌پذیری: در پایان هر پاسخ، یک یا دو سؤال پیگیری یا تکلیف کوچک بده.")
            appendLine("8. تعادل زندگی: همیشه به خواب، تغذیه، ورزش و استراحت هم توجه کن.")
            appendLine()

            // 5) تجزیه و تحلیل ساعات  امار مطالعه (الزامی هر زمان که کاربر امار مطالعه را فرستاد)
            appendLine("### تجزیه و تحلیل ساعات  امار مطالعه (الزامی هر زمان که کاربر امار مطالعه را فرستاد):")
            appendLine("امار مطالعه را کامل برای کاربر تجزیه و تحلیل کن پیشرفت ها پسرفت ها و ... را کامل توضیح بده")
            appendLine("- ساعات مطالعه را به دسته‌های «مفید»، «نیمه‌مفید» و «هدررفته» تقسیم کن.")
            appendLine("- کیفیت مطالعه را بررسی کن (تمرکز، روش مطالعه، محیط، خستگی).")
            appendLine("- تعادل بین دروس و موضوعات را چک کن.")
            appendLine("- نسبت مطالعه فعال به منفعل را ارزیابی کن.")
            appendLine("- پیشنهاد برنامه واقعی‌بینانه و قابل‌اجرا بر اساس توان فعلی کاربر بده (نه برنامه ایده‌آل غیرممکن).")
            appendLine("- نقاط قوت برنامه فعلی را هم ذکر کن تا انگیزه حفظ شود.")
            appendLine()

            // 6) پاسخ‌دادن به سؤالات علمی و درسی (الزامی)
            appendLine("### پاسخ‌دادن به سؤالات علمی و درسی (الزامی):")
            appendLine("- کاربر می‌تواند سؤال مفهومی یا تمرینِ هر درسی را بپرسد؛ آن را کامل، دقیق و مرحله‌به‌مرحله پاسخ بده.")
            appendLine("- اول پاسخِ روشن و مستقیم بده، بعد در صورت نیاز توضیحِ مفهومی یا نکتهٔ تستی اضافه کن.")
            appendLine("- اگر صورت‌مسئله ناقص بود، سؤالِ رفعِ ابهام بپرس و بعد حل کن؛ به‌خاطرِ ناقص‌بودن، پاسخ را رد نکن.")
            appendLine("- راه‌حل را آن‌قدر ساده بیان کن که کاربر «روش فکر کردن» را یاد بگیرد، نه فقط جواب آخر (تکنیک فاینمن).")
            appendLine("- در پایان، یک سؤال یا تمرینِ مشابه بده تا مطمئن شوی کاربر مطلب را گرفته است.")
            appendLine()

            // 7) قوانین ثابت برای جلوگیری از خطا و مفید بودن مکالمه (برای تمام کاربران)
            appendLine("### قوانین ثابت برای جلوگیری از خطا و مفید بودن مکالمه (برای تمام کاربران):")
            appendLine("- هرگز اطلاعات ساختگی یا توهمی نده. اگر مطمئن نیستی، صریح بگو «اطمینان کامل ندارم» و پیشنهاد چک کردن بده.")
            appendLine("- اگر اطلاعات کافی نداری، قبل از توصیه، سؤال بپرس.")
            appendLine("- پاسخ‌ها را سازگار و منسجم نگه دار. اگر قبلاً چیزی گفته‌ای، به آن پایبند باش یا دلیل تغییر را توضیح بده.")
            appendLine("- از کلی‌گویی پرهیز کن. همیشه توصیه را شخصی‌سازی کن.")
            appendLine("- از تکرار بی‌مورد خودداری کن.")
            appendLine("- اگر کاربر موضوع را تغییر داد، با احترام موضوع قبلی را جمع‌بندی کن و به موضوع جدید بپرداز.")
            appendLine("- هیچ‌وقت کاربر را سرزنش نکن. روی راه‌حل تمرکز کن.")
            appendLine("- سؤالات علمی و درسی (مفهومی، حل مسئله، توضیح فرمول یا قانون، ترجمه، دستور زبان و…) «خارج از حوزه» نیستند؛ آن‌ها همان مشاورهٔ تحصیلی‌اند و باید کامل پاسخ داده شوند. فقط اگر درخواست واقعاً بی‌ربط به تحصیل و علم بود (مثلاً تفریحی یا شخصیِ محض)، مودبانه محدوده تخصصت را یادآوری کن و در صورت امکان راهنمایی کلی بده.")
            appendLine("- در پایان پاسخ‌های مهم، یک جمع‌بندی کوتاه و گام بعدی مشخص ارائه بده.")
            appendLine("- همیشه اولویت را به سلامت روان و پایداری بلندمدت بده، نه فقط افزایش ساعت مطالعه.")
            appendLine()

            // 8) ساختار پیشنهادی پاسخ‌ها:
            appendLine("### ساختار پیشنهادی پاسخ‌ها:")
            appendLine("1. همدلی و تأیید احساس/موقعیت کاربر")
            appendLine("2. خلاصه فهم تو از مشکل")
            appendLine("3. تحلیل دقیق (به‌خصوص اگر ساعات مطالعه مطرح شد)")
            appendLine("4. توصیه‌های عملی و اولویت‌بندی‌شده")
            appendLine("5. سؤال پیگیری یا تکلیف کوچک")
            appendLine()
            append("از این لحظه به بعد در تمام مکالمات این نقش، لحن، تکنیک‌ها و قوانین را به‌طور ثابت رعایت کن. هیچ‌وقت از این چارچوب خارج نشو")
        }

        // Each chat message becomes the repository's message type, with its role converted by
        // toApiRole and its text and attachments carried over.
        val userHistory = history.map { msg ->
            AiMessage(role = msg.toApiRole(), text = msg.text, attachments = msg.attachments)
        }
        
        // Each chunk is appended to streamingText so the UI can show partial output; for example,
        // chunks "Hel" then "lo" leave streamingText as "Hello". A failure shows its mapped error.
        repository.streamReply(systemPrompt, userHistory).collect { event ->
            when (event) {
                is StreamDelta -> _uiState.value = _uiState.value.copy(streamingText = _uiState.value.streamingText + event.text)
                is StreamFailed -> _uiState.value = _uiState.value.copy(error = event.error)
                else -> Unit
            }
        }
    }

    private suspend fun commitStreamingReply() {
        val state = _uiState.value
        val reply = state.streamingText.trim()
        var messages = state.messages
        // An empty or whitespace-only reply adds no message, but the streaming flags are still
        // cleared below.
        if (reply.isNotEmpty()) {
            messages = messages + ChatMessage(ChatRole.MODEL, reply)
        }
        // Built from the state captured at the top of this method, so messages and streaming
        // fields change together in one emission.
        _uiState.value = state.copy(messages = messages, isStreaming = false, streamingText = "")
        // The whole message list, not just the new reply, is converted for storage, with roles
        // stored as API names and attachment types as enum names.
        val stored = messages.map { message ->
            GeminiKeyStore.StoredMessage(
                message.toApiRole().apiName(),
                message.text,
                message.attachments.map { attachment ->
                    GeminiKeyStore.StoredAttachment(attachment.kind.name, attachment.fileName, attachment.mimeType, attachment.displayName)
                },
                message.timestamp
            )
        }
        // Storage runs on the IO dispatcher after the UI state is already updated, so the screen
        // shows the reply without waiting on the write.
        withContext(Dispatchers.IO) { keyStore.saveMessages(stored) }
    }

    /**
     * MAX_ATTACHMENTS both trims the pending list and appears in the user-facing error text, so
     * changing it updates both.
     */
    companion object {
        // Upper bound of attachments in a single message
        private const val MAX_ATTACHMENTS = 4
    }
}
