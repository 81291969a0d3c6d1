/*
 * Finds the NavController that governs a view by checking the view and then each of its ancestors
 * for a controller stored under a fixed view tag. The walk stops at the first match and throws if
 * no view in the chain has one.
 */
package app.navigation;

import android.view.View;
import android.view.ViewParent;

import androidx.navigation.NavController;

import java.lang.ref.WeakReference;

import moto.style.picture.R;

public final class NavControllerLookup {
    public static NavController findNavController(View view) {
        View currentView = view;
        while (currentView != null) {
            NavController controller = getViewNavController(currentView);
            if (controller != null) {
                return controller;
            }

            ViewParent parent = currentView.getParent();
            // A parent that is not a View, such as the root's view root, ends the walk.
            currentView = parent instanceof View ? (View) parent : null;
        }

        throw new IllegalStateException("View " + view + " does not have a NavController set");
    }

    private static NavController getViewNavController(View view) {
        Object tag = view.getTag(R.id.nav_controller_view_tag);
        NavController controller = null;
        // A weak reference whose controller has been collected yields null, so the search moves on
        // to the parent.
        if (tag instanceof WeakReference) {
            controller = ((WeakReference<NavController>) tag).get();
        } else if (tag instanceof NavController) {
            controller = (NavController) tag;
        }

        return controller;
    }
}
