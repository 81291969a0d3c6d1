/*
 * Shows a three-column grid of entries, each with a title, image and link, read from a JSON
 * document's "More" array. If a network is connected, the document comes from a Volley GET behind
 * a progress dialog, with this fragment and the dialog handed to its listener objects. If not, it
 * is read from the bundled wallpaper.json. showMoreItems turns the array into MoreItem objects and
 * attaches a fresh MoreAdapter.
 */
package app.wallpaper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import f8.MoreAdapter;

import i8.MoreItem;

import moto.style.picture.R;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreFragment extends androidx.fragment.app.Fragment {

    public RecyclerView recyclerView;
    public List<MoreItem> moreItems;
    public MoreAdapter adapter;
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_wallpaper, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        // No span lookup is set, so each item keeps the default span of one cell.
        recyclerView.setLayoutManager(layoutManager);


        // Recreated with each view, so earlier items are not carried over.
        moreItems = new ArrayList<>();
        activity = getActivity();


        ConnectivityManager cm = (ConnectivityManager) getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Only a network that is present, connected and available leads to the download. Anything
        // else reads the asset.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();

        if (isConnected) {
            final ProgressDialog pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading...");
            pDialog.show();


            // The listeners get this fragment so the downloaded text can flow back into its
            // methods and fields.
            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    "https://drive.example/uc?id=FILE_ID",
                    new MoreLoadSuccessListener(this, pDialog),
                    new MoreLoadErrorListener(this));

            Volley.newRequestQueue(getActivity()).add(stringRequest);
        } else {
            // The offline path fills the grid during view creation, before the view is returned.
            loadMoreItems();
        }
        return view;
    }

    public void loadMoreItems() {
        String jsonString = null;
        try {
            AssetManager assetManager = activity.getAssets();
            InputStream inputStream = assetManager.open("wallpaper.json");

            // The whole asset is read into a buffer sized by available(), in a single read.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();

            jsonString = new String(buffer, StandardCharsets.UTF_8);


        } catch (IOException e) {
            e.printStackTrace();
        }
        // Passes null on when the asset could not be read.
        showMoreItems(jsonString);
    }

    /**
     * Fills the grid from the "More" array of the given JSON text.
     */
    public void showMoreItems(String jsonString) {
        try {
            JSONObject obj = new JSONObject(jsonString);
            // A missing or non-array "More" key throws, so nothing is shown.
            JSONArray array = obj.getJSONArray("More");

            for (int i = 0; i < array.length(); i++) {
                JSONObject more = array.getJSONObject(i);
                int id = more.getInt("id");
                String title = more.getString("title");
                String imageUrl = more.getString("image");
                // Every entry must carry id, title, image and link, because a missing key throws
                // and aborts the remaining entries.
                String appLink = more.getString("link");

                MoreItem moreItem = new MoreItem(id, title, imageUrl, appLink);

                moreItems.add(moreItem);

            }

            // Built after the loop, so the adapter sees the complete list.
            adapter = new MoreAdapter(moreItems, getContext());
            recyclerView.setAdapter(adapter);

        } catch (JSONException e) {
            // On a parse error no adapter is attached, and the exception message is shown instead.
            Toast.makeText(getContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
