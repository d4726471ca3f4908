// Stand-in for android-crop's CropUtil under its shrunk name (com.soundcloud.android.crop.b), which the code calls;
// the served android-crop keeps the long name, so this hands on to its CropUtil.getExifRotation.
package com.soundcloud.android.crop;

import java.io.File;

public final class b {
    private b() {
    }

    /** The image's EXIF rotation in degrees (0, 90, 180, 270); 0 when it cannot be read. */
    public static int a(String imagePath) {
        return imagePath == null ? 0 : CropUtil.getExifRotation(new File(imagePath));
    }
}
