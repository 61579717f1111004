/*
 * Builds lazy grid content: one leading item from RoomSectionLambda with index 0, then one
 * SectionItem for each entry in SectionData.sections, each sharing the same spec, header, enabled
 * flag and navigation callback.
 */
package app.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items

class LazyGridContent(
    val spec: Int,
    val header: (Int) -> Unit,
    val enabled: Boolean,
    val onNavigate: () -> Unit
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        val localSections = SectionData.sections
        scope.item { RoomSectionLambda(spec, 0, header).invoke(this) }
        scope.items(localSections) { section ->
            SectionItem(
                section,
                spec,
                enabled,
                header,
                onNavigate
            )
        }
    }
}
