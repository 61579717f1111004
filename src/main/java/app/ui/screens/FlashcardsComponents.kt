@file:OptIn(ExperimentalMaterial3Api::class)

package app.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import com.solbetro.app.presentation.viewmodel.FlashcardsViewModel
import app.billing.FlashcardDifficulty as Difficulty
import app.billing.StudyTimer
import app.ui.support.DigitFormatter.formatCount
import app.ui.support.DigitFormatter.localizeDigits
import app.presentation.jobs.FlashcardItem
import app.presentation.jobs.FlashcardsUiState
import app.presentation.jobs.ReviewSessionState
import app.ui.components.GenerateAnswerRow
import app.ui.VoiceDictationButton
import app.study.model.Flashcard
import kotlin.math.sin
import kotlin.random.Random
import kotlinx.coroutines.delay

/**
 * One rounded shape shared by the review card, so that both shadows, the clip and the border in
 * flipCardFace follow the same outline.
 */
val CardShape = RoundedCornerShape(20.dp)
/**
 * Top stop of the review card's vertical paper gradient, painted behind the text in flipCardFace.
 */
val HighlightColorDefault = Color(0xFFFDF9F1)
/**
 * Bottom stop of the same gradient.
 */
val ShadowColorDefault = Color(0xFFF3E9D6)

/** The page FlashcardsScreen shows when no review runs: the deck list, or the editor for a card (null for a new one). */
sealed interface FlashcardsPage
object DeckPage : FlashcardsPage
data class EditorPage(val card: Flashcard?) : FlashcardsPage

/** Phase of the review card's swap animation in reviewCard. */
enum class CardAnimPhase { FirstEntry, Exit }

/** The review screen's paper colours, from derivePalette. */
data class ReviewPalette(
    val bgTop: Color,
    val bgBottom: Color,
    val textPrimary: Color,
    val textMuted: Color,
    val chipIdle: Color,
    val capsuleBg: Color
)

/** One confetti piece of showConfetti; positions and travel are fractions of the canvas. */
data class ConfettiParticle(
    val x: Float,
    val y: Float,
    val size: Float,
    val speed: Float,
    val drift: Float,
    val wobbleSpeed: Float,
    val wobbleAmount: Float,
    val rotationSpeed: Float,
    val color: Color,
    val round: Boolean,
    val rotation: Float
)

/**
 * Capsule showing done and total, each passed through formatCount. reviewCard's header passes
 * index + 1, so the first of ten cards reads as 1 and 10.
 */
@Composable
fun showProgressText(
    done: Int,
    total: Int,
    palette: ReviewPalette
) {
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(palette.capsuleBg)
            .padding(horizontal = 18.dp, vertical = 8.dp)
    ) {
        Text(
            text = "${formatCount(done)} از ${formatCount(total)}",
            color = palette.textPrimary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

/**
 * Endless confetti drawn on a single Canvas. One progress value runs linearly from 0 to 1 over 3.8
 * seconds and repeats. Every particle's position is computed from that value and the particle's
 * fixed parameters, so no per-particle state changes between frames.
 */
@Composable
fun showConfetti(
    modifier: Modifier
) {
    val transition = rememberInfiniteTransition(label = "confetti")
    val progress = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 3800, delayMillis = 0, easing = LinearEasing)
        ),
        label = "confettiProgress"
    )
    // Built once when the composable enters composition. Because the Random below is seeded, every
    // entry produces the same 90 particles.
    val particles = remember {
        val colors = listOf(
            Color(0xFFE8A87C),
            Color(0xFFF0AFA3),
            Color(0xFFE6C88F),
            Color(0xFFA9C2A0),
            Color(0xFFA5BED3),
            Color(0xFFC7AFD8),
            Color(0xFFEFAAC4)
        )
        // Fixed seed so the confetti layout is the same on every run.
        val random = Random(202)
        List(90) {
            val x = random.nextFloat()
            val y = random.nextFloat()
            // Particle size in pixels, from 8 up to just under 21.
            val size = random.nextFloat() * 13f + 8f
            // Vertical travel per cycle as a fraction of canvas height, 0.55 to 1.5, so a piece
            // crosses the screen between about half and one and a half times per loop.
            val speed = random.nextFloat() * 0.95f + 0.55f
            // Sideways travel per cycle as a fraction of width, between -0.35 and 0.35. It is
            // applied to x, which is never wrapped.
            val drift = random.nextFloat() * 0.7f + -0.35f
            // Scales the pixel y before the sine, so a larger value gives a tighter side-to-side
            // sway as the piece falls.
            val wobbleSpeed = random.nextFloat() * 0.035f + 0.012f
            // Sway amplitude as a multiple of the particle's own size, 1.4 to 3.6.
            val wobbleAmount = random.nextFloat() * 2.2f + 1.4f
            // nextInt(3) - 1 yields -1, 0 or 1. Roughly a third of the rectangles therefore never
            // spin, and the rest spin one way or the other at 140 to 570 degrees per cycle.
            val direction = (random.nextInt(3) - 1).toFloat()
            val rotationSpeed = (random.nextFloat() * 430f + 140f) * direction
            val color = colors[random.nextInt(colors.size)]
            // About 30% of the pieces are drawn as circles, and the rest as spinning strips.
            val round = random.nextFloat() < 0.3f
            // Base tilt of 15 to 40 degrees, added to the spin so that rectangles do not all start
            // level.
            val rotation = random.nextFloat() * 25f + 15f
            ConfettiParticle(x, y, size, speed, drift, wobbleSpeed, wobbleAmount, rotationSpeed, color, round, rotation)
        }
    }
    Canvas(modifier = modifier) {
        // Vertical position wraps with % 1f, so pieces re-enter at the top. For example, y = 0.8
        // and speed = 0.5 at t = 0.6 give (0.8 + 0.3) % 1 = 0.1, a tenth of the way down.
        // Horizontal position is the drifted x plus a sine of the pixel y, scaled by wobbleAmount
        // times size.
        val t = progress.value
        particles.forEach { particle ->
            val cy = ((particle.y + t * particle.speed) % 1f) * size.height
            val cx = (particle.x + particle.drift * t) * size.width +
                sin(cy * particle.wobbleSpeed) * particle.wobbleAmount * particle.size
            val center = Offset(cx, cy)
            // Circles ignore rotation. Rectangles are size wide and size/2 tall, centred on the
            // point, and rotated about it by base tilt plus rotationSpeed × t.
            if (particle.round) {
                drawCircle(particle.color, radius = particle.size / 2f, center = center)
            } else {
                rotate(particle.rotation + particle.rotationSpeed * t, pivot = center) {
                    drawRect(
                        particle.color,
                        topLeft = Offset(cx - particle.size / 2f, cy - particle.size / 4f),
                        size = Size(particle.size, particle.size / 2f)
                    )
                }
            }
        }
    }
}

/**
 * One difficulty chip whose background, text colour and scale animate with the selected flag. The
 * ripple is turned off, so a press shows only as a 0.95 shrink driven by this pill's own
 * interaction source.
 */
