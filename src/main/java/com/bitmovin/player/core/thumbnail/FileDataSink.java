/*
 * DataSink that writes bytes to the local file named by the DataSpec URI string; open must come
 * before write, and close does nothing if no stream was opened.
 */
package com.bitmovin.player.core.thumbnail;

import androidx.media3.datasource.DataSink;
import androidx.media3.datasource.DataSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileDataSink implements DataSink {
    private OutputStream outputStream;

    @Override // androidx.media3.datasource.DataSink
    public void close() throws IOException {
        OutputStream outputStream = this.outputStream;
        if (outputStream != null) {
            outputStream.close();
        }
    }

    @Override // androidx.media3.datasource.DataSink
    public void open(DataSpec dataSpec) throws IOException {
        // The URI's string form is used as the file path itself and an existing file is truncated,
        // so the URI should hold a plain path, as ThumbnailDownloader supplies.
        this.outputStream = new FileOutputStream(new File(dataSpec.uri.toString()));
    }

    @Override // androidx.media3.datasource.DataSink
    public void write(byte[] buffer, int offset, int length) throws IOException {
        this.outputStream.write(buffer, offset, length);
    }
}
