/*
 * Plays a single video. It reads the "url" and "img" extras from the launching intent, sets the
 * player up in normal window mode with an empty title, and loads the image into the player's
 * thumbnail with Glide. The player is released in onDestroy before the superclass call, and
 * tapping the exit view finishes the activity.
 */
package com.cylevio.iep.ui.homefragment.activity.video;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.cylevio.iep.R;

public class MydetailVideo extends Activity{

    @BindView(R.id.videoView)
    JZVideoPlayerStandard jzVideoPlayer;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.exit)
    TextView exit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydetail_video);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        ButterKnife.bind(this);
        // These extra keys match the ones MyVideolist puts in its intent.
        initView(getIntent().getStringExtra("url"),getIntent().getStringExtra("img"));
    }

    private void initView(String url, String img) {
        jzVideoPlayer.setUp(url, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
        Glide.with(this).load(img).into(jzVideoPlayer.thumbImageView);
    }


    @Override
    protected void onDestroy() {
        // Releases the player when the activity is destroyed, before the superclass teardown runs.
        jzVideoPlayer.release();
        super.onDestroy();
    }

    @OnClick(R.id.exit)
    public void onViewClicked() {
        finish();
    }
}
