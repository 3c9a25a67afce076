package fendevex;

import android.util.Log;

/**
 * Logs the library's messages through android.util.Log under one tag.
 */
public final class MeshLog {

    private static final String TAG = "MeshLog";

    private MeshLog() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void debugInfo(String msg) {
        Log.i(TAG, msg);
    }
}
