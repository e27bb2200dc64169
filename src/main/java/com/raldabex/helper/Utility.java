/*
 * Gathers Android helpers for the clipboard, the soft keyboard, network checks, opening links and
 * the store, sharing text, toasts, snackbars and a repeating daily alarm. The alarm methods work
 * together: setDailyAlarm reads a preference, calls cancelAlarm and then setAlarmEveryDay, which
 * schedules the time from setAlarmTime. cancelAlarm and setAlarmEveryDay must build matching
 * broadcast intents. Most methods return quietly on a null context or activity, and several report
 * their outcome only through showToast. Callers reach the instance methods through getInstance.
 */
package com.raldabex.helper;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.raldabex.eudictionary.Constants;
import com.raldabex.eudictionary.R;
import com.raldabex.sharedPreference.SharedPref;
import com.google.android.material.snackbar.Snackbar;

import java.util.Calendar;

public class Utility {

    /**
     * Shared instance, created on the first getInstance call and reused after that.
     */
    public static Utility sUtility;

    public static Utility getInstance(){

        if(sUtility ==null){
            sUtility=new Utility();
        }

        return sUtility;
    }


    /**
     * Returns null when the context or id is null. Otherwise it loads the drawable, tints it and
     * rescales its bitmap to 45 by 35 pixels.
     */
    private Drawable getSnackIcon(Context context, Integer drawableId){

        if(context==null||drawableId==null){return null;}

        Drawable drawable = ContextCompat.getDrawable(context,drawableId);

        try {
            if (drawable != null) {
                if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP){
                    drawable = DrawableCompat.wrap(drawable).mutate();
                }
                DrawableCompat.setTint(drawable,Color.parseColor("#00FFFFFF"));
                // The cast throws for a drawable that is not a BitmapDrawable. The catch below
                // then returns the drawable as loaded, possibly wrapped, without the rescaling.
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                drawable = new BitmapDrawable(context.getResources(),
                        Bitmap.createScaledBitmap(bitmap,45,35,true));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return drawable;
    }


    /**
     * Schedules a broadcast to AlarmReceiver that fires first at the time from setAlarmTime and
     * then every AlarmManager.INTERVAL_DAY. RTC_WAKEUP uses wall-clock time and wakes the device.
     */
    private void setAlarmEveryDay(Context context){

        if(context==null){return;}

        Calendar calendar=setAlarmTime();

        Intent intent=new Intent(context,AlarmReceiver.class);

        // The request code Constants.Alarm_Id and the action "eud_alarm" must stay identical in
        // cancelAlarm. Otherwise the cancel no longer matches this PendingIntent and a second daily
        // alarm can pile up.
        intent.putExtra("alarm_id",Constants.Alarm_Id);
        intent.setAction("eud_alarm");

        // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent and replaces its extras,
        // so calling this again does not create a second intent.
        PendingIntent alarmIntent=PendingIntent.getBroadcast(context,Constants.Alarm_Id,intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        if(alarmManager!=null){
            alarmManager.setRepeating(
                    AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY,alarmIntent);
        }
    }


    /**
     * HOUR is the 12-hour field, so HOUR 8 together with AM_PM PM gives 20:00 today in the default
     * time zone.
     */
    public static Calendar setAlarmTime(){

        Calendar calendar=Calendar.getInstance();
        calendar.set(Calendar.HOUR,8);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);
        calendar.set(Calendar.AM_PM,Calendar.PM);

        // When 20:00 has already passed today, one day in milliseconds is added. For example, a
        // call at 21:30 schedules the first alarm for 20:00 tomorrow.
        if(System.currentTimeMillis()>calendar.getTimeInMillis()){
            calendar.setTimeInMillis(calendar.getTimeInMillis()+AlarmManager.INTERVAL_DAY);
        }
        return calendar;
    }


    /**
     * Returns true only when the package manager has information for the package. A null context,
     * an empty name or NameNotFoundException gives false.
     */
    public boolean appInstalledOrNot(Context mContext, String packageName){

        if(mContext!=null&&!TextUtils.isEmpty(packageName)){
            try{
                mContext.getPackageManager().getPackageInfo(packageName,PackageManager.GET_ACTIVITIES);
                return true;
            }catch (PackageManager.NameNotFoundException e){
                e.printStackTrace();
            }
        }

        return false;
    }


    public void cancelAlarm(Context context) {
        if (context == null) {
            return;
        }

        // PendingIntent matching compares the request code, component and action but ignores
        // extras. So the request code and the action must equal those in setAlarmEveryDay, while
        // the "alarm_id" extra plays no part in the match.
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("alarm_id", Constants.Alarm_Id);
        intent.setAction("eud_alarm");

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context
                , Constants.Alarm_Id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }

        // getBroadcast with FLAG_UPDATE_CURRENT creates the PendingIntent if none exists.
        // Cancelling it here also removes the token itself, so a later getBroadcast makes a fresh
        // one.
        pendingIntent.cancel();
    }


