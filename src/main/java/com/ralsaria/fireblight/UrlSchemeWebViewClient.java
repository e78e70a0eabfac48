/*
 * Turns links clicked in the activity's WebView into native actions: starting activities, calling
 * the fragment's diaryBridge, storing preferences and finishing the activity.
 * shouldOverrideUrlLoading parses each URL into scheme and host, tests the scheme against each
 * known value in turn, and then blocks the WebView's own navigation. onPageFinished runs the
 * fragment's script setup after every page load. The static helpers convert query values to and
 * from percent-encoding.
 */
package com.ralsaria.fireblight;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class UrlSchemeWebViewClient extends WebViewClient {

    /**
     * Gives the handlers access to the fragment, the last map position and zoom, and the diary
     * entry id, and is the context used to start and finish activities.
     */
    private MainActivity activity;

    UrlSchemeWebViewClient(MainActivity activity){
        super();
        this.activity = activity;
    }

    /**
     * A null input is returned as null. URLDecoder also turns '+' into a space, and if decoding
     * throws UnsupportedEncodingException the input is returned unchanged.
     */
    public static String urlDecode(String input) {
        if (input == null) return null;
        try {
            input = URLDecoder.decode(input, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {}
        return input;
    }

    /**
     * Produces the same result as JavaScript's encodeURIComponent, except that ' stays %27 so it
     * cannot end a quoted script argument. Spaces become %20, and ! ( ) ~ stay literal, so
     * "a b(1)" becomes "a%20b(1)". A literal '+' is first encoded as %2B, so it is not turned
     * into %20.
     */
    public static String urlEncode(String input) {
        try {
            input = URLEncoder.encode(input, "UTF-8");
            // URLEncoder writes a space as '+'; a literal '+' is already %2B at this point, so
            // every '+' left here stands for a space.
            input = input.replaceAll("\\+","%20");
            // This line and the next three undo URLEncoder's escaping of ! ( ) ~, which
            // encodeURIComponent leaves literal.
            input = input.replaceAll("\\%21","!");
            input = input.replaceAll("\\%28","(");
            input = input.replaceAll("\\%29",")");
            input = input.replaceAll("\\%7E","~");
        } catch (UnsupportedEncodingException ignored) {}
        return input;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Runs before the superclass call, once for every page that finishes loading, including
        // reloads.
        activity.fragment.initializeScript();
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.v("fireblight","URL="+url);

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();


        // The branches are separate ifs rather than else-ifs. Because the exact-match schemes
        // differ, at most one of them runs, though the startsWith("http") test further down can
        // also match.
        if (scheme.equals("diary")){
            // show the diary
            Intent intent = new Intent(activity,DiaryActivity.class);
            activity.startActivity(intent);
        }
        if (scheme.equals("transmitbite")) {
            activity.fragment.diaryBridge.transmitBite();
        }
        if (scheme.equals("transmitsichtung")) {
            activity.fragment.diaryBridge.transmitSichtung();
        }
        if (scheme.equals("savebite")) {
            Log.v("fireblight","Save a bite");

            // age, gender and pickup must be present and hold integers, or Integer.parseInt throws
            // NumberFormatException. A boolean that is missing, or is anything other than "true"
            // in any letter case, becomes false.
            String name = urlDecode(uri.getQueryParameter("name"));
            String when = urlDecode(uri.getQueryParameter("when"));
            String bodyPart = urlDecode(uri.getQueryParameter("bodyparturl"));
            boolean alarm = Boolean.parseBoolean(urlDecode(uri.getQueryParameter("alarm")));
            String note = urlDecode(uri.getQueryParameter("note"));
            int age = Integer.parseInt(urlDecode(uri.getQueryParameter("age")));
            int gender = Integer.parseInt(urlDecode(uri.getQueryParameter("gender")));
            int pickup = Integer.parseInt(urlDecode(uri.getQueryParameter("pickup")));
            boolean transmitStatistics = Boolean.parseBoolean(urlDecode(uri.getQueryParameter("transmitstatistics")));

            activity.fragment.diaryBridge.saveBite(name,when,bodyPart,alarm,note,age,gender,pickup,transmitStatistics);
        }
        if (scheme.equals("savesichtung")) {
            Log.v("fireblight","Save a sichtung");

            String when = urlDecode(uri.getQueryParameter("when"));
            String what = urlDecode(uri.getQueryParameter("what"));
            String pickup = urlDecode(uri.getQueryParameter("pickup"));

            // pickup is passed on as a string here, unlike savebite, and "what" comes before
            // "when" in the call.
            activity.fragment.diaryBridge.saveSichtung(what,when,pickup);
        }
        if (scheme.equals("addevent")) {
            Log.v("fireblight","Add event");
            // The host part of the URL carries the event, and an empty or missing host adds
            // nothing.
            if ((host != null) && (!host.equals(""))) {
                activity.fragment.diaryBridge.addEvent(host);
            }
        }
        if (scheme.equals("diarydetail")) {
            // Each entry's warning state is stored under the key prefix plus the host. The odd
            // states 1, 3 and 5 mean a warning is due: showing it moves the state to the next even
            // number. For example, with state 3 the warn10 page opens and 4 is saved, so the next
            // tap opens the plain form.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);

            // find the entry

            int previous_state = preferences.getInt("com.ralsaria.zecke.diaryWarnState"+host,0);
            int new_state = previous_state;

            // decide which doc to show

            Intent intent = new Intent(activity, MainActivity.class);
            // States 0, 2, 4, 6 and any other value open the form and keep the state as it is.
            switch (previous_state) {
                case 0:
                case 2:
                case 4:
                default:
                    intent.putExtra("com.ralsaria.fireblight.docName","Tagebuch_form");
                    break;
                case 1:
                    new_state = 2;
                    intent.putExtra("com.ralsaria.fireblight.docName","Tagebuch_warn5");
                    break;
                case 3:
                    new_state = 4;
                    intent.putExtra("com.ralsaria.fireblight.docName","Tagebuch_warn10");
                    break;
                case 5:
                    new_state = 6;
                    intent.putExtra("com.ralsaria.fireblight.docName","Tagebuch_warn28");
                    break;
            }

            intent.putExtra("com.ralsaria.diaryEntry",host);

            // did we warn enough?
            String type = uri.getQueryParameter("type");
            // A type of "1" replaces the chosen page, but any state transition decided above is
            // still saved.
            if ((type != null) && type.equals("1")) {
                // for a Sichtung, we don't need to warn
                intent.putExtra("com.ralsaria.fireblight.docName","Tagebuch_sichtung_form");
            }

            if (previous_state != new_state) {
                // we need to do a state transition
                preferences.edit().putInt("com.ralsaria.zecke.diaryWarnState"+host,new_state).apply();
            }

            activity.startActivity(intent);
        }
        if (scheme.equals("zeckeeinsenden")) {
            Log.v("fireblight","Zecke einsenden");

            // show the "send to me" doc
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("com.ralsaria.fireblight.docName","Tagebuch_zecke_einsenden");
            intent.putExtra("com.ralsaria.zeckenId",host);
            activity.startActivity(intent);
        }
        if (scheme.equals("image")){
            Intent intent = new Intent(activity, MainActivity.class);
            // image passes the whole URL as the page name, while push passes only the host.
            intent.putExtra("com.ralsaria.fireblight.docName", url);
            activity.startActivity(intent);
        }
        if (scheme.equals("push")){
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("com.ralsaria.fireblight.docName", host);
            activity.startActivity(intent);
        }
        // Matches any scheme that begins with "http", so both http and https links open in an
        // outside viewer.
        if (scheme.startsWith("http")){
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        }
        if (scheme.equals("choose")) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            // commit writes synchronously, so the chosen part is stored before setResult and
            // finish return control to the activity that opened this one through letchoose.
            preferences.edit().putString("com.ralsaria.zecke.chosenBodyPart",host).commit();
            activity.setResult(2);
            activity.finish();
        }
        if (scheme.equals("letchoose")) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("com.ralsaria.fireblight.docName", host);
            // Request code 1 pairs with the result code 2 that the choose branch sets.
            activity.startActivityForResult(intent,1);
        }
        if (scheme.equals("close")) {
            activity.finish();
        }
        if (scheme.equals("showwarningandclose")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            // Because the dialog cannot be cancelled, pressing Ok is the only way to dismiss it,
            // and that also finishes the activity.
            builder.setMessage(R.string.lang).setTitle(R.string.lang).setCancelable(false).setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    activity.finish();
                }});
            builder.show();
        }
        if (scheme.equals("share")) {
            activity.fragment.shareDiaryScreenshot();
        }
        if (scheme.equals("deleteandclose")) {
            // The entry is deleted before the activity closes.
            activity.fragment.diaryBridge.deleteEntry();
            activity.finish();
        }
        if (scheme.equals("entrydetail")) {
            Intent intent = new Intent(activity,EntryDetailActivity.class);
            activity.startActivity(intent);
        }
        if (scheme.equals("pickmap")) {
            Intent intent = new Intent(activity,PlacePickerActivity.class);

            float lat = (float)activity.latitude;
            float lon = (float)activity.longitude;
            int zoom = activity.zoomLevel;

            // A latitude of exactly 0 is taken to mean no position has been set yet, so the values
            // saved for the current diary entry are used instead, with 0 as the default.
            if (lat == 0) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);

                // fetch the latest center position and zoom level from the local storage

                lat = preferences.getFloat("com.example.zecke.diaryLatitude"+activity.diaryEntryId, 0.0f);
                lon = preferences.getFloat("com.example.zecke.diaryLongitude"+activity.diaryEntryId, 0.0f);
                zoom = preferences.getInt("com.example.zecke.diaryZoom"+activity.diaryEntryId, 0);
            }

            intent.putExtra("latitude",lat);
            intent.putExtra("longitude",lon);
            intent.putExtra("zoom", zoom);
            // pickmap requires a host; the host "sichtung" adds the sichtung flag.
            if (host.equals("sichtung")) {
                intent.putExtra("sichtung", true);
            }
            // Request code 2 identifies the place-picker result.
            activity.startActivityForResult(intent, 2);
        }
        // Checks the full URL rather than the scheme. The recipient and subject are fixed, so any
        // address in the link itself is not used.
        if (url.startsWith("mailto:")) {
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            // set the type to 'email'
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ "info@mail.example" });
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Versandbox vollgesogenes Zeckenweibchen");
            emailIntent.setType("message/rfc822");
            activity.startActivity(Intent.createChooser(emailIntent, "E-Mail:"));
        }

        // Always returns true, so the WebView never loads a URL itself, and schemes that match no
        // branch are simply dropped.
        return true;
    }
}
