/*
 * Assigns SplashActivity's single loader view field from the layout, throwing if the id is missing
 * or the view is not an AVLoadingIndicatorView. unbind sets the field back to null, and a second
 * unbind throws IllegalStateException.
 */
package com.raldabex.eudictionary;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * SplashActivity_ViewBinding binds the views of SplashActivity to its fields.
 */
public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // Searches from the window's decor view when no root view is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;
        target.mAviView = Utils.findRequiredViewAsType(source, R.id.avi,
                "field 'mAviView'", AVLoadingIndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAviView = null;
    }
}
