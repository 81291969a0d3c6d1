/*
 * Adapts a list of wallpapers to grid cells inflated from item_grid and filled by GridHolder.bind,
 * with the title as text and the image URL loaded by Glide. Creation ignores the view type, and
 * GridHolder is public and static, so CategoryAdapter and MoreAdapter build the same cell.
 * DataAdapter extends this adapter and falls back to its creation and binding for any view type
 * other than 1. The static wallpapers list is shared by every screen, not by one adapter.
 */
package f8;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import i8.WallpaperItem;

import moto.style.picture.R;

/**
 * Shows wallpapers as grid cells, each with its image and title.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Every wallpaper, as GridWallpaperFragment last loaded them.
    public static ArrayList<WallpaperItem> wallpapers;

    public final List<WallpaperItem> items;
    public final Context context;

    public WallpaperAdapter(List<WallpaperItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return GridHolder.create(context, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder here only returns GridHolder; DataAdapter
        // keeps its view-type-1 holders away from this method by checking the type first.
        WallpaperItem item = items.get(position);
        ((GridHolder) holder).bind(item.title, item.imageUrl);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A grid cell with an image over a line of text; the category and more grids use it too.
     */
    public static class GridHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView text;

        public GridHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            text = view.findViewById(R.id.text);
        }

        /**
         * Inflates with the parent but without attaching, as RecyclerView adds the view itself;
         * the parent's layout params still apply.
         */
        public static GridHolder create(Context context, ViewGroup parent) {
            return new GridHolder(LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false));
        }

        public void bind(String title, String imageUrl) {
            text.setText(title);
            // Glide.with takes the image's context, so the load follows that screen's lifecycle
            // instead of the application's.
            Glide.with(image.getContext()).load(imageUrl).into(image);
        }
    }
}