    /*
     *
     * Cancel Old Repeating Daily Alarm.
     * Removes an old alarm created with the same pending intent id
     */
    public void cancelOldAlarm(Context context){

        if (context == null) {
            return;
        }

        // This intent has no action, so it matches only a PendingIntent with this request code and
        // component that also has no action. It does not match the "eud_alarm" intent built in
        // setAlarmEveryDay and cancelAlarm.
        PendingIntent pendingIntent=PendingIntent.getBroadcast(context,Constants.Alarm_Id
                ,new Intent(context, AlarmReceiver.class),PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        if(alarmManager!=null){
            alarmManager.cancel(pendingIntent);
        }

        pendingIntent.cancel();
    }


    /**
     * The toast says "Copied" only when the clipboard service was obtained; otherwise it shows the
     * error message. Either way, a toast is shown.
     */
    public void copyText(Context mContext, String label,String text){

        if(mContext==null){return;}

        String message="Error. Please try again!";

        ClipboardManager clipboardManager=(ClipboardManager)mContext.getSystemService(
                Context.CLIPBOARD_SERVICE);

        ClipData clipData=ClipData.newPlainText(label,text);

        if(clipboardManager!=null){
            clipboardManager.setPrimaryClip(clipData);
            message="Copied";
        }

        showToast(mContext,message);
    }


    /**
     * Reads only the first item of the primary clip. It returns an empty string for a null
     * context, a missing clipboard or clip, or a failure.
     */
    public String getClipboardText(Context mContext){

        if(mContext==null){return "";}

        String data="";

        ClipboardManager clipboardManager=(ClipboardManager)mContext.getSystemService(
                Context.CLIPBOARD_SERVICE);

        try{
            if(clipboardManager!=null&&clipboardManager.getPrimaryClip()!=null){
                // getText() can be null for an item with no text, such as one holding only a URI.
                // The NullPointerException from toString is caught below, which shows the error
                // toast and returns "".
                data=  clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
            }else{
                showToast(mContext,"Error occurred. Please try again!");
            }
        }catch (Exception e){
            e.printStackTrace();
            showToast(mContext,"Error occurred. Please try again!");
        }

        return data;
    }



    /*
    * Method to hide keyboard
    * Sometime InputMethodManager may return null
    * So check null before proceeding
    * */
    public void hideSoftKeyboard(Activity mActivity, EditText mInputEditText){

        if(mActivity==null||mInputEditText==null){return;}

        InputMethodManager inputMethodManager=(InputMethodManager)mActivity.
                getSystemService(Context.INPUT_METHOD_SERVICE);

        if(inputMethodManager!=null){

            IBinder token;

            // From API 26 the token comes from whatever view has focus, and the method does
            // nothing when no view is focused. Older versions use the given EditText's token even
            // when it has no focus.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

                if(mActivity.getCurrentFocus()==null){return;}
                token=mActivity.getCurrentFocus().getWindowToken();

            }else{
                token=mInputEditText.getWindowToken();
            }

            inputMethodManager.hideSoftInputFromWindow(token,0);
        }
    }



    /**
     * Returns true only when a connectivity manager exists, an active network is reported, and
     * that network is connected.
     */
    public boolean isNetworkConnected(Context context){

        if(context==null){return false;}

        boolean isConnected=false;

        ConnectivityManager connectivityManager=
                (ConnectivityManager)(context.getSystemService(Context.CONNECTIVITY_SERVICE));

        NetworkInfo networkInfo=null;

        if ((connectivityManager) != null){
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }

        if((networkInfo!=null)&&(networkInfo.isConnected())){
            isConnected=true;
        }

        return isConnected;
    }


    /**
     * Sends an ACTION_VIEW intent for the parsed URL; the system decides which app opens it.
     */
    public void openBrowser(Context context,String url){

        if(context==null||TextUtils.isEmpty(url)){return;}

        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }


