package com.bramelia.android.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialog click listener that closes the activity it was created with, whichever button was
 * pressed.
 */
final class FinishOnClickListener implements DialogInterface.OnClickListener
{
    final Context context;

    FinishOnClickListener(Context context)
    {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        try
        {
            // If the context is not an Activity, the cast throws, the exception is printed, and
            // nothing is closed.
            Activity host = (Activity) this.context;
            host.finish();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
