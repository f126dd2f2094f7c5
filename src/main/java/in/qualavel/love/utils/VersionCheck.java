package in.qualavel.love.utils;

import android.os.Build;

public class VersionCheck {

    /**
     * @return True if the version of the Android OS running on the device
     * is Jelly Bean or later
     */

    public static boolean isJellyBeanOrLater() {
        // Jelly Bean is API level 16. Callers use this before calls that need that level.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
