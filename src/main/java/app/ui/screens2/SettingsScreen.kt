package app.ui.screens2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.solbetro.app.presentation.viewmodel.SettingsViewModel

// placeholder until the settings screen merges
@Composable
fun SettingsScreen(onBack: () -> Unit, onPremiumClick: () -> Unit, settingsViewModel: SettingsViewModel? = null) {
    Text("settings")
}
