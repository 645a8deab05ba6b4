/*
 * Registers a new place with the Google Places add endpoint from a background thread, using the
 * coordinates and name given at construction. run builds the JSON body by hand, posts it with a
 * new HTTP client, and reads the whole reply into a JSONObject. Any exception during the request
 * or parsing is printed and swallowed, so the caller gets no result or failure signal. The
 * client's connection manager is shut down on every path.
 */
package com.go.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;
import com.go.GOPhoto.R;

class AddPlaceThread extends Thread {
    final String placeName;
    final double latitude, longitude;
    final UploadService uploadService;

    AddPlaceThread(final UploadService service, final double latitude, final double longitude, final String placeName) {
        this.uploadService = service;
        this.latitude = latitude;
        this.longitude = longitude;
        this.placeName = placeName;
    }

    @Override
    public void run() {
        // The API key comes from an app string resource read through the service, so the service
        // must be a usable Context when run starts.
        final String key = uploadService.getString(R.string.placeapikey);
        HttpPost addPlace = new HttpPost(
                "https://maps.googleapis.com/maps/api/place/add/json?sensor=true&key=" + key);

        HttpClient httpClient = new DefaultHttpClient();

        // Only latitude, longitude and name vary; accuracy, type and language are constants.
        // Example: 31.2, 121.5 and "Shop" give {"location": {"lat": 31.2,"lng": 121.5},"accuracy":
        // 50,"name": "Shop",...}.
        final StringBuilder json = new StringBuilder();
        // the place name is quoted and escaped so it cannot break the JSON body
        json.append("{\"location\": {")
                .append("\"lat\": ").append(latitude)
                .append(",\"lng\": ").append(longitude)
                .append("},\"accuracy\": 50,")
                .append("\"name\": ").append(JSONObject.quote(placeName))
                .append(",\"types\": [\"department_store\"],\"language\": \"zh-CN\"}");

        try {
            // The body is encoded as UTF-8 so that non-ASCII place names keep their characters.
            addPlace.setEntity(new StringEntity(json.toString(), "UTF-8"));
            HttpResponse resp = httpClient.execute(addPlace);

            InputStream is = resp.getEntity().getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            final StringBuilder builder = new StringBuilder();
            // Reads one decoded char at a time until the stream returns -1.
            for (int cp; (cp = reader.read()) != -1; ) {
                builder.append((char) cp);
            }
            reader.close();
            JSONObject jsonObject = new JSONObject();
            jsonObject = new JSONObject(builder.toString());

            if (jsonObject.has("status")) {
                jsonObject.getString("status");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after success and after any caught exception, so the client's connections are
            // released either way.
            httpClient.getConnectionManager().shutdown();
        }
    }
}
