/*
 * Robolectric tests for the place screens, run against a local stub server. Each test builds
 * LocationActivity or AddressesActivity. It then runs by hand whatever service the screen started,
 * and polls the main looper until the activity's lists fill. setUp resets the stub server and
 * points the app at it. It also turns on the network location provider and sets a last known GPS
 * fix at 31.2, 121.5, which every test starts from unless it turns providers off. Robolectric
 * never runs a started service by itself, so each test calls runStartedService after the action
 * that starts one and before waitFor.
 */
package com.go.GOPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import com.go.stub.PlacesStub;
import com.go.stub.StubServer;
import com.go.util.DownloadService;
import com.go.util.UploadService;
import com.google.android.maps.MapView;
import java.util.HashMap;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Places: a picture's place on the map with the pictures nearby; choosing, locating and adding a place. */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {
    private Application app;
    private LocationManager locationManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The stub server is reset before every test, so state left on it by an earlier test
        // cannot change this test's results.
        StubServer.start().reset();
        StubServer.pointApp(app);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // This fix is built by at(), so it reports the network provider even though it is stored
        // as the GPS provider's last known location.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(31.2, 121.5));
    }

    @Test
    public void pictureOnTheMapWithNearbyPictures() {
        StubServer server = StubServer.start();
        int photo = server.addPhoto("ann", "at the river", new byte[] {1});
        // where the phone was when the picture went up (an upload's gps field)
        Object uploaded = ((java.util.Map) ReflectionHelpers.getField(server, "photos")).get(photo);
        // The upload keeps its coordinates as strings. They are set just beside the centre passed
        // below (31.24, 121.49), so the screen's nearby search returns this photo.
        ReflectionHelpers.setField(uploaded, "lat", "31.2401");
        ReflectionHelpers.setField(uploaded, "lon", "121.4902");
        Intent intent = new Intent(app, LocationActivity.class).putExtra("location", "The Bund")
                .putExtra("latitude", 31.24).putExtra("longitude", 121.49);
        // setup() runs create, start and resume, so the map is inflated and the screen has already
        // started the service that fetches nearby pictures.
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();

        MapView map = ReflectionHelpers.getField(activity, "mapView");
        // MapView keeps the centre in microdegrees: 31.24 × 1,000,000 = 31240000, and 121.49 gives
        // 121490000.
        assertEquals(31240000, map.getMapCenter().getLatitudeE6());
        assertEquals(121490000, map.getMapCenter().getLongitudeE6());
        assertTrue(map.getOverlays().get(0) instanceof LocationOverlay);

        // The thumbnails come from the service started on create and arrive later, so the test
        // polls for them.
        runStartedService();
        waitFor(() -> activity.thumbnailItems.size() == 1);
        assertEquals(photo, ((HashMap) activity.thumbnailItems.get(0)).get("left_pic_id"));
        // the list with the map on top is laid out; the marker's point is the middle of the map
        assertTrue(map.getWidth() > 0);
        // Projecting the activity's centre point must land on the middle pixel of the laid-out
        // map, which shows the map was centred on the passed coordinates.
        assertEquals(new Point(map.getWidth() / 2, map.getHeight() / 2),
                map.getProjection().toPixels(activity.centerPoint, null));
        // Drawing into an offscreen bitmap runs the overlay's draw code; this passes as long as
        // nothing throws.
        map.draw(new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888)));

        // The second tab starts another service, whose results land in expandItems with the
        // photo's description under "des".
        activity.findViewById(R.id.location_secondtab).performClick();
        runStartedService();
        waitFor(() -> activity.expandItems.size() == 1);
        assertEquals("at the river", ((java.util.Map) activity.expandItems.get(0)).get("des"));
    }

    @Test
    public void placesFromTheStandInAndTheTappedOneReturns() throws Exception {
        // the phone is at 31.2, 121.5; the app shifts that by +0.0045 lng, -0.0025 lat before it searches
        PlacesStub.addPlace("Cafe", "Road 1", 31.1975, 121.5045);
        PlacesStub.addPlace("Bar", "Road 2", 31.1985, 121.5045);
        PlacesStub.addPlace("Far away", "Road 3", 31.3, 121.6);
        AddressesActivity activity = locate();
        assertEquals(2, activity.addressData.size());
        assertEquals("Cafe", ((HashMap) activity.addressData.get(0)).get("shortAddress"));

        // Typing "bar" narrows the list so that position 0 is Bar. The click then puts that
        // place's shortAddress into the result intent.
        activity.searchEdit.setText("bar");
        shadowOf(activity.addressList).performItemClick(0);
        assertEquals("Bar", shadowOf(activity).getResultIntent().getStringExtra("shortAddress"));
    }

    @Test
    public void withoutAFixTheCellTowerLocatesThePhone() throws Exception {
        // With the network provider off, the screen locates through the cell. The setup is a GPRS
        // network type, an operator string and a GSM cell with LAC 9 and CID 4711, which the tower
        // stub places at 31.2, 121.5.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setNetworkType(TelephonyManager.NETWORK_TYPE_GPRS);
        shadowOf(phone).setNetworkOperator("46000");
        GsmCellLocation cell = new GsmCellLocation();
        cell.setLacAndCid(9, 4711);
        shadowOf(phone).setCellLocation(cell);
        PlacesStub.addTower("4711", 31.2, 121.5);
        PlacesStub.addPlace("Cafe", "Road 1", 31.1975, 121.5045);

        AddressesActivity activity = Robolectric.buildActivity(AddressesActivity.class).setup().get();
        runStartedService();
        // loading turns false once the search has finished, and Cafe is then found around the
        // tower's position.
        waitFor(() -> !activity.loading);
        assertEquals("Cafe", ((HashMap) activity.addressData.get(0)).get("shortAddress"));
    }

    @Test
    public void anAddedPlaceIsFoundNextTime() throws Exception {
        AddressesActivity activity = locate();
        assertEquals(0, activity.addressData.size());
        activity.searchEdit.setText("My Studio");
        // With nothing in the list, the search button adds the typed name as a new place and
        // finishes with RESULT_OK. The add itself goes through a started service, so the test runs
        // it and then polls the stub's place names.
        activity.findViewById(R.id.addresses_search_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        runStartedService();
        waitFor(() -> names().contains("My Studio"));

        // A fresh screen at the same position now lists the added place first.
        AddressesActivity next = locate();
        assertEquals("My Studio", ((HashMap) next.addressData.get(0)).get("shortAddress"));
    }

    @Test
    public void noLocationShowsTheMessage() {
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With both providers off and no active network the screen cannot locate at all. It shows
        // the no_place toast and leaves the list empty.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AddressesActivity activity = Robolectric.buildActivity(AddressesActivity.class).setup().get();
        runStartedService();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.no_place), ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.addressData.size());
    }

    /** Opens the place list with no places passed in; the phone then reports its position. */
    private AddressesActivity locate() {
        // The screen is built first, so it is already listening when simulateLocation delivers
        // 31.2, 121.5. waitFor then idles the looper until the search ends.
        AddressesActivity activity = Robolectric.buildActivity(AddressesActivity.class).setup().get();
        runStartedService();
        shadowOf(locationManager).simulateLocation(at(31.2, 121.5));
        waitFor(() -> !activity.loading);
        return activity;
    }

    private static Location at(double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    private void runStartedService() {
        Intent intent = shadowOf(app).getNextStartedService();
        // Only two service types are told apart: any component that is not UploadService is built
        // as DownloadService.
        Class<? extends Service> type = intent.getComponent().getClassName().equals(UploadService.class.getName())
                ? UploadService.class : DownloadService.class;
        // The intent is delivered with start id 1. Results may still arrive after this returns,
        // which is why callers poll with waitFor.
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    private static java.util.List<String> names() {
        try {
            // PlacesStub.names throws a checked exception. It is wrapped here so that names() can
            // be called inside a BooleanSupplier lambda.
            return PlacesStub.names();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void waitFor(BooleanSupplier done) {
        // Polls for up to 20 seconds, 50 ms apart, idling the main looper each round so that
        // posted handlers and toasts run. The condition is checked before the deadline, so a
        // condition that is already true never times out.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
