/*
 * Holds the editable profile state: a repository stream feeds the stored profile, a second stream
 * derives the points from completed study and review minutes, and updateField normalises each
 * edited field into the same state. Points always come from the minutes stream; the profile stream
 * keeps whatever value is already there. Cancel and save are handed to ProfileLoadTask and
 * ProfileSaveCoroutine, which work on profileState and profileRepository through this instance.
 */
package com.solbetro.app.presentation.viewmodel

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.account.FlashcardSessionRepository
import app.account.StudySessionRepository
import app.note.model.ReviewIntervals
import app.study.model.Achievement
import app.study.model.AchievementStatus
import app.study.model.Profile
import app.data.ProfileRepository
import app.presentation.jobs.ProfileField
import app.presentation.jobs.ProfileLoadTask
import app.presentation.jobs.ProfileUiState
import app.presentation.jobs.ProfileSaveCoroutine

/**
 * ViewModel پروفایل – لود از Repository.
 */
@HiltViewModel
class ProfileViewModel @Inject constructor(
    internal val profileRepository: ProfileRepository,
    sessionRepository: StudySessionRepository,
    reviewSessionRepository: FlashcardSessionRepository,
    reviewIntervals: ReviewIntervals
) : ViewModel() {

    companion object {
        fun formatUsername(value: String): String =
            value.trim().removePrefix("@").replace(" ", "").take(30)
    }

    /**
     * Set to the current time on each stored-profile emission.
     */
    internal var lastSyncedAt = 0L

    internal val profileState = MutableStateFlow(
        ProfileUiState(Profile(), false, false)
    )
    val uiState: StateFlow<ProfileUiState> = profileState.asStateFlow()

    init {
        viewModelScope.launch {
            profileRepository.observeProfile().collect { profile ->
                lastSyncedAt = System.currentTimeMillis()
                // Copies in the points already held, so a profile emission never overwrites the
                // minutes-based points set by the second collector.
                profileState.value = profileState.value.copy(
                    profile = (profile ?: Profile()).copy(points = profileState.value.profile.points)
                )
            }
        }
        // The points are the achievements' XP: the completed minutes, as AchievementsViewModel counts them.
        viewModelScope.launch {
            // Recomputed when either session stream emits; the minutes count is narrowed to Int
            // for points.
            combine(sessionRepository.observeSessions(), reviewSessionRepository.observeSessions(), reviewIntervals::countCompletedMinutes)
                .collect { minutes -> profileState.update { it.copy(profile = it.profile.copy(points = minutes.toInt())) } }
        }
    }

    /** One edited field into the state (DispatchingInvokeRef kind 5, a reference to this function). */
    fun updateField(field: ProfileField, value: String) {
        val state = profileState.value
        profileState.value = when (field) {
            ProfileField.FIRST_NAME -> state.copy(profile = state.profile.copy(firstName = value))
            ProfileField.LAST_NAME -> state.copy(profile = state.profile.copy(lastName = value))
            // Example: " @ali   reza " becomes "ali reza": every @ removed, whitespace runs
            // collapsed to one space, capped at 24 characters.
            ProfileField.USERNAME -> state.copy(
                profile = state.profile.copy(
                    username = value.trim().replace("@", "").replace(Regex("\\s+"), " ").take(24),
                ),
            )
            ProfileField.EMAIL -> state.copy(profile = state.profile.copy(email = value))
            ProfileField.PHONE -> state.copy(profile = state.profile.copy(phone = value))
            ProfileField.BIRTH_DATE -> state.copy(profile = state.profile.copy(birthDate = value))
            // Bio is capped at 80 characters, silently.
            ProfileField.BIO -> state.copy(profile = state.profile.copy(bio = value.take(80)))
            ProfileField.AVATAR_PATH -> state.copy(profile = state.profile.copy(avatarPath = value))
            // Non-numeric input sets avatar id 0.
            ProfileField.AVATAR_ID -> state.copy(profile = state.profile.copy(avatarId = value.toIntOrNull() ?: 0))
            ProfileField.INSTAGRAM -> state.copy(profile = state.profile.copy(instagram = value.trim()))
            ProfileField.TELEGRAM -> state.copy(profile = state.profile.copy(telegram = value.trim()))
            ProfileField.RUBIKA -> state.copy(profile = state.profile.copy(rubika = value.trim()))
        }
    }

    /** Opens an achievement tapped on the profile's panel: its title, description and progress in a toast. */
    fun onAchievementSelected(context: Context, achievement: Achievement) {
        // Unlocked shows the unlocked label; otherwise for example "3 از 10" plus the unit, with
        // trim removing the trailing space when unit is empty.
        val progress = if (achievement.status == AchievementStatus.UNLOCKED) "باز شده" else "${achievement.currentValue} از ${achievement.targetValue} ${achievement.unit}".trim()
        Toast.makeText(context, "${achievement.icon} ${achievement.title}: ${achievement.description} ($progress)", Toast.LENGTH_LONG).show()
    }

    /** ProfileActionLambda kind 1: only isEditing is set. */
    fun toggleEdit() {
        // Always sets true, so repeated calls do not toggle back.
        profileState.value = profileState.value.copy(isEditing = true)
    }

    /** ProfileActionLambda kind 0: the stored profile is read again, which also leaves editing. */
    fun cancelEdit() {
        viewModelScope.launch { ProfileLoadTask(this@ProfileViewModel).run() }
    }

    /** Saves the edit through ProfileSaveCoroutine; a toast tells of a refused username or a partial or failed save. */
    suspend fun saveProfile(context: Context) =
        ProfileSaveCoroutine(this) { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
}
