/*
 * Working replacement for the in-app keyboard library, which no registry here serves: a view of
 * Urdu letter keys, space and delete that types into the EditText it is connected to.
 */
package com.customkeyboard.inApp_keyboard;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class InAppKeyboard extends LinearLayout {

    public static final String[][] ROWS = {
            {"ا", "آ", "ب", "پ", "ت", "ٹ", "ث", "ج", "چ", "ح"},
            {"خ", "د", "ڈ", "ذ", "ر", "ڑ", "ز", "ژ", "س", "ش"},
            {"ص", "ض", "ط", "ظ", "ع", "غ", "ف", "ق", "ک", "گ"},
            {"ل", "م", "ن", "ں", "و", "ہ", "ھ", "ء", "ی", "ے"},
    };
    public static final String SPACE = "Space";
    public static final String DELETE = "Delete";

    private EditText mInputConnection;

    public InAppKeyboard(Context context) {
        this(context, null);
    }

    public InAppKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (String[] keys : ROWS)
            addRow(keys);
        addRow(new String[]{SPACE, DELETE});
    }

    private void addRow(String[] keys) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER);
        for (String key : keys) {
            Button button = new Button(getContext());
            button.setText(key);
            button.setAllCaps(false);
            button.setOnClickListener(view -> onKey(key));
            row.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void onKey(String key) {
        if (mInputConnection == null)
            return;
        Editable text = mInputConnection.getText();
        int a = mInputConnection.getSelectionStart(), b = mInputConnection.getSelectionEnd();
        if (a < 0 || b < 0)
            a = b = text.length();
        int start = Math.min(a, b), end = Math.max(a, b);
        if (DELETE.equals(key)) {
            if (start != end)
                text.delete(start, end);
            else if (start > 0)
                text.delete(start - 1, start);
        } else {
            text.replace(start, end, SPACE.equals(key) ? " " : key);
        }
    }

    public void setInputConnection(EditText editText) {
        mInputConnection = editText;
    }

    public void closeInputConnection() {
        mInputConnection = null;
    }
}
