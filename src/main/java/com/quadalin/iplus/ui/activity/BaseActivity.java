package com.quadalin.iplus.ui.activity;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.widget.Toast;

import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.Navigator;
import com.quadalin.iplus.manager.RequestManager;

/** Provides common base functionality for application activities. */
public class BaseActivity extends FragmentActivity {
  private ProgressDialog progressDialog;

  /** Shows the progress dialog with the given message ID. */
  public void showProgress(int id) {
    // Dismisses any dialog still showing before creating a new one, so repeated calls never stack
    // dialogs.
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }

    // The last argument makes the dialog indeterminate; the title is empty.
    progressDialog = ProgressDialog.show(this, "", getString(id), true);
  }

  public void showToast(int id) {
    Toast.makeText(this, id, Toast.LENGTH_SHORT).show();
  }

  /**
   * Ends an upload's progress dialog with its result, on the upload and the component screens.
   */
  void onUploadFinished(boolean success) {
    hideProgress();

    int msgId = success ? R.string.upload_success : R.string.upload_error;
    showToast(msgId);
  }

  /**
   * Hides the progress dialog.
   */
  public void hideProgress() {
    progressDialog.dismiss();
  }

  /**
   * Returns the width of the current screen.
   */
  public int getScreenWidth() {
    return getResources().getDisplayMetrics().widthPixels;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Every subclass is locked to portrait orientation.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

  }

  @Override
  public void onDestroy() {
    // Cancels the requests registered for this activity before the superclass teardown.
    RequestManager.getInstance().cancelRequests(this);

    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = true;

    // The home item is consumed here and returns true; every other item goes to the superclass.
    switch (item.getItemId()) {
      case android.R.id.home:
        NavUtils.navigateUpFromSameTask(this);
        break;
      default:
        result = super.onOptionsItemSelected(item);
        break;
    }

    return result;
  }

  @Override
  public void onResume() {
    super.onResume();

    Navigator.getInstance().clearContext(this);
  }
}
