@file:JvmMultifileClass
@file:JvmName("ScreenComposables")

package app.ui.screens2

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.screens.CancelButton
import app.ui.screens.ContinueButton
import app.ui.screens.SettingsTabsContent
import app.ui.screens.localBackup
import app.ui.screens.restoreDataCoroutine
import com.solbetro.app.presentation.viewmodel.AuthViewModel
import com.solbetro.app.presentation.viewmodel.SettingsViewModel
import com.solbetro.app.presentation.viewmodel.SyncSettingsViewModel
import kotlinx.coroutines.launch

/**
 * Route settings: the top bar and SettingsTabsContent with the states and launchers its cards
 * take. [onPremiumClick] is the graph's account-step action, the account card's sign-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(onBack: () -> Unit, onPremiumClick: () -> Unit, settingsViewModel: SettingsViewModel? = null) {
    val viewModel = settingsViewModel ?: hiltViewModel()
    val syncViewModel: SyncSettingsViewModel = hiltViewModel()
    val authViewModel: AuthViewModel = hiltViewModel()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val settings = viewModel.settings.collectAsState()
    val selectedTab = rememberSaveable { mutableStateOf("") }
    val quietHoursError = remember { mutableStateOf<String?>(null) }
    val backingUp = remember { mutableStateOf(false) }
    val restoreDialog = remember { mutableStateOf(false) }
    val logoutDialog = remember { mutableStateOf(false) }
    val deleteDialog = remember { mutableStateOf(false) }
    val syncing = syncViewModel.isAutoSyncEnabled.collectAsState()
    val syncMessage = syncViewModel.pendingSyncStatus.collectAsState()
    val restorePending = syncViewModel.syncStatus.collectAsState()
    // Set when a sync run ends.
    val lastSyncTime = remember { mutableStateOf<Long?>(null) }
    val wasSyncing = remember { mutableStateOf(false) }
    LaunchedEffect(syncing.value) {
        if (wasSyncing.value && !syncing.value) lastSyncTime.value = System.currentTimeMillis()
        wasSyncing.value = syncing.value
    }
    val notificationPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}
    val backupTo: (android.net.Uri?) -> Unit = { uri ->
        // No destination chosen: nothing is written.
        if (uri != null) {
            backingUp.value = true
            scope.launch { localBackup(context, uri, backingUp) }
        }
    }
    val localBackupLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/zip"), backupTo)
    val driveBackupLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { backupTo(it.data?.data) }
    val restoreLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) {
            scope.launch { restoreDataCoroutine(context, uri) }
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("تنظیمات", fontWeight = FontWeight.Bold) },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "بازگشت") }
                },
            )
        },
    ) { padding ->
        SettingsTabsContent(
            rememberScrollState(), selectedTab, viewModel, settings, context, scope, notificationPermission,
            quietHoursError, localBackupLauncher, driveBackupLauncher, authViewModel, restoreDialog, syncViewModel,
            syncing, lastSyncTime, restorePending, syncMessage, onPremiumClick, logoutDialog, deleteDialog,
        )(padding)
    }
    if (restoreDialog.value) {
        AlertDialog(
            onDismissRequest = { restoreDialog.value = false },
            title = { Text("هشدار بازیابی داده\u200cها", fontWeight = FontWeight.Bold) },
            text = { Text("پس از بازیابی پشتیبان، همگام\u200cسازی تا بستن کامل و باز کردن مجدد اپ متوقف است.") },
            confirmButton = {
                TextButton(onClick = {
                    restoreDialog.value = false
                    restoreLauncher.launch(arrayOf("application/zip", "application/octet-stream"))
                }, content = ContinueButton)
            },
            dismissButton = { TextButton(onClick = { restoreDialog.value = false }, content = CancelButton) },
        )
    }
    if (backingUp.value) {
        Dialog(onDismissRequest = {}) {
            Card {
                Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 3.dp)
                    Spacer(Modifier.height(12.dp))
                    Text("در حال تهیه\u0654 نسخه\u0654 پشتیبان…", fontSize = 14.sp)
                }
            }
        }
    }
}
