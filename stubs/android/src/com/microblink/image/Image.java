// Stand-in for the Microblink BlinkID SDK, which no registry here serves: no licence is ever accepted,\n// so no scan runs.
package com.microblink.image;

import android.graphics.Bitmap;

public class Image {
    public Bitmap convertToBitmap() { return null; }
}
