/*
 * Shows numeric text and, when enabled, animates the text from the previously shown number to the
 * new one over one second. setContent parses the text, keeps its decimal count, and either sets
 * the text at once or starts a ValueAnimator whose frames are formatted by format. The running
 * animator and lastValue are shared between calls, so each new call and detaching from the window
 * cancel the animator first.
 */
package com.garberex.dida.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * TextView that shows a number and, when runWhenChange is set, rolls from the last shown value to
 * a new one. The number keeps as many decimals as the given text has; comma format groups the
 * integer part by thousands.
 */
public class NumberRollingView extends TextView {
    private static final long DURATION = 1000;

    private boolean useCommaFormat = true;
    private boolean runWhenChange = true;
    /**
     * Null when nothing numeric has been shown yet or the last content was not a number; the next
     * number then appears without animation.
     */
    private BigDecimal lastValue;
    private ValueAnimator animator;

    public NumberRollingView(Context context) {
        super(context);
    }

    public NumberRollingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberRollingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUseCommaFormat(boolean useCommaFormat) {
        this.useCommaFormat = useCommaFormat;
    }

    public void setRunWhenChange(boolean runWhenChange) {
        this.runWhenChange = runWhenChange;
    }

    /**
     * Shows the number in content. Text that is not a number is shown as it is.
     */
    public void setContent(String content) {
        // Cancelling still fires onAnimationEnd, which briefly writes the old target before this
        // call overwrites it.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        final BigDecimal value;
        try {
            // Null content throws NullPointerException here, which is caught as well, so
            // setText(null) leaves the view empty.
            value = new BigDecimal(content.trim());
        } catch (RuntimeException e) {
            setText(content);
            lastValue = null;
            return;
        }
        // The shown decimal count follows the new text, e.g. "12.50" keeps 2 decimals and a
        // negative scale such as "1E+3" becomes 0.
        final int scale = Math.max(value.scale(), 0);
        final BigDecimal from = lastValue;
        lastValue = value;
        // compareTo ignores scale, so changing from "1.0" to "1.00" reformats without rolling.
        if (!runWhenChange || from == null || from.compareTo(value) == 0) {
            setText(format(value, scale));
            return;
        }
        final BigDecimal diff = value.subtract(from);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Float.toString gives the short decimal form, e.g. 0.25f becomes 0.25 rather than
                // its long binary expansion.
                BigDecimal fraction = new BigDecimal(Float.toString((Float) animation.getAnimatedValue()));
                // Going from 100 to 200, fraction 0.25 gives 100 + 100 × 0.25 = 125.
                setText(format(from.add(diff.multiply(fraction)), scale));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Writes the exact target once the animation stops.
                setText(format(value, scale));
            }
        });
        animator.start();
    }

    private String format(BigDecimal number, int scale) {
        BigDecimal scaled = number.setScale(scale, RoundingMode.HALF_UP);
        if (!useCommaFormat) {
            return scaled.toPlainString();
        }
        // Scale 2 builds "#,##0.00", so 1234.5 shows as "1,234.50".
        StringBuilder pattern = new StringBuilder("#,##0");
        if (scale > 0) {
            pattern.append('.');
            for (int i = 0; i < scale; i++) {
                pattern.append('0');
            }
        }
        DecimalFormat decimalFormat = new DecimalFormat(pattern.toString());
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(scaled);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops frames from updating a view that is no longer attached.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }
}
