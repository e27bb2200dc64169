package com.raldabex.eudictionary;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.raldabex.helper.Utility;

/**
 * Title-less pass-through screen: opens the store for the LINK extra and closes itself once it
 * loses the foreground.
 */
public class PushNotification extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Getting link from intent.
        String mApp_link = getIntent().getStringExtra("LINK");

        // Checking link is not null or empty. if it's not then open store.
        if (!TextUtils.isEmpty(mApp_link))
            Utility.getInstance().openStore(this, mApp_link);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Finishing on pause means returning from the store does not show this empty screen again.
        finish();
    }
}
