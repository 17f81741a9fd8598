/*
 * Robolectric tests of the app's audio subs, called through the page's bridge. Voice messages and
 * reminders are recorded, uploaded to a local upload server and checked byte for byte on disk, and
 * streamed audio is played, stopped, finished and failed under ShadowMediaPlayer. One server on
 * port 3390 serves the whole class and writes into a temporary folder; the test that stops it must
 * start it again.
 */
package com.personal.bipyadultos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import uploadserver.UploadServer;

public class AudioTest extends MainTestBase {
	private static File uploads;
	private static HttpServer server;

	@BeforeClass
	public static void startUploadServer() throws Exception {
		uploads = Files.createTempDirectory("uploads").toFile();
		server = UploadServer.start(3390, uploads);
	}

	@AfterClass
	public static void stopUploadServer() {
		server.stop(0);
	}

	/** Robolectric's MediaRecorder writes nothing: the test stands for the microphone. */
	private static void record(String fileName, byte[] sound) throws Exception {
		Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), fileName).toPath(), sound);
	}

	/**
	 * Polls up to 500 times, each time sleeping 10 ms of real time for the server thread and
	 * advancing the main looper 10 ms, so about 5 s at most before the final assert fails.
	 */
	private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle(10);
		}
		assertTrue(done.getAsBoolean());
	}

	private static void waitForToast(String text) throws Exception {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void voiceMessageIsRecordedAndSentAndTheReplyIsToasted() throws Exception {
		start();
		callSub("SaveUserId", "42");
		// GrabarAudio answers "1" when recording starts; the file is named after the id passed, as
		// the _7.amr suffix shows.
		assertEquals("1", callSub("GrabarAudio", "7"));
		String audio = callSub("GetLastAudio");
		assertTrue(audio.endsWith("_7.amr"));
		callSub("PararAudio");
		byte[] sound = { 1, 2, 3, 4 };
		record(audio, sound);
		callSub("EnviarAudio");
		waitForToast("Mensaje de voz enviado correctamente");
		// The server stores the upload as uploadAudio3/<id>/<user>.amr, here id 7 and user 42.
		assertArrayEquals(sound, Files.readAllBytes(new File(uploads, "uploadAudio3/7/42.amr").toPath()));

		callSub("GrabarAudio", "8");
		callSub("RecordCortar");
		// An empty recording must end in the connection-failure toast, not in a success.
		record(callSub("GetLastAudio"), new byte[0]);
		callSub("EnviarAudio");
		waitForToast("No se pudo enviar el mensaje de voz. Compruebe su conexión de internet");

		server.stop(0);
		callSub("GrabarAudio", "8");
		record(callSub("GetLastAudio"), sound);
		callSub("EnviarAudio");
		waitForToast("No se pudo enviar el mensaje de voz. Compruebe su conexión de internet");
		// Restarted so the other tests and stopUploadServer still find a running server.
		server = UploadServer.start(3390, uploads);

		callSub("GrabarAudio", "9");
		callSub("PararAudio");
		callSub("EnviarAudio");
		// With no recorded file, the error toast comes at once, without waiting for an upload.
		assertEquals("No se pudo enviar el archivo de voz. Intente nuevamente", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void reminderIsRecordedPlayedAndSentToUploadAudio4() throws Exception {
		start();
		callSub("SaveUserId", "42");
		assertEquals("1", callSub("GrabarRecord", "recordatorio.amr"));
		callSub("RecordCortar");
		record("recordatorio.amr", new byte[] { 9, 9 });
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "recordatorio.amr");
		// ShadowMediaPlayer can only prepare a source it has media info for; here the media is
		// 1000 ms long.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
		callSub("PlayLastRecord");
		callSub("EnviarRecord", "9");
		File stored = new File(uploads, "uploadAudio4/9/42.amr");
		waitFor(stored::exists);
		assertArrayEquals(new byte[] { 9, 9 }, Files.readAllBytes(stored.toPath()));
	}

	@Test
	public void streamedAudioPlaysStopsAndReportsTheEndAndErrors() throws Exception {
		start();
		String url = "http://webapp.example/audios/1.mp3";
		ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(1000, 0);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), info);
		callSub("PlayAudio", url);
		idle(10);
		assertTrue(main._mp.IsPlaying());
		// A second PlayAudio on the playing URL stops it instead of restarting it.
		callSub("PlayAudio", url);
		assertFalse(main._mp.IsPlaying());

		callSub("PlayAudio", url);
		// 1100 ms passes the 1000 ms length, so the completion reaches the page as
		// audiosTerminados().
		idle(1100);
		assertEquals("audiosTerminados();", lastJavascript());

		// The error is scheduled at 500 ms of playback, so 600 ms of idling is enough to reach the
		// toast.
		info.scheduleErrorAtOffset(500, 1, 0);
		callSub("PlayAudio", url);
		idle(600);
		assertEquals("Error al reproducir el audio", ShadowToast.getTextOfLatestToast());
	}
}
