package app.crash

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Title and text of the drawer's auth dialog (DrawerSheetBody). */
@Composable
fun AuthDialogTitle() {
    Text("\u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc")
}

@Composable
fun AuthDialogText() {
    Text("\u0622\u06cc\u0627 \u0627\u062f\u0627\u0645\u0647 \u0645\u06cc\u200c\u062f\u0647\u06cc\u062f\u061f")
}
