/*
 * Runs HTTP GET and POST requests off the main thread with Android AsyncTask and hands each
 * outcome to one registered AsyncHttpClientCallback. get and post each start a new task. Its
 * doInBackground opens the connection, records the status code and reads the body, and its
 * onPostExecute chooses onDataReceived or onError from that status and any saved IOException. GET
 * tasks share this instance's useCache flag and etag, so the ETag from one GET is sent with the
 * next cached GET, while POST tasks carry their own URL and ActivityMessage. The callback field is
 * read only when a task finishes, so the one set last is used.
 */
package uk.co.quarator.echo.network;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import uk.co.quarator.echo.delegate.bbc.eventmodel.ActivityMessage;
import uk.co.quarator.echo.interfaces.AsyncHttpClientCallback;
import uk.co.quarator.echo.util.EchoDebug;
import uk.co.quarator.echo.util.StringUtils;

public class AsyncHttpClient {

    /**
     * Size of the char buffer for the BufferedReader wrapping each response stream, so responses
     * are read eight chars at a time.
     */
    public static final int BUFFER_SIZE = 8;

    public static final String ENCODING = "UTF-8";
    public static final String REQUEST_METHOD = "GET";
    /**
     * Both timeouts are in milliseconds, so connecting or reading may each wait up to 10 seconds
     * before a SocketTimeoutException, which onPostExecute reports as "timeout".
     */
    public static final int READ_TIMEOUT = 10000;
    public static final int CONNECT_TIMEOUT = 10000;

    protected boolean useCache = false;

    /**
     * Saved ETag of the last response received from the server.
     * It's used to notify the server, that the information on the client is still actual.
     * If so, the server responds with a 304.
     */
    protected String etag;

    /**
     * Single receiver for every task of this instance; when it is null, results are dropped
     * without notice.
     */
    private AsyncHttpClientCallback clientCallback;

    /**
     * Shared by every instance; each post task keeps its own copy of the URL it was started with.
     */
    private static String requestUrl = "";

    private ActivityMessage sentActivity;

    /**
     * Null or empty URLs are ignored and produce no callback; otherwise the GET runs
     * asynchronously and this method returns at once.
     */
    public void get(String url) {
        if(url != null && !url.equals("")) {
            new HttpGetTask().execute(url);
        }
    }


    /**
     * Sets requestUrl and sentActivity before the task starts; each task keeps its own URL and
     * message, so its error callback reports the message it sent.
     */
    public void post(String url, ActivityMessage message) {
        if(url != null && !url.equals("")) {
            requestUrl = url;
            this.sentActivity = message;
            new HttpPostTask(url, message).execute(message);
        }
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void setCallbackClass(AsyncHttpClientCallback callback) {
        this.clientCallback = callback;
    }

    /**
     * Each instance posts one ActivityMessage and keeps the URL and message it was built with, so
     * overlapping posts do not read each other's values.
     */
    class HttpPostTask extends AsyncTask<ActivityMessage, Integer, String> {

        private int responseCode;
        private IOException exception;
        private final String requestUrl;
        private final ActivityMessage sentActivity;

        HttpPostTask(String requestUrl, ActivityMessage sentActivity) {
            this.requestUrl = requestUrl;
            this.sentActivity = sentActivity;
        }

        /**
         * Only messages[0] is sent. On an IOException the response stays null and responseCode
         * keeps any status already read, so a refused connection leaves it 0 and onPostExecute
         * reports "0".
         */
        protected String doInBackground(ActivityMessage... messages) {
            String postResponse = null;
            HttpURLConnection connection = null;
            try {
                connection = createConnection(messages);
                connection.connect();

                this.responseCode = connection.getResponseCode();
                postResponse = getResponse(connection);
            } catch (IOException exception) {
                this.exception = exception;
                EchoDebug.reportError(new RuntimeException(exception), true);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return postResponse;
        }

        /**
         * All request headers are set before getOutputStream is called at the end, because
         * HttpURLConnection rejects header changes once the connection is open.
         */
        private HttpURLConnection createConnection(ActivityMessage... messages) throws IOException {
            URL url = new URL(requestUrl);

            HttpURLConnection connection;
            // Only the exact protocol string "http" opens a plain connection; every other protocol
            // is cast to HttpsURLConnection.
            if(url.getProtocol().equals("http")){
                connection = (HttpURLConnection) url.openConnection();
            }else {
                connection = (HttpsURLConnection) url.openConnection();
            }

            connection.setReadTimeout(READ_TIMEOUT);
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; utf-8");
            connection.setRequestProperty("identity_token", messages[0].getIdentityToken());
            connection.setRequestProperty("access_token", messages[0].getAccessToken());
            connection.setRequestProperty("Accept", "application/json");
            connection.setDoOutput(true);

            String streamString = messages[0].toJsonString();

            BufferedWriter streamWriter = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream()));
            streamWriter.write(streamString);
            // Closing the writer flushes the buffered JSON into the request body before the
            // response is requested.
            streamWriter.close();

            return connection;
        }

        /**
         * Read errors do not reach the caller as exceptions. On a 404, getInputStream throws, the
         * catch swallows it and the fallback text is returned, while responseCode already holds
         * 404 for onPostExecute. Only a failing close in finally can still throw.
         */
        private String getResponse(HttpURLConnection connection) throws IOException {
            InputStream inputStream = null;
            BufferedReader reader = null;

            try {
                inputStream = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(inputStream, ENCODING), BUFFER_SIZE);

                StringBuilder builder = new StringBuilder();
                String data;
                // readLine drops line terminators and one "\n" is appended after each line, so a
                // body "a\r\nb" becomes "a\nb\n".
                while ((data = reader.readLine()) != null) {
                    builder.append(data);
                    builder.append("\n");
                }

                String result = builder.toString();
                return result;

            } catch (Throwable e) {
                // Any failure while reading falls back to the default response below
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (reader != null) {
                    reader.close();
                }
            }

            return "Unable to obtain response";
        }


