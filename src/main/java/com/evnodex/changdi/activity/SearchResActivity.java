/*
 * Lists station names from the "staName" extra and narrows them as the user types. Two lists move
 * in step: shown holds the matching SearchTest objects and the adapter holds their names in the
 * same order. A tapped row's position therefore indexes into shown to find the station id. The
 * activity registers itself with AppManager and returns the chosen id as a RESULT_OK result.
 */
package com.evnodex.changdi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evnodex.changdi.R;
import com.evnodex.changdi.bean.SearchTest;
import com.evnodex.changdi.util.AppManager;

import java.util.ArrayList;

/**
 * 搜索: the names of the stations the map has loaded ("staName", a list of SearchTest). Typing
 * filters them; choosing one returns status "search" and the station's id to the map.
 */
public class SearchResActivity extends BaseActivity {
    /**
     * Replaced only when the extra is present, so a missing extra gives an empty list rather than
     * a null one.
     */
    private ArrayList<SearchTest> stations = new ArrayList<>();
    /**
     * Kept at the same size and order as the adapter's rows; filter rebuilds both together.
     */
    private final ArrayList<SearchTest> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchres);
        AppManager.getAppManager().addActivity(this);
        ArrayList<SearchTest> staName = (ArrayList<SearchTest>) getIntent().getSerializableExtra("staName");
        if (staName != null) {
            stations = staName;
        }
        ((TextView) findViewById(R.id.tv_titlebar_titlebar)).setText("搜索");
        ImageView ivTitlebarLefticon = (ImageView) findViewById(R.id.iv_titlebar_lefticon);
        ivTitlebarLefticon.setVisibility(View.VISIBLE);
        ivTitlebarLefticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_searcher_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView result = (ListView) findViewById(R.id.lv_searchres_result);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        result.setAdapter(adapter);
        // Filtering once with empty text shows every named station before any typing, since every
        // string contains "".
        filter("");
        ((EditText) findViewById(R.id.et_searcher_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString().trim());
            }
        });
        result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("status", "search");
                // position matches the index in shown only because filter adds to shown and to the
                // adapter in the same step.
                intent.putExtra("id", shown.get(position).getSTATION_ID());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /** Shows the stations whose name holds the text (all of them for no text). */
    private void filter(String text) {
        shown.clear();
        adapter.clear();
        for (SearchTest station : stations) {
            // Matching is a case-sensitive substring test, and a station with a null name is never
            // shown, even for empty text; for example, text "东" keeps "东门站" but drops "西站".
            if (station.getStaName() != null && station.getStaName().contains(text)) {
                shown.add(station);
                adapter.add(station.getStaName());
            }
        }
    }
}
