/*
 * Keeps a tick-bite diary in the default SharedPreferences, one key per field with the entry
 * number appended, and hands it to a web page through @JavascriptInterface methods. Most of the
 * page-facing getters read the entry in the activity's diaryEntryId. saveBite and saveSichtung
 * both go through openOrNewEntry, which claims the next number when no entry is open, then write
 * their fields and the place the activity picked; a bite also sets or cancels three reminder
 * alarms. Events hang off an entry under "key-event" suffixes, and getBites walks every slot,
 * skips deleted ones and raises each alarmed bite's stored warn state by the days elapsed. Sending
 * is passed to ZenreLixClient with the entry key.
 */
package com.ralsaria.fireblight;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.JavascriptInterface;

import app.zenrelix.ZenreLixClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The tick-bite diary, the page's "Android" object. Entries "0".."count-1" live in the default
 * SharedPreferences under the keys ZenreLixClient reads; a deleted entry leaves an empty slot.
 * The open entry is the activity's diaryEntryId.
 */
public class BiteDiary {
    /**
     * Every entry key is this prefix, the field name and the entry number, for example prefix +
     * "diaryName" + 3.
     */
    static final String prefix = "com.example.zecke.";
    /**
     * Gets the entry number appended directly, with no field name in between.
     */
    static final String warnStateKey = "com.ralsaria.zecke.diaryWarnState";
    /**
     * One day in milliseconds, 86,400,000; the long literal keeps warnDays[i] * day in long
     * arithmetic.
     */
    static final long day = 24L * 60 * 60 * 1000;
    // reminder days after the bite, and the warn state each one raises
    static final int[] warnDays = {5, 10, 28};
    /**
     * Parallel to warnDays by index, so both arrays must keep the same length; scheduleReminders
     * also spaces request codes by warnDays.length.
     */
    static final int[] warnStates = {1, 3, 5};
    // every per-entry field, removed together by deleteEntry
    static final String[] fields = {"diaryLatitude", "diaryLongitude", "diaryRadius", "diaryZoom", "diaryWhen",
            "diaryAccuracy", "diaryBodypart", "diaryAge", "diaryGender", "diaryPickup", "wirtType", "diaryReportType",
            "id", "sentToServer", "diaryName", "diaryAlarm", "diaryNote", "transmitStatistics", "eventCount"};

    /**
     * Holds the open entry id and the picked place that storePlace and the getters read.
     */
    MainActivity activity;
    SharedPreferences prefs;
    // the part chosen through letchoose/choose for the open form
    String chosenBodyPart = null;

    public BiteDiary(MainActivity activity) {
        this.activity = activity;
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    /**
     * Formats epoch milliseconds as UTC with no zone suffix, for example 0 gives
     * "1970-01-01T00:00:00"; a new formatter per call because SimpleDateFormat is not thread-safe.
     */
    public static String getStringFromTimeStamp(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(timeStamp));
    }

    /**
     * A slot counts as present while its diaryWhen key exists; deleteEntry removes that key, so
     * deleted slots fail here.
     */
    private boolean exists(int diary) {
        return prefs.contains(prefix + "diaryWhen" + diary);
    }

    @JavascriptInterface
    public int getDiaryCount() {
        // Counts every number ever handed out, deleted slots included; 0 before the first save.
        return prefs.getInt(prefix + "diaryCount", 0);
    }

    /**
     * saveBite stores 0 and saveSichtung stores 1; a missing key also reads as 0.
     */
    public int getReportType(int diary) {
        return prefs.getInt(prefix + "diaryReportType" + diary, 0);
    }

    public boolean getTransmitted(int diary) {
        return prefs.getBoolean(prefix + "sentToServer" + diary, false);
    }

    @JavascriptInterface
    public boolean getTransmitted() {
        return prefs.getBoolean(prefix + "sentToServer" + activity.diaryEntryId, false);
    }

    public int getEventCount(int diary) {
        return prefs.getInt(prefix + "eventCount" + diary, 0);
    }

    /**
     * An event counts as sent once a positive server id is stored for it; a missing key reads 0,
     * so false.
     */
    public boolean getIsDiaryEntryEventTransmitted(int diary, int event) {
        return prefs.getInt(prefix + "eventServerID" + diary + "-" + event, 0) > 0;
    }

