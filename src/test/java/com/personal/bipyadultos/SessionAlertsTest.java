/*
 * Tests of the login session and push alerts across main, the firebasemessaging service and the
 * badge helper. The app's requests to start the service are answered by building it with
 * Robolectric, and pushes are delivered as RECEIVE intents to fresh service instances. Because
 * processBA is static, only the first instance in each simulated process builds the sub table.
 * Badge counts are read back from the broadcasts sent with the badge action.
 */
package com.personal.bipyadultos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import anywheresoftware.b4x.objects.FirebaseNotificationsService;
import me.leolin.shortcutbadger.ShortcutBadgeException;

public class SessionAlertsTest extends MainTestBase {
	private static final String BADGE = "android.intent.action.BADGE_COUNT_UPDATE";
	private final Application app = RuntimeEnvironment.getApplication();

	/** Android creates and starts the service that the app asked for. */
	private void startRequestedService() {
		Intent request = shadowOf(app).getNextStartedService();
		assertEquals(firebasemessaging.class.getName(), request.getComponent().getClassName());
		// create() raises service_create, and startCommand raises service_start with this intent.
		Robolectric.buildService(firebasemessaging.class, request).create().startCommand(0, 1);
	}

	/** The push service hands a message of the topic to the app's service. */
	private void push(String topic, String body) {
		Intent message = new Intent(FirebaseNotificationsService.RECEIVE).putExtra("from", "/topics/" + topic)
				.putExtra("title", "Bip").putExtra("body", body);
		// Each push builds a new service instance, so onCreate runs again but reuses the static
		// processBA.
		Robolectric.buildService(firebasemessaging.class, message).create().startCommand(0, 2);
	}

	private int lastBadgeCount() {
		List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
		Intent last = broadcasts.stream().filter(i -> BADGE.equals(i.getAction())).reduce((a, b) -> b).orElseThrow();
		// Gives -1 when the last badge broadcast carries no count; orElseThrow fails the test when
		// there was no such broadcast.
		return last.getIntExtra("badge_count", -1);
	}

	@Test
	public void savedUserIsSubscribedAtOnceAndOnLaterStartsUntilLogout() throws Exception {
		start();
		callSub("SaveUserId", "42");
		idle(0);
		// SaveUserId stores the id under "usuario" in the default shared preferences.
		assertEquals("42", PreferenceManager.getDefaultSharedPreferences(app).getString("usuario", null));
		startRequestedService();
		push("42", "Pulso alto");
		assertEquals("Pulso alto", callSub("GetAlertas"));

		controller.pause().stop().destroy();
		// Simulates a new process: without another SaveUserId, the app must still ask for the
		// service, using the stored id.
		newProcess();
		start();
		idle(0);
		startRequestedService();
		push("42", "Caída");
		// Getting only "Caída" shows that alerts from the earlier process were not kept.
		assertEquals("Caída", callSub("GetAlertas"));

		callSub("Logout");
		assertEquals(firebasemessaging.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		// Logout both stops the service and blanks the stored user.
		assertEquals("", PreferenceManager.getDefaultSharedPreferences(app).getString("usuario", null));
	}

	@Test
	public void pushAlertsNotifyAndTheBadgeCountsThem() throws Exception {
		ComponentName launcher = new ComponentName("com.example.launcher", "com.example.launcher.BadgeReceiver");
		// Registers a launcher receiver for the badge action, so the badge helper finds a launcher
		// that accepts counts; the last test runs without it.
		shadowOf(app.getPackageManager()).addReceiverIfNotPresent(launcher);
		shadowOf(app.getPackageManager()).addIntentFilterForReceiver(launcher, new IntentFilter(BADGE));
		start();
		callSub("SaveUserId", "7");
		idle(0);
		startRequestedService();

		push("7", "Batería baja");
		push("7", "Fuera de zona");
		assertEquals("Batería baja|Fuera de zona", callSub("GetAlertas"));
		assertEquals(2, lastBadgeCount());
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(nm).getAllNotifications().get(0);
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(main.class.getName(), tap.getComponent().getClassName());
		assertFalse(tap.getStringExtra("Notification_Tag").isEmpty());

		push("8", "Otro reloj");
		// A message for topic 8, which this user is not subscribed to, leaves the alerts
		// unchanged.
		assertEquals("Batería baja|Fuera de zona", callSub("GetAlertas"));
		callSub("ClearAlertas");
		assertEquals("", callSub("GetAlertas"));
		assertEquals(0, lastBadgeCount());
	}

	@Test
	public void withoutABadgeLauncherThePlainCallsAnswerFalseAndTheOthersThrow() {
		start();
		assertFalse(general._badge.applyCount(3));
		assertFalse(general._badge.removeCount());
		assertThrows(ShortcutBadgeException.class, () -> general._badge.applyCountOrThrow(3));
		assertThrows(ShortcutBadgeException.class, () -> general._badge.removeCountOrThrow());
	}
}
