package app.runtime;

import android.view.Choreographer;

public abstract class ChoreographerUtils {
    /**
     * Runs the given step on the next frame.
     *
     * @param runnable the per-frame step
     */
    public static void postFrame(Runnable runnable) {
        // Fires once per call. getInstance requires the calling thread to have a Looper.
        Choreographer.getInstance()
                .postFrameCallback(
                        new RunnableFrameCallback(
                                runnable));
    }
}
