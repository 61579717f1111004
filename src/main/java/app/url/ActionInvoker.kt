/*
 * Bundles many small actions into one zero-argument function object. `kind` picks a branch, and
 * `first` and `second` are untyped payloads that each branch casts to the types it needs, so a
 * payload of the wrong type throws ClassCastException when the object is invoked. Most branches
 * run UI callbacks, update Compose state or launch a coroutine in a view model's viewModelScope,
 * then return Unit. Kind 0 returns a path string and serves as the lazy initializer of
 * ParsedUrl.encodedPath. Kind 28 and the fallback branch return serial descriptors.
 */
package app.url

import F0.b1
import F0.x0_2
import app.data.AiAttachment
import app.presentation.jobs.AiConsultantUiState
import app.presentation.jobs.ConsultantSessionJob
import app.presentation.jobs.NoteItem
import app.presentation.jobs.NoteSyncer
import app.presentation.jobs.NotesUiState
import app.presentation.jobs.NotificationsLoader
import app.presentation.jobs.RoomPageLoadCoroutine
import app.presentation.jobs.SettingsSaveJob
import app.presentation.jobs.TagUsageItem
import app.presentation.jobs.UserProfileCardUiState
import app.billing.BazaarBilling
import app.billing.FlashcardDifficulty
import app.billing.PurchasedProductsQuery
import app.study.model.Achievement
import app.study.model.MemberRole
import app.study.model.RoomLeaderboardEntry
import app.study.model.RoomMember
import app.study.model.Routine
import app.study.model.Subject
import app.ui.HeatmapDayData
import app.ui.screens.ItemOption
import app.ui.screens.PlanUi
import com.solbetro.app.data.local.entity.UserSettingsEntity
import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel
import com.solbetro.app.presentation.viewmodel.AuthViewModel
import com.solbetro.app.presentation.viewmodel.NotesViewModel
import com.solbetro.app.presentation.viewmodel.NotificationsViewModel
import com.solbetro.app.presentation.viewmodel.RoomViewModel
import com.solbetro.app.presentation.viewmodel.SettingsViewModel
import com.solbetro.app.presentation.viewmodel.UserProfileCardViewModel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import d7.e0_2
import ir.cafebazaar.poolakey.Payment
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * The roles of first and second differ per kind: kind 0 expects the path segment list and the
 * ParsedUrl, while kind 5 expects a Context and a File.
 */
