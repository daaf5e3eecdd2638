/*
 * Both halves of the UUID are zero, so any new UUID(0, 0) is equal to it.
 */
package media;

import java.util.UUID;

public final class MediaConstants {
    /** The nil UUID: no particular DRM scheme. */
    public static final UUID DEFAULT_UUID = new UUID(0L, 0L);
}
