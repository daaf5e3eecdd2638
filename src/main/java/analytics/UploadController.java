/*
 * Settles sent uploads by id as their responses arrive. The method is synchronized, so responses
 * handled on different threads change the map one at a time.
 */
package analytics;

import android.util.Log;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the uploads that were sent and not yet acknowledged, by id. A successful response drops
 * its upload; any other keeps it for a retry.
 */
public final class UploadController {
    public final Map<String, byte[]> pending = new LinkedHashMap<>();

    public synchronized void onUploadComplete(String id, int code, IOException error, byte[] body, Map headers) {
        // Only a response with no error and a code from 200 to 299 drops its upload. A 204 drops
        // it, but a 500, or a 200 that comes with an IOException, keeps it. An id that is not in
        // the map is simply ignored.
        if (error == null && code >= 200 && code < 300) {
            pending.remove(id);
        } else {
            Log.w("FA", "Upload " + id + " failed, code " + code + ", kept for retry", error);
        }
    }
}
