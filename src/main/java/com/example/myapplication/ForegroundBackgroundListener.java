/*
 * Tracks whether the app is in the foreground: once registered with a lifecycle, it sets the
 * shared static appIsRunning flag to true on ON_START and false on ON_STOP.
 */
package com.example.myapplication;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class ForegroundBackgroundListener implements LifecycleObserver {

    static boolean appIsRunning = false;

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop(){
        Log.d("ServisLog", "stop");
        appIsRunning = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start(){
        Log.d("ServisLog", "start");
        appIsRunning = true;
    }

}
