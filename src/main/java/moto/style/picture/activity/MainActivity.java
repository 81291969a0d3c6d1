/*
 * Inflates the main layout and swaps the fragment in R.id.container whenever a bottom-navigation
 * item is chosen, building a new fragment instance every time; the options menu starts
 * PrivacyActivity.
 */
package moto.style.picture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.wallpaper.CategoryFragment;
import app.wallpaper.DataFragment;
import app.wallpaper.GridWallpaperFragment;
import app.wallpaper.MoreFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import moto.style.picture.R;

/**
 * Main screen: the bottom navigation switches between the four grids, and the options menu opens
 * the privacy policy.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnItemSelectedListener(item -> {
            show(item.getItemId());
            // Returning true lets the bar show the tapped item as selected.
            return true;
        });
        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // already in the container, and replacing it would discard that.
        if (savedInstanceState == null) {
            show(R.id.nav_wallpapers);
        }
    }

    public void show(int itemId) {
        Fragment fragment;
        if (itemId == R.id.nav_categories) {
            fragment = new CategoryFragment();
        } else if (itemId == R.id.nav_all_wallpapers) {
            fragment = new GridWallpaperFragment();
        } else if (itemId == R.id.nav_more) {
            fragment = new MoreFragment();
        } else {
            // Any other id, nav_wallpapers included, gets DataFragment, the tab shown at start.
            fragment = new DataFragment();
        }
        // commit is asynchronous, so the new fragment is attached only when the main looper next
        // runs; the tests idle the looper after selecting for that reason.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.privacy) {
            startActivity(new Intent(this, PrivacyActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
