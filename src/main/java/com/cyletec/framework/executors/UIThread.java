/*
 * A lazily created singleton whose post runs each Runnable later on the main looper.
 */
package com.cyletec.framework.executors;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts the interactors' results to the main thread
 */
public class UIThread implements PostExecutionThread {

    private static UIThread instance;

    private UIThread() {
    }

    public static synchronized UIThread getInstance() {
        if (instance == null) {
            instance = new UIThread();
        }
        return instance;
    }

    @Override
    public void post(Runnable runnable) {
        // A new Handler bound to the main looper lets this work from any thread. The Runnable runs
        // after the main thread's current work.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
