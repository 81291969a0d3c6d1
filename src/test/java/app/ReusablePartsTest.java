/*
 * Checks three view helpers against the real navigation, ConstraintLayout and Material classes
 * under Robolectric. JUnit makes a new test instance for each test method, so every test builds
 * its views on its own activity and sees none of another test's views.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.navigation.NavControllerLookup;
import app.radial.ClockFaceAccessibilityDelegate;
import app.radial.RadialViewGroup;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.timepicker.ClockFaces;

import java.lang.ref.WeakReference;

import moto.style.picture.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * NavControllerLookup, RadialViewGroup and ClockFaceAccessibilityDelegate on the real libraries.
 */
@RunWith(RobolectricTestRunner.class)
public class ReusablePartsTest {
    /**
     * setup drives the activity to resumed, so views added to it can be attached and laid out.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void navControllerIsFoundOnAnAncestorDirectlyOrThroughALiveWeakReference() {
        NavController controller = new NavController(activity);
        FrameLayout parent = new FrameLayout(activity);
        View child = new View(activity);
        parent.addView(child);
        // setViewNavController stores the controller under a tag on parent, so the lookup has to
        // walk up from child to find it.
        Navigation.setViewNavController(parent, controller);
        assertSame(controller, NavControllerLookup.findNavController(child));

        // The same tag holding a WeakReference to a live controller must be unwrapped to that
        // controller.
        parent.setTag(R.id.nav_controller_view_tag, new WeakReference<>(controller));
        assertSame(controller, NavControllerLookup.findNavController(child));

        // A cleared reference counts as no controller, and with none anywhere up the tree the
        // lookup throws.
        parent.setTag(R.id.nav_controller_view_tag, new WeakReference<NavController>(null));
        assertThrows(IllegalStateException.class, () -> NavControllerLookup.findNavController(child));
    }

    @Test
    public void radialViewGroupPlacesChildrenButSkippedOnesEvenlyOnItsRoundShape() {
        RadialViewGroup group = new RadialViewGroup(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.materialCircleRadius, "50px").build());
        activity.setContentView(group);
        View[] children = {new View(activity), new View(activity), new View(activity), new View(activity)};
        // The skip tag keeps this child off the circle.
        children[1].setTag("skip");
        for (View child : children) {
            group.addView(child);
        }
        // Idling the main looper runs any posted work, so placement is done before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The three placed children split 360 degrees evenly in the order they were added, at 0,
        // 120 and 240; the -1 for the skipped child is never read.
        float[] angles = {0, -1, 120, 240};
        for (int i = 0; i < children.length; i++) {
            assertNotEquals(View.NO_ID, children[i].getId());
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) children[i].getLayoutParams();
            assertEquals(i == 1 ? ConstraintLayout.LayoutParams.UNSET : R.id.circle_center, params.circleConstraint);
            if (i != 1) {
                assertEquals(50, params.circleRadius);
                assertEquals(angles[i], params.circleAngle, 0.01f);
            }
        }

        MaterialShapeDrawable shape = (MaterialShapeDrawable) group.getBackground();
        // A corner size of 50 on a 100 by 100 box is half of each side, so the background is
        // round.
        assertEquals(50, shape.getShapeAppearanceModel().getTopLeftCornerSize().getCornerSize(new RectF(0, 0, 100, 100)), 0.01f);
        // The color goes into the existing shape's fill rather than into a new drawable, which is
        // why the shape fetched above shows it.
        group.setBackgroundColor(Color.RED);
        assertEquals(Color.RED, shape.getFillColor().getDefaultColor());
    }

    /**
     * Searches only direct children for a material_value_index tag equal to index, and fails the
     * test if none has it.
     */
    private View number(ViewGroup clockFace, int index) {
        for (int i = 0; i < clockFace.getChildCount(); i++) {
            if (Integer.valueOf(index).equals(clockFace.getChildAt(i).getTag(R.id.material_value_index))) {
                return clockFace.getChildAt(i);
            }
        }
        throw new AssertionError("no number " + index);
    }

    /**
     * Fills a fresh node for the view through the delegate, as accessibility services would see
     * it.
     */
    private AccessibilityNodeInfoCompat describe(ClockFaceAccessibilityDelegate delegate, View number) {
        AccessibilityNodeInfoCompat info = AccessibilityNodeInfoCompat.wrap(AccessibilityNodeInfo.obtain(number));
        delegate.onInitializeAccessibilityNodeInfo(number, info);
        return info;
    }

    @Test
    public void clockNumbersAreReadInOrderAsCollectionItems() {
        // The labels are expected to get value indexes 0, 1 and 2 in the order passed.
        ViewGroup clockFace = ClockFaces.create(activity, "12", "1", "2");
        ClockFaceAccessibilityDelegate delegate = new ClockFaceAccessibilityDelegate(clockFace);
        number(clockFace, 2).setSelected(true);

        AccessibilityNodeInfoCompat info = describe(delegate, number(clockFace, 2));
        AccessibilityNodeInfoCompat.CollectionItemInfoCompat item = info.getCollectionItemInfo();
        // All numbers share row 0, so the value index becomes the column, with each cell spanning
        // one row and one column.
        assertEquals(0, item.getRowIndex());
        assertEquals(2, item.getColumnIndex());
        assertEquals(1, item.getRowSpan());
        assertEquals(1, item.getColumnSpan());
        assertTrue(item.isSelected());
        // Each number is read after the one whose index is one lower, so 2 follows 1.
        assertEquals(AccessibilityNodeInfo.obtain(number(clockFace, 1)), info.unwrap().getTraversalAfter());

        // Index 0 has no lower neighbour, so no traversal order is set for it.
        assertNull(describe(delegate, number(clockFace, 0)).unwrap().getTraversalAfter());
    }
}
