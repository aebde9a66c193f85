/*
 * Thin wrapper over android.util.Log that emits a message only when SysContext.debugger is true,
 * with each method mapping to the Log level of the same name. Since that flag starts false, every
 * call is silent until something sets it.
 */
package nd.erp.android.app;

public class NDLog {

	public static void v(String tag, String text) {
		if (SysContext.debugger) {
			android.util.Log.v(tag, text);
		}
	}

	public static void d(String tag, String text) {
		if (SysContext.debugger) {
			android.util.Log.d(tag, text);
		}
	}

	public static void i(String tag, String text) {
		if (SysContext.debugger) {
			android.util.Log.i(tag, text);
		}
	}

	public static void w(String tag, String text) {
		if (SysContext.debugger) {
			android.util.Log.w(tag, text);
		}
	}

	public static void e(String tag, String text) {
		if (SysContext.debugger) {
			android.util.Log.e(tag, text);
		}
	}

	public static void e(String tag, String text, Throwable ex) {
		if (SysContext.debugger) {
			android.util.Log.e(tag, text, ex);
		}
	}

}
