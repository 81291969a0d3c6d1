/*
 * Shows wallpapers from a JSON document's "Data" array in a three-column grid, with a search box
 * in the options menu. With a connected network it downloads the document through Volley behind a
 * progress dialog and hands the response to listener objects built with this fragment. Without
 * one, it reads the bundled wallpaper.json. showDataItems parses the items and, when
 * AppConfig.selectMainAds is "ADMOB", inserts ad rows at a fixed interval. The span lookup relies
 * on the adapter's view types to make those rows full width.
 */
package app.wallpaper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import f8.DataAdapter;

import g8.AppConfig;

import i8.WallpaperItem;

import moto.style.picture.R;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataFragment extends androidx.fragment.app.Fragment {

    public RecyclerView recyclerView;
    public ArrayList<WallpaperItem> dataItems;
    public DataAdapter adapter;
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The search box's query listener is given this fragment.
        inflater.inflate(R.menu.menu_cari, menu);

        // Get the SearchView and listen for queries
        MenuItem searchMenuItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();

        searchView.setOnQueryTextListener(new SearchQueryListener(this));
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_wallpaper, container, false);


        // Enable the options menu of this fragment
        setHasOptionsMenu(true);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Ads span the whole row, wallpapers a single cell
                if (adapter.getItemViewType(position) != 1) {
                    return 1;
                }
                return 3;
            }
        };
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(layoutManager);


        // A fresh list on each view creation, so reloads do not append to earlier items.
        dataItems = new ArrayList<>();
        activity = getActivity();


        ConnectivityManager cm = (ConnectivityManager) getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A missing active network is treated as offline and falls back to the bundled asset.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();

        if (isConnected) {
            final ProgressDialog pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading...");
            pDialog.show();


            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    "https://drive.example/uc?id=FILE_ID",
                    new DataLoadSuccessListener(this, pDialog), new DataLoadErrorListener(this));

            Volley.newRequestQueue(getActivity()).add(stringRequest);

        } else {
            loadDataItems();
        }
        return view;
    }

    public void loadDataItems() {
        String jsonString = null;
        try {
            AssetManager assetManager = activity.getAssets();
            InputStream inputStream = assetManager.open("wallpaper.json");

            // The buffer is sized by available() and filled in one read of the whole asset.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();

            jsonString = new String(buffer, StandardCharsets.UTF_8);


        } catch (IOException e) {
            e.printStackTrace();
        }
        // Receives null if reading the asset failed.
        showDataItems(jsonString);
    }

    /**
     * Fills the grid from the "Data" array of the given JSON text, then places the ad rows.
     */
    public void showDataItems(String jsonString) {
        try {
            JSONObject obj = new JSONObject(jsonString);

            JSONArray array = obj.getJSONArray("Data");



            //traversing through all the object
            for (int i = 0; i < array.length(); i++) {

                //getting wallpaper object from json array
                JSONObject wallpaper = array.getJSONObject(i);
                int id = wallpaper.getInt("id");
                String cat_name = wallpaper.getString("name_category");
                String title = wallpaper.getString("title");
                String imageUrl = wallpaper.getString("image");

                WallpaperItem data = new WallpaperItem(id, cat_name, title, imageUrl);

                // Under ADMOB every wallpaper is marked type 0, distinct from the type 1 ad rows.
                if(AppConfig.selectMainAds.equals("ADMOB")){
                    data.viewType = 0;
                }

                dataItems.add(data);
            }


            if(AppConfig.selectMainAds.equals("ADMOB")){
                Log.d("adslog", "onResponse: ADMOB");

                // The same WallpaperItem instance fills every ad slot.
                WallpaperItem dataAds = new WallpaperItem();
                dataAds.viewType = 1;

                // The interval must be greater than zero, because the loop below divides the list
                // size by it.
                final int interval = AppConfig.intervalInterstitial;
                // The first ad goes at index intervalInterstitial, which must not be larger than the list
                // size or add throws.
                dataItems.add(AppConfig.intervalInterstitial, dataAds);

                // The size is read again on each pass, so it includes ads already inserted.
                for (int i = 0; i < dataItems.size() / interval; i++) {
                    // Ads land every interval + 1 slots after the first. For example, with
                    // interval 4 and 10 wallpapers, the first ad goes at 4 (size 11). The loop
                    // then runs while i < 11 / 4 = 2: i = 0 gives 4 + 5 = 9, which is below 11 and
                    // is inserted, and i = 1 gives 14, which is not below 12, so it is skipped.
                    int position = interval + ((i + 1) * (interval + 1));
                    if (position < dataItems.size()) {
                        dataItems.add(position, dataAds);
                        Log.i("nativetest", "posisi " + position);
                    }
                }

            }

            // The adapter is built only after all ads are in place, so positions and view types
            // match the final list.
            adapter = new DataAdapter(dataItems, getContext());
            recyclerView.setAdapter(adapter);

        } catch (JSONException e) {
            // A parse error leaves the grid without an adapter and shows the exception text.
            Toast.makeText(getContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves every menu item to other handlers, including the search item.
        return false;
    }
}
