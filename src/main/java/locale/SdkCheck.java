/*
 * Checks the SDK level the app is running on; level 32 or lower gives false.
 */
package locale;

import android.os.Build;

public final class SdkCheck {
    /** App locales live in the platform's LocaleManager from SDK 33. */
    public static boolean usesLocaleManager() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
