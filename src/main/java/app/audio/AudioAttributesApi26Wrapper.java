/*
 * Builds media-usage audio attributes for the API 26 path, reusing the base's
 * AudioAttributes.Builder held in value. Callers chain the usage setters, each of which changes
 * that same builder and returns this, then call toAudioAttributesCompat once to build.
 */
package app.audio;

import android.media.AudioAttributes;

import androidx.media.AudioAttributesImpl;
import androidx.media.AudioAttributesImplApi26;

/**
 * Same Builder-backed role as its base, but converts through AudioAttributesImplApi26. Both usage
 * setters set USAGE_MEDIA.
 */
public final class AudioAttributesApi26Wrapper extends NotificationParams {
    /**
     * The base int constructor installs a fresh AudioAttributes.Builder for any kind other than 1,
     * 24, 26 and 27, and the casts below need that builder.
     */
    public AudioAttributesApi26Wrapper(int kind) {
        super(kind);
    }

    @Override
    public final NotificationParams setUsageMedia() {
        ((AudioAttributes.Builder) this.value).setUsage(AudioAttributes.USAGE_MEDIA);
        return this;
    }

    @Override
    public final NotificationParams setUsageMediaDefault() {
        ((AudioAttributes.Builder) this.value).setUsage(AudioAttributes.USAGE_MEDIA);
        return this;
    }

    @Override
    public final AudioAttributesImpl toAudioAttributesCompat() {
        return new AudioAttributesImplApi26(((AudioAttributes.Builder) this.value).build());
    }
}
