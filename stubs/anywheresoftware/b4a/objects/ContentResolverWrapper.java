// Stand-in for B4A's ContentResolver (anywheresoftware.b4a.objects.ContentResolverWrapper) over Android's ContentResolver.
package anywheresoftware.b4a.objects;

import android.database.Cursor;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class ContentResolverWrapper {
	public static class UriWrapper extends AbsObjectWrapper<Uri> {
		public void Parse(String uri) {
			setObject(Uri.parse(uri));
		}
	}

	public void Initialize(String eventName) {
	}

	/** The cursor is left uninitialized when the provider gives none. Empty texts stand for none. */
	public SQL.CursorWrapper Query(UriWrapper uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor cursor = BA.applicationContext.getContentResolver().query(uri.getObject(), projection,
				selection.length() == 0 ? null : selection, selectionArgs, sortOrder.length() == 0 ? null : sortOrder);
		SQL.CursorWrapper wrapper = new SQL.CursorWrapper();
		if (cursor != null)
			wrapper.setObject(cursor);
		return wrapper;
	}
}
