/*
 * Stand-in for the app's shrunk copy of RecyclerView, whose members have one-letter names: only
 * what app.util.Strings calls. The served RecyclerView stays off the class path, as nothing else
 * in the app uses it.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {

    public RecyclerView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /**
     * The view's label in error messages: itself and its context.
     */
    public String i() {
        return " " + super.toString() + ", context:" + getContext();
    }
}
