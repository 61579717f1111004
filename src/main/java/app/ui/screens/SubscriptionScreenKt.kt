/*
 * Builds the premium subscription screen and connects its buttons to in-app billing.
 * SubscriptionScreen collects the view model's subscription state and fetches plan prices once. It
 * shows ActiveSubscriptionCard for a premium status, and otherwise PremiumUpsellCard, which nests
 * PremiumPlansContent and PlanList for picking a plan. Purchase and restore run through
 * launchBazaarPurchase or startPurchase, which share two MutableState holders with the screen:
 * isProcessing drives a progress dialog and blocks a second start, and message carries outcome
 * text into a dismissible dialog. Prices and the selected id flow down as plain values, and
 * selections flow back up through callbacks.
 */
package app.ui.screens

import androidx.activity.ComponentActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.launch
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.hilt.navigation.compose.hiltViewModel
import app.billing.BazaarBilling
import app.data.VipStatus
import app.presentation.jobs.SubscriptionError
import app.presentation.jobs.SubscriptionLoaded
import app.presentation.jobs.runSubscriptionPurchase
import app.session.PersianDate
import com.solbetro.app.presentation.viewmodel.BazaarPurchaseViewModel
import com.solbetro.app.presentation.viewmodel.SubscriptionViewModel

/**
 * Runs the view model's processBazaarPurchase; the screen wires this to the restore button. The
 * callback ignores its first argument, clears the busy flag and stores the returned text, so a
 * null text leaves the message dialog hidden.
 */
fun startPurchase(
    viewModel: SubscriptionViewModel,
    iabManager: BazaarBilling,
    isProcessing: MutableState<Boolean>,
    message: MutableState<String?>
) {
    // Returning while a run is in progress makes repeated taps during one purchase or restore do
    // nothing, since both entry points share this flag.
    if (isProcessing.value) return
    isProcessing.value = true
    // Clearing the old message first hides its dialog, so only the progress dialog is visible
    // while the run is pending.
    message.value = null
    viewModel.processBazaarPurchase(
        iabManager = iabManager,
        callback = { _, text ->
            isProcessing.value = false
            message.value = text
        }
    )
}

/**
 * Opens the billing flow for one product id and, on success, hands the purchase result to
 * runSubscriptionPurchase. activity is null when the screen's context is not a ComponentActivity,
 * and purchase then receives a null result registry.
 */
fun launchBazaarPurchase(
    iabManager: BazaarBilling,
    activity: ComponentActivity?,
    isProcessing: MutableState<Boolean>,
    message: MutableState<String?>,
    viewModel: SubscriptionViewModel,
    productId: String
) {
    // Same guard as startPurchase: a second tap while either flow is busy is dropped.
    if (isProcessing.value) return
    isProcessing.value = true
    message.value = null
    // The flag is cleared as soon as the billing callback fires, before server verification
    // begins, so the progress dialog closes and the later outcome shows up through
    // subscriptionState, which the screen observes.
    iabManager.purchase(productId, activity?.activityResultRegistry) { purchased, result ->
        isProcessing.value = false
        // Success needs both a true flag and a result; the server then verifies the purchase.
        if (purchased && result != null) {
            // Launched in viewModelScope, so verification keeps running even if this screen leaves
            // composition.
            viewModel.viewModelScope.launch { viewModel.runSubscriptionPurchase(result) }
        } else {
            // Covers every other outcome, including a cancelled flow or a true flag with a null
            // result, with one fixed text that points the user to restoring the purchase.
            message.value = "خرید انجام نشد. اگر پرداخت را انجام داده\u200cاید، از «بازیابی خرید قبلی» استفاده کنید."
        }
    }
}

/**
 * The four plans in display order. PlanList renders them in this order, prices are looked up by
 * their product ids, and the screen's selected id must be one of these ids.
 */
val PremiumPlans = listOf(
    PlanUi(productId = "com.solbetro.premium.monthly", title = "ماهانه"),
    PlanUi(productId = "com.solbetro.premium.quarterly", title = "سه‌ماهه"),
    PlanUi(productId = "com.solbetro.premium.sixmonth", title = "شش‌ماهه"),
    PlanUi(productId = "com.solbetro.premium.yearly", title = "سالانه")
)

