/*
 * Parses a DASH manifest with the library parser while copying every byte read into a text buffer.
 * If the parse fails with an IOException, it is rethrown as a ParserException carrying the
 * original message, the monitoring headers and the body read so far.
 */
package uk.co.quarator.smpan.monitoring;

import com.google.android.exoplayer.ParserException;
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescriptionParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

public class MonitoringMediaPresentationDescriptionParser extends MediaPresentationDescriptionParser {
    /**
     * The default returns an empty map, so an instance built with the no-argument constructor
     * reports "headers=[]" on failure.
     */
    private MonitoringHeaderProvider monitoringHeaderProvider = new MonitoringHeaderProvider() {
        @Override
        public Map<String, String> getHeaders() {
            return Collections.emptyMap();
        }
    };

    public MonitoringMediaPresentationDescriptionParser() {
    }

    public MonitoringMediaPresentationDescriptionParser(MonitoringHeaderProvider monitoringHeaderProvider) {
        this.monitoringHeaderProvider = monitoringHeaderProvider;
    }

    @Override
    public MediaPresentationDescription parse(String uri, final InputStream inputStream) throws IOException {
        final StringBuilder builder = new StringBuilder();
        try {
            // Only the single-byte read is overridden, and the base InputStream builds its bulk
            // reads from it, so every byte the parser consumes also passes through the capture
            // below.
            return super.parse(uri, new InputStream() {
                private ByteBuffer byteBuffer = ByteBuffer.allocateDirect(4);
                @Override
                public int read() throws IOException {
                    int value = inputStream.read();
                    if(value >= 0) {
                        byte[] bytes = new byte[4];
                        ((Buffer) byteBuffer.asIntBuffer().put(value)).rewind();
                        byteBuffer.get(bytes);
                        ((Buffer) byteBuffer).rewind();
                        builder.append(new String(bytes, "UTF-32"));
                    }
                    return value;
                }
            });
        } catch (IOException e) {
            String header = "headers=" + monitoringHeaderProvider.getHeaders().entrySet().toString();

            String body = "body="+builder.toString();

            // ParserException is itself an IOException, so callers see the same kind of failure
            // with the extra context appended.
            throw new ParserException(e.getMessage() + " " + header + " " + body);
        }
    }
}
