/*
 * Groups unrelated static helpers with a callback that resets and then commits a session handed to
 * it; the helpers share no state.
 */
package androidx.camera.core.impl.utils;

import org.xml.sax.Attributes;

import mediautil.Action;

import markup.XmlNames;

public final class c_2 implements Action.Callback {

    public static int a(int lum0, int width, int third, int bufferSize) {
        // Integer division truncates toward zero, e.g. (4 + 5 + 6) / 4 gives 3; a zero bufferSize
        // throws ArithmeticException.
        return (lum0 + width + third) / bufferSize;
    }

    public static int b(Attributes atts, int index) {
        return XmlNames.Kind.fromString(atts.getLocalName(index)).ordinal();
    }

    public static String c(String prefix, int errorType, String suffix) {
        return prefix + errorType + suffix;
    }

    public c_2(analytics.Session.Config config, int value) {
    }

    @Override // mediautil.Action.Callback
    public final void invoke(Object obj) {
        // The argument must be an analytics.Session or the cast throws ClassCastException; reset
        // runs before commit.
        analytics.Session session = (analytics.Session) obj;
        session.reset();
        session.commit();
    }

    public static String d(int status) {
        if (status == 1) {
            return "OK";
        }
        if (status == 2) {
            return "BAD_CONFIG";
        }
        // Codes other than 1, 2 and 3 give the four-letter text "null", not a null reference.
        return status == 3 ? "AUTH_ERROR" : "null";
    }
}