@Composable
fun difficultyPill(
    diff: Difficulty,
    selected: Boolean,
    onClick: () -> Unit,
    palette: ReviewPalette
) {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed = interactionSource.collectIsPressedAsState()
    // Selected pills take the difficulty's fill from difficultyColor, and unselected ones take the
    // palette's idle chip colour.
    val bg = animateColorAsState(
        if (selected) difficultyColor(diff) else palette.chipIdle,
        label = "pillBg"
    )
    // Selected text uses a darker tone matched to each difficulty's fill, and unselected text is
    // muted.
    val fg = animateColorAsState(
        if (selected) {
            when (diff) {
                Difficulty.EASY -> Color(0xFF5D7731)
                Difficulty.MEDIUM -> Color(0xFF3D6C9E)
                Difficulty.HARD -> Color(0xFF9C4A31)
            }
        } else {
            palette.textMuted
        },
        label = "pillFg"
    )
    // Selected pills grow to 1.07. This is multiplied by the press factor, so a selected pill
    // being pressed sits at 1.07 × 0.95 ≈ 1.017.
    val scale = animateFloatAsState(if (selected) 1.07f else 1f, label = "pillScale")

    // The 5 dp shadow appears only on the selected pill and is tinted with its difficulty colour.
    // The clip comes before the background so that the fill and the touch area are circular.
    Box(
        modifier = Modifier
            .graphicsLayer {
                // These states are read inside the graphicsLayer block, so press and selection
                // changes update only the layer's scale and do not relayout the pill.
                val pressScale = if (pressed.value) 0.95f else 1f
                scaleX = scale.value * pressScale
                scaleY = scale.value * pressScale
            }
            .shadow(
                if (selected) 5.dp else 0.dp,
                CircleShape,
                ambientColor = difficultyColor(diff).copy(alpha = 0.55f),
                spotColor = difficultyColor(diff).copy(alpha = 0.5f)
            )
            .clip(CircleShape)
            .background(bg.value)
            .clickable(interactionSource = interactionSource, indication = null, onClick = { onClick() })
            .padding(horizontal = 10.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = diff.label,
            color = fg.value,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/**
 * Lays out EASY, MEDIUM and HARD in that fixed order. The caller holds the selection, and each
 * pill reports only its own option through onSelect.
 */
@Composable
fun difficultySelector(
    selected: Difficulty,
    onSelect: (Difficulty) -> Unit,
    palette: ReviewPalette
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        listOf(Difficulty.EASY, Difficulty.MEDIUM, Difficulty.HARD).forEach { option ->
            difficultyPill(option, selected == option, { onSelect(option) }, palette)
        }
    }
}

/**
 * One row of the deck list: the card's front, up to three lines of its back, its difficulty, and
 * edit and delete buttons that only call back to the caller.
 */
@Composable
fun subjectHeader(
    item: FlashcardItem,
    onEdit: () -> Unit,
    onDelete: () -> Unit
) {
    val card = item.card
    // The card stores difficulty as text, which is matched exactly against enum names. Any value
    // that equals none of them is shown as MEDIUM.
    val difficulty = Difficulty.entries.firstOrNull { it.name == card.difficulty } ?: Difficulty.MEDIUM
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Text(
                text = card.front,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall
            )
            Text(
                text = card.back,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 3,
                style = MaterialTheme.typography.bodySmall
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "${difficultyEmoji(difficulty)} ${difficulty.label}",
                    style = MaterialTheme.typography.labelMedium
                )
                Spacer(Modifier.weight(1f))
                TextButton(onClick = onEdit) { Text("ویرایش") }
                TextButton(onClick = onDelete) { Text("حذف") }
            }
        }
    }
}

/**
 * Editor form for one card: card is the card being edited, or null for a new one. Field state
 * lives here. Dirtiness and answer-generation progress are reported upward through onDirtyChange
 * and onGeneratingChange, and saving hands trimmed front and back text, the subject id and the
 * difficulty name to onSave.
 */
