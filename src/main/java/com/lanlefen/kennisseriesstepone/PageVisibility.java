/*
 * Turns screen broadcasts into calls on two optional listeners: screen off goes to the playback
 * callback's onPlaybackStart and onScreenOff, while screen on and unlock both go to onPlaybackEnd
 * plus onScreenOn or onUserPresent. start() registers the receiver on the given context and stop()
 * unregisters it, so the two must be paired.
 */
package com.lanlefen.kennisseriesstepone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the screen going off, coming on and being unlocked, and reports it to the screen that
 * started it, until stop().
 */
public class PageVisibility {
    public interface ScreenListener {
        void onScreenOff();

        void onScreenOn();

        void onUserPresent();
    }

    private final Context context;
    private SpeechHelper.PlaybackCallback callback;
    private ScreenListener screenListener;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                if (callback != null) callback.onPlaybackStart();
                if (screenListener != null) screenListener.onScreenOff();
            } else {
                if (callback != null) callback.onPlaybackEnd();
                if (screenListener != null) {
                    if (Intent.ACTION_SCREEN_ON.equals(action)) {
                        screenListener.onScreenOn();
                    } else {
                        screenListener.onUserPresent();
                    }
                }
            }
        }
    };

    public PageVisibility(Context context) {
        this.context = context;
    }

    public void setCallback(SpeechHelper.PlaybackCallback callback) {
        this.callback = callback;
    }

    public void setScreenListener(ScreenListener listener) {
        this.screenListener = listener;
    }

    public void start() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Both listener fields are read on each broadcast, so setters work before or after
        // start().
        context.registerReceiver(receiver, filter);
    }

    /** Stops the watching, so the destroyed screen is let go. */
    public void stop() {
        // Calling this without a prior start(), or twice, makes unregisterReceiver throw
        // IllegalArgumentException.
        context.unregisterReceiver(receiver);
    }
}
