/*
 * Listener contract notified with a Drawable through onDrawableChanged.
 */
package drawable;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void onDrawableChanged(Drawable drawable);
}
