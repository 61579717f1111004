/*
 * Pairs a title with a list of emoji strings to form one group.
 */
package app.ui.screens

internal data class EmojiGroup(
    val title: String,
    val emojis: List<String>,
)
