/*
 * Starts the intent built by LinkClickTask from the holder fragment, running on the UI thread.
 */
package com.bramelia.android.reader;

import android.content.Intent;

class StartActivityRunnable implements Runnable {
    final LinkClickTask parent;
    final Intent intent;

    StartActivityRunnable(LinkClickTask parent, Intent intent){
        this.parent = parent;
        this.intent = intent;
    }

    public void run() {
        parent.owner.holder.startActivity(intent);
    }
}
