/*
 * Bundles many callbacks into one Function1 whose integer id picks the body to run. Each body
 * casts the three captured values (context, arg1, arg2) and the call argument to the types that
 * branch expects, so a value of the wrong type for the chosen id throws ClassCastException. The
 * branches build summary lines, register a lifecycle observer, and fill lazy lists with
 * achievements, flashcards, leaderboard rows and milestones. Others drive card transitions on a
 * graphics layer, draw a circular progress ring, update search, error and cooldown state, wire
 * billing connection callbacks, add an auth header to HTTP requests, or navigate. Branches share
 * no state beyond what the captured objects hold.
 */
package app.note.model

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.data.LeaderboardEntry
import app.presentation.jobs.*
import app.study.model.AchievementCategory
import app.study.model.AchievementStatus
import app.ui.AppUpdateLifecycleObserver
import app.ui.ConnectionSuccessAction
import app.ui.screens.*
import app.ui.support.*
import com.solbetro.app.presentation.viewmodel.AppUpdateViewModel
import com.solbetro.app.presentation.viewmodel.RoomViewModel
import com.solbetro.app.presentation.viewmodel.StatsViewModel
import app.http.HttpRequestBuilder
import io.ktor.client.request.header
import ir.cafebazaar.poolakey.callback.ConnectionCallback
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Shared callback implementation; [id] selects which body runs on the captured values. */
class ComposeActionHandler(val context: Any, val arg1: Any, val arg2: Any, val id: Int) : Function1<Any?, Any> {
    /**
     * The id is checked on every call, so one instance runs the same branch each time; ids above
     * 14, and negative ids, reach the navigation body in else.
     */
    override fun invoke(p1: Any?): Any = when (id) {
        0 -> {
            // p1 is an index into both the subject list in context and the seconds array in arg2.
            // Integer division drops the remainder, so 3725 gives 62 minutes.
            val idx = p1 as Int
            val subjectName = (context as List<*>)[idx]
            val arr = arg2 as LongArray
            val minutes = arr[idx] / 60
            val summary = arg1 as StudySummary
            "• $subjectName: ${summary.formatMinutes(minutes)}"
        }
        1 -> {
            // Adds the observer to the owner's lifecycle and returns an ObserverRemover built from
            // the same owner and observer as this call's result.
            val viewModel = arg1 as AppUpdateViewModel
            val state = arg2 as MutableState<Boolean>
            val observer = AppUpdateLifecycleObserver(viewModel, state)
            val owner = context as LifecycleOwner
            owner.lifecycle.addObserver(observer)
            ObserverRemover(owner, 5, observer)
        }
        // Emits one AchievementCard per element, all sharing the category and click callback; the
        // key is null, so items are keyed by position.
        2 -> {
            val list = context as List<*>
            val category = arg1 as AchievementCategory
            val onClick = arg2 as (Any?) -> Unit
            (p1 as LazyListScope).items(
                list.size,
                null,
                ContentTypeLambda(5, list)
            ) { idx: Int ->
                AchievementCard(
                    achievement = list[idx],
                    category = category,
                    onClick = onClick
                )
            }
        }
        // The achievements snapshot is read once here for keys and content; the COMPETITION check
        // below reads uiState.value again, so it can see a newer list.
        3 -> {
            val scope = p1 as LazyListScope
            val uiState = arg1 as State<AchievementsUiState>
            val achievements = uiState.value.achievements
            val detailsState = arg2 as MutableState<Any?>
            scope.items(
                count = achievements.size,
                key = ItemKeyLambda(SelectorLambda(29), achievements, 0),
                contentType = ContentTypeLambda(4, achievements)
            ) { idx ->
                AchievementCardEnhanced(
                    achievement = achievements[idx],
                    detailsState = detailsState
                )
            }
            // In the competition tab, an extra item is shown while nothing is unlocked yet.
            if ((context as AchievementCategory) == AchievementCategory.COMPETITION) {
                // none is true for an empty list, so a competition tab with no achievements also
                // gets the extra item.
                if (uiState.value.achievements.none { it.status == AchievementStatus.UNLOCKED }) {
                    scope.item { AnimatedStaggeredItemD() }
                }
            }
            // This trailing item is added for every category, after all the other items.
            scope.item { AnimatedStaggeredItemC(emptyStarted = true) }
            Unit
        }
        4 -> {
            val str = p1 as String
            // isBlank treats whitespace-only text like empty text, so "  " runs the fallback and
            // not the callback.
            if (!str.isBlank()) {
                val callback = context as (String) -> Unit
                callback(str)
            } else {
                val fallback = arg1 as () -> Unit
                fallback()
            }
            // Whichever path ran, the boolean state in arg2 is cleared afterwards.
            val state = arg2 as MutableState<Boolean>
            state.value = false
            Unit
        }
        // Mixes group headers and cards in one list; headers go to the handler in arg1 and cards
        // to the handler in arg2.
        5 -> {
            val uiState = context as FlashcardsUiState
            val items = uiState.items
            val onGroupAction = arg1 as (Any?) -> Unit
            val onCardAction = arg2 as (Any?) -> Unit
            (p1 as LazyListScope).items(
                items.size,
                key = ItemKeyLambda(MappingLambda(7), items, 2),
                contentType = ContentTypeLambda(9, items)
            ) { idx ->
                when (val item = items[idx]) {
                    is FlashcardUiItem.GroupHeader -> FlashcardGroupHeaderItem(
                        header = item,
                        onAction = onGroupAction
                    )
                    is FlashcardUiItem.FlashcardItem -> EnhancedSelectableFlashcardItem(
                        item = item.item,
                        onAction = onCardAction
                    )
                }
            }
        }
        // Sets the graphics layer from the transition phase held in arg1; ordinal 0 leaves the
        // layer untouched.
        6 -> {
            val layerScope = p1 as GraphicsLayerScope
            val animationState = (arg1 as MutableState<TransitionState>).value
            when (animationState.ordinal) {
                0 -> Unit
                // Entry: at progress 0.5, translationY is 0.15 of the height, scale is 0.95,
                // rotation is 3° and alpha is 0.5; at progress 1 all of these are at rest.
                1 -> {
                    val state = context as Animatable<Float, AnimationVector1D>
                    val f = 1.0f - state.value
                    layerScope.translationY = layerScope.size.height * f * 0.3f
                    layerScope.scaleX = state.value * 0.1f + 0.9f
                    layerScope.scaleY = state.value * 0.1f + 0.9f
                    layerScope.rotationZ = (1.0f - state.value) * 6.0f
                    layerScope.alpha = state.value
                }
                // Swipe out: the FloatState in arg2 scales the offset and rotation, and its sign
                // sets the direction. At progress 1 with value 1, the card moves 95% of its width
                // right, turns 10°, shrinks to 0.97 and is fully transparent.
                2 -> {
                    val state = context as Animatable<Float, AnimationVector1D>
                    val swipeState = arg2 as FloatState
                    val f = state.value * swipeState.floatValue
                    layerScope.translationX = layerScope.size.width * f * 0.95f
                    layerScope.rotationZ = state.value * swipeState.floatValue * 10.0f
                    layerScope.scaleX = 1.0f - state.value * 0.03f
                    layerScope.scaleY = 1.0f - state.value * 0.03f
                    layerScope.alpha = 1.0f - state.value
                }
                // The direction is negated here, so with value 1 and progress 0 the card starts
                // 90% of its width to the left, turned -12°, scaled 0.94 and invisible. It settles
                // as progress reaches 1.
                3 -> {
                    val state = context as Animatable<Float, AnimationVector1D>
                    val swipeState = arg2 as FloatState
                    val f = (1.0f - state.value) * -swipeState.floatValue
                    layerScope.translationX = layerScope.size.width * f * 0.9f
                    layerScope.rotationZ = (1.0f - state.value) * -swipeState.floatValue * 12.0f
                    layerScope.scaleX = state.value * 0.06f + 0.94f
                    layerScope.scaleY = state.value * 0.06f + 0.94f
                    layerScope.alpha = state.value
                }
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
        // The first ScreenContent item is added only when the selected index read from arg1 is 0;
        // the later cast runs for every index.
        7 -> {
            val scope = p1 as LazyListScope
            val n = ColorSchemeFactory.selectedIndex(arg1 as MutableState<Int>)
            val query = context as ImportSource
            val result = arg2 as MutableState<Any>
            if (n == 0) {
                val loaded = query as SuccessResult2
                scope.item { ScreenContent(loaded, 5, result) }
            }
            val loaded = query as SuccessResult2
            val myRank = loaded.myRank
            // The user's own rank, when present, gets its own item ahead of the list.
            if (myRank != null) {
                scope.item { ScreenContent(myRank, 6, loaded) }
            }
            // The user's own entry is removed from the main list so it is not shown twice; with no
            // own rank, entries are used as they are. For example, users 1, 2 and 3 with own rank
            // 2 leave 1 and 3.
            val excludedId = loaded.myRank?.userId
            val entries = loaded.entries
            val filteredList = if (excludedId == null) entries else {
                val filtered = ArrayList<LeaderboardEntry>()
                val it = entries.iterator()
                while (it.hasNext()) {
                    val item = it.next()
                    if (item.userId != excludedId) filtered.add(item)
                }
                filtered as List<LeaderboardEntry>
            }
            scope.items(
                count = filteredList.size,
                key = ItemKeyLambda(MappingLambda(8), filteredList, 3),
                contentType = ContentTypeLambda(10, filteredList)
            ) { idx -> ScreenContent(filteredList[idx], 7, result) }
        }
        // Stores the query, then cancels any previous search job before starting a new one, so
        // only the latest query's search keeps running.
        8 -> {
            val query = p1 as String
            val model = context as RoomViewModel
            model.searchQueryState.value = query
            val repositoryState = model.roomRepositoryState
            repositoryState?.cancel()
            model.roomRepositoryState = model.viewModelScope.launch(block = RoomSearchCoroutine2(model, query))
            // Trimming and upper-casing make the prefix match case-insensitive: " room-ab12 "
            // becomes "ROOM-AB12", passes the check, and is stored in arg1 as the code.
            val upper = query.trim().toString().uppercase(Locale.ROOT)
            if (upper.startsWith("ROOM-")) {
                val code = query.trim().toString().uppercase(Locale.ROOT)
                val state = arg1 as MutableState<String>
                state.value = code
                val loadingState = arg2 as MutableState<Boolean>
                // The loading flag is set before the code lookup is launched. That second job is
                // not stored in roomRepositoryState, so a later query does not cancel it.
                loadingState.value = true
                model.viewModelScope.launch(block = RoomSearchCoroutine(model, code))
            }
            Unit
        }
        // One milestone row per element; every row gets the same stats view model and streak
        // state.
        9 -> {
            val streakList = context as List<*>
            val streakState = arg2 as MutableState<Any>
            val viewModel = arg1 as StatsViewModel
            (p1 as LazyListScope).items(
                count = streakList.size,
                contentType = ContentTypeLambda(16, streakList)
            ) { idx ->
                MilestoneItem(streakList[idx], viewModel, streakState)
            }
        }
        10 -> {
            val drawScope = p1 as DrawScope
            // The stroke is centered on the arc path, so the radius removes half a stroke on each
            // side. In a 200px box with a 40px stroke, the radius is 80 and the outer edge touches
            // the bounds.
            val stroke = with(drawScope) { 14.dp.toPx() }
            val radius = (drawScope.size.minDimension - stroke) / 2f
            val center = Offset(drawScope.size.width / 2f, drawScope.size.height / 2f)
            // The track color comes from r of context and is drawn as a full 360° ring under the
            // progress arc.
            val bg = (context as P.J0_2).r
            val topLeft = Offset(center.x - radius, center.y - radius)
            val sz = Size(radius * 2f, radius * 2f)
            drawScope.drawArc(
                color = bg,
                startAngle = 0f,
                sweepAngle = 360f,
                useCenter = false,
                topLeft = topLeft,
                size = sz,
                style = Stroke(width = stroke, cap = StrokeCap.Round)
            )
            val normalizedProgress = arg1 as State<Number>
            // The progress arc is skipped at zero or below. It starts at -90°, the top of the
            // circle, and sweeps clockwise: 0.25 gives 90°.
            if (normalizedProgress.value.toFloat() > 0f) {
                val color = (arg2 as State<Color>).value
                drawScope.drawArc(
                    color = color,
                    startAngle = -90f,
                    sweepAngle = normalizedProgress.value.toFloat() * 360f,
                    useCenter = false,
                    topLeft = topLeft,
                    size = sz,
                    style = Stroke(width = stroke, cap = StrokeCap.Round)
                )
            }
            Unit
        }
        // Error callback: loading ends, the message is stored, and then the error flag is raised.
        11 -> {
            val errorMsg = p1 as String
            val isLoadingState = context as MutableState<Boolean>
            isLoadingState.value = false
            val errorState = arg1 as MutableState<String>
            errorState.value = errorMsg
            val hasErrorState = arg2 as MutableState<Boolean>
            hasErrorState.value = true
            Unit
        }
        12 -> {
            val error = p1 as AuthError?
            val vjLocalCooldown = context as MutableLongState
            val vjCooldown = arg1 as MutableLongState
            val errorMessage = arg2 as MutableState<String>
            // A null error means the resend succeeded: the local cooldown ends 6 minutes from now,
            // the other one 60 seconds from now, and a fixed message is shown.
            if (error == null) {
                vjLocalCooldown.longValue = System.currentTimeMillis() + 6 * 60 * 1000L
                vjCooldown.longValue = System.currentTimeMillis() + 60 * 1000L
                errorMessage.value = "کد تأیید دوباره ارسال شد"
            } else {
                // When rate limited, arg1's cooldown follows retryAfterSeconds, so 30 gives now
                // plus 30000 ms; other errors leave both cooldowns unchanged.
                if (error is RateLimited) {
                    val now = System.currentTimeMillis()
                    vjCooldown.longValue = error.retryAfterSeconds * 1000L + now
                }
                errorMessage.value = error.message
            }
            Unit
        }
        // Registers three connection callbacks: success wraps the no-arg function in context,
        // failure wraps arg1's throwable handler, and disconnection wraps the billing object in
        // arg2.
        13 -> {
            val billing = p1 as ConnectionCallback
            val onConnected = context as () -> Unit
            billing.connectionSucceed(ConnectionSuccessAction(9, onConnected))
            val onError = arg1 as (Throwable) -> Unit
            billing.connectionFailed(BazaarCallback(2, onError))
            val bazaarBilling = arg2 as BazaarBilling
            billing.disconnected(ActionDispatcher(8, bazaarBilling))
            Unit
        }
        14 -> {
            val builder = p1 as HttpRequestBuilder
            val authToken = context as String
            // The bearer header is added first, so onRequest and the config block run after it and
            // can read or replace it; a null config block is skipped.
            builder.header("Authorization", "Bearer $authToken")
            val onRequest = arg1 as (HttpRequestBuilder) -> Unit
            onRequest(builder)
            val config = arg2 as RequestConfig
            config.block?.invoke(builder)
            Unit
        }
        else -> {
            // launch only starts the drawer coroutine on the captured scope, so navigation to the
            // route does not wait for it to finish.
            val route = p1 as String
            val drawerState = arg2 as P.k1
            val navigationAction = SuspendStartupAction(drawerState)
            (context as CoroutineScope).launch(block = navigationAction)
            val nav = arg1 as NavController
            nav.navigate(route, NavRouteAction(nav, 0))
            Unit
        }
    }
}