class ActionInvoker(
    val first: Any?,
    val kind: Int,
    val second: Any?,
) : () -> Any {
    /**
     * Fixes kind 28 with a serial name string, so invoke builds a descriptor under that name whose
     * builder receives the given serializer.
     */
    constructor(serializer: Z6.e_2) : this(
        "io.github.jan.supabase.auth.providers.builtin.DefaultAuthProvider.Config",
        28,
        serializer,
    )

    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (kind) {
        0 -> {
            // An empty segment list yields an empty path even when rawUrl contains one; otherwise
            // the path is cut from rawUrl itself.
            if ((first as List<*>).isEmpty()) {
                ""
            } else {
                val self = second as ParsedUrl
                val start = self.rawUrl.indexOf('/', self.schemeOrDefault.name.length + 3)
                if (start == -1) {
                    ""
                } else {
                    // The path ends at whichever of '?' or '#' comes first, which gives /a/b in
                    // the example above; if neither appears, it runs to the end.
                    val end = self.rawUrl.indexOfAny(charArrayOf('?', '#'), start, false)
                    if (end == -1) {
                        self.rawUrl.substring(start)
                    } else {
                        self.rawUrl.substring(start, end)
                    }
                }
            }
        }

        1 -> {
            val usage = second as HeatmapDayData?
            (first as (HeatmapDayData) -> Unit).invoke(usage!!)
            Unit
        }

        // The profile card is cleared before the callback runs, so the callback sees no current
        // user and a default UI state.
        2 -> {
            val viewModel = first as UserProfileCardViewModel
            viewModel.currentUserId = null
            viewModel.uiState.value = UserProfileCardUiState()
            (second as () -> Unit).invoke()
            Unit
        }

        3 -> {
            val context = second as Context
            val achievement = first as Achievement
            // The share text places the achievement's title inside a fixed sentence, followed by
            // its description on a new line.
            val text = buildString {
                append("\uD83C\uDFC6 دستاورد «")
                append(achievement.title)
                append("» را در پلنر هوشمند باز کردم!\n")
                append(achievement.description)
            }
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
            }
            // Wrapping the send intent in a chooser lets the user pick the target app.
            try {
                context.startActivity(Intent.createChooser(intent, "اشتراک دستاورد"))
            } catch (e: ActivityNotFoundException) {
                // no app can handle the share intent
            }
            Unit
        }

        4 -> {
            (first as () -> Unit).invoke()
            (second as () -> Unit).invoke()
            Unit
        }

        5 -> {
            val context = first as Context
            val file = second as File
            // runCatching discards any failure, including the IllegalArgumentException that
            // FileProvider.getUriForFile raises for a file outside the provider's configured
            // paths.
            runCatching {
                val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
                context.startActivity(
                    Intent.createChooser(
                        Intent(Intent.ACTION_VIEW).apply {
                            setDataAndType(uri, "application/pdf")
                            // The read grant lets the chosen viewer open the content URI without
                            // file permissions of its own.
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        },
                        "بازکردن PDF",
                    ),
                )
            }
            Unit
        }

        6 -> {
            val fileName = (second as AiAttachment).fileName
            val viewModel = first as AiConsultantViewModel
            val currentState = viewModel.uiState
            val currentUi = currentState.value as AiConsultantUiState
            // The attachment leaves the UI state at once, before the launched job runs; every
            // attachment with that file name is removed, not only one.
            currentState.value = currentUi.copy(
                attachments = currentUi.attachments.filterNot { attachment ->
                    attachment.fileName == fileName
                },
            )
            viewModel.viewModelScope.launch(block = ConsultantSessionJob(viewModel, fileName, null))
            Unit
        }

        // SnapshotStateList.remove drops only the first equal Uri and does nothing if the Uri is
        // absent.
        7 -> {
            (first as SnapshotStateList<Uri>).remove(second as Uri)
            Unit
        }

        8 -> {
            (second as MutableState<Long?>).value = (first as ItemOption).id
            Unit
        }

        9 -> {
            (first as (Routine) -> Unit).invoke(second as Routine)
            Unit
        }

        // A null payload is passed on as 0.
        10 -> {
            (first as (Int) -> Unit).invoke((second as Int?) ?: 0)
            Unit
        }

        11 -> {
            (second as MutableState<String>).value = (first as FlashcardDifficulty).name
            Unit
        }

        // The callback receives null for its first two arguments and the difficulty's name as the
        // third.
        12 -> {
            val name = (second as FlashcardDifficulty).name
            (first as (Any?, Any?, String) -> Unit).invoke(null, null, name)
            Unit
        }

        13 -> {
            val noteId = (second as NoteItem).note.id
            val viewModel = first as NotesViewModel
            viewModel.viewModelScope.launch(block = NoteSyncer(viewModel, noteId, null))
            Unit
        }

        // The callback runs only while a subject is selected; otherwise this kind does nothing.
        14 -> {
            if ((first as NotesUiState).selectedSubjectId != null) {
                (second as () -> Unit).invoke()
            }
            Unit
        }

        15 -> {
            (second as MutableState<Long?>).value = (first as Subject).id
            Unit
        }

        16 -> {
            // A new set is built and assigned rather than changed in place, so the state holder
            // receives a new value; adding an id that is already present leaves the contents
            // equal.
            val selection = first as MutableState<Set<Long>>
            val nextSelection = selection.value.toMutableSet()
            nextSelection += (second as TagUsageItem).tag.id
            selection.value = nextSelection
            Unit
        }

        // The note id is wrapped in a one-element list, and the callback's Boolean is always true
        // here.
        17 -> {
            (first as (List<Long>, Boolean) -> Unit).invoke(listOf((second as NoteItem).note.id), true)
            Unit
        }

        // The flag is cleared synchronously, before the loader coroutine starts.
        18 -> {
            (second as MutableState<Boolean>).value = false
            val viewModel = first as NotificationsViewModel
            viewModel.viewModelScope.launch(block = NotificationsLoader(viewModel, null))
            Unit
        }

        19 -> {
            val productId = (second as PlanUi).productId
            (first as (String) -> Unit).invoke(productId)
            Unit
        }

        20 -> {
            (first as (Any?) -> Unit).invoke(second)
            Unit
        }

        21 -> {
            val userId = (second as RoomLeaderboardEntry).userId
            (first as (String) -> Unit).invoke(userId)
            Unit
        }

        22 -> {
            val member = first as RoomMember
            // An owner is never stored as the selected member, so picking an owner leaves the
            // selection unchanged.
            if (member.role != MemberRole.OWNER) {
                (second as MutableState<RoomMember?>).value = member
            }
            Unit
        }

        23 -> {
            // Requests the page after the one held in state, so a current value of 2 loads page 3.
            val nextPage = (second as State<Int>).value + 1
            val viewModel = first as RoomViewModel
            viewModel.viewModelScope.launch(block = RoomPageLoadCoroutine(viewModel, nextPage, null))
            Unit
        }

        24 -> {
            val viewModel = first as SettingsViewModel
            // The new font is written to state first so the UI updates immediately, and the same
            // copy is then handed to the save job.
            val updatedSettings = (viewModel.settingsState.value as UserSettingsEntity).copy(fontFamily = second as String)
            viewModel.settingsState.value = updatedSettings
            viewModel.viewModelScope.launch(block = SettingsSaveJob(viewModel, updatedSettings, null))
            Unit
        }

        25 -> {
            (first as b1?)?.let { (it as x0_2).a() }
            (second as () -> Unit).invoke()
            Unit
        }

        26 -> {
            (first as AuthViewModel).dismissRecovery()
            (second as () -> Unit).invoke()
            Unit
        }

        27 -> {
            val iab = first as BazaarBilling
            val onResult = second as (Boolean, List<Any?>) -> Unit
            // One shared empty list is the starting value of both result refs and also the payload
            // sent on failure.
            val noProducts = emptyList<Any?>()
            try {
                val payment: Payment = iab.payment()
                val productsRef = Ref.ObjectRef<List<Any?>>()
                productsRef.element = noProducts
                val moreProductsRef = Ref.ObjectRef<List<Any?>>()
                moreProductsRef.element = noProducts
                val resultRef = Ref.ObjectRef<Any?>()
                // The refs, the payment, the callback and the billing object all go into a single
                // query object passed to the purchased-products request.
                payment.getPurchasedProducts(
                    PurchasedProductsQuery(
                        productsRef,
                        payment,
                        moreProductsRef,
                        resultRef,
                        onResult,
                        iab,
                        0,
                    ),
                )
            } catch (e: Exception) {
                // Any exception thrown while obtaining the payment or starting the query is logged
                // under BazaarIab and reported as onResult(false, empty list).
                Log.e("BazaarIab", "", e)
                onResult(false, noProducts)
            }
            Unit
        }

        // Builds a descriptor under the serial name held in first; second must be the serializer
        // that the builder receives.
        28 -> buildSerialDescriptor(first as String, b7.c_2.c, builder = Z6.d_2(second as Z6.e_2, 0))
        else -> {
            // Fallback for every other kind: first must be the enum serializer and second the
            // descriptor's serial name.
            val enumSerializer = first as d7.y_2
            val values = enumSerializer.a
            // The descriptor is created with the value count, and each value's name is then passed
            // to it in order together with false.
            val descriptor: e0_2 = d7.x_2(second as String, values.size)
            for (value in values) {
                descriptor.k(value.name, false)
            }
            descriptor
        }
    }
}
