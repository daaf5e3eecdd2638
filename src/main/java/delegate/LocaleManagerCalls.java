/*
 * Reads and sets the app's locales through a LocaleManager passed in as an Object. Any other type
 * throws ClassCastException, and LocaleManager exists only from SDK 33.
 */
package delegate;

import android.app.LocaleManager;
import android.os.LocaleList;

/** Calls on the "locale" system service. */
public final class LocaleManagerCalls {
    public static LocaleList getApplicationLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void setApplicationLocales(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
