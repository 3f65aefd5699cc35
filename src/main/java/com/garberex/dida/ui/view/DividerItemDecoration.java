/*
 * Draws a thin divider line after every item of a RecyclerView. getItemOffsets reserves a gap
 * after each item, either below it or to its right, and onDraw then paints a rectangle into that
 * gap for each child currently attached. The orientation is fixed in the constructor and must
 * match the list's LinearLayoutManager orientation for the lines to land in the gaps.
 */
package com.garberex.dida.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a 1px divider after each item: below it for a vertical list, right of it for a horizontal
 * one (orientation as LinearLayoutManager: 0 horizontal, 1 vertical).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Thickness in px of both the reserved gap and the painted rectangle, so changing it changes
     * both together.
     */
    private static final int DIVIDER_HEIGHT = 1;
    private Paint paint;
    private int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#e5e5e5"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only VERTICAL selects this branch, so any other orientation value is treated as
        // horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, DIVIDER_HEIGHT);
        } else {
            outRect.set(0, 0, DIVIDER_HEIGHT, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        if (orientation == LinearLayoutManager.VERTICAL) {
            int left = parent.getPaddingLeft();
            // A vertical divider runs across the list width, inside the parent's left and right
            // padding.
            int right = parent.getWidth() - parent.getPaddingRight();
            // Only attached children are visited, and the last one gets a divider too.
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The reserved offset starts after the child's margin, e.g. child bottom 100 and
                // bottomMargin 8 give a line from 108 to 109.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(left, top, right, top + DIVIDER_HEIGHT, paint);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Same as the vertical case but on the x axis, after the child's right margin.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, top, left + DIVIDER_HEIGHT, bottom, paint);
            }
        }
    }
}
