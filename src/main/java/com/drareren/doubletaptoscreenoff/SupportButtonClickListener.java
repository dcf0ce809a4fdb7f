/*
 * Dispatches the support screen's buttons by view id. Change log and user guide open an HTML
 * document in the activity's dialog. Feedback, rating, more apps and sharing each go through one
 * ShareHelper, which is built fresh on every click.
 */
package com.drareren.doubletaptoscreenoff;

import android.view.View;

import com.drareren.doubletaptoscreenoff.helper.ShareHelper;

/**
 * The support screen's buttons: the two documents in a dialog, the rest through ShareHelper.
 */
class SupportButtonClickListener implements View.OnClickListener {

    private final SupportActivity activity;

    SupportButtonClickListener(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ShareHelper shareHelper = new ShareHelper(activity);
        switch (view.getId()) {
            case R.id.btnChangeLog:
                activity.showDocumentDialog("change_log.html");
                break;
            case R.id.btnUserGuide:
                activity.showDocumentDialog("user_guide.html");
                break;
            case R.id.btnFeedBack:
                shareHelper.sendFeedback();
                break;
            case R.id.btnRateApp:
                // Rating and sharing both pass this app's own package name, which ShareHelper
                // appends to the store page prefix.
                shareHelper.rateApp(activity.getPackageName());
                break;
            case R.id.btnMoreApp:
                shareHelper.openMoreApps();
                break;
            case R.id.btnShareApp:
                shareHelper.shareApp(activity.getPackageName());
                break;
        }
    }
}
