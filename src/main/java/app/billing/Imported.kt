/*
 * Holds a file name, display name and MIME type together.
 */
package app.billing

data class Imported(
    val fileName: String,
    val displayName: String,
    val mimeType: String,
)
