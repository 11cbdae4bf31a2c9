/*
 * onCreate asks API/DataBase for the "5start" row count, then reads each row by position into
 * videos, which backs the list's adapter. A click's position indexes the same list, so the view
 * and the data stay aligned.
 */
package com.torravan.extremetoys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.torravan.extremetoys.API.Admob;
import com.torravan.extremetoys.API.DataBase;

import java.util.ArrayList;

/**
 * Main screen: the stored "5start" videos in order, each shown by its video id. A tap is a user
 * action for Admob.show, then opens that video.
 */
public class MainActivity extends AppCompatActivity {

    public ArrayList<String> videos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        int count = DataBase.CartoonVideoRowCount(this, "5start");
        // Reads positions 0 to count - 1 in turn, so the list keeps the stored order.
        for (int i = 0; i < count; i++)
            videos.add(DataBase.getCartoonVideo(this, i, "5start").viewCategory);

        ListView listView = findViewById(R.id.videoList);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, videos));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Called before the video opens; AppTest expects one tap to raise Admob.AdsCounter
                // by one.
                Admob.show(MainActivity.this);
                // Opens a YouTube watch page for the stored id in an ACTION_VIEW intent; e.g.
                // position 74 in AppTest gives jpBBCbm1oKk.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videos.get(position))));
            }
        });
    }
}