@Composable
fun deckSummary(
    viewModel: FlashcardsViewModel,
    state: FlashcardsUiState,
    card: Flashcard?,
    onSave: (String, String, Long, String) -> Unit,
    onCancel: () -> Unit,
    onCreateSubject: () -> Unit,
    onDirtyChange: (Boolean) -> Unit,
    onGeneratingChange: (Boolean) -> Unit
) {
    // With no card to edit and no subjects, a new card could never meet the subject requirement
    // for saving. So a prompt leading to onCreateSubject is shown, and the function returns before
    // any form state is remembered. Editing an existing card skips this even when the subject list
    // is empty.
    if (card == null && state.subjects.isEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("\ud83d\udcda", fontSize = 46.sp)
            Spacer(Modifier.height(14.dp))
            Text(
                text = "\u0628\u0631\u0627\u06cc \u0633\u0627\u062e\u062a \u0641\u0644\u0634\u200c\u06a9\u0627\u0631\u062a \u0627\u0648\u0644 \u0628\u0627\u06cc\u062f \u06cc\u06a9 \u062f\u0631\u0633 \u0628\u0633\u0627\u0632\u06cc",
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(Modifier.height(6.dp))
            Text(
                text = "\u0627\u0632 \u0635\u0641\u062d\u0647\u0654 \u00ab\u062f\u0631\u0648\u0633 \u0648 \u0631\u0648\u062a\u06cc\u0646\u200c\u0647\u0627\u00bb \u06cc\u06a9 \u062f\u0631\u0633 \u0627\u0636\u0627\u0641\u0647 \u06a9\u0646 \u0648 \u062f\u0648\u0628\u0627\u0631\u0647 \u0628\u0631\u06af\u0631\u062f.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(Modifier.height(16.dp))
            Button(onClick = onCreateSubject, shape = RoundedCornerShape(14.dp)) {
                Text("رفتن به درس‌ها")
            }
        }
        return
    }

    // These starting values are the baseline for the dirty check. A new card starts with empty
    // text, no subject and EASY.
    val initialFront = card?.front ?: ""
    val initialBack = card?.back ?: ""
    val initialSubjectId = card?.subjectId
    val initialDifficulty = card?.difficulty ?: "EASY"
    // Keyed on card?.id, so opening a different card resets all four fields to that card's values
    // instead of keeping the previous card's edits.
    val front = remember(card?.id) { mutableStateOf(initialFront) }
    val back = remember(card?.id) { mutableStateOf(initialBack) }
    val subjectId = remember(card?.id) { mutableStateOf(initialSubjectId) }
    val difficulty = remember(card?.id) { mutableStateOf(initialDifficulty) }
    // canGenerate stays false until the view model answers. isGenerating mirrors the generate
    // row's loading state for this form.
    val canGenerate = remember { mutableStateOf(false) }
    val isGenerating = remember { mutableStateOf(false) }

    // Asked once per entry into composition. Until the answer arrives, the generate row is given
    // false.
    LaunchedEffect(Unit) {
        canGenerate.value = viewModel.isAnswerGenerationAvailable()
    }

    // Dirty is true while any field differs from its starting value. Typing a character and
    // deleting it again makes the form clean again.
    val dirty = !(front.value == initialFront &&
        back.value == initialBack &&
        subjectId.value == initialSubjectId &&
        difficulty.value == initialDifficulty)
    // Runs on first composition, reporting false for an untouched form, and then only when dirty
    // flips, not on every keystroke. The parent's hasUnsavedChanges follows it.
    LaunchedEffect(dirty) {
        onDirtyChange(dirty)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .imePadding()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = "\u062f\u0631\u0633",
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall
        )
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Tapping the subject that is already selected clears it. That leaves subjectId null,
            // which shows the required-subject warning below and disables saving.
            state.subjects.forEach { subject ->
                val selected = subjectId.value == subject.id
                FilterChip(
                    selected = selected,
                    onClick = { subjectId.value = if (selected) null else subject.id },
                    label = { Text(subject.name) }
                )
            }
        }
        // The warning stays visible for as long as no subject is chosen.
        if (subjectId.value == null) {
            Text(
                text = "\u0628\u0631\u0627\u06cc \u0630\u062e\u06cc\u0631\u0647\u060c \u0627\u0646\u062a\u062e\u0627\u0628 \u062f\u0631\u0633 \u0627\u0644\u0632\u0627\u0645\u06cc \u0627\u0633\u062a",
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.labelSmall
            )
        }
        Text(
            text = "\u0633\u062e\u062a\u06cc",
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall
        )
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Difficulty chips store the enum name as text, the same form subjectHeader parses
            // back. One option is always selected, because tapping only sets and never clears.
            Difficulty.entries.forEach { option ->
                FilterChip(
                    selected = difficulty.value == option.name,
                    onClick = { difficulty.value = option.name },
                    label = { Text("${difficultyEmoji(option)} ${option.label}") }
                )
            }
        }
        OutlinedTextField(
            value = front.value,
            onValueChange = { front.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("روی کارت") },
            placeholder = { Text("سؤال یا مفهوم") },
            maxLines = 4,
            minLines = 2,
            shape = RoundedCornerShape(14.dp)
        )
        Column(modifier = Modifier.fillMaxWidth()) {
            // The generate row receives the availability flag, the view model's generate function,
            // a setter that overwrites the back text with the result, and a loading callback. That
            // callback updates the local flag, which disables the back field and saving, and the
            // parent's flag, which makes onRevealClick ignore attempts to leave the editor.
            GenerateAnswerRow(
                canGenerate.value,
                viewModel::generateAnswer,
                { back.value = it },
                { loading ->
                    isGenerating.value = loading
                    onGeneratingChange(loading)
                },
                question = front.value
            )
            OutlinedTextField(
                value = back.value,
                onValueChange = { back.value = it },
                modifier = Modifier.fillMaxWidth(),
                enabled = !isGenerating.value,
                label = { Text("پشت کارت") },
                placeholder = { Text("جواب") },
                maxLines = 8,
                minLines = 3,
                shape = RoundedCornerShape(14.dp)
            )
            // Dictated text is added at the end of the back.
            VoiceDictationButton({ viewModel.geminiRepository.transcribeAudio(it, "audio/mp4") }) { back.value = "${back.value} $it".trim() }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            OutlinedButton(
                onClick = onCancel,
                modifier = Modifier
                    .weight(1f)
                    .height(48.dp),
                shape = RoundedCornerShape(14.dp)
            ) {
                Text("انصراف")
            }
            // Saving needs non-blank front and back text, a chosen subject, and no generation in
            // progress.
            val canSave = front.value.isNotBlank() &&
                back.value.isNotBlank() &&
                subjectId.value != null &&
                !isGenerating.value
            // The null check repeats the subject condition, so onSave never receives a null id
            // even if the button is triggered.
            Button(
                onClick = {
                    subjectId.value?.let { id ->
                        onSave(front.value.trim(), back.value.trim(), id, difficulty.value)
                    }
                },
                modifier = Modifier
                    .weight(2f)
                    .height(48.dp),
                enabled = canSave,
                shape = RoundedCornerShape(14.dp)
            ) {
                // The button label depends only on whether a card was passed in.
                Text(if (card == null) "افزودن کارت" else "ذخیره تغییرات")
            }
        }
    }
}

/**
 * The deck page. From top to bottom it shows a status banner, subject and difficulty filter rows,
 * a review-time line and a body. The body is a create prompt, a no-match prompt or the card list,
 * depending on the counts in state.
 */
