/*
 * Routes two-argument calls to one of a few fixed behaviours, picked by a case index given at
 * construction. The behaviours are focus requests on a ComposeHostView, suspend transcription
 * calls on several view models and a TranscriptionClient, a note update launch, profile field
 * edits, and a nullability check on a serial descriptor element. Suspend branches take the
 * continuation as the second argument and return whatever the suspend call returns.
 */
package app.focus

import androidx.lifecycle.viewModelScope
import app.geometry.Bounds
import app.navigation.MoveDirection
import app.presentation.jobs.NoteUpdateTask
import app.presentation.jobs.ProfileField
import app.requests.RequestSpec
import app.serialization.OptionalHolder
import app.transcription.TranscriptionClient
import com.solbetro.app.presentation.viewmodel.CalendarViewModel
import com.solbetro.app.presentation.viewmodel.FlashcardsViewModel
import com.solbetro.app.presentation.viewmodel.NotesViewModel
import com.solbetro.app.presentation.viewmodel.ProfileViewModel
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("UNCHECKED_CAST")
class DispatchingInvokeRef : FunctionReferenceImpl, (Any?, Any?) -> Any? {
    /**
     * Selects the branch of invoke and is fixed at construction.
     */
    @JvmField
    val caseIndex: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        caseIndex: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.caseIndex = caseIndex
    }

    /**
     * Shortcut for the transcription references: index 3 records
     * NotesViewModel.transcribeNoteAudio as its owner, name and signature, and any other index
     * records FlashcardsViewModel.transcribeCardAudio. This metadata only describes the reference;
     * the branch that runs is still chosen by caseIndex alone.
     */
    constructor(caseIndex: Int, receiver: Any?) : super(
        2,
        receiver,
        when (caseIndex) {
            3 -> NotesViewModel::class.java
            else -> FlashcardsViewModel::class.java
        },
        when (caseIndex) {
            3 -> "transcribeNoteAudio"
            else -> "transcribeCardAudio"
        },
        when (caseIndex) {
            3 -> "transcribeNoteAudio(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
            else -> "transcribeCardAudio(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
        },
        0,
    ) {
        this.caseIndex = caseIndex
    }

    override fun invoke(p0: Any?, p1: Any?): Any? = when (caseIndex) {
        0 -> ComposeHostView.requestFocusForOwner(receiver as ComposeHostView, p0 as MoveDirection?, p1 as Bounds?)
        // Suspend function references are called with the caller's continuation.
        1 -> ((receiver as CalendarViewModel).geminiRepository::transcribeAudio
            as (String, String, Continuation<Any?>) -> Any?)
            .invoke(p0 as String, "audio/mp4", p1 as Continuation<Any?>)
        2 -> ((receiver as FlashcardsViewModel).geminiRepository::transcribeAudio
            as (String, String, Continuation<Any?>) -> Any?)
            .invoke(p0 as String, "audio/mp4", p1 as Continuation<Any?>)
        3 -> ((receiver as NotesViewModel).geminiRepository::transcribeAudio
            as (String, String, Continuation<Any?>) -> Any?)
            .invoke(p0 as String, "audio/mp4", p1 as Continuation<Any?>)
        4 -> {
            val content = p0 as String
            val viewModel = receiver as NotesViewModel
            // The second argument is an optional id and may be null.
            viewModel.viewModelScope.launch(block = NoteUpdateTask(viewModel, content, p1 as Long?, null))
            Unit
        }
        // Replaces one profile field and keeps the rest of the profile state; the chosen
        // ProfileField decides which field and what cleanup applies.
        5 -> (receiver as ProfileViewModel).let {
            val value = p1 as String
            it.profileState.value = when (p0 as ProfileField) {
                ProfileField.FIRST_NAME -> it.profileState.value.copy(
                    profile = it.profileState.value.profile.copy(firstName = value),
                )
                ProfileField.LAST_NAME -> it.profileState.value.copy(
                    profile = it.profileState.value.profile.copy(lastName = value),
                )
                // The username is trimmed, has every @ removed, has runs of whitespace collapsed
                // to one space, and is cut to 24 characters, so "  @jo   doe " becomes "jo doe".
                ProfileField.USERNAME -> it.profileState.value.copy(
                    profile = it.profileState.value.profile.copy(
                        username = value.trim()
                            .replace("@", "")
                            .replace(Regex("\\s+"), " ")
                            .take(24),
                    ),
                )
                ProfileField.EMAIL -> it.profileState.value.copy(
                    profile = it.profileState.value.profile.copy(email = value),
                )
                ProfileField.PHONE -> it.profileState.value.copy(
                    profile = it.profileState.value.profile.copy(phone = value),
                )
                ProfileField.BIRTH_DATE -> it.profileState.value.copy(
                    profile = it.profileState.value.profile.copy(birthDate = value),
                )
                // The bio is cut to its first 80 characters.
                ProfileField.BIO -> it.profileState.value.copy(
                    profile = it.profileState.value.profile.copy(bio = value.take(80)),
                )
                ProfileField.AVATAR_PATH -> it.profileState.value.copy(
                    profile = it.profileState.value.profile.copy(avatarPath = value),
                )
                // Text that is not a number sets the avatar id to 0.
                ProfileField.AVATAR_ID -> it.profileState.value.copy(
                    profile = it.profileState.value.profile.copy(
                        avatarId = value.toIntOrNull() ?: 0,
                    ),
                )
            }
        }
        6 -> ((receiver as TranscriptionClient)::transcribe as (RequestSpec, Continuation<Any?>) -> Any?)
            .invoke(p0 as RequestSpec, p1 as Continuation<Any?>)
        else -> {
            // Reports whether the element at this index is required yet nullable, stores the
            // answer on the holder and returns it; a required nullable element gives true, and an
            // optional element gives false.
            val descriptor = p0 as SerialDescriptor
            val index = (p1 as Number).toInt()
            val holder = receiver as OptionalHolder
            val unmarkedNull =
                !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable
            holder.unmarkedNull = unmarkedNull
            unmarkedNull
        }
    }
}
