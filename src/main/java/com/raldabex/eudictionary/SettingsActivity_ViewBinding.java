/*
 * Assigns SettingsActivity's four view fields from the layout by id, throwing on a missing id or a
 * wrong view type, and unbind sets them back to null.
 */
package com.raldabex.eudictionary;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * SettingsActivity_ViewBinding binds the views of SettingsActivity to its fields.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; calling unbind again then throws IllegalStateException.
     */
    public SettingsActivity target;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // The one-argument constructor searches from the window's decor view, so any view in the
        // activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,
                "field 'mToolbar'", Toolbar.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView,
                "field 'mAdView'", AdView.class);
        target.mHistory_sb = Utils.findRequiredViewAsType(source, R.id.switch_k_history,
                "field 'mHistory_sb'", SwitchButton.class);
        target.mDailyWordNotif_sb = Utils.findRequiredViewAsType(source, R.id.switch_w_day,
                "field 'mDailyWordNotif_sb'", SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mAdView = null;
        target.mHistory_sb = null;
        target.mDailyWordNotif_sb = null;
    }
}
