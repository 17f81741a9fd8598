// Stand-in for HttpUtils2's service module (anywheresoftware.b4a.samples.httputils2.httputils2service); the requests
// themselves run in httpjob.
package anywheresoftware.b4a.samples.httputils2;

public class httputils2service {
	public static String _process_globals() throws Exception {
		return "";
	}
}
