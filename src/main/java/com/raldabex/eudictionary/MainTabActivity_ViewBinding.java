/*
 * Copies the views of MainTabActivity's layout into its six public view fields when constructed,
 * and unbind sets those fields back to null. Each lookup goes through findRequiredViewAsType,
 * which throws if the id is missing or the view has another type. A layout change must therefore
 * keep all six ids and their view types.
 */
package com.raldabex.eudictionary;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.customkeyboard.inApp_keyboard.InAppKeyboard;
import com.raldabex.helper.CustomViewPager;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * MainTabActivity_ViewBinding binds the views of MainTabActivity to its fields.
 */
public class MainTabActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings were already cleared.
     */
    public MainTabActivity target;

    @UiThread
    public MainTabActivity_ViewBinding(MainTabActivity target) {
        // Uses the window's decor view as the search root, so views anywhere in the activity's
        // window are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainTabActivity_ViewBinding(MainTabActivity target, View source) {
        this.target = target;
        // The quoted field name only labels the error message thrown when this lookup fails.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar,
                "field 'mToolBar'", Toolbar.class);
        target.mCustomViewPager = Utils.findRequiredViewAsType(source, R.id.mainviewpager,
                "field 'mCustomViewPager'", CustomViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs,
                "field 'mTabLayout'", TabLayout.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView,
                "field 'mAdView'", AdView.class);
        target.mLanguage_sb = Utils.findRequiredViewAsType(source, R.id.switch_lang,
                "field 'mLanguage_sb'", SwitchButton.class);
        target.mInAppKeyboard = Utils.findRequiredViewAsType(source, R.id.inapp_keyboard,
                "field 'mInAppKeyboard'", InAppKeyboard.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainTabActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mCustomViewPager = null;
        target.mTabLayout = null;
        target.mAdView = null;
        target.mLanguage_sb = null;
        target.mInAppKeyboard = null;
    }
}
