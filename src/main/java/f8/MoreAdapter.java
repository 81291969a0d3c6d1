/*
 * Binds each more entry's title and image into the shared GridHolder cell and makes a tap on the
 * cell start an ACTION_VIEW intent for the entry's link, which the system routes to an app that
 * can open it.
 */
package f8;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import i8.MoreItem;

/**
 * Shows the "More" entries as grid cells; tapping one opens its link.
 */
public class MoreAdapter extends RecyclerView.Adapter<WallpaperAdapter.GridHolder> {
    public final List<MoreItem> items;
    public final Context context;

    public MoreAdapter(List<MoreItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public WallpaperAdapter.GridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return WallpaperAdapter.GridHolder.create(context, parent);
    }

    @Override
    public void onBindViewHolder(WallpaperAdapter.GridHolder holder, int position) {
        MoreItem item = items.get(position);
        holder.bind(item.title, item.imageUrl);
        // Cells are recycled, so the listener is set again on every bind, replacing the one left
        // by the previous item; the lambda captures this item, so a tap opens the link of the
        // entry now shown.
        holder.itemView.setOnClickListener(view ->
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.link))));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
