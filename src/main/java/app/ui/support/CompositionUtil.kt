@file:JvmName("CompositionUtilKt")

package app.ui.support

/** The three parts joined into one text. */
fun joinParts(first: String?, second: String?, third: String?): String = ComposeHelpers.joinParts(first, second, third).toString()
