/*
 * Writes the packaged asset into the app's files folder, putting the loader's SDK key before the
 * asset's bytes. Every path out of start posts exactly one result code through the loader. The
 * checks run in order and stop at the first result: no key for the running SDK, a file already
 * present without force, a missing asset, and finally the copy. All file work runs on the calling
 * thread.
 */
package app.runtime;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import callbacks.ResultCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import tasks.TaskRunner;

/**
 * Copies the app's ASSET_NAME asset to TARGET_NAME in its files folder, after the version key of
 * the running SDK, and reports each outcome as a result code.
 */
public final class AssetSupport {
    public static final byte[] keySdk24 = {'0', '0', '1', 0};
    public static final byte[] keySdk26 = {'0', '0', '5', 0};
    public static final byte[] keySdk27 = {'0', '0', '9', 0};
    public static final byte[] keySdk28 = {'0', '1', '0', 0};
    public static final byte[] keySdk31 = {'0', '1', '5', 0};

    public static final String ASSET_NAME = "baseline.prof";
    public static final String TARGET_NAME = "primary.prof";

    /**
     * These result codes go to the callback, one per call of start.
     */
    public static final int RESULT_WRITTEN = 1;
    public static final int RESULT_ALREADY_WRITTEN = 2;
    public static final int RESULT_UNSUPPORTED_SDK = 3;
    public static final int RESULT_NO_ASSET = 4;
    public static final int RESULT_IO_ERROR = 5;

    /** Logs each result. */
    public static final ResultCallback defaultCallback = new ResultCallback();

    public static void start(Context context, TaskRunner executor, ResultCallback callback, boolean force) {
        AssetManager assets = context.getAssets();
        AssetLoader loader = new AssetLoader(assets, executor, callback, ASSET_NAME, new File(context.getFilesDir(), TARGET_NAME));
        if (loader.sdkKey == null) {
            loader.postResult(RESULT_UNSUPPORTED_SDK, null);
            return;
        }
        // Without force, an existing file is left as it is; with force, it is rewritten from the
        // asset.
        if (loader.file.exists() && !force) {
            loader.postResult(RESULT_ALREADY_WRITTEN, null);
            return;
        }
        // try-with-resources closes the asset stream on every path, including the early return
        // when the asset is missing.
        try (FileInputStream input = loader.openAssetStream(assets, loader.name)) {
            if (input == null) {
                loader.postResult(RESULT_NO_ASSET, null);
                return;
            }
            // Opening the output truncates any earlier file, so a forced write replaces the old
            // contents instead of appending to them.
            try (FileOutputStream output = new FileOutputStream(loader.file)) {
                // The key goes first, so the asset's contents start right after its four bytes.
                output.write(loader.sdkKey);
                byte[] buffer = new byte[8192];
                // The loop copies in 8 KB chunks until read returns -1. For example, a 20,000-byte
                // asset is written as 8192, 8192 and 3616 bytes.
                for (int count; (count = input.read(buffer)) != -1; ) {
                    output.write(buffer, 0, count);
                }
            }
            loader.postResult(RESULT_WRITTEN, null);
        } catch (IOException e) {
            Log.w("AssetSupport", "Writing " + loader.file + " failed", e);
            loader.postResult(RESULT_IO_ERROR, e);
        }
    }
}
