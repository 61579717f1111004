/*
 * Listens for the end of a MediaPlayer track and writes false into the playing state, so the UI
 * sees that playback has stopped.
 */
package app.ui.screens;

import android.media.MediaPlayer;

import java.util.List;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final T.Z_2 playing;

    public PlaybackCompletionListener(T.Z_2 mutableState) {
        this.playing = mutableState;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        List emojiCategories = PlaybackScreensKt.emojiCategories;
        this.playing.setValue(Boolean.FALSE);
    }
}
