/*
 * A list item that shows a drawable icon, with an image style, an optional ImageKey, an optional
 * title, and enabled and visible flags.
 */
package app.ui.model

import android.graphics.drawable.Drawable
import app.imageload.ImageStyle
import image.cache.ImageKey

data class DrawableListItem(
    val icon: Drawable,
    override val target: ItemTarget,
    val style: ImageStyle,
    val extras: ImageKey?,
    val title: String?,
    val enabled: Boolean,
    val visible: Boolean
) : ListItem()
