package app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.solbetro.app.presentation.viewmodel.NotificationsViewModel

/**
 * The in-app notifications: the unread count in the title and the list, newest as the repository
 * orders them, unread ones in bold. The view model clears them as its own rule says.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationsScreen(onBack: () -> Unit, viewModel: NotificationsViewModel = hiltViewModel()) {
    val notifications = viewModel.notifications.collectAsState().value
    val unread = viewModel.unreadCount.collectAsState().value
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("\u0627\u0639\u0644\u0627\u0646\u200c\u0647\u0627 ($unread)") },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "back") }
                },
            )
        }
    ) { padding ->
        if (notifications.isEmpty()) {
            Column(Modifier.fillMaxSize().padding(padding).padding(24.dp)) {
                Text("\u0627\u0639\u0644\u0627\u0646\u06cc \u0646\u062f\u0627\u0631\u06cc\u062f")
            }
        } else {
            LazyColumn(Modifier.fillMaxSize().padding(padding)) {
                items(notifications, key = { it.id }) { item ->
                    ListItem(
                        headlineContent = {
                            Text(item.title, fontWeight = if (item.isRead) FontWeight.Normal else FontWeight.Bold)
                        },
                        supportingContent = { Text(item.message) },
                    )
                }
            }
        }
    }
}
