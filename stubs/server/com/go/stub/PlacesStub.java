/*
 * Stand-in for the outside location services the app calls (tests may reach nothing but loopback):
 *  - http://www.google.com/loc/json: cell / Wi-Fi lookup; answers the position of a cell id or Wi-Fi MAC
 *    put with addTower, else an empty object (unknown);
 *  - http://www.mapdigit.com/guidebeemap/offsetinchina.php: map offset; this map has none ("0,0");
 *  - https://maps.googleapis.com/maps/api/place/search/json and .../add/json: places kept in memory;
 *    search returns those within the radius, nearest first; added places are found by later searches.
 * StubServer mounts the http paths on its port-80 server (the hosts file gives these names its address); the
 * https host gets a TLS server on port 443 of its address, with the certificate stubs/places.p12 (made for this
 * stand-in with keytool; the test JVM's trust store setting points at the same file).
 */
package com.go.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlacesStub implements HttpHandler {

    private static final List<JSONObject> places = new ArrayList<JSONObject>();
    private static final Map<String, double[]> towers = new HashMap<String, double[]>();

    /** Adds the http paths to the backend stand-in and starts the https server once per JVM. */
    static synchronized void mount(StubServer server) {
        PlacesStub handler = new PlacesStub();
        server.handle("/loc/json", handler).handle("/guidebeemap/", handler);
        try {
            StubServer.listen("maps.googleapis.com", 443, "/maps/api/place/", "stubs/places.p12").set(handler);
        } catch (Exception e) {
            throw new IllegalStateException("places stand-in cannot listen on maps.googleapis.com:443", e);
        }
    }

    /** Forgets all places and towers. */
    public static synchronized void reset() {
        places.clear();
        towers.clear();
    }

    public static synchronized String addPlace(String name, String vicinity, double lat, double lng) throws Exception {
        JSONObject place = new JSONObject();
        place.put("name", name);
        if (vicinity != null)
            place.put("vicinity", vicinity);
        place.put("geometry", new JSONObject().put("location", new JSONObject().put("lat", lat).put("lng", lng)));
        String reference = "place" + (places.size() + 1);
        place.put("reference", reference);
        place.put("id", reference);
        places.add(place);
        return reference;
    }

    /** For tests: the names of the places known, oldest first. */
    public static synchronized List<String> names() throws Exception {
        List<String> names = new ArrayList<String>();
        for (JSONObject place : places)
            names.add(place.getString("name"));
        return names;
    }

    /** A cell id (decimal) or a Wi-Fi MAC address whose position loc/json knows. */
    public static synchronized void addTower(String cellIdOrMac, double lat, double lng) {
        towers.put(cellIdOrMac, new double[] {lat, lng});
    }

    public void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            reply = answer(exchange.getRequestURI().getPath(), query(exchange.getRequestURI().getRawQuery()),
                    new String(readAll(exchange.getRequestBody()), "UTF-8"));
        } catch (Exception e) {
            reply = new JSONObject().toString();
        }
        byte[] body = reply.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static synchronized String answer(String path, Map<String, String> query, String body) throws Exception {
        if (path.startsWith("/guidebeemap/"))
            return "0,0";
        if (path.equals("/loc/json")) {
            JSONObject request = new JSONObject(body);
            List<String> keys = new ArrayList<String>();
            JSONArray cells = request.optJSONArray("cell_towers");
            for (int i = 0; cells != null && i < cells.length(); i++)
                keys.add(String.valueOf(cells.getJSONObject(i).getInt("cell_id")));
            JSONArray wifis = request.optJSONArray("wifi_towers");
            for (int i = 0; wifis != null && i < wifis.length(); i++)
                keys.add(wifis.getJSONObject(i).getString("mac_address"));
            for (String key : keys) {
                double[] at = towers.get(key);
                if (at != null)
                    return new JSONObject().put("location", new JSONObject().put("latitude", at[0])
                            .put("longitude", at[1]).put("accuracy", 500.0)).toString();
            }
            return new JSONObject().toString();
        }
        if (path.equals("/maps/api/place/add/json")) {
            JSONObject request = new JSONObject(body);
            JSONObject at = request.getJSONObject("location");
            String reference = addPlace(request.getString("name"), null, at.getDouble("lat"), at.getDouble("lng"));
            return new JSONObject().put("status", "OK").put("reference", reference).put("id", reference).toString();
        }
        if (path.equals("/maps/api/place/search/json")) {
            String[] at = query.get("location").split(",");
            double lat = Double.parseDouble(at[0]), lng = Double.parseDouble(at[1]);
            double radius = Double.parseDouble(query.containsKey("radius") ? query.get("radius") : "500");
            List<JSONObject> found = new ArrayList<JSONObject>();
            List<Double> distances = new ArrayList<Double>();
            for (JSONObject place : places) {
                JSONObject where = place.getJSONObject("geometry").getJSONObject("location");
                double d = distance(lat, lng, where.getDouble("lat"), where.getDouble("lng"));
                if (d > radius)
                    continue;
                int i = 0;
                while (i < distances.size() && distances.get(i) <= d)
                    i++;
                distances.add(i, d);
                found.add(i, place);
            }
            return new JSONObject().put("status", found.isEmpty() ? "ZERO_RESULTS" : "OK")
                    .put("results", new JSONArray(found)).toString();
        }
        return new JSONObject().put("status", "INVALID_REQUEST").toString();
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Map<String, String> query(String raw) throws Exception {
        Map<String, String> map = new HashMap<String, String>();
        if (raw != null)
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        return out.toByteArray();
    }
}
