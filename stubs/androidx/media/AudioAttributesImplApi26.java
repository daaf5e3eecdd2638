/*
 * Subclass adding nothing to Api21.
 */
package androidx.media;

import android.media.AudioAttributes;

/** Stand-in for androidx.media's AudioAttributesImplApi26, with a public constructor. */
public class AudioAttributesImplApi26 extends AudioAttributesImplApi21 {
    public AudioAttributesImplApi26(AudioAttributes audioAttributes) {
        super(audioAttributes);
    }
}
