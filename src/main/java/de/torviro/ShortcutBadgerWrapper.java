package de.torviro;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import me.leolin.shortcutbadger.ShortcutBadgeException;
import me.leolin.shortcutbadger.ShortcutBadger;

@BA.Author("Jane Doe (wrapper)")
@BA.ShortName("ShortcutBadger")
@BA.Version(1.1f)
public class ShortcutBadgerWrapper extends AbsObjectWrapper<ShortcutBadger>
{
    private BA ba;

    public void Initialize(BA ba) throws ReflectiveOperationException
    {
        this.ba = ba;
        // The library has only static methods and a private constructor: its one instance marks the wrapper initialized.
        java.lang.reflect.Constructor<ShortcutBadger> constructor = ShortcutBadger.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        setObject(constructor.newInstance());
    }

    public boolean applyCount(int badgeCount)
    {
        getObject(); // throws unless Initialize has run
        // Returns false instead of throwing when the launcher cannot show a badge.
        return ShortcutBadger.applyCount(ba.context, badgeCount);
    }

    public void applyCountOrThrow(int badgeCount) throws ShortcutBadgeException
    {
        getObject(); // throws unless Initialize has run
        ShortcutBadger.applyCountOrThrow(ba.context, badgeCount);
    }

    public boolean removeCount()
    {
        getObject(); // throws unless Initialize has run
        // Clearing the badge also reports failure as false rather than an exception.
        return ShortcutBadger.removeCount(ba.context);
    }

    public void removeCountOrThrow() throws ShortcutBadgeException
    {
        getObject(); // throws unless Initialize has run
        ShortcutBadger.removeCountOrThrow(ba.context);
    }
}
