/*
 * A started, unbound service that downloads live, VOD and series content for the server passed in
 * its start intent and reports progress to the rest of the app as broadcasts. It wires a
 * DownloadClient and a ContentDownloader together, registers itself as the listener, and starts
 * the three downloads. Each notifyStatus call becomes a "CONTENT_DOWNLOAD_PROGRESS" broadcast.
 * When a type completes and the HTTP dispatcher has no running or queued calls left, the service
 * sends "finished" and stops itself. onDestroy cancels the client's calls.
 */
package com.calroria.xtream.data;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import downloader.ContentDownloader;

import iptv.library.ServerConfig;

import listener.DownloadListener;

import network.DownloadClient;

public class ContentDownloadService extends Service implements DownloadListener {

    /**
     * Null until a start command carries a valid server; onDestroy checks for that, and
     * notifyStatus reads the client through it.
     */
    public ContentDownloader downloader;

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        // With START_STICKY the system can restart the service with a null intent, in which case
        // nothing is started.
        if (intent == null) {
            return START_NOT_STICKY;
        }

        // The caller must put a Serializable ServerConfig under "XTREAM_SERVER"; without it an
        // error broadcast goes out and the service does not ask to be restarted.
        ServerConfig serverConfig = (ServerConfig) intent.getSerializableExtra("XTREAM_SERVER");
        if (serverConfig == null) {
            sendProgressBroadcast("error", "error", "Invalid server.");
            return START_NOT_STICKY;
        }

        DownloadClient client = new DownloadClient(serverConfig);

        ContentDownloader contentDownloader = new ContentDownloader();
        contentDownloader.completedTypes = 0;
        contentDownloader.client = client;
        contentDownloader.listener = this;
        downloader = contentDownloader;
        // Clears any calls the client's dispatcher still holds before the new downloads are
        // queued.
        client.cancelAll();
        contentDownloader.completedTypes = 0;
        // The three downloads are started one after another; completion is judged later from the
        // dispatcher's call counts, not from this order.
        contentDownloader.downloadLive();
        contentDownloader.downloadVod();
        contentDownloader.downloadSeries();

        return START_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only used through start
        // commands.
        return null;
    }

    @Override
    public final void onDestroy() {
        if (downloader != null) {
            downloader.client.cancelAll();
            downloader.completedTypes = 0;
        }
        super.onDestroy();
    }

    public final void sendProgressBroadcast(String type, String action, String message) {
        Intent progressIntent = new Intent("CONTENT_DOWNLOAD_PROGRESS");
        progressIntent.putExtra("TYPE", type);
        progressIntent.putExtra("ACTION", action);
        progressIntent.putExtra("MESSAGE", message);
        sendBroadcast(progressIntent);
    }

    @Override
    public final void notifyStatus(String type, String action, Integer value, Integer max) {

        if (action.equals("complete")) {
            DownloadClient client = downloader.client;
            int queuedCallsCount = client.httpClient.dispatcher().queuedCallsCount();
            // Other requests still running or queued: only this type is done
            if (client.httpClient.dispatcher().runningCallsCount() + queuedCallsCount > 0) {
                sendProgressBroadcast(type, action, type.concat(" completed"));
                return;
            }
            // Reached only when no call is running or queued, for example after the last of the
            // three types completes.
            sendProgressBroadcast("finished", "finished", "");
            stopSelf();

        } else if (action.equals("waiting")) {
            // For "waiting", max carries the retry delay in seconds and value is not used.
            String message = "Retrying after " + max + " seconds ...";
            sendProgressBroadcast(type, action, message);

        } else if (action.equals("preparing")) {
            String message = "Preparing";
            sendProgressBroadcast(type, action, message);

        } else if (action.equals("downloading")) {
            // With value 3 and max 10 the message ends in "(3/10)"; actions not matched by any
            // branch send no broadcast.
            String message = "Downloading " + type + " (" + value + "/" + max + ")";
            sendProgressBroadcast(type, action, message);

        }
    }
}
