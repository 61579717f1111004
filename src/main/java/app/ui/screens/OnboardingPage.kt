/*
 * Plain value holder for one onboarding page; as a data class it is compared by value.
 */
package app.ui.screens

import androidx.compose.ui.graphics.Color

data class OnboardingPage(
    val emoji: String,
    val title: String,
    val description: String,
    val accent: Color
)
