/*
 * Reads the SDK level once, when the class is initialized.
 */
package platform;

import android.os.Build;

public final class Device {
    /** The running SDK level. */
    public static final int SDK_INT = Build.VERSION.SDK_INT;
}
