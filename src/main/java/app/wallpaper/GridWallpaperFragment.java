package app.wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import f8.WallpaperAdapter;

import f8.WallpaperLoaderBuilder;

import moto.style.picture.R;

/**
 * Shows every wallpaper in a three-column grid, each taking one cell.
 */
public class GridWallpaperFragment extends androidx.fragment.app.Fragment {
    public Activity activity;
    public RecyclerView recyclerView;
    public WallpaperAdapter adapter;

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
        activity = getActivity();
        // The list is stored in a static field on WallpaperAdapter, so it is shared by everything
        // that reads that field. The cast requires the host activity to be of type FragmentActivity.
        WallpaperAdapter.wallpapers = new WallpaperLoaderBuilder().loadWallpapers((FragmentActivity) activity);

        //set recyclerview properties
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every wallpaper takes a single cell
                Objects.requireNonNull(adapter);
                return 1;
            }
        };
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WallpaperAdapter(WallpaperAdapter.wallpapers, activity);
        recyclerView.setAdapter(adapter);

        return view;

    }
}
