package app.runtime;

import java.io.Serializable;

public interface LoadListener {
    /**
     * Receives each result posted by postResult, with its generation number.
     */
    void onResult(int generation, Serializable result);

    /**
     * Invoked when an asset is stored compressed and cannot be opened as a file descriptor.
     */
    void onCompressedAsset();
}
