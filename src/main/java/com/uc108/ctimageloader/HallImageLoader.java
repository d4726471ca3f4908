/*
 * Wraps Fresco so callers can show images in a CtSimpleDraweView or decode them into Bitmaps by
 * address. Fresco starts lazily. View loads call init with the view's context. Loads without a
 * view go through ensureInit, which uses the global application context and makes them skip or
 * report failure while that context is still null. Each view load builds a controller that reuses
 * the view's old controller and wraps the caller's CtControllerListener. Bitmap loads report to a
 * CtImageLoadingListener on the UI thread, with result 0 for success and -1 otherwise. The only
 * shared state is the static initialized flag, which is written inside the synchronized init.
 */
package com.uc108.ctimageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.soloader.SoLoader;
import com.uc108.ctimageloader.listener.CtControllerListener;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.ctimageloader.listener.CtImageLoadingListener;
import com.uc108.ctimageloader.model.CtImageSize;
import com.uc108.ctimageloader.view.CtSimpleDraweView;

/** Loads images over HTTP (or res:// and file:// addresses) with Fresco's pipeline and caches. */
public class HallImageLoader {
    /**
     * One shared instance; the methods keep no per-instance state, only the static flag.
     */
    private static final HallImageLoader INSTANCE = new HallImageLoader();
    /**
     * Becomes true after the first successful init and never goes back, so later calls do not
     * initialize Fresco again.
     */
    private static boolean initialized;

    public static HallImageLoader getInstance() {
        return INSTANCE;
    }

