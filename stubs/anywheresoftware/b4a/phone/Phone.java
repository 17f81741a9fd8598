// Stand-in for B4A's Phone library (anywheresoftware.b4a.phone.Phone): the SDK version, the content chooser, and the
// Intents for a call and for the browser.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.File;

import anywheresoftware.b4a.BA;

public class Phone {
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/** Lets the user pick content; raises <event>_result(success, dir, fileName): a file as its folder and name, other
	 * content as the folder "ContentDir" and its URI. */
	public static class ContentChooser {
		private String eventName;

		public void Initialize(String eventName) {
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		public void Show(final BA ba, String mimeType, String title) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
			ba.startActivityForResult(new BA.IOnActivityResult() {
				public void ResultArrived(int resultCode, Intent data) {
					Uri uri = data == null ? null : data.getData();
					if (resultCode != Activity.RESULT_OK || uri == null)
						ba.raiseEvent2(null, true, eventName + "_result", false, false, "", "");
					else if ("file".equals(uri.getScheme())) {
						File file = new File(uri.getPath());
						ba.raiseEvent2(null, true, eventName + "_result", false, true, file.getParent(), file.getName());
					} else
						ba.raiseEvent2(null, true, eventName + "_result", false, true, anywheresoftware.b4a.objects.streams.File.ContentDir, uri.toString());
				}
			}, Intent.createChooser(intent, title));
		}
	}

	public static class PhoneCalls {
		public Intent Call(String phoneNumber) {
			return new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
		}
	}

	public static class PhoneIntents {
		public Intent OpenBrowser(String url) {
			return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		}
	}
}
