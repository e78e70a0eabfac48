/*
 * Robolectric tests for sending a tick bite and its events to a local ReportServer reached through
 * the tickbite.url system property. A bite is saved on the diary form page with a place from the
 * map, then transmitbite and addevent links send it in the background. The tests check what the
 * server received, the id and sent flag in default SharedPreferences, and the script the page is
 * told to run; a refused or unreadable reply must leave the bite unsent and show an error dialog.
 */
package com.ralsaria.fireblight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;

import app.zenrelix.ZenreLixClient;
import reportserver.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class TransmitTest {
    /**
     * stop() calls stop on it without a null check, so every test must call serve first.
     */
    ReportServer server;

    private void serve(String secret) throws Exception {
        server = ReportServer.start(0, secret);
        // Port 0 lets the server take a free port; the URL is built from the port it got.
        System.setProperty("tickbite.url", "http://127.0.0.1:" + server.getPort() + "/zecke.php");
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("tickbite.url");
    }

    // a bite in Bern, picked on the map and saved
    private MainActivity savedBite() {
        MainActivity form = Pages.open("Tagebuch_form", null);
        Pages.click(form, "pickmap://bite");
        // Delivers a picker result straight to the form, without running PlacePickerActivity.
        shadowOf(form).receiveResult(Pages.next(form), Activity.RESULT_OK, new Intent()
                .putExtra("latitude", 46.95108f).putExtra("longitude", 7.43864f)
                .putExtra("radius", 120f).putExtra("zoomLevel", 15f));
        // bodyparturl=4 in this query is what reaches the server as body_part.
        Pages.click(form, "savebite://?name=Anna&when=1700000000000&bodyparturl=4&alarm=false&note=&age=1&gender=2&pickup=1&transmitstatistics=true");
        return form;
    }

    private MainActivity transmittedBite() throws Exception {
        MainActivity form = savedBite();
        Pages.click(form, "transmitbite://");
        Pages.sent();
        return form;
    }

    @Test
    public void transmittedBiteKeepsItsIdAndSendsItsEvents() throws Exception {
        serve("YOUR_AUTH_SECRET");
        MainActivity form = transmittedBite();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(form);

        Map<String, String> report = server.reports.get(0);
        // The point is sent as Swiss grid coordinates; a difference below 3 from 600000 and 200000
        // allows for rounding.
        assertTrue(Math.abs(Integer.parseInt(report.get("ch1903_x")) - 600000) < 3);
        assertTrue(Math.abs(Integer.parseInt(report.get("ch1903_y")) - 200000) < 3);
        assertEquals("2023-11-14T22:13:20", report.get("bite_date"));
        // The 120f radius arrives as the whole number 120.
        assertEquals("120", report.get("accuracy"));
        assertEquals("4", report.get("body_part"));
        // The server's reply id, 1, is stored under entry index 0 and the bite is marked as sent.
        assertEquals(1, prefs.getInt("com.example.zecke.id0", 0));
        assertTrue(prefs.getBoolean("com.example.zecke.sentToServer0", false));
        // The page is told of the success with that same id.
        assertEquals("successfulTransmission(1);", Pages.script(form));

        Pages.click(form, "addevent://3");
        Pages.sent();
        assertEquals("1", server.events.get(0).get("entry_id"));
        assertEquals("3", server.events.get(0).get("event_type"));
        // Event 0 of entry 0 counts as sent once the server took it with entry_id 1.
        assertTrue(form.fragment.diaryBridge.getIsDiaryEntryEventTransmitted(0, 0));

        // another activity sends under the same device id
        DiaryActivity other = Robolectric.buildActivity(DiaryActivity.class).setup().get();
        // The report's uuid must equal the device id held by another activity's client instance.
        assertEquals(report.get("uuid"), ZenreLixClient.getInstance(other).getUdid());
    }

    @Test
    public void nextStartSendsTheUnsentEvent() throws Exception {
        serve("YOUR_AUTH_SECRET");
        MainActivity form = transmittedBite();

        // the server is out of reach while the events are added
        ReportServer gone = ReportServer.start(0, "YOUR_AUTH_SECRET");
        gone.stop();
        System.setProperty("tickbite.url", "http://127.0.0.1:" + gone.getPort() + "/zecke.php");
        // Both events are kept even though their sends fail.
        Pages.click(form, "addevent://1");
        Pages.click(form, "addevent://2");
        Pages.sent();
        assertFalse(form.fragment.diaryBridge.getIsDiaryEntryEventTransmitted(0, 0));

        // the next start sends both, and each reply is stored under its own event
        System.setProperty("tickbite.url", "http://127.0.0.1:" + server.getPort() + "/zecke.php");
        // firstLoad is static, so it is set back by hand to make the next MainActivity do its
        // first-start work, which here sends the unsent events.
        MainActivityFragment.firstLoad = true;
        MainActivity main = Pages.open(null, null);
        Pages.sent();
        // Events go out in the order they were added.
        assertEquals(2, server.events.size());
        assertEquals("1", server.events.get(0).get("event_type"));
        assertEquals("2", server.events.get(1).get("event_type"));
        assertTrue(main.fragment.diaryBridge.getIsDiaryEntryEventTransmitted(0, 0));
        assertTrue(main.fragment.diaryBridge.getIsDiaryEntryEventTransmitted(0, 1));
    }

    @Test
    public void refusedReportShowsTheError() throws Exception {
        // Started with a different secret, the server refuses the app's report and stores nothing.
        serve("another secret");
        MainActivity form = savedBite();
        Pages.click(form, "transmitbite://");
        Pages.sent();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("transmissionError();", Pages.script(form));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(form);
        assertFalse(prefs.getBoolean("com.example.zecke.sentToServer0", false));
        assertEquals(0, server.reports.size());
    }

    @Test
    public void unreadableRepliesShowTheError() throws Exception {
        serve("YOUR_AUTH_SECRET");
        MainActivity form = savedBite();
        // a line that is no number, then an HTML error page
        for (String reply : new String[] {"OK 1\n", "<html><body>Internal Server Error</body></html>\n"}) {
            // A bare HttpServer on a free loopback port answers every request with the fixed reply
            // and status 200, so only the body can make the send fail.
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            http.createContext("/", ex -> {
                // The length comes from the string's length, which equals the byte count only
                // because both replies are ASCII.
                ex.sendResponseHeaders(200, reply.length());
                ex.getResponseBody().write(reply.getBytes());
                ex.close();
            });
            http.start();
            System.setProperty("tickbite.url", "http://127.0.0.1:" + http.getAddress().getPort() + "/zecke.php");
            Pages.click(form, "transmitbite://");
            Pages.sent();
            http.stop(0);
            assertTrue(reply, ShadowAlertDialog.getLatestAlertDialog().isShowing());
            assertEquals("transmissionError();", Pages.script(form));
            // Dismissing the dialog makes the next round's check see a dialog that round showed.
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
        // Neither reply counts as success, so the bite stays unsent.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(form).getBoolean("com.example.zecke.sentToServer0", false));
    }
}
