/*
 * Renders four different Compose pieces of the ranking and room screens from one class: a personal
 * rank card, a room leaderboard row, a room area that depends on whether the user has a room, and
 * a VIP gate screen. Each public constructor fixes an integer kind and stores its arguments in the
 * same five untyped fields. invoke switches on that kind and casts the fields back to the types
 * that constructor took. The meaning of a field therefore depends on which constructor built the
 * instance, so the casts in invoke must stay aligned with the constructors.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.study.model.MemberRole

/**
 * The private constructor holds all state, and kind picks the branch in invoke: 0, 1 and 2 have
 * their own branches, and any other value falls into the VIP gate. Because the fields are typed
 * Any?, a wrong argument type only fails as a cast exception when invoke renders, not at
 * construction.
 */
class RankingContent private constructor(private val kind: Int, private val state: Any?, private val enabled: Boolean, private val extra: Any?, private val item: Any?, private val label: Any?) {
    /**
     * Kind 2 takes the room state, a Context used when building the share callback, and two
     * mutable states handed to the callbacks built in renderItem. enabled is passed straight
     * through to MemberRoleBadge.
     */
    constructor(state: MutableState<app.study.model.MyRoom?>, enabled: Boolean, extra: Context, item: MutableState<Any?>, label: MutableState<Any?>) : this(2, state, enabled, extra, item, label)

    /**
     * Kind 3, the VIP gate: extra is the feature name shown in quotes, item and label feed the
     * main button's callback, and state is the lambda the secondary text button runs directly. The
     * parameter names do not follow the order in which the private constructor receives them.
     */
    constructor(extra: String, enabled: Boolean, item: () -> Unit, label: () -> Unit, state: () -> Unit) : this(3, state, enabled, extra, item, label)

    /**
     * Kind 1, one room leaderboard row: extra is the avatar click handler, item the entry, label
     * the rank text and state the display name. enabled marks the row as the current user's.
     */
    constructor(extra: Function1<Any?, Unit>, item: app.study.model.RoomLeaderboardEntry, label: String, enabled: Boolean, state: String) : this(1, state, enabled, extra, item, label)

    /**
     * Kind 0, the personal rank card: label is the user's rank and item the entry the message
     * compares against, which may be null. extra only gates the progress bar, while state supplies
     * the bar's fraction. enabled switches the card to first-place styling and message.
     */
    constructor(enabled: Boolean, extra: Float?, item: app.data.LeaderboardEntry?, label: app.data.UserRank, state: State<Float>) : this(0, state, enabled, extra, item, label)

    /**
     * Content for kind 2. state must hold a State<MyRoom?>, and reading its value here makes this
     * composable recompose when the room changes.
     */
    @Composable
    private fun renderItem() {
        val room = (state as State<app.study.model.MyRoom?>).value
        if (room != null) {
            // With no keys, the callback built around item at the first composition is reused on
            // later recompositions of this branch.
            val f = remember {
                SettingsStateSetter(item, 7)
            }
            // The share callback exists only for the owner of a public room. Members, and owners
            // of private rooms, pass null to MemberRoleBadge instead.
            val g = if (room.myRole == MemberRole.OWNER && !room.isPrivate) {
                val context = extra as Context
                // Keyed on context and room, so switching to another room or context builds a new
                // callback that holds the new values.
                remember(context, room) {
                    ShareInvitationLambda(room, context, 2)
                }
            } else null
            MemberRoleBadge(room, f, enabled, g)
        } else {
            // With no room, the fallback surface gets a callback built around label. It is
            // remembered separately from the callback in the other branch because the two branches
            // are distinct composition groups.
            val f = remember {
                SettingsStateSetter(label, 8)
            }
            BackgroundSurface(f)
        }
    }

