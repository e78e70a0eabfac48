/*
 * Builds one fire-blight report from a form and hands it to DataController. A single DiaryEntry
 * fills up along the way: each symptom check box sets its bit as it is toggled, and a place picked
 * in PlacePickerActivity arrives through onActivityResult. save then copies the spinner positions
 * and text fields into it, passes it to DataController.saveEntry and closes the form.
 */
package com.ralsaria.fireblight;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.zenrelix.DataController;
import app.zenrelix.DiaryEntry;

/**
 * Form for one new fire-blight report. Saving stores the report and sends it.
 */
public class EntryDetailActivity extends AppCompatActivity {
    /**
     * Lets onActivityResult tell the place picker's result from any other.
     */
    final int placeRequestCode = 1;

    /**
     * One entry per form instance; symptoms and place collect here before save reads the rest.
     */
    DiaryEntry entry = new DiaryEntry();
    TextView placeText;
    Spinner plantSpinner;
    Spinner locTypeSpinner;
    Spinner methodSpinner;
    EditText numberOfPlants;
    EditText organisation;
    EditText comment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrydetail);

        placeText = findViewById(R.id.placeText);
        plantSpinner = findViewById(R.id.plantSpinner);
        locTypeSpinner = findViewById(R.id.locTypeSpinner);
        methodSpinner = findViewById(R.id.methodSpinner);
        numberOfPlants = findViewById(R.id.numberOfPlants);
        organisation = findViewById(R.id.organisation);
        comment = findViewById(R.id.comment);

        // Box i sets bit i of entry.symptoms.
        LinearLayout symptomsLayout = findViewById(R.id.symptoms);
        String[] symptomNames = getResources().getStringArray(R.array.symptoms);
        for (int i = 0; i < symptomNames.length; i++) {
            // The final copy of i lets each listener set its own bit.
            final int pos = i;
            CheckBox box = new CheckBox(this);
            box.setText(symptomNames[i]);
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking a box clears its bit again.
                    entry.setSymptom(pos, isChecked);
                }
            });
            symptomsLayout.addView(box);
        }

        findViewById(R.id.placeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EntryDetailActivity.this, PlacePickerActivity.class);
                startActivityForResult(intent, placeRequestCode);
            }
        });

        findViewById(R.id.saveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data leaves any earlier place in place.
        if (requestCode == placeRequestCode && resultCode == RESULT_OK && data != null) {
            entry.latitude = data.getFloatExtra("latitude", 0);
            entry.longitude = data.getFloatExtra("longitude", 0);
            entry.radius = data.getFloatExtra("radius", 0);
            // The zoom arrives as a float and the cast truncates it, so 14.7 becomes 14.
            entry.zoom = (int) data.getFloatExtra("zoomLevel", 0);
            placeText.setText(getString(R.string.entry_place, entry.latitude, entry.longitude, entry.radius));
        }
    }

    private void save() {
        // Spinner positions are stored as indexes; with nothing selected getSelectedItemPosition
        // returns -1.
        entry.plant = plantSpinner.getSelectedItemPosition();
        entry.locType = locTypeSpinner.getSelectedItemPosition();
        entry.method = methodSpinner.getSelectedItemPosition();
        // empty counts as 0
        try {
            // Text such as "12a", or a number beyond the int range, also throws
            // NumberFormatException and ends up as 0.
            entry.numberOfPlants = Integer.parseInt(numberOfPlants.getText().toString());
        } catch (NumberFormatException e) {
            entry.numberOfPlants = 0;
        }
        entry.organisation = organisation.getText().toString();
        entry.comment = comment.getText().toString();
        Log.v("fireblight", "Saving " + entry);
        // Stores the entry and starts sending it.
        DataController.getInstance(this).saveEntry(entry);
        // The form closes as soon as saveEntry returns.
        finish();
    }
}
