/*
 * Issues each report URL as an HTTP GET on a single background thread, so send returns at once and
 * requests run one at a time in the order they were submitted. Inside the task, the optional
 * logger records the URL first, then the configured user agent is set as a header. Exceptions are
 * caught and dropped, and the connection is disconnected whether or not the request succeeded.
 */
package uk.co.quarator.smpan.avmonitoring.rdot;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import uk.co.quarator.httpclient.useragent.UserAgent;
import uk.co.quarator.smpan.logging.Logger;

public final class JavaClientSender implements Sender {
    private final UserAgent userAgent;
    private Executor background = Executors.newFixedThreadPool(1);
    private Logger logger;

    public JavaClientSender(final Logger logger, final UserAgent userAgent) {
        this.logger = logger;
        this.userAgent = userAgent;
    }

    @Override
    public void send(final URL url) {
        final UrlLogMessage urlLogMessage = new UrlLogMessage(url);
        background.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    if (logger != null){
                        logger.log(urlLogMessage);
                    }
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setDoOutput(false);
                    connection.setRequestMethod("GET");
                    connection.setRequestProperty("user-agent", userAgent.toString());

                    // Reading the response code makes the request go out and waits for the reply;
                    // the response body is never read.
                    connection.getResponseCode();
                } catch (Exception ignore) {
                } finally {
                    if (connection != null) connection.disconnect();
                }
            }
        });
    }

    //region logging
    private static class UrlLogMessage implements Logger.LogMessage {
        private URL url;

        UrlLogMessage(URL url) {
            this.url = url;
        }

        @Override
        public String createLogMessage() {
            return "RDot: " + this.url.toString();
        }
    }

    //endregion logging
}