    /**
     * Draws the content chosen by kind. scope is ignored by kinds 0 to 2 and must be PaddingValues
     * for the VIP gate, or the cast fails.
     */
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                val f = label as app.data.UserRank
                // Two-stop vertical gradient: translucent gold for first place, otherwise the
                // theme primary and tertiary colours at low alpha.
                val brush = if (enabled) {
                    listOf(
                        Color(0xFFD4AF37).copy(alpha = 0.2f),
                        Color(0xFFFFD970).copy(alpha = 0.08f)
                    )
                } else {
                    listOf(
                        MaterialTheme.colorScheme.primary.copy(alpha = 0.14f),
                        MaterialTheme.colorScheme.tertiary.copy(alpha = 0.1f)
                    )
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Brush.verticalGradient(brush))
                        .padding(horizontal = 16.dp, vertical = 18.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Shows the rank badge, then the label and the formatted study minutes for
                        // the current period, then a round icon that becomes the gold top-rank
                        // icon in first place.
                        ShowRankLabel(f.rank)
                        Spacer(Modifier.width(14.dp))
                        Column(Modifier.weight(1f)) {
                            Text("شما", fontWeight = FontWeight.Bold)
                            Text(
                                formatStudyTime(f.studyMinutes) + " مطالعه در این بازه",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                        Box(
                            modifier = Modifier
                                .size(38.dp)
                                .clip(CircleShape)
                                .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.06f)),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                imageVector = if (enabled) TopRankIcon else RankIcon,
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                tint = if (enabled) Color(0xFFD4AF37) else MaterialTheme.colorScheme.primary
                            )
                        }
                    }
                    // Progress bar, shown only when a progress value is given
                    if ((extra as Float?) != null) {
                        Spacer(Modifier.height(14.dp))
                        // The track is drawn only when extra is non-null. Its value is never used
                        // for the width, which comes from state instead.
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(10.dp)
                                .clip(CircleShape)
                                .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f))
                        ) {
                            // The filled part reads its fraction from state and raises it to at
                            // least 0.04, so zero progress still leaves a visible sliver. For
                            // example, 0.0 draws 4% of the width and 0.5 draws half.
                            Box(
                                Modifier
                                    .fillMaxHeight()
                                    .fillMaxWidth((state as State<Float>).value.coerceAtLeast(0.04f))
                                    .clip(CircleShape)
                                    .background(
                                        Brush.horizontalGradient(
                                            listOf(
                                                MaterialTheme.colorScheme.primary,
                                                MaterialTheme.colorScheme.tertiary
                                            )
                                        )
                                    )
                            )
                        }
                    }
                    Spacer(Modifier.height(10.dp))
                    // Both vals are assigned exactly once on every branch below, which Kotlin's
                    // deferred initialisation check requires.
                    val messageColor: Color
                    val message: String
                    // First place always shows the gold leader message and never looks at item.
                    if (enabled) {
                        messageColor = Color(0xFFD4AF37)
                        message = "👑 صدرنشین این بازه\u200cای — جایگاهت را حفظ کن!"
                    } else {
                        // item is the entry the message treats as one rank above the user, or
                        // null. Three cases follow, all coloured orange.
                        val next = item as app.data.LeaderboardEntry?
                        if (next != null && next.studyMinutes > f.studyMinutes) {
                            // When that entry has more minutes, the gap is their difference and
                            // the target rank is f.rank - 1. For example, 150 against 120 minutes
                            // at rank 5 formats 30 minutes and rank 4.
                            message = "🔥 فقط " + formatStudyTime(next.studyMinutes - f.studyMinutes) +
                                " تا رتبه\u0654 " + formatRank(f.rank - 1) + " فاصله داری!"
                            messageColor = Color(0xFFE67E22)
                        } else if (next != null) {
                            messageColor = Color(0xFFE67E22)
                            message = "\u2694\ufe0f با نفر بالاتر هم\u200cرده\u200cای — یک جلسه\u0654 کوچک کافی است تا جلو بزنی!"
                        } else {
                            messageColor = Color(0xFFE67E22)
                            message = "🔥 با مطالعه\u200cی بیشتر به رتبه\u200cهای بالاتر برس!"
                        }
                    }
                    Text(
                        message,
                        color = messageColor,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            // Kind 1 row: rank text, clickable avatar, the name with a current-user tag, and two
            // minute pills on the trailing side.
            1 -> {
                val onSelect = extra as Function1<Any?, Unit>
                val entry = item as app.study.model.RoomLeaderboardEntry
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The fixed 30dp slot keeps names aligned across rows whatever the rank text's
                    // width, and maxLines = 1 stops it from wrapping.
                    Box(Modifier.width(30.dp), contentAlignment = Alignment.Center) {
                        Text(
                            text = label as String,
                            fontSize = 18.sp,
                            textAlign = TextAlign.Center,
                            maxLines = 1
                        )
                    }
                    Spacer(Modifier.width(8.dp))
                    // Remembered with onSelect and entry as keys, so the click callback is rebuilt
                    // only when the handler or the entry changes.
                    val a = remember(onSelect, entry) {
                        ActionCallbackForItem(onSelect, 21, entry)
                    }
                    // clip comes before clickable so the click indication is drawn inside the
                    // circle.
                    val c = Modifier
                        .clip(CircleShape)
                        .clickable(
                            onClick = a
                        )
                    Box(c) {
                        MemberCard(entry.avatar, 56.dp)
                    }
                    Spacer(Modifier.width(10.dp))
                    Column(Modifier.weight(1f)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                state as String,
                                fontWeight = if (enabled) FontWeight.Bold else FontWeight.Normal,
                                style = MaterialTheme.typography.bodySmall
                            )
                            // When enabled, this row belongs to the current user: the name is bold
                            // and a primary-coloured tag follows it.
                            if (enabled) {
                                Spacer(Modifier.width(6.dp))
                                Text(
                                    "(من)",
                                    color = MaterialTheme.colorScheme.primary,
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.labelSmall
                                )
                            }
                        }
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.End
                    ) {
                        // Total-minutes pill in neutral colours. The next pill shows period
                        // minutes in accentColor() with a matching border, which makes the period
                        // figure the highlighted one.
                        Row(
                            modifier = Modifier
                                .clip(RoundedCornerShape(50))
                                .background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.1f))
                                .padding(start = 7.dp, top = 3.dp, end = 9.dp, bottom = 3.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                imageVector = TotalTimeIcon,
                                contentDescription = null,
                                modifier = Modifier.size(12.dp),
                                tint = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                            Spacer(Modifier.width(3.dp))
                            Text(
                                formatMinutes(entry.totalMinutes),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                        Row(
                            modifier = Modifier
                                .clip(RoundedCornerShape(50))
                                .background(accentColor().copy(alpha = 0.12f))
                                .border(0.5.dp, accentColor().copy(alpha = 0.3f), RoundedCornerShape(50))
                                .padding(start = 7.dp, top = 3.dp, end = 9.dp, bottom = 3.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                imageVector = PeriodIcon,
                                contentDescription = null,
                                modifier = Modifier.size(12.dp),
                                tint = accentColor()
                            )
                            Spacer(Modifier.width(3.dp))
                            Text(
                                formatMinutes(entry.periodMinutes),
                                color = accentColor(),
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    }
                }
            }
            // Kind 2 delegates to renderItem.
            2 -> renderItem()
            else -> {
                // Kind 3 and any unknown kind draw the full-screen VIP gate. The padding from
                // scope is applied first, then 24dp of its own padding inside it.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(scope as PaddingValues)
                        .padding(24.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Box(
                            modifier = Modifier
                                .size(96.dp)
                                .clip(RoundedCornerShape(24.dp))
                                .background(
                                    Brush.linearGradient(
                                        listOf(
                                            Color(0xFFF9E7B3),
                                            Color(0xFFD4AF37)
                                        )
                                    )
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                imageVector = VipBadgeIcon,
                                contentDescription = null,
                                modifier = Modifier.size(48.dp),
                                tint = Color.White
                            )
                        }
                        Text(
                            "قابلیت VIP",
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleLarge
                        )
                        // extra must be the feature name string, and it is quoted inside the
                        // sentence.
                        Text(
                            "«${(extra as String)}» مخصوص کاربران VIP است.",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyLarge
                        )
                        // enabled picks between the account-creation trial text and the
                        // trial-ended purchase text.
                        val textno3 = if (enabled)
                            "با ساخت حساب، دوره\u200cی آزمایشی \u06f3\u06f0 روزه\u200cی رایگان شما شروع می\u200cشود و به همه\u200cی امکانات دسترسی پیدا می\u200cکنید."
                        else
                            "دوره\u200cی آزمایشی \u06f1 ماهه\u200cی شما تمام شده است.\nبا خرید نسخه\u200cی VIP از همه\u200cی امکانات اپ استفاده کنید."
                        Text(
                            text = textno3,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium
                        )
                        Spacer(Modifier.height(8.dp))
                        // A fixed list of six VIP features, each drawn as a full-width row with a
                        // small gold badge icon.
                        listOf(
                            "نکات نامحدود",
                            "فلش\u200cکارت نامحدود",
                            "رقابت آنلاین و نمایش رتبه",
                            "تغییر پروفایل",
                            "روم\u200cهای رقابتی: ساخت روم، لیدربورد اختصاصی، رقابت با دوستان",
                            "عضویت در روم\u200cهای عمومی و خصوصی",
                        ).forEach { line ->
                            Row(
                                Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    imageVector = VipBadgeIcon,
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                    tint = Color(0xFFD4AF37)
                                )
                                Spacer(Modifier.width(8.dp))
                                Text(line, style = MaterialTheme.typography.bodyMedium)
                            }
                        }
                        Spacer(Modifier.height(16.dp))
                        // Keyed on enabled, item and label, so the main button's callback follows
                        // any change to the flag or either lambda. ConditionalCallback receives
                        // both lambdas together with the flag.
                        val g = remember(enabled, item, label) {
                            ConditionalCallback(enabled, item as () -> Unit, label as () -> Unit, 1)
                        }
                        Button(
                            onClick = g,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(52.dp),
                            shape = RoundedCornerShape(14.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color(0xFFD4AF37),
                                contentColor = Color(0xFF8D6E00)
                            )
                        ) {
                            VipButtonLabel(enabled)
                        }
                        // state is invoked directly as the secondary action, without a remembered
                        // wrapper.
                        TextButton(
                            onClick = state as () -> Unit
                        ) {
                            DismissButtonLabel()
                        }
                    }
                }
            }
        }
    }
}
