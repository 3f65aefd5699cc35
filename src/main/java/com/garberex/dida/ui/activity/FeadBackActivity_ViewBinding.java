/*
 * Binds FeadBackActivity's two EditText fields and its commit Button from the layout, and sends
 * the button's clicks through a DebouncingOnClickListener to onClick. unbind nulls the three
 * fields, removes the listener and throws if called a second time.
 */
package com.garberex.dida.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garberex.dida.R;

public class FeadBackActivity_ViewBinding implements Unbinder {
  private FeadBackActivity target;

  private View view2131689693;

  @UiThread
  public FeadBackActivity_ViewBinding(FeadBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeadBackActivity_ViewBinding(final FeadBackActivity target, View source) {
    this.target = target;

    View view;
    target.etQqNumber = Utils.findRequiredViewAsType(source, R.id.et_qqNumber, "field 'etQqNumber'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The commit view is stored as a field and also given the listener, so one lookup serves both;
    // castView throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view2131689693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeadBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etQqNumber = null;
    target.etContent = null;
    target.btnCommit = null;

    // Clearing the listener drops the view's reference to the activity through the anonymous
    // listener.
    view2131689693.setOnClickListener(null);
    view2131689693 = null;
  }
}
