package com.garberex.dida.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that reports its scroll position to a listener and can jump to the end of its content.
 */
public class MyWebView extends WebView {
    private OnScrllChanged onMyScrollChanged;

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnMyScrollChanged(OnScrllChanged onMyScrollChanged) {
        this.onMyScrollChanged = onMyScrollChanged;
    }

    /**
     * Scrolls to the bottom of the page content.
     */
    public void scrollToBottom() {
        int bottom = (int) (getContentHeight() * getScale()) - getHeight();
        scrollTo(getScrollX(), Math.max(bottom, 0));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onMyScrollChanged != null) {
            onMyScrollChanged.onScroll(oldl, oldt, l, t);
        }
    }

    public interface OnScrllChanged {
        void onScroll(int oldx, int oldy, int x, int y);
    }
}
