// Stand-in for the AudioRecorder library (com.rootsoft.audiorecorder.AudioRecorder) over android.media.MediaRecorder.
package com.rootsoft.audiorecorder;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

import anywheresoftware.b4a.BA;

public class AudioRecorder {
	public static final int AS_MIC = MediaRecorder.AudioSource.MIC;
	public static final int OF_AMR_NB = MediaRecorder.OutputFormat.AMR_NB;
	public static final int AE_AMR_NB = MediaRecorder.AudioEncoder.AMR_NB;
	private MediaRecorder recorder;
	private boolean recording;

	public void Initialize(BA ba) {
		if (recorder != null)
			recorder.release();
		recording = false;
		recorder = new MediaRecorder(ba.context);
		recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
			public void onInfo(MediaRecorder mr, int what, int extra) {
				if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED || what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED)
					stop();
			}
		});
	}

	public void setAudioSource(int source) {
		recorder.setAudioSource(source);
	}

	public void setOutputFile(String dir, String fileName) {
		recorder.setOutputFile(new File(dir, fileName).getAbsolutePath());
	}

	public void setOutputFormat(int format) {
		recorder.setOutputFormat(format);
	}

	public void setAudioEncoder(int encoder) {
		recorder.setAudioEncoder(encoder);
	}

	public void setMaxDuration(int milliseconds) {
		recorder.setMaxDuration(milliseconds);
	}

	public void setMaxFileSize(long bytes) {
		recorder.setMaxFileSize(bytes);
	}

	public void prepare() throws IOException {
		recorder.prepare();
	}

	public void start() {
		recorder.start();
		recording = true;
	}

	public void stop() {
		if (recording)
			recorder.stop();
		recording = false;
	}

	public boolean isRecording() {
		return recording;
	}
}
