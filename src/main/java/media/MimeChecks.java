/*
 * The prefix check is case-sensitive, so "IMAGE/png" gives false, and a null type throws
 * NullPointerException.
 */
package media;

public final class MimeChecks {
    /** True for MIME types of the top-level type image. */
    public static boolean isImage(String mimeType) {
        return mimeType.startsWith("image/");
    }
}