    // the open form's values: the activity's picked place first, else the stored one
    @JavascriptInterface
    public String getMapSrc() {
        // A nonzero activity latitude means a place was picked in this form and wins over the
        // stored one; for example 47.1234567, 8.5 at zoom 12 gives "geo:47.12346,8.50000?z=12".
        double lat = activity.latitude;
        double lng = activity.longitude;
        int zoom = activity.zoomLevel;
        if (lat == 0) {
            lat = prefs.getFloat(prefix + "diaryLatitude" + activity.diaryEntryId, 0f);
            lng = prefs.getFloat(prefix + "diaryLongitude" + activity.diaryEntryId, 0f);
            zoom = prefs.getInt(prefix + "diaryZoom" + activity.diaryEntryId, 0);
        }
        // Neither the activity nor the stored entry has a place, so the page gets an empty string.
        if (lat == 0) return "";
        return String.format(Locale.US, "geo:%.5f,%.5f?z=%d", lat, lng, zoom);
    }

    @JavascriptInterface
    public String getDiaryEntryName() {
        return prefs.getString(prefix + "diaryName" + activity.diaryEntryId, "");
    }

    @JavascriptInterface
    public long getDiaryEntryWhen() {
        // With no entry open the id concatenates as "null", a key the saves here never write, so
        // the default 0 comes back.
        return prefs.getLong(prefix + "diaryWhen" + activity.diaryEntryId, 0);
    }

    @JavascriptInterface
    public String getBodyPart() {
        // A part chosen in this form takes precedence over the stored value.
        if (chosenBodyPart != null) return chosenBodyPart;
        return prefs.getString(prefix + "diaryBodypart" + activity.diaryEntryId, "");
    }

    @JavascriptInterface
    public String getBodyPartText() {
        return bodyPartText(getBodyPart());
    }

    // a part is an index into the bodyParts texts, "" when none
    private String bodyPartText(String part) {
        // Parses the part as an index into the bodyParts array; "2" gives the third text.
        String[] parts = activity.getResources().getStringArray(R.array.bodyParts);
        try {
            return parts[Integer.parseInt(part)];
        } catch (RuntimeException e) {
            return "";
        }
    }

    @JavascriptInterface
    public boolean getDiaryEntryAlarm() {
        return prefs.getBoolean(prefix + "diaryAlarm" + activity.diaryEntryId, false);
    }

    @JavascriptInterface
    public String getDiaryEntryNote() {
        return prefs.getString(prefix + "diaryNote" + activity.diaryEntryId, "");
    }

    @JavascriptInterface
    public String getEventsJSON() {
        // Builds one object per event of the open entry, for example
        // {"type":2,"when":...,"transmitted":false}.
        String key = activity.diaryEntryId;
        JSONArray events = new JSONArray();
        try {
            // The event count is read again on every pass, with 0 when the entry has no events.
            for (int event = 0; event < prefs.getInt(prefix + "eventCount" + key, 0); event++) {
                events.put(new JSONObject()
                        .put("type", prefs.getInt(prefix + "eventtype" + key + "-" + event, 0))
                        .put("when", prefs.getLong(prefix + "eventwhen" + key + "-" + event, 0))
                        .put("transmitted", prefs.getInt(prefix + "eventServerID" + key + "-" + event, 0) > 0));
            }
        } catch (JSONException e) {
            // On a JSON error the events built so far are still returned.
            Log.e("fireblight", "Events JSON", e);
        }
        return events.toString();
    }

    @JavascriptInterface
    public int getBiteId() {
        return prefs.getInt(prefix + "id" + activity.diaryEntryId, 0);
    }

    @JavascriptInterface
    public boolean getTransmitStatistics() {
        return prefs.getBoolean(prefix + "transmitStatistics" + activity.diaryEntryId, false);
    }

    @JavascriptInterface
    public int getWirtType() {
        return prefs.getInt(prefix + "wirtType" + activity.diaryEntryId, 0);
    }

    @JavascriptInterface
    public int getPickupType() {
        return prefs.getInt(prefix + "diaryPickup" + activity.diaryEntryId, 0);
    }

