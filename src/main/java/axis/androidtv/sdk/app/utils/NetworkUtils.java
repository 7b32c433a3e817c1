/*
 * Checks whether the internet can be reached and shows a network-down dialog when it cannot. A
 * lazily created singleton keeps two flags. isNetworkConnected is set from outside through
 * setConnectState. isChecking stops a new check from starting while a ping thread is still
 * running. When the device is marked disconnected, the dialog appears at once. Otherwise a
 * background thread runs the system ping command, maps its exit code and output to a state
 * constant, and shows the dialog only for the unavailable state.
 */
package axis.androidtv.sdk.app.utils;

import android.content.Intent;
import android.text.TextUtils;

import axis.android.sdk.common.log.AxisLogger;
import axis.androidtv.sdk.app.utils.dialog.DialogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class NetworkUtils {

    /**
     * Created on the first getInstance call; the method is synchronized so that concurrent first
     * calls share one instance.
     */
    private static NetworkUtils mInstance;

    private static final String PING_COMMAND_PREFIX = "ping -c ";
    private static final String PING_COMMAND_SUFFIX = " -w 10 www.google.com";
    private static final String UNAVAILABLE_SIGN = "Unreachable";

    /**
     * Return values of executePing. The values 0 and 1 are also read as ping exit codes, and any
     * other exit code is passed through unchanged.
     */
    private static final int NETWORK_STATE_UNKNOWN = -1;
    private static final int NETWORK_STATE_OK = 0;
    private static final int NETWORK_STATE_NOT_SURE = 1;
    private static final int NETWORK_STATE_UNAVAILABLE = 2;

    private boolean isChecking = false;
    /**
     * Starts true, so checks ping the network until setConnectState reports a disconnect.
     */
    private boolean isNetworkConnected = true;

    public static synchronized NetworkUtils getInstance() {
        if (mInstance == null) {
            mInstance = new NetworkUtils();
        }
        return mInstance;
    }

    public void setConnectState(boolean isNetworkConnected){
        this.isNetworkConnected = isNetworkConnected;
    }

    /**
     * if network is not connect, will show net down dialog
     * if network connect, pings in a background thread and shows the net down dialog if the network is unavailable
     */
    public void checkNetworkState() {
        // Pings with two echo requests.
        checkNetworkState(2);
    }

    private void checkNetworkState(final int count) {
        if (!isNetworkConnected) {
            showNetDownDialog();
            return;
        }
        // Returns without starting a thread while an earlier ping thread has not yet finished.
        if (isChecking) {
            return;
        }
        Thread asyncThread = new Thread() {
            @Override
            public void run() {
                isChecking = true;
                int result = executePing(count);

                if (result == NETWORK_STATE_UNAVAILABLE) {
                    showNetDownDialog();
                }
                isChecking = false;
            }
        };

        asyncThread.start();
    }

    /**
     * use ping command
     */
    private synchronized int executePing(int count) {

        Runtime runtime = Runtime.getRuntime();
        String commandStr = PING_COMMAND_PREFIX + String.valueOf(count) + PING_COMMAND_SUFFIX;
        BufferedReader reader;
        InputStream inputStream;
        StringBuilder result = new StringBuilder();
        try {
            Process process = runtime.exec(commandStr);
            // Blocks until ping exits, then reads all of its standard output into one string with
            // line breaks removed.
            int exitCode = process.waitFor();

            inputStream = process.getInputStream();
            reader = new BufferedReader(new InputStreamReader(inputStream));

            String read;

            while ((read = reader.readLine()) != null) {
                result.append(read);
            }

            close(inputStream, reader);

            // No output at all counts as unavailable, whatever the exit code.
            if (TextUtils.isEmpty(result.toString())) {
                return NETWORK_STATE_UNAVAILABLE;
            }

            // For exit code 1 the output decides the result. If it contains "Unreachable" the
            // result is unavailable; otherwise it is OK.
            if (exitCode == NETWORK_STATE_NOT_SURE) {
                if (result.toString().contains(UNAVAILABLE_SIGN)) {
                    return NETWORK_STATE_UNAVAILABLE;
                } else {
                    return NETWORK_STATE_OK;
                }
            } else {
                // Exit code 0 maps to OK. Other codes come back raw, so exit code 2 equals
                // NETWORK_STATE_UNAVAILABLE and brings up the dialog.
                return exitCode;
            }

        } catch (Exception e) {
            AxisLogger.instance().e("Unknown exception", e);
        }

        // Reached only when exec, waitFor or reading throws. The caller treats -1 as unknown and
        // shows no dialog.
        return NETWORK_STATE_UNKNOWN;
    }

    /**
     * close Stream
     */
    private void close(InputStream inputStream, BufferedReader reader) throws IOException {
        reader.close();
        inputStream.close();
    }

    private void showNetDownDialog() {
        // The listener receives the index of the chosen action; index 2 opens the Wi-Fi settings.
        DialogUtils.showDialogWithCode(101, (integer, message) -> {
            if (integer != null && integer == 2) {
                openWifiSettings();
            }
        });
    }

    /**
     * Open system network settings page
     */
    private void openWifiSettings() {
        // The top activity is held weakly. Does nothing if the reference or the activity is gone.
        if (DialogUtils.getTopActivity() == null || DialogUtils.getTopActivity().get() == null) {
            return;
        }
        DialogUtils.getTopActivity().get()
                .startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
    }
}
