/*
 * Connects the edit screen's views to its fields and routes taps on the add and delete buttons to
 * its onClick. The two-argument constructor looks up every view under the given root and fails if
 * one is missing or of the wrong type. The one-argument form searches the activity's decor view,
 * so it must run after setContentView. unbind reverses all of this and may be called only once.
 */
package com.garberex.dida.ui.CityofCity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberex.dida.R;

public class CityOfCityCloumnEditActivity_ViewBinding implements Unbinder {
  private CityOfCityCloumnEditActivity target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View btnCloumnAddView;
  private View btnCloumnDelView;

  @UiThread
  public CityOfCityCloumnEditActivity_ViewBinding(CityOfCityCloumnEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityOfCityCloumnEditActivity_ViewBinding(final CityOfCityCloumnEditActivity target,
      View source) {
    this.target = target;

    View view;
    target.cloumnInputContext = Utils.findRequiredViewAsType(source, R.id.cloumn_input_context, "field 'cloumnInputContext'", EditText.class);
    target.cloumnRecyclerViewPictures = Utils.findRequiredViewAsType(source, R.id.cloumn_recyclerView_pictures, "field 'cloumnRecyclerViewPictures'", RecyclerView.class);
    target.cloumnInputUrl = Utils.findRequiredViewAsType(source, R.id.cloumn_input_url, "field 'cloumnInputUrl'", EditText.class);
    target.checkBoxIsShow = Utils.findRequiredViewAsType(source, R.id.radioBtn_isShow, "field 'checkBoxIsShow'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_cloumn_add, "field 'btnCloumnAdd' and method 'onClick'");
    target.btnCloumnAdd = Utils.castView(view, R.id.btn_cloumn_add, "field 'btnCloumnAdd'", Button.class);
    btnCloumnAddView = view;
    // The debouncing listener collapses rapid repeated taps, so one press leads to one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cloumn_del, "field 'btnCloumnDel' and method 'onClick'");
    target.btnCloumnDel = Utils.castView(view, R.id.btn_cloumn_del, "field 'btnCloumnDel'", Button.class);
    btnCloumnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityOfCityCloumnEditActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cloumnInputContext = null;
    target.cloumnRecyclerViewPictures = null;
    target.cloumnInputUrl = null;
    target.checkBoxIsShow = null;
    target.btnCloumnAdd = null;
    target.btnCloumnDel = null;

    // Removing the listeners drops the views' references to the activity.
    btnCloumnAddView.setOnClickListener(null);
    btnCloumnAddView = null;
    btnCloumnDelView.setOnClickListener(null);
    btnCloumnDelView = null;
  }
}
