package com.galritra.download;

import java.util.Random;

/**
 * Holds shared helpers only; the private constructor keeps it from being instantiated.
 */
final class Helpers {

    /**
     * Spreads the retry times of failed downloads (DownloadInfo.nextRetryTime).
     */
    static final Random random = new Random();

    private Helpers() {
    }
}
