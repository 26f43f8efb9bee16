/*
 * When a clip ends, releases the owner's player and clears the reference first, so stopPlayback
 * skips stopping an already released player and then resets the playback UI.
 */
package com.melveren.frigoal.module.im.adapter;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

final class VoicePlayCompletionListener implements OnCompletionListener {
    final VoicePlayClickListener owner;

    VoicePlayCompletionListener(VoicePlayClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        owner.mediaPlayer.release();
        this.owner.mediaPlayer = null;
        this.owner.stopPlayback();
    }
}
