/*
 * Sends page-view hits as HTTP GET requests whose query string combines fixed parameters, labels
 * stored through setLabel or setLabels, and labels passed to view. view builds the query with
 * eventQueryString, appends it to comscoreURL and hands the URL to an AsyncHttpClient with this
 * object registered as callback, so the outcome is logged through onDataReceived or onError.
 * persistentLabels is the state kept across calls: once set, a label is sent with every later view
 * until it is replaced.
 */
package uk.co.quarator.echo.delegate.comscore;

import android.content.Context;
import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import uk.co.quarator.echo.delegate.bbc.eventmodel.ActivityMessage;
import uk.co.quarator.echo.enumerations.EchoCacheMode;
import uk.co.quarator.echo.enumerations.EchoDebugLevel;
import uk.co.quarator.echo.interfaces.AsyncHttpClientCallback;
import uk.co.quarator.echo.network.AsyncHttpClient;
import uk.co.quarator.echo.util.EchoDebug;

public class CSAppTag implements AsyncHttpClientCallback{

    EchoCacheMode offlineCacheMode = EchoCacheMode.OFFLINE;
    /**
     * Keys stored here persist across views; app_name and c12 are also read directly into ns_ap_an
     * and c12.
     */
    HashMap<String, String> persistentLabels = new HashMap<>();
    String comscoreCustomerID = "COMSCORE_CUSTOMER_ID";
    String packageIdentifier = "";
    String shortBundleVersion = "";
    String comscoreURL = "https://sb.scorecardresearch.com/p2";

    AsyncHttpClient asyncHttpClient;

    public CSAppTag() {
        // The field is always null when the constructor body runs, so each instance creates its
        // own client.
        if (asyncHttpClient == null)
            asyncHttpClient = new AsyncHttpClient();
    }

    public void start(Context context) {

    }

    public void flushCache(){

    }

    public void onDataReceived(String s){
        EchoDebug.log(EchoDebugLevel.INFO, "Comscore Delegate succesfully dispatched event", null);
    }

    public void onError(String s){
        EchoDebug.log(EchoDebugLevel.ERROR, "Comscore Delegate enchountered an error when dispatching event: "+s, null);
    }

    public void onError(String s, ActivityMessage activityMessage){
        EchoDebug.log(EchoDebugLevel.ERROR, "Comscore Delegate enchountered an error when dispatching event: "+s, null);
    }

    public void clearInternalData() {
        //not implemented
    }

    public void clearCache(){
        //not implemented
    }

    public void disable() {
        //not implemented
    }

    public void setKeepAliveEnabled(Boolean enabled) {
        //not implemented
    }

    public void onEnterForeground() {
        //not implemented
    }

    public void onExitForeground() {
        //not implemented
    }

    public void hidden(HashMap<String, String> labels){
        //not implemented
    }

    public void setLabel(String key, String value) {
        persistentLabels.put(key, value);
    }

    public void setLabels(HashMap<String, String> labels) {
        // labels must be non-null; a key that is already stored is replaced by the new value.
        for (Map.Entry<String, String> label : labels.entrySet()) {
            setLabel(label.getKey(), label.getValue());
        }
    }

    public Map<String, String> getLabels() {
        return null;
    }

    public void view(HashMap<String, String> labels){

        String eventQueryString = eventQueryString(labels);

        String comscoreURLWithParams =  comscoreURL.concat(eventQueryString);

        // Registers this object as the receiver of the result before the request is issued.
        asyncHttpClient.setCallbackClass(CSAppTag.this);
        asyncHttpClient.get(comscoreURLWithParams);

    }

    /**
     * Builds "?k=v&k=v&...&" with a trailing '&'. Parameter order follows HashMap iteration and is
     * not fixed. Values are URL-encoded as UTF-8.
     */
    public String eventQueryString(HashMap<String, String> labels){
        HashMap<String,String> queryParams = new HashMap<>();
        queryParams.put("c1","19");
        queryParams.put("c2",comscoreCustomerID);
        queryParams.put("ns_site","bbc");
        // A missing app_name gives a null value, which encodeValue turns into the text "null", so
        // ns_ap_an=null is sent.
        queryParams.put("ns_ap_an", persistentLabels.get(("app_name")));
        queryParams.put("ns_ap_pn","android");
        queryParams.put("ns_ap_pv",String.valueOf(Build.VERSION.SDK_INT));
        queryParams.put("c12",persistentLabels.get("c12"));
        queryParams.put("ns_ap_ev","view");
        queryParams.put("ns_ap_bi",packageIdentifier);
        queryParams.put("ns_ap_pfm","android");
        queryParams.put("ns_ap_pfv",String.valueOf(Build.VERSION.SDK_INT));
        queryParams.put("ns_ap_ver",shortBundleVersion);
        queryParams.put("ns_type","view");
        queryParams.put("ns_nc","1");
        // Milliseconds since the epoch, read on each call, so every query carries a new value.
        queryParams.put("ns_ts",String.valueOf(System.currentTimeMillis()));
        queryParams.put("app_type","mobile-app");
        // The order of these puts sets precedence: stored labels override the fixed defaults, and
        // per-call labels override both. For example, a stored ns_site=x with a call label
        // ns_site=y sends ns_site=y. labels must be non-null.
        queryParams.putAll(persistentLabels);
        queryParams.putAll(labels);

        String query = "?";

        for(Map.Entry<String, String> queryParam : queryParams.entrySet()){
            // Only values are URL-encoded; keys are appended as they are.
            query = query.concat(queryParam.getKey()+"="+encodeValue(queryParam.getValue())+"&");
        }

        return query;
    }

    private static String encodeValue(String value) {
        try {
            // String.valueOf turns a null value into "null". UTF-8 is a charset every Java
            // platform must support, so the fallback that returns the unencoded value is not
            // expected to run.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
}
