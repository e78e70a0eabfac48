package com.ralsaria.fireblight;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows one document (the intent's docName, else the main page) in MainActivityFragment and keeps
 * what the open diary form picked: the body part and the place.
 */
public class MainActivity extends AppCompatActivity {

    public MainActivityFragment fragment;
    public String zeckenId;
    public String diaryEntryId;

    // place picked for the open form, 0 while none was picked
    public double latitude = 0;
    public double longitude = 0;
    public float radius = 0;
    public int zoomLevel = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zeckenId = getIntent().getStringExtra("com.ralsaria.zeckenId");
        diaryEntryId = getIntent().getStringExtra("com.ralsaria.diaryEntry");
        // the removal page plays its video from the files directory
        File video = new File(getFilesDir(), "stich_zecke-ziehnen_detail.m4v");
        if (!video.exists()) {
            try (InputStream in = getAssets().open("stich_zecke-ziehnen_detail.m4v");
                 OutputStream out = new FileOutputStream(video)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (IOException e) {
                Log.v("fireblight", "Video not copied: " + e);
            }
        }
        setContentView(R.layout.activity_main);
        fragment = (MainActivityFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    public String getDocName() {
        String docName = getIntent().getStringExtra("com.ralsaria.fireblight.docName");
        return docName != null ? docName : "main";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2) {
            // a body part was chosen: the open form shows it
            fragment.diaryBridge.chosenBodyPart = PreferenceManager.getDefaultSharedPreferences(this)
                    .getString("com.ralsaria.zecke.chosenBodyPart", null);
            fragment.loadPage();
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            latitude = data.getFloatExtra("latitude", 0);
            longitude = data.getFloatExtra("longitude", 0);
            radius = data.getFloatExtra("radius", 0);
            zoomLevel = (int) data.getFloatExtra("zoomLevel", 0);
            // a saved entry keeps the place at once, a new one when it is saved
            if (diaryEntryId != null)
                fragment.diaryBridge.storePlace(diaryEntryId);
            fragment.loadPage();
        }
    }
}
