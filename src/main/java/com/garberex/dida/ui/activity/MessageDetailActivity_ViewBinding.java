/*
 * Looks up the four text views of MessageDetailActivity by id, stores them in its fields, and
 * clears them again in unbind. The one-argument constructor uses the activity window's decor view
 * as the search root, and Utils.findRequiredViewAsType fails if a view is missing or is not a
 * TextView. unbind may run only once; a second call throws IllegalStateException because target
 * has already been set to null.
 */
package com.garberex.dida.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garberex.dida.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_ledian_instructions_content, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_ledian_instructions_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_ledian_instructions_time, "field 'tvTime'", TextView.class);
    target.tvCreator = Utils.findRequiredViewAsType(source, R.id.tv_ledian_instructions_creator, "field 'tvCreator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvCreator = null;
  }
}
