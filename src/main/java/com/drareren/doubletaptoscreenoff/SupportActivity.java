/*
 * Support screen that shows the version and six buttons for the change log, feedback, rating, more
 * apps, sharing and the user guide. All six buttons share one SupportButtonClickListener built
 * with this activity. showDocumentDialog is package-private, so code in the same package can use
 * it to open a bundled HTML page from the app's assets in a dialog.
 */
package com.drareren.doubletaptoscreenoff;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sollazo.buttontextview.ButtonTextView;
import com.drareren.doubletaptoscreenoff.helper.ShareHelper;

public class SupportActivity extends AppCompatActivity {

    @Bind(R.id.txtVersionName)
    TextView txtVersionName;
    @Bind(R.id.btnChangeLog)
    ButtonTextView btnChangeLog;
    @Bind(R.id.btnFeedBack)
    ButtonTextView btnFeedback;
    @Bind(R.id.btnRateApp)
    ButtonTextView btnRateApp;
    @Bind(R.id.btnMoreApp)
    ButtonTextView btnMoreApp;
    @Bind(R.id.btnShareApp)
    ButtonTextView btnShareApp;
    @Bind(R.id.btnUserGuide)
    ButtonTextView btnUserGuide;
    private View.OnClickListener clickListener = new SupportButtonClickListener(this);

    private void loadAssetPage(WebView webView, String fileName) {
        webView.loadUrl("file:///android_asset/" + fileName);
    }

    /**
     * type is the asset file name. Only the exact name "change_log.html" gets the change log
     * title, and any other name gets the user guide title; both load into the same WebView layout.
     */
    void showDocumentDialog(String type) {
        Resources resources = getResources();
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogAppCompatStyle);
        View view = getLayoutInflater().inflate(R.layout.change_log_layout, null);
        WebView webView = (WebView) view.findViewById(R.id.webViewChangeLog);
        loadAssetPage(webView, type);
        if (type.equals("change_log.html")) {
            builder.setTitle(resources.getString(R.string.change_log));
        } else {
            builder.setTitle(resources.getString(R.string.user_guide));
        }
        // OK has no listener, so it only dismisses the dialog.
        builder.setPositiveButton(resources.getString(R.string.ok), null);
        builder.setView(view);
        builder.show();
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        ButterKnife.bind(this);
        setupActionBar();
        // Appends to the label text from the layout: a label of T and a version name of 2.1 give
        // "T 2.1".
        txtVersionName.setText(txtVersionName.getText() + " " + ShareHelper.Companion.getVersionName(this));
        btnChangeLog.setOnClickListener(clickListener);
        btnFeedback.setOnClickListener(clickListener);
        btnRateApp.setOnClickListener(clickListener);
        btnMoreApp.setOnClickListener(clickListener);
        btnShareApp.setOnClickListener(clickListener);
        btnUserGuide.setOnClickListener(clickListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up closes the screen, and the item still goes to super.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