        /**
         * Runs on the main thread. Success means exactly 200. A timeout is recognised only when
         * the saved exception's class is SocketTimeoutException itself, and every other outcome
         * passes the numeric status.
         */
        protected void onPostExecute(String data) {
            if (clientCallback != null) {
                if(responseCode == HttpURLConnection.HTTP_OK){
                    clientCallback.onDataReceived(data);
                } else if (this.exception != null && this.exception.getClass().equals(SocketTimeoutException.class)) {
                    clientCallback.onError("timeout", sentActivity);
                } else {
                    clientCallback.onError(String.valueOf(this.responseCode), sentActivity);
                }
            }
        }
    }

    /**
     * Sends a GET to urls[0] and, when caching is on, revalidates against the ETag saved from the
     * previous GET of this client.
     */
    private class HttpGetTask extends AsyncTask<String, Integer, String> {

        private int responseCode;
        private IOException exception;

        protected String doInBackground(String... urls) {
            String getResponse = null;
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            BufferedReader reader = null;

            try {
                URL url = new URL(urls[0]);

                if(url.getProtocol().equals("http")){
                    connection = (HttpURLConnection) url.openConnection();
                }else {
                    connection = (HttpsURLConnection) url.openConnection();
                }

                if (useCache) {
                    // Caching is only enabled for this request when the
                    // caller (e.g. RemoteConfig) has turned it on.
                    connection.setUseCaches(true);
                    if (!StringUtils.isNullOrEmpty(etag)) {
                        // Insert the known corresponding etag in the request,
                        // so that the server can validate that is this still up to date.
                        connection.setRequestProperty("If-None-Match", etag);
                    }
                }

                connection.setReadTimeout(READ_TIMEOUT);
                connection.setConnectTimeout(CONNECT_TIMEOUT);
                connection.setRequestMethod(REQUEST_METHOD);
                connection.connect();

                this.responseCode = connection.getResponseCode();

                // The stored etag is replaced on every response that gets this far and becomes
                // null when the header is absent, so the next cached GET then sends no
                // If-None-Match.
                etag = connection.getHeaderField("etag");

                // For error statuses getInputStream throws, so the body is not read and the catch
                // below records the exception, with responseCode already set.
                inputStream = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(inputStream, ENCODING), BUFFER_SIZE);

                StringBuilder builder = new StringBuilder();
                String data;
                while ((data = reader.readLine()) != null){
                    builder.append(data);
                    builder.append("\n");
                }
                getResponse = builder.toString();
            } catch (IOException exception) {
                this.exception = exception;
                EchoDebug.reportError(new RuntimeException(exception), true);
            } finally {
                // Close failures are saved and reported like request failures, and the nested
                // finally still disconnects the connection.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }

                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException exception) {
                    this.exception = exception;
                    EchoDebug.reportError(new RuntimeException(exception), true);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }

            return getResponse;
        }

        /**
         * Unlike the POST task, 304 also counts as success, and onError gets only the status
         * string with no message. A 404 therefore yields onError("404"), while a refused
         * connection yields onError("0").
         */
        protected void onPostExecute(String data) {
            if (clientCallback != null) {
                if((responseCode == HttpURLConnection.HTTP_OK)
                        || (responseCode == HttpURLConnection.HTTP_NOT_MODIFIED)){
                    // HTTP_NOT_MODIFIED - Indicates that the resource has not been modified.
                    clientCallback.onDataReceived(data);
                } else if (this.exception != null && this.exception.getClass().equals(SocketTimeoutException.class)) {
                    clientCallback.onError("timeout");
                } else {
                    clientCallback.onError(String.valueOf(this.responseCode));
                }
            }
        }
    }

}
