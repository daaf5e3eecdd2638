/*
 * The default LoadListener, which only logs results under the "AssetSupport" tag. A subclass can
 * override either method to act on results instead.
 */
package callbacks;

import android.util.Log;

import app.runtime.LoadListener;

import java.io.Serializable;

/** A LoadListener that logs each result; callers may extend it. */
public class ResultCallback implements LoadListener {
    @Override
    public void onResult(int generation, Serializable result) {
        // A null result logs only the generation, for example "Result 1".
        Log.d("AssetSupport", "Result " + generation + (result != null ? ": " + result : ""));
    }

    @Override
    public void onCompressedAsset() {
        Log.w("AssetSupport", "Asset is compressed and cannot be opened");
    }
}
