/*
 * ButterKnife binder for the history tab; since history reuses the favorites layout, its
 * empty-state field is bound to the tv_no_favorite id. The constructor fails if that view or the
 * list is missing, and unbind sets both to null and throws on a second call.
 */
package com.raldabex.eudictionary;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HistoryFragment_ViewBinding implements Unbinder {
  public HistoryFragment target;

  @UiThread
  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    target.mNoHistory_txtv = Utils.findRequiredViewAsType(source, R.id.tv_no_favorite, "field 'mNoHistory_txtv'", TextView.class);
    target.mRecords_lv = Utils.findRequiredViewAsType(source, R.id.lv_records, "field 'mRecords_lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoHistory_txtv = null;
    target.mRecords_lv = null;
  }
}
