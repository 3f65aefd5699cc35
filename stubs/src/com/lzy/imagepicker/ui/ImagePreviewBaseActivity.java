// Stand-in for the lzy image picker's preview base screen: pages through the items passed under
// EXTRA_IMAGE_ITEMS, starting at EXTRA_SELECTED_IMAGE_POSITION, showing each through the picker's
// ImageLoader; a tap on a picture calls onImageSingleTap().
package com.lzy.imagepicker.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public abstract class ImagePreviewBaseActivity extends AppCompatActivity {

    protected ArrayList<ImageItem> mImageItems;
    protected int mCurrentPosition;
    protected ViewPager mViewPager;
    protected PreviewAdapter mAdapter;
    protected LinearLayout topBar;
    protected TextView mTitleCount;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen draws its own top bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        mImageItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (mImageItems == null) {
            mImageItems = new ArrayList<>();
        }
        mCurrentPosition = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        if (mCurrentPosition < 0 || mCurrentPosition >= mImageItems.size()) {
            mCurrentPosition = 0;
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        mViewPager = new ViewPager(this);
        mAdapter = new PreviewAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mCurrentPosition, false);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                updateTitle();
            }
        });
        root.addView(mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        topBar = new LinearLayout(this);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(Color.parseColor("#99000000"));
        int pad = dp(12);
        topBar.setPadding(pad, pad, pad, pad);
        TextView btnBack = new TextView(this);
        btnBack.setText("返回");
        btnBack.setTextColor(Color.WHITE);
        btnBack.setTextSize(16);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        topBar.addView(btnBack);
        mTitleCount = new TextView(this);
        mTitleCount.setTextColor(Color.WHITE);
        mTitleCount.setTextSize(18);
        mTitleCount.setGravity(Gravity.CENTER);
        topBar.addView(mTitleCount, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(topBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        setContentView(root);
        updateTitle();
    }

    /**
     * Shows "current/total" in the top bar.
     */
    protected void updateTitle() {
        mTitleCount.setText(mImageItems.isEmpty() ? "" : (mCurrentPosition + 1) + "/" + mImageItems.size());
    }

    /**
     * Called when the picture on screen is tapped.
     */
    public abstract void onImageSingleTap();

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    protected class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImagePreviewBaseActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImagePicker imagePicker = ImagePicker.getInstance();
            if (imagePicker.getImageLoader() != null) {
                imagePicker.getImageLoader().displayImage(ImagePreviewBaseActivity.this, mImageItems.get(position).path,
                        imageView, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImageSingleTap();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Rebuilds every page after a deletion.
            return POSITION_NONE;
        }
    }
}
