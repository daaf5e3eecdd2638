/*
 * Lets any app capture audio played with these attributes. This builder method exists only from
 * API 29, so it cannot be called on older devices.
 */
package compat;

import android.media.AudioAttributes;

/** The API 29 step of building AudioAttributes. */
public final class AudioApi29 {
    public static void configure(AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
    }
}
