/*
 * Tests of main's subs that start other activities: picking a photo, which reaches the page scaled
 * and base64-encoded, scanning a QR code, phoning, opening links and going home. Results are fed
 * back with Robolectric's ShadowActivity, and the outcome is read from the page's last evaluated
 * JavaScript.
 */
package com.personal.bipyadultos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class PhotoQrLinksTest extends MainTestBase {
	private final Application app = RuntimeEnvironment.getApplication();

	private static byte[] image(int width, int height) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A blank PNG of the given size; only its dimensions matter to the tests.
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** Answers the activity that main started for a result, as Android does. */
	private void answer(main activity, int resultCode, Intent data) {
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(started.intent, resultCode, data);
		// The result is handed on through the main looper, so idle(0) lets it reach the app.
		idle(0);
	}

	private Bitmap sentPhoto() {
		String js = lastJavascript();
		String prefix = "altaRelojCambiar('data:image/png;base64,";
		assertTrue(js.startsWith(prefix));
		// Drops the prefix and the closing "')" (two characters) before decoding the base64 image.
		byte[] bytes = Base64.decode(js.substring(prefix.length(), js.length() - 2), Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	@Test
	public void pickedPhotoIsScaledToALongerSideOf500AndSentToThePage() throws Exception {
		main activity = start();
		File file = new File(app.getCacheDir(), "foto.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(image(800, 400));
		}
		callSub("BuscarFoto");
		answer(activity, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		// 800x400 scaled by 500/800 gives 500x250.
		assertEquals(500, sentPhoto().getWidth());
		assertEquals(250, sentPhoto().getHeight());

		// A content URI read through the content resolver, rather than a file, must be handled the
		// same way.
		Uri content = Uri.parse("content://com.example.gallery/photo/1");
		shadowOf(app.getContentResolver()).registerInputStream(content, new ByteArrayInputStream(image(300, 600)));
		callSub("BuscarFoto");
		answer(activity, Activity.RESULT_OK, new Intent().setData(content));
		// 300x600 scaled by 500/600 gives 250x500.
		assertEquals(250, sentPhoto().getWidth());
		assertEquals(500, sentPhoto().getHeight());

		// Finishing a page leaves "globalURL='';" as the last script, so after a cancelled pick
		// this check shows that no photo was sent.
		shadowOf(webViewMain()).getWebViewClient().onPageFinished(webViewMain(), "https://webapp.example/adultosApp/index.html");
		callSub("BuscarFoto");
		answer(activity, Activity.RESULT_CANCELED, null);
		assertEquals("globalURL='';", lastJavascript());
	}

	@Test
	public void scannedQrReachesThePageEscaped() throws Exception {
		main activity = start();
		callSub("ShowQR");
		answer(activity, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT_FORMAT", "QR_CODE").putExtra("SCAN_RESULT", "3566'12\n"));
		// The quote and the newline are escaped so the value stays inside the JavaScript string
		// literal.
		assertEquals("completeImei('3566\\'12\\n')", lastJavascript());
	}

	@Test
	public void callsAndLinksStartTheirIntents() throws Exception {
		start();
		callSub("Llamar", "099123456");
		Intent call = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:099123456", call.getDataString());
		// Each link sub must start a view intent on exactly this address.
		String[][] links = { { "OpenManual", "http://manual.example/adultos/Manual.pdf" }, { "OpenVideo", "https://youtu.be/d30jrB3c9Uk" },
				{ "OpenVideo2", "https://youtu.be/dp9aP5tlknE" } };
		for (String[] link : links) {
			callSub(link[0]);
			Intent view = shadowOf(app).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(link[1], view.getDataString());
		}
		callSub("GoHome");
		assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}
}
