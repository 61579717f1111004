/*
 * Only a holder: the constructor stores the four references as given, with no null checks. It has
 * no equals or hashCode of its own, so two bundles compare by identity.
 */
package app.billing;

import android.graphics.Bitmap;
import android.graphics.Typeface;

/**
 * Two typefaces and two bitmaps bundled together.
 */
public final class FontBundle {
    public final Typeface primaryTypeface;
    public final Typeface secondaryTypeface;
    public final Bitmap primaryBitmap;
    public final Bitmap secondaryBitmap;

    public FontBundle(Typeface primaryTypeface, Typeface secondaryTypeface, Bitmap primaryBitmap, Bitmap secondaryBitmap) {
        this.primaryTypeface = primaryTypeface;
        this.secondaryTypeface = secondaryTypeface;
        this.primaryBitmap = primaryBitmap;
        this.secondaryBitmap = secondaryBitmap;
    }

}
