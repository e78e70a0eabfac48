/*
 * Runs the diary pages in MainActivity under Robolectric, driving them with clicked URLs through
 * the Pages helper and checking what BiteDiary stores and returns. The tests cover listing and
 * reopening bites, the reminder alarms and the notification they lead to, the body-part chooser's
 * result, sightings, the one-time warning, events, deletion and the shared screenshot. Robolectric
 * gives each test fresh storage, so entry numbers start at 0.
 */
package com.ralsaria.fireblight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BiteDiaryTest {
    static final long day = 24L * 60 * 60 * 1000;

    /**
     * Name and note are percent-encoded twice, so a space becomes %2520; body part 2, age 2,
     * gender 1, pickup 1 and transmitstatistics true are fixed.
     */
    private String saveBite(MainActivity form, String name, long when, boolean alarm) {
        return "savebite://?name=" + Uri.encode(Uri.encode(name)) + "&when=" + when + "&bodyparturl=2&alarm=" + alarm
                + "&note=" + Uri.encode(Uri.encode("50% red, don't scratch")) + "&age=2&gender=1&pickup=1&transmitstatistics=true";
    }

    private JSONArray bites() throws Exception {
        // Opens the list page, checks that it got an initialize call, and then parses getBites
        // directly.
        MainActivity list = Pages.open("Tagebuch_tableView", null);
        assertTrue(Pages.script(list).startsWith("initialize(["));
        return new JSONArray(list.fragment.diaryBridge.getBites());
    }

    @Test
    public void savedBitesAreListed() throws Exception {
        // One day old, below the 5-day warning, so no warn state is raised.
        long when = System.currentTimeMillis() - day;
        MainActivity form = Pages.open("Tagebuch_form", null);
        Pages.click(form, saveBite(form, "Anna Müller", when, false));
        MainActivity other = Pages.open("Tagebuch_form", null);
        Pages.click(other, saveBite(other, "Ben O'Brien & Co", when, false));

        JSONArray bites = bites();
        // Two separate forms yield entries 0 and 1, in the order they were saved.
        assertEquals(2, bites.length());
        assertEquals("Anna Müller", bites.getJSONObject(0).getString("name"));
        assertEquals("Ben O'Brien & Co", bites.getJSONObject(1).getString("name"));
        assertEquals("Arm", bites.getJSONObject(1).getString("bodyPartText"));
        assertEquals(when, bites.getJSONObject(1).getLong("when"));

        // the saved entry opens with its values
        MainActivity reopened = Pages.open("Tagebuch_form", "1");
        String script = Pages.script(reopened);
        // Opening entry "1" shows its values: the encoded name, the time, part '2' with the text
        // 'Arm', alarm off, the encoded note and an empty event list.
        assertTrue(script, script.startsWith("initialize('','Ben%20O%27Brien%20%26%20Co'," + when + ",'2','Arm',false,'50%25%20red%2C%20don%27t%20scratch',[],"));
    }

    @Test
    public void alarmSchedulesRemindersThatOpenTheList() {
        long when = System.currentTimeMillis();
        MainActivity form = Pages.open("Tagebuch_form", null);
        Pages.click(form, saveBite(form, "Anna", when, true));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) form.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        // One alarm per warn day; the earliest is at 5 days.
        assertEquals(3, scheduled.size());
        assertEquals(when + 5 * day, alarms.peekNextScheduledAlarm().triggerAtTime);

        // the reminder: ScheduledService posts a notification that opens the bite list
        Intent reminder = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        // The saved intent carries the name; the service is run directly and must post
        // notification 1, whose intent opens the list page.
        assertEquals("Anna", reminder.getStringExtra("com.ralsaria.zecke.nameOfBittenPerson"));
        ScheduledService service = Robolectric.buildService(ScheduledService.class, reminder).create().get();
        service.onHandleIntent(reminder);
        NotificationManager notifications = (NotificationManager) form.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(1);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        MainActivity list = Pages.start(open);
        assertTrue(Pages.page(list).contains("javascript/bitediary.js"));
        assertTrue(Pages.script(list).contains("\"name\":\"Anna\""));

        // saved again without alarm, the reminders are cancelled
        Pages.click(form, saveBite(form, "Anna", when, false));
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void chosenBodyPartReturnsToTheForm() {
        MainActivity form = Pages.open("Tagebuch_form", null);
        Pages.click(form, "letchoose://Tagebuch_koerperstelle");
        Intent choose = Pages.next(form);
        MainActivity chooser = Pages.start(choose);
        assertTrue(Pages.page(chooser).contains("choose://3"));
        Pages.click(chooser, "choose://3");
        assertTrue(chooser.isFinishing());
        // Result code 2 is what MainActivity takes as a chosen part; the form then rereads it from
        // preferences.
        assertEquals(2, shadowOf(chooser).getResultCode());

        shadowOf(form).receiveResult(choose, 2, null);
        Pages.loaded(form);
        // Part '3' is passed to the page with the text 'Hand'.
        assertTrue(Pages.script(form).contains(",'3','Hand',"));
    }

    @Test
    public void sightingIsStored() throws Exception {
        MainActivity form = Pages.open("Tagebuch_sichtung_form", null);
        // Stored as report type 1 with host type 1 and pickup 2.
        Pages.click(form, "savesichtung://?what=1&when=1700000000000&pickup=2");
        JSONArray bites = bites();
        assertEquals(1, bites.getJSONObject(0).getInt("reportType"));
        assertEquals(1, bites.getJSONObject(0).getInt("wirtType"));

        MainActivity reopened = Pages.open("Tagebuch_sichtung_form", "0");
        assertTrue(Pages.script(reopened).startsWith("initialize('',1700000000000,1,2,false,{"));
    }

    @Test
    public void diaryDetailWarnsOnceThenOpensTheForm() throws Exception {
        MainActivity form = Pages.open("Tagebuch_form", null);
        // Entry 0 is 6 days old, entry 1 is new, and both have the alarm on; bites() runs
        // getBites, which raises entry 0 to warn state 1.
        Pages.click(form, saveBite(form, "Anna", System.currentTimeMillis() - 6 * day, true));
        MainActivity other = Pages.open("Tagebuch_form", null);
        Pages.click(other, saveBite(other, "Ben", System.currentTimeMillis(), true));
        bites();

        MainActivity list = Pages.open("Tagebuch_tableView", null);
        Pages.click(list, "diarydetail://0?type=0");
        Intent warn = Pages.next(list);
        assertEquals("Tagebuch_warn5", warn.getStringExtra("com.ralsaria.fireblight.docName"));
        assertEquals("0", warn.getStringExtra("com.ralsaria.diaryEntry"));
        // The first tap on entry 0 opens the warning page with 5; the second opens the form, so
        // the warning appears only once.
        assertTrue(Pages.script(Pages.start(warn)).startsWith("initialize(5,"));
        Pages.click(list, "diarydetail://0?type=0");
        assertEquals("Tagebuch_form", Pages.next(list).getStringExtra("com.ralsaria.fireblight.docName"));
        // a fresh bite opens the form, a sighting its own form
        Pages.click(list, "diarydetail://1?type=0");
        assertEquals("Tagebuch_form", Pages.next(list).getStringExtra("com.ralsaria.fireblight.docName"));
        Pages.click(list, "diarydetail://1?type=1");
        assertEquals("Tagebuch_sichtung_form", Pages.next(list).getStringExtra("com.ralsaria.fireblight.docName"));
    }

    @Test
    public void eventsAreAddedToTheOpenEntry() {
        MainActivity form = Pages.open("Tagebuch_form", null);
        Pages.click(form, saveBite(form, "Anna", System.currentTimeMillis(), false));
        // An empty type stores nothing; type 2 adds event 0, which is unsent because the entry is
        // unsent.
        Pages.click(form, "addevent://");
        assertEquals(0, form.fragment.diaryBridge.getEventCount(0));
        Pages.click(form, "addevent://2");
        assertEquals(1, form.fragment.diaryBridge.getEventCount(0));
        assertTrue(form.fragment.diaryBridge.getEventsJSON().startsWith("[{\"type\":2,"));
        assertFalse(form.fragment.diaryBridge.getIsDiaryEntryEventTransmitted(0, 0));
    }

    @Test
    public void deleteRemovesTheEntry() throws Exception {
        MainActivity form = Pages.open("Tagebuch_form", null);
        // The deleted entry had an alarm and one event; afterwards the list is empty, no events
        // are counted and no alarms remain.
        Pages.click(form, saveBite(form, "Anna", System.currentTimeMillis(), true));
        Pages.click(form, "addevent://1");
        MainActivity open = Pages.open("Tagebuch_form", "0");
        Pages.click(open, "deleteandclose://");
        assertTrue(open.isFinishing());
        assertEquals(0, bites().length());
        assertEquals(0, open.fragment.diaryBridge.getEventCount(0));
        assertNull(shadowOf((AlarmManager) open.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
    }

    // Robolectric's WebView measures no content: a page as tall as a screen
    @Implements(WebView.class)
    public static class ShadowLaidOutWebView extends ShadowWebView {
        @Implementation
        protected int getContentHeight() {
            // Any positive height gives the screenshot rows to draw.
            return 400;
        }
    }

    @Test
    @Config(shadows = ShadowLaidOutWebView.class)
    public void shareOffersTheScreenshot() {
        MainActivity form = Pages.open("Tagebuch_form", null);
        // and keeps no frame: a screen-wide one
        ReflectionHelpers.setField(form.fragment.webView, "mRight", 320);
        Pages.click(form, "share://");
        // The screenshot is written to images/tagebucheintrag.jpg under the files directory and
        // shared as a FileProvider content URI.
        File shot = new File(form.getFilesDir(), "images/tagebucheintrag.jpg");
        assertTrue(shot.length() > 0);
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = Pages.next(form).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.ralsaria.fileprovider/images/tagebucheintrag.jpg", uri.toString());
    }
}
