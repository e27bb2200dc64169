/*
 * Binds the word detail screen's toolbar, ad view, two word text views and four image buttons to
 * fields of a WordDetailActivity by view id, and later clears those fields. One constructor
 * searches the activity's window decor view; the other searches any root view it is given. Each
 * lookup uses ButterKnife's Utils.findRequiredViewAsType, which throws if the id is absent or the
 * view has another type, so a layout change can break construction. unbind may run only once per
 * binding.
 */
package com.raldabex.eudictionary;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class WordDetailActivity_ViewBinding implements Unbinder {
  public WordDetailActivity target;

  @UiThread
  public WordDetailActivity_ViewBinding(WordDetailActivity target) {
    // Uses the whole window's decor view as the search root, so every bound id must be somewhere
    // in the activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordDetailActivity_ViewBinding(WordDetailActivity target, View source) {
    // The target is kept so that unbind can later reach the same fields and null them.
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.mEngWord_txtv = Utils.findRequiredViewAsType(source, R.id.tv_eng_word, "field 'mEngWord_txtv'", TextView.class);
    target.mUrduWord_txtv = Utils.findRequiredViewAsType(source, R.id.tv_urdu_word, "field 'mUrduWord_txtv'", TextView.class);
    target.mTopSpeaker_imgbtn = Utils.findRequiredViewAsType(source, R.id.top_speaker_imgbtn, "field 'mTopSpeaker_imgbtn'", ImageButton.class);
    target.mBottomSpeaker_imgbtn = Utils.findRequiredViewAsType(source, R.id.bottom_speaker_imgbtn, "field 'mBottomSpeaker_imgbtn'", ImageButton.class);
    target.mTopCopy_imgbtn = Utils.findRequiredViewAsType(source, R.id.top_copy_imgbtn, "field 'mTopCopy_imgbtn'", ImageButton.class);
    target.mBottomCopy_imgbtn = Utils.findRequiredViewAsType(source, R.id.bottom_copy_imgbtn, "field 'mBottomCopy_imgbtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its view references once the binding is released.
    target.mToolbar = null;
    target.mAdView = null;
    target.mEngWord_txtv = null;
    target.mUrduWord_txtv = null;
    target.mTopSpeaker_imgbtn = null;
    target.mBottomSpeaker_imgbtn = null;
    target.mTopCopy_imgbtn = null;
    target.mBottomCopy_imgbtn = null;
  }
}