    @JavascriptInterface
    public String getTranslationsTable() {
        // Gives the page the resource string arrays and the two sent-state texts under fixed keys,
        // so it can show indexes stored in the entries as text.
        JSONObject table = new JSONObject();
        try {
            table.put("bodyParts", new JSONArray(activity.getResources().getStringArray(R.array.bodyParts)))
                    .put("eventTypes", new JSONArray(activity.getResources().getStringArray(R.array.eventTypes)))
                    .put("hostTypes", new JSONArray(activity.getResources().getStringArray(R.array.hostTypes)))
                    .put("pickupTypes", new JSONArray(activity.getResources().getStringArray(R.array.pickupTypes)))
                    .put("ageGroups", new JSONArray(activity.getResources().getStringArray(R.array.ageGroups)))
                    .put("genders", new JSONArray(activity.getResources().getStringArray(R.array.genders)))
                    .put("warnings", new JSONArray(activity.getResources().getStringArray(R.array.warnings)))
                    .put("transmitted", activity.getString(R.string.transmitted))
                    .put("notTransmitted", activity.getString(R.string.notTransmitted));
        } catch (JSONException e) {
            Log.e("fireblight", "Translations JSON", e);
        }
        return table.toString();
    }

    /**
     * The entries for the list page. A bite with its alarm on is raised to warn state 1, 3 or 5
     * once 5, 10 or 28 days have passed; the diarydetail link shows that warning once.
     */
    @JavascriptInterface
    public String getBites() {
        JSONArray bites = new JSONArray();
        long now = new Date().getTime();
        try {
            for (int diary = 0; diary < getDiaryCount(); diary++) {
                // Deleted slots are skipped, so the list keys are slot numbers and can have gaps.
                if (!exists(diary)) continue;
                long when = prefs.getLong(prefix + "diaryWhen" + diary, 0);
                // Only bites (report type 0) with the alarm on get a warn state; sightings and
                // bites without an alarm keep whatever is stored.
                if (getReportType(diary) == 0 && prefs.getBoolean(prefix + "diaryAlarm" + diary, false)) {
                    int state = prefs.getInt(warnStateKey + diary, 0);
                    int raised = state;
                    // Takes the highest state whose day has passed. A bite 6 days old with state 0
                    // passes only 5, giving 1; at 12 days it passes 5 and 10, giving 3; the state
                    // never goes down.
                    for (int i = 0; i < warnDays.length; i++)
                        if (now - when >= warnDays[i] * day && warnStates[i] > raised) raised = warnStates[i];
                    // Written only when raised, so listing again does not rewrite it.
                    if (raised > state) prefs.edit().putInt(warnStateKey + diary, raised).apply();
                }
                // The key is the slot number as a string, the value the page passes back to open
                // that entry.
                bites.put(new JSONObject()
                        .put("key", "" + diary)
                        .put("name", prefs.getString(prefix + "diaryName" + diary, ""))
                        .put("when", when)
                        .put("reportType", getReportType(diary))
                        .put("transmitted", getTransmitted(diary))
                        .put("bodyPartText", bodyPartText(prefs.getString(prefix + "diaryBodypart" + diary, "")))
                        .put("wirtType", prefs.getInt(prefix + "wirtType" + diary, 0)));
            }
        } catch (JSONException e) {
            Log.e("fireblight", "Bites JSON", e);
        }
        return bites.toString();
    }

    // the open entry, or a new one
    private String openOrNewEntry() {
        // A new entry takes number count and raises diaryCount by one first, so numbers are never
        // reused, even after a delete.
        if (activity.diaryEntryId == null) {
            int count = getDiaryCount();
            prefs.edit().putInt(prefix + "diaryCount", count + 1).apply();
            activity.diaryEntryId = "" + count;
        }
        return activity.diaryEntryId;
    }

    // keeps the place the activity picked for the entry
    void storePlace(String key) {
        // Without a picked place any stored place stays; doubles are narrowed to float for
        // storage.
        if (activity.latitude == 0) return;
        prefs.edit().putFloat(prefix + "diaryLatitude" + key, (float) activity.latitude)
                .putFloat(prefix + "diaryLongitude" + key, (float) activity.longitude)
                .putFloat(prefix + "diaryRadius" + key, activity.radius)
                .putInt(prefix + "diaryZoom" + key, activity.zoomLevel).apply();
    }

