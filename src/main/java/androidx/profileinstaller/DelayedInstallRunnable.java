/*
 * Each run posts a ProfileInstallTask for the stored context to the main looper after a short
 * random delay.
 */
package androidx.profileinstaller;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.startup.ProfileInstallTask;

import java.util.Random;

public final class DelayedInstallRunnable implements Runnable {
    public final Context context;
    public DelayedInstallRunnable(ProfileInstallerInitializer profileInstallerInitializer, Context context) {
        this.context = context;
    }
    @Override
    public final void run() {
        // From API 28 the handler's messages are asynchronous, so sync barriers don't hold them
        // back; older releases use a plain main-looper handler.
        Handler handler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Handler.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
        // Random delay of 5000 to 5999 ms before the task runs
        int extraDelay = new Random().nextInt(1000);
        // For example, nextInt returning 250 gives a 5250 ms delay.
        handler.postDelayed(new ProfileInstallTask(this.context, 0), extraDelay + 5000);
    }
}
