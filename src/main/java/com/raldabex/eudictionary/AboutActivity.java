/*
 * Shows the about screen within the base activity's create sequence: the bound toolbar becomes the
 * action bar with a back arrow that behaves like the back button, and every setupView call logs
 * one view-item analytics event through the application object.
 */
package com.raldabex.eudictionary;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AboutActivity extends BaseActivity{

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @Override
    public void prepareState(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void setupView(Bundle savedInstanceState) {

        if(mToolbar!=null)
        {
            setSupportActionBar(mToolbar);
            // The action bar title is cleared first so that only the toolbar's own about-us title
            // is shown.
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(R.string.about_us);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(view -> {
                onBackPressed();
            });
        }

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "About Screen");
        ((Global)getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

}
