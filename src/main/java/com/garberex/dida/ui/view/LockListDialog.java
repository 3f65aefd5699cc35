/*
 * Shows a dialog listing cards in a RecyclerView and reports the first selected card to a listener
 * when the confirm button is pressed. The list pages in: reaching the bottom raises currentPage
 * and asks the presenter for that page, and the presenter's success callback appends the result to
 * cardList and refreshes the adapter. cardList, currentPage and isLoading are the paging state
 * shared by the scroll listener and that callback. The constructor shows the dialog itself.
 */
package com.garberex.dida.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garberex.dida.Adapter.LockListDialogAdapter;
import com.garberex.dida.R;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.MyCardListResult;
import com.garberex.dida.listener.ListSelectCardListener;
import com.garberex.dida.presenter.LockListDialogPresenter;
import com.garberex.dida.presenter.viewInterface.ILockListDialogView;

import java.util.List;

public class LockListDialog implements ILockListDialogView.View{
    protected Dialog dialog;
    private ListSelectCardListener listener;
    private TextView loadingText;
    private LVCircularRing mLoadingView;
    private String msg;
    LockListDialogAdapter adapter;
    private ILockListDialogView.ILockListDialogPresenter presenter;

    private String areaRangeType;
    /**
     * Page size: a page counts as full when it adds this many items.
     */
    private int number=10;
    private int currentPage=1;
    List<MyCardListResult> cardList;
    /**
     * Gate for further requests; cleared once a later page comes back null.
     */
    private boolean isLoading=true;
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // 滑到底部且当前页已满时加载下一页
            if (!recyclerView.canScrollVertically(1)) {
                // Loads the next page only when every page so far was full, e.g. with 10 per page
                // and page 2 current, 20 or more items fetch page 3, while 15 means the last page
                // was short and nothing is requested.
                if(cardList.size()>=number*currentPage&&isLoading){
                    currentPage+=1;
                    requestData();
                }

            }
        }
    };

    public LockListDialog(Context context,String title, List<MyCardListResult> cardList,String areaRangeType){
        this.areaRangeType=areaRangeType;
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dlg_layout_select_lock, null);
        RelativeLayout dialog_view = (RelativeLayout) dialogView.findViewById(R.id.dialog_view);
        dialog = new Dialog(context,R.style.MyDialogStyle);
        TextView dlg_select_title=(TextView)dialogView.findViewById(R.id.dlg_select_title);
        dlg_select_title.setText(title);
        RecyclerView rlv_select_content=(RecyclerView)dialogView.findViewById(R.id.rlv_select_content);

        WrapContentLinearLayoutManager linearLayoutManager=new WrapContentLinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rlv_select_content.setLayoutManager(linearLayoutManager);
        adapter=new LockListDialogAdapter(context);
        rlv_select_content.setAdapter(adapter);
        // The caller's list is kept, and later pages are appended into that same list.
        this.cardList=cardList;
        adapter.setData(cardList);
        TextView dlg_lock_ok=(TextView) dialogView.findViewById(R.id.dlg_lock_ok);
        ImageView dlg_lock_no=(ImageView) dialogView.findViewById(R.id.dlg_lock_no);
        //若取消按钮被点击,则调用自定义dialog的dismiss方法
        dlg_lock_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //若确定按钮被点击,则回调第一张选中的卡片并关闭dialog
        dlg_lock_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the first selected card is passed on, and the dialog closes whether or not
                // any card was selected.
                if(adapter.getData()!=null){
                    for(MyCardListResult cardListResult:adapter.getData()){
                        if(cardListResult.isSelecter()){
                            listener.onSelecteClick(cardListResult);
                            break;
                        }
                    }

                }

                dialog.dismiss();
            }
        });
        rlv_select_content.addOnScrollListener(mOnScrollListener);

        // -2 is WRAP_CONTENT, so the dialog spans the width and fits its content's height.
        dialog.setContentView(dialog_view, new LinearLayout.LayoutParams(
                -1, -2));
        // 自定义Dialog初始化结束
        presenter=new LockListDialogPresenter(this);
        // Since the constructor shows the dialog, callers only attach the listener afterward.
        dialog.show();
    }
    public void setListener(ListSelectCardListener selectListener){
        this.listener=selectListener;
    }
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void cancelLoading() {

    }

    private void requestData(){
        // Asks for page currentPage with the current user's token and the area range type given at
        // construction; the reply arrives in validCardListSuccess.
        presenter.validCardList(MyApp.getUser_2().getDiandiToken(),currentPage,areaRangeType);
    }

    @Override
    public void validCardListSuccess(List<MyCardListResult> list) {
        if(list!=null){
            cardList.addAll(list);
        }
        if(cardList.size()>0){
            adapter.setData(cardList);

        }
        // A null reply beyond the first page stops paging; any other reply, including an empty
        // list, keeps it on.
        if(currentPage>1&&list==null){
            isLoading=false;
        }else{
            isLoading=true;
        }

    }

    @Override
    public void msg(int type, String msg) {

    }

}
