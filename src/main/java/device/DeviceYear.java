package device;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Estimates the year a device's class of hardware came out from its total memory, so heavy work
 * (image quality of the map) can be scaled to the device.
 */
public final class DeviceYear {

    private DeviceYear() {
    }

    public static int getYear(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) return 2016;
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        long mb = info.totalMem / (1024L * 1024L);
        if (mb <= 0) return 2016;
        if (mb <= 768) return 2010;
        if (mb <= 1024) return 2011;
        if (mb <= 1536) return 2012;
        if (mb <= 2048) return 2013;
        if (mb <= 3072) return 2014;
        if (mb <= 5120) return 2015;
        return 2016;
    }
}
