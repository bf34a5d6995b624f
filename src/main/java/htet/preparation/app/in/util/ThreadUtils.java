package htet.preparation.app.in.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    /**
     * Runs the task at once on the main thread, else posts it to the main thread.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
