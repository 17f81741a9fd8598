// Stand-in for B4A's Notification (anywheresoftware.b4a.objects.NotificationWrapper) over Android's Notification:
// a tap opens the given activity with the extra Notification_Tag.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class NotificationWrapper {
	private static final String CHANNEL = "default";
	private Context context;
	private String icon;
	private Notification.Builder builder;

	public void Initialize() {
		context = BA.applicationContext;
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
		builder = new Notification.Builder(context, CHANNEL).setAutoCancel(true);
	}

	/** The name of a drawable resource of the app. */
	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void SetInfo2(CharSequence title, CharSequence body, String tag, Object activity) {
		Intent intent = new Intent(context, (Class<?>) activity).putExtra("Notification_Tag", tag)
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		builder.setContentTitle(title).setContentText(body).setContentIntent(PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
	}

	public void Notify(int id) {
		builder.setSmallIcon(context.getResources().getIdentifier(icon, "drawable", context.getPackageName()));
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, builder.build());
	}
}
