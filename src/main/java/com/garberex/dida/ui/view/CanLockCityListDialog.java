/*
 * Dialog that lists cities a card can be locked to, using a RecyclerView, and confirms the lock
 * through a presenter. Pressing confirm sends the first selected item together with the card's id
 * and range type. Scrolling to the end requests the next page. The presenter calls back into
 * showLoading, msg, myLockableCityListSuccess and lockMainCitySuccess. data and currentPage are
 * shared by the scroll listener, msg and the list callback to keep the page count in step with the
 * rows held. The dialog is shown as soon as it is constructed.
 */
package com.garberex.dida.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garberex.dida.Adapter.LockCityListDialogAdapter;
import com.garberex.dida.R;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.EventBusMessage;
import com.garberex.dida.entity.MyCardListResult;
import com.garberex.dida.entity.MyLockableCityListResult;
import com.garberex.dida.presenter.CanLockCityListDialogPresenter;
import com.garberex.dida.presenter.viewInterface.ICanLockCityListDialogView;
import com.garberex.dida.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CanLockCityListDialog implements ICanLockCityListDialogView.View {
    protected Dialog dialog;
    private LockCityListDialogAdapter adapter;
    /**
     * The list passed to the constructor; later pages are appended to this same list object.
     */
    private List<MyLockableCityListResult> data;
    /**
     * Page size used in the scroll test and in the page rollback in msg.
     */
    private int number = 10;
    private int currentPage = 1;
    private boolean isLoading = true;
    private MyCardListResult myCard;
    private ICanLockCityListDialogView.ICanLockCityListDialogPresenter presenter;
    private LoadingDialog loaddialog;

    private Context mContext;

    public CanLockCityListDialog(Context cx, String title, List<MyLockableCityListResult> data,MyCardListResult myCard) {
        mContext = cx;
        this.myCard = myCard;
        View localView = LayoutInflater.from(cx)
                .inflate(R.layout.dlg_layout_select_lock_city, null);
        RelativeLayout layout = (RelativeLayout) localView.findViewById(R.id.dialog_view);
        presenter = new CanLockCityListDialogPresenter(this);
        this.dialog = new Dialog(cx, R.style.MyDialogStyle);
        ((TextView) localView.findViewById(R.id.dlg_select_title)).setText(title);
        RecyclerView rlv = (RecyclerView) localView.findViewById(R.id.rlv_select_content);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(cx);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv.setLayoutManager(layoutManager);
        adapter = new LockCityListDialogAdapter(cx);
        rlv.setAdapter(adapter);

        this.data = data;
        // The first page shown is the list the caller supplied; page 1 is not requested here.
        adapter.setData(data);

        TextView okBtn = (TextView) localView.findViewById(R.id.dlg_lock_ok);
        ImageView noBtn = (ImageView) localView.findViewById(R.id.dlg_lock_no);
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first selected row is used; with no selection or a null card, pressing
                // confirm does nothing and the dialog stays open.
                if (adapter.getData() != null) {
                    MyLockableCityListResult lockableCityListResult = null;
                    for (MyLockableCityListResult item : adapter.getData()) {
                        if (item.isSelecter()) {
                            lockableCityListResult = item;
                            break;
                        }
                    }
                    if (lockableCityListResult != null&&myCard!=null) {
                        presenter.lockMainCity(MyApp.getUser_2().getDiandiToken(),lockableCityListResult.getMainCityId(),myCard.getId(),myCard.getAreaRangeType());
                    }
                }
            }
        });

        rlv.addOnScrollListener(mOnScrollListener);

        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.show();
    }

    private void requestData() {
        // Like the confirm button, nothing is sent when myCard is null.
        if (myCard == null) {
            return;
        }
        // Sends the already advanced currentPage with the card's range type; rows arrive in
        // myLockableCityListSuccess.
        presenter.myLockableCityList(MyApp.getUser_2().getDiandiToken(), currentPage, myCard.getAreaRangeType());
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        /**
         * Callback method to be invoked when the RecyclerView has been scrolled. This will be
         * called after the scroll has completed.
         * <p>
         * This callback will also be called if visible item range changes after a layout
         * calculation. In that case, dx and dy will be 0.
         *
         * @param recyclerView The RecyclerView which scrolled.
         * @param dx           The amount of horizontal scroll.
         * @param dy           The amount of vertical scroll.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            //RecyclerView  可滚动     滚动时候 底部 1  滚动 上 -1
            if (!recyclerView.canScrollVertically(1)
                    && data.size() >= (number * currentPage)
                    && isLoading) {

                // Example with page size 10: after the first page of 10 rows, 10 >= 10*1, so page
                // 2 is requested; a first page of 7 rows fails the test, so no further page is
                // asked for.
                currentPage++;
                requestData();
            }
        }
    };

    @Override
    public void showLoading(String msg) {
        // One LoadingDialog is reused, with only its message replaced on later calls.
        if (loaddialog != null) {
            loaddialog.setMsg(msg);
        } else {
            loaddialog = new LoadingDialog(mContext, msg);
        }
        loaddialog.show();
    }
    @Override
    public void cancelLoading() {
        if (loaddialog != null)
            loaddialog.close();
    }

    @Override
    public void msg(int flag, String msg) {
        // A later page that did not arrive is asked for again on the next scroll to the end.
        if (currentPage > 1 && data.size() <= number * (currentPage - 1)) {
            // Example: page 2 was asked for and the list still holds 10 rows, and 10 <= 10*1, so
            // currentPage goes back to 1. This check also runs when msg is called after a
            // successful lock.
            currentPage--;
        }
        // Flag 0 shows a success toast, 1 an error toast, and 2 or any other value an info toast.
        switch (flag) {
            case 0:
                ToastUtils.showSuccessSingleMsg(MyApp.getApp().getApplicationContext(), msg);
                break;
            case 1:
                ToastUtils.showErrorSingleMsg(MyApp.getApp().getApplicationContext(), msg);
                break;
            case 2:
                ToastUtils.showInfoSingleMsg(MyApp.getApp().getApplicationContext(), msg);
                break;
            default:
                ToastUtils.showInfoSingleMsg(MyApp.getApp().getApplicationContext(), msg);
                break;
        }
    }

    /**
     * 可锁定城市列表返回值
     *
     * @param data
     */
    @Override
    public void myLockableCityListSuccess(List<MyLockableCityListResult> data) {
        if (data != null) {
            // New rows are appended to the shared list, and the adapter is given the whole list
            // again.
            this.data.addAll(data);
            adapter.setData(this.data);
        }
    }

    /**
     * 城市锁定返回值
     */
    @Override
    public void lockMainCitySuccess() {
        // Nothing happens if the dialog is already closed; otherwise it closes, shows a success
        // toast and posts MESSAGEREFRESHMYCARD on the default EventBus.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            msg(0,"城市锁定成功");
            EventBus.getDefault().post(EventBusMessage.MESSAGEREFRESHMYCARD);
        }
    }
}
