/*
 * Leaves the choice of whether to spatialize audio with these attributes to the platform. This
 * builder method exists only from API 32, so it cannot be called on older devices.
 */
package compat;

import android.media.AudioAttributes;

/** The API 32 step of building AudioAttributes. */
public final class AudioApi32 {
    public static void configure(AudioAttributes.Builder builder) {
        builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO);
    }
}
