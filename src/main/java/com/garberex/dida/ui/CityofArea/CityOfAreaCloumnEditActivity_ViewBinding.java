/*
 * Connects the column-edit screen's layout to its activity: the constructor looks up each required
 * view by id under the source view, casts it and stores it in the activity's fields. The add and
 * delete buttons also get click listeners that filter quick repeat clicks and pass each click to
 * the activity's single onClick, which must tell the two apart by view id. unbind undoes all of
 * this exactly once, so build the binding on the UI thread after the content view is set and call
 * unbind at most once.
 */
package com.garberex.dida.ui.CityofArea;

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

public class CityOfAreaCloumnEditActivity_ViewBinding implements Unbinder {
  private CityOfAreaCloumnEditActivity target;

  /**
   * Raw button views are kept here so unbind can detach their listeners after the activity's own
   * fields have been cleared.
   */
  private View viewBtnCloumnAdd;
  private View viewBtnCloumnDel;

  @UiThread
  public CityOfAreaCloumnEditActivity_ViewBinding(CityOfAreaCloumnEditActivity target) {
    // The window's decor view is the search root, so ids anywhere in the activity's content are
    // found; setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityOfAreaCloumnEditActivity_ViewBinding(final CityOfAreaCloumnEditActivity target,
      View source) {
    this.target = target;

    target.cloumnInputContext = Utils.findRequiredViewAsType(source, R.id.cloumn_input_context, "field 'cloumnInputContext'", EditText.class);
    target.cloumnRecyclerViewPictures = Utils.findRequiredViewAsType(source, R.id.cloumn_recyclerView_pictures, "field 'cloumnRecyclerViewPictures'", RecyclerView.class);
    target.cloumnInputUrl = Utils.findRequiredViewAsType(source, R.id.cloumn_input_url, "field 'cloumnInputUrl'", EditText.class);
    target.checkBoxIsShow = Utils.findRequiredViewAsType(source, R.id.radioBtn_isShow, "field 'checkBoxIsShow'", CheckBox.class);
    View view;
    // The description string only names the field and method in the exception thrown when the id
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_cloumn_add, "field 'btnCloumnAdd' and method 'onClick'");
    target.btnCloumnAdd = Utils.castView(view, R.id.btn_cloumn_add, "field 'btnCloumnAdd'", Button.class);
    viewBtnCloumnAdd = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cloumn_del, "field 'btnCloumnDel' and method 'onClick'");
    target.btnCloumnDel = Utils.castView(view, R.id.btn_cloumn_del, "field 'btnCloumnDel'", Button.class);
    viewBtnCloumnDel = view;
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
    CityOfAreaCloumnEditActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on the view references that
    // were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cloumnInputContext = null;
    target.cloumnRecyclerViewPictures = null;
    target.cloumnInputUrl = null;
    target.checkBoxIsShow = null;
    target.btnCloumnAdd = null;
    target.btnCloumnDel = null;

    // Removing the listeners matters because each anonymous listener holds the activity through
    // the captured target.
    viewBtnCloumnAdd.setOnClickListener(null);
    viewBtnCloumnAdd = null;
    viewBtnCloumnDel.setOnClickListener(null);
    viewBtnCloumnDel = null;
  }
}
