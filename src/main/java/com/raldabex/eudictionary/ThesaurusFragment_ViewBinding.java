/*
 * Connects ThesaurusFragment's seven view fields to views in its inflated layout and disconnects
 * them again. The constructor looks up each id with findRequiredViewAsType, which fails if a view
 * is missing or of the wrong type. unbind nulls every field and the stored target, after which the
 * fragment's mRecords_lv checks turn its methods into no-ops.
 */
package com.raldabex.eudictionary;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class ThesaurusFragment_ViewBinding implements Unbinder {
  private ThesaurusFragment target;

  @UiThread
  public ThesaurusFragment_ViewBinding(ThesaurusFragment target, View source) {
    this.target = target;

    target.mRecords_lv = Utils.findRequiredViewAsType(source, R.id.lv_records, "field 'mRecords_lv'", ListView.class);
    target.mEngIndex_lv = Utils.findRequiredViewAsType(source, R.id.lv_index_eng, "field 'mEngIndex_lv'", ListView.class);
    target.mUrduIndex_lv = Utils.findRequiredViewAsType(source, R.id.lv_index_urdu, "field 'mUrduIndex_lv'", ListView.class);
    target.mAviView = Utils.findRequiredViewAsType(source, R.id.avi, "field 'mAviView'", AVLoadingIndicatorView.class);
    target.mAviViewUrdu = Utils.findRequiredViewAsType(source, R.id.avi_hindi, "field 'mAviViewUrdu'", AVLoadingIndicatorView.class);
    target.mAviUrdu_ll = Utils.findRequiredViewAsType(source, R.id.loader_avi_hindi, "field 'mAviUrdu_ll'", LinearLayout.class);
    target.mAvi_ll = Utils.findRequiredViewAsType(source, R.id.loader_avi_eng, "field 'mAvi_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThesaurusFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecords_lv = null;
    target.mEngIndex_lv = null;
    target.mUrduIndex_lv = null;
    target.mAviView = null;
    target.mAviViewUrdu = null;
    target.mAviUrdu_ll = null;
    target.mAvi_ll = null;
  }
}
