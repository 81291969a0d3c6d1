/*
 * Binds each category's name and image URL into the GridHolder cell that WallpaperAdapter defines,
 * so category cells look like wallpaper cells. The adapter keeps the list it is given rather than
 * a copy, so changes to that list reach the grid only after the adapter is notified.
 */
package f8;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import i8.CategoryItem;

/**
 * Shows categories as grid cells, each with its image and name.
 */
public class CategoryAdapter extends RecyclerView.Adapter<WallpaperAdapter.GridHolder> {
    public final List<CategoryItem> items;
    public final Context context;

    public CategoryAdapter(List<CategoryItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public WallpaperAdapter.GridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return WallpaperAdapter.GridHolder.create(context, parent);
    }

    @Override
    public void onBindViewHolder(WallpaperAdapter.GridHolder holder, int position) {
        // RecyclerView only asks for positions below getItemCount, which is the list's size.
        CategoryItem item = items.get(position);
        holder.bind(item.name, item.imageUrl);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
