/*
 * On each connectivity broadcast, asks ConnectivityManager for the active network and, if none is
 * connected, shows a blocking dialog. Retry dismisses the dialog and runs the same check again, so
 * a new dialog comes back until a connection exists.
 */
package in.software.suraj.hpgk.Utility;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered by MainActivity for CONNECTIVITY_ACTION. While there is no connection it shows a
 * dialog whose Retry button checks again; when connected it does nothing.
 */
public class NetworkChangeListener extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network at all, and it is treated the same
        // as a network that is not connected.
        if (networkInfo != null && networkInfo.isConnected()) {
            return;
        }

        // The receiver is registered by the activity, so context can host a dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No internet connection");
        builder.setMessage("Please check your connection and try again.");
        // Not cancelable, so neither Back nor a tap outside closes it; only Retry does.
        builder.setCancelable(false);
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Calling onReceive directly repeats the check with the original context and
                // intent; each failed retry builds and shows a fresh dialog.
                onReceive(context, intent);
            }
        });
        builder.show();
    }
}
