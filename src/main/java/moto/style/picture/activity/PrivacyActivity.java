/*
 * Shows a fixed "Privacy Policy" title above a web view that loads the remote privacy page, and
 * closes the screen when back is pressed.
 */
package moto.style.picture.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import moto.style.picture.R;

public class PrivacyActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        TextView title = findViewById(R.id.txtjudul);
        title.setText("Privacy Policy");

        WebView webView = findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is switched on before loading, so the page's scripts can run in the web view.
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl("https://app-privacy.example/p/privacy.html");
    }
}
