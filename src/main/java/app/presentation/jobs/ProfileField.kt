package app.presentation.jobs

/** The profile fields ProfileViewModel.updateField edits. */
enum class ProfileField { FIRST_NAME, LAST_NAME, USERNAME, EMAIL, PHONE, BIRTH_DATE, BIO, AVATAR_PATH, AVATAR_ID, INSTAGRAM, TELEGRAM, RUBIKA }
