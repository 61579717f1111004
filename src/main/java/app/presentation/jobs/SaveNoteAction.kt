/*
 * Creates a note when none is given, or updates the given one, then links tags and images and
 * bumps refreshKey. Tag ids come from two sources: positive durations are used as ids directly,
 * and each reminder label, sanitized to 120 and trimmed, is resolved through getOrInsertTagId.
 * Both paths share the same link and image calls, keyed by the note's id.
 */
package app.presentation.jobs

import app.study.model.Note
import com.solbetro.app.data.local.entity.NoteEntity
import com.solbetro.app.presentation.viewmodel.NotesViewModel

suspend fun NotesViewModel.saveNoteAction(
        reminders: List<Pair<String, Long?>>,
        durations: List<Long>,
        note: Note?,
        subjectId: Long?,
        title: String,
        content: String,
        imagePaths: List<String>,
    ) {
        // For example, durations [5, 0, 5] and one reminder "exam" that resolves to id 9 give [5,
        // 9]: 0 is filtered out, the repeated 5 is removed by distinct(), and blank labels are
        // skipped.
        val tagIds =
            (
                durations.filter { it > 0 } +
                    reminders
                        .map { ReminderScheduler.sanitizeInput(it.first, 120).trim() to it.second }
                        .filter { it.first.isNotEmpty() }
                        .map { (reminderLabel, reminderId) ->
                            noteRepository.getOrInsertTagId(
                                tag = reminderLabel,
                                existingTagId = reminderId,
                            )
                        }
            ).distinct()
        val now = System.currentTimeMillis()
        if (note == null) {
            val entity = NoteEntity(0L, subjectId, title, content, false, now, now)
            // The id returned here is what the tag and image rows attach to.
            val insertedId = noteRepository.noteDao.insert(entity)
            noteRepository.insertNoteTagRefs(insertedId, tagIds)
            noteRepository.replaceNoteImages(insertedId, imagePaths)
        } else {
            noteRepository.insertNote(
                note.copy(
                    title = title,
                    description = content,
                    subjectId = subjectId,
                    updatedAt = now,
                ),
            )
            noteRepository.insertNoteTagRefs(note.id, tagIds)
            noteRepository.replaceNoteImages(note.id, imagePaths)
        }
        // Incremented only after every write above has completed.
        refreshKey.value = refreshKey.value + 1
    }
