/*
 * Shows simple alert dialogs from a string map. setDialogInfo packs the two button labels, the
 * title and the message under four fixed keys, and showDialog reads them back. showDialog builds
 * and shows an AlertDialog whose positive and negative buttons call okClick and cancelClick on a
 * DialogClickListener. A single shared instance, created on first use, keeps the most recently
 * shown dialog in mAlertDialog.
 */
package com.raldabex.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.raldabex.eudictionary.R;
import com.raldabex.listener.DialogClickListener;

import java.util.HashMap;

public class DialogHelper {

    public static DialogHelper sDialogHelper;
    public AlertDialog mAlertDialog;
    public static final String POSITIVE_VALUE = "positive_value";
    public static final String NEGATIVE_VALUE = "negative_value";
    public static final String DIALOG_TITLE = "dialog_title";
    public static final String DIALOG_MESSAGE = "dialog_message";
    public int mSelection = 0;

    public long mRecordId = -1;

    /**
     * Created on the first call and reused afterwards, so mAlertDialog is shared by every caller.
     */
    public static DialogHelper getInstance() {
        if(sDialogHelper == null) {
            sDialogHelper = new DialogHelper();
        }
        return sDialogHelper;
    }

    /**
     * Any argument may be null or empty. showDialog decides later which entries it uses.
     */
    public HashMap<String, String> setDialogInfo(String doTxt, String cancelTxt, String title, String msg) {
        HashMap<String, String> dialogInfo = new HashMap<>();
        dialogInfo.put(POSITIVE_VALUE, doTxt);
        dialogInfo.put(NEGATIVE_VALUE, cancelTxt);
        dialogInfo.put(DIALOG_TITLE, title);
        dialogInfo.put(DIALOG_MESSAGE, msg);
        return dialogInfo;
    }

    public void showDialog(Context context, HashMap<String, String> dialogInfo, final DialogClickListener clickListener) {
        // A null context means no dialog is shown and the listener is never called.
        if(context == null) return;
        String title = dialogInfo.get(DIALOG_TITLE); String msg = dialogInfo.get(DIALOG_MESSAGE);
        String positiveVal = dialogInfo.get(POSITIVE_VALUE); String negativeVal = dialogInfo.get(NEGATIVE_VALUE);
        // Message and positive label are required, and without either nothing is shown. Title and
        // negative label are optional, so a dialog can have a single button.
        if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(positiveVal)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (!TextUtils.isEmpty(title)) {
            // Colors the whole title with colorPrimary. For example, for "Delete" the span covers
            // characters 0 to 6.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary));
            SpannableStringBuilder ssBuilder = new SpannableStringBuilder(title);
            ssBuilder.setSpan(foregroundColorSpan, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.setTitle(ssBuilder);
        }

        if (!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }

        if (!TextUtils.isEmpty(positiveVal)) {
            builder.setPositiveButton(positiveVal, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The listener may be null. The button still closes the dialog, because
                    // AlertDialog buttons dismiss it by default.
                    if(clickListener != null) clickListener.okClick();
                }
            });
        }
        if (!TextUtils.isEmpty(negativeVal)) {
            builder.setNegativeButton(negativeVal, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(clickListener != null) clickListener.cancelClick();
                }
            });
        }
        // Each call replaces the stored dialog, so mAlertDialog refers only to the latest one
        // shown.
        mAlertDialog = builder.create();
        mAlertDialog.show();
    }
}
