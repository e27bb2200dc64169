/*
 * Calls Utility's snack bar and clipboard helpers on the main screen and checks their text,
 * colours, toasts and the clipboard. snackText finds the bar shown through its snackbar_text view,
 * and background reads the colour of the layout two levels above that text.
 */
package com.raldabex.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldabex.eudictionary.AppTest;
import com.raldabex.eudictionary.MainTabActivity;
import com.raldabex.eudictionary.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 15: Utility's snack bars and clipboard helpers, on the app's main screen.
 */
public class UtilityTest extends AppTest {

    static TextView snackText(Activity activity) {
        TextView text = activity.getWindow().getDecorView().getRootView().findViewById(R.id.snackbar_text);
        assertNotNull(text);
        return text;
    }

    static int background(TextView snackText) {
        // The text sits two parents below the snack bar's own layout, whose background is read as
        // a ColorDrawable holding the bar's colour.
        return ((ColorDrawable) ((View) snackText.getParent().getParent()).getBackground()).getColor();
    }

    @Test
    public void snackBarsShowTheirTextInTheirColour() {
        MainTabActivity main = startApp();
        Utility.getInstance().showNoInternetSnakeBar(main);
        idle();
        TextView text = snackText(main);
        assertEquals(main.getString(R.string.internet_required), text.getText().toString());
        assertEquals(ContextCompat.getColor(main, R.color.red_1), background(text));
        // Index 2 of getCompoundDrawables is the right-hand drawable, the one after the text in a
        // left-to-right layout.
        assertNotNull("the icon after the text", text.getCompoundDrawables()[2]);
        // Its 3 s and its animations run out on the main looper's clock. A snack bar shown while
        // another is up waits behind a weak reference, which a garbage collection may clear.
        idleFor(4000);
        // After 4000 ms, past the 3 s display, the first bar's text view is gone, so the next bar
        // is shown rather than queued.
        assertNull(main.getWindow().getDecorView().findViewById(R.id.snackbar_text));

        Utility.getInstance().showGenericInfoSnakeBar(main, "Saved");
        idle();
        TextView info = snackText(main);
        assertEquals("Saved", info.getText().toString());
        assertEquals(ContextCompat.getColor(main, R.color.green_1), background(info));
    }

    @Test
    public void clipboardTextAndItsErrorPath() {
        MainTabActivity main = startApp();
        // An empty clipboard gives an empty string plus the error toast.
        assertEquals("", Utility.getInstance().getClipboardText(main));
        assertEquals("Error occurred. Please try again!", ShadowToast.getTextOfLatestToast());
        Utility.getInstance().copyText(main, "word", "Book");
        assertEquals("Book", Utility.getInstance().getClipboardText(main));

    }
}
