/*
 * Lays out its child views evenly around a circle centred on the child with id circle_center, and
 * draws itself as a white, fully rounded shape. Each time a child is added or removed, a single
 * posted rebuild recomputes the circle constraints. Inflation triggers the same rebuild directly,
 * because no handler may exist yet. Children tagged "skip" keep their own constraints and do not
 * count toward the spacing.
 */
package app.radial;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;

import moto.style.picture.R;

public class RadialViewGroup extends ConstraintLayout {
    /**
     * Posted through the view's handler so that a burst of adds or removals collapses into one
     * rebuild on the next message loop pass.
     */
    public final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            RadialViewGroup.this.updateConstraints();
        }
    };
    public int circleCenterMargin;
    public MaterialShapeDrawable materialShapeDrawable;

    public RadialViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadialViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.material_radial_view_group, this);

        materialShapeDrawable = new MaterialShapeDrawable();
        // With every corner at half the shape's size, a square view is drawn as a circle.
        RelativeCornerSize cornerSize = new RelativeCornerSize(0.5F);
        // Round every corner of the current shape by half of its size
        ShapeAppearanceModel.Builder shapeBuilder = new ShapeAppearanceModel.Builder(materialShapeDrawable.getShapeAppearanceModel());
        shapeBuilder.setTopLeftCornerSize(cornerSize);
        shapeBuilder.setTopRightCornerSize(cornerSize);
        shapeBuilder.setBottomRightCornerSize(cornerSize);
        shapeBuilder.setBottomLeftCornerSize(cornerSize);
        ShapeAppearanceModel shapeAppearanceModel = shapeBuilder.build();
        materialShapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        materialShapeDrawable.invalidateSelf();
        materialShapeDrawable.setFillColor(ColorStateList.valueOf(Color.WHITE));
        ViewCompat.setBackground(this, materialShapeDrawable);

        TypedArray dimensionAttrStyle = context
                .obtainStyledAttributes(attrs, R.styleable.RadialViewGroup, defStyleAttr, 0);
        // Index 0 is the first attribute of the RadialViewGroup styleable, read as the circle
        // radius in pixels and defaulting to 0.
        circleCenterMargin = dimensionAttrStyle.getDimensionPixelSize(0, 0);
        dimensionAttrStyle.recycle();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        // ConstraintSet addresses children by id, so a child without one could not be placed on
        // the circle.
        if (child.getId() == View.NO_ID) {
            child.setId(ViewCompat.generateViewId());
        }

        // The handler is null while the view is detached, and no rebuild is posted then.
        Handler handler = getHandler();
        if (handler != null) {
            // Removing first keeps at most one pending rebuild no matter how many children change.
            handler.removeCallbacks(updateRunnable);
            handler.post(updateRunnable);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        updateConstraints();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);

        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(updateRunnable);
            handler.post(updateRunnable);
        }
    }

    public void updateConstraints() {
        int childCount = getChildCount();
        int id = View.NO_ID;
        // Starts at 1 to leave the center view out of the divisor, and grows by one for each
        // "skip" child.
        int count = 1;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if ("skip".equals(child.getTag())) {
                count++;
            }
        }

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        float angle = 0;
        for (int j = 0; j < childCount; j++) {
            View child = getChildAt(j);
            if (child.getId() != R.id.circle_center &&
                    !"skip".equals(child.getTag())) {
                id = child.getId();
                // Place the child on a circle around the center view
                constraintSet.constrainCircle(id, R.id.circle_center, circleCenterMargin, angle);

                // Spreads the placed children over 360 degrees. For example, the center plus four
                // plain children gives 360 / (5 - 1) = 90 degrees, so they sit at 0, 90, 180 and
                // 270.
                angle += 360f / (childCount - count);
            }
        }

        constraintSet.applyTo(this);
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Repaints the circular drawable instead of replacing the background, which would lose the
        // round shape.
        materialShapeDrawable.setFillColor(ColorStateList.valueOf(backgroundColor));
    }
}
