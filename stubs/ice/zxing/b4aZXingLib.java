// Plain stand-in for the ZXing scanner library (ice.zxing.b4aZXingLib): starts the scanner app's SCAN Intent for a
// result and raises <event>_result(format, contents) from the result's extras.
package ice.zxing;

import android.app.Activity;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class b4aZXingLib {
	public void BeginScan(final BA ba, String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_result";
		ba.startActivityForResult(new BA.IOnActivityResult() {
			public void ResultArrived(int resultCode, Intent data) {
				if (resultCode == Activity.RESULT_OK && data != null)
					ba.raiseEvent2(null, true, event, false, data.getStringExtra("SCAN_RESULT_FORMAT"), data.getStringExtra("SCAN_RESULT"));
			}
		}, new Intent("com.google.zxing.client.android.SCAN").putExtra("SCAN_MODE", "QR_CODE_MODE"));
	}
}
