/*
 * Drives MainActivity through its bottom navigation with no active network, so each grid is filled
 * from the bundled wallpaper.json; the counts asserted (7 wallpapers, 4 categories, 3 more
 * entries) come from that asset. Helpers select a tab and return the container's fragment, lay out
 * the grid so that view holders exist, read a cell's text, and build JSON strings for the
 * fragments' show methods and the Volley listeners. AppConfig is static and outlives each test, so
 * its ad fields are reset before every activity starts.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import f8.WallpaperAdapter;

import g8.AppConfig;

import moto.style.picture.R;
import moto.style.picture.activity.MainActivity;
import moto.style.picture.activity.PrivacyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens of MainActivity, offline, as a user reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperScreensTest {
    private MainActivity main;

    @Before
    public void startOffline() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline before any fragment is created.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // These static values persist between tests, so each test starts from them; the wallpaper
        // grid reads them when it builds its rows.
        AppConfig.selectMainAds = "ADMOB";
        AppConfig.intervalInterstitial = 3;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Selecting the item fires MainActivity's listener, and idling the looper lets the fragment
     * transaction commit, so findFragmentById returns the new fragment. The cast is unchecked, so
     * the caller's type must match the tab.
     */
    private <T> T open(int item) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
        return (T) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private RecyclerView grid() {
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        // Measuring and laying out at 480 by 2000 makes the grid create holders for the positions
        // that fit; findViewHolderForAdapterPosition returns null for any position that was never
        // laid out.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 2000);
        return grid;
    }

    private String text(RecyclerView grid, int position) {
        TextView text = grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.text);
        return text.getText().toString();
    }

    /**
     * Wraps the comma-joined entries in an object with one array, for example json("More", "{}")
     * gives {"More": [{}]}.
     */
    private String json(String array, String entries) {
        return "{\"" + array + "\": [" + entries + "]}";
    }

    /**
     * Builds count Data entries with ids 1 to count and titles w1 to wcount, all in category c;
     * for example, 2 gives titles w1 and w2.
     */
    private String wallpapers(int count) {
        StringBuilder entries = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            entries.append(i > 1 ? "," : "").append("{\"id\": ").append(i)
                    .append(", \"name_category\": \"c\", \"title\": \"w").append(i).append("\", \"image\": \"x.png\"}");
        }
        return json("Data", entries.toString());
    }

    @Test
    public void wallpapersShowWithImagesAndAdRowsAtTheConfiguredInterval() throws InterruptedException {
        RecyclerView grid = grid();
        // Seven bundled wallpapers plus an ad row after the third and after the sixth give nine
        // rows at interval 3.
        assertEquals(9, grid.getAdapter().getItemCount());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        for (int position = 0; position < 9; position++) {
            boolean ad = position == 3 || position == 7;
            assertEquals(ad ? 1 : 0, grid.getAdapter().getItemViewType(position));
            // Ad rows take a span of 3, the full width, while wallpapers take 1.
            assertEquals(ad ? 3 : 1, spans.getSpanSize(position));
        }
        assertEquals("Red Racer", text(grid, 0));
        ImageView image = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image);
        // Glide loads off the main thread, so the test polls up to 100 times, 50 ms apart, idling
        // the main looper each time so that a finished load can be delivered to the view.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
    }

    @Test
    public void adRowsFollowEveryIntervalButNeverEndTheList() {
        DataFragment fragment = open(R.id.nav_wallpapers);
        // Set after the fragment exists, so only rows built from here on use interval 2.
        AppConfig.intervalInterstitial = 2;
        // Cleared so that the sizes below count only the entries passed next.
        fragment.dataItems.clear();
        fragment.showDataItems(wallpapers(5));
        // w1 w2 ad w3 w4 ad w5
        assertEquals(7, fragment.dataItems.size());
        assertEquals(1, fragment.adapter.getItemViewType(2));
        assertEquals(1, fragment.adapter.getItemViewType(5));
        assertEquals("w5", fragment.dataItems.get(6).title);

        fragment.dataItems.clear();
        fragment.showDataItems(wallpapers(4));
        // w1 w2 ad w3 w4: no ad after the last wallpaper
        assertEquals(5, fragment.dataItems.size());
    }

    @Test
    public void anotherAdNetworkGetsNoAdRows() {
        // With this value in place of the one set in startOffline, the seven bundled wallpapers
        // get no ad rows.
        AppConfig.selectMainAds = "FACEBOOK";
        DataFragment fragment = open(R.id.nav_wallpapers);
        assertEquals(7, fragment.adapter.getItemCount());
        for (int position = 0; position < 7; position++) {
            assertEquals(0, fragment.adapter.getItemViewType(position));
        }
    }

    @Test
    public void searchKeepsMatchingTitlesAndEmptyTextBringsAllBack() {
        DataFragment fragment = open(R.id.nav_wallpapers);
        SearchView search = main.findViewById(R.id.search);
        // Changing the text calls onQueryTextChange, and SearchQueryListener responds with a new
        // adapter, which must be the same object as the grid's adapter.
        search.setQuery("RED", false);
        assertSame(fragment.adapter, fragment.recyclerView.getAdapter());
        // The query is lowercased and titles are compared lowercased, so two bundled titles match,
        // the second being Red Classic.
        assertEquals(2, fragment.adapter.getItemCount());
        assertEquals("Red Classic", fragment.adapter.items.get(1).title);
        search.setQuery("", false);
        // Empty text brings back all nine rows, including the ad rows, which have no title and
        // pass only when the query is empty.
        assertEquals(9, fragment.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void categoriesShowOneCellEach() {
        open(R.id.nav_categories);
        RecyclerView grid = grid();
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("Sport", text(grid, 0));
        // Category cells take one span each, unlike ad rows.
        assertEquals(1, ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup().getSpanSize(0));
    }

    @Test
    public void allWallpapersShowEveryDataEntry() {
        open(R.id.nav_all_wallpapers);
        RecyclerView grid = grid();
        // Opening the tab fills the static list with the seven Data entries, and the grid shows
        // every one of them without ad rows.
        assertEquals(7, WallpaperAdapter.wallpapers.size());
        assertEquals(7, grid.getAdapter().getItemCount());
        // Position 6, the last entry, is read through the same helper, so the 2000-pixel layout
        // has to place it.
        assertEquals("Blue Mud", text(grid, 6));
    }

    @Test
    public void moreEntriesOpenTheirLink() {
        open(R.id.nav_more);
        RecyclerView grid = grid();
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("Moto Sounds", text(grid, 1));
        // performClick runs the listener that MoreAdapter set on bind; Robolectric records the
        // started intent instead of launching it.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://apps.example/moto-sounds", opened.getDataString());
    }

    @Test
    public void downloadedJsonFillsEachGridAndClosesTheDialog() {
        // Each success listener gets JSON with a single entry after the fragment's list is
        // cleared, so the first adapter item has to come from that JSON.
        String categories = json("Categories", "{\"id\": 9, \"name_category\": \"Online\", \"image\": \"x.png\"}");
        String more = json("More", "{\"id\": 9, \"title\": \"Online app\", \"image\": \"x.png\", \"link\": \"l\"}");

        DataFragment data = open(R.id.nav_wallpapers);
        data.dataItems.clear();
        ProgressDialog dialog = new ProgressDialog(main);
        // The same dialog is shown again before each listener, so each assertFalse proves that
        // that listener dismissed it.
        dialog.show();
        new DataLoadSuccessListener(data, dialog).onResponse(wallpapers(4));
        assertFalse(dialog.isShowing());
        assertEquals("w1", data.adapter.items.get(0).title);

        CategoryFragment category = open(R.id.nav_categories);
        category.categories.clear();
        dialog.show();
        new CategoryLoadSuccessListener(category, dialog).onResponse(categories);
        assertFalse(dialog.isShowing());
        assertEquals("Online", category.adapter.items.get(0).name);

        MoreFragment moreFragment = open(R.id.nav_more);
        moreFragment.moreItems.clear();
        dialog.show();
        new MoreLoadSuccessListener(moreFragment, dialog).onResponse(more);
        assertFalse(dialog.isShowing());
        assertEquals("Online app", moreFragment.adapter.items.get(0).title);
    }

    @Test
    public void failedDownloadFallsBackToTheBundledJson() {
        CategoryFragment category = open(R.id.nav_categories);
        category.categories.clear();
        // The error's content is ignored; each error listener reloads from the asset, which gives
        // 4, 9 and 3 rows again.
        new CategoryLoadErrorListener(category).onErrorResponse(new VolleyError());
        assertEquals(4, category.adapter.getItemCount());

        DataFragment data = open(R.id.nav_wallpapers);
        data.dataItems.clear();
        new DataLoadErrorListener(data).onErrorResponse(new VolleyError());
        assertEquals(9, data.adapter.getItemCount());

        MoreFragment more = open(R.id.nav_more);
        more.moreItems.clear();
        new MoreLoadErrorListener(more).onErrorResponse(new VolleyError());
        assertEquals(3, more.adapter.getItemCount());
    }

    @Test
    public void malformedJsonIsToastedAndLeavesTheGridEmpty() {
        CategoryFragment category = open(R.id.nav_categories);
        // The adapter is removed first, so the null check below proves that the malformed JSON set
        // no adapter.
        category.recyclerView.setAdapter(null);
        // The entry has no name_category, so parsing fails and the toast text has to name that
        // key.
        category.showCategories(json("Categories", "{\"id\": 1}"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("name_category"));
        assertNull(category.recyclerView.getAdapter());
    }

    @Test
    public void privacyPolicyOpensFromTheMenuAndBackClosesIt() {
        // clickMenuItem routes the privacy item through onOptionsItemSelected, which starts
        // PrivacyActivity; the recorded intent is then used to build that activity.
        shadowOf(main).clickMenuItem(R.id.privacy);
        Intent intent = shadowOf(main).getNextStartedActivity();
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        assertEquals("Privacy Policy", ((TextView) privacy.findViewById(R.id.txtjudul)).getText().toString());
        WebView webView = privacy.findViewById(R.id.webview);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The shadow records the URL that the WebView was asked to load, without any network
        // access.
        assertEquals("https://app-privacy.example/p/privacy.html", shadowOf(webView).getLastLoadedUrl());
        // Back on this screen finishes the activity rather than navigating inside the WebView.
        privacy.onBackPressed();
        assertTrue(privacy.isFinishing());
    }
}
