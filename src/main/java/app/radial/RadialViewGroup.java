package app.radial;

import a6.g_2;
import a6.i_2;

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

import moto.style.picture.R;

import o0.y_2;

/**
 * Lays out its children evenly on a circle around the circle_center view, over a white background
 * with fully rounded corners.
 */
public class RadialViewGroup extends ConstraintLayout {
    public final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            RadialViewGroup.this.updateConstraints();
        }
    };
    public int circleCenterMargin;
    public a6.f_2 materialShapeDrawable;

    public RadialViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadialViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.material_radial_view_group, this);

        materialShapeDrawable = new a6.f_2();
        // A relative corner size of 0.5 rounds each corner by half the shape size, so a square
        // view becomes a circle.
        g_2 cornerSize = new g_2(0.5F);
        // Round every corner of the current shape by half of its size
        i_2.b_2 shapeBuilder = new i_2.b_2(materialShapeDrawable.a.a);
        shapeBuilder.e = cornerSize;
        shapeBuilder.f = cornerSize;
        shapeBuilder.g = cornerSize;
        shapeBuilder.h_4 = cornerSize;
        i_2 shapeAppearanceModel = shapeBuilder.a();
        materialShapeDrawable.a.a = shapeAppearanceModel;
        materialShapeDrawable.invalidateSelf();
        materialShapeDrawable.p(ColorStateList.valueOf(Color.WHITE));
        y_2.d_2.q(this, materialShapeDrawable);

        TypedArray dimensionAttrStyle = context
                .obtainStyledAttributes(attrs, c5.a_2.z, defStyleAttr, 0);
        // Attribute index 0 is the radius in pixels from the center view; it defaults to 0.
        circleCenterMargin = dimensionAttrStyle.getDimensionPixelSize(0, 0);
        dimensionAttrStyle.recycle();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        if (child.getId() == View.NO_ID) {
            // Constraints are keyed by view id, so a child without one gets a generated id.
            child.setId(y_2.e_2.a());
        }

        Handler handler = getHandler();
        if (handler != null) {
            // Several adds or removes in one frame collapse into a single layout pass.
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

    /**
     * Spreads the children at equal angles, starting at 0 degrees.
     */
    public void updateConstraints() {
        int childCount = getChildCount();
        int id = View.NO_ID;
        // count starts at 1 to leave out the center view, plus one for each child tagged "skip".
        // Example: 5 children, one skipped, gives 360 / (5 - 2) = 120 degrees between items.
        int count = 1;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if ("skip".equals(child.getTag())) {
                count++;
            }
        }

        androidx.constraintlayout.widget.b_2 constraintSet = new androidx.constraintlayout.widget.b_2();
        constraintSet.c(this);
        float angle = 0;
        for (int j = 0; j < childCount; j++) {
            View child = getChildAt(j);
            if (child.getId() != R.id.circle_center &&
                    !"skip".equals(child.getTag())) {
                id = child.getId();
                // Place the child on a circle around the center view
                if (!constraintSet.c.containsKey(id)) {
                    constraintSet.c.put(id, new androidx.constraintlayout.widget.b_2.a_2());
                }
                androidx.constraintlayout.widget.b_2.b_3 layout = constraintSet.c.get(id).d;
                layout.z = R.id.circle_center;
                layout.A = circleCenterMargin;
                layout.B = angle;

                // This step applies only to placed children, so the angles cover the full circle.
                angle += 360f / (childCount - count);
            }
        }

        constraintSet.b(this, true);
        // Clears the ConstraintLayout's constraint set so the constraints applied just above stay
        // in effect.
        setConstraintSet(null);
        requestLayout();
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Recolors the round shape, not the plain view background, so the circle shape is kept.
        materialShapeDrawable.p(ColorStateList.valueOf(backgroundColor));
    }
}
