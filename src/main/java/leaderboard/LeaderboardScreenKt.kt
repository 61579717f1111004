package leaderboard

import androidx.compose.foundation.clickable
import app.ui.UserProfileCard
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.screens.formatDuration
import app.ui.support.DigitFormatter.toPersianDigits
import com.solbetro.app.presentation.viewmodel.LeaderboardViewModel
import state.LeaderboardUiState

/**
 * The global leaderboard (VipRouteContent kind 1's content; no file of the tree held it): the
 * weekly board on tab 0, the monthly one on tab 1, the user's own rank above the list.
 * LeaderboardToggleAction's tab actions are written inline here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LeaderboardScreen(onBack: () -> Unit, viewModel: LeaderboardViewModel = hiltViewModel()) {
    // Read as a plain value on each recomposition, so the when below can smart-cast it to Error or
    // Success.
    val state = viewModel.leaderboardState.collectAsState().value
    // Starts on tab 0, the weekly board. Nothing here loads a board on first display; only a tab
    // click or the retry button calls the view model.
    val tab = remember { mutableStateOf(0) }
    // The user whose public profile card is open over the board.
    val profileUserId = remember { mutableStateOf<String?>(null) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("رقابت آنلاین") },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
                },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // The indicator follows the remembered index, not the loaded data, so it can point at
            // a board that is still loading.
            TabRow(selectedTabIndex = tab.value) {
                // The tab index is stored before loading starts, so the selection shows during the load.
                Tab(selected = tab.value == 0, onClick = { tab.value = 0; viewModel.loadLeaderboard(monthly = false) }, text = { Text("هفتگی") })
                // Tab 1 asks for the monthly board; each click reloads, even on the tab already
                // selected.
                Tab(selected = tab.value == 1, onClick = { tab.value = 1; viewModel.loadLeaderboard(monthly = true) }, text = { Text("ماهانه") })
            }
            // One branch per LeaderboardUiState subclass.
            when (state) {
                // While loading, a centred spinner fills the space below the tabs.
                LeaderboardUiState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                is LeaderboardUiState.Error -> Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    // A blank or empty message from the view model is replaced by a fixed error
                    // text.
                    Text(state.message.ifBlank { "دریافت اطلاعات ناموفق بود." }, color = MaterialTheme.colorScheme.error)
                    // Reloads the selected tab; every index other than 0 is the monthly board.
                    TextButton(onClick = { viewModel.refreshLeaderboard(monthly = tab.value != 0) }) { Text("تلاش مجدد") }
                }
                is LeaderboardUiState.Success -> LazyColumn(
                    Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // When the user has no rank (myRank is null), no header row is added and the
                    // list starts with the entries.
                    state.myRank?.let { mine ->
                        item {
                            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                                // The rank is shown in Persian digits; the weight makes the label
                                // take the free width and push the duration to the end.
                                Text("رتبه\u0654 شما: " + toPersianDigits(mine.rank), fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                                Text(formatDuration(mine.totalSeconds))
                            }
                        }
                    }
                    // Tapping a row stores that entry's userId, which makes the profile card below
                    // appear.
                    items(state.entries) { entry ->
                        Row(Modifier.fillMaxWidth().clickable { profileUserId.value = entry.userId }, verticalAlignment = Alignment.CenterVertically) {
                            // The rank comes from the entry itself; the list position is not used,
                            // so ties or gaps show as the server sent them.
                            Text(toPersianDigits(entry.rank), modifier = Modifier.padding(end = 12.dp))
                            // An entry with a blank username is listed under its full name.
                            Text(entry.username.ifBlank { entry.fullName }, modifier = Modifier.weight(1f))
                            // Seconds of study, formatted by formatDuration in the same way as the
                            // user's own total above.
                            Text(formatDuration(entry.totalSeconds))
                        }
                    }
                }
            }
        }
    }
    // Composed after the Scaffold, so the card is drawn over the board. Its dismiss callback
    // clears the id, which removes the card on the next recomposition.
    profileUserId.value?.let { UserProfileCard(it, { profileUserId.value = null }) }
}
