package androidx.profileinstaller;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.startup.ProfileInstallTask;

import java.util.Random;

public final class a_2 implements Runnable {
    public final Context a;
    public a_2(ProfileInstallerInitializer profileInstallerInitializer, Context context) {
        this.a = context;
    }
    @Override
    public final void run() {
        // From API 28 an asynchronous main-looper Handler is used, so its messages are not held
        // back by sync barriers; earlier versions use a plain one.
        Handler handler = Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
        // Random delay of 5000 to 5999 ms before the task runs
        int nextInt = new Random().nextInt(Math.max(1000, 1));
        handler.postDelayed(new ProfileInstallTask(this.a, 0), nextInt + 5000);
    }
}
