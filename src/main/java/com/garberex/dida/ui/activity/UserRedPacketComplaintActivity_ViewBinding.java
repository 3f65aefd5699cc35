/*
 * Connects UserRedPacketComplaintActivity to its layout. It finds the content field and the commit
 * button by id under the given root, by default the window's decor view, and stores them in the
 * activity's fields; unbind clears them again. Both lookups are required, so a missing or mistyped
 * view fails at binding time, and a second unbind throws because target is already null.
 */
package com.garberex.dida.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberex.dida.R;

public class UserRedPacketComplaintActivity_ViewBinding implements Unbinder {
  private UserRedPacketComplaintActivity target;

  @UiThread
  public UserRedPacketComplaintActivity_ViewBinding(UserRedPacketComplaintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRedPacketComplaintActivity_ViewBinding(UserRedPacketComplaintActivity target,
      View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRedPacketComplaintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.btnCommit = null;
  }
}
