package f8;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import i8.WallpaperItem;

import moto.style.picture.R;

/**
 * Shows wallpapers as WallpaperAdapter does, and items of view type 1 as full-width ad rows.
 */
public class DataAdapter extends WallpaperAdapter {

    public DataAdapter(List<WallpaperItem> items, Context context) {
        super(items, context);
    }

    @Override
    public int getItemViewType(int position) {
        // Each item carries its own row kind: 0, the default, for a wallpaper, and 1 for an ad
        // row.
        return items.get(position).viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        if (viewType == 1) {
            // No ad SDK is bundled: the ad row is a plain row that says it is an ad.
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ad, parent, false)) {
            };
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad rows are not GridHolders and have nothing to bind; the cast in WallpaperAdapter would
        // fail on them.
        if (getItemViewType(position) != 1) {
            super.onBindViewHolder(holder, position);
        }
    }
}
