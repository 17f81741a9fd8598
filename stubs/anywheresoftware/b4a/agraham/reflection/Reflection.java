// Stand-in for the Reflection library (anywheresoftware.b4a.agraham.reflection.Reflection): calls a method of Target
// by name, with its argument given as text and converted to the named type.
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
	public Object Target;

	/**
	 * Unlike the library, no primitive type but boolean is converted here.
	 */
	public Object RunMethod2(String method, String arg, String type) throws Exception {
		Class<?> cls;
		Object value;
		switch (type) {
		case "java.lang.boolean":
			cls = boolean.class;
			value = Boolean.parseBoolean(arg);
			break;
		default:
			cls = Class.forName(type);
			value = arg;
		}
		return Target.getClass().getMethod(method, cls).invoke(Target, value);
	}
}
