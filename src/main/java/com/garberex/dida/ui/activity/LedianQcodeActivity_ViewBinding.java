/*
 * Binds LedianQcodeActivity's two annotated views by id and clears them again on unbind. The
 * one-argument constructor searches the window's decor view. unbind() may run only once; a second
 * call throws IllegalStateException.
 */
package com.garberex.dida.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberex.dida.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LedianQcodeActivity_ViewBinding implements Unbinder {
  private LedianQcodeActivity target;

  @UiThread
  public LedianQcodeActivity_ViewBinding(LedianQcodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LedianQcodeActivity_ViewBinding(LedianQcodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so layout changes surface at binding time.
    target.ivQcode = Utils.findRequiredViewAsType(source, R.id.iv_qcode, "field 'ivQcode'", ImageView.class);
    target.cvUserHead = Utils.findRequiredViewAsType(source, R.id.cv_head_image, "field 'cvUserHead'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LedianQcodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind hits the check above.
    this.target = null;

    target.ivQcode = null;
    target.cvUserHead = null;
  }
}