    /**
     * when must be decimal epoch milliseconds; a non-numeric value throws NumberFormatException.
     */
    public void saveBite(String name, String when, String bodyPart, boolean alarm, String note, int age, int gender,
                         int pickup, boolean transmitStatistics) {
        // Claims or reuses the entry number before writing any field.
        String key = openOrNewEntry();
        long whenMillis = Long.parseLong(when);
        prefs.edit().putString(prefix + "diaryName" + key, name)
                .putLong(prefix + "diaryWhen" + key, whenMillis)
                .putString(prefix + "diaryBodypart" + key, bodyPart)
                .putBoolean(prefix + "diaryAlarm" + key, alarm)
                .putString(prefix + "diaryNote" + key, note)
                .putInt(prefix + "diaryAge" + key, age)
                .putInt(prefix + "diaryGender" + key, gender)
                .putInt(prefix + "diaryPickup" + key, pickup)
                .putBoolean(prefix + "transmitStatistics" + key, transmitStatistics)
                .putInt(prefix + "diaryReportType" + key, 0).apply();
        // The fields are written first, then the place, then the reminders, which need the key and
        // the bite time.
        storePlace(key);
        scheduleReminders(key, name, whenMillis, alarm);
        Log.v("fireblight", "Saved bite " + key);
    }

    public void saveSichtung(String what, String when, String pickup) {
        String key = openOrNewEntry();
        // All three values must be decimal strings; a parse failure throws inside the chain before
        // apply, so none of these fields is written.
        prefs.edit().putInt(prefix + "wirtType" + key, Integer.parseInt(what))
                .putLong(prefix + "diaryWhen" + key, Long.parseLong(when))
                .putInt(prefix + "diaryPickup" + key, Integer.parseInt(pickup))
                .putInt(prefix + "diaryReportType" + key, 1).apply();
        storePlace(key);
        Log.v("fireblight", "Saved sichtung " + key);
    }

    // ScheduledService reminds at 5, 10 and 28 days after the bite; without alarm they are cancelled
    private void scheduleReminders(String key, String name, long when, boolean alarm) {
        // Request code key * 3 + i gives each entry three codes of its own, entry 2 getting 6, 7
        // and 8; a later call with the same key builds matching PendingIntents, so set replaces
        // and cancel removes them. FLAG_UPDATE_CURRENT refreshes the stored name.
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        for (int i = 0; i < warnDays.length; i++) {
            Intent intent = new Intent(activity, ScheduledService.class);
            intent.putExtra("com.ralsaria.zecke.nameOfBittenPerson", name);
            PendingIntent pendingIntent = PendingIntent.getService(activity, Integer.parseInt(key) * warnDays.length + i,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Each reminder fires at the bite time plus 5, 10 or 28 days, waking the device.
            if (alarm)
                alarmManager.set(AlarmManager.RTC_WAKEUP, when + warnDays[i] * day, pendingIntent);
            else
                alarmManager.cancel(pendingIntent);
        }
    }

    public void transmitBite() {
        // Only the open entry is sent; with none open nothing happens.
        if (activity.diaryEntryId != null)
            ZenreLixClient.getInstance(activity).sendReport(activity.diaryEntryId);
    }

    public void transmitSichtung() {
        // A sighting is sent by the same call as a bite.
        transmitBite();
    }

    public void addEvent(String type) {
        String key = activity.diaryEntryId;
        if (key == null) return;
        // The new event takes the current count as its index; a non-numeric type throws before
        // apply, so nothing is stored and the count stays.
        int event = getEventCount(Integer.parseInt(key));
        prefs.edit().putInt(prefix + "eventtype" + key + "-" + event, Integer.parseInt(type))
                .putLong(prefix + "eventwhen" + key + "-" + event, new Date().getTime())
                .putInt(prefix + "eventCount" + key, event + 1).apply();
        // an event of an untransmitted entry is sent by checkUnsentEvents once the entry is
        if (getTransmitted(Integer.parseInt(key)))
            ZenreLixClient.getInstance(activity).sendEvent(key, event);
    }

    public void deleteEntry() {
        String key = activity.diaryEntryId;
        if (key == null) return;
        // Cancels the three reminders first, since cancel needs the key and works without the name
        // or time.
        scheduleReminders(key, "", 0, false);
        SharedPreferences.Editor editor = prefs.edit();
        // The loop still reads the stored eventCount because the editor's removals take effect
        // only at apply.
        for (int event = 0; event < getEventCount(Integer.parseInt(key)); event++) {
            editor.remove(prefix + "eventtype" + key + "-" + event)
                    .remove(prefix + "eventwhen" + key + "-" + event)
                    .remove(prefix + "eventServerID" + key + "-" + event);
        }
        // Removing diaryWhen makes exists false; diaryCount is left as is, so the slot remains as
        // a gap.
        for (String field : fields)
            editor.remove(prefix + field + key);
        editor.apply();
    }
}
