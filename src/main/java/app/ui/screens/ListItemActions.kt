/*
 * Draws one entry of a subject or routine list as a lazy-list item. kind picks the type, and the
 * entry at itemIndex is cast to it. The matching chip gets edit, delete and toggle lambdas that
 * each pass that same entry to the shared callbacks.
 */
package app.ui.screens

import app.study.model.Routine
import app.study.model.Subject

/** 과목/루틴 목록의 항목 content. kind 0은 과목, 그 외는 루틴. */
private class ListItemActions(
    private val items: kotlin.collections.List<*>,
    private val onEdit: kotlin.jvm.functions.Function1<Any?, kotlin.Unit>,
    private val onDelete: kotlin.jvm.functions.Function1<Any?, kotlin.Unit>,
    private val onToggle: kotlin.jvm.functions.Function1<Any?, kotlin.Unit>,
    private val kind: Int
) : Function4<androidx.compose.foundation.lazy.LazyItemScope, Int, androidx.compose.runtime.Composer?, Int, kotlin.Unit> {
    override fun invoke(
        scope: androidx.compose.foundation.lazy.LazyItemScope,
        itemIndex: Int,
        composer: androidx.compose.runtime.Composer?,
        changed: Int
    ) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if items holds a different type than kind
                // says, so the list and kind must agree. The same holds for the routine branch.
                val subject = items[itemIndex] as Subject
                SubjectChip(
                    subject,
                    { onEdit.invoke(subject) },
                    { onDelete.invoke(subject) },
                    { onToggle.invoke(subject) }
                )
            }
            else -> {
                val routine = items[itemIndex] as Routine
                RoutineChip(
                    routine,
                    { onEdit.invoke(routine) },
                    { onDelete.invoke(routine) },
                    { onToggle.invoke(routine) }
                )
            }
        }
    }
}
