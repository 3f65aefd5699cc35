// Stand-in for the lzy image picker's crop view; only its crop-frame shape enum is used.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
