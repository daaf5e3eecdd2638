/*
 * Holds an audio content type as an int.
 */
package media;

public final class AudioSettings {
    public final int contentType;

    public AudioSettings(int contentType) {
        this.contentType = contentType;
    }
}
