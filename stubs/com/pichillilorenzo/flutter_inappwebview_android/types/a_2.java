package com.pichillilorenzo.flutter_inappwebview_android.types;

import android.media.AudioAttributes;

/** Stand-in for a helper holding the API 29 step of building AudioAttributes. */
public final class a_2 {
    public static void m(AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
    }
}
