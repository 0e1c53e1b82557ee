/*
 * Stand-in for me.panpf.sketch.request.DisplayOptions of the Sketch image library (2.x), which no
 * registry serves. Only the options that this app's SketchImageView callers use.
 */
package me.panpf.sketch.request;

/**
 * Options of one SketchImageView: whether a loaded bitmap may be kept in and taken from the memory
 * cache, and the resource shown while an image loads (kept when the load fails).
 */
public class DisplayOptions {
    private boolean cacheInMemoryDisabled;
    private int loadingImage;

    public DisplayOptions setCacheInMemoryDisabled(boolean cacheInMemoryDisabled) {
        this.cacheInMemoryDisabled = cacheInMemoryDisabled;
        return this;
    }

    public boolean isCacheInMemoryDisabled() {
        return cacheInMemoryDisabled;
    }

    /**
     * @param loadingImage drawable/mipmap id, 0 = none
     */
    public DisplayOptions setLoadingImage(int loadingImage) {
        this.loadingImage = loadingImage;
        return this;
    }

    public int getLoadingImage() {
        return loadingImage;
    }
}
