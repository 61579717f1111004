/*
 * Shows the in-app notifications from two NotificationsViewModel flows, the list and the unread
 * count. Every user action goes back to the view model, and the list itself is never changed here.
 * Each recomposition reads the current flow values, so a read, delete or clear appears only once
 * the view model publishes a new list. A local flag opens the clear-all confirmation, which is
 * composed after the Scaffold, outside its content.
 */
package app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.DoneAll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.solbetro.app.presentation.viewmodel.NotificationsViewModel

/**
 * The in-app notifications: the unread count in the title and the list, newest as the repository
 * orders them, unread ones in bold. A tap marks one read, its button deletes it; the bar marks all
 * read and clears all after a confirm. The view model clears them as its own rule says.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationsScreen(onBack: () -> Unit, viewModel: NotificationsViewModel = hiltViewModel()) {
    // Collecting as Compose state means a new list from the view model recomposes the screen. An
    // empty list takes the placeholder branch below.
    val notifications = viewModel.notifications.collectAsState().value
    // The count comes from its own flow rather than from counting unread items in the list here,
    // and the title shows it in parentheses.
    val unread = viewModel.unreadCount.collectAsState().value
    // The flag survives recomposition but resets to false if the screen leaves composition and
    // comes back. Only the sweep icon sets it, and every dialog path clears it.
    val confirmClear = remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("\u0627\u0639\u0644\u0627\u0646\u200c\u0647\u0627 ($unread)") },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "back") }
                },
                actions = {
                    IconButton(onClick = { viewModel.markAllAsRead() }) { Icon(Icons.Filled.DoneAll, contentDescription = "\u062e\u0648\u0627\u0646\u062f\u0646 \u0647\u0645\u0647") }
                    IconButton(onClick = { confirmClear.value = true }) { Icon(Icons.Filled.DeleteSweep, contentDescription = "\u067e\u0627\u06a9 \u06a9\u0631\u062f\u0646 \u0647\u0645\u0647") }
                },
            )
        }
    ) { padding ->
        if (notifications.isEmpty()) {
            // The Scaffold's padding comes first so the placeholder sits below the top bar; the
            // extra 24 dp only insets the text.
            Column(Modifier.fillMaxSize().padding(padding).padding(24.dp)) {
                Text("\u0627\u0639\u0644\u0627\u0646\u06cc \u0646\u062f\u0627\u0631\u06cc\u062f")
            }
        } else {
            LazyColumn(Modifier.fillMaxSize().padding(padding)) {
                // Keying rows by id lets the lazy list keep each row's identity when an item is
                // deleted or the order changes. The ids must be unique, because LazyColumn rejects
                // duplicate keys.
                items(notifications, key = { it.id }) { item ->
                    ListItem(
                        modifier = Modifier.clickable { viewModel.markAsRead(item) },
                        headlineContent = {
                            Text(item.title, fontWeight = if (item.isRead) FontWeight.Normal else FontWeight.Bold)
                        },
                        supportingContent = { Text(item.message) },
                        trailingContent = {
                            IconButton(onClick = { viewModel.delete(item.id) }) { Icon(Icons.Filled.Delete, contentDescription = "\u062d\u0630\u0641") }
                        },
                    )
                }
            }
        }
    }
    if (confirmClear.value) {
        // The confirm button clears the flag before calling clearAll, so the dialog closes
        // whatever the view model then does. Dismissing it or pressing cancel only lowers the flag
        // and leaves the list untouched.
        AlertDialog(
            onDismissRequest = { confirmClear.value = false },
            text = { Text("\u0647\u0645\u0647\u0654 \u0627\u0639\u0644\u0627\u0646\u200c\u0647\u0627 \u067e\u0627\u06a9 \u0634\u0648\u0646\u062f\u061f") },
            confirmButton = {
                TextButton(onClick = { confirmClear.value = false; viewModel.clearAll() }) { Text("\u067e\u0627\u06a9 \u06a9\u0631\u062f\u0646") }
            },
            dismissButton = { TextButton(onClick = { confirmClear.value = false }) { Text("\u0627\u0646\u0635\u0631\u0627\u0641") } },
        )
    }
}
