/*
 * Routes one callback argument by kind. Kind 0 turns a non-empty URI list into an
 * AiConsultantImportJob, and kind 1 turns a non-null URI into a PdfImporter; each job is passed to
 * F6.D_2.y along with androidx.lifecycle.V_2.l applied to the view model. Every other kind sends
 * the argument as a user message.
 */
package app.ui.screens

import android.net.Uri
import app.presentation.jobs.AiConsultantImportJob
import app.presentation.jobs.PdfImporter
import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel

class AiConsultantCallbacks(
    val viewModel: AiConsultantViewModel,
    val kind: Int,
) : l5.k_2 {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException when arg is not a List, and an empty list
                // starts no job.
                val uris = arg as List<*>
                if (!uris.isEmpty()) {
                    val viewModel = viewModel
                    if (!uris.isEmpty()) {
                        F6.D_2.y(androidx.lifecycle.V_2.l(viewModel), null, null, AiConsultantImportJob(null, viewModel, uris), 3)
                    }
                }
                return X4.A_2.a
            }
            1 -> {
                val pdfUri = arg as Uri?
                if (pdfUri != null) {
                    val viewModel = viewModel
                    F6.D_2.y(androidx.lifecycle.V_2.l(viewModel), null, null, PdfImporter(viewModel, pdfUri, null), 3)
                }
                return X4.A_2.a
            }
            else -> {
                // Any kind other than 0 or 1 lands here, so arg must be a String.
                val message = arg as String
                viewModel.sendUserMessage(message)
                return X4.A_2.a
            }
        }
    }
}
