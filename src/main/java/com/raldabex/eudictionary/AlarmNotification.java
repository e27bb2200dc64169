/*
 * A short-lived activity with no title bar that forwards the INDEX extra (0 when absent) to the
 * splash screen, marked as coming from a notification, only when the lifecycle helper's check
 * passes; it finishes in either case.
 */
package com.raldabex.eudictionary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.raldabex.helper.LifecycleHandler;

public class AlarmNotification extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        final int index = getIntent().getIntExtra("INDEX" , 0);
        if(LifecycleHandler.isAppRunningNotif(this)) {
            Intent notifIntent = new Intent(this, SplashActivity.class);
            notifIntent.putExtra("INDEX" , index);
            notifIntent.putExtra("FROM_NOTIF",true);
            startActivity(notifIntent);
        }

        finish();
    }
}
