package com.galritra.download;

/**
 * Status predicates over the codes stored in the status column: 190 pending, 192 running, 193
 * paused, 194 waiting to retry, 200 success, 400..599 errors (490 deleted while running).
 */
public final class DownloadStatus {

    private DownloadStatus() {
    }

    /**
     * Any 2xx code counts as success.
     */
    public static boolean isSuccess(int status) {
        return status >= 200 && status < 300;
    }

    /**
     * Ended for good, with success or with an error.
     */
    public static boolean isCompleted(int status) {
        // Codes below 200 (190 to 194) are still active.
        return isSuccess(status) || isInterrupted(status);
    }

    /**
     * Ended with an error; resumeDownload retries it.
     */
    public static boolean isInterrupted(int status) {
        // Covers both 4xx and 5xx, 490 included.
        return status >= 400 && status < 600;
    }
}
