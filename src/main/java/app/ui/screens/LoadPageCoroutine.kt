/*
 * Suspends while showing pageKey as a snackbar on the given host state.
 */
package app.ui.screens

import androidx.compose.material3.SnackbarHostState

suspend fun loadPageCoroutine(repository: SnackbarHostState, pageKey: String) {
    repository.showSnackbar(pageKey)
}
