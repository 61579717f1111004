/*
 * Holds lists of tags, note image counts and subjects as one value.
 */
package app.presentation.jobs

data class Meta(
    val tags: List<Tag>,
    val counts: List<NoteImageCount>,
    val subjects: List<Subject>,
)
