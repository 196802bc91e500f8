package com.belnodor.shotgun.volley_works;

import android.content.Context;
import android.net.ConnectivityManager;

public class ConnectionCheck {
    Context context;

    public ConnectionCheck(Context context){
        this.context =context;
    }

    public boolean isConnectionAvailable() {
        // Requires the ACCESS_NETWORK_STATE permission.
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo() returns null with no active network; it is queried three times,
        // so the network may change between calls.
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected())
            return true;
        else
            return false;
    }
}
