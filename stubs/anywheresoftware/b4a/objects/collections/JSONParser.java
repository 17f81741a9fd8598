// Stand-in for B4A's JSONParser (anywheresoftware.b4a.objects.collections.JSONParser) over Android's org.json.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	/**
	 * Gives a JSONObject; B4A gives a Map.
	 */
	public JSONObject NextObject() throws JSONException {
		return new JSONObject(text);
	}
}
