/*
 * Holds two caches side by side: one without per-entry sizes and one that takes an explicit size
 * on put.
 */
package image.cache;

public final class ImageCachePair {
    public final ImageCache plainCache;
    public final SizedImageCache sizedCache;

    public ImageCachePair(ImageCache imageCache, SizedImageCache sizedImageCache) {
        this.plainCache = imageCache;
        this.sizedCache = sizedImageCache;
    }
}
