/*
 * Common parent for the app's activities: onCreate sets the layout from getLayoutId, binds the
 * annotated views, then calls prepareState and setupView in that order, so both can use bound
 * fields. Ads are paused and resumed along with the activity when a subclass has set them, and
 * launchActivity starts another screen with optional extras.
 */
package com.raldabex.eudictionary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.raldabex.helper.GoogleAds;

public abstract class BaseActivity extends AppCompatActivity {

    public Context context;

    public GoogleAds ads;

    public abstract void prepareState(Bundle savedInstanceState);
    public abstract int getLayoutId();
    public abstract void setupView(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        // Binding has to follow setContentView because the views are looked up in the layout that
        // was just set.
        ButterKnife.bind(BaseActivity.this);
        prepareState(savedInstanceState);
        setupView(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();

        if(ads!=null)
            ads.stopAdsCall();
    }

    @Override
    public void onResume() {
        super.onResume();

        if(ads!=null)
            ads.startAdsCall();

    }

    public void launchActivity(Class className){
        launchActivity(className,null);
    }

    public void launchActivity(Class className, Bundle bundle){
        try {
            Intent in = new Intent(this,className);
            if (bundle!=null){
                in.putExtras(bundle);
            }
            startActivity(in);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
