/*
 * A Room query result where @Embedded spreads the tag's columns beside a noteCount column.
 */
package app.study.model

import androidx.room.Embedded

data class TagWithCount(
    @Embedded val tag: NoteTag,
    val noteCount: Int
)
