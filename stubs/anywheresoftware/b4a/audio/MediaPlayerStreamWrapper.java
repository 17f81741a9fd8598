// Stand-in for B4A's streaming media player (anywheresoftware.b4a.audio.MediaPlayerStreamWrapper) over
// android.media.MediaPlayer: raises <event>_streamready, <event>_complete and <event>_streamerror(error, code).
package anywheresoftware.b4a.audio;

import android.media.MediaPlayer;

import java.io.IOException;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class MediaPlayerStreamWrapper extends AbsObjectWrapper<MediaPlayer> {
	public void Initialize(final BA ba, String eventName) {
		if (IsInitialized())
			getObject().release();
		final String event = eventName.toLowerCase(BA.cul);
		MediaPlayer mp = new MediaPlayer();
		mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {
				ba.raiseEvent(MediaPlayerStreamWrapper.this, event + "_streamready");
			}
		});
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				ba.raiseEvent(MediaPlayerStreamWrapper.this, event + "_complete");
			}
		});
		mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			public boolean onError(MediaPlayer mp, int what, int extra) {
				ba.raiseEvent(MediaPlayerStreamWrapper.this, event + "_streamerror", "Error: " + what + ", " + extra, what);
				return true;
			}
		});
		setObject(mp);
	}

	/** Starts preparing the stream in the background; _streamready follows. */
	public void Load(BA ba, String url) throws IOException {
		getObject().reset();
		getObject().setDataSource(url);
		getObject().prepareAsync();
	}

	public void SetVolume(float left, float right) {
		getObject().setVolume(left, right);
	}

	public void Play() {
		getObject().start();
	}

	public void Stop() {
		getObject().stop();
	}

	public boolean IsPlaying() {
		return getObject().isPlaying();
	}
}
