// Stand-in for HttpUtils2's job class (anywheresoftware.b4a.samples.httputils2.httpjob): posts a file with the JDK's
// HttpURLConnection on a thread of its own, then calls JobDone(job) of the target module on the main thread.
package anywheresoftware.b4a.samples.httputils2;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class httpjob {
	public String _jobname = "";
	public boolean _success;
	private BA ba;
	private Object target;
	private String reply = "";

	public String _initialize(BA ba, String name, Object target) {
		this.ba = ba;
		this._jobname = name;
		this.target = target;
		return "";
	}

	public boolean IsInitialized() {
		return ba != null;
	}

	public String _postfile(final String link, String dir, String fileName) {
		final File file = new File(dir, fileName);
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/octet-stream");
					OutputStream out = connection.getOutputStream();
					Files.copy(file.toPath(), out);
					out.close();
					_success = connection.getResponseCode() / 100 == 2;
					reply = read(_success ? connection.getInputStream() : connection.getErrorStream());
				} catch (Exception e) {
					_success = false;
					reply = "";
				}
				Common.CallSubDelayed2(ba, target, "JobDone", httpjob.this);
			}
		}).start();
		return "";
	}

	private static String read(InputStream in) throws java.io.IOException {
		if (in == null)
			return "";
		try {
			return new String(in.readAllBytes(), "UTF-8");
		} finally {
			in.close();
		}
	}

	/** The reply's text ("" when there was none). */
	public String _getstring() {
		return reply;
	}

	/** Frees what the job holds: its reply. */
	public String _release() {
		reply = "";
		return "";
	}
}
