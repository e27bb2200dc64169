/*
 * ButterKnife binder for the favorites tab: the constructor fills the empty-state text view and
 * the list view from the inflated root by id and fails if either one is missing or has another
 * type. unbind sets both to null and refuses a second call.
 */
package com.raldabex.eudictionary;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FavoritesFragment_ViewBinding implements Unbinder {
  public FavoritesFragment target;

  @UiThread
  public FavoritesFragment_ViewBinding(FavoritesFragment target, View source) {
    this.target = target;

    target.mNoFavorite_txtv = Utils.findRequiredViewAsType(source, R.id.tv_no_favorite, "field 'mNoFavorite_txtv'", TextView.class);
    target.mRecords_lv = Utils.findRequiredViewAsType(source, R.id.lv_records, "field 'mRecords_lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoFavorite_txtv = null;
    target.mRecords_lv = null;
  }
}