@Composable
fun flashcardList(
    state: FlashcardsUiState,
    onReviewClick: () -> Unit,
    onEdit: (FlashcardItem) -> Unit,
    onDelete: (FlashcardItem) -> Unit,
    onCreate: () -> Unit,
    onSubjectFilter: (Long?) -> Unit,
    onDifficultyToggle: (Difficulty) -> Unit,
    onClearFilters: () -> Unit,
    sessionActive: Boolean
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // Only the first matching banner appears: loading, then a study session in progress, then
        // cards due. Only the due banner is tappable, and it asks the caller to open the review
        // scope. With nothing due and no session, no banner is shown.
        if (state.isLoading) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
            ) {
                Text("در حال بارگذاری…", modifier = Modifier.padding(14.dp))
            }
        } else if (sessionActive) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
            ) {
                Text("یک جلسهٔ مطالعه در جریان است", modifier = Modifier.padding(14.dp))
            }
        } else if (state.dueCount > 0) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 6.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .clickable(onClick = onReviewClick),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.6f)
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
            ) {
                Text(
                    text = "${formatCount(state.dueCount)} کارت آمادهٔ مرور",
                    modifier = Modifier.padding(14.dp),
                    fontWeight = FontWeight.Bold
                )
            }
        }

        val totalCount = state.totalCount
        // The filter rows appear only when totalCount is positive. The empty-deck prompt below
        // covers the zero case.
        if (totalCount > 0) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The first chip is selected when no subject filter is set. Tapping an already
                // selected subject sends null, which has the same effect as tapping the first
                // chip.
                val selectedSubject = state.subjectFilter
                FilterChip(
                    selected = selectedSubject == null,
                    onClick = { onSubjectFilter(null) },
                    label = { Text("همه") }
                )
                state.subjects.forEach { subject ->
                    val selected = selectedSubject == subject.id
                    FilterChip(
                        selected = selected,
                        onClick = { onSubjectFilter(if (selected) null else subject.id) },
                        label = { Text(subject.name) }
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Difficulty chips are multi-select. Each tap asks the view model to toggle that
                // option, and the highlighted state is read back from the difficultyFilter set.
                listOf(Difficulty.EASY, Difficulty.MEDIUM, Difficulty.HARD).forEach { option ->
                    FilterChip(
                        selected = state.difficultyFilter.contains(option),
                        onClick = { onDifficultyToggle(option) },
                        label = { Text("${difficultyEmoji(option)} ${option.label}") }
                    )
                }
            }
        }

        // Shown only when some review time exists. Today's time is appended after a bullet only
        // when it is positive. For example, 3725 total seconds prints as 62:05.
        val totalSeconds = state.totalReviewMinutes * 60
        if (totalSeconds > 0) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("\u23f1", fontSize = 13.sp)
                Spacer(Modifier.width(6.dp))
                val summary = buildString {
                    append("\u0645\u062c\u0645\u0648\u0639 \u0632\u0645\u0627\u0646 \u0645\u0631\u0648\u0631: " + formatDuration(totalSeconds))
                    val todaySeconds = state.todayReviewMinutes * 60
                    if (todaySeconds > 0) {
                        append("  \u2022  \u0627\u0645\u0631\u0648\u0632: " + formatDuration(todaySeconds))
                    }
                }
                Text(
                    text = summary,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }

        // totalCount of zero gives the create prompt. A positive total with an empty cards list
        // means the filters hid everything, so a button to clear them is offered. Otherwise the
        // list is shown.
        if (totalCount == 0) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(32.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("\ud83d\uddc2\ufe0f", fontSize = 44.sp)
                Spacer(Modifier.height(16.dp))
                Text(
                    text = "\u0647\u0646\u0648\u0632 \u0641\u0644\u0634\u200c\u06a9\u0627\u0631\u062a\u06cc \u0646\u0633\u0627\u062e\u062a\u0647\u200c\u0627\u06cc",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
                Spacer(Modifier.height(6.dp))
                Text(
                    text = "\u0628\u0631\u0627\u06cc \u0634\u0631\u0648\u0639\u060c \u06cc\u06a9 \u0641\u0644\u0634\u200c\u06a9\u0627\u0631\u062a \u062c\u062f\u06cc\u062f \u0628\u0633\u0627\u0632.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
                Spacer(Modifier.height(16.dp))
                Button(onClick = onCreate, shape = RoundedCornerShape(14.dp)) {
                    Text("ساخت فلش‌کارت")
                }
            }
        } else if (state.visibleCards.isEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("\ud83d\udd0d", fontSize = 40.sp)
                Spacer(Modifier.height(12.dp))
                Text(
                    text = "\u06a9\u0627\u0631\u062a\u06cc \u0645\u0637\u0627\u0628\u0642 \u0641\u06cc\u0644\u062a\u0631\u0647\u0627\u06cc \u0627\u0646\u062a\u062e\u0627\u0628\u06cc \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f",
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleSmall
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    text = "\u0641\u06cc\u0644\u062a\u0631 \u062f\u0631\u0633 \u06cc\u0627 \u0633\u062e\u062a\u06cc \u0631\u0627 \u062a\u063a\u06cc\u06cc\u0631 \u0628\u062f\u0647.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
                Spacer(Modifier.height(14.dp))
                OutlinedButton(onClick = onClearFilters, shape = RoundedCornerShape(14.dp)) {
                    Text("حذف فیلترها")
                }
            }
        } else {
            // The count is the size of the filtered list, and localizeDigits is applied to the
            // whole header string.
            Text(
                text = localizeDigits("\u0647\u0645\u0647\u0654 \u06a9\u0627\u0631\u062a\u200c\u0647\u0627 (" + state.visibleCards.size + ")"),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall
            )
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp, 4.dp, 16.dp, 4.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each row's edit and delete callbacks close over its own item, so the parent
                // receives the exact card that was tapped.
                items(state.visibleCards.map { card -> FlashcardItem(card, state.subjects.firstOrNull { it.id == card.subjectId }) }) { item ->
                    subjectHeader(item, { onEdit(item) }, { onDelete(item) })
                }
            }
        }
    }
}

/**
 * Hosts the whole feature and decides what is shown. The review, editor and list composables above
 * take their data and callbacks from here rather than owning navigation.
 */
@Composable
fun FlashcardsScreen(
    onBack: () -> Unit,
    onNavigateToSubjectsRoutines: () -> Unit,
    viewModel: FlashcardsViewModel = viewModel()
) {
    val uiState = viewModel.uiState.collectAsState()
    val haptic = LocalHapticFeedback.current
    // The screen starts on the deck list. Editor pages carry the card being edited, or null for a
    // new card.
    val page = remember { mutableStateOf<FlashcardsPage>(DeckPage) }
    val deleteTarget = remember { mutableStateOf<FlashcardItem?>(null) }
    val showScopeDialog = remember { mutableStateOf(false) }
    val hasUnsavedChanges = remember { mutableStateOf(false) }
    val showDiscardDialog = remember { mutableStateOf(false) }
    val isGenerating = remember { mutableStateOf(false) }

    // Leaving the editor by any route clears the generating flag. Otherwise a stale true would
    // make onRevealClick ignore every later attempt to leave a fresh editor.
    LaunchedEffect(page.value) {
        if (page.value !is EditorPage) {
            isGenerating.value = false
        }
    }

    val message = viewModel.messages.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // showSnackbar suspends until the snackbar is dismissed, and only then is the message cleared,
    // so the same text can be posted again later. A new message restarts this effect, which
    // cancels the snackbar currently showing.
    LaunchedEffect(message.value) {
        val text = message.value
        if (text != null) {
            snackbarHostState.showSnackbar(text)
            viewModel.clearMessage()
        }
    }

    // A running study timer means a study session is in progress. This only changes the list
    // banner.
    val sessionActive = StudyTimer.stateAdapter.collectAsState().value.isRunning
    val review = viewModel.reviewSessionState.collectAsState()

    // Back first ends an active review. In the editor it goes through onRevealClick, which may ask
    // about unsaved changes or ignore the press during generation. Otherwise it leaves the screen.
    val handleBack: () -> Unit = {
        if (review.value.hasQueue) {
            viewModel.loadNextIfNeeded()
        } else if (page.value is EditorPage) {
            onRevealClick(isGenerating, page, hasUnsavedChanges, showDiscardDialog)
        } else {
            onBack()
        }
    }
    // The system back key and the top-bar button share the same handler, so both behave
    // identically.
    BackHandler(onBack = handleBack)

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("فلش‌کارت") },
                navigationIcon = {
                    TextButton(onClick = handleBack) { Text("بازگشت") }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = {
            if (!review.value.hasQueue && page.value == DeckPage) {
                // The add button appears only on the list with no review running, and it opens an
                // empty editor.
                FloatingActionButton(onClick = { page.value = EditorPage(null) }) {
                    Text("+")
                }
            }
        }
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            val reviewState = review.value
            val current = page.value
            // A running review takes over the body even when the page is the editor. The page
            // value is kept and shows again once the review ends.
            if (reviewState.hasQueue) {
                reviewCard(reviewState, viewModel)
            } else if (current is EditorPage) {
                // On save, the card is handed to the view model together with the edited card, or
                // null for a new one. The dirty flag is cleared before the page switches, so no
                // discard prompt can appear for the saved form.
                deckSummary(
                    viewModel = viewModel,
                    state = uiState.value,
                    card = current.card,
                    onSave = { front, back, subjectId, difficulty ->
                        viewModel.saveCard(current.card, front, back, subjectId, Difficulty.entries.firstOrNull { it.name == difficulty } ?: Difficulty.MEDIUM)
                        hasUnsavedChanges.value = false
                        page.value = DeckPage
                    },
                    onCancel = { onRevealClick(isGenerating, page, hasUnsavedChanges, showDiscardDialog) },
                    onCreateSubject = onNavigateToSubjectsRoutines,
                    onDirtyChange = { hasUnsavedChanges.value = it },
                    onGeneratingChange = { isGenerating.value = it }
                )
            } else {
                // Edit and create both open the editor page. Delete only records the target, and
                // the confirmation dialog below does the actual deletion.
                flashcardList(
                    state = uiState.value,
                    onReviewClick = { showScopeDialog.value = true },
                    onEdit = { page.value = EditorPage(it.card) },
                    onDelete = { deleteTarget.value = it },
                    onCreate = { page.value = EditorPage(null) },
                    onSubjectFilter = viewModel::setSubjectFilter,
                    onDifficultyToggle = viewModel::toggleDifficultyFilter,
                    onClearFilters = viewModel::clearFilters,
                    sessionActive = sessionActive
                )
            }
        }
    }

    // Confirming throws the edits away: it clears the generating and dirty flags, closes the
    // dialog and returns to the list. Dismissing or cancelling only closes the dialog and keeps
    // the form as it was.
    if (showDiscardDialog.value) {
        AlertDialog(
            onDismissRequest = { showDiscardDialog.value = false },
            confirmButton = {
                TextButton(onClick = {
                    isGenerating.value = false
                    showDiscardDialog.value = false
                    hasUnsavedChanges.value = false
                    page.value = DeckPage
                }) {
                    Text("خروج بدون ذخیره")
                }
            },
            dismissButton = {
                TextButton(onClick = { showDiscardDialog.value = false }) {
                    Text("ادامهٔ ویرایش")
                }
            },
            title = { Text("تغییرات ذخیره نشده") },
            text = { Text("تغییرات این کارت ذخیره نشده‌اند. خارج می‌شوی؟") }
        )
    }

    // The target is read once into a local so the dialog shows that card's front. Confirming plays
    // a long-press haptic, asks the view model to delete, and clears the target, which closes the
    // dialog.
    val target = deleteTarget.value
    if (target != null) {
        AlertDialog(
            onDismissRequest = { deleteTarget.value = null },
            confirmButton = {
                TextButton(onClick = {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    viewModel.deleteCard(target.card)
                    deleteTarget.value = null
                }) {
                    Text("حذف")
                }
            },
            dismissButton = {
                TextButton(onClick = { deleteTarget.value = null }) {
                    Text("انصراف")
                }
            },
            title = { Text("حذف فلش‌کارت") },
            text = { Text(target.card.front) }
        )
    }

    // Starting a review closes the dialog. Once the view model publishes a review session with a queue,
    // the body switches to reviewCard.
    if (showScopeDialog.value) {
        deckFilterBar(
            state = uiState.value,
            onDismiss = { showScopeDialog.value = false },
            onConfirm = { subjectId, difficulties ->
                viewModel.startReview(subjectId, difficulties)
                showScopeDialog.value = false
            }
        )
    }
}

