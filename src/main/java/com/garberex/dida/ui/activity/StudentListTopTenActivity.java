/*
 * Shows at most the first ten invited users. onCreate asks the shared list presenter for page 1
 * only, and the success callback trims that page to TOP_COUNT and switches between the list and a
 * no-data text. Loading uses a dialog instead of a refresh spinner, and no coin request is sent,
 * so the coin callback has nothing to do.
 */
package com.garberex.dida.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garberex.dida.Adapter.InvitedUserAdapter;
import com.garberex.dida.R;
import com.garberex.dida.base.BaseActivity;
import com.garberex.dida.base.MyApp;
import com.garberex.dida.entity.InviteUser;
import com.garberex.dida.presenter.StudentListPresenter;
import com.garberex.dida.presenter.viewInterface.IStudentListView;
import com.garberex.dida.ui.view.SpaceItemDecoration;
import com.garberex.dida.ui.view.WrapContentLinearLayoutManager;
import com.garberex.dida.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 徒弟排行: the first ten apprentices of the invited-user list.
 */
public class StudentListTopTenActivity extends BaseActivity implements IStudentListView.View {
    private static final int TOP_COUNT = 10;

    private RecyclerView rvStudentTopTen;
    private TextView tvNoData;
    private InvitedUserAdapter adapter;
    private IStudentListView.IStudentListPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_list_top_ten);
        setTitleText("徒弟排行");
        rvStudentTopTen = (RecyclerView) findViewById(R.id.rv_student_top_ten);
        tvNoData = (TextView) findViewById(R.id.tv_student_top_ten_no_data);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        rvStudentTopTen.setLayoutManager(manager);
        rvStudentTopTen.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getApplicationContext(), 1)));
        adapter = new InvitedUserAdapter(this);
        rvStudentTopTen.setAdapter(adapter);
        presenter = new StudentListPresenter(this);
        // Only page 1 is requested, so at most one page of users is ever seen here; the top ten
        // follow whatever order that page arrives in.
        presenter.getMyListInvitedUser(MyApp.getUser_2().getDiandiToken(), 1);
    }

    @Override
    public void showLoading(String content) {
        showDialog(content);
    }

    @Override
    public void cancelLoading() {
        closeDialog();
    }

    @Override
    public void msg(int code, String msg) {
        showMsg(code, msg);
    }

    @Override
    public void getMyListInvitedUserSuccess(int total, int pages, int number, List<InviteUser> list) {
        List<InviteUser> top = new ArrayList<>();
        if (list != null) {
            // Example: a page of 15 users gives subList(0, 10) and a page of 4 gives subList(0,
            // 4). The rows are copied into top, so the adapter receives a new list rather than the
            // presenter's.
            top.addAll(list.subList(0, Math.min(TOP_COUNT, list.size())));
        }
        adapter.setData(top);
        // A null or empty page leaves top empty, which shows the no-data text.
        if (top.size() > 0) {
            rvStudentTopTen.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
        } else {
            rvStudentTopTen.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getCoinMyApprenticesSuccess(String todayCoin, String ccumulativeCoin) {
    }
}
