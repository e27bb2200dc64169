package com.raldabex.eudictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.garvirel.TextToSpeechHelper;
import com.garvirel.helper.ConstantsS;
import com.raldabex.helper.DBManager;
import com.raldabex.helper.DialogHelper;
import com.raldabex.helper.LifecycleHandler;
import com.raldabex.sharedPreference.SharedPref;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs the app as its host does: from the launcher intent through the splash to the main screen,
 * each next screen started from the intent the previous one sent.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    public Global app;
    /** The main screen's controller, to pause and resume it as leaving and returning do. */
    public ActivityController<MainTabActivity> mainScreen;

    @Before
    public void resetApp() {
        // The app keeps its state in statics, which outlive one test's application.
        Constants.wordsArr.clear();
        DBManager.mDbManager = null;
        DBManager.sDBHELPER = null;
        SharedPref.sSharedPref = null;
        DialogHelper.sDialogHelper = null;
        LifecycleHandler.sResumed = LifecycleHandler.sPaused = 0;
        TextToSpeechHelper.sTextToSpeechHelper.shutDownTts();
        TextToSpeechHelper.sTextToSpeechHelper.setTextToSpeechListener(null, null);
        ConstantsS.sTransUrl = "";
        // Background work runs when it is started; its results still come through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = (Global) RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the main looper run until the condition holds, for work on other threads (filters). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The launcher intent through the splash, as far as the main screen. */
    public MainTabActivity startApp() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        return startFromSplash(launch);
    }

    public MainTabActivity startFromSplash(Intent intent) {
        ActivityController<SplashActivity> splashScreen = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        SplashActivity splash = splashScreen.get();
        idle();
        idleFor(splash.mTimePassed);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The splash finished itself: the host pauses it, then destroys it once the next is up.
        splashScreen.pause();
        mainScreen = Robolectric.buildActivity(MainTabActivity.class, next).setup();
        splashScreen.stop().destroy();
        idle();
        return mainScreen.get();
    }

    /** Starts the activity that `from` started last, which must be of the given class. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }

    /** The rows a list shows now, each as its visible text. */
    public static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            rows.add(visibleText(list.getAdapter().getView(i, null, list)));
        return rows;
    }

    public static String visibleText(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return "";
        if (view instanceof TextView)
            return ((TextView) view).getText().toString();
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                text.append(visibleText(((ViewGroup) view).getChildAt(i)));
        return text.toString();
    }

    /** Taps row `position` of the list as a user does. */
    public static void tapRow(ListView list, int position) {
        list.getAdapter().getView(position, null, list).performClick();
        idle();
    }
}
