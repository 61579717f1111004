/*
 * Size-bounded cache whose weight per entry is the entry's own size. When an entry is removed, it
 * is passed on to the holder's sized cache instead of being dropped.
 */
package image.cache;

import lru.SizeLimitedCache;
import notes.NoteCacheHolder;

public final class BitmapLruCache extends SizeLimitedCache {
    public final NoteCacheHolder cacheHolder;

    public BitmapLruCache(int maxSize, NoteCacheHolder noteCacheHolder) {
        super(maxSize);
        this.cacheHolder = noteCacheHolder;
    }

    @Override
    public final void onEntryRemoved(Object key, Object oldValue, Object newValue) {
        // The casts assume the key is an ImageKey and the value a CacheEntry; anything else throws
        // ClassCastException.
        ImageKey imageKey = (ImageKey) key;
        CacheEntry cacheEntry = (CacheEntry) oldValue;
        ((SizedImageCache) this.cacheHolder.sizedCache).put(imageKey, cacheEntry.bitmap, cacheEntry.metadata, cacheEntry.size);
    }

    @Override
    public final int sizeOf(Object key, Object value) {
        // Each entry weighs its stored size, so maxSize is in the same units as CacheEntry.size.
        return ((CacheEntry) value).size;
    }
}
