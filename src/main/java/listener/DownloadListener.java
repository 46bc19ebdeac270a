package listener;

/**
 * Progress of ContentDownloader: type is "live", "vod" or "series"; action is "preparing",
 * "downloading" (value of max lists stored) or "complete".
 */
public interface DownloadListener {
    void notifyStatus(String type, String action, Integer value, Integer max);
}
