/*
 * Robolectric tests for fire blight reports: a report is filled in on EntryDetailActivity with a
 * place from the picker, saved, and sent in the background to a local ReportServer whose address
 * reaches the app through the fireblight.url system property. The diary list then shows each
 * entry's plant and send state, and tapping an unsent row sends it again. After each test the
 * property is cleared and any server stopped.
 */
package com.ralsaria.fireblight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import app.zenrelix.DataController;
import app.zenrelix.DiaryEntry;
import reportserver.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class FireblightTest {
    /**
     * Set only by the tests that start a server, so stop() can shut it down; it stays null in the
     * others.
     */
    ReportServer server;

    private void pointAt(ReportServer reportServer) {
        // Can be called again mid-test to move the app from one server to another.
        System.setProperty("fireblight.url", "http://127.0.0.1:" + reportServer.getPort() + "/addreport?");
    }

    @After
    public void stop() {
        // lastSymptomIsListedAlone starts no server, so server is null there.
        if (server != null) server.stop();
        System.clearProperty("fireblight.url");
    }

    // a report entered from the main page's entrydetail link
    private void report(MainActivity main, int plant, String organisation) throws Exception {
        Pages.click(main, "entrydetail://");
        // The entrydetail link only records an Intent, so the form activity is built from it here.
        EntryDetailActivity form = Robolectric.buildActivity(EntryDetailActivity.class, Pages.next(main)).setup().get();
        form.findViewById(R.id.placeButton).performClick();
        Intent pick = Pages.next(form);
        assertEquals(PlacePickerActivity.class.getName(), pick.getComponent().getClassName());
        // Hands the form a picker result as if PlacePickerActivity had returned, without running
        // the picker.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putExtra("latitude", 47.22f).putExtra("longitude", 8.67f)
                .putExtra("radius", 80f).putExtra("zoomLevel", 14f));
        ((Spinner) form.findViewById(R.id.plantSpinner)).setSelection(plant);
        ((EditText) form.findViewById(R.id.numberOfPlants)).setText("3");
        LinearLayout symptoms = form.findViewById(R.id.symptoms);
        ((CheckBox) symptoms.getChildAt(0)).setChecked(true);
        ((CheckBox) symptoms.getChildAt(2)).setChecked(true);
        ((EditText) form.findViewById(R.id.organisation)).setText(organisation);
        ((EditText) form.findViewById(R.id.comment)).setText("near the road");
        // Saving starts the background send; Pages.sent waits for it and then runs its result on
        // the main looper.
        form.findViewById(R.id.saveButton).performClick();
        Pages.sent();
    }

    private ListView list(MainActivity main) {
        Pages.click(main, "diary://");
        DiaryActivity diary = Robolectric.buildActivity(DiaryActivity.class, Pages.next(main)).setup().get();
        return diary.findViewById(R.id.diaryList);
    }

    @Test
    public void reportsAreSentAndListed() throws Exception {
        // Port 0 lets the server take a free port, which pointAt reads back.
        server = ReportServer.start(0, "YOUR_AUTH_SECRET");
        pointAt(server);
        MainActivity main = Pages.open(null, null);
        report(main, 1, "Obstbau & Co");
        report(main, 4, "");

        // Only the first report's fields are checked; the second shows up only in the list below.
        Map<String, String> sent = server.fireblightReports.get(0);
        assertEquals("47.22", sent.get("latitude"));
        assertEquals("80.0", sent.get("accuracy"));
        assertEquals("1", sent.get("host_plant"));
        assertEquals("3", sent.get("number_of_plants"));
        // 5 matches the first and third symptom boxes ticked in report() read as bits 0 and 2,
        // that is 1 + 4.
        assertEquals("5", sent.get("symptoms"));
        assertEquals("Obstbau & Co", sent.get("organization"));
        ListView rows = list(main);
        assertEquals(2, rows.getAdapter().getCount());
        // Rows keep the order of saving and end with the plant name, the send state and a
        // bracketed number, 1 and 2 here.
        assertEquals(true, rows.getAdapter().getItem(0).toString().endsWith("Pear - sent (1)"));
        assertEquals(true, rows.getAdapter().getItem(1).toString().endsWith("Hawthorn - sent (2)"));
    }

    @Test
    public void unsentReportIsSentAgainFromTheList() throws Exception {
        server = ReportServer.start(0, "YOUR_AUTH_SECRET");
        // Started and stopped at once, this server leaves a port that refuses connections, so the
        // first send fails and a toast appears.
        ReportServer down = ReportServer.start(0, "YOUR_AUTH_SECRET");
        down.stop();
        pointAt(down);
        MainActivity main = Pages.open(null, null);
        report(main, 0, "");
        assertEquals("Error while transmitting entry", ShadowToast.getTextOfLatestToast());
        ListView rows = list(main);
        assertEquals(true, rows.getAdapter().getItem(0).toString().endsWith("Apple - not sent"));

        // the report was made on an earlier day, and keeps that date when it is sent again
        PreferenceManager.getDefaultSharedPreferences(main).edit().putLong("com.example.fireblight.timestamp.0", 1700000000000L).apply();
        pointAt(server);
        // Tapping the unsent row sends it again, now to the working server.
        shadowOf(rows).performItemClick(0);
        Pages.sent();
        assertEquals(true, rows.getAdapter().getItem(0).toString().endsWith("Apple - sent (1)"));
        assertEquals(1, server.fireblightReports.size());
        // The timestamp written above for entry 0 survives the resend, so a resent entry keeps its
        // stored date.
        assertEquals(1700000000000L, DataController.getInstance(main).getEntry(0).date.getTime());
    }

    @Test
    public void lastSymptomIsListedAlone() {
        DiaryEntry entry = new DiaryEntry();
        // Setting symptom 31 alone must come back as a one-element list.
        entry.setSymptom(31, true);
        assertEquals(Arrays.asList(31), entry.getSymptomList());
    }
}
