package com.lanlefen.kennisseriesstepone;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * A screen's link to the system's audio: start() asks for audio focus. Once it is granted the
 * screen is told it may speak (SpeechReady); when another app takes the focus, for a while or for
 * good, the screen is told so (PlaybackCallback, InterruptionListener) and pauses its music. It
 * also runs the idle prompt (SpeechCallbackListener) and plays the demo clip (DemoListener).
 * When the screen is destroyed, stop() gives the focus back and ends the idle prompt.
 */
public class SpeechHelper {
    /** How long a screen stays quiet before the idle prompt speaks. */
    static final long IDLE_DELAY_MS = 10000;

    public interface PlaybackCallback {
        /** Another app's playback took the audio focus for a while. */
        void onPlaybackStart();

        /** Another app took the audio focus for good. */
        void onPlaybackEnd();
    }

    public interface SpeechCallbackListener {
        boolean isBusy();

        void onSpeak();
    }

    public interface DemoListener {
        void onDemoStart();

        void onDemoEnd();
    }

    public interface SpeechReady {
        void onReady();
    }

    /** Told whenever another app takes the audio focus. */
    public interface InterruptionListener {
        void onInterrupted();
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlaybackCallback callback;
    private SpeechCallbackListener speechListener;
    private InterruptionListener interruptionListener;
    private DemoListener demoListener;
    private SpeechReady readyListener;

    private final Runnable idlePrompt = new Runnable() {
        @Override
        public void run() {
            // The prompt ends with the screen that owns this helper.
            if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
            if (speechListener.isBusy()) {
                handler.postDelayed(this, IDLE_DELAY_MS);
            } else {
                speechListener.onSpeak();
            }
        }
    };

    private final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                ready();
                return;
            }
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                if (callback != null) callback.onPlaybackEnd();
            } else if (callback != null) {
                callback.onPlaybackStart();
            }
            if (interruptionListener != null) interruptionListener.onInterrupted();
        }
    };

    public SpeechHelper(Context context) {
        this.context = context;
    }

    public void setCallback(PlaybackCallback callback) {
        this.callback = callback;
    }

    public void setListener(SpeechCallbackListener listener) {
        this.speechListener = listener;
    }

    public void setListener(InterruptionListener listener) {
        this.interruptionListener = listener;
    }

    public void setDemoListener(DemoListener listener) {
        this.demoListener = listener;
    }

    public void setOnReadyListener(SpeechReady listener) {
        this.readyListener = listener;
    }

    public void start() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            ready();
        }
        if (speechListener != null) {
            resetIdleTimer();
        }
    }

    private void ready() {
        if (readyListener != null) readyListener.onReady();
    }

    /** Gives the audio focus back and drops the idle prompt, so the destroyed screen is let go. */
    public void stop() {
        handler.removeCallbacks(idlePrompt);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(focusListener);
    }

    /** Restarts the wait before the idle prompt. */
    public void resetIdleTimer() {
        handler.removeCallbacks(idlePrompt);
        handler.postDelayed(idlePrompt, IDLE_DELAY_MS);
    }

    public void playDemo() {
        demoListener.onDemoStart();
        MediaPlayer demoPlayer = MediaPlayer.create(context, R.raw.demo_clip);
        demoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                demoListener.onDemoEnd();
            }
        });
        demoPlayer.start();
    }
}
