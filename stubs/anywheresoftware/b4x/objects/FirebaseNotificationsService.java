// Plain stand-in for B4A's FirebaseNotifications push library (anywheresoftware.b4x.objects.FirebaseNotificationsService)
// and the push service behind it: topics are subscribed here, and a push message is an Intent (action RECEIVE, extra
// "from" = "/topics/<topic>", the data as the other string extras) that Android hands to the app's service, which
// passes it to HandleIntent. A message of a subscribed topic raises <event>_messagearrived(message).
package anywheresoftware.b4x.objects;

import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import anywheresoftware.b4a.BA;

public class FirebaseNotificationsService {
	public static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	private static final Set<String> topics = new HashSet<String>();

	public static class FirebaseMessageWrapper {
		private BA ba;
		private String eventName;

		public void Initialize(BA ba, String eventName) {
			this.ba = ba;
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		public void SubscribeToTopic(String topic) {
			topics.add(topic);
		}

		/** True when the intent is a push message (delivered when its topic is subscribed). */
		public boolean HandleIntent(Intent intent) {
			if (intent == null || !RECEIVE.equals(intent.getAction()))
				return false;
			RemoteMessageWrapper message = new RemoteMessageWrapper(intent);
			String from = message.getFrom();
			if (from != null && from.startsWith("/topics/") && topics.contains(from.substring(8)))
				ba.raiseEvent(null, eventName + "_messagearrived", message);
			return true;
		}
	}

	public static class RemoteMessageWrapper {
		private final Intent intent;

		RemoteMessageWrapper(Intent intent) {
			this.intent = intent;
		}

		public String getFrom() {
			return intent.getStringExtra("from");
		}

		public Map<String, String> GetData() {
			Map<String, String> data = new HashMap<String, String>();
			for (String key : intent.getExtras().keySet())
				if (!key.equals("from"))
					data.put(key, String.valueOf(intent.getExtras().get(key)));
			return data;
		}
	}
}
