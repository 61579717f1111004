/*
 * Contract for an image cache keyed by ImageKey that stores a bitmap with metadata and can be
 * trimmed.
 */
package image.cache;

import android.graphics.Bitmap;

import java.util.Map;

public interface ImageCache {
    CacheValue get(ImageKey imageKey);

    void put(ImageKey imageKey, Bitmap bitmap, Map metadata);

    void trimToSize(int maxSize);
}
