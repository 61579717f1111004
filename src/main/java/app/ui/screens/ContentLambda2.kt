/*
 * Builds Compose UI sections as factory functions that each return a composable lambda, so a
 * caller can pass the result straight into a parent slot such as an animated block, a column, a
 * box or a scaffold body. Every section reads and writes only the state holders and callbacks
 * handed to it, so the caller owns all state and must keep it across recompositions.
 * `MutableState` and `State` arguments are read when the lambda runs, while plain values such as
 * `uiState`, `monthName`, `selectedDate` or `filters` are frozen into the lambda. A caller that
 * wants fresh plain values has to build the lambda again.
 */
package app.ui.screens

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.domain.CalendarDate
import app.ui.components.EmptyView
import app.ui.components.ErrorView
import app.ui.components.LoadingView
import app.presentation.jobs.AiConsultantUiState
import app.ui.state.NotesFilterState
import app.ui.state.SubscriptionUiState
import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel
import com.solbetro.app.presentation.viewmodel.CalendarViewModel
import com.solbetro.app.presentation.viewmodel.SubscriptionViewModel
import java.io.File

/**
 * A stateless holder: none of these functions remember anything between calls, and each call
 * returns a new lambda closed over its arguments.
 */
object ContentLambda2 {

    // Attachment options shown above the chat input while the menu is visible.
    fun attachmentOptions(
        imagePicker: ManagedActivityResultLauncher<String, *>,
        context: Context,
        viewModel: AiConsultantViewModel,
        audioPermission: ManagedActivityResultLauncher<String, *>,
        pdfPicker: ManagedActivityResultLauncher<String, *>,
        uiState: AiConsultantUiState,
        showAttachments: MutableState<Boolean>,
        isRecording: MutableState<Boolean>,
        recordingFile: MutableState<File?>,
    ): @Composable AnimatedVisibilityScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 12.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Each chip sets `showAttachments` to false before starting its action, so the menu
            // closes before the picker screen opens or the view model starts work. The launcher
            // input is a MIME type pattern.
            SelectableIconChip(
                icon = a.a_2.B(),
                label = "\u062a\u0635\u0648\u06cc\u0631",
                onClick = {
                    showAttachments.value = false
                    imagePicker.launch("image/*")
                }
            )
            // Voice capture goes through `onVoiceAttachmentClick` with the permission launcher and
            // both recording state holders, so whether the menu closes and when recording starts
            // are decided there rather than in this lambda.
            SelectableIconChip(
                icon = app.ui.screens2.B_2.D(),
                label = "\u0635\u062f\u0627\u06cc \u0636\u0628\u0637\u200c\u0634\u062f\u0647",
                onClick = {
                    onVoiceAttachmentClick(showAttachments, context, audioPermission, viewModel, isRecording, recordingFile)
                }
            )
            // Same pattern as the image chip, but the picker is limited to PDF documents.
            SelectableIconChip(
                icon = r5.H_2.w(),
                label = "\u0641\u0627\u06cc\u0644 PDF",
                onClick = {
                    showAttachments.value = false
                    pdfPicker.launch("application/pdf")
                }
            )
            // This chip and the next are disabled while `uiState.isLoading` is true. `uiState` is
            // a plain value captured when the lambda is built, so the enabled flag only changes
            // when the caller rebuilds this lambda with a newer state.
            SelectableIconChip(
                icon = app.ui.screens2.B_2.C(),
                label = "\u0622\u0645\u0627\u0631",
                enabled = !uiState.isLoading,
                onClick = {
                    showAttachments.value = false
                    viewModel.attachStatistics()
                }
            )
            // Like the statistics chip, this one asks the view model to attach generated content
            // and launches no picker.
            SelectableIconChip(
                icon = p7.d_2.v(),
                label = "\u0628\u0631\u0646\u0627\u0645\u0647\u0654 \u0647\u0641\u062a\u0647",
                enabled = !uiState.isLoading,
                onClick = {
                    showAttachments.value = false
                    viewModel.attachWeeklyPlan()
                }
            )
        }
    }

    // Month header with navigation buttons and the expandable month grid.
    fun monthCard(
        calendarExpanded: MutableState<Boolean>,
        displayedMonth: MutableState<Int>,
        displayedYear: MutableState<Int>,
        monthName: String,
        today: CalendarDate,
        selectedDate: CalendarDate,
        viewModel: CalendarViewModel,
        days: List<*>,
        events: Map<*, *>,
    ): @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.padding(16.dp)) {
            // The header row is previous-month button, tappable title block, then next-month
            // button, spread to both edges by `SpaceBetween`.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Stepping back wraps across the year boundary: month 1 of year 2000 becomes month
                // 12 of 1999, and any other month just decreases by one, so `displayedMonth` stays
                // within 1 to 12.
                FilledIconButton(
                    onClick = {
                        if (displayedMonth.value == 1) {
                            displayedMonth.value = 12
                            displayedYear.value -= 1
                        } else {
                            displayedMonth.value -= 1
                        }
                    },
                    modifier = Modifier.size(40.dp),
                    colors = IconButtonDefaults.filledIconButtonColors(
                        containerColor = MaterialTheme.colorScheme.primaryContainer,
                        contentColor = MaterialTheme.colorScheme.onPrimaryContainer
                    )
                ) {
                    // This button steps backward yet shows the right-pointing auto-mirrored arrow.
                    // Auto-mirrored icons flip when the layout direction is right-to-left.
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                }
                // Clipping comes before `clickable`, so the press ripple follows the 12dp rounded
                // shape. Tapping anywhere in the title block toggles the month grid below.
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .clickable { calendarExpanded.value = !calendarExpanded.value }
                        .padding(horizontal = 10.dp, vertical = 4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The target string joins the month name and the displayed year, so a change
                    // in either one cross-fades the title. `monthName` is a plain value, so the
                    // caller must recompute it from `displayedMonth` for the name to follow
                    // navigation.
                    AnimatedContent(
                        targetState = monthName + " " + displayedYear.value,
                        transitionSpec = { fadeIn() togetherWith fadeOut() },
                        label = "monthHeader"
                    ) { title ->
                        MonthHeaderTitle(title = title, expanded = calendarExpanded.value)
                    }
                    // The "today" shortcut is only useful when another month or day is shown.
                    val showTodayButton = displayedYear.value != today.year ||
                            displayedMonth.value != today.month ||
                            selectedDate.year != today.year ||
                            selectedDate.month != today.month ||
                            selectedDate.day != today.day
                    // Example: if the displayed month is today's month and the selected date is
                    // today, all five comparisons are false and the button is hidden. Selecting
                    // the previous day makes the day comparison true and the button fades in.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // `TodayButton` receives the view model and both displayed-month holders,
                        // so it can reset the selection and the visible month together.
                        AnimatedVisibility(visible = showTodayButton) {
                            TodayButton(today, viewModel, displayedYear, displayedMonth)
                        }
                        // The selected date stays visible under the title even when the grid is
                        // collapsed.
                        Text(
                            text = selectedDate.displayText(),
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
                // Mirror of the previous button: month 12 of 1999 becomes month 1 of 2000, and any
                // other month increases by one.
                FilledIconButton(
                    onClick = {
                        if (displayedMonth.value == 12) {
                            displayedMonth.value = 1
                            displayedYear.value += 1
                        } else {
                            displayedMonth.value += 1
                        }
                    },
                    modifier = Modifier.size(40.dp),
                    colors = IconButtonDefaults.filledIconButtonColors(
                        containerColor = MaterialTheme.colorScheme.primaryContainer,
                        contentColor = MaterialTheme.colorScheme.onPrimaryContainer
                    )
                ) {
                    // This button steps forward yet shows the left-pointing auto-mirrored arrow.
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null)
                }
            }
            // The grid grows and fades in over 280 ms and 200 ms, and shrinks and fades out
            // faster, over 240 ms and 140 ms.
            AnimatedVisibility(
                visible = calendarExpanded.value,
                enter = expandVertically(tween(280)) + fadeIn(tween(200)),
                exit = shrinkVertically(tween(240)) + fadeOut(tween(140))
            ) {
                // The grid gets the same state holders as the header, so selecting or navigating
                // inside it stays in sync with the title and the today button.
                CalendarMonthGrid(days, events, today, selectedDate, viewModel, displayedYear, displayedMonth)
            }
        }
    }

    // Paged notes list inside the pull-to-refresh container.
    fun <T : Any> notesList(
        notes: LazyPagingItems<T>,
        filters: NotesFilterState,
        onNoteClick: (T) -> Unit,
        onEditNote: (T) -> Unit,
        onDeleteNote: (T) -> Unit,
        onTogglePin: (T) -> Unit,
        onShareNote: (T) -> Unit,
        onArchiveNote: (T) -> Unit,
        onTagClick: (T, String) -> Unit,
    ): @Composable BoxScope.() -> Unit = {
        if (notes.loadState.refresh is LoadState.Loading && notes.itemCount == 0) {
            // A full-screen spinner appears only for a refresh with nothing loaded yet. If items
            // are already present, a refresh keeps the list on screen instead of blanking it.
            LoadingView()
        } else if (notes.loadState.refresh is LoadState.Error && notes.itemCount == 0) {
            // The error view likewise replaces the content only when no items are loaded. A failed
            // refresh over an existing list falls through to the list branch. `retry` asks the
            // paging source to repeat the failed load.
            ErrorView(onRetry = { notes.retry() })
        } else if (notes.itemCount == 0) {
            // Reached when no refresh is loading or failing and the count is still zero. The
            // message depends on `filters.hasActiveFilters()`, so an empty result caused by
            // filters reads differently from a truly empty notes store.
            EmptyView(
                message = if (filters.hasActiveFilters())
                    "\u0646\u062a\u06cc\u062c\u0647\u200c\u0627\u06cc \u0628\u0627 \u0627\u06cc\u0646 \u0641\u06cc\u0644\u062a\u0631\u0647\u0627 \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f"
                else
                    "\u0646\u06a9\u062a\u0647\u200c\u0627\u06cc \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f"
            )
        } else {
            // The 10dp spacing sits between items and the content padding at the list's edges, so
            // the first and last cards do not touch the container.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // `noteItems` receives the paging items, the filters and every callback unchanged.
                // This lambda adds no per-item logic of its own.
                noteItems(
                    notes, filters, onNoteClick, onEditNote, onDeleteNote,
                    onTogglePin, onShareNote, onArchiveNote, onTagClick
                )
            }
        }
    }

    // Subscription screen body placed inside the scaffold.
    fun subscriptionContent(
        viewModel: SubscriptionViewModel,
        billing: S3.n_2,
        activity: ComponentActivity,
        uiState: State<SubscriptionUiState>,
        selectedPlan: MutableState<String>,
        purchaseError: MutableState<String?>,
        isPurchasing: MutableState<Boolean>,
        prices: State<Map<String, String>>,
        isProcessing: State<Boolean>,
    ): @Composable (PaddingValues) -> Unit = { padding ->
        Column(
            modifier = Modifier.fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // `uiState` is a `State`, so reading `.value` here subscribes this lambda to it and it
            // recomposes when the subscription state changes. Binding to `state` gives smart-cast
            // access to the fields of each case.
            when (val state = uiState.value) {
                is SubscriptionUiState.Loading -> {
                    // This box sits inside a vertically scrolling column, where the available
                    // height is unbounded, so it does not center the spinner across the whole
                    // screen height.
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                }
                is SubscriptionUiState.Error -> {
                    // The error text comes straight from the state. The retry button only calls
                    // `refresh()`, and the view model's new state drives what this lambda shows
                    // next.
                    Text(
                        text = state.message,
                        color = MaterialTheme.colorScheme.error,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // Retry works the same as the first load, so the screen returns to `Loading`
                    // or `Success` only through `uiState`.
                    Button(onClick = { viewModel.refresh() }) {
                        RetryButtonLabel()
                    }
                }
                is SubscriptionUiState.Success -> {
                    val info = state.info
                    // Premium users see their status card and no purchase controls. The two checks
                    // are ordered, so a premium account with an active trial still takes this
                    // branch.
                    if (state.isPremium) {
                        PremiumStatusCard(info)
                        Spacer(modifier = Modifier.height(16.dp))
                        PremiumFeaturesList()
                        Spacer(modifier = Modifier.height(16.dp))
                        SubscriptionFaq()
                    } else if (info.isTrialActive) {
                        // Trial users get the plan picker plus a days-left count. The plan picker
                        // reads `selectedPlan.value` and writes it back through `onPlanSelected`,
                        // so the choice lives in the caller's state and `startPurchase` reads the
                        // same holder when buying.
                        TrialPlanSection(
                            trialDaysLeft = info.trialDaysLeft,
                            onPurchase = {
                                startPurchase(selectedPlan, billing, activity, purchaseError, isPurchasing, viewModel)
                            },
                            onRestore = {
                                restorePurchases(viewModel, billing, purchaseError, isPurchasing)
                            },
                            selectedPlan = selectedPlan.value,
                            onPlanSelected = { selectedPlan.value = it },
                            prices = prices.value,
                            isProcessing = isProcessing.value
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        PremiumFeaturesList()
                        Spacer(modifier = Modifier.height(16.dp))
                        SubscriptionFaq()
                    } else {
                        // Neither premium nor on trial: the same picker without trial information.
                        // Purchase and restore share the same helpers and error and progress
                        // holders as the trial branch, so both paths report failures the same way.
                        PlanSection(
                            onPurchase = {
                                startPurchase(selectedPlan, billing, activity, purchaseError, isPurchasing, viewModel)
                            },
                            onRestore = {
                                restorePurchases(viewModel, billing, purchaseError, isPurchasing)
                            },
                            selectedPlan = selectedPlan.value,
                            onPlanSelected = { selectedPlan.value = it },
                            prices = prices.value,
                            isProcessing = isProcessing.value
                        )
                        // Each success branch ends with the same feature list and FAQ, so only the
                        // top section differs by subscription status.
                        Spacer(modifier = Modifier.height(16.dp))
                        PremiumFeaturesList()
                        Spacer(modifier = Modifier.height(16.dp))
                        SubscriptionFaq()
                    }
                }
            }
        }
    }
}
