/*
 * Packs three unrelated no-argument actions into one class. Each constructor sets kind and fills
 * the shared target, payload and flag fields, and invoke casts those fields back according to
 * kind. The casts hold only because each constructor stores the matching types.
 */
package app.ui.screens

import android.app.Activity
import android.view.View
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat
import app.billing.FlashcardDifficulty
import app.study.model.Subject

internal class ScreenStyleCallback : Function0<Unit> {
    private val kind: Int
    private val target: Any
    private val payload: Any
    private val flag: Boolean

    constructor(view: View, colors: ColorScheme, darkTheme: Boolean) {
        kind = 2
        target = view
        payload = colors
        flag = darkTheme
    }

    constructor(onSelect: (Long?) -> Unit, isSelected: Boolean, subject: Subject) {
        kind = 0
        target = onSelect
        flag = isSelected
        payload = subject
    }

    constructor(checked: Boolean, difficulty: FlashcardDifficulty, selection: MutableState<Set<FlashcardDifficulty>>) {
        kind = 1
        flag = checked
        target = difficulty
        payload = selection
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                // Tapping the selected subject clears the selection
                (target as (Long?) -> Unit).invoke(if (flag) null else (payload as Subject).id)
            }
            1 -> {
                val difficulty = target as FlashcardDifficulty
                val selection = payload as MutableState<Set<FlashcardDifficulty>>
                // A checked box adds the difficulty and an unchecked one removes it. For example,
                // {d1} with d2 checked becomes {d1, d2}, and adding a member already present
                // leaves the set unchanged.
                selection.value = if (flag) selection.value + difficulty else selection.value - difficulty
            }
            else -> {
                val view = target as View
                // The view's context must be an Activity, or this cast throws.
                val window = (view.context as Activity).window
                window.statusBarColor = (payload as ColorScheme).primary.toArgb()
                // With a dark theme the flag is false, so status bar icons are drawn light against
                // the primary-coloured bar.
                WindowInsetsControllerCompat(
                    window, view
                ).isAppearanceLightStatusBars = !flag
            }
        }
    }
}