/**
 * Writes value into the given state holder. onRevealClick uses it to clear the dirty flag.
 */
fun setFlag(
    enabled: MutableState<Boolean>,
    value: Boolean
) {
    enabled.value = value
}

// Leaves the editor, asking first when there are unsaved changes; does nothing while busy.
fun onRevealClick(
    isBusy: MutableState<Boolean>,
    page: MutableState<FlashcardsPage>,
    isDirty: MutableState<Boolean>,
    showDiscardDialog: MutableState<Boolean>
) {
    // The busy check comes first. While an answer is being generated, back and cancel do nothing
    // at all, not even showing the discard prompt.
    if (isBusy.value) {
        return
    }
    // The prompt is used only when the editor is open with edits. Every other case clears the
    // dirty flag and goes straight to the list.
    if (page.value is EditorPage && isDirty.value) {
        showDiscardDialog.value = true
    } else {
        setFlag(isDirty, false)
        page.value = DeckPage
    }
}

/**
 * Large tinted grade button. The ripple is disabled, and a press instead animates the scale to
 * 0.96. The shadow uses the button's own colour.
 */
@Composable
fun gradeButton(
    label: String,
    color: Color,
    textColor: Color,
    modifier: Modifier,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val scale = animateFloatAsState(
        if (interactionSource.collectIsPressedAsState().value) 0.96f else 1f,
        label = "gradeScale"
    )
    Box(
        modifier = modifier
            .height(54.dp)
            .graphicsLayer {
                scaleX = scale.value
                scaleY = scale.value
            }
            .shadow(
                7.dp,
                RoundedCornerShape(18.dp),
                ambientColor = color.copy(alpha = 0.6f),
                spotColor = color.copy(alpha = 0.5f)
            )
            .clip(RoundedCornerShape(18.dp))
            .background(color)
            .clickable(interactionSource = interactionSource, indication = null, onClick = { onClick() }),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = textColor,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
    }
}

/**
 * Two equal-width grade buttons, with the unknown answer placed first in the row. Each plays a
 * long-press haptic before running its callback.
 */
@Composable
fun gradeButtons(
    onKnown: () -> Unit,
    onUnknown: () -> Unit
) {
    val haptic = LocalHapticFeedback.current
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        gradeButton(
            "\u0646\u0645\u06cc\u200c\u062f\u0627\u0646\u0633\u062a\u0645",
            Color(0xFFF4D2C3),
            Color(0xFF9C4A31),
            Modifier.weight(1f)
        ) {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            onUnknown()
        }
        gradeButton(
            "\u0645\u06cc\u200c\u062f\u0627\u0646\u0633\u062a\u0645",
            Color(0xFFD6E5C8),
            Color(0xFF55732F),
            Modifier.weight(1f)
        ) {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            onKnown()
        }
    }
}

/**
 * Radio-style option row. The row and the radio both call onClick, both are disabled together when
 * enabled is false, and the text then fades to half alpha.
 */
@Composable
fun statusLabel(
    label: String,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 4.dp, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(selected = selected, onClick = onClick, enabled = enabled)
        Spacer(Modifier.width(8.dp))
        Text(
            text = label,
            color = if (enabled) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)
            },
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * The review card that turns over. A rotation from 0 to 180 degrees follows flipped. The face
 * switches at the half turn, and scale and shadow rise toward the middle of the turn so the card
 * seems to lift. Only the unflipped card reacts to taps, through onFlip.
 */
