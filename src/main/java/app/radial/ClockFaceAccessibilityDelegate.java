package app.radial;

import android.os.Build;
import android.view.View;

import com.google.android.material.timepicker.ClockFaceView;

import moto.style.picture.R;

/**
 * Tells accessibility services the reading order of the clock face numbers and each number's
 * position in the collection.
 */
public class ClockFaceAccessibilityDelegate extends o0.a_2 {

    public final ClockFaceView clockFaceView;

    public ClockFaceAccessibilityDelegate(ClockFaceView clockFaceView) {
        this.clockFaceView = clockFaceView;
    }

    @Override
    public void d(View host, p0.b_2 info) {
        a.onInitializeAccessibilityNodeInfo(host, info.a);
        // The value index tag must be set on every host, or the unboxing cast throws.
        int keyIndex = (int) host.getTag(R.id.material_value_index);

        // Each number after the first is read after the one before it; the first has no
        // predecessor.
        if (keyIndex > 0) {
            View previous = this.clockFaceView.y.get(keyIndex - 1);
            // setTraversalAfter exists only from API 22.
            if (Build.VERSION.SDK_INT >= 22) {
                info.a.setTraversalAfter(previous);
            }
        }

        // Places the host in a single-column grid at row keyIndex, spanning one row and one
        // column, with its selected state.
        p0.b_2.c_2 c = p0.b_2.c_2.a(0, 1, keyIndex, 1, false, host.isSelected());
        info.n(c);

    }
}
