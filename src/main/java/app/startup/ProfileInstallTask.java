package app.startup;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;


import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ProfileInstallTask implements Runnable {

    public final int mode;
    public final Context context;

    public ProfileInstallTask(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public void run() {
        final int mode = this.mode;

        // Mode 0 only hands off to a background thread. Every other mode writes the profile on the
        // current thread.
        switch (mode) {
            case 0: {
                // Hand the profile write over to a single background thread
                new ThreadPoolExecutor(
                        0,
                        1,
                        0L,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<>()
                ).execute(new ProfileInstallTask(context, 1));
                return;
            }
            default: {
                Context context = this.context;

                // Writes on this thread with no diagnostics, as ArchExecutor(1) and the empty callback did.
                ProfileInstaller.writeProfile(context);
            }
        }
    }
}
