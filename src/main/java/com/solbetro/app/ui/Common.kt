/*
 * Shows the first-start onboarding as a horizontal pager over a fixed list of pages, each drawn by
 * ExplanationCard, above a row holding a skip button and a next/start button. The pager's page
 * count and the last-page check both read the list's size, so adding a page to onboardingPages is
 * all it takes to show it. Leaving the screen is up to the caller through onFinish.
 */
package com.solbetro.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.screens.ExplanationCard
import app.ui.screens.OnboardingPage
import kotlinx.coroutines.launch

/**
 * Each page is an emoji, a title, a body text and an accent colour, shown in list order.
 */
private val onboardingPages = listOf(
    OnboardingPage(
        "\u23f1\ufe0f",
        "\u062a\u0645\u0631\u06a9\u0632 \u0648 \u0632\u0645\u0627\u0646\u200c\u0633\u0646\u062c",
        "\u0632\u0645\u0627\u0646 \u0645\u0637\u0627\u0644\u0639\u0647\u0654 \u0647\u0631 \u062f\u0631\u0633 \u0631\u0627 \u062b\u0628\u062a \u06a9\u0646.",
        Color(0xFF4F8EF7)
    ),
    OnboardingPage(
        "\ud83d\udcc5",
        "\u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0631\u06cc\u0632\u06cc",
        "\u0628\u0631\u0646\u0627\u0645\u0647\u0654 \u0647\u0641\u062a\u06af\u06cc \u0648 \u0627\u0645\u062a\u062d\u0627\u0646\u200c\u0647\u0627\u06cc\u062a \u0631\u0627 \u06cc\u06a9\u062c\u0627 \u0628\u0628\u06cc\u0646.",
        Color(0xFF70AD47)
    ),
    OnboardingPage(
        "\ud83c\udfc6",
        "\u067e\u06cc\u0634\u0631\u0641\u062a \u0648 \u0631\u0642\u0627\u0628\u062a",
        "\u0622\u0645\u0627\u0631\u060c \u062f\u0633\u062a\u0627\u0648\u0631\u062f\u0647\u0627 \u0648 \u0631\u0648\u0645\u200c\u0647\u0627\u06cc \u0645\u0637\u0627\u0644\u0639\u0647\u0654 \u06af\u0631\u0648\u0647\u06cc.",
        Color(0xFFFF6B35)
    ),
)

/**
 * First-start pages in a pager. "بعدی" turns the page; "شروع" on the last page and "رد شدن" on any
 * page call onFinish.
 */
@Composable
fun OnboardingScreen(onFinish: () -> Unit) {
    // The remembered state keeps the current page across recompositions, and its count lambda
    // reads the list size.
    val pagerState = rememberPagerState { onboardingPages.size }
    val scope = rememberCoroutineScope()
    // SpaceBetween, together with the weighted pager, pushes the button row to the bottom.
    Column(modifier = Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.SpaceBetween) {
        // weight(1f) gives the pager all the height that the button row does not take.
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
            ExplanationCard(onboardingPages[page])
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = onFinish) { Text("\u0631\u062f \u0634\u062f\u0646") }
            // currentPage is state, so isLast is recomputed on each recomposition. With three
            // pages it is true only when currentPage is 2.
            val isLast = pagerState.currentPage == onboardingPages.lastIndex
            // On the last page the button ends onboarding. Elsewhere it scrolls to the next page
            // in the remembered scope, because animateScrollToPage suspends and cannot run
            // directly in the click handler.
            Button(onClick = {
                if (isLast) onFinish() else scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
            }) {
                Text(if (isLast) "\u0634\u0631\u0648\u0639" else "\u0628\u0639\u062f\u06cc")
            }
        }
    }
}
