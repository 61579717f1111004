package com.solbetro.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.presentation.jobs.AchievementWatchJob
import com.solbetro.app.presentation.viewmodel.AchievementWatcherViewModel
import com.solbetro.app.presentation.viewmodel.AchievementsViewModel

/**
 * The achievement watcher, for as long as the activity lives: its resumed flag follows the
 * lifecycle (LifecycleStateObserver's isResumed branch, added and removed as MultiActionLambda's
 * last branch does), AchievementWatchJob polls the room snapshot while resumed, and each list the
 * achievements view model builds on an achievement event goes to announceNewlyUnlocked, which
 * announces a new unlock once.
 */
@Composable
fun AchievementWatch() {
    val watcher: AchievementWatcherViewModel = hiltViewModel()
    val achievements: AchievementsViewModel = hiltViewModel()
    val owner = LocalLifecycleOwner.current
    DisposableEffect(owner, watcher) {
        val observer = LifecycleEventObserver { _, event -> watcher.isResumed.value = event == Lifecycle.Event.ON_RESUME }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
    LaunchedEffect(watcher) { AchievementWatchJob(watcher).run(this) }
    LaunchedEffect(watcher, achievements) {
        achievements.uiState.collect { if (!it.isLoading) watcher.announceNewlyUnlocked(it.achievements) }
    }
}
