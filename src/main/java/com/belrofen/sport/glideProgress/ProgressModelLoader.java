/*
 * Feeds Glide an InputStream for an image URL while reporting progress. getResourceFetcher wraps
 * each request in a ProgressDataFetcher, whose stream counts bytes on every read and passes the
 * counts to a ProgressListener, which posts them to mHandler. Glide calls loadData and reads the
 * stream, then calls cleanup, which disconnects. cancel only sets a flag, which loadData checks
 * once.
 */
package com.belrofen.sport.glideProgress;

import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A Glide loader of image URLs that tells a Handler how far each download has come: message
 * what=1, arg1 the bytes read, arg2 the total.
 */
public class ProgressModelLoader implements StreamModelLoader<String> {
    private final Handler mHandler;

    public ProgressModelLoader(Handler handler) {
        mHandler = handler;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(final String url, int width, int height) {
        return new ProgressDataFetcher(url, new ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                // Both counts are cast to int, and the total is -1 when the server sends no
                // content length.
                Message message = mHandler.obtainMessage(1, (int) bytesRead, (int) contentLength);
                mHandler.sendMessage(message);
            }
        });
    }

    private static class ProgressDataFetcher implements DataFetcher<InputStream> {
        private final String mUrl;
        private final ProgressListener mListener;
        private HttpURLConnection mConnection;
        /**
         * Volatile so a cancel made on another thread is seen by loadData.
         */
        private volatile boolean mCancelled;

        ProgressDataFetcher(String url, ProgressListener listener) {
            mUrl = url;
            mListener = listener;
        }

        @Override
        public InputStream loadData(Priority priority) throws Exception {
            mConnection = (HttpURLConnection) new URL(mUrl).openConnection();
            // Returning null ends a request that was cancelled before this point.
            if (mCancelled) {
                return null;
            }
            // This is -1 when the response has no Content-Length, and then done becomes true only
            // at end of stream.
            final long contentLength = mConnection.getContentLength();
            return new FilterInputStream(mConnection.getInputStream()) {
                long bytesRead;

                @Override
                public int read(byte[] buffer, int offset, int count) throws IOException {
                    int read = super.read(buffer, offset, count);
                    // -1 marks end of stream and is not counted. Example: reads of 4096, 4096 and
                    // 1808 bytes from a 10000-byte body report 4096, 8192 and 10000, with done set
                    // on the last.
                    if (read > 0) {
                        bytesRead += read;
                    }
                    mListener.update(bytesRead, contentLength, read == -1 || bytesRead == contentLength);
                    return read;
                }

                @Override
                public int read() throws IOException {
                    int read = super.read();
                    if (read != -1) {
                        bytesRead++;
                    }
                    mListener.update(bytesRead, contentLength, read == -1 || bytesRead == contentLength);
                    return read;
                }
            };
        }

        @Override
        public void cleanup() {
            if (mConnection != null) {
                mConnection.disconnect();
            }
        }

        @Override
        public String getId() {
            return mUrl;
        }

        @Override
        public void cancel() {
            mCancelled = true;
        }
    }
}
