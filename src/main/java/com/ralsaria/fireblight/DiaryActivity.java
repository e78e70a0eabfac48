package com.ralsaria.fireblight;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DateFormat;
import java.util.ArrayList;

import app.zenrelix.DataController;
import app.zenrelix.DiaryEntry;

/**
 * Lists the stored fire-blight reports with their send state. Tapping a report that is not sent
 * sends it again.
 */
public class DiaryActivity extends AppCompatActivity {
    DataController dataController;
    // Row i of the adapter shows entries.get(i).
    ArrayList<DiaryEntry> entries = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary);
        // The send task refreshes this list only while the controller's context is this activity.
        dataController = DataController.getInstance(this);

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = findViewById(R.id.diaryList);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DiaryEntry entry = entries.get(position);
                if (entry.serverId == 0) {
                    Log.v("fireblight", "Sending again: " + entry);
                    dataController.transmitEntry(entry);
                    refreshAdapter();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another activity (EntryDetailActivity) may have taken the controller's context meanwhile.
        dataController = DataController.getInstance(this);
        refreshAdapter();
    }

    /**
     * Reloads all entries and their send state.
     */
    public void refreshAdapter() {
        entries = dataController.getEntries();
        String[] plants = getResources().getStringArray(R.array.plants);
        DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

        ArrayList<String> rows = new ArrayList<>();
        for (DiaryEntry entry : entries) {
            String plant = entry.plant >= 0 && entry.plant < plants.length ? plants[entry.plant] : "";
            String state;
            if (entry.serverId > 0)
                state = getString(R.string.diary_sent, entry.serverId);
            else if (entry.serverId == -1)
                state = getString(R.string.diary_sending);
            else
                state = getString(R.string.diary_not_sent);
            rows.add(dateFormat.format(entry.date) + "\n" + plant + " - " + state);
        }
        adapter.clear();
        adapter.addAll(rows);
    }
}
