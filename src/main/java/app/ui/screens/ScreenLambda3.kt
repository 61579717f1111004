/*
 * Renders one of thirteen small pieces of Compose UI from a single object: invoke switches on
 * kind, and each branch casts primary, secondary and tertiary to the types that branch expects
 * before emitting its content. Callers build the object with the values and callbacks for a chosen
 * kind. A wrong pairing of kind and values therefore fails with ClassCastException during
 * composition, not at construction. Several branches write back into MutableState or
 * MutableFloatState holders the caller owns, such as closing a dropdown or resetting drag values.
 * State flows in as arguments, and changes flow back out through those shared holders and
 * callbacks.
 */
package app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solbetro.app.domain.model.ListFilter
import com.solbetro.app.domain.model.RoomActivity
import app.study.model.RoomMember
import app.study.model.Subject
import com.solbetro.app.domain.sync.SyncState
import app.presentation.jobs.AiSettingsUiState
import com.solbetro.app.presentation.jobs.LoadStatus
import app.presentation.jobs.PendingPaidCreate
import app.presentation.jobs.TagUsageItem
import com.solbetro.app.presentation.viewmodel.AiSettingsViewModel
import com.solbetro.app.presentation.viewmodel.FlashcardsViewModel
import com.solbetro.app.presentation.viewmodel.RoomViewModel
import com.solbetro.app.ui.drawer.DrawerItem
import com.solbetro.app.ui.navigation.Screen
import com.solbetro.app.ui.settings.AiModelPicker
import com.solbetro.app.ui.theme.SettingsAccent
import com.solbetro.app.ui.theme.premiumColor

/**
 * Composable content shared by several screens; [kind] selects which content is emitted
 * and [primary], [secondary] and [tertiary] carry the values that content needs.
 */
