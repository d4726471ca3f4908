// Stand-in for GlideWebpDecoder's WebpDrawable (com.bumptech.glide.integration.webp): the drawable of an animated
// WebP. The decoder is served only for AndroidX Glide, so the support-library Glide here makes none: an animated
// WebP arrives as an ordinary drawable, and callers' "instanceof WebpDrawable" finds none to start.
package com.bumptech.glide.integration.webp.decoder;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class WebpDrawable extends Drawable implements Animatable {
}