// Feature title, available in free version, available in premium version
val FeatureList = listOf(
    Triple("نکات", true, true),
    Triple("فلش‌کارت", true, true),
    Triple("آمار پایه", true, true),
    Triple("مشاوره هوشمند AI", false, true),
    Triple("تحلیل عمیق عملکرد (با هوش مصنوعی)", false, true),
    Triple("رقابت و لیدربورد", false, true),
    Triple("روم‌های رقابتی", false, true),
    Triple("ساخت روم (نیازمند خرید جداگانه)", false, true),
    Triple("گزارش‌های پیشرفته", false, true),
    Triple("همگام‌سازی ابری", false, true)
)

/**
 * Static note card. Its tint is a fixed colour at 5% alpha, so it stays faint whatever the theme.
 */
@Composable
fun PaymentInfoCard() {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16),
        colors = CardDefaults.cardColors(containerColor = Color(0xFF1A1A2E).copy(alpha = 0.05f))
    ) {
        Text(
            text = "پرداخت از طریق کافه‌بازار انجام می‌شود.",
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Lays out one row per FeatureList entry. The title takes the remaining width and two fixed 40 dp
 * columns hold the free and premium marks, so the marks line up across rows whatever the title
 * length.
 */
@Composable
fun FeatureComparisonCard() {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f)
        )
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The Triple is destructured by position, so the entries must keep the order title,
            // free flag, premium flag.
            FeatureList.forEach { (title, inFree, inPremium) ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = title, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                    Text(text = if (inFree) "✓" else "—", modifier = Modifier.width(40.dp))
                    Text(text = if (inPremium) "✓" else "—", modifier = Modifier.width(40.dp))
                }
            }
        }
    }
}

/**
 * Shows the dates and the whole days left for a premium status. The start and end rows appear only
 * when their timestamps are present, while the days row always appears and reads 0 when there is
 * no expiry or it has passed.
 */
@Composable
fun ActiveSubscriptionCard(subscription: VipStatus) {
    val startDate = subscription.subStart?.let { PersianDate.fromMillis(it).formatShort() }
    val endTime = subscription.subExpiresAt
    val endDate = endTime?.let { PersianDate.fromMillis(it).formatShort() }
    val daysLeft = if (endTime != null) {
        // Measured against the value VipStatus.serverTimeMillis returns for this status. Example:
        // 216_000_000 ms remaining is two and a half days, and the integer division gives 2, so a
        // partial day is dropped. coerceIn keeps a very large gap from overflowing toInt.
        val remaining = endTime - VipStatus.serverTimeMillis(subscription)
        // 86_400_000 ms in one day
        if (remaining > 0L) (remaining / 86_400_000L).coerceIn(0L, Int.MAX_VALUE.toLong()).toInt() else 0
    } else {
        0
    }
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
    ) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = "اشتراک پریمیوم فعال است",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            if (startDate != null) InfoRow("تاریخ شروع", startDate)
            if (endDate != null) InfoRow("تاریخ پایان", endDate)
            InfoRow("روزهای باقی‌مانده", daysLeft.toString())
        }
    }
}

/**
 * The muted label and the bold value sit at opposite ends of the row because of SpaceBetween,
 * which also mirrors correctly in a right-to-left layout.
 */
