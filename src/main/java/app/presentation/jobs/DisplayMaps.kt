/*
 * Bundles four Long-keyed lookups: tags, subjects, note references and image counts.
 */
package app.presentation.jobs

data class DisplayMaps(
    val tags: Map<Long, Tag>,
    val subjects: Map<Long, Subject>,
    val refsByNote: Map<Long, List<NoteRef>>,
    val imageCounts: Map<Long, Int>,
)
