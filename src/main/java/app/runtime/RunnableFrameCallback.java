/*
 * Adapts a Runnable to a Choreographer frame callback: it runs the Runnable once when the frame
 * arrives and ignores the frame time.
 */
package app.runtime;

import android.view.Choreographer;

public final class RunnableFrameCallback implements Choreographer.FrameCallback {
    public final Runnable runnable;

    public RunnableFrameCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        this.runnable.run();
    }
}