@Composable
fun flipCardFace(
    front: String,
    back: String,
    flipped: Boolean,
    onFlip: () -> Unit,
    difficulty: Difficulty,
    reviewCount: Int,
    correctCount: Int,
    wrongCount: Int,
    modifier: Modifier
) {
    // Kept in an Animatable so a change to flipped in mid-turn continues smoothly from the current
    // angle.
    val rotation = remember { Animatable(0f) }
    val localDensity = LocalDensity.current
    val dpPx = remember(localDensity) { with(localDensity) { 1.dp.toPx() } }
    val interactionSource = remember { MutableInteractionSource() }

    // Restarts whenever flipped changes. reviewCard wraps each card in key(shown.id), so every new
    // card starts here at 0, front up.
    LaunchedEffect(flipped) {
        rotation.animateTo(if (flipped) 180f else 0f)
    }

    // At 90 degrees the card is edge-on, which is where swapping the text from front to back
    // cannot be seen.
    val showBack = rotation.value > 90f
    val radians = (rotation.value * 3.1415927f / 180f).toDouble()
    // Both values follow the sine of the angle. At 90 degrees sin is 1, giving scale 1.07 and
    // elevation 36. At 0 and 180 degrees sin is about 0, giving 1 and 16.
    val lift = sin(radians).toFloat() * 0.07f + 1f
    val elevation = sin(radians).toFloat() * 20f + 16f
    val ambient = Color(0xFF4A3E2B).copy(alpha = 0.16f)
    val spot = Color(0xFF4A3E2B).copy(alpha = 0.3f)

    // The two stacked shadows scale with elevation at 0.9× and 0.4×, which is 14.4 dp and 6.4 dp
    // at rest. Taps call onFlip only while flipped is false, so tapping never turns the card back.
    // It returns to the front only when the caller sets flipped to false.
    Box(
        modifier = modifier
            .shadow((elevation * 0.9f).dp, CardShape, ambientColor = ambient, spotColor = spot)
            .shadow(
                (elevation * 0.4f).dp,
                CardShape,
                ambientColor = Color(0xFF5A4C33).copy(alpha = 0.14f),
                spotColor = Color(0xFF5A4C33).copy(alpha = 0.22f)
            )
            .graphicsLayer {
                // Past the half turn the back face is shown, so it is turned back to stay readable.
                rotationY = if (showBack) rotation.value - 180f else rotation.value
                // Camera distance is scaled by screen density so the perspective of the turn looks
                // the same across screens.
                cameraDistance = 12f * localDensity.density
                scaleX = lift
                scaleY = lift
            }
            .clip(CardShape)
            .clickable(interactionSource = interactionSource, indication = null, onClick = {
                if (!flipped) onFlip()
            })
            .drawBehind {
                // The gradient fills the whole card. On the back only, a one-dp rule is drawn 48
                // dp from the top, using dpPx to convert to pixels.
                drawRect(Brush.verticalGradient(listOf(HighlightColorDefault, ShadowColorDefault)))
                if (showBack) {
                    drawLine(
                        Color(0xFFE9DFCB),
                        Offset(0f, 48f * dpPx),
                        Offset(size.width, 48f * dpPx),
                        strokeWidth = dpPx
                    )
                }
            }
            .border(1.dp, Color(0xFFE9DFCB), CardShape)
            .padding(horizontal = 24.dp, vertical = 26.dp),
        contentAlignment = Alignment.Center
    ) {
        // Long text scrolls inside a box of at most 360 dp instead of stretching the card. The
        // front is bold and the back medium weight.
        Text(
            text = if (showBack) back else front,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 360.dp)
                .verticalScroll(rememberScrollState()),
            color = Color(0xFF4A4338),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge.copy(
                fontWeight = if (showBack) FontWeight.Medium else FontWeight.Bold
            )
        )
        // Only the back face carries the difficulty emoji in the top corner and the card's
        // correct, wrong and review counts along the bottom.
        if (showBack) {
            Text(
                text = difficultyEmoji(difficulty),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(10.dp),
                fontSize = 26.sp
            )
            Text(
                text = "\u2714 " + formatCount(correctCount) + " \u00b7 \u2718 " + formatCount(wrongCount),
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(10.dp),
                color = Color(0xFF8A7A5F),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.labelSmall
            )
            Text(
                text = "\u0645\u0631\u0648\u0631 " + formatCount(reviewCount),
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(10.dp),
                color = Color(0xFF8A7A5F),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}

/**
 * Review session body. It draws the header with timer and progress, the current card with a
 * slide-out swap between cards, and the grade buttons once the card is revealed. It switches to an
 * end view when no current card is left.
 */
@Composable
fun reviewCard(
    state: ReviewSessionState,
    viewModel: FlashcardsViewModel
) {
    // getOrNull keeps this read from throwing when the index has run past the list.
    val card = state.queue.getOrNull(state.currentIndex)
    if (state.queue.isEmpty() || state.currentIndex >= state.queue.size) {
        // An empty session with nothing reviewed gets the nothing-to-review view. Any other end,
        // such as an index past the last card, gets the summary with count and time. Both views
        // end the review through loadNextIfNeeded.
        if (state.reviewedCount == 0 && state.queue.isEmpty()) {
            showFinishedState(viewModel::loadNextIfNeeded)
        } else {
            sessionComplete(state.reviewedCount, state.elapsedSeconds, viewModel::loadNextIfNeeded)
        }
        return
    }

    val density = LocalDensity.current
    val dpPx = remember(density) { with(density) { 1.dp.toPx() } }
    val palette = derivePalette()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Starts as true and is then kept in step by the observer. A lifecycle observer added to a
    // lifecycle receives the events that bring it up to the current state.
    val isResumed = remember { mutableStateOf(true) }

    // Registers again if the lifecycle owner changes, and removes the observer when this leaves
    // composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                isResumed.value = true
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                isResumed.value = false
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    val elapsedSeconds = remember { mutableIntStateOf(0) }
    // Keyed on the session id, so a new session restarts the count at 0. The check runs after each
    // one-second delay, so seconds spent paused are not counted. For example, 90 resumed seconds
    // show as 01:30.
    LaunchedEffect(state.startedAt) {
        elapsedSeconds.intValue = 0
        while (true) {
            delay(1000)
            if (isResumed.value) elapsedSeconds.intValue++
        }
    }

    // displayedCard can lag behind card. During a swap it still holds the outgoing card until the
    // exit animation finishes.
    val displayedCard = remember { mutableStateOf(card) }
    val phase = remember { mutableStateOf(CardAnimPhase.FirstEntry) }
    val swipeDirection = remember { mutableIntStateOf(1) }
    val isSwapping = remember { mutableStateOf(false) }
    val swapProgress = remember { Animatable(0f) }

    // The first card, or the same id again, is shown directly. A new id first plays the exit:
    // swapProgress runs to 1 while the old card slides away. Then the new card is shown and
    // progress snaps back to 0. If the id changes again mid-exit, this restarts and continues from
    // the current progress.
    LaunchedEffect(card?.id) {
        if (displayedCard.value == null || displayedCard.value?.id == card?.id) {
            displayedCard.value = card
            phase.value = CardAnimPhase.FirstEntry
        } else {
            isSwapping.value = true
            phase.value = CardAnimPhase.Exit
            swapProgress.animateTo(1f)
            displayedCard.value = card
            phase.value = CardAnimPhase.FirstEntry
            swapProgress.snapTo(0f)
            isSwapping.value = false
        }
    }

    // The speckles use a fixed seed because drawBehind runs on every redraw. The same 60 dots are
    // drawn each time, alternating faint white and faint brown.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(palette.bgTop, palette.bgBottom)))
            .drawBehind {
                val random = Random(7)
                repeat(60) {
                    drawCircle(
                        color = if (it % 2 == 0) Color(0xFFFFFFFF).copy(alpha = 0.25f) else Color(0xFF6E5F42).copy(alpha = 0.06f),
                        radius = dpPx * (1f + random.nextFloat() * 2f),
                        center = Offset(random.nextFloat() * size.width, random.nextFloat() * size.height)
                    )
                }
            }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 18.dp, vertical = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Position is index + 1 for display. The difficulty selector inside appears only after
            // the card is revealed.
            deckStats(
                palette,
                state.currentIndex + 1,
                state.queue.size,
                elapsedSeconds.intValue,
                state.difficulty,
                viewModel::setDifficulty,
                state.revealed
            )
            Spacer(Modifier.height(6.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                val shown = displayedCard.value
                if (shown != null) {
                    // While exiting, the card is passed as not flipped, so its rotation heads back
                    // toward the front as it slides out.
                    val exiting = phase.value == CardAnimPhase.Exit
                    // Keying on the card id gives each card its own flip Animatable and scroll
                    // state instead of reusing the previous card's.
                    key(shown.id) {
                        flipCardFace(
                            front = shown.front,
                            back = shown.back,
                            flipped = state.revealed && !exiting,
                            onFlip = viewModel::reveal,
                            difficulty = state.difficulty,
                            reviewCount = shown.reviewCount,
                            correctCount = shown.knownCount,
                            wrongCount = shown.missedCount,
                            modifier = Modifier
                                .fillMaxWidth(0.88f)
                                .aspectRatio(0.75f)
                                .offset(0.dp, (-16).dp)
                                .graphicsLayer {
                                    // Example: with p = 0.5 on a 300 px wide card and sign 1, the
                                    // card moves 150 px right, tilts 6 degrees and is half
                                    // transparent. At p = 1 it is a full width away and invisible.
                                    if (phase.value == CardAnimPhase.Exit) {
                                        val p = swapProgress.value
                                        val sign = swipeDirection.intValue
                                        translationX = p * size.width * sign
                                        rotationZ = p * 12f * sign
                                        alpha = 1f - p
                                    }
                                }
                        )
                    }
                }
            }
            Spacer(Modifier.height(4.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(58.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The hint shows until the card is revealed. The grade buttons then fade and slide
                // in after a 180 ms delay, so they follow the turn of the card.
                if (!state.revealed) {
                    Text(
                        text = "\u0628\u0631\u0627\u06cc \u062f\u06cc\u062f\u0646 \u062c\u0648\u0627\u0628\u060c \u0631\u0648\u06cc \u06a9\u0627\u0631\u062a \u0628\u0632\u0646",
                        color = palette.textMuted,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
                AnimatedVisibility(
                    visible = state.revealed,
                    enter = fadeIn(tween(300, 180)) + slideInVertically(tween(360, 180)) { it / 2 },
                    exit = fadeOut(tween(160))
                ) {
                    // swipeDirection is set before answerCard is called, so the exit animation caused
                    // by the next card slides right for a known card and left for an unknown one.
                    // The elapsed seconds so far are passed along with the grade.
                    gradeButtons(
                        onKnown = {
                            swipeDirection.intValue = 1
                            viewModel.answerCard(elapsedSeconds.intValue, true)
                        },
                        onUnknown = {
                            swipeDirection.intValue = -1
                            viewModel.answerCard(elapsedSeconds.intValue, false)
                        }
                    )
                }
            }
        }
    }
}

/**
 * End view for a review that had no cards at all. Its only action returns through the given
 * callback.
 */
@Composable
fun showFinishedState(
    onBackToRoutine: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(derivePalette().bgTop, derivePalette().bgBottom))),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("\ud83d\udced", fontSize = 56.sp)
            Spacer(Modifier.height(16.dp))
            Text(
                text = "\u06a9\u0627\u0631\u062a\u06cc \u0628\u0631\u0627\u06cc \u0645\u0631\u0648\u0631 \u0646\u06cc\u0633\u062a",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )
            Spacer(Modifier.height(6.dp))
            Text(
                text = "\u0647\u0645\u0647\u200c\u06cc \u06a9\u0627\u0631\u062a\u200c\u0647\u0627 \u0631\u0627 \u0645\u0631\u0648\u0631 \u06a9\u0631\u062f\u0647\u200c\u0627\u06cc! \u0628\u0639\u062f\u0627\u064b \u062f\u0648\u0628\u0627\u0631\u0647 \u0633\u0631 \u0628\u0632\u0646.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(Modifier.height(20.dp))
            Button(onClick = onBackToRoutine) {
                Text("بازگشت")
            }
        }
    }
}

/**
 * End view after a review that reached its end. It shows confetti over the speckled background,
 * the number of cards reviewed and, if any time was recorded, the review time.
 */
@Composable
fun sessionComplete(
    reviewedCount: Int,
    reviewSeconds: Int,
    onBackToRoutine: () -> Unit
) {
    val density = LocalDensity.current
    val dpPx = remember(density) { with(density) { 1.dp.toPx() } }
    val palette = derivePalette()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(palette.bgTop, palette.bgBottom)))
            .drawBehind {
                // A fixed seed, different from the review screen's, keeps the speckle pattern
                // identical on every redraw.
                val random = Random(13)
                repeat(60) {
                    drawCircle(
                        color = if (it % 2 == 0) Color(0xFFFFFFFF).copy(alpha = 0.25f) else Color(0xFF6E5F42).copy(alpha = 0.06f),
                        radius = dpPx * (1f + random.nextFloat() * 2f),
                        center = Offset(random.nextFloat() * size.width, random.nextFloat() * size.height)
                    )
                }
            }
    ) {
        // Confetti is drawn before the column, so the text and the button stay on top of it.
        showConfetti(Modifier.fillMaxSize())
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("\ud83c\udf89", fontSize = 56.sp)
            Spacer(Modifier.height(16.dp))
            Text(
                text = "مرور تمام شد!",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )
            Spacer(Modifier.height(6.dp))
            Text(
                text = localizeDigits("$reviewedCount کارت مرور شد."),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
            if (reviewSeconds > 0) {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = "\u0632\u0645\u0627\u0646 \u0645\u0631\u0648\u0631: " + formatDuration(reviewSeconds),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            Spacer(Modifier.height(20.dp))
            Button(onClick = onBackToRoutine, shape = RoundedCornerShape(14.dp)) {
                Text("پایان")
            }
        }
    }
}