    public void openStore(Context context, String packageName){

        if(context==null||TextUtils.isEmpty(packageName)){return;}

        String marketUrl= "market://details?id="+packageName;
        String genericUrl="http://play.google.com/store/apps/details?id="+packageName;

        try{
            context.startActivity(new Intent(Intent.ACTION_VIEW
                    , Uri.parse(marketUrl)));
        }catch (ActivityNotFoundException exception){
            context.startActivity(new Intent(Intent.ACTION_VIEW
                    , Uri.parse(genericUrl)));
        }
    }


    /*
    * Enable the repeating daily alarm if it is turned on in preferences
    * */
    public void setDailyAlarm(Context context){

        // When the "is_daily" preference is missing it counts as on. When the preference is off,
        // nothing is cancelled here, so an existing alarm keeps running.
        if(context==null){return;}

        SharedPref sharedPref=SharedPref.getInstance();

        boolean on=sharedPref.getBooleanPref("is_daily",true);

        if(on){
            // Cancelling first removes any alarm already registered with the same request code and
            // action before a new one is scheduled, so only one daily alarm stays active.
            cancelAlarm(context);
            setAlarmEveryDay(context);
        }
    }


    /**
     * Does nothing for empty text. A subject is added only when it is non-empty, and the user
     * picks the target app from a chooser titled "Share via".
     */
    public void sharePlainText(Context context, String subject,String text){

        if(context==null||TextUtils.isEmpty(text)){return;}

        Intent intent=new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        if(!TextUtils.isEmpty(subject)){
            intent.putExtra(Intent.EXTRA_SUBJECT,subject);
        }

        intent.putExtra(Intent.EXTRA_TEXT,text);

        context.startActivity(Intent.createChooser(intent,"Share via"));
    }


    /**
     * Shows a long snackbar on the window's root view with a red background and 13sp message text;
     * a null message returns without showing anything.
     */
    public void showGenericErrorSnakeBar(Activity activity, String error){

        if(activity==null||error==null){return;}

        Snackbar snackbar=Snackbar.make(activity.getWindow().getDecorView().getRootView(), error, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(ContextCompat.getColor(activity, R.color.red_1));

        // R.id.snackbar_text is the Material library's id for the snackbar's message TextView.
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextSize(13);

        snackbar.show();
    }


    /**
     * Same layout as the error snackbar, but with a green background for informational messages.
     */
    public void showGenericInfoSnakeBar(Activity activity, String message){

        if(activity==null||message==null){return;}

        Snackbar snackbar=Snackbar.make(activity.getWindow().getDecorView().getRootView(), message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(ContextCompat.getColor(activity, R.color.green_1));

        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextSize(13);

        snackbar.show();
    }


    /*
    * Method to show no internet available snake bar with error icon
    * */
    public void showNoInternetSnakeBar(Activity activity){

        if(activity==null){return;}

        Snackbar snackbar = Snackbar.make(
                activity.getWindow().getDecorView().getRootView(),
                activity.getString(R.string.internet_required),
                Snackbar.LENGTH_LONG);

        View snakeBarView = snackbar.getView();
        snakeBarView.setBackgroundColor(
                ContextCompat.getColor(activity, R.color.red_1));

        TextView textView = snakeBarView
                .findViewById(R.id.snackbar_text);
        textView.setTextSize(13);


        // Set custom icon
        Drawable iconDrawable = getSnackIcon(activity, R.drawable.ic_snack_no_internet);

        if (iconDrawable != null) {

            // The icon goes in the end (right) slot of the message TextView, with padding between
            // the text and the icon.
            textView.setCompoundDrawablesWithIntrinsicBounds
                    (null, null, iconDrawable, null);
            textView.setCompoundDrawablePadding(textView.getResources()
                    .getDimensionPixelOffset(com.intuit.sdp.R.dimen._15sdp));
        }

        // Custom display time
        snackbar.setDuration(3000);

        // Show snake bar
        snackbar.show();
    }


    /**
     * Flag 0 requests the keyboard with no extra show options; the request may be ignored if the
     * EditText cannot take input focus.
     */
    public void showSoftKeyboard(Activity activity, EditText inputEditText){

        if(activity==null||inputEditText==null){return;}

        InputMethodManager inputMethodManager=(InputMethodManager)activity.
                getSystemService(Context.INPUT_METHOD_SERVICE);

        if(inputMethodManager!=null){
            inputMethodManager.showSoftInput(inputEditText,0);
        }

    }


    /**
     * A null context or an empty message shows nothing. Every toast uses LENGTH_LONG.
     */
    public void showToast(Context context, String message) {

        if(context==null||TextUtils.isEmpty(message)){return;}

        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

}
