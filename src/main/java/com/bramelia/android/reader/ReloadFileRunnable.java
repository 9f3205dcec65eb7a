package com.bramelia.android.reader;

class ReloadFileRunnable implements Runnable {
    final LoadChapterTask task;

    ReloadFileRunnable(LoadChapterTask task){
        this.task = task;
    }

    public void run() {
        // Runs on the main looper once the delay has passed, and loads the file the task wrote.
        task.webView.loadUrl("file:///" + task.file.getPath());
    }
}
