// Stand-in for the browser's bridge to the page that hosts an applet: each applet's page is a small script run in Rhino.
package netscape.javascript;

import java.applet.Applet;
import java.util.Map;
import java.util.WeakHashMap;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.Wrapper;

public class JSObject {
	static final String PAGE = "var cookies = {};\n"
			+ "function say(text) { java.lang.System.out.println('page: ' + text); }\n"
			+ "function writeCookie(key, value, days) { cookies[key] = String(value); }\n"
			+ "function readCookie(key) { return cookies.hasOwnProperty(key) ? cookies[key] : null; }\n"
			+ "function openPage(url) { say('opened ' + url); }\n"
			+ "function closeWindow() { say('closed the window'); }\n"
			+ "function notifyLoader() { say('the game has loaded'); }\n";
	static Map<Applet, JSObject> windows = new WeakHashMap<Applet, JSObject>();
	Scriptable scope;

	JSObject() {
		Context cx = Context.enter();
		try {
			scope = cx.initStandardObjects();
			cx.evaluateString(scope, PAGE, "page", 1, null);
		} finally {
			Context.exit();
		}
	}

	/**
	 * Each applet gets its own Rhino scope holding only the script in PAGE, unlike a browser,
	 * where getWindow gives the window of the page that hosts the applet.
	 */
	public static synchronized JSObject getWindow(Applet applet) {
		return windows.computeIfAbsent(applet, key -> new JSObject());
	}

	public Object eval(String code) {
		Context cx = Context.enter();
		try {
			return toJava(cx.evaluateString(scope, code, "eval", 1, null));
		} finally {
			Context.exit();
		}
	}

	public Object call(String name, Object[] args) {
		Context cx = Context.enter();
		try {
			Object[] jsArgs = new Object[args.length];
			for(int i = 0; i < args.length; i++) {
				jsArgs[i] = Context.javaToJS(args[i], scope);
			}
			Function function = (Function) scope.get(name, scope);
			return toJava(function.call(cx, scope, scope, jsArgs));
		} finally {
			Context.exit();
		}
	}

	static Object toJava(Object value) {
		if(value == null || value instanceof Undefined) {
			return null;
		}
		if(value instanceof Wrapper) {
			return ((Wrapper) value).unwrap();
		}
		return value instanceof CharSequence ? value.toString() : value;
	}
}
