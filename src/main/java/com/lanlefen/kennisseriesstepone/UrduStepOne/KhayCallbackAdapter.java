package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class KhayCallbackAdapter implements SpeechHelper.PlaybackCallback {

    final PageKhay page;

    KhayCallbackAdapter(PageKhay page) {
        this.page = page;
    }

    @Override
    public void onPauseTrigger() {
        // musicService is null before onServiceConnected and after a disconnect, so it is checked
        // before pausing.
        if (page.musicService != null) page.musicService.pause();
    }
    @Override
    public void onAltPauseTrigger() {
        if (page.musicService != null) page.musicService.pause();
    }
}
