package com.cyletec.framework.utils;

import android.app.Activity;
import android.widget.Toast;

public class SnackbarHelper {

    // Material's Snackbar isn't available to this build: the message shows as a Toast
    public static void showErrorMessage(Activity activity, int errorResourceId) {
        Toast.makeText(activity, errorResourceId, Toast.LENGTH_LONG).show();
    }
}
