/*
 * Stand-in for the banner library's image loader (not served by any registry here): Banner hands
 * each image path to displayImage, which loads it into the page's ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
