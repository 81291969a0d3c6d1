package app.wallpaper;

import android.app.ProgressDialog;

import com.android.volley.Response;

/**
 * Closes the loading dialog and fills the category grid from the downloaded JSON.
 */
public class CategoryLoadSuccessListener implements Response.Listener<String> {
    public final CategoryFragment fragment;
    public final ProgressDialog dialog;

    public CategoryLoadSuccessListener(CategoryFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed before parsing, so the dialog closes even if showCategories then finds the
        // JSON malformed.
        dialog.dismiss();
        fragment.showCategories(response);
    }
}
