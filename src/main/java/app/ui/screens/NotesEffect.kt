/*
 * Bundles a notes view model with the selected note id and tag set behind a single one-argument
 * function, whose behaviour is fixed when it is constructed.
 */
package app.ui.screens

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.presentation.jobs.SaveRequest
import com.solbetro.app.presentation.viewmodel.NotesViewModel

// Kind: 0 = DisposableEffect body, 1 = callback for a picked file URI.
class NotesEffect private constructor(
    private val kind: Int,
    private val viewModel: NotesViewModel,
    private val selectedNoteId: MutableState<Long?>,
    private val selectedTags: MutableState<Set<Long>>,
) : Function1<Any?, Any> {
    /**
     * Parameter order alone picks the behaviour: putting the id first gives kind 0, and putting
     * the view model first gives kind 1.
     */
    constructor(
        selectedNoteId: MutableState<Long?>,
        viewModel: NotesViewModel,
        selectedTags: MutableState<Set<Long>>,
    ) : this(0, viewModel, selectedNoteId, selectedTags)

    constructor(
        viewModel: NotesViewModel,
        selectedNoteId: MutableState<Long?>,
        selectedTags: MutableState<Set<Long>>,
    ) : this(1, viewModel, selectedNoteId, selectedTags)

    override fun invoke(p1: Any?): Any = when (kind) {
        // p1 is ignored, and a new NotesEffectDisposable is built on each call.
        0 -> NotesEffectDisposable(selectedNoteId, viewModel, selectedTags, 1, false)
        else -> {
            val uri = p1 as Uri?
            if (uri != null) {
                // The id and tags are read at the moment the Uri arrives, not when this object was
                // built. A null Uri saves nothing.
                viewModel.saveNoteWithTags(selectedNoteId.value, selectedTags.value, SaveRequest(pdfTempFile = uri))
            }
            Unit
        }
    }
}
