/*
 * Draws a loading spinner: a translucent white circle with a 100-degree white arc over it that
 * turns once a second while animated. onMeasure sets the square side used by onDraw, startAnim
 * builds a repeating ValueAnimator whose updates set startAngle and redraw, and stopAnim ends it.
 */
package com.garberex.dida.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class LVCircularRing extends View {

    private float mWidth = 0;//View的宽

    private float mPadding = 0;//View的外边距

    private Paint mPaint;

    private float startAngle = 0;
    ValueAnimator valueAnimator;

    public LVCircularRing(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LVCircularRing(Context context) {
        this(context, null);
    }

    public LVCircularRing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Uses the smaller side, e.g. 200 wide by 120 high gives 120, so the ring sits in the
        // top-left 120 square.
        if (getMeasuredWidth() > getMeasuredHeight()) {
            mWidth = getMeasuredHeight();
        } else {
            mWidth = getMeasuredWidth();
        }

        mPadding = 5.0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setColor(Color.argb(100, 255, 255, 255));
        // With mWidth 120 this is center 60,60 and radius 55; the same 5 inset bounds the arc's
        // rectangle, so the circle and the arc share one path.
        canvas.drawCircle(mWidth / 2, mWidth / 2, mWidth / 2 - mPadding, mPaint);

        mPaint.setColor(Color.WHITE);

        float left = mPadding;
        float top = mPadding;
        float right = mWidth - mPadding;
        float bottom = mWidth - mPadding;

        RectF rectF = new RectF(left, top, right, bottom);
        canvas.drawArc(rectF, startAngle, 100, false, mPaint);
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);//设置抗锯齿
        mPaint.setStyle(Paint.Style.STROKE);//设置为画笔

        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(8);//画笔粗细
    }

    public void startAnim(){
        // Stopping first keeps an older animator from running on and also writing startAngle.
        stopAnim();
        startViewAnim(0.0F, 1.0F, 1000);
    }

    public void stopAnim(){
        if(valueAnimator != null){
            this.clearAnimation();
            // Dropping the infinite repeat before cancel and end lets the animator finish instead
            // of restarting.
            valueAnimator.setRepeatCount(1);
            valueAnimator.cancel();
            valueAnimator.end();
        }
    }
    private ValueAnimator startViewAnim(float startF, float endF, long time) {
        valueAnimator = ValueAnimator.ofFloat(startF, endF);
        valueAnimator.setDuration(time);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(-1);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // Linear progress 0..1 becomes a full turn, e.g. 0.25 gives 90, so the arc covers
                // 90 to 190 degrees on the next draw.
                startAngle=value * 360;
                invalidate();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        if (!valueAnimator.isRunning()) {
            valueAnimator.start();
        }

        return valueAnimator;
    }


}
