/*
 * Adapts a Runnable to Choreographer.FrameCallback, running it each time doFrame is called and
 * ignoring the frame timestamp.
 */
package app.startup;

import android.view.Choreographer;

public final class FrameCallbackWrapper implements Choreographer.FrameCallback {

    public final Runnable runnable;

    public FrameCallbackWrapper(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        runnable.run();
    }
}