@Suppress("UNCHECKED_CAST")
class ScreenLambda3(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val kind: Int
) {

    /**
     * Puts text last: ScreenLambda3(t, p, s, k) stores p as primary, s as secondary and t as
     * tertiary. This suits the kinds whose third value is a String: 0, 2, 11 and the drawer
     * fallback.
     */
    constructor(text: String, primary: Any?, secondary: Any?, kind: Int) :
        this(primary, secondary, text, kind)

    /**
     * Kind 5 builds menu items for a subject picker: primary is the selection callback, secondary
     * the subjects and tertiary the menu's expanded flag. A leading item reports null so the
     * caller can clear the subject. It and every subject item set expanded to false after
     * reporting, which closes the menu through the caller's state. An empty list still shows the
     * leading item.
     */
    @Composable
    private fun SubjectDropdown() {
        val onSubjectSelected = primary as (Subject?) -> Unit
        val subjects = secondary as List<Subject>
        val expanded = tertiary as MutableState<Boolean>
        DropdownMenuItem(
            text = ScreenSlots.noSubjectText,
            onClick = {
                onSubjectSelected(null)
                expanded.value = false
            }
        )
        // Items follow list order, and equal subjects each get their own entry.
        subjects.forEach { subject ->
            DropdownMenuItem(
                text = { Text(subject.name) },
                onClick = {
                    onSubjectSelected(subject)
                    expanded.value = false
                }
            )
        }
    }

    /**
     * Kind 6 draws one FilterChip per tag, selected when tag.tag.id is in the selected set.
     * Tapping only reports the id through onToggleTag and does not change the set. A chip flips
     * only once the caller recomposes this with an updated set.
     */
    @Composable
    private fun TagChipRow() {
        val tags = primary as List<TagUsageItem>
        val selected = secondary as Set<Long>
        val onToggleTag = tertiary as (Long) -> Unit
        tags.forEach { tag ->
            val isSelected = selected.contains(tag.tag.id)
            // With selected = {3, 7}, tags with ids 3 and 7 render selected and carry
            // ScreenSlots.selectedChipIcon, while all other chips have no leading icon.
            FilterChip(
                selected = isSelected,
                onClick = { onToggleTag(tag.tag.id) },
                label = { Text(tag.tag.name) },
                leadingIcon = if (isSelected) ScreenSlots.selectedChipIcon else null
            )
        }
    }

    /**
     * Kind 8 shows a pending member with accept and reject buttons. primary is the RoomMember, and
     * secondary and tertiary are the accept and reject callbacks, passed straight to the
     * IconButtons.
     */
    @Composable
    private fun MemberRequestRow() {
        val member = primary as RoomMember
        val onAccept = secondary as () -> Unit
        val onReject = tertiary as () -> Unit
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Falls back to the e-mail, then to a generic label, when the name is blank.
            val displayName = member.name
                .ifBlank { member.email }
                .ifBlank { "\u06a9\u0627\u0631\u0628\u0631" }
            // weight(1f) gives the name all width left after the two icon buttons, so the buttons
            // stay at the row's end however long the name is.
            Text(
                displayName,
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyLarge
            )
            IconButton(onClick = onAccept, content = MemberRowSlots.acceptIcon)
            IconButton(onClick = onReject, content = MemberRowSlots.rejectIcon)
        }
    }

    /**
     * Kind 9 draws the room activity feed. The list wins over the status: any non-empty list is
     * drawn even while loading or after an error. Only an empty list falls through to the spinner,
     * the error state or the empty text.
     */
    @Composable
    private fun RoomSection() {
        val roomViewModel = primary as RoomViewModel
        val activities = secondary as State<List<RoomActivity>>
        val loadStatus = tertiary as State<LoadStatus>
        // For example, an empty list with IDLE or LOADING shows the spinner, an empty list with
        // ERROR shows the retry state, and an empty list with any other status shows the
        // empty-feed text.
        if (activities.value.isEmpty() && loadStatus.value in listOf(LoadStatus.IDLE, LoadStatus.LOADING)) {
            Box(
                modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(modifier = Modifier.size(28.dp))
            }
        } else if (activities.value.isEmpty() && loadStatus.value == LoadStatus.ERROR) {
            // Retry goes through roomViewModel.retry(). This composable reads both State objects,
            // so the outcome appears once they change.
            RoomErrorState(onRetry = { roomViewModel.retry() })
        } else if (activities.value.isEmpty()) {
            Text(
                "\u0641\u0639\u0644\u0627\u064b \u0641\u0639\u0627\u0644\u06cc\u062a\u06cc \u062b\u0628\u062a \u0646\u0634\u062f\u0647",
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        } else {
            Column(
                modifier = Modifier.padding(top = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Draws one RoomActivityRow per activity in list order, spaced 8dp apart.
                activities.value.forEach { activity ->
                    RoomActivityRow(activity)
                }
            }
        }
    }

    /**
     * Kind 10 draws a notice with a retry button for the PendingPaidCreate held in tertiary. The
     * RoomViewModel in primary performs the retry.
     */
    @Composable
    private fun ErrorCard() {
        val roomViewModel = primary as RoomViewModel
        val retryInFlight = secondary as MutableState<Boolean>
        val pending = tertiary as PendingPaidCreate
        Column(modifier = Modifier.padding(12.dp)) {
            Text(
                "\u067e\u0631\u062f\u0627\u062e\u062a\u0650 \u0634\u0645\u0627 \u062b\u0628\u062a \u0634\u062f\u0647 \u0648\u0644\u06cc \u0631\u0648\u0645 \u0628\u0647\u200c\u062f\u0644\u06cc\u0644 \u06cc\u06a9 \u062e\u0637\u0627 \u0633\u0627\u062e\u062a\u0647 \u0646\u0634\u062f. \u0646\u06cc\u0627\u0632\u06cc \u0628\u0647 \u067e\u0631\u062f\u0627\u062e\u062a\u0650 \u062c\u062f\u06cc\u062f \u0646\u06cc\u0633\u062a.",
                style = MaterialTheme.typography.bodySmall
            )
            // The caller-owned retryInFlight flag is set to true before
            // retryPendingCreate(pending) runs. Nothing in this class sets it back to false.
            TextButton(onClick = {
                retryInFlight.value = true
                roomViewModel.retryPendingCreate(pending)
            }) {
                Text("تلاش دوباره")
            }
        }
    }

    /**
     * Kind 11 stacks emoji, value and label with 10, 10, 6 and 10 dp spacers. It emits no
     * container of its own, so the caller's scope decides the layout. TextAlign.Center only
     * centres text within each Text's own width.
     */
    @Composable
    private fun StatsContent() {
        val value = primary as String
        val label = secondary as String
        val emoji = tertiary as String
        Spacer(modifier = Modifier.height(10.dp))
        Text(emoji, fontSize = 40.sp)
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            value,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )
        Spacer(modifier = Modifier.height(6.dp))
        Text(
            label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(modifier = Modifier.height(10.dp))
    }

    /**
     * Dispatches on kind, which is fixed at construction, so a given instance always draws the
     * same branch.
     */
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                val syncState = primary as SyncState
                val colors = secondary as ColorScheme
                val text = tertiary as String
                // The icon is chosen by the position of syncState.status in its enum: ordinals 2
                // and 3 each get their own icon, and every other ordinal shares the fallback.
                // Reordering that enum's constants therefore changes which icon shows.
                val icon = when (syncState.status.ordinal) {
                    2 -> r5.H_2.G()
                    3 -> a.a_2.I()
                    else -> u2.c_2.c0()
                }
                // Icon and message both take colors.error from the passed scheme rather than
                // MaterialTheme, so the caller controls the tint.
                Icon(icon, contentDescription = null, modifier = Modifier.size(16.dp), tint = colors.error)
                Spacer(modifier = Modifier.width(6.dp))
                Text(text, color = colors.error)
            }
            // Kind 1 is the AI key settings panel, driven entirely by uiState. Each user action
            // goes to viewModel, and the panel redraws when the state changes.
            1 -> {
                val viewModel = primary as AiSettingsViewModel
                val context = secondary as Context
                val uiState = tertiary as State<AiSettingsUiState>
                // The intro text and ApiKeyGuide come before any state check, so they appear in
                // every key state.
                Text(
                    "\u0645\u0634\u0627\u0648\u0631 \u0647\u0648\u0634 \u0645\u0635\u0646\u0648\u0639\u06cc \u0628\u0627 \u0645\u062f\u0644 \u062c\u0645\u0646\u0627\u06cc\u0650 \u06af\u0648\u06af\u0644 \u06a9\u0627\u0631 \u0645\u06cc\u200c\u06a9\u0646\u062f. \u06a9\u0644\u06cc\u062f API \u0631\u0627 \u0627\u0632 \u06af\u0648\u06af\u0644 \u0628\u06af\u06cc\u0631\u06cc\u062f \u0648 \u0627\u06cc\u0646\u062c\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f\u061b \u0647\u0632\u06cc\u0646\u0647\u0654 \u0645\u0635\u0631\u0641 \u0628\u0647 \u062d\u0633\u0627\u0628\u0650 \u062e\u0648\u062f\u062a\u0627\u0646 \u0646\u0648\u0634\u062a\u0647 \u0645\u06cc\u200c\u0634\u0648\u062f.",
                    modifier = Modifier.padding(bottom = 12.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
                ApiKeyGuide(Modifier.padding(bottom = 12.dp))
                // hasKey gates both the stored-key summary here and the model picker further down.
                // Removing the key hides both on the next state update.
                if (uiState.value.hasKey) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(10.dp))
                            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f))
                            .padding(horizontal = 12.dp, vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            r5.H_2.v(),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = Color(0xFF2E7D32)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Column(modifier = Modifier.weight(1f, fill = true)) {
                            Text(
                                "\u06a9\u0644\u06cc\u062f \u0641\u0639\u0627\u0644 \u0627\u0633\u062a",
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.bodySmall
                            )
                            // A null maskedKey shows as an empty line instead of failing.
                            Text(
                                uiState.value.maskedKey ?: "",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                        TextButton(onClick = { viewModel.removeApiKey() }, content = AiSettingsSlots.removeKeyText)
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                }
                // keyVisible is remembered at this call site and starts false, so the key is
                // masked. It survives recompositions and is independent of the view model's state.
                val keyVisible = remember { mutableStateOf(false) }
                // The field mirrors uiState.keyInput and sends each edit to onApiKeyChange, so the
                // text changes only once the view model updates its state. It is disabled while
                // isSaving and marked as an error whenever uiState.error is non-null.
                OutlinedTextField(
                    value = uiState.value.keyInput,
                    onValueChange = { viewModel.onApiKeyChange(it) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !uiState.value.isSaving,
                    label = {
                        Text(if (uiState.value.hasKey) "کلید جدید" else "کلید API")
                    },
                    placeholder = AiSettingsSlots.keyPlaceholder,
                    trailingIcon = {
                        TextButton(onClick = { keyVisible.value = !keyVisible.value }) {
                            Text(if (keyVisible.value) "پنهان" else "نمایش")
                        }
                    },
                    isError = uiState.value.error != null,
                    visualTransformation = if (keyVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii, imeAction = ImeAction.Done),
                    singleLine = true
                )
                // error is read once into a local so the smart cast to non-null holds inside the
                // block.
                val error = uiState.value.error
                if (error != null) {
                    Spacer(modifier = Modifier.height(6.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp))
                            .background(MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.5f))
                            .padding(horizontal = 10.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        Icon(
                            u2.c_2.a0(),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = MaterialTheme.colorScheme.onErrorContainer
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            error,
                            modifier = Modifier.weight(1f, fill = true),
                            color = MaterialTheme.colorScheme.onErrorContainer,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
                // Saving needs a non-blank key and no save in progress. Input "abc" with isSaving
                // false enables the button, while "   " or any input during a save disables it.
                val canSave = !uiState.value.isSaving && !uiState.value.keyInput.isBlank()
                Button(
                    onClick = { viewModel.saveApiKey() },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = canSave
                ) {
                    // While saving, a spinner replaces the label inside the already disabled
                    // button.
                    if (uiState.value.isSaving) {
                        CircularProgressIndicator(modifier = Modifier.size(18.dp))
                    } else {
                        Text("ذخیره کلید")
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                // Opens a fixed web address through context.startActivity with ACTION_VIEW. The
                // button's content comes from AiSettingsSlots.getKeyContent.
                OutlinedButton(
                    onClick = {
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("https://aistudio.google.com/app/apikey"))
                        )
                    },
                    modifier = Modifier.fillMaxWidth(),
                    content = AiSettingsSlots.getKeyContent
                )
                // Like error, successMessage is read into a local for the null check, then shown
                // on a translucent surface.
                val successMessage = uiState.value.successMessage
                if (successMessage != null) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        color = Color(0xFF4CAF50).copy(alpha = 0.12f)
                    ) {
                        Text(
                            successMessage,
                            modifier = Modifier.padding(12.dp),
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
                if (uiState.value.hasKey) {
                    Spacer(modifier = Modifier.height(16.dp))
                    HorizontalDivider(modifier = Modifier.padding(bottom = 12.dp))
                    // The picker gets the whole state plus callbacks that forward to refreshModels
                    // and selectModel.
                    AiModelPicker(
                        uiState.value,
                        { viewModel.refreshModels() },
                        { viewModel.selectModel(it) }
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
                // This footer note is drawn in every key state, after the optional model picker.
                Text(
                    "\u26a0\ufe0f \u06a9\u0644\u06cc\u062f \u0641\u0642\u0637 \u0631\u0648\u06cc \u0647\u0645\u06cc\u0646 \u06af\u0648\u0634\u06cc \u0648 \u0628\u0647\u200c\u0635\u0648\u0631\u062a \u0631\u0645\u0632\u0646\u06af\u0627\u0631\u06cc\u200c\u0634\u062f\u0647 \u0630\u062e\u06cc\u0631\u0647 \u0645\u06cc\u200c\u0634\u0648\u062f. \u0647\u06cc\u0686\u200c\u0648\u0642\u062a \u0628\u0647 \u0633\u0631\u0648\u0631 \u0628\u0631\u0646\u0627\u0645\u0647 \u0641\u0631\u0633\u062a\u0627\u062f\u0647 \u0646\u0645\u06cc\u200c\u0634\u0648\u062f. \u0627\u06af\u0631 \u0627\u067e \u0631\u0627 \u0628\u0647 \u06af\u0648\u0634\u06cc \u062f\u06cc\u06af\u0631\u06cc \u0645\u0646\u062a\u0642\u0644 \u06a9\u0646\u06cc\u062f\u060c \u0628\u0627\u06cc\u062f \u06a9\u0644\u06cc\u062f \u0631\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    lineHeight = 17.sp,
                    style = MaterialTheme.typography.labelSmall
                )
            }
            // Kind 2 draws a note card with edit and done actions. onEdit and onDone go straight
            // to the buttons, and note fills the body at full width.
            2 -> {
                val onEdit = primary as () -> Unit
                val onDone = secondary as () -> Unit
                val note = tertiary as String
                Column(modifier = Modifier.padding(14.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The badge, its icon tint and the done button all look up
                        // itemTypeColors["note"] with !!. The map must hold that key, or
                        // composition throws NullPointerException.
                        Box(
                            modifier = Modifier
                                .size(30.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(itemTypeColors["note"]!!.copy(alpha = 0.15f)),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                p7.d_2.A(),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = itemTypeColors["note"]!!
                            )
                        }
                        Spacer(modifier = Modifier.width(10.dp))
                        Text(
                            "\u06cc\u0627\u062f\u062f\u0627\u0634\u062a \u0631\u0648\u0632\u0627\u0646\u0647",
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleSmall
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        note,
                        modifier = Modifier.fillMaxWidth(),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        TextButton(onClick = onEdit, content = NoteCardSlots.editText)
                        Button(
                            onClick = onDone,
                            shape = RoundedCornerShape(10.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = itemTypeColors["note"]!!,
                                contentColor = Color.White
                            ),
                            content = NoteCardSlots.doneText
                        )
                    }
                }
            }
            // Kind 3 is an expandable FAQ entry. expanded is the caller's flag and rotation the
            // caller's angle; this branch only reads rotation and toggles expanded.
            3 -> {
                val expanded = primary as MutableState<Boolean>
                val faq = secondary as FaqItem
                val rotation = tertiary as State<Float>
                // animateContentSize smooths the column's height change as the answer appears or
                // disappears.
                Column(modifier = Modifier.animateContentSize()) {
                    // Clicking anywhere on the header row flips expanded. The clip comes before
                    // clickable so the ripple stays inside the medium shape.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(MaterialTheme.shapes.medium)
                            .clickable { expanded.value = !expanded.value }
                            .padding(horizontal = 16.dp, vertical = 14.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .size(40.dp)
                                .clip(MaterialTheme.shapes.medium)
                                .background(MaterialTheme.colorScheme.secondaryContainer),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(faq.emoji, fontSize = 20.sp)
                        }
                        Spacer(modifier = Modifier.width(12.dp))
                        Text(
                            faq.question,
                            modifier = Modifier.weight(1f),
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleSmall
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // rotation.value is applied as rotationZ in degrees through graphicsLayer,
                        // so the caller drives the arrow's angle. The content description switches
                        // with expanded for accessibility services.
                        Icon(
                            n5.a_2.z(),
                            contentDescription = if (expanded.value)
                                "\u0628\u0633\u062a\u0646 \u067e\u0627\u0633\u062e"
                            else
                                "\u0628\u0627\u0632 \u06a9\u0631\u062f\u0646 \u067e\u0627\u0633\u062e",
                            modifier = Modifier.graphicsLayer { rotationZ = rotation.value },
                            tint = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                    // Enter and exit are both anchored at the top, so the answer grows and shrinks
                    // downward from under the question.
                    AnimatedVisibility(
                        visible = expanded.value,
                        enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
                        exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top)
                    ) {
                        Text(faq.answer)
                    }
                }
            }
            // Kind 4 draws the flashcard answer buttons. offsetX and rotation are the caller's
            // float states for the card's drag.
            4 -> {
                val flashcardsViewModel = primary as FlashcardsViewModel
                val offsetX = secondary as MutableFloatState
                val rotation = tertiary as MutableFloatState
                FlashcardAnswerButtons(
                    {
                        // Each handler records the answer first, then returns both float states to
                        // 0f. The card is then drawn without the previous offset or tilt.
                        flashcardsViewModel.answer(known = false)
                        offsetX.floatValue = 0f
                        rotation.floatValue = 0f
                    },
                    {
                        flashcardsViewModel.answer(known = true)
                        offsetX.floatValue = 0f
                        rotation.floatValue = 0f
                    }
                )
            }
            5 -> SubjectDropdown()
            6 -> TagChipRow()
            // Kind 7 builds a filter menu listing every ListFilter constant in declaration order,
            // each labelled by its enum name.
            7 -> {
                val onFilterSelected = primary as (ListFilter) -> Unit
                val selectedFilter = secondary as ListFilter
                val expanded = tertiary as MutableState<Boolean>
                // The selected filter is drawn in the primary colour. Others use
                // Color.Unspecified, which lets Text fall back to its style and content colour.
                // Choosing any item reports it and closes the menu through expanded, even when it
                // is already selected.
                for (filter in ListFilter.values()) {
                    DropdownMenuItem(
                        text = {
                            Text(
                                filter.name,
                                color = if (filter == selectedFilter) MaterialTheme.colorScheme.primary else Color.Unspecified
                            )
                        },
                        onClick = {
                            onFilterSelected(filter)
                            expanded.value = false
                        }
                    )
                }
            }
            8 -> MemberRequestRow()
            9 -> RoomSection()
            10 -> ErrorCard()
            11 -> StatsContent()
            else -> {
                // Any kind outside 0 to 11, negative values included, lands here and draws two
                // drawer entries: one for the "premium" route and one for Screen.Settings.route.
                // Each calls onNavigate with its own route and is handed currentRoute.
                val onNavigate = primary as (String) -> Unit
                val isVip = secondary as MutableState<Boolean>
                val currentRoute = tertiary as String
                // The first entry's label depends on isVip.value, so it changes when the caller
                // updates that state.
                DrawerItem(
                    u2.c_2.Z(),
                    if (isVip.value) "\u0646\u0633\u062e\u0647 VIP (\u0641\u0639\u0627\u0644)" else "\u0646\u0633\u062e\u0647 VIP",
                    "premium",
                    currentRoute,
                    { onNavigate("premium") },
                    premiumColor(),
                    false,
                    null
                )
                DrawerItem(
                    r5.H_2.G(),
                    "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a",
                    Screen.Settings.route,
                    currentRoute,
                    { onNavigate(Screen.Settings.route) },
                    SettingsAccent,
                    false,
                    null
                )
            }
        }
    }
}
