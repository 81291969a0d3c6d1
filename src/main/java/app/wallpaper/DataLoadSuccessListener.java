package app.wallpaper;

import android.app.ProgressDialog;

import com.android.volley.Response;

/**
 * Closes the loading dialog and fills the wallpaper grid from the downloaded JSON.
 */
public class DataLoadSuccessListener implements Response.Listener<String> {
    public final DataFragment fragment;
    public final ProgressDialog dialog;

    public DataLoadSuccessListener(DataFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed first, so the dialog closes whatever showDataItems then does with the
        // response.
        dialog.dismiss();
        fragment.showDataItems(response);
    }
}
