// Stand-in for the lzy image picker's loader hook: the app supplies an implementation (Glide)
// that the picker screens use to show pictures.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
