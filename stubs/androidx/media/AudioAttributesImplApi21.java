/*
 * Holds one platform AudioAttributes, unchanged.
 */
package androidx.media;

import android.media.AudioAttributes;

/** Stand-in for androidx.media's AudioAttributesImplApi21, with a public constructor. */
public class AudioAttributesImplApi21 implements AudioAttributesImpl {
    public final AudioAttributes audioAttributes;

    public AudioAttributesImplApi21(AudioAttributes audioAttributes) {
        this.audioAttributes = audioAttributes;
    }
}
