/*
 * Reads the stored tags as UTF-8 and trims the whitespace around them, so "en-US,fr\n" reads as
 * "en-US,fr".
 */
package storage;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The app's locale tags, stored as plain text in FILE_NAME of its files folder. */
public final class LocaleStorage {
    public static final String FILE_NAME = "app_locales";

    /** Empty when nothing is stored. */
    public static String readTags(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        try {
            // A missing file and a failed read both give "", so the caller cannot tell the two
            // apart.
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim() : "";
        } catch (IOException e) {
            return "";
        }
    }
}
