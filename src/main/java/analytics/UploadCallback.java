/*
 * Receives the response to an upload: its id, HTTP code, any IOException, the body and the
 * headers.
 */
package analytics;

import java.io.IOException;
import java.util.Map;

public interface UploadCallback {
    void onUploadResponse(String id, int code, IOException error, byte[] body, Map headers);
}
