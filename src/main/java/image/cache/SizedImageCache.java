/*
 * Contract for an image cache whose put takes an explicit size, with lookup and trim by ImageKey.
 */
package image.cache;

import android.graphics.Bitmap;

import java.util.Map;

public interface SizedImageCache {
    CacheValue get(ImageKey key);
    void put(ImageKey key, Bitmap bitmap, Map metadata, int size);
    void trimToSize(int maxSize);
}
