/*
 * Shows the app's HTML documents in a WebView, one document per fragment, picked by the hosting
 * MainActivity's getDocName(). onCreateView sets up the WebView, exposes a BiteDiary object to the
 * page's JavaScript as "Android", and calls loadPage, which builds the page from an asset file
 * plus scripts chosen by the document name. onResume then calls a page-side initialize(...)
 * function with values read from the same BiteDiary. The first time the main page loads,
 * applyActionBarStyle also re-sends diary events still marked untransmitted. Other code calls
 * notifySuccessfulTransmission, showTransmissionError and shareDiaryScreenshot to reach the page
 * after it has loaded.
 */
package com.ralsaria.fireblight;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.zenrelix.ZenreLixClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class MainActivityFragment extends Fragment {
    
    /**
     * Created in onCreateView; every method that loads pages, runs script or takes the screenshot
     * needs it.
     */
    WebView webView;
    /**
     * Created in onCreateView before loadPage runs, because loadPage can reach checkUnsentEvents
     * through applyActionBarStyle.
     */
    BiteDiary diaryBridge;
    
    /**
     * Empty means not yet worked out; getLangSuffix fills it once and then reuses it, and being
     * static it is shared by every fragment instance.
     */
    public static String langSuffix = "";
    
    // context for asset manager
    static Context appContext;
    
    public MainActivityFragment() {
    }
    

    
    
    /**
     * Static, so the unsent-event check runs once per process, on the first main-page load, not
     * once per fragment.
     */
    static boolean firstLoad = true;
    /**
     * Walks every diary index and every event index. Entries whose report type is 1 are skipped,
     * and so are entries not yet transmitted. For the rest, each event not marked transmitted goes
     * to ZenreLixClient.sendEvent with the diary index as a string, e.g. diary 3, event 0 gives
     * sendEvent("3", 0).
     */
    private void checkUnsentEvents(){
        // find all transmitted diary entries and make sure all of their unsent events are transmitted
        Log.v("fireblight","Check unsent events");
        int diaries = diaryBridge.getDiaryCount();
        for(int diary = 0;diary<diaries;diary++) {
            if(diaryBridge.getReportType(diary)!=1) {
                boolean entryTransmitted = diaryBridge.getTransmitted(diary);
                if (entryTransmitted) {
                    int events = diaryBridge.getEventCount(diary);
                    for (int event = 0; event < events; event++) {
                        if (!diaryBridge.getIsDiaryEntryEventTransmitted(diary, event))
                            ZenreLixClient.getInstance(getActivity()).sendEvent("" + diary, event);
                    }
                }
            }
        }
    }

    /**
     * Needs appContext, which onCreateView sets, before the first call. Language codes with no
     * match keep "_en", so a document such as "Info" opens as doc/Info_en.html.
     */
    public static String getLangSuffix(){
        if(langSuffix.equals("")) {
            langSuffix = "_en";
            String lang = appContext.getString(R.string.lang);
            if (lang.equals("en")) langSuffix = "_en";
            if (lang.equals("de")) langSuffix = "_de";
            if (lang.equals("ky")) langSuffix = "_ky";
            if (lang.equals("ru")) langSuffix = "_ru";
            if (lang.equals("kz")) langSuffix = "_kz";
            // Both "kz" and "kk" map to "_kz".
            if (lang.equals("kk"))
                langSuffix = "_kz";  // ISO 639 code kk uses the kz documents
            if (lang.equals("tg")) langSuffix = "_tg";
        }
        return langSuffix;
    }

    /**
     * Joins the lines with '\n' and adds no trailing newline, so a two-line file "a", "b" gives
     * "a\nb". On an IOException it logs and returns null, and Java string concatenation in
     * loadPage turns that null into the text "null".
     */
    private String readAsset(Context context, String filename) {
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(filename)));

            // read lines until end of file, joined by newlines
            String line;
            boolean firstline = true;
            StringBuilder builder  = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                if(firstline)
                    firstline = false;
                else
                    builder.append('\n');
                builder.append(line);
            }
            return builder.toString();
        } catch (IOException e) {
            Log.e("fireblight","Error opening asset " + filename);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("fireblight","Error closing asset " + filename);
                }
            }
        }

        return null;
 
        }

    /**
     * Calls the page's successfulTransmission(row) with the number written straight into the
     * script text. evaluateJavascript needs API 19, which is why the lint check is suppressed.
     */
    @SuppressLint("NewApi")
    public void notifySuccessfulTransmission(int row){
       String js = "successfulTransmission(" + row + ");";
        this.webView.evaluateJavascript(js, null);
    }
    
    
    @Override
    public void onResume(){
        // Runs on every resume, so the page's initialize(...) is called again each time the
        // fragment comes back.
        initializeScript();
        super.onResume();
    }
    /**
     * The document name picks one of two branches. A name starting with "image" gives a zoomable
     * page holding only that image. Any other name gives a page whose body is
     * doc/<name><suffix>.html, and some names also get their own scripts and text swaps.
     */
    public void loadPage() {
        // assemble whole page
        Log.i("fireblight", "Opening " + ((MainActivity) getActivity()).getDocName());
        String data = "";
        String tagebuch = "";
        if (((MainActivity) getActivity()).getDocName().startsWith("image")) {
            data += "<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"style-iphone.css\"><style type=\"text/css\"> * { -webkit-touch-callout: none; -webkit-user-select: none; -webkit-tap-highlight-color:transparent; } </style><meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" /></head><body><div class=\"" + applyActionBarStyle() + "\">";
            // Drops the first eight characters of the name, and what is left is the image path
            // relative to the base URL.
            String imgFile = ((MainActivity) getActivity()).getDocName().substring(8);
            // show single image without header
            data += "<img class=bigimage src=\"" + imgFile + "\">";
            // end single image without header
            data +=  "</div>" + "</body></html>";
            
            // set webview zoomable
            webView.getSettings().setLoadWithOverviewMode(true);
            // Zoom is switched on only for image pages; onCreateView turns it off for all the
            // others.
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(true);
        } else {
            // The chain is checked in order and the first match wins, so the exact names come
            // before the prefix tests.
            if (((MainActivity) getActivity()).getDocName().equals("Tagebuch_form"))
                tagebuch = "<script src=\"javascript/diaryform.js\"></script>";
            else if (((MainActivity) getActivity()).getDocName().equals("Tagebuch_tableView"))
                tagebuch = "<script src=\"javascript/bitediary.js\"></script>";
            else if (((MainActivity) getActivity()).getDocName().startsWith("Tagebuch_sichtung"))
                tagebuch = "<script src=\"javascript/diarysichtungform.js\"></script>";
            else if (((MainActivity) getActivity()).getDocName().startsWith("Tagebuch_warn"))
                tagebuch = "<script src=\"javascript/checklist-model.js\"></script><script src=\"javascript/diarywarn.js\"></script>";
            else if (((MainActivity) getActivity()).getDocName().startsWith("Tagebuch_zecke_einsenden"))
                tagebuch = "<link href=\"https://fonts.googleapis.com/css?family=Annie+Use+Your+Telescope\" rel=\"stylesheet\"><script src=\"javascript/transmittick.js\"></script>";

        
            // Angular is put in front of the page script because scripts run in document order and
            // the page scripts use it.
            if (!tagebuch.equals(""))
                tagebuch = "<script src=\"javascript/angular.min1.7.8.js\"></script>" + tagebuch;
        
            // slides.js goes on every non-image page, so a tagebuch holding only this tag means no
            // diary script was chosen.
            tagebuch += "<script src=\"javascript/slides.js\"></script>";
            data += "<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"style-iphone.css\"><style type=\"text/css\">"
                + "* { -webkit-touch-callout: none; -webkit-user-select: none; -webkit-tap-highlight-color:transparent; } </style>"
                + tagebuch
                + "<meta charset=\"utf-8\"/><meta name=\"viewport\" content=\"width=device-width, user-scalable=no\" /></head>";
            data += "<body>";
            // Only pages without diary scripts get the wrapper div with the action-bar class, and
            // only they run applyActionBarStyle from here.
            if (tagebuch.equals("") || tagebuch.equals("<script src=\"javascript/slides.js\"></script>"))
                data += "<div class=\"" + applyActionBarStyle() + "\">";
        
            // All "Tagebuch_warn…" names, such as "Tagebuch_warn2", share one HTML file; the level
            // is passed later by initializeScript.
            if(((MainActivity) getActivity()).getDocName().startsWith("Tagebuch_warn"))
                data += readAsset(getActivity(), "doc/Tagebuch_warn" + getLangSuffix() + ".html");
            else
                data += readAsset(getActivity(),  "doc/" + ((MainActivity) getActivity()).getDocName() + getLangSuffix() + ".html");

            data += "</div>" + "</body></html>";
            if (((MainActivity) getActivity()).getDocName().startsWith("Tagebuch_zecke_einsenden")) {
                // String.replace changes every empty ng-init attribute, so each one calls init
                // with the activity's zeckenId.
                data = data.replace("ng-init=\"\"", "ng-init=\"init(" + ((MainActivity) getActivity()).zeckenId + ")\"");
            }
            if (((MainActivity) getActivity()).getDocName().startsWith("stich_richtig-entfernen")){
                // The base URL points into assets, so the video source is rewritten to an absolute
                // path in the app's files directory.
                String localVideo = getActivity().getFilesDir().getAbsolutePath()+"/stich_zecke-ziehnen_detail.m4v";
                data = data.replace("<source src=\"stich_zecke-ziehnen_detail.m4v\" type=\"video/mp4\">"
                        , "<source src=\"" + localVideo + "\" type=\"video/mp4\">");
            }
            if (((MainActivity) getActivity()).getDocName().startsWith("marketing-beitragen") || ((MainActivity) getActivity()).getDocName().startsWith("Info")) {
                // First strips a "?" placeholder, then puts the version after the span tag, so
                // <span id="version">?</span> becomes <span id="version">1.1</span>.
                data = data.replace("<span id=\"version\">?"
                        , "<span id=\"version\">");
                String version = "1.1";
                data = data.replace("<span id=\"version\">"
                        , "<span id=\"version\">" + version
                );
            }
            
        }
        // Relative links such as style-iphone.css and javascript/slides.js resolve against this
        // asset folder.
        webView.loadDataWithBaseURL("file:///android_asset/htmlassets/", data, "text/html", "UTF-8", null);
    }

    /**
     * Tells the page through transmissionError() and then shows a dialog whose OK button does
     * nothing beyond closing it.
     */
    @SuppressLint("NewApi")
    public void showTransmissionError(){
        String js="transmissionError();";
        this.webView.evaluateJavascript(js, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setMessage(R.string.lang)
                .setPositiveButton("Ok", (dialog, id) -> {
                    // User clicked OK button
                });
        alertDialog.show();

    }

    /**
     * Called while loadPage builds the HTML. It colours the action bar by the document-name prefix
     * and returns the CSS class for the wrapper div, for example "diary" for any "Tagebuch…" or
     * "Warn…" name. Names with no matching prefix count as the main page.
     */
    public String applyActionBarStyle(){
        // adjust color bar
        String menuId = "main";
        if (((MainActivity) getActivity()).getDocName().startsWith("recognizing")) {
            ((MainActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#65A664")));
            menuId = "recognizing";
        } else if (((MainActivity) getActivity()).getDocName().startsWith("control")) {
            ((MainActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F7B226")));
            menuId = "control";
        } else if (((MainActivity) getActivity()).getDocName().startsWith("generalinfo")) {
            ((MainActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1F3D5C")));
            menuId = "generalinfo";
        } else if (((MainActivity) getActivity()).getDocName().startsWith("identification")) {
            ((MainActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#035D63")));
            menuId = "identification";
        } else if (((MainActivity) getActivity()).getDocName().startsWith("info") || ((MainActivity) getActivity()).getDocName().startsWith("Info")) {
            ((MainActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
            menuId = "info";
        } else if (((MainActivity) getActivity()).getDocName().startsWith("Tagebuch") || ((MainActivity) getActivity()).getDocName().startsWith("Warn")) {
            ((MainActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F24066")));
            menuId = "diary";
        } else if (((MainActivity) getActivity()).getDocName().startsWith("marketing")) {
            ((MainActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AD9DE4")));
            menuId = "contribute";
        } else { // main page
            // The main page is the only place that triggers the unsent-event check, and the flag
            // stops it from running again.
            if (firstLoad) {
                checkUnsentEvents();
                firstLoad = false;
            }
        }
        return menuId;
    }
    /**
     * Builds one initialize(...) call for the diary pages and does nothing for the others. Quoted
     * arguments are passed as JavaScript strings. Events, translations, bites and the other
     * unquoted values are placed as raw JavaScript, so they must already be valid expressions such
     * as numbers, booleans or JSON.
     */
    @TargetApi(19)
    public void initializeScript(){
        String script = null;
        if (((MainActivity) getActivity()).getDocName().equals("Tagebuch_form")){
            script = "initialize("; 
            script += "'"+diaryBridge.getMapSrc() + "',"; 
            // The entry name and the note pass through urlEncode before they go inside the single
            // quotes.
            script += "'"+ UrlSchemeWebViewClient.urlEncode(diaryBridge.getDiaryEntryName()) + "',"; 
            script += diaryBridge.getDiaryEntryWhen() + ",";
            script += "'"+diaryBridge.getBodyPart() + "',";
            script += "'"+diaryBridge.getBodyPartText() + "',";
            script += diaryBridge.getDiaryEntryAlarm() + ","; 
            script += "'"+ UrlSchemeWebViewClient.urlEncode(diaryBridge.getDiaryEntryNote())+ "'," ;
            script += diaryBridge.getEventsJSON()+ "," ;
            script += diaryBridge.getTranslationsTable() ;
            script += ","+ diaryBridge.getBiteId(); 
            script += ","+diaryBridge.getTransmitStatistics();
            script += ","+diaryBridge.getTransmitted();
            script += ");" ;
        
        }
        else if (((MainActivity) getActivity()).getDocName().startsWith("Tagebuch_warn")){
            // The level is whatever follows the prefix, so "Tagebuch_warn3" gives 3. The name must
            // end in an integer or parseInt throws.
            int warnLevel = Integer.parseInt(((MainActivity) getActivity()).getDocName().replace("Tagebuch_warn", ""));
            script = "initialize(" + warnLevel + "," + diaryBridge.getTranslationsTable() + ");";
        } else if (((MainActivity) getActivity()).getDocName().equals("Tagebuch_tableView")){
            script = "initialize(";
            script += diaryBridge.getBites() + ",";
            script += diaryBridge.getDiaryCount() + ",";
            script += diaryBridge.getTranslationsTable() ;
            script += ");";
        }  
        else if (((MainActivity) getActivity()).getDocName().equals("Tagebuch_sichtung_form")){
            script = "initialize(";
            script += "'"+diaryBridge.getMapSrc()+"'"+",";
            script += diaryBridge.getDiaryEntryWhen() + ",";
            script += diaryBridge.getWirtType() + ",";
            script += diaryBridge.getPickupType() + ",";
            script +=  diaryBridge.getTransmitted();
            script += "," + diaryBridge.getTranslationsTable();
            script += ");";
        }
        // A null script means the current document needs no initialization.
        if (script!= null) {
            Log.v("fireblight", "Initialization =" + script);

            this.webView.evaluateJavascript(script, null);
        }

    }
    
    /**
     * Renders the whole page, not only the visible part, into a bitmap, saves it as a JPEG and
     * offers it through the system share chooser. Any failure along the way is logged and nothing
     * is shared.
     */
    public void shareDiaryScreenshot(){
        // convert webview to bitmap
        float density = this.getResources().getDisplayMetrics().density;
        // getContentHeight is in CSS pixels, so it is scaled by density to device pixels; 1200 at
        // density 2.75 gives 3300.
        int webViewHeight = (int)(webView.getContentHeight() * density); 


        Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), webViewHeight, Bitmap.Config.ARGB_8888);

        Canvas bigCanvas = new Canvas(bitmap);

        webView.draw(bigCanvas);

        try {
            File filePath = new File(this.getActivity().getFilesDir(), "images");
            filePath.mkdirs();
            // The same file name is used each time, so each share overwrites the previous
            // screenshot.
            String filename = this.getActivity().getFilesDir() + "/images/" + "tagebucheintrag.jpg";
            FileOutputStream out = new FileOutputStream(filename);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();

            File newfile = new File(filePath, "tagebucheintrag.jpg");
            // The authority must match the FileProvider declared for the app, and the file must
            // lie under a path that provider exposes.
            Uri contentUri = FileProvider.getUriForFile(this.getContext(), "com.ralsaria.fileprovider", newfile);

            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_STREAM, contentUri);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
            share.setType("image/jpeg");
            
            // The chooser lets the user pick the app that receives the image.
            this.startActivity(Intent.createChooser(share, "Tagebucheintrag teilen"));
        } catch (Exception e) {
            Log.e("fireblight", "Error sharing the screenshot", e);
        }

    }
    
    /**
     * Sets up the WebView and loads the page. The order matters: appContext and diaryBridge must
     * exist before loadPage, because it reads the language suffix and may check unsent events.
     */
    @TargetApi(16)
    @Override
    public View onCreateView(LayoutInflater inflater, 
    ViewGroup container, Bundle savedInstanceState) {

        // Stored statically so getLangSuffix can read string resources without a fragment
        // reference.
        appContext = getContext();
        // Lets draw() render the parts of the document outside the visible area, which the
        // screenshot in shareDiaryScreenshot needs. It must come before any WebView is created.
        WebView.enableSlowWholeDocumentDraw();
        // create WebView
        View fragmentView = inflater.inflate(R.layout.fragment_main, container, false);
        webView = fragmentView.findViewById(R.id.webView);
    
        // Link handling goes to UrlSchemeWebViewClient, which is given the activity.
        webView.setWebViewClient(new UrlSchemeWebViewClient((MainActivity) this.getActivity()));
        
        // allow javascript interaction
        webView.getSettings().setJavaScriptEnabled(true);
        // allow debugging of web page js
        WebView.setWebContentsDebuggingEnabled(true);

        // main page is not zoomable
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(false); 
        webView.getSettings().setUseWideViewPort(false);

        // allow use of local storage
        webView.getSettings().setDomStorageEnabled(true);
        
        // Lets pages loaded from file URLs, such as these asset pages, load other local files from
        // their scripts.
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        
        // Use this client to see javascript alerts
        WebChromeClient chromeClient = new WebChromeClient() {
                    // Only hands the alert to the default handling.
                    @Override
                    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                        return super.onJsAlert(view, url, message, result);
                    }
                };

        // Set the webview's webchrome client to this client
        webView.setWebChromeClient(chromeClient);
        
        // Registered before loadPage so the page's scripts find the "Android" object as soon as
        // they run.
        diaryBridge = new BiteDiary((MainActivity) getActivity());
        // let the page's javascript access the diary
        webView.addJavascriptInterface(diaryBridge, "Android");
            // The page is loaded once here; later document changes are handled outside this
            // method.
            loadPage();

        return fragmentView;
    }
    

}
