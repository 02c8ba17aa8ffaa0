package com.belrofen.sport.glideProgress;

/**
 * Callback that receives the bytes read so far, the total content length and a done flag.
 */
interface ProgressListener {

    void update(long bytesRead, long contentLength, boolean done);
}
