// Stand-in for PhotoDraweeView (me.relex.photodraweeview): hears a tap on the photo (x, y as fractions of the view).
package me.relex.photodraweeview;

import android.view.View;

public interface OnPhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}
