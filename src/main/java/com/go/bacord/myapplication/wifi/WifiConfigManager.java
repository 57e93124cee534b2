package com.go.bacord.myapplication.wifi;

import android.app.Activity;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.widget.Toast;

import com.go.bacord.myapplication.R;
import com.google.zxing.client.result.WifiParsedResult;

/**
 * Joins the Wi-Fi network of a scanned result off the main thread, then tells the outcome in a
 * toast on the activity.
 */
public class WifiConfigManager extends AsyncTask<WifiParsedResult, Void, Boolean> {

    private final WifiManager wifiManager;
    private final Activity activity;

    public WifiConfigManager(WifiManager wifiManager, Activity activity) {
        this.wifiManager = wifiManager;
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(WifiParsedResult... results) {
        WifiParsedResult result = results[0];
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }

        WifiConfiguration config = new WifiConfiguration();
        config.SSID = quoted(result.getSsid());
        config.hiddenSSID = result.isHidden();
        String security = result.getNetworkEncryption() == null ? "" : result.getNetworkEncryption();
        if (security.equalsIgnoreCase("WEP")) {
            // A WEP key of 10, 26 or 58 hex digits is given as is; any other is a quoted passphrase.
            String key = result.getPassword();
            config.wepKeys[0] = key.matches("([0-9A-Fa-f]{10}|[0-9A-Fa-f]{26}|[0-9A-Fa-f]{58})") ? key : quoted(key);
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else if (security.regionMatches(true, 0, "WPA", 0, 3)) {
            config.preSharedKey = quoted(result.getPassword());
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        } else {
            // "nopass" or no type at all: an open network.
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }

        int networkId = wifiManager.addNetwork(config);
        return networkId >= 0 && wifiManager.enableNetwork(networkId, true);
    }

    @Override
    protected void onPostExecute(Boolean connected) {
        Toast.makeText(activity, connected ? R.string.wifi_connected : R.string.wifi_not_connected,
                Toast.LENGTH_SHORT).show();
    }

    private static String quoted(String s) {
        return "\"" + s + "\"";
    }
}
