// Stand-in for MPAndroidChart's LineChart: a View that draws its LineData as lines (straight or
// cubic) scaled into the view, with point circles and value labels, x labels from the x axis
// formatter, y labels for each enabled y axis, grid lines, and on touch the nearest point's
// highlight lines and marker. It does not zoom or scroll.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Locale;

public class LineChart extends View {

    /**
     * This value is fixed here, while MPAndroidChart reads each data set's own cubic intensity,
     * whose default is also 0.2.
     */
    private static final float CUBIC_INTENSITY = 0.2f;
    private static final int HIGHLIGHT_COLOR = Color.rgb(255, 187, 115);
    private static final int GRID_BACKGROUND_COLOR = Color.rgb(240, 240, 240);

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private MarkerView mMarker;
    private Highlight mHighlight;

    private boolean mDrawGridBackground = true;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    // Kept for the callers; the chart always draws unzoomed.
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;

    private float mPhaseX = 1f;

    // Ranges used by the last draw.
    private float mXMin, mXMax, mYMin, mYMax;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return mData;
    }

    /**
     * Redraws after the data's values changed.
     */
    public void notifyDataSetChanged() {
        mHighlight = null;
        // This redraws at once, whereas MPAndroidChart's notifyDataSetChanged only recalculates
        // and needs a following invalidate().
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /**
     * Reveals the lines from left to right over durationMillis.
     */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mPhaseX = 0f;
        animator.start();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null || mData.isEmpty()) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || (action == MotionEvent.ACTION_MOVE && mDragEnabled)) {
            getParent().requestDisallowInterceptTouchEvent(true);
            highlightNearest(event.getX());
            return true;
        }
        return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE;
    }

    /**
     * Highlights the point whose x is closest to the touched pixel column.
     */
    private void highlightNearest(float touchX) {
        RectF content = mViewPortHandler.getContentRect();
        if (content.width() <= 0) return;
        // The touch maps back to an x value through the last draw's range, e.g. content left 0 and
        // width 300 px over x 0..10, touched at 150 px, gives x 5. The entry nearest in x alone
        // wins across all data sets, and on equal distance the first one found is kept.
        // MPAndroidChart instead picks the entry nearest the finger in y.
        float value = mXMin + (touchX - content.left) / content.width() * (mXMax - mXMin);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float distance = Math.abs(e.getX() - value);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        mHighlight = best;
        invalidate();
    }

    private String formatAxisValue(AxisBase axis, float value, float interval) {
        if (axis.getValueFormatter() != null) {
            return axis.getValueFormatter().getFormattedValue(value, axis);
        }
        int digits = interval >= 1f || interval <= 0f ? 0 : (int) Math.ceil(-Math.log10(interval));
        return String.format(Locale.US, "%." + digits + "f", value);
    }

    private float toPixelX(float x) {
        RectF c = mViewPortHandler.getContentRect();
        return c.left + (x - mXMin) / (mXMax - mXMin) * c.width();
    }

    private float toPixelY(float y) {
        RectF c = mViewPortHandler.getContentRect();
        return c.bottom - (y - mYMin) / (mYMax - mYMin) * c.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.isEmpty()) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(dp(12));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        // The legend and description are never drawn here, while MPAndroidChart draws both when
        // enabled, as they are by default.
        computeRanges();
        layoutContent();
        RectF content = mViewPortHandler.getContentRect();

        if (mDrawGridBackground) {
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(GRID_BACKGROUND_COLOR);
            canvas.drawRect(content, mLinePaint);
        }
        drawXAxis(canvas, content);
        drawYAxis(canvas, content, mAxisLeft, true);
        drawYAxis(canvas, content, mAxisRight, false);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            drawDataSet(canvas, mData.getDataSetByIndex(i), i);
        }
        drawHighlight(canvas, content);
    }

    /**
     * x spans the data; y spans the data plus 10% above and below, starting at the left axis
     * minimum when one is set.
     */
    private void computeRanges() {
        mXMin = mData.getXMin();
        mXMax = mData.getXMax();
        if (mXMax - mXMin == 0f) {
            mXMin -= 0.5f;
            mXMax += 0.5f;
        }
        // Only the left axis's custom minimum is read, and both y axes share one range;
        // MPAndroidChart scales each axis from its own data sets and also honours a custom
        // maximum.
        boolean customMin = mAxisLeft.isAxisMinCustom();
        float min = customMin ? mAxisLeft.getAxisMinimum() : mData.getYMin();
        float max = mData.getYMax();
        float range = Math.abs(max - min);
        if (range == 0f) {
            max += 1f;
            if (!customMin) min -= 1f;
            range = Math.abs(max - min);
        }
        mYMin = customMin ? min : min - range * 0.1f;
        mYMax = max + range * 0.1f;
    }

    /**
     * Leaves room around the plot for the axis labels and the value texts.
     */
    private void layoutContent() {
        float pad = dp(10);
        float left = pad;
        float right = pad;
        if (mAxisLeft.isEnabled()) left += maxYLabelWidth(mAxisLeft);
        if (mAxisRight.isEnabled()) right += maxYLabelWidth(mAxisRight);
        float bottom = pad;
        if (mXAxis.isEnabled()) {
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            bottom += mTextPaint.getFontSpacing();
        }
        float top = pad + dp(15);
        mViewPortHandler.getContentRect().set(left, top, getWidth() - right, getHeight() - bottom);
    }

    private float maxYLabelWidth(YAxis axis) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        int count = axis.getLabelCount();
        float interval = (mYMax - mYMin) / (count - 1);
        float width = 0;
        for (int i = 0; i < count; i++) {
            width = Math.max(width, mTextPaint.measureText(formatAxisValue(axis, mYMin + interval * i, interval)));
        }
        return width + dp(5);
    }

    private void setGridPaint(AxisBase axis) {
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(axis.getGridColor());
        mLinePaint.setStrokeWidth(dp(axis.getGridLineWidth()));
        mLinePaint.setPathEffect(axis.getGridDashPathEffect());
    }

    private void drawXAxis(Canvas canvas, RectF content) {
        if (!mXAxis.isEnabled()) return;
        int first = (int) Math.ceil(mXMin);
        int last = (int) Math.floor(mXMax);
        // Only whole x values get labels and grid lines: for x 0..30 and 6 labels, step is
        // ceil(31/6) = 6, giving 0, 6, 12, 18, 24, 30; MPAndroidChart's intervals need not be
        // whole.
        int step = Math.max(1, (int) Math.ceil((last - first + 1) / (float) mXAxis.getLabelCount()));
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        // Labels always sit below the plot, while MPAndroidChart's x axis defaults to the top.
        float textY = content.bottom + dp(4) - mTextPaint.ascent();
        for (int x = first; x <= last; x += step) {
            float px = toPixelX(x);
            if (mXAxis.isDrawGridLinesEnabled()) {
                setGridPaint(mXAxis);
                mPath.reset();
                mPath.moveTo(px, content.top);
                mPath.lineTo(px, content.bottom);
                canvas.drawPath(mPath, mLinePaint);
            }
            String label = formatAxisValue(mXAxis, x, step);
            float width = mTextPaint.measureText(label);
            float textX = Math.max(0, Math.min(getWidth() - width, px - width / 2f));
            canvas.drawText(label, textX, textY, mTextPaint);
        }
        mLinePaint.setPathEffect(null);
        mLinePaint.setColor(Color.GRAY);
        mLinePaint.setStrokeWidth(dp(1));
        canvas.drawLine(content.left, content.bottom, content.right, content.bottom, mLinePaint);
    }

    private void drawYAxis(Canvas canvas, RectF content, YAxis axis, boolean onLeft) {
        if (!axis.isEnabled()) return;
        int count = axis.getLabelCount();
        // Labels split the range into count-1 equal steps, with no rounding to nice numbers as
        // MPAndroidChart does. For example, 5 labels over -1.1..11 fall at -1.1, 1.925, 4.95,
        // 7.975 and 11. They are shown as -1, 2, 5, 8 and 11, since an interval of 1 or more
        // prints no decimals.
        float interval = (mYMax - mYMin) / (count - 1);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setTextAlign(onLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float textX = onLeft ? content.left - dp(5) : content.right + dp(5);
        for (int i = 0; i < count; i++) {
            float value = mYMin + interval * i;
            float py = toPixelY(value);
            if (axis.isDrawGridLinesEnabled()) {
                setGridPaint(axis);
                mPath.reset();
                mPath.moveTo(content.left, py);
                mPath.lineTo(content.right, py);
                canvas.drawPath(mPath, mLinePaint);
            }
            canvas.drawText(formatAxisValue(axis, value, interval), textX, py - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
        }
        mLinePaint.setPathEffect(null);
        mLinePaint.setStyle(Paint.Style.STROKE);
        if (axis.isDrawZeroLineEnabled() && mYMin <= 0f && mYMax >= 0f) {
            mLinePaint.setColor(axis.getZeroLineColor());
            mLinePaint.setStrokeWidth(dp(1));
            float zero = toPixelY(0f);
            canvas.drawLine(content.left, zero, content.right, zero, mLinePaint);
        }
        mLinePaint.setColor(Color.GRAY);
        mLinePaint.setStrokeWidth(dp(1));
        float axisX = onLeft ? content.left : content.right;
        canvas.drawLine(axisX, content.top, axisX, content.bottom, mLinePaint);
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set, int dataSetIndex) {
        int count = set.getEntryCount();
        if (count == 0) return;
        // During animateX only the points up to the current phase are drawn.
        int visible = Math.min(count, (int) Math.floor((count - 1) * mPhaseX) + 1);
        float[] xs = new float[visible];
        float[] ys = new float[visible];
        for (int i = 0; i < visible; i++) {
            Entry e = set.getEntryForIndex(i);
            xs[i] = toPixelX(e.getX());
            ys[i] = toPixelY(e.getY());
        }

        mPath.reset();
        mPath.moveTo(xs[0], ys[0]);
        for (int i = 1; i < visible; i++) {
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                int prevPrev = Math.max(i - 2, 0);
                int next = Math.min(i + 1, visible - 1);
                float prevDx = (xs[i] - xs[prevPrev]) * CUBIC_INTENSITY;
                float prevDy = (ys[i] - ys[prevPrev]) * CUBIC_INTENSITY;
                float curDx = (xs[next] - xs[i - 1]) * CUBIC_INTENSITY;
                float curDy = (ys[next] - ys[i - 1]) * CUBIC_INTENSITY;
                mPath.cubicTo(xs[i - 1] + prevDx, ys[i - 1] + prevDy, xs[i] - curDx, ys[i] - curDy, xs[i], ys[i]);
            } else {
                mPath.lineTo(xs[i], ys[i]);
            }
        }

        if (set.isDrawFilledEnabled() && visible > 1) {
            Path fill = new Path(mPath);
            float bottom = mViewPortHandler.getContentRect().bottom;
            fill.lineTo(xs[visible - 1], bottom);
            fill.lineTo(xs[0], bottom);
            fill.close();
            mLinePaint.setPathEffect(null);
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(set.getFillColor());
            mLinePaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, mLinePaint);
        }

        mLinePaint.setPathEffect(null);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(set.getColor());
        mLinePaint.setStrokeWidth(dp(Math.max(0.2f, Math.min(10f, set.getLineWidth()))));
        if (visible > 1) {
            canvas.drawPath(mPath, mLinePaint);
        }

        float radius = dp(set.getCircleRadius());
        mLinePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < visible; i++) {
            mLinePaint.setColor(set.getCircleColor());
            canvas.drawCircle(xs[i], ys[i], radius, mLinePaint);
            if (set.isDrawCircleHoleEnabled()) {
                mLinePaint.setColor(Color.WHITE);
                canvas.drawCircle(xs[i], ys[i], radius / 2f, mLinePaint);
            }
        }

        IValueFormatter formatter = set.getValueFormatter();
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Values are drawn for every visible point with no drawValues or max-visible-count check,
        // unlike MPAndroidChart.
        for (int i = 0; i < visible; i++) {
            Entry e = set.getEntryForIndex(i);
            String text = formatter != null
                    ? formatter.getFormattedValue(e.getY(), e, dataSetIndex, mViewPortHandler)
                    : String.valueOf(e.getY());
            canvas.drawText(text, xs[i], ys[i] - radius - dp(4), mTextPaint);
        }
    }

    private void drawHighlight(Canvas canvas, RectF content) {
        if (mHighlight == null || mHighlight.getDataSetIndex() >= mData.getDataSetCount()) return;
        ILineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        float px = toPixelX(mHighlight.getX());
        float py = toPixelY(mHighlight.getY());
        mLinePaint.setStyle(Paint.Style.STROKE);
        // This is always MPAndroidChart's default highlight color; a color set on the data set is
        // not read.
        mLinePaint.setColor(HIGHLIGHT_COLOR);
        mLinePaint.setStrokeWidth(dp(0.5f));
        mLinePaint.setPathEffect(set.getDashPathEffectHighlight());
        mPath.reset();
        mPath.moveTo(px, content.top);
        mPath.lineTo(px, content.bottom);
        mPath.moveTo(content.left, py);
        mPath.lineTo(content.right, py);
        canvas.drawPath(mPath, mLinePaint);
        mLinePaint.setPathEffect(null);

        if (mMarker != null) {
            Entry entry = null;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() == mHighlight.getX() && e.getY() == mHighlight.getY()) {
                    entry = e;
                    break;
                }
            }
            if (entry != null) {
                mMarker.refreshContent(entry, mHighlight);
                mMarker.draw(canvas, px, py);
            }
        }
    }
}
