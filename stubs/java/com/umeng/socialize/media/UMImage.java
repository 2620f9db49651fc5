// Stand-in for Umeng share's UMImage: a share thumbnail (the plain-text system share sends no image).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
