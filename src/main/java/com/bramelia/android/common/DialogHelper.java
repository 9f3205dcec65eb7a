package com.bramelia.android.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.bramelia.android.R;

/**
 * Builds dialogs with a title and a message (either may be null) and shows the one-button kinds.
 * Several names do the same job; each such name hands over to the one that does it.
 */
public class DialogHelper
{
    /**
     * The builder is returned unshown, so callers add their buttons first.
     */
    public static AlertDialog.Builder createDialog(Context context, String title, String message) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message);
    }

    /**
     * Not shown yet. Back does not close it; callers dismiss it or give it a cancel button.
     */
    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Shows the message with an OK button that only closes it.
     */
    public static void showAlert(Context context, String title, String message) {
        createDialog(context, title, message).setPositiveButton(context.getString(R.string.common_ok), null).show();
    }

    /**
     * OK finishes the activity.
     */
    public static void showSuccessDialog(Activity activity, String title, String message) {
        createDialog(activity, title, message).setPositiveButton(activity.getString(R.string.common_ok), new FinishOnClickListener(activity)).show();
    }
}