/**
 * Dialog for choosing the scope of a review: all cards, one subject, or a set of difficulties. The
 * choice goes to onConfirm as a subject id or null and a difficulty set. The dialog does not close
 * itself, so the caller hides it.
 */
@Composable
fun deckFilterBar(
    state: FlashcardsUiState,
    onDismiss: () -> Unit,
    onConfirm: (Long?, Set<Difficulty>) -> Unit
) {
    // Nothing is available while loading. "All" needs both scoped lists empty. Choosing by subject
    // needs no scoped difficulties, and choosing by difficulty needs no scoped subjects.
    val allAvailable = !state.isLoading && state.reviewedSubjectIds.isEmpty() && state.reviewedDifficulties.isEmpty()
    val bySubjectAvailable = !state.isLoading && state.reviewedDifficulties.isEmpty()
    val byDifficultyAvailable = !state.isLoading && state.reviewedSubjectIds.isEmpty()

    // Computed only once, when the dialog opens. Example: with scopedDifficulties holding HARD and
    // no scoped subjects, all and subject modes are unavailable, so the dialog opens in mode 2.
    val mode = remember {
        mutableIntStateOf(
            if (!allAvailable) {
                if (bySubjectAvailable) 1 else if (byDifficultyAvailable) 2 else 0
            } else {
                0
            }
        )
    }
    val selectedSubject = remember { mutableStateOf<Long?>(null) }
    val selectedDifficulties = remember { mutableStateOf(emptySet<Difficulty>()) }

    // Subject mode needs a chosen subject that is not among the scoped subject ids. Difficulty
    // mode needs at least one chosen difficulty and none shared with scopedDifficulties, so in the
    // example above HARD blocks confirming while EASY allows it.
    val canConfirm = when (mode.intValue) {
        0 -> allAvailable
        1 -> {
            val subject = selectedSubject.value
            bySubjectAvailable && subject != null && subject !in state.reviewedSubjectIds
        }
        2 -> byDifficultyAvailable &&
            selectedDifficulties.value.isNotEmpty() &&
            selectedDifficulties.value.none { state.reviewedDifficulties.contains(it) }
        else -> false
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                enabled = canConfirm,
                onClick = {
                    when (mode.intValue) {
                        // Each mode sends only its own selection. The other argument is null or an
                        // empty set.
                        1 -> onConfirm(selectedSubject.value, emptySet())
                        2 -> onConfirm(null, selectedDifficulties.value)
                        else -> onConfirm(null, emptySet())
                    }
                }
            ) {
                Text("شروع مرور")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("انصراف") }
        },
        title = { Text("محدودهٔ مرور") },
        text = {
            Column {
                // Rows for unavailable modes are disabled, but the mode chosen when the dialog
                // opened stays selected even if it is unavailable. Confirming then stays disabled.
                statusLabel("همهٔ کارت‌ها", mode.intValue == 0, allAvailable) { mode.intValue = 0 }
                statusLabel("بر اساس درس", mode.intValue == 1, bySubjectAvailable) { mode.intValue = 1 }
                if (mode.intValue == 1) {
                    Row(
                        modifier = Modifier.horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Subjects are single-select here. Tapping the selected subject keeps it
                        // selected rather than clearing it.
                        state.subjects.forEach { subject ->
                            FilterChip(
                                selected = selectedSubject.value == subject.id,
                                onClick = { selectedSubject.value = subject.id },
                                label = { Text(subject.name) }
                            )
                        }
                    }
                }
                statusLabel("بر اساس سختی", mode.intValue == 2, byDifficultyAvailable) { mode.intValue = 2 }
                if (mode.intValue == 2) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Difficulties toggle in and out of an immutable set, so each tap stores a
                        // new set and the dialog recomposes.
                        Difficulty.entries.forEach { option ->
                            val chosen = option in selectedDifficulties.value
                            FilterChip(
                                selected = chosen,
                                onClick = {
                                    selectedDifficulties.value = if (chosen) {
                                        selectedDifficulties.value - option
                                    } else {
                                        selectedDifficulties.value + option
                                    }
                                },
                                label = { Text("${difficultyEmoji(option)} ${option.label}") }
                            )
                        }
                    }
                }
            }
        }
    )
}

