/*
 * Sends bite-diary reports and follow-up events to a server as HTTP GET requests and records the
 * replies in the default shared preferences. One client per process is reused, and each
 * getInstance call rebinds it to the calling activity, which supplies preferences and the screen
 * for error and success notices. sendReport and sendEvent each start an AsyncTask that reads
 * stored values, appends them to buildAuthUrl, and reads the whole reply in the background. The
 * reply then goes to parseResponse on the main thread, which uses the shared diaryKey and
 * eventIndex fields to choose the preference keys it writes.
 */
package app.zenrelix;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.ralsaria.fireblight.BiteDiary;
import com.ralsaria.fireblight.MainActivity;
import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class ZenreLixClient {
    /**
     * Stays null until the first getInstance call creates the client.
     */
    private static ZenreLixClient instance = null;

    /**
     * Replaced on every getInstance call; it is used for preferences, runOnUiThread and the
     * MainActivity checks.
     */
    Activity activity;
    /**
     * parseResponse builds its preference keys from diaryKey and eventIndex. Each task's
     * onPostExecute sets them just before parsing, and those calls run one at a time on the main
     * thread, so each parse uses the key of its own task.
     */
    String diaryKey = "";
    int eventIndex;

    private ZenreLixClient (Activity activity) {
        this.activity = activity;
    }

    /**
     * Locale.US keeps the digits ASCII whatever the device locale is. The result has seconds
     * precision and no zone suffix, and buildAuthUrl both hashes it and sends it.
     */
    private String currentTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date());
    }

    /**
     * Returns 32 lowercase hex characters, two for each of the 16 digest bytes. A missing
     * algorithm or encoding is rethrown as an unchecked exception.
     */
    private String md5Hex (String message) {
        byte[] digest = null;
        try {
            digest = MessageDigest.getInstance("MD5").digest(message.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder hex = new StringBuilder(digest.length * 2);

        for (byte b : digest) {
            // Masking turns the signed byte into 0 to 255, so -1 becomes 255 and prints as "ff"
            // rather than "ffffffff".
            int value = b & 0xff;
            // toHexString gives a single digit below 16, for example 10 gives "a", so a leading
            // '0' keeps every byte two characters wide ("0a").
            if (value < 16) {
                hex.append('0');
            }

            hex.append(Integer.toHexString(value));
        }

        return  hex.toString();
    }

    /**
     * Returns the base URL with the query already started, so callers append further parameters
     * with '&'. The base comes from the "tickbite.url" system property when it is set. getUdid may
     * create and store a device id on its first use.
     */
    public String buildAuthUrl() {
        String udid = getUdid();
        String time = currentTimestamp();
        // The hash covers the exact time string that is also sent, so the receiver can recompute
        // it; the auth value changes every second.
        String auth = md5Hex(time + "YOUR_AUTH_SECRET");

        return System.getProperty("tickbite.url", "http://tickbite.example/zecke.php") + "?time=" + time + "&auth=" + auth + "&uuid=" + udid;
    }

    /**
     * Always throws, so clone cannot produce a second client.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    /**
     * Creates the client only on the first call. Later calls keep the instance but replace its
     * activity, so replies to tasks started earlier are handled with whichever activity called
     * last.
     */
    public static ZenreLixClient getInstance(Activity activity) {
        if (instance == null) {
            instance = new ZenreLixClient(activity);
        }
        instance.activity = activity;
        return instance;
    }

    /**
     * The report type is read in the constructor on the calling thread; every other report value
     * is read in doInBackground.
     */
    private class SendReportTask extends AsyncTask<Void, Void, String> {
        String diaryKey;
        SharedPreferences prefs;
        int reportType;

        SendReportTask (String diaryKey) {
            this.diaryKey = diaryKey;
            prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            reportType = prefs.getInt("com.example.zecke.diaryReportType" + diaryKey, 0);
        }

        @Override
        protected String doInBackground (Void... voids) {
            // compute all the params
            float latitude = prefs.getFloat("com.example.zecke.diaryLatitude" + diaryKey, 0f);
            float longitude = prefs.getFloat("com.example.zecke.diaryLongitude" + diaryKey, 0f);


            // The grid easting and northing are sent as ch1903_x and ch1903_y, next to the raw
            // latitude and longitude.
            GridPoint gridPoint = GridConverter.toGridPoint(latitude, longitude);

            long xCoordinate = gridPoint.easting;
            long yCoordinate = gridPoint.northing;

            // The radius is stored as a float and truncated toward zero, so 12.9 is sent as 12.
            int accuracy = (int)prefs.getFloat("com.example.zecke.diaryRadius" + diaryKey, 0f);

            long timeStamp = prefs.getLong("com.example.zecke.diaryWhen" + diaryKey, 0);

            String timestamp_str = BiteDiary.getStringFromTimeStamp(timeStamp);

            // The stored long is widened to double, so a stored 3 appears in the URL as "3.0".
            double dateAccuracy =  prefs.getLong("com.example.zecke.diaryAccuracy" + diaryKey, 0);

            String bodyPart = prefs.getString("com.example.zecke.diaryBodypart" + diaryKey, "0");

            // a letter after the dot of the version marks a test build
            String comment = Character.isLetter("1.1".charAt(2)) ? "androidtest" : "";

            // Missing keys give 0, so age, gender and pickup are sent as "0" when they were never
            // stored.
            String age = "" + prefs.getInt("com.example.zecke.diaryAge" + diaryKey, 0);

            String gender = "" + prefs.getInt("com.example.zecke.diaryGender" + diaryKey, 0);

            String pickup = "" + prefs.getInt("com.example.zecke.diaryPickup" + diaryKey, 0);

            // Sent as the host_type parameter.
            int wirt_type  = prefs.getInt("com.example.zecke.wirtType" + diaryKey, 0);


            // build URL string
            String URLString = buildAuthUrl();
            // Floats print with Java's float-to-string form, so 47.5f gives "47.5". String values
            // such as the bite date and body part are appended exactly as they are stored.
            URLString += "&type=report&latitude=" + latitude + "&longitude=" + longitude + "&ch1903_x=" + xCoordinate + "&ch1903_y=" +
                    yCoordinate + "&accuracy=" + accuracy + "&bite_date=" + timestamp_str + "&date_accuracy=" + dateAccuracy +
                    "&body_part=" + bodyPart + "&report_type=" + reportType + "&host_type=" +  wirt_type +"&pickup=" + pickup + "&gender_type=" + gender + "&age_type="  + age + "&comment=" + comment;

            Log.v("fireblight", "URLString=" + URLString);

            // prepare connection
            URL url = null;
            // Returning null here reaches onPostExecute, which treats it as a failed send.
            try {
                url = new URL (URLString);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            }

            HttpURLConnection urlConnection = null;
            try {
                // Opening the connection does not contact the server yet; getInputStream below
                // does.
                urlConnection = (HttpURLConnection)url.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

            // establish connection
            InputStream in;
            // Any failure while connecting or reading gives null, including an error status that
            // getInputStream raises as an IOException. The finally block disconnects in every case
            // once a connection object exists.
            try {
                in  = new BufferedInputStream(urlConnection.getInputStream());
                // read complete response
                BufferedReader r = new BufferedReader(new InputStreamReader(in));
                StringBuilder answer = new StringBuilder();

                String line;
                // readLine strips line terminators, and each line is re-joined with "\n", so the
                // split in parseResponse sees the same lines.
                while ((line = r.readLine()) != null) {
                    answer.append(line).append("\n");
                }

                String ret = answer.toString();

                r.close();
                in.close();

                return ret;
            }
            catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                urlConnection.disconnect();
            }
        }

        /**
         * Runs on the main thread. A null response or an exception thrown by parseResponse both
         * mark the entry as not sent and show the transmission error, but only when the activity
         * is a MainActivity.
         */
        @Override
        protected void onPostExecute (String response) {
            Log.v("fireblight", "Successfull loaded, now parsing");
            // the reply is stored under this task's entry
            ZenreLixClient.this.diaryKey = diaryKey;
            if (response != null) {
                try {
                    parseResponse(response);

                } catch (Exception e) {
                    e.printStackTrace();
                    // a reply that can't be read counts as a failed send
                    response = null;
                }
            }
            if (response == null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity instanceof MainActivity) {
                            // Resets the sent flag so the entry reads as unsent.
                            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("com.example.zecke.sentToServer" + diaryKey, false).apply();
                            ((MainActivity) activity).fragment.showTransmissionError();
                        }
                    }
                });
            }
        }
    }

    /**
     * Unlike the report task, all event values are read in the constructor. Event keys add "-" and
     * the index to the diary key, so key "abc" with index 2 gives the suffix "abc-2".
     */
    private class SendEventTask extends AsyncTask<Void, Void, String> {
        String eventDate;
        int entryId;
        int eventType;
        String diaryKey;
        int eventIndex;

        SendEventTask (String diaryKey, int event_index) {
            this.diaryKey = diaryKey;
            this.eventIndex = event_index;

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

            // Stays 0 until a type-2 reply has stored the server id for this entry.
            entryId = prefs.getInt("com.example.zecke.id" + diaryKey, 0);
            eventType = prefs.getInt("com.example.zecke.eventtype" + diaryKey + "-" + event_index, 0);
            long timestamp =  prefs.getLong("com.example.zecke.eventwhen" + diaryKey + "-" + event_index, 0);

            eventDate = BiteDiary.getStringFromTimeStamp(timestamp);
        }

        @Override
        protected  String doInBackground (Void... voids) {
            // build URL string
            String URLString = buildAuthUrl();
            URLString += "&type=event&event_date=" + eventDate + "&event_type=" + eventType + "&entry_id=" + entryId;

            Log.v("fireblight", "URLString=" + URLString);

            // prepare connection
            URL url;
            try {
                url = new URL (URLString);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            }

            HttpURLConnection urlConnection;
            try {
                urlConnection = (HttpURLConnection)url.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

            // establish connection
            InputStream in;
            try {
                in  = new BufferedInputStream(urlConnection.getInputStream());
                // read complete response
                BufferedReader r = new BufferedReader(new InputStreamReader(in));
                StringBuilder answer = new StringBuilder();

                String line;
                while ((line = r.readLine()) != null) {
                    answer.append(line).append("\n");
                }

                String ret = answer.toString();

                r.close();
                in.close();
                return ret;
            }
            catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                urlConnection.disconnect();
            }
        }

        /**
         * Failures are only logged here. Unlike the report task, no error is shown and no
         * preference changes.
         */
        @Override
        protected void onPostExecute (String response) {
            Log.v("fireblight", "Successfull sent Event, answer: " + response);
            // the reply is stored under this task's entry and event
            ZenreLixClient.this.diaryKey = diaryKey;
            // Case 3 of parseResponse stores the event's server id under this index.
            ZenreLixClient.this.eventIndex = eventIndex;
            if (null != response) {
                try {
                    parseResponse(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * An empty stored value is treated as missing. A random UUID is then generated and written
     * with commit, so later calls return the same id.
     */
    public String getUdid() {
        String udid = "";
        // The file MainActivity's getPreferences uses, whichever activity asks.
        SharedPreferences prefs = activity.getSharedPreferences("MainActivity", Context.MODE_PRIVATE);
        udid = prefs.getString("udid", "");
        if (udid.equals(""))
        {
            udid = UUID.randomUUID().toString();
            prefs.edit().putString("udid", udid).commit();
        }
        return udid;
    }

    /**
     * The task's constructor reads the report type right away, on the calling thread.
     */
    public void sendReport (String diaryKey) {
        AsyncTask<Void, Void, String> task = new ZenreLixClient.SendReportTask(diaryKey);
        this.diaryKey = diaryKey;
        task.execute();
    }

    public void sendEvent (String diaryKey, int event_index) {
        AsyncTask<Void, Void, String> task = new ZenreLixClient.SendEventTask(diaryKey, event_index);

        this.diaryKey = diaryKey;
        this.eventIndex = event_index;
        task.execute();
    }

    /**
     * One map event parsed from a type-1 reply line.
     */
    public class ServerEvent {

        public LatLng location;
        double radius;
        String name;
        double weight;
        int count;

        ServerEvent(double longitude, double latitude, double radius, String name, double weight, int count){
            // LatLng takes latitude first, but the constructor's parameters put longitude first;
            // case 1 passes them in that order.
            location = new LatLng(latitude, longitude);
            this.radius = radius;
            this.name = name;
            this.weight = weight;
            this.count = count;

        }


    }

    /**
     * Handles each line separately. Lines shorter than 3 characters are skipped, such as the empty
     * piece left by a trailing "\n". A line containing "<html" throws, and unknown type codes are
     * ignored. A non-numeric first field throws NumberFormatException to the caller, which the
     * report task counts as a failure and the event task only logs.
     */
    private void parseResponse (String responseString) {


        String[] responseLines = responseString.split("\n");

        ArrayList<ServerEvent> events = new ArrayList<> ();

        for (int i = 0; i < responseLines.length; ++i) {
            String line = responseLines[i];
            if (line.length() < 3) {
                continue;
            }

            if (line.contains ("<html")) {
                Log.v("fireblight", "Problem while parsing server response: Line contains <html>-Tag; Server problem? Line: " + line);
                throw new IllegalStateException("No reply from the server: " + line);
            }

            // The pipe is escaped because split takes a regex. The limit of -1 keeps trailing
            // empty fields, so "2|" gives ["2", ""], and elements[1] is empty rather than out of
            // bounds.
            String[] elements = line.split("\\|",-1);

            Log.v ("fireblight", "Line = " + line);

            int eventId;
            switch (Integer.parseInt(elements[0])) {
                case 0: // error
                    Log.v ("fireblight", "The server replied with an error message: " + elements[2]);
                    if (activity instanceof MainActivity) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (activity instanceof MainActivity) {
                                    ((MainActivity) activity).fragment.showTransmissionError();
                                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("com.example.zecke.sentToServer" + diaryKey, false).apply();

                                }
                            }
                        });
                    }
                    break;

                case 1: // event
                    // event data
                    //  2:  latitude
                    //  3:  longitude
                    //  6:  accuracy
                    //  7:  event_text
                    //  8:  weight
                    //  9:  count


                    double longitude = Double.parseDouble(elements[3]);
                    // Fields 4 and 5 are not read.
                    double latitude = Double.parseDouble(elements[2]);
                    double radius = Double.parseDouble(elements[6]);
                    String name = elements[7];
                    double weight = Double.parseDouble(elements[8]);
                    int count = Integer.parseInt(elements[9]);

                    ServerEvent event = new ServerEvent(longitude, latitude, radius, name, weight, count);

                    events.add(event);

                    break;

                case 2: // entry (report)
                    // report data
                    //  1: server id
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                    // The sent flag is set before the id is checked, so the reply "2|" still marks
                    // the entry sent and passes -1 to the success notice.
                    prefs.edit().putBoolean("com.example.zecke.sentToServer" + diaryKey, true).apply();
                    int id = -1;
                    if (null == elements[1] || elements[1].isEmpty()) {
                        Log.v("fireblight", "No id");
                    } else {
                        id = Integer.parseInt(elements[1]);
                        Log.v("fireblight", "Id = " + id);
                        prefs.edit().putInt("com.example.zecke.id" + diaryKey, id).apply();
                    }
                    // The anonymous Runnable needs a final copy of the id.
                    final  int finalId = id;
                    if (activity instanceof MainActivity) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((MainActivity) activity).fragment.notifySuccessfulTransmission(finalId);
                            }
                        });
                    }
                    break;

                case 3: // event id

                    // prefs was declared among case 2's statements; switch cases share one scope,
                    // so here it is only assigned.
                    prefs = PreferenceManager.getDefaultSharedPreferences(activity);

                    if (null == elements[1] || elements[1].isEmpty()) {
                        Log.v("fireblight", "No EventId");
                    } else {
                        eventId = Integer.parseInt(elements[1]);
                        Log.v("fireblight", "EventID = " + eventId);
                        // The key joins the diary key, "-" and eventIndex, for example "abc-2".
                        prefs.edit().putInt ("com.example.zecke.eventServerID" + diaryKey + "-" + eventIndex, eventId).apply();

                    }
                    break;


                case 999:
                    if (activity == null) {
                        break;
                    }

                    break;

            }
        }
    }
}
