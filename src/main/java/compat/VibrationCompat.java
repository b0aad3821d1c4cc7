/*
 * Callers must check that the API level is at least 26 first, because VibrationEffect does not
 * exist below it.
 */
package compat;

import android.os.VibrationEffect;

import androidx.annotation.RequiresApi;

/** The divider's haptic tick: one 50 ms pulse at the default strength. */
public final class VibrationCompat {
    private VibrationCompat() {
    }

    @RequiresApi(26)
    public static VibrationEffect clickEffect() {
        return VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
