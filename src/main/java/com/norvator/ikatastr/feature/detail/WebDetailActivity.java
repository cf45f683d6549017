/*
 * Shows a detail page inside a WebView. onCreate logs the screen, applies the orientation rule and
 * loads the URL for whatever location DetailManager's shared instance holds. A progress spinner
 * stays visible until the WebViewClient reports that the page has finished loading; then the
 * spinner hides and the WebView appears. The share menu item passes that same detail URL to
 * ShareHelper.
 */
package com.norvator.ikatastr.feature.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norvator.ikatastr.R;
import com.norvator.ikatastr.common.ui.OrientationHelper;
import com.norvator.ikatastr.common.analytics.AnalyticsKt;
import com.norvator.ikatastr.common.share.ShareHelper;

import java.util.Objects;

public final class WebDetailActivity extends AppCompatActivity {

    private FirebaseAnalytics analytics;

    /**
     * Static bridge that the anonymous WebViewClient calls to switch the activity from the spinner
     * to the page.
     */
    private static void onPageLoaded(WebDetailActivity activity) {
        activity.showContent();
    }

    private ProgressBar getProgressBar() {
        View view = findViewById(R.id.progress_bar_cyclic);
        // requireNonNull fails immediately with a NullPointerException if the layout has no
        // progress bar with this id.
        return (ProgressBar) Objects.requireNonNull(view);
    }

    private WebView getWebView() {
        return findViewById(R.id.web_view);
    }

    private void showContent() {
        getProgressBar().setVisibility(View.GONE);
        getWebView().setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadPage(String url) {

        WebView webView = getWebView();
        // JavaScript stays enabled for every page this WebView loads, not just the first one.
        webView.getSettings().setJavaScriptEnabled(true);

        // Replaces any earlier client; its onPageFinished callback ends the loading state that is
        // set just below.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                onPageLoaded(WebDetailActivity.this);
            }
        });

        // The loading state is set before loadUrl, so the spinner is already showing when the
        // first callback arrives.
        showLoading();

        webView.loadUrl(url);
    }

    private void loadDetailUrl() {
        // Reads the shared DetailManager, so the page shown is the location stored by the most
        // recent open call.
        DetailInfo detailInfo = DetailManager.Companion.getInstance().getDetailInfo();
        String url = detailInfo.getUrl();
        loadPage(url);
    }

    private void showLoading() {
        getProgressBar().setVisibility(View.VISIBLE);
        getWebView().setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before loadDetailUrl, whose view lookups find the WebView and the progress bar
        // by id in this layout.
        setContentView(R.layout.web_detail);

        analytics = FirebaseAnalytics.getInstance(this);
        AnalyticsKt.logScreenSelection(analytics, "WebDetail");

        OrientationHelper.INSTANCE.applyOrientation(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        loadDetailUrl();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.web_detail_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_share) {
            // Rebuilt from the shared DetailManager when the user shares, rather than read from
            // the WebView's current address.
            DetailInfo detailInfo = DetailManager.Companion.getInstance().getDetailInfo();
            new ShareHelper().shareUrl(this, detailInfo.getUrl());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
