// Stand-in for B4A's MediaPlayer (anywheresoftware.b4a.objects.MediaPlayerWrapper): plays a local file with
// android.media.MediaPlayer.
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;

import anywheresoftware.b4a.AbsObjectWrapper;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
	public void Initialize() {
		setObject(new MediaPlayer());
	}

	public void Load(String dir, String fileName) throws IOException {
		getObject().reset();
		// Dir is a plain folder here; B4A also accepts File.DirAssets.
		getObject().setDataSource(new File(dir, fileName).getAbsolutePath());
		getObject().prepare();
	}

	public void Play() {
		getObject().start();
	}

	public void Release() {
		getObject().release();
	}
}
