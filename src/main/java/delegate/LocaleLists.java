/*
 * Builds a platform LocaleList from comma-separated language tags, for example "en-US,fr".
 */
package delegate;

import android.os.LocaleList;

public final class LocaleLists {
    public static LocaleList fromTags(String tags) {
        return LocaleList.forLanguageTags(tags);
    }
}
