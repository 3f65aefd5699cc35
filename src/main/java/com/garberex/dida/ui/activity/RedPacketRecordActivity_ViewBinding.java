/*
 * Connects RedPacketRecordActivity's annotated fields to the views in its layout, and routes taps
 * on the two tab views to its onClick. unbind undoes all of this. Each lookup throws if the id is
 * missing or the view has the wrong class, so a mismatched layout fails at bind time rather than
 * later. Taps go through a debouncing listener.
 */
package com.garberex.dida.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberex.dida.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class RedPacketRecordActivity_ViewBinding implements Unbinder {
  private RedPacketRecordActivity target;

  /**
   * The two tab views are kept only so unbind can remove their click listeners.
   */
  private View view2131690085;

  private View view2131690087;

  @UiThread
  public RedPacketRecordActivity_ViewBinding(RedPacketRecordActivity target) {
    // With no root given, views are searched under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketRecordActivity_ViewBinding(final RedPacketRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'onClick'");
    target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", TextView.class);
    view2131690085 = view;
    // Each tap is forwarded to the activity's onClick, which tells the tabs apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'onClick'");
    target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", TextView.class);
    view2131690087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", LinearLayout.class);
    target.tvRedPacketAmount = Utils.findRequiredViewAsType(source, R.id.tv_redPacket_amount, "field 'tvRedPacketAmount'", TextView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.tvRedPacketPeople = Utils.findRequiredViewAsType(source, R.id.tv_redPacket_people, "field 'tvRedPacketPeople'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.danwei = Utils.findRequiredViewAsType(source, R.id.danwei, "field 'danwei'", TextView.class);
    target.srl_messages = Utils.findRequiredViewAsType(source, R.id.srl_records_list, "field 'srl_messages'", SwipeRefreshLayout.class);
    target.smrvMessageList = Utils.findRequiredViewAsType(source, R.id.smrv_records_list, "field 'smrvMessageList'", SwipeMenuRecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.common_layout_no_datas_rootview, "field 'llNoData'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.common_layout_no_data_tv, "field 'tvNoData'", TextView.class);
    target.frgMineUserHeadClv = Utils.findRequiredViewAsType(source, R.id.frg_mine_user_head_clv, "field 'frgMineUserHeadClv'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketRecordActivity target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity checks some of these fields for null, so presenter callbacks arriving after
    // this point skip view updates.
    target.tv1 = null;
    target.rl1 = null;
    target.tv2 = null;
    target.rl2 = null;
    target.tvRedPacketAmount = null;
    target.textView1 = null;
    target.tvRedPacketPeople = null;
    target.textView2 = null;
    target.danwei = null;
    target.srl_messages = null;
    target.smrvMessageList = null;
    target.llNoData = null;
    target.tvNoData = null;
    target.frgMineUserHeadClv = null;

    // Removing the listeners stops the tab views from calling back into the activity.
    view2131690085.setOnClickListener(null);
    view2131690085 = null;
    view2131690087.setOnClickListener(null);
    view2131690087 = null;
  }
}
