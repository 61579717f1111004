/*
 * Holds a profile together with its editing and saved flags.
 */
package app.presentation.jobs

import app.study.model.Profile

data class ProfileUiState(val profile: Profile, val isEditing: Boolean, val isSaved: Boolean)
