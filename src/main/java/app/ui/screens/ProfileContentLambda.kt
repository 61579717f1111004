/*
 * Builds two Compose screen bodies: a scrolling feedback form and a profile section that switches
 * between editable fields and read-only rows. Neither function owns its state. The feedback form
 * reads and writes MutableState holders and a SnapshotStateList passed in by the caller, so every
 * edit lands in caller-held state and triggers recomposition there. The profile section only
 * reports changes through the callbacks it is given. The remembered click handlers are rebuilt
 * only when their key objects change, not on every recomposition.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibilityScope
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AlternateEmail
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material.icons.filled.Cake
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.solbetro.app.presentation.viewmodel.ProfileViewModel
import components.ProfileDateField
import components.ProfileInfoRow
import components.ProfileTextField
import app.study.model.Profile

/**
 * Renders the form from caller-owned state. The text fields write straight into subject and
 * description, screenshot removal mutates the shared list, and sendEnabled, computed by the
 * caller, gates both send buttons together.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedbackFormContent(
    padding: PaddingValues,
    subject: MutableState<String>,
    description: MutableState<String>,
    screenshots: SnapshotStateList<Uri>,
    screenshotPicker: ManagedActivityResultLauncher<*, *>,
    reportType: MutableState<*>,
    context: Context,
    sendEnabled: Boolean,
) {
    // The Scaffold-style padding comes before verticalScroll, so those insets stay fixed outside
    // the scrolling area. The 20/12 dp padding comes after it, so that spacing scrolls along with
    // the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Text(
            "\u0633\u0644\u0627\u0645! \u0627\u06af\u0631 \u062f\u0631 \u062d\u06cc\u0646 \u06a9\u0627\u0631 \u0628\u0627 \u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 \u0628\u0647 \u0645\u0634\u06a9\u0644\u06cc \u0628\u0631\u062e\u0648\u0631\u062f\u06cc\u062f \u06cc\u0627 \u0627\u06cc\u062f\u0647\u200c\u0627\u06cc \u0628\u0631\u0627\u06cc \u0628\u0647\u062a\u0631 \u0634\u062f\u0646\u0634 \u062f\u0627\u0631\u06cc\u062f\u060c \u062e\u06cc\u0644\u06cc \u062e\u0648\u0634\u062d\u0627\u0644 \u0645\u06cc\u200c\u0634\u06cc\u0645 \u0627\u0648\u0646 \u0631\u0648 \u0628\u0627 \u0645\u0627 \u062f\u0631 \u0645\u06cc\u0627\u0646 \u0628\u06af\u0630\u0627\u0631\u06cc\u062f. \u0646\u0638\u0631\u0627\u062a \u0634\u0645\u0627 \u0628\u0647 \u0645\u0627 \u06a9\u0645\u06a9 \u0645\u06cc\u200c\u06a9\u0646\u0647 \u062a\u0627 Smart Planner \u0631\u0648 \u0631\u0648\u0632 \u0628\u0647 \u0631\u0648\u0632 \u0628\u0647\u062a\u0631 \u06a9\u0646\u06cc\u0645. \u062a\u0648\u0636\u06cc\u062d\u0627\u062a \u062f\u0642\u06cc\u0642 \u0648 \u062f\u0631 \u0635\u0648\u0631\u062a \u0646\u06cc\u0627\u0632 \u0627\u0633\u06a9\u0631\u06cc\u0646\u200c\u0634\u0627\u062a\u060c \u0628\u0647 \u0645\u0627 \u06a9\u0645\u06a9 \u0645\u06cc\u200c\u06a9\u0646\u0647 \u062a\u0627 \u0633\u0631\u06cc\u0639\u200c\u062a\u0631 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u0645.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            lineHeight = 22.sp,
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(
            "\u0646\u0648\u0639 \u06af\u0632\u0627\u0631\u0634",
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelLarge,
        )
        // The segmented row only lays out the options. ReportTypeOptions receives the same
        // reportType holder that the send actions read later.
        SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
            ReportTypeOptions(reportType)
        }
        // Each keystroke replaces subject.value, and the recomposition that follows feeds the new
        // text back as value. This keeps the field and the caller's state in step.
        OutlinedTextField(
            value = subject.value,
            onValueChange = { subject.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = FeedbackScreenParts.subjectLabel,
            singleLine = true,
            shape = RoundedCornerShape(14.dp),
        )
        // The field starts at four lines tall and grows with the text up to eight lines. Beyond
        // that, the text scrolls inside the field instead of stretching the form.
        OutlinedTextField(
            value = description.value,
            onValueChange = { description.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = FeedbackScreenParts.descriptionLabel,
            maxLines = 8,
            minLines = 4,
            shape = RoundedCornerShape(14.dp),
        )
        Text(
            "\u0627\u0633\u06a9\u0631\u06cc\u0646\u200c\u0634\u0627\u062a (\u0627\u062e\u062a\u06cc\u0627\u0631\u06cc)",
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelLarge,
        )
        // One preview box is drawn per list entry, in list order. When the list is empty, only the
        // header and the add button remain.
        for (uri in screenshots) {
            Box(modifier = Modifier.fillMaxWidth()) {
                // The image is cropped to fill a fixed 180 dp height, so previews stay the same
                // size whatever the aspect ratio of the picked image.
                AsyncImage(
                    model = uri,
                    contentDescription = "\u0627\u0633\u06a9\u0631\u06cc\u0646\u200c\u0634\u0627\u062a",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(180.dp)
                        .clip(RoundedCornerShape(14.dp)),
                    contentScale = ContentScale.Crop,
                )
                // Removing from the SnapshotStateList recomposes the loop without this entry.
                // remove deletes the first equal element, so if the same Uri was added twice,
                // either button removes the earlier copy.
                IconButton(
                    onClick = { screenshots.remove(uri) },
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(8.dp),
                    content = FeedbackScreenParts.removeScreenshotIcon,
                )
            }
        }
        // The launcher wrapper is remembered against the picker instance, so a new click handler
        // is created only when a different launcher is passed in.
        Button(
            onClick = remember(screenshotPicker) { BackupLauncherAction(screenshotPicker, 0) },
            modifier = Modifier.fillMaxWidth(),
        ) {
            // ScanButtonContent returns a content lambda. It is invoked here with the Button's
            // RowScope as receiver, and it gets the live screenshot list.
            ScanButtonContent(screenshots, 0)(this)
        }
        Spacer(modifier = Modifier.height(4.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The remember keys are the state holder objects, not the strings they hold. Typing
            // therefore does not trigger a new calculation. The screenshot list is passed in but
            // is not a key.
            Button(
                onClick = remember(context, reportType, subject, description) {
                    FeedbackSendAction(context, screenshots, reportType, subject, description, 0)
                },
                modifier = Modifier
                    .weight(1f)
                    .height(50.dp),
                enabled = sendEnabled,
                content = FeedbackScreenParts.sendButtonContent,
            )
            // Same construction as the primary button, with flag 1 instead of 0. Both buttons
            // share one enabled condition and split the row into equal halves through weight(1f).
            OutlinedButton(
                onClick = remember(context, reportType, subject, description) {
                    FeedbackSendAction(context, screenshots, reportType, subject, description, 1)
                },
                modifier = Modifier
                    .weight(1f)
                    .height(50.dp),
                enabled = sendEnabled,
                content = FeedbackScreenParts.alternateSendButtonContent,
            )
        }
    }
}

/**
 * Shows the six profile fields either as inputs or as read-only rows, depending on isEditing,
 * followed by the matching action buttons. In edit mode, each field wraps the single onFieldChange
 * callback together with its own index, 0 through 5 in the order shown. The index lets one handler
 * tell the fields apart.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun AnimatedVisibilityScope.ProfileDetailsContent(
    isEditing: Boolean,
    profile: Profile,
    onFieldChange: Function2<*, *, *>,
    onEditClick: () -> Unit,
    onSaveClick: () -> Unit,
    onCancelClick: () -> Unit,
    editButtonText: String,
) {
    Column(modifier = Modifier.padding(top = 12.dp)) {
        if (isEditing) {
            // The wrapper is remembered per onFieldChange, so recompositions reuse it until the
            // parent supplies a different callback. The cast lets the untyped Function2 be called
            // with two arbitrary arguments.
            ProfileTextField(
                profile.firstName,
                remember(onFieldChange) { ProfileInputCallback(onFieldChange as (Any?, Any?) -> Unit, 0) },
                "\u0646\u0627\u0645",
                Icons.Default.Person,
            )
            ProfileTextField(
                profile.lastName,
                remember(onFieldChange) { ProfileInputCallback(onFieldChange as (Any?, Any?) -> Unit, 1) },
                "\u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc",
                Icons.Default.Badge,
            )
            ProfileTextField(
                profile.username,
                remember(onFieldChange) { ProfileInputCallback(onFieldChange as (Any?, Any?) -> Unit, 2) },
                "\u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631\u06cc",
                Icons.Default.AlternateEmail,
            )
            // The email input is rendered disabled, yet it still receives a callback with index 3.
            // This keeps the index order the same as the other fields.
            ProfileTextField(
                profile.email,
                remember(onFieldChange) { ProfileInputCallback(onFieldChange as (Any?, Any?) -> Unit, 3) },
                "\u0627\u06cc\u0645\u06cc\u0644 (\u0642\u0627\u0628\u0644 \u062a\u063a\u06cc\u06cc\u0631 \u0646\u06cc\u0633\u062a)",
                Icons.Default.Email,
                enabled = false,
            )
            // Only this field asks for a phone keyboard. Its value is still the plain profile
            // string.
            ProfileTextField(
                profile.phone,
                remember(onFieldChange) { ProfileInputCallback(onFieldChange as (Any?, Any?) -> Unit, 4) },
                "\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646",
                Icons.Default.Phone,
                keyboardType = KeyboardType.Phone,
            )
            // The birth date uses a dedicated date field instead of ProfileTextField, but it
            // reports through the same callback scheme with index 5.
            ProfileDateField(
                profile.birthDate,
                remember(onFieldChange) { ProfileInputCallback(onFieldChange as (Any?, Any?) -> Unit, 5) },
            )
        } else {
            ProfileInfoRow(Icons.Default.Person, "\u0646\u0627\u0645", profile.firstName)
            ProfileInfoRow(
                Icons.Default.Badge,
                "\u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc",
                profile.lastName,
            )
            // The "@" is appended so that it shows in front of the name in right-to-left layout.
            val username = ProfileViewModel.formatUsername(profile.username)
                .takeIf { !it.isBlank() }
                ?.let { "$it@" } ?: ""
            ProfileInfoRow(
                Icons.Default.AlternateEmail,
                "\u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631\u06cc",
                username,
            )
            ProfileInfoRow(Icons.Default.Email, "\u0627\u06cc\u0645\u06cc\u0644", profile.email)
            ProfileInfoRow(
                Icons.Default.Phone,
                "\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646",
                profile.phone,
            )
            ProfileInfoRow(
                Icons.Default.Cake,
                "\u062a\u0627\u0631\u06cc\u062e \u062a\u0648\u0644\u062f",
                profile.birthDate,
            )
        }
        // This spacer sits between the fields and the buttons in both modes, so the gap above the
        // actions is the same whichever branch was drawn.
        Spacer(modifier = Modifier.height(8.dp))
        // The button set follows the same isEditing flag as the fields above. Save and cancel
        // appear only with the inputs, and the edit button appears only with the read-only rows.
        if (isEditing) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Save and cancel each take weight(1f), which splits the row width evenly after
                // the 12 dp gap.
                Button(
                    onClick = onSaveClick,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(14.dp),
                    content = ProfileScreenParts.saveButtonContent,
                )
                OutlinedButton(
                    onClick = onCancelClick,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(14.dp),
                    content = ProfileScreenParts.cancelButtonContent,
                )
            }
        } else {
            // In view mode, a single full-width button calls onEditClick, and its label comes from
            // the caller through editButtonText.
            OutlinedButton(
                onClick = onEditClick,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(14.dp),
            ) {
                EditProfileButtonLabel(editButtonText)
            }
        }
    }
}
