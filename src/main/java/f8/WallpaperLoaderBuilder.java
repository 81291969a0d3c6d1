/*
 * Opens wallpaper.json from the activity's assets, parses its Data array and builds a
 * WallpaperItem from each object's id, name_category, title and image fields. Try-with-resources
 * closes the stream whether parsing succeeds or fails, and errors are printed rather than thrown,
 * so the caller always gets a list, possibly empty.
 */
package f8;

import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import i8.WallpaperItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads every wallpaper of the bundled wallpaper.json.
 */
public class WallpaperLoaderBuilder {

    /**
     * Reads the "Data" array; an unreadable asset or malformed JSON gives the entries read so far.
     */
    public ArrayList<WallpaperItem> loadWallpapers(FragmentActivity activity) {
        ArrayList<WallpaperItem> wallpapers = new ArrayList<>();
        try (InputStream inputStream = activity.getAssets().open("wallpaper.json")) {
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            JSONArray array = new JSONObject(new String(buffer, StandardCharsets.UTF_8)).getJSONArray("Data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject data = array.getJSONObject(i);
                // A missing or mistyped key throws at this entry and ends the loop: with a bad
                // third entry the returned list holds only the first two.
                wallpapers.add(new WallpaperItem(data.getInt("id"), data.getString("name_category"),
                        data.getString("title"), data.getString("image")));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return wallpapers;
    }
}
