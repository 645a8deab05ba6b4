/*
 * Fetches nearby photo details for the coordinates in the extras and broadcasts them on the
 * location action as download type 10. One request for 12 items is made, and the list from
 * getDetailsList is put into the Bundle without any failure check.
 */
package com.go.util;

import android.content.Intent;
import android.os.Bundle;

import com.go.connections.GetNearbyPictures;

import java.util.ArrayList;

class NearbyPicturesDownloadThread extends Thread {
    final Bundle extras;
    final DownloadService downloadService;
    NearbyPicturesDownloadThread(final DownloadService service, final Bundle extras) {
        this.downloadService = service;
        this.extras = extras;
    }

    @Override
    public void run() {
        // Missing coordinates read as 0.0 from the Bundle.
        final double longitude = extras.getDouble("longitude");
        final double latitude = extras.getDouble("latitude");
        GetNearbyPictures np = new GetNearbyPictures(
                downloadService.getApplicationContext(),
                12, 1, latitude, longitude);

        final ArrayList expandList = np.getDetailsList();
        final Intent intent = new Intent(
                "android.intent.action.gophoto.download.location");
        final Bundle bundle = new Bundle();
        bundle.putInt("download_type", 10);
        // The raw list is stored as a parcelable list, so its elements must be Parcelable when the
        // Intent is sent.
        bundle.putParcelableArrayList("send_location_expand_photodetail", expandList);
        intent.putExtras(bundle);
        downloadService.sendBroadcast(intent);
    }
}
