/*
 * Saves a standalone journal by passing its id, tag names and filter to saveJournal unchanged.
 */
package app.presentation.jobs

import app.study.model.FilterSpec
import com.solbetro.app.presentation.viewmodel.NotesViewModel

suspend fun NotesViewModel.saveStandaloneJournal(
    journalId: Long?,
    tagNames: Set<String>,
    filter: FilterSpec
) = saveJournal(journalId, tagNames, filter)
