// Stand-in for the Base64Image class (simplysoftware.base64image.base64image): a file's bytes as base64 text.
package simplysoftware.base64image;

import android.util.Base64;

import java.io.File;
import java.nio.file.Files;

import anywheresoftware.b4a.BA;

public class base64image {
	public String _initialize(BA ba) {
		return "";
	}

	public String _encodefromimage(String dir, String fileName) throws Exception {
		return Base64.encodeToString(Files.readAllBytes(new File(dir, fileName).toPath()), Base64.NO_WRAP);
	}
}
