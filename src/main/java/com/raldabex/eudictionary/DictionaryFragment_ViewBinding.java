/*
 * ButterKnife binder for the dictionary tab: the constructor looks up each of the seven annotated
 * views in the inflated root by id and assigns it to the fragment's public field, and unbind sets
 * all seven back to null. BaseFragment creates it through ButterKnife.bind in onCreateView and
 * calls unbind in onDestroyView.
 */
package com.raldabex.eudictionary;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DictionaryFragment_ViewBinding implements Unbinder {
  public DictionaryFragment target;

  @UiThread
  public DictionaryFragment_ViewBinding(DictionaryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class; the quoted field
    // name goes into that error message.
    target.mRecords_lv = Utils.findRequiredViewAsType(source, R.id.lv_records, "field 'mRecords_lv'", ListView.class);
    target.mEngSearch_edtxtv = Utils.findRequiredViewAsType(source, R.id.et_eng_search, "field 'mEngSearch_edtxtv'", EditText.class);
    target.mUrduSearch_edtxtv = Utils.findRequiredViewAsType(source, R.id.et_urdu_search, "field 'mUrduSearch_edtxtv'", EditText.class);
    target.mImgUrduCross = Utils.findRequiredViewAsType(source, R.id.img_urdu_cross, "field 'mImgUrduCross'", ImageButton.class);
    target.mImgEngCross = Utils.findRequiredViewAsType(source, R.id.img_eng_cross, "field 'mImgEngCross'", ImageButton.class);
    target.mLayoutUrduSearch = Utils.findRequiredViewAsType(source, R.id.layout_urdu_search, "field 'mLayoutUrduSearch'", RelativeLayout.class);
    target.mLayoutEngSearch = Utils.findRequiredViewAsType(source, R.id.layout_eng_search, "field 'mLayoutEngSearch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DictionaryFragment target = this.target;
    // A second unbind is refused with an exception because the target reference was already
    // dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecords_lv = null;
    target.mEngSearch_edtxtv = null;
    target.mUrduSearch_edtxtv = null;
    target.mImgUrduCross = null;
    target.mImgEngCross = null;
    target.mLayoutUrduSearch = null;
    target.mLayoutEngSearch = null;
  }
}
