package com.belnodor.shotgun.volley_works;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionCheck {
    Context context;

    public ConnectionCheck(Context context){
        this.context =context;
    }

    public boolean isConnectionAvailable() {
        // Requires the ACCESS_NETWORK_STATE permission.
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo() returns null with no active network; it is queried once, so all
        // three checks read the same network.
        NetworkInfo info = conMgr.getActiveNetworkInfo();
        if (info != null && info.isAvailable() && info.isConnected())
            return true;
        else
            return false;
    }
}
