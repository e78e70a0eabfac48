package com.ralsaria.fireblight;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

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
