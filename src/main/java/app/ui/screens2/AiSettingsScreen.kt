@file:JvmMultifileClass
@file:JvmName("ScreenComposables")

package app.ui.screens2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.presentation.jobs.AiSettingsUiState
import com.solbetro.app.presentation.viewmodel.AiSettingsViewModel

/**
 * The AI card of the settings screen: the Gemini key and, once a key is stored, the model choice.
 * [onSelect] comes last, so the settings screen can pass it as a trailing lambda.
 */
@Composable
fun AiSettingsScreen(expanded: Boolean, viewModel: AiSettingsViewModel = hiltViewModel(), onSelect: () -> Unit) {
    val state by viewModel.uiState.collectAsState()
    // The model list is fetched once a key is stored and the card is open.
    LaunchedEffect(expanded, state.hasKey) { if (expanded && state.hasKey) viewModel.refresh(false) }
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("هوش مصنوعی", style = MaterialTheme.typography.titleMedium, modifier = Modifier.fillMaxWidth().clickable(onClick = onSelect))
            if (!expanded) return@Column
            Text(state.fingerprint?.let { "کلید ذخیره‌شده: $it" } ?: "کلید API جمنای ثبت نشده است.")
            OutlinedTextField(
                value = state.keyInput,
                onValueChange = viewModel::onKeyInput,
                label = { Text("کلید API") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Button(onClick = viewModel::saveKey, enabled = !state.isValidating) { Text("ذخیره") }
                if (state.hasKey) OutlinedButton(onClick = viewModel::clearKey) { Text("حذف کلید") }
                if (state.isValidating) CircularProgressIndicator()
            }
            state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            state.savedMessage?.let { Text(it) }
            if (state.hasKey) ModelSelectionSection(state, viewModel::selectModel)
        }
    }
}

/** Automatic choice, then each model the key can use; the chosen one is marked. */
@Composable
fun ModelSelectionSection(state: AiSettingsUiState, onSelect: (String?) -> Unit) {
    Text("مدل", style = MaterialTheme.typography.titleSmall)
    if (state.isLoadingModels) {
        CircularProgressIndicator()
        return
    }
    (listOf<String?>(null) + state.availableModels).forEach { model ->
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onSelect(model) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RadioButton(selected = state.selectedModel == model, onClick = { onSelect(model) })
            Text(model ?: "انتخاب خودکار")
        }
    }
}
