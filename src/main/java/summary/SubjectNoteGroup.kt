package summary

import java.io.File

/** One note as the AI analysis and the PDF export see it. */
data class NoteSummaryItem(
    val title: String,
    val body: String,
    val tags: List<String>,
    val createdAt: Long,
    val imageFiles: List<File>
)

/** The notes of one subject. */
data class SubjectNoteGroup(val name: String, val notes: List<NoteSummaryItem>)
