package app.radial;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import moto.style.picture.R;

/**
 * Tells accessibility services the reading order of the clock face numbers and each number's
 * position in the collection.
 */
public class ClockFaceAccessibilityDelegate extends AccessibilityDelegateCompat {

    // Material's ClockFaceView is package-private, so the clock face is held as a ViewGroup.
    public final ViewGroup clockFaceView;

    public ClockFaceAccessibilityDelegate(ViewGroup clockFaceView) {
        this.clockFaceView = clockFaceView;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // The value index tag must be set on every host, or the unboxing cast throws.
        int keyIndex = (int) host.getTag(R.id.material_value_index);

        // Each number after the first is read after the one before it; the first has no
        // predecessor.
        if (keyIndex > 0) {
            View previous = findNumberView(keyIndex - 1);
            // setTraversalAfter exists only from API 22.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                info.unwrap().setTraversalAfter(previous);
            }
        }

        // Places the host in a single-row grid at column keyIndex, spanning one row and one
        // column, with its selected state.
        AccessibilityNodeInfoCompat.CollectionItemInfoCompat collectionItemInfo = AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(0, 1, keyIndex, 1, false, host.isSelected());
        info.setCollectionItemInfo(collectionItemInfo);

    }

    /**
     * Returns the clock face's number view whose value index tag is the given index, or null.
     */
    private View findNumberView(int index) {
        for (int i = 0; i < clockFaceView.getChildCount(); i++) {
            View child = clockFaceView.getChildAt(i);
            if (Integer.valueOf(index).equals(child.getTag(R.id.material_value_index))) {
                return child;
            }
        }
        return null;
    }
}
