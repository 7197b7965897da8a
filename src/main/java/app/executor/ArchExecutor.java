package app.executor;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class ArchExecutor implements Executor {

    /**
     * Only mode 0 is special; every other value, negative included, runs the task inline.
     */
    public final int mode;

    public ArchExecutor(int mode) {
        this.mode = mode;
    }

    // Mode 0 hands the task to the arch task executor; any other mode runs it on the calling thread.
    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                ArchTaskExecutor taskExecutor = ArchTaskExecutor.getInstance();
                taskExecutor.executeOnDiskIO(runnable);
                return;
            default:
                runnable.run();
                return;
        }
    }

}
