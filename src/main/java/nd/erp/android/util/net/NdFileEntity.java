/*
 * Wraps another request body to report upload progress. Content type and length come from the
 * wrapped body, while writeTo routes its bytes through a counting sink that calls loading whenever
 * the whole percentage sent rises.
 */
package nd.erp.android.util.net;

import com.nd.sdp.imapp.fix.Hack;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class NdFileEntity extends RequestBody {

    private final File file;
    private final UploadProgressListener listener;
    private final RequestBody requestBody;
    private BufferedSink bufferedSink;

    public NdFileEntity(
            RequestBody requestBody, File file, UploadProgressListener listener) {
        this.requestBody = requestBody;
        this.file = file;
        this.listener = listener;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The counting sink is built anew on each writeTo, so a retry or redirect writes to its own
        // sink and counts from zero.
        bufferedSink = Okio.buffer(sink(sink));
        requestBody.writeTo(bufferedSink);
        // Flushing pushes the last buffered bytes through the counting sink, so the final progress
        // report is made before writeTo returns.
        bufferedSink.flush();
    }

    private Sink sink(Sink sink) {
        return new ForwardingSink(sink) {

            // Last whole percentage reported; it starts at 0, so the first report needs at least 1
            // percent sent.
            private int last = 0;

            private long current;
            private long total;

            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                if (total == 0) {
                    // The total is read once, on the first write, from the wrapped body's length.
                    total = contentLength();
                }

                current += byteCount;
                // For a 200,000-byte file written in 8,192-byte chunks, the first write gives
                // 819,200 / 200,000 = 4 percent and is reported; a write that does not raise the
                // percentage is not.
                int now = (int) (current * 100 / total);
                if (last < now) {
                    loading(current, byteCount, total == current);
                    last = now;
                }
            }
        };
    }

    public void loading(long current, long total, boolean done) {
        if (listener != null) {
            listener.transferred(current, file);
        }
    }
}
