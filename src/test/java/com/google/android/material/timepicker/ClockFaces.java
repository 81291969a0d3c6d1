package com.google.android.material.timepicker;

import android.content.Context;
import android.view.ViewGroup;

import moto.style.picture.R;

/**
 * Makes Material's package-private ClockFaceView, with its number views, for tests.
 */
public final class ClockFaces {
    /**
     * Declared in Material's own package because ClockFaceView is package-private and cannot be
     * built from elsewhere.
     */
    public static ViewGroup create(Context context, String... values) {
        ClockFaceView clockFace = new ClockFaceView(context);
        clockFace.setValues(values, R.string.material_hour_suffix);
        return clockFace;
    }
}
