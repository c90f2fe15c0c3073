/*
 * Lists the videos of one yoga category and plays the tapped one. onCreate checks the session,
 * then shows the category as the bar title and the section as the subtitle. It loads the
 * category's videos from the content database in a background task. VideoAdapter shows one name
 * per row and passes a tap to playVideo, which opens VideoPlayer with that video's URL.
 */
package cc.seltavik.com.chefchili.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.databinding.RecyclerProgressBindingBase;

import cc.seltavik.com.chefchili.utils.AppSession;

import com.seltavik.cc.global.R;

import database.AppDatabase;
import models.YogaVideo;
import tasks.BackgroundTask;

/**
 * The videos of one yoga category; "title" is the category and "subtitle" its section. A tap
 * plays the video in the video player.
 */
public class YogaListActivity extends BaseNavigationActivity {

    private RecyclerProgressBindingBase binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.refresh();
        // State 0 means the splash has not run in this process, so the app restarts and this
        // screen closes before any layout is set.
        if (AppSession.state == 0) {
            AppSession.restart(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_yoga_list);
        String title = getIntent().getStringExtra("title");
        setActionBarTitle(title);
        getSupportActionBar().setSubtitle(getIntent().getStringExtra("subtitle"));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.progressBar.setVisibility(View.VISIBLE);
        new BackgroundTask() {
            private ArrayList<YogaVideo> videos;

            @Override
            protected void doInBackground() {
                // The "title" extra does double duty: it is both the shown title and the category
                // key the videos are looked up by.
                videos = AppDatabase.getInstance(YogaListActivity.this).getYogaVideos(title);
            }

            @Override
            protected void onPostExecute() {
                binding.progressBar.setVisibility(View.GONE);
                // A null result leaves the list without an adapter, so only an empty screen
                // remains once the progress bar is hidden.
                if (videos != null) {
                    binding.recyclerView.setAdapter(new VideoAdapter(videos));
                }
            }
        }.execute();
    }

    private void playVideo(YogaVideo video) {
        Intent intent = new Intent(this, VideoPlayer.class);
        intent.putExtra("bk_media_url", video.getVideoUrl());
        startActivity(intent);
    }

    private class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<YogaVideo> videos;

        VideoAdapter(ArrayList<YogaVideo> videos) {
            this.videos = videos;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Android's built-in one-line row is used, so the name goes into its
            // android.R.id.text1 view; the empty ViewHolder subclass is needed because ViewHolder
            // is abstract.
            View row = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            YogaVideo video = videos.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(video.getName());
            // The listener is set again on every bind, so a recycled row plays the video it shows
            // now, not the one it showed before.
            holder.itemView.setOnClickListener(view -> playVideo(video));
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }
    }
}
