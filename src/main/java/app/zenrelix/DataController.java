/*
 * Keeps diary entries in the default shared preferences, one key per field in the form
 * prefix.field.index, and sends each new entry to a server in the background. saveEntry writes the
 * fields at the index given by the stored count, raises the count and starts a ReportTask. The
 * task's onPreExecute marks the entry with server id -1 and a send time, doInBackground puts the
 * fields into a GET query and reads the reply, and onPostExecute stores the returned server id or
 * resets it to 0. getEntry reads the same keys back, so the key names used for writing and reading
 * must stay in step.
 */
package app.zenrelix;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.ralsaria.fireblight.DiaryActivity;
import com.ralsaria.fireblight.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class DataController {
    /**
     * One shared object; each getInstance call swaps in the latest context, so toasts and list
     * refreshes in the task callbacks use whichever context was passed last.
     */
    private static DataController instance;
    Context context;
    SharedPreferences prefs;

    final String tag = "DataController";

    /**
     * Every key is built on this prefix, so changing it makes all stored entries and the device id
     * unreachable by these reads.
     */
    final String packagePrefix = "com.example.fireblight";

    /**
     * Number of saved entries, which is also the next free index; entries live at indexes 0 to
     * count-1.
     */
    final String countKey = packagePrefix + ".count";

    final String serverIdKey = packagePrefix + ".serverid";

    final String timestampKey = packagePrefix + ".timestamp";

    /**
     * Time of the latest send attempt per entry, which getEntry uses to expire the -1 mark.
     */
    final String sendTimeKey = packagePrefix + ".sendtime";

    final String latitudeKey = packagePrefix + ".latitude";

    final String longitudeKey = packagePrefix + ".longitude";

    final String zoomKey = packagePrefix + ".zoom";

    final String radiusKey = packagePrefix + ".radius";

    final String plantKey = packagePrefix + ".plant";

    final String locTypeKey = packagePrefix + ".loctype";

    final String symptomsKey = packagePrefix + ".symptoms";

    final String methodKey = packagePrefix + ".method";

    final String commentKey = packagePrefix + ".comment";

    final String nrOfPlantsKey = packagePrefix + ".nrofplants";

    final String organisationKey = packagePrefix + ".organisation";

    //Unique Device ID
    final String udidKey = packagePrefix + ".udid";

    private DataController(Context context) {
        this.context = context;
    }

    /**
     * Creates the object on the first call and afterwards only replaces the context; every call
     * reloads prefs and runs ensureUdid, so a device id always exists once this returns.
     */
    public static DataController getInstance(Context context) {
        if (instance == null) {
            instance = new DataController(context);
        } else {
            instance.context = context;
        }
        instance.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        instance.ensureUdid();

        return instance;
    }

    public void ensureUdid() {
        // The literal "not set" doubles as the absence marker, so a stored id equal to it would be
        // regenerated.
        String udid = prefs.getString(udidKey, "not set");
        if (udid.equals("not set")) {
            Random random = new Random();
            StringBuilder builder = new StringBuilder(12);
            // Each char is 97 plus a value from 0 to 25, the ASCII letters a to z, since nextFloat
            // is below 1; e.g. 0.5 gives 97+13=110, 'n'.
            for (int i = 0; i < 12; i++)
                builder.append((char) (97 + (int) (26 * random.nextFloat())));
            udid = builder.toString();
            Log.e(tag, "Generated String: " + udid);
            prefs.edit().putString(udidKey, udid).apply();
        }
    }

    public ArrayList<DiaryEntry> getEntries() {
        ArrayList<DiaryEntry> ret = new ArrayList<>();
        // Indexes without a timestamp are skipped, so the list can be shorter than the count and
        // list positions need not equal entryId.
        for (int i = 0; i < getEntryCount(); i++) {
            DiaryEntry entry = getEntry(i);
            if (entry != null)
                ret.add(entry);
        }
        return ret;
    }

    public DiaryEntry getEntry(int id) {
        // A timestamp of 0 is the marker for no entry at this index.
        long timestamp = prefs.getLong(timestampKey + "." + id, 0L);
        if (timestamp == 0)
            return null;

        DiaryEntry entry = new DiaryEntry();
        entry.entryId = id;

        entry.date = new Date(timestamp);
        // Defaults to 0 when never written, which reads as not sent. If no send time is stored,
        // the entry's own timestamp is used instead; e.g. a send stamped 10:00 and read at 10:03
        // is 180000 ms old, above 120000, so it counts as unsent.
        entry.serverId = prefs.getInt(serverIdKey + "." + id, 0);
        // onPreExecute writes the send time, so the two minutes count from the latest send
        // attempt. The reset changes only the returned object, and the stored value stays -1.
        if (entry.serverId == -1 && new Date().getTime() - prefs.getLong(sendTimeKey + "." + id, timestamp) > 2 * 60 * 1000){
            //A serverId of -1 means "in progress"; after 2 minutes the entry is treated as not sent
            entry.serverId = 0;
        }
        entry.latitude = prefs.getFloat(latitudeKey + "." + id, 0.0f);
        entry.longitude = prefs.getFloat(longitudeKey + "." + id, 0.0f);
        entry.radius = prefs.getFloat(radiusKey + "." + id, 0.0f);
        entry.zoom = prefs.getInt(zoomKey + "." + id, 0);
        entry.plant = prefs.getInt(plantKey + "." + id, 0);
        entry.locType = prefs.getInt(locTypeKey + "." + id, 0);
        entry.symptoms = prefs.getInt(symptomsKey + "." + id, 0);
        entry.method = prefs.getInt(methodKey + "." + id, 0);
        entry.organisation = prefs.getString(organisationKey + "." + id, "");
        entry.comment = prefs.getString(commentKey + "." + id, "");
        entry.numberOfPlants = prefs.getInt(nrOfPlantsKey + "." + id, 0);

        return entry;
    }

    public int getEntryCount() {
        return prefs.getInt(countKey, 0);
    }

    /**
     * Looks up a string resource by name at runtime; an unknown name gives identifier 0, and
     * getString then throws Resources.NotFoundException.
     */
    public String getStringByName(String name) {
        Resources res = context.getResources();
        return context.getString(res.getIdentifier(name, "string", context.getPackageName()));
    }


    public void saveEntry(DiaryEntry entry) {
        // The stored timestamp is the save time, not entry.date; the 0 check keeps the absence
        // marker getEntry relies on from being written.
        long timestamp = new Date().getTime();
        if (timestamp == 0) {
            Log.v(tag, "Can't save entry - date is 0");
            return;
        }
        // With a count of 3 the entry goes to index 3 and the count becomes 4.
        int id = getEntryCount();

        // Set on the caller's object so the send task writes its server id under the same index.
        entry.entryId = id;
        SharedPreferences.Editor editor = prefs.edit();

        // serverId is not written here. The send task's onPreExecute sets it to -1 and writes the
        // send time.
        editor.putLong(timestampKey + "." + id, timestamp)
            .putFloat(latitudeKey + "." + id, entry.latitude)
            .putFloat(longitudeKey + "." + id, entry.longitude)
            .putFloat(radiusKey + "." + id, entry.radius)
            .putInt(zoomKey + "." + id, entry.zoom)
            .putInt(plantKey + "." + id, entry.plant)
            .putInt(locTypeKey + "." + id, entry.locType)
            .putInt(symptomsKey + "." + id, entry.symptoms)
            .putInt(methodKey + "." + id, entry.method)
            .putString(organisationKey + "." + id, entry.organisation)
            .putString(commentKey + "." + id, entry.comment)
            .putInt(nrOfPlantsKey + "." + id, entry.numberOfPlants)
            .putInt(countKey, id + 1).apply();
        // A failed send leaves the entry stored with server id 0, so transmitEntry can be called
        // again for it.
        transmitEntry(entry);
    }

    public void transmitEntry(DiaryEntry entry) {
        // An AsyncTask instance can run only once, so each send gets a new task.
        ReportTask task = new ReportTask(entry);
        task.execute();
    }

    private class ReportTask extends AsyncTask<Void, Void, String> {

        /**
         * A system property can replace the endpoint; the query is appended directly, so the value
         * must end where parameters can follow.
         */
        final String url = System.getProperty("fireblight.url", "https://fireblight.example/addreport?");
        DiaryEntry entry;

        ReportTask(DiaryEntry entry) {
            this.entry = entry;
        }

        @Override
        protected String doInBackground(Void... params) {
            // The fallback only shows if no id is stored, and getInstance has already stored one.
            String uuid = prefs.getString(udidKey, "notset");

            // build the URL
            URL urlObj = null;
            try {
                // Only organisation and comment are URL-encoded; numbers go in through Java's
                // default conversion, e.g. latitude 47.5f becomes "47.5".
                String URLString = url +
                    "uuid=" + uuid +
                    "&latitude=" + entry.latitude +
                    "&longitude=" + entry.longitude +
                    "&accuracy=" + entry.radius +
                    "&host_plant=" + entry.plant +
                    "&loc_type=" + entry.locType +
                    "&number_of_plants=" + entry.numberOfPlants +
                    "&symptoms=" + entry.symptoms +
                    "&method=" + entry.method +
                    "&organization=" + URLEncoder.encode(entry.organisation, "utf-8") +
                    "&comment=" + URLEncoder.encode(entry.comment, "utf-8");
                Log.v("fireblight", "URLString=" + URLString);

                urlObj = new URL(URLString);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // A null result sends onPostExecute down the error branch, which resets the server
                // id to 0.
                return null;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }

            HttpURLConnection urlConnection;
            try {
                urlConnection = (HttpURLConnection) urlObj.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

            //Read the server's response
            try {
                // getInputStream performs the request; an HTTP error status makes it throw, and
                // the catch turns that into a null result.
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader r = new BufferedReader(new InputStreamReader(in));
                StringBuilder total = new StringBuilder();
                String line;
                // Each line gets a trailing newline, so a one-line reply "OK 42" arrives as "OK
                // 42\n".
                while ((line = r.readLine()) != null)
                    total.append(line + "\n");

                String result = total.toString();
                r.close();
                in.close();
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on every path once the connection is opened, including after a successful
                // return.
                urlConnection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            // Null stands for any failure in doInBackground.
            if (response == null) {
                Log.e(tag, "Error!");
                Toast.makeText(context.getApplicationContext(), "Error while transmitting entry", Toast.LENGTH_LONG).show();
                // Writing 0 clears the -1 mark at once instead of waiting for the two-minute
                // expiry in getEntry.
                prefs.edit().putInt(serverIdKey + "." + entry.entryId, 0).apply();
                // Only a DiaryActivity context gets its list refreshed; any other context just
                // shows the toast.
                if (context instanceof DiaryActivity)
                    ((DiaryActivity) context).refreshAdapter();
            } else {
                Log.v("fireblight", "Successfull loaded, now parsing: " + response);
                // A reply not starting with OK changes nothing, so the -1 mark stays until
                // getEntry's expiry treats the entry as unsent.
                if (response.startsWith("OK")) {
                    // Strips "OK " and newlines before parsing, so "OK 42\n" gives 42; any other
                    // leftover text makes parseInt throw NumberFormatException.
                    int serverid = Integer.parseInt(response.replace("OK ", "").replace("\n", ""));
                    Log.v(tag, "Serverid is: " + serverid);
                    prefs.edit().putInt(serverIdKey + "." + entry.entryId, serverid).apply();
                    Toast.makeText(context.getApplicationContext(), context.getString(R.string.transmitted_msg), Toast.LENGTH_LONG).show();
                    if (context instanceof DiaryActivity)
                        ((DiaryActivity) context).refreshAdapter();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground. It marks the entry in progress and
            // stamps the send with the current time; the entry keeps its own date.
            long timestamp = new Date().getTime();
            prefs.edit()
                .putInt(serverIdKey + "." + entry.entryId, -1)
                .putLong(sendTimeKey + "." + entry.entryId, timestamp)
                .apply();
            super.onPreExecute();
        }
    }
}
