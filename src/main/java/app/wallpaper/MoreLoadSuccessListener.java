package app.wallpaper;

import android.app.ProgressDialog;

import com.android.volley.Response;

/**
 * Closes the loading dialog and fills the more grid from the downloaded JSON.
 */
public class MoreLoadSuccessListener implements Response.Listener<String> {
    public final MoreFragment fragment;
    public final ProgressDialog dialog;

    public MoreLoadSuccessListener(MoreFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed first, so the dialog closes whatever showMoreItems then does with the
        // response.
        dialog.dismiss();
        fragment.showMoreItems(response);
    }
}