@Composable
fun InfoRow(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
        Text(
            text = value,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * The icon has a null contentDescription, so accessibility services read only the text.
 */
@Composable
fun FeatureItem(text: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Filled.CheckCircle,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        Spacer(Modifier.width(10.dp))
        Text(text = text, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * Stateless plan picker: the selection, prices and loading flag all arrive as parameters, and
 * every change goes back through the callbacks, so the caller owns selectedPlanId.
 */
@Composable
fun PremiumPlansContent(
    onSubscribe: () -> Unit,
    onRestorePurchase: () -> Unit,
    selectedPlanId: String,
    onSelectPlan: (String) -> Unit,
    prices: Map<String, String>,
    isLoadingPrices: Boolean
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(24.dp))
                .background(
                    Brush.linearGradient(
                        listOf(
                            MaterialTheme.colorScheme.primary,
                            MaterialTheme.colorScheme.primary.copy(alpha = 0.8f)
                        )
                    )
                )
                .padding(28.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(
                    imageVector = Icons.Filled.Star,
                    contentDescription = null,
                    modifier = Modifier.size(56.dp),
                    tint = Color.White
                )
                Spacer(Modifier.height(12.dp))
                Text(
                    text = "نسخه پریمیوم",
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineSmall
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    text = "تجربه کامل مطالعه هوشمند",
                    color = Color.White.copy(alpha = 0.9f),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        Spacer(Modifier.height(20.dp))
        FeatureItem("لیدربورد و رقابت نامحدود")
        FeatureItem("روم‌های رقابتی + لیدربورد اختصاصی (ساخت روم خرید جداگانه دارد)")
        FeatureItem("عضویت در روم‌های عمومی و خصوصی")
        FeatureItem("گزارش‌های پیشرفته و نمودار")
        FeatureItem("همگام‌سازی ابری همه‌جا")
        FeatureItem("فلش‌کارت‌های نامحدود")
        Spacer(Modifier.height(24.dp))
        PlanList(selectedPlanId, onSelectPlan, prices, isLoadingPrices)
        // first throws NoSuchElementException if no plan matches. The screen starts with the
        // yearly id, and PlanList reports only ids taken from PremiumPlans, so the lookup finds a
        // match.
        val selectedPlan = PremiumPlans.first { it.productId == selectedPlanId }
        Spacer(Modifier.height(8.dp))
        // The summary line appears only once a price for the selected plan is known. It is skipped
        // while prices load and when the fetched map has no entry for that id.
        val price = prices[selectedPlan.productId]
        if (price != null) {
            Text(
                text = "$price \u2014 ${selectedPlan.title}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
        Text(
            text = "لغو در هر زمان",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(Modifier.height(16.dp))
        Button(
            onClick = onSubscribe,
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
        ) {
            Text("خرید اشتراک")
        }
        Spacer(Modifier.height(8.dp))
        TextButton(onClick = onRestorePurchase) {
            Text("بازیابی خرید")
        }
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Keeps all screen state in remember, so it survives recomposition but resets when the screen
 * leaves composition. SubscriptionViewModel supplies the state and verification, and
 * BazaarPurchaseViewModel is used only for its iabManager.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionScreen(
    onBack: () -> Unit,
    viewModel: SubscriptionViewModel = hiltViewModel()
) {
    val uiState by viewModel.subscriptionState.collectAsState()
    // The yearly plan is preselected, and this id must match one in PremiumPlans.
    val selectedPlanId = remember { mutableStateOf("com.solbetro.premium.yearly") }
    val bazaarViewModel: BazaarPurchaseViewModel = hiltViewModel()
    val isProcessing = remember { mutableStateOf(false) }
    // The as? cast gives null when the context is not a ComponentActivity, and
    // launchBazaarPurchase accepts that null.
    val activity = LocalContext.current as? ComponentActivity
    val prices = remember { mutableStateOf<Map<String, String>>(emptyMap()) }
    val isLoadingPrices = remember { mutableStateOf(true) }
    val message = remember { mutableStateOf<String?>(null) }
    val iabManager = bazaarViewModel.iabManager

    // Keyed on Unit, so prices are fetched once each time the screen enters composition. After
    // loading ends, a plan missing from the returned map shows neither a price nor a spinner.
    LaunchedEffect(Unit) {
        prices.value = iabManager.fetchPrices(PremiumPlans.map { it.productId })
        isLoadingPrices.value = false
    }
    // Restarts whenever the flag changes. When a run begins it clears the message, so the message
    // dialog is never shown alongside the progress dialog.
    LaunchedEffect(isProcessing.value) {
        if (isProcessing.value) message.value = null
    }
    // A failed check or purchase verification is shown in the message dialog.
    LaunchedEffect(uiState) {
        (uiState as? SubscriptionError)?.let { message.value = it.message }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("اشتراک پریمیوم") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        }
    ) { innerPadding ->
        val subscription = (uiState as? SubscriptionLoaded)?.takeIf { it.isPremium }?.status
        // padding(innerPadding) comes before verticalScroll, which keeps the scroll area clear of
        // the top bar. The 16 dp padding after it scrolls along with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // subscription is non-null only for a SubscriptionLoaded state flagged premium.
            // Loading, error and non-premium states all show the upsell card.
            if (subscription != null) {
                ActiveSubscriptionCard(subscription)
            } else {
                // Subscribe reads selectedPlanId.value when the button is tapped, so it buys the
                // plan chosen at that moment. Restore goes through startPurchase, and 20 becomes
                // the card's padding in dp.
                PremiumUpsellCard(
                    contentPadding = 20,
                    onSubscribe = {
                        launchBazaarPurchase(
                            iabManager,
                            activity,
                            isProcessing,
                            message,
                            viewModel,
                            selectedPlanId.value
                        )
                    },
                    onRestorePurchase = { startPurchase(viewModel, iabManager, isProcessing, message) },
                    selectedPlanId = selectedPlanId.value,
                    onSelectPlan = { selectedPlanId.value = it },
                    prices = prices.value,
                    isLoadingPrices = isLoadingPrices.value
                )
            }
            // Both info cards sit below either branch, so they show for premium and non-premium
            // users alike.
            FeatureComparisonCard()
            PaymentInfoCard()
        }
    }

    // The progress dialog has no confirm action. Dismissing it only clears isProcessing, which
    // lets the buttons start again, while a run already started still completes and its callback
    // can still set message.
    if (isProcessing.value) {
        AlertDialog(
            onDismissRequest = { isProcessing.value = false },
            confirmButton = {},
            dismissButton = {
                TextButton(onClick = { isProcessing.value = false }) { Text("انصراف") }
            },
            title = { Text("در حال پردازش") },
            text = { CircularProgressIndicator() }
        )
    }

    // Read into a local so the dialog's text lambda captures a non-null String. Tapping the button
    // or dismissing sets message to null, which removes the dialog on the next recomposition.
    val currentMessage = message.value
    if (currentMessage != null) {
        AlertDialog(
            onDismissRequest = { message.value = null },
            confirmButton = {
                TextButton(onClick = { message.value = null }) { Text("باشه") }
            },
            text = { Text(currentMessage) }
        )
    }
}

/**
 * The whole plan card is clickable. The RadioButton has a null onClick, so only the card's click
 * changes the selection and the button merely shows it. The trailing slot shows the price if
 * known, a small spinner while loading, and nothing after loading ends without a price.
 */
@Composable
fun PlanList(
    selectedPlanId: String,
    onSelectPlan: (String) -> Unit,
    prices: Map<String, String>,
    isLoadingPrices: Boolean
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        PremiumPlans.forEach { plan ->
            val isSelected = plan.productId == selectedPlanId
            val price = prices[plan.productId]
            // A selected plan gets the accent colour on a 2 dp border, and the others get
            // outlineVariant at 1 dp.
            val borderColor = if (isSelected) {
                premiumAccentColor()
            } else {
                MaterialTheme.colorScheme.outlineVariant
            }
            val containerColor = if (isSelected) {
                premiumSurfaceColor()
            } else {
                MaterialTheme.colorScheme.surface
            }
            Card(
                onClick = { onSelectPlan(plan.productId) },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(14),
                colors = CardDefaults.cardColors(containerColor = containerColor),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                border = BorderStroke(if (isSelected) 2.dp else 1.dp, borderColor)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(selected = isSelected, onClick = null)
                        Spacer(Modifier.width(8.dp))
                        Text(
                            text = plan.title,
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                    when {
                        price != null -> Text(text = price, style = MaterialTheme.typography.bodyMedium)
                        isLoadingPrices -> CircularProgressIndicator(
                            modifier = Modifier.size(16.dp),
                            strokeWidth = 2.dp
                        )
                    }
                }
            }
        }
    }
}

/**
 * Wraps PremiumPlansContent in a card padded by contentPadding dp. key(contentPadding) ties the
 * inner Box's composition identity to that value, so a different padding recreates the content and
 * discards any remembered state inside it.
 */
@Composable
fun PremiumUpsellCard(
    contentPadding: Int,
    onSubscribe: () -> Unit,
    onRestorePurchase: () -> Unit,
    selectedPlanId: String,
    onSelectPlan: (String) -> Unit,
    prices: Map<String, String>,
    isLoadingPrices: Boolean
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = premiumSurfaceColor())
    ) {
        key(contentPadding) {
            Box(modifier = Modifier.padding(contentPadding.dp)) {
                PremiumPlansContent(
                    onSubscribe,
                    onRestorePurchase,
                    selectedPlanId,
                    onSelectPlan,
                    prices,
                    isLoadingPrices
                )
            }
        }
    }
}

// The plan card's accent and fill; the theme has no premium colours of its own.
@Composable
private fun premiumAccentColor() = MaterialTheme.colorScheme.primary

/**
 * This is both the upsell card's background and a selected plan card's fill, so a selected card
 * blends into the card behind it.
 */
@Composable
private fun premiumSurfaceColor() = MaterialTheme.colorScheme.primaryContainer
