// Stand-in for B4A's view wrapper (anywheresoftware.b4a.objects.ViewWrapper): a view placed on a BALayout.
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected String eventName;

	/** Creates the view; its events are raised through ba as eventName_xxx. */
	public abstract void Initialize(BA ba, String eventName);

	protected BALayout.LayoutParams params() {
		View v = getObject();
		if (!(v.getLayoutParams() instanceof BALayout.LayoutParams))
			v.setLayoutParams(new BALayout.LayoutParams(0, 0, 0, 0));
		return (BALayout.LayoutParams) v.getLayoutParams();
	}

	public void setLeft(int left) {
		params().left = left;
		getObject().requestLayout();
	}

	public void setTop(int top) {
		params().top = top;
		getObject().requestLayout();
	}

	public void setWidth(int width) {
		params().width = width;
		getObject().requestLayout();
	}

	public void setHeight(int height) {
		params().height = height;
		getObject().requestLayout();
	}

	public int getHeight() {
		return params().height;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
