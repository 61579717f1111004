/*
 * Wraps a string-to-string tag map; EMPTY is one shared instance with no tags.
 */
package app.ui.model

data class TagSet(val tags: Map<String, String>) {
    override fun toString(): String = "Tags(tags=$tags)"

    companion object {
        val EMPTY = TagSet(emptyMap())
    }
}
