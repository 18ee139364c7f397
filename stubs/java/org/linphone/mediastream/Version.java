/*
 * Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android, 4.x API), which is not served
 * by the package registry. No SIP stack, network or audio device is behind it.
 */
package org.linphone.mediastream;

import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Device information used by the media streamer.
 */
public class Version {

    /**
     * The ABIs the device supports, preferred first.
     */
    public static List<String> getCpuAbis() {
        List<String> abis = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 21) {
            abis.addAll(Arrays.asList(Build.SUPPORTED_ABIS));
        } else {
            abis.add(Build.CPU_ABI);
            abis.add(Build.CPU_ABI2);
        }
        return abis;
    }
}
