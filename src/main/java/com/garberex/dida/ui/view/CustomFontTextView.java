/*
 * Text view that, in each of its three constructors, loads a font file from the app's assets and
 * applies it, so code and layouts get the same face.
 */
package com.garberex.dida.ui.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CustomFontTextView extends AppCompatTextView {

    public CustomFontTextView(Context context) {
        super(context);
        initView(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        AssetManager assetMager = context.getAssets();
        // Each new instance loads the font file again, because nothing here caches the Typeface;
        // Typeface.createFromAsset throws if the asset is missing.
        Typeface typeface = Typeface.createFromAsset(assetMager, "fonts/DIN1451EF-MittelAlt.ttf");
        setTypeface(typeface);
    }
}
