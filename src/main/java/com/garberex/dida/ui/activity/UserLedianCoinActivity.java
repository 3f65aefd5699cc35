/*
 * Shows the user's coins: their total value, current price, count and a line chart of price by
 * day, and lets the user move coins to their balance. onCreate creates the presenter in initView,
 * then initData asks it for prices, and initLineChart stores the left axis that setCoinPriceList
 * later moves. Results come back through the IUserLedianCoinView.View callbacks, where
 * getCoinListPriceSuccess fills the views and the chart. The pick-out button opens an input
 * dialog, and its answer reaches input1, which checks it before asking the presenter for the
 * exchange.
 */
package com.garberex.dida.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.CoinPrice;
import com.garberex.dida.listener.CommonActionListener;
import com.garberex.dida.presenter.UserLedianCoinPresenter;
import com.garberex.dida.presenter.viewInterface.IUserLedianCoinView;
import com.garberex.dida.ui.view.MyDateFormatter;
import com.garberex.dida.ui.view.MyMarkerView;
import com.garberex.dida.ui.view.NumberRollingView;
import com.garberex.dida.utils.DialogUtils;
import com.garberex.dida.utils.DoubleUtils;
import com.garberex.dida.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class UserLedianCoinActivity extends BaseActivity implements View.OnClickListener, CommonActionListener,IUserLedianCoinView.View, DialogUtils.DialogInputStringListener1 {

    @BindView(R.id.tv_mine_ledian_coin_total_price)
    TextView tvMineLedianCoinTotalPrice;
    @BindView(R.id.line_chart_ledian_coin_price)
    LineChart lineChartLedianCoinPrice;
    @BindView(R.id.tv_ledian_coin_price)
    NumberRollingView tvLedianCoinPrice;
    @BindView(R.id.tv_ledian_coin_count)
    TextView tvLedianCoinCount;
    @BindView(R.id.btn_pick_out)
    Button btnPickOut;

    /**
     * Created in initView. Every server request in this class goes through it, so it must exist
     * before initData runs.
     */
    private IUserLedianCoinView.IUserLedianCoinPresenter presenter;
    /**
     * Kept from initLineChart so that setCoinPriceList can raise the axis minimum once prices
     * arrive.
     */
    private YAxis leftAxis;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledian_coin);
        // initView must come before initData, because initData calls the presenter that initView
        // creates.
        initView();
        setTitleText("我的水滴");
        showRightMenu("明细", this);
        initListener();
        initData();
        initLineChart();
    }

    private void initData() {
       // The user's token comes from MyApp. The matching view callback in this class is
       // getCoinListPriceSuccess.
       presenter.getCoinListPrice(MyApp.getUser_2().getDiandiToken());//获取水滴列表和水滴价格
    }

    private void initLineChart() {
        // no description text
        lineChartLedianCoinPrice.setDrawGridBackground(false);
        lineChartLedianCoinPrice.getDescription().setEnabled(false);
        // enable touch gestures
        lineChartLedianCoinPrice.setTouchEnabled(true);
        // enable scaling and dragging
        lineChartLedianCoinPrice.setDragEnabled(true);
        lineChartLedianCoinPrice.setScaleEnabled(true);
        lineChartLedianCoinPrice.setPinchZoom(true);
        // The marker is drawn over a touched point, since touch is enabled above.
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(lineChartLedianCoinPrice); // For bounds control
        lineChartLedianCoinPrice.setMarker(mv);
        LimitLine ll = new LimitLine(10f, "Index 10");
        ll.setLineWidth(4f);
        ll.enableDashedLine(10f, 10f, 0f);
        ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll.setTextSize(10f);


        XAxis xAxis = lineChartLedianCoinPrice.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);


        // This field and the local declared further down both refer to the chart's single left
        // axis object, so settings made through either apply to the same axis.
        leftAxis = lineChartLedianCoinPrice.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        // Asks for about 7 labels. Passing false lets the chart adjust the count to fit the range.
        leftAxis.setLabelCount(7, false);
        leftAxis.setDrawZeroLine(true);//是否绘制0所在的网格线

        YAxis rightAxis = lineChartLedianCoinPrice.getAxisRight();
        rightAxis.setDrawGridLines(false);

        YAxis leftAxis = lineChartLedianCoinPrice.getAxisLeft();
        // Only the axis labels and line are hidden. The axis still sets the Y range, which is why
        // its minimum below still matters.
        leftAxis.setEnabled(false);//数值是否可见

        // Pins both scale limits at 1. Although dragging, scaling and pinch zoom are switched on,
        // the chart therefore stays at its full, unzoomed view.
        lineChartLedianCoinPrice.getViewPortHandler().setMinMaxScaleX(1f, 1f);
        lineChartLedianCoinPrice.getViewPortHandler().setMinMaxScaleY(1f, 1f);
        // Starts the axis at 0; setCoinPriceList raises it to just below the lowest price when it
        // first builds the data set.
        leftAxis.setAxisMinimum(0f);

        // Animates the X direction over 1500 milliseconds.
        lineChartLedianCoinPrice.animateX(1500);

    }

    /**
     * Turns the price list into entries, using the list index as x and the price as y. It then
     * either replaces the values of the existing data set or builds and styles a new one. For
     * example, three days priced 0.5, 0.6 and 0.55 become (0,0.5), (1,0.6) and (2,0.55), and the
     * day strings serve as axis labels by position.
     */
    private void setCoinPriceList(List<CoinPrice> list) {
        ArrayList<Entry> values = new ArrayList<>();
        List<String> yAixs = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            yAixs.add(i,list.get(i).getDay());
            // The double price is narrowed to float, so digits beyond float precision are dropped
            // from the plotted value.
            float val =(float)(list.get(i).getPrice());
            values.add(new Entry(i, val));
        }
        //x轴的时间单位修改
        lineChartLedianCoinPrice.getXAxis().setValueFormatter(new MyDateFormatter(yAixs,0f));
        LineDataSet set1;
        // A later call reuses the first data set and swaps only its values. The styling and axis
        // minimum set on the first call stay as they were.
        if (lineChartLedianCoinPrice.getData() != null &&
                lineChartLedianCoinPrice.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) lineChartLedianCoinPrice.getData().getDataSetByIndex(0);
            set1.setValues(values);
            // Both notifications are needed: the data recomputes its own min and max, and then the
            // chart recalculates its axes from them.
            lineChartLedianCoinPrice.getData().notifyDataChanged();
            lineChartLedianCoinPrice.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "DataSet 1");
            // A new LineDataSet starts in LINEAR mode, so this ternary always chooses CUBIC_BEZIER
            // here.
            set1.setMode(set1.getMode() ==LineDataSet.Mode.CUBIC_BEZIER ? LineDataSet.Mode.LINEAR
                    : LineDataSet.Mode.CUBIC_BEZIER);
            set1.setValueTextColor(getResources().getColor(R.color.color_red_ledian));//数字文字颜色
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setColor(getResources().getColor(R.color.color_red_ledian));
            set1.setCircleColor(getResources().getColor(R.color.color_red_ledian));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(false);
            set1.setValueTextSize(9f);
            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        // Labels show the float as Java prints it, so 0.5f shows as "0.5".
                        return value+"";
                }
            });
            set1.setDrawFilled(false);

            set1.setFormLineWidth(1f);
          set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets
            // create a data object with the data sets
            LineData data = new LineData(dataSets);
            // Guards get(0). With an empty list no minimum is computed and the axis stays at 0.
            if (!list.isEmpty()) {
                // Sets the floor just under the lowest price, so small changes stay visible. For
                // example, a lowest price of 0.0123 gives a minimum of 0.0122.
                double minPrice = list.get(0).getPrice();
                for (CoinPrice p : list) {
                    minPrice = Math.min(minPrice, p.getPrice());
                }
                leftAxis.setAxisMinimum((float)(minPrice-0.0001));
            }
            // The legend is turned off, so the "DataSet 1" label never shows.
            lineChartLedianCoinPrice.getLegend().setEnabled(false);

            // set data
            lineChartLedianCoinPrice.setData(data);
        }
    }


    private void initListener() {

    }

    private void initView() {
        tvLedianCoinPrice.setUseCommaFormat(false);
        tvLedianCoinPrice.setRunWhenChange(true);
        presenter = new UserLedianCoinPresenter(this);
    }

    /**
     * 虚线
     * @param mLineChart
     */
    public void updateLineData(LineChart mLineChart) {
        for (ILineDataSet set : ((LineData) mLineChart.getData()).getDataSets()) {
            LineDataSet lineSet = (LineDataSet) set;
            lineSet.setFillAlpha(255);//透遮度
            lineSet.setDrawCircleHole(true);
        }
        mLineChart.getAxisLeft().setDrawGridLines(true);
        mLineChart.getAxisLeft().enableGridDashedLine(10f, 0f, 0f);
        mLineChart.getAxisLeft().setGridLineWidth(0.5f);
        mLineChart.getAxisLeft().setGridColor(Color.parseColor("#f5f5f5"));

        mLineChart.getXAxis().setDrawGridLines(true);
        mLineChart.getXAxis().enableGridDashedLine(10f, 0f, 0f);
        mLineChart.getXAxis().setGridLineWidth(0.5f);
        mLineChart.getXAxis().setGridColor(Color.parseColor("#f5f5f5"));

        mLineChart.invalidate();
    }

    @Override
    @OnClick({R.id.btn_pick_out})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pick_out:
                // The prompt includes the current count text. That text comes from coinSum, a
                // double, so 12 coins read "12.0".
                DialogUtils.showInputDialog(this, "水滴转至余额", "需转出水滴个数,当前总个数"+tvLedianCoinCount.getText().toString(), "取消", "转出", UserLedianCoinActivity.this);
                break;
        }
    }

    @Override
    public void action() {
        // Called for the "明细" right menu, which onCreate registers with this activity as its
        // listener.
        startActivity(new Intent(UserLedianCoinActivity.this, UserCoinDetailsActivity.class));
    }

    @Override
    public void input1(String inputStr) {
        // Input must be non-empty and pass StringUtils.isInt. Then 50 or more goes to the
        // presenter: "50" is sent, "49" gets the minimum message, and "abc" gets the format
        // message.
        if(!StringUtils.isEmpty(inputStr)&&StringUtils.isInt(inputStr)){
            if(Integer.parseInt(inputStr)>=50){
                presenter.coinExChange(MyApp.getUser_2().getDiandiToken(),Integer.parseInt(inputStr));
            }else{
                showMsg(2,inputStr+",取出的水滴个数需大于50的整数个");
            }
        }else{
            showMsg(2,inputStr+",请输入正确格式的水滴个数");
        }
    }
    @Override
    public  void showLoading(String msg) {
        showDialog(msg);
    }
    @Override
    public  void cancelLoading() {
        closeDialog();
    }

    @Override
    public void msg(int type, String msg) {
        showMsg(type, msg);
    }

    @Override
    public void getCoinListPriceSuccess(double coinSum, double diandiPrice, double totalAmount, List<CoinPrice> list) {
        // The total is written only when it is positive. Otherwise the view keeps its layout text.
        if(totalAmount>0){
            tvMineLedianCoinTotalPrice.setText("¥"+ DoubleUtils.round(totalAmount,8));
        }
        // DoubleUtils.round is given 8 for both the price and the total.
        tvLedianCoinPrice.setContent(""+DoubleUtils.round(diandiPrice,8));//水滴的价格
        tvLedianCoinCount.setText(""+coinSum);//水滴的个数
        // Fills the chart last, after the three text views are updated.
        setCoinPriceList(list);
    }

    @Override
    public void coinExChangeSuccess() {
        showMsg(0,"水滴已成功转至余额");
        // Closes the screen after a successful exchange, so the values shown here are never
        // refreshed.
        finish();
    }
}
