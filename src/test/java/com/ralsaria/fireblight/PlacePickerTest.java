/*
 * Robolectric tests for PlacePickerActivity as the diary forms use it: a pickmap link on a
 * MainActivity page starts the picker, the picker returns latitude, longitude, radius and zoom
 * level, and MainActivity keeps that place for the saved bite and the next pick. The device
 * location comes from a fix simulated on Robolectric's LocationManager, and coordinates can also
 * be typed into a dialog to recentre the map.
 */
package com.ralsaria.fireblight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlacePickerTest {

    /**
     * Builds and resumes the picker, then idles the main looper so that posted work, such as
     * camera idle callbacks, has run before the test taps anything.
     */
    private PlacePickerActivity picker(Intent intent) {
        PlacePickerActivity picker = Robolectric.buildActivity(PlacePickerActivity.class, intent).setup().get();
        Pages.idle();
        return picker;
    }

    /**
     * Opens the coordinates dialog, fills both fields and confirms with OK; the idle lets the
     * camera move and its posted callbacks finish.
     */
    private void typeCoordinates(PlacePickerActivity picker, String lat, String lng) {
        picker.findViewById(R.id.coordinatesButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextInputLayout) dialog.findViewById(R.id.lat_text_field)).getEditText().setText(lat);
        ((TextInputLayout) dialog.findViewById(R.id.lng_text_field)).getEditText().setText(lng);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Pages.idle();
    }

    @Test
    public void pickedPlaceIsKeptForTheBite() {
        // the device knows where it is
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(47.37);
        here.setLongitude(8.54);
        here.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).simulateLocation(here);

        MainActivity form = Pages.open("Tagebuch_form", null);
        Pages.click(form, "pickmap://bite");
        Intent pick = Pages.next(form);
        // A new bite has no place yet, so the first pick hands over latitude 0.
        assertEquals(0f, pick.getFloatExtra("latitude", -1), 0);
        PlacePickerActivity picker = picker(pick);
        // textView3 is the tap that confirms the place and sets the activity result.
        picker.findViewById(R.id.textView3).performClick();
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(47.37f, result.getFloatExtra("latitude", 0), 1e-4);
        assertEquals(8.54f, result.getFloatExtra("longitude", 0), 1e-4);
        assertEquals(14f, result.getFloatExtra("zoomLevel", 0), 0);
        // the circle's half width in metres: 256 dp span the world's circumference at zoom 0
        float circleRadius = picker.findViewById(R.id.circle).getWidth() / 2f / picker.getResources().getDisplayMetrics().density;
        // At zoom 14 and latitude 47.37 one dp covers 40075016.7 × cos 47.37° / 256 / 2^14, about
        // 6.47 metres; the returned radius must match the circle's half width times that, within 1
        // percent.
        double metres = circleRadius * 40075016.7 * Math.cos(Math.toRadians(47.37)) / 256 / Math.pow(2, 14);
        assertEquals(metres, result.getFloatExtra("radius", 0), metres * 0.01);

        // MainActivity keeps it: the saved bite, its report and the next picker use it
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, result);
        assertTrue(Pages.page(form).contains("diaryform.js"));
        Pages.loaded(form);
        // The initializer gets the place as a geo URI with five decimals, followed by the zoom.
        assertTrue(Pages.script(form).startsWith("initialize('geo:47.37000,8.54000?z=14',"));
        Pages.click(form, "savebite://?name=Anna&when=1700000000000&bodyparturl=2&alarm=false&note=&age=0&gender=0&pickup=0&transmitstatistics=false");
        // Reopening entry 0 checks that the saved bite kept the place: its pick link hands the
        // latitude and an integer zoom back to the picker.
        MainActivity reopened = Pages.open("Tagebuch_form", "0");
        Pages.click(reopened, "pickmap://bite");
        Intent again = Pages.next(reopened);
        assertEquals(47.37f, again.getFloatExtra("latitude", 0), 1e-4);
        assertEquals(14, again.getIntExtra("zoom", 0));

        // typed coordinates recentre the map
        PlacePickerActivity second = picker(again);
        typeCoordinates(second, "46.5", "7.25");
        second.findViewById(R.id.textView3).performClick();
        assertEquals(46.5f, shadowOf(second).getResultIntent().getFloatExtra("latitude", 0), 1e-4);
        assertEquals(7.25f, shadowOf(second).getResultIntent().getFloatExtra("longitude", 0), 1e-4);
    }

    /**
     * The German locale matters in the last step, where the dialog's prefilled values carry a
     * decimal comma and must still be read back.
     */
    @Test
    @Config(qualifiers = "de-rDE")
    public void withoutLocationTheDefaultPlaceStaysAndANonNumberIsIgnored() {
        MainActivity form = Pages.open("Tagebuch_sichtung_form", null);
        Pages.click(form, "pickmap://sichtung");
        Intent pick = Pages.next(form);
        assertTrue(pick.getBooleanExtra("sichtung", false));
        // a tap before the map is handed over returns nothing
        PlacePickerActivity early = Robolectric.buildActivity(PlacePickerActivity.class, pick).create().get();
        early.findViewById(R.id.textView3).performClick();
        // Only create() has run, so no map is ready yet and the confirm tap leaves
        // RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(early).getResultCode());
        PlacePickerActivity picker = picker(pick);
        // the location layer asked for the permission
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(picker).getLastRequestedPermission().requestedPermissions[0]);

        // A latitude that is no number leaves the map where it was; with no location granted that
        // is the picker's default place, returned below at zoom 9.
        typeCoordinates(picker, "north", "7.25");
        picker.findViewById(R.id.textView3).performClick();
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(42.874722f, result.getFloatExtra("latitude", 0), 1e-4);
        assertEquals(74.612222f, result.getFloatExtra("longitude", 0), 1e-4);
        assertEquals(9f, result.getFloatExtra("zoomLevel", 0), 0);

        // OK on the prefilled values recentres, with the German decimal comma too
        picker.findViewById(R.id.coordinatesButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Pages.idle();
        picker.findViewById(R.id.textView3).performClick();
        // The prefilled values were accepted and moved the camera, since the zoom is now 14 rather
        // than the default 9.
        assertEquals(14f, shadowOf(picker).getResultIntent().getFloatExtra("zoomLevel", 0), 0);
    }
}
