/*
 * Shows a three-column grid of categories built from a JSON document's "Categories" array. When a
 * network is connected, it fetches the document over HTTP with Volley behind a progress dialog,
 * and the response goes to listener objects built with this fragment and the dialog. Otherwise it
 * reads the bundled asset wallpaper.json at once. Both paths feed text to showCategories, which
 * appends items to the categories list and attaches a new adapter.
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
import java.util.Objects;

import f8.CategoryAdapter;

import i8.CategoryItem;

import moto.style.picture.R;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends androidx.fragment.app.Fragment {

    public RecyclerView recyclerView;
    public ArrayList<CategoryItem> categories;
    public CategoryAdapter adapter;
    /**
     * Kept so that loadCategories can reach the app's assets.
     */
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
        // The 3 is the column count, and each category's span of 1 fills one column.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int pos) {
                // Every category takes a single cell
                Objects.requireNonNull(adapter);
                return 1;
            }
        };
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(layoutManager);


        // Reset on every view creation, so a recreated view does not keep the previous items.
        categories = new ArrayList<>();
        activity = getActivity();


        ConnectivityManager cm = (ConnectivityManager) getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network counts as offline and leads to the bundled asset.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();

        if (isConnected) {
            final ProgressDialog pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading...");
            pDialog.show();


            // The two listeners receive this fragment, so their result can reach showCategories
            // and the fields above, and the success listener also gets the dialog.
            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    "https://drive.example/uc?id=FILE_ID",
                    new CategoryLoadSuccessListener(this, pDialog), new CategoryLoadErrorListener(this));

            // Each view creation builds a new Volley request queue for its single request.
            Volley.newRequestQueue(getActivity()).add(stringRequest);

        } else {
            loadCategories();
        }
        return view;
    }

    public void loadCategories() {
        String jsonString = null;
        try {
            AssetManager assetManager = activity.getAssets();
            InputStream inputStream = assetManager.open("wallpaper.json");

            // Sizes the buffer from available() and fills it with a single read, so the whole
            // asset is expected to arrive in one call.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();

            jsonString = new String(buffer, StandardCharsets.UTF_8);


        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the asset could not be read, jsonString is still null when it is passed on.
        showCategories(jsonString);
    }

    /**
     * Fills the grid from the "Categories" array of the given JSON text.
     */
    public void showCategories(String jsonString) {
        try {
            // Needs jsonString to be set, so it relies on the asset read above having succeeded.
            JSONObject obj = new JSONObject(jsonString);

            // Throws JSONException when the key is absent or not an array, which lands in the
            // catch below.
            JSONArray array = obj.getJSONArray("Categories");

            //traversing through all the object
            for (int i = 0; i < array.length(); i++) {

                //getting category object from json array
                JSONObject category = array.getJSONObject(i);
                int id = category.getInt("id");
                String category_name = category.getString("name_category");
                String imageUrl = category.getString("image");
                CategoryItem categoryItem = new CategoryItem(id, category_name, imageUrl);

                // Items are appended in the document's array order, which is the order the grid
                // shows.
                categories.add(categoryItem);
            }

            // A new adapter is made over the filled list each time, replacing any earlier one.
            adapter = new CategoryAdapter(categories, getContext());
            recyclerView.setAdapter(adapter);

        } catch (JSONException e) {
            // Any malformed entry aborts the whole parse, so no adapter is set and the grid stays
            // empty.
            Toast.makeText(getContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
