/*
 * Builds the scrolling settings body as a composable that takes the scaffold's padding. Each
 * section is a card whose title is a literal string. selectedTab holds the title of the open
 * section, and each card's click writes its own title back, so at most one card is marked selected
 * on each pass. The constructor values are handed unchanged to the section content composables.
 * The sections are drawn in a fixed order.
 */
package app.ui.screens

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.Storage
import androidx.compose.material.icons.filled.Sync
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.screens2.AiSettingsScreen
import com.solbetro.app.data.local.entity.UserSettingsEntity
import com.solbetro.app.presentation.viewmodel.AuthViewModel
import com.solbetro.app.presentation.viewmodel.SettingsViewModel
import com.solbetro.app.presentation.viewmodel.SyncSettingsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Reading selectedTab.value inside invoke makes the whole column recompose when a card's click
 * changes it.
 */
class SettingsTabsContent(
    val scrollState: ScrollState,
    val selectedTab: MutableState<String>,
    val settingsViewModel: SettingsViewModel,
    val selectedTabState: State<UserSettingsEntity>,
    val context: Context,
    val navigator: CoroutineScope,
    val onAiClick: ManagedActivityResultLauncher<*, *>,
    val aiState: MutableState<String?>,
    val onDataClick: ManagedActivityResultLauncher<*, *>,
    val onSyncClick: ManagedActivityResultLauncher<*, *>,
    val authViewModel: AuthViewModel,
    val authState: MutableState<Boolean>,
    val syncViewModel: SyncSettingsViewModel,
    val syncEnabled: State<Boolean>,
    val lastSyncTime: MutableState<Long?>,
    val syncStatus: State<Boolean>,
    val accountState: State<String?>,
    val onAuthClick: () -> Unit,
    val dataState: MutableState<Boolean>,
    val aiEnabled: MutableState<Boolean>,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(padding: PaddingValues) {
        // The scaffold padding applies first, then 16dp of inner padding. Scrolling comes after
        // both, so the padding stays outside the scrolled area.
        Column(
            modifier = Modifier
                .padding(padding)
                .padding(16.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            val isAppearance = selectedTab.value == "ظاهر"
            cardWithContent("ظاهر", Icons.Filled.Palette, isAppearance, { selectedTab.value = "ظاهر" }) {
                settingsSection(settingsViewModel, selectedTabState)
            }

            // isAi marks the notifications card. Its content gets onAiClick and aiState together
            // with settingsViewModel, context, navigator and selectedTabState.
            val isAi = selectedTab.value == "اعلان\u200cها"
            cardWithContent("اعلان\u200cها", Icons.Filled.Notifications, isAi, { selectedTab.value = "اعلان\u200cها" }) {
                timeCard(settingsViewModel, context, navigator, onAiClick, selectedTabState, aiState)
            }

            val isData = selectedTab.value == "داده\u200cها"
            cardWithContent("داده\u200cها", Icons.Filled.Storage, isData, { selectedTab.value = "داده\u200cها" }) {
                // The data card gets both launchers and the auth view model with authState.
                mapCard(onDataClick, onSyncClick, authViewModel, authState)
            }

            val isSync = selectedTab.value == "همگام\u200cسازی"
            cardWithContent("همگام\u200cسازی", Icons.Filled.Sync, isSync, { selectedTab.value = "همگام\u200cسازی" }) {
                valueCard(syncViewModel, syncEnabled, lastSyncTime, syncStatus, accountState)
            }

            // AiSettingsScreen draws this section instead of cardWithContent. It receives only the
            // selection flag and a click that selects its title.
            val isAiTools = selectedTab.value == "هوش مصنوعی"
            AiSettingsScreen(isAiTools) { selectedTab.value = "هوش مصنوعی" }

            val isAccount = selectedTab.value == "حساب کاربری"
            cardWithContent("حساب کاربری", Icons.Filled.AccountCircle, isAccount, { selectedTab.value = "حساب کاربری" }) {
                // syncStatus is shared with the sync section above.
                labelCard(context, onAuthClick, authViewModel, syncStatus, dataState, aiEnabled)
            }

            // With the 12dp arrangement gap added, this leaves 44dp below the account card.
            Spacer(Modifier.height(32.dp))
        }
    }
}