/**
 * Review header row: the monospaced elapsed time, then the progress capsule between two equal
 * flexible spacers, then the difficulty selector on the end side.
 */
@Composable
fun deckStats(
    theme: ReviewPalette,
    position: Int,
    total: Int,
    elapsedSeconds: Int,
    difficulty: Difficulty,
    onDifficultyChange: (Difficulty) -> Unit,
    revealed: Boolean
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = formatDuration(elapsedSeconds),
            color = theme.textMuted,
            style = MaterialTheme.typography.labelLarge.copy(fontFamily = FontFamily.Monospace)
        )
        Spacer(Modifier.weight(1f))
        showProgressText(position, total, theme)
        Spacer(Modifier.weight(1f))
        // The selector appears only once the card is revealed, so difficulty is set after the
        // answer has been seen.
        if (revealed) {
            difficultySelector(difficulty, onDifficultyChange, theme)
        }
    }
}

/**
 * Splits seconds into minutes and seconds, each zero-padded to two digits, then localizes the
 * digits. 125 gives 02:05. Minutes are not folded into hours, so 3725 gives 62:05.
 */
fun formatDuration(sec: Int): String {
    val min = sec / 60
    val s = sec % 60
    return localizeDigits("%02d:%02d".format(min, s))
}

/**
 * Emoji shown beside difficulty labels in chips and in the corner of the card's back face.
 */
fun difficultyEmoji(diff: Difficulty): String = when (diff) {
    Difficulty.EASY -> "🌱"
    Difficulty.MEDIUM -> "📘"
    Difficulty.HARD -> "🧗"
}

/**
 * Fill for a selected difficulty pill, also used to tint that pill's shadow.
 */
fun difficultyColor(diff: Difficulty): Color = when (diff) {
    Difficulty.EASY -> Color(0xFFD5E2BA)
    Difficulty.MEDIUM -> Color(0xFFBCD5F0)
    Difficulty.HARD -> Color(0xFFF3C4AE)
}

/**
 * Chooses between two fixed ReviewPalettes using the current theme's surface colour. A white
 * surface weighs in at 1.0 and gets the second palette, and a black surface at 0 gets the first.
 * Callers read its bgTop, bgBottom, textPrimary, textMuted, capsuleBg and chipIdle.
 */
@Composable
fun derivePalette(): ReviewPalette {
    val surface = MaterialTheme.colorScheme.surface
    // Relative luminance of the surface decides between the dark and the light paper palette.
    return if (surface.blue * 0.0722f + (surface.green * 0.7152f + surface.red * 0.2126f) < 0.5f) {
        ReviewPalette(
            Color(0xFF262119),
            Color(0xFF3A342A),
            Color(0xFFF3ECDD),
            Color(0xFFB7AD99),
            Color(0x24FFFFFF),
            Color(0x1FFFFFFF)
        )
    } else {
        ReviewPalette(
            Color(0xFFDDD3BE),
            Color(0xFFE9E1CD),
            Color(0xFF4A4439),
            Color(0xFF766E5C),
            Color(0x14000000),
            Color(0x14000000)
        )
    }
}