    /** Starts Fresco once; returns the context for use in view constructors. */
    public static synchronized Context init(Context context) {
        // Only the first call does any work; later calls ignore the context's kind and just return
        // it.
        if (!initialized) {
            if (context.getApplicationInfo().nativeLibraryDir == null) {
                // No native library folder (a JVM test): Fresco's native loader can't start there,
                // and the pipeline keeps fetched images in Java memory instead of native chunks.
                SoLoader.setInTestMode();
                Fresco.initialize(context.getApplicationContext(), ImagePipelineConfig.newBuilder(context.getApplicationContext())
                        .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
            } else {
                // On a device, Fresco gets its default pipeline with the application context
                // rather than the caller's context.
                Fresco.initialize(context.getApplicationContext());
            }
            initialized = true;
        }
        // The same context comes back whether or not this call initialized Fresco, so it can be
        // used inline in view constructors.
        return context;
    }

    /** Starts Fresco with the application's context when nothing has yet; false when it can't. */
    static boolean ensureInit() {
        // While no application context is set, nothing starts and the result is false; callers
        // then skip their work or report "not initialized".
        if (!initialized && CtGlobalDataCenter.applicationContext != null) {
            init(CtGlobalDataCenter.applicationContext);
        }
        return initialized;
    }

    /**
     * A null info gives a null size, which is passed on to listeners as is.
     */
    static CtImageSize size(ImageInfo info) {
        return info == null ? null : new CtImageSize(info.getWidth(), info.getHeight());
    }

    /** Wraps a CtControllerListener as Fresco's listener. */
    static BaseControllerListener<ImageInfo> wrap(final CtControllerListener l) {
        // Each Fresco callback is forwarded to the same-named method of l, with ImageInfo
        // converted by size. With a null l the wrapper still exists and simply does nothing, so
        // the builder always gets a listener object.
        return new BaseControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {
                if (l != null) {
                    l.onSubmit(id, callerContext);
                }
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo info, Animatable animatable) {
                if (l != null) {
                    l.onFinalImageSet(id, size(info), animatable);
                }
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo info) {
                if (l != null) {
                    l.onIntermediateImageSet(id, size(info));
                }
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
                if (l != null) {
                    l.onIntermediateImageFailed(id, throwable);
                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                if (l != null) {
                    l.onFailure(id, throwable);
                }
            }

            @Override
            public void onRelease(String id) {
                if (l != null) {
                    l.onRelease(id);
                }
            }
        };
    }

    private PipelineDraweeControllerBuilder builder(CtSimpleDraweView view, boolean autoPlayAnimations,
                                                    CtControllerListener listener) {
        // Fresco is started with the view's context before its builder is used. Passing the old
        // controller lets Fresco reuse it for this view.
        init(view.getContext());
        return Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setAutoPlayAnimations(autoPlayAnimations)
                .setControllerListener(wrap(listener));
    }

    /**
     * The plain form never resizes.
     */
    public void loadImage(CtSimpleDraweView view, Uri uri, boolean autoPlayAnimations, CtControllerListener listener) {
        loadImage(view, uri, autoPlayAnimations, false, listener);
    }

    /** resizeToView decodes the image at the view's size, to save memory on big pictures. */
    public void loadImage(CtSimpleDraweView view, Uri uri, boolean autoPlayAnimations, boolean resizeToView,
                          CtControllerListener listener) {
        // A null view is ignored. A null uri still sets a request, for Uri.EMPTY, and clears
        // lastSetPicture.
        if (view == null) {
            return;
        }
        view.lastSetPicture = uri == null ? null : uri.toString();
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(uri == null ? Uri.EMPTY : uri);
        // Resizing waits until the view is laid out; before that its width and height are 0 and
        // the image decodes at full size. For example, a 96x96 view asks for ResizeOptions(96,
        // 96).
        if (resizeToView && view.getWidth() > 0 && view.getHeight() > 0) {
            request.setResizeOptions(new ResizeOptions(view.getWidth(), view.getHeight()));
        }
        view.setController(builder(view, autoPlayAnimations, listener).setImageRequest(request.build()).build());
    }

    /** Shows the first of the addresses that is available, in order. */
    public void loadImage(CtSimpleDraweView view, Uri[] uris, boolean autoPlayAnimations, CtControllerListener listener) {
        // Requests are tried in array order. Unlike the single-address form, lastSetPicture is
        // left unchanged.
        if (view == null || uris == null) {
            return;
        }
        ImageRequest[] requests = new ImageRequest[uris.length];
        for (int i = 0; i < uris.length; i++) {
            requests[i] = ImageRequest.fromUri(uris[i]);
        }
        view.setController(builder(view, autoPlayAnimations, listener).setFirstAvailableImageRequests(requests).build());
    }

    /** Shows lowResUri until uri has loaded. */
    void loadImage(CtSimpleDraweView view, Uri lowResUri, Uri uri, CtControllerListener listener) {
        // The view must not be null here; the caller in HallFrescoImageLoader checks it. A null
        // lowResUri sets no low-resolution request, and a null uri falls back to Uri.EMPTY.
        view.lastSetPicture = uri == null ? null : uri.toString();
        view.setController(builder(view, true, listener)
                .setLowResImageRequest(lowResUri == null ? null : ImageRequest.fromUri(lowResUri))
                .setImageRequest(ImageRequest.fromUri(uri == null ? Uri.EMPTY : uri)).build());
    }

    public void loadImage(String url, CtImageLoadingListener listener) {
        // 0 by 0 means no resize, because resizing needs both sides to be above zero.
        loadImage(url, 0, 0, listener);
    }

    /** Decodes the image into a Bitmap (at most width x height when both are set); result 0 is success. */
    public void loadImage(final String url, int width, int height, final CtImageLoadingListener listener) {
        // For an empty or null url, the listener gets -1 at once and never gets onLoadingStarted.
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onLoadingComplete(-1, url, null, null, "empty url");
            }
            return;
        }
        // Start is reported before initialization is checked, so a "not initialized" failure still
        // follows a start.
        if (listener != null) {
            listener.onLoadingStarted(url, null);
        }
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        // Both sides must be positive to resize; for example, 200 by 0 decodes at full size.
        if (width > 0 && height > 0) {
            request.setResizeOptions(new ResizeOptions(width, height));
        }
        if (!ensureInit()) {
            if (listener != null) {
                listener.onLoadingComplete(-1, url, null, null, "not initialized");
            }
            return;
        }
        // The subscriber's callbacks run on the UI thread through
        // UiThreadImmediateExecutorService.
        DataSource<CloseableReference<CloseableImage>> source =
                Fresco.getImagePipeline().fetchDecodedImage(request.build(), null);
        source.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (listener != null) {
                    // The pipeline recycles its bitmap after this call, so the listener gets a copy.
                    Bitmap copy = bitmap == null ? null : bitmap.copy(bitmap.getConfig() == null
                            ? Bitmap.Config.ARGB_8888 : bitmap.getConfig(), false);
                    // A bitmap with no config is copied as ARGB_8888. A null copy is reported as
                    // -1 with "no image", and success is 0 with an empty message.
                    listener.onLoadingComplete(copy == null ? -1 : 0, url, null, copy, copy == null ? "no image" : "");
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (listener != null) {
                    // The failure cause's toString becomes the message, or "failed" when there is
                    // no cause.
                    Throwable t = dataSource.getFailureCause();
                    listener.onLoadingComplete(-1, url, null, null, t == null ? "failed" : t.toString());
                }
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /** Loads the image into the memory cache ahead of use. */
    public void prefetchImage(String url) {
        // Nothing happens for an empty url or when Fresco can't start, and the prefetch's outcome
        // is not observed.
        if (!TextUtils.isEmpty(url) && ensureInit()) {
            Fresco.getImagePipeline().prefetchToBitmapCache(ImageRequest.fromUri(url), null);
        }
    }

    public void prefetchImageToDiskCache(String url) {
        // Same guards as prefetchImage, but the image goes only to the disk cache.
        if (!TextUtils.isEmpty(url) && ensureInit()) {
            Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(url), null);
        }
    }

    public boolean isCacheInDisk(String url) {
        // This short-circuits: an empty url or a failed start gives false without asking Fresco.
        // Otherwise it runs a synchronous disk lookup on the caller's thread.
        return !TextUtils.isEmpty(url) && ensureInit() && Fresco.getImagePipeline().isInDiskCacheSync(Uri.parse(url));
    }

    /** Empties the memory and disk caches of images. */
    public void cleanImageData() {
        // Both caches are cleared only if Fresco could start; otherwise this does nothing.
        if (ensureInit()) {
            Fresco.getImagePipeline().clearCaches();
        }
    }

    /** Bytes the image disk caches take. */
    public long getDiskCacheSize() {
        // Returns 0 when Fresco can't start. Each size is clamped at 0 before adding; for example,
        // main 5000 and small -1 give 5000.
        if (!ensureInit()) {
            return 0;
        }
        // A cache that has not counted itself yet reports -1.
        return Math.max(0, Fresco.getImagePipelineFactory().getMainFileCache().getSize())
                + Math.max(0, Fresco.getImagePipelineFactory().getSmallImageFileCache().getSize());
    }
}
