/*
 * Plays a remote video. The toolbar takes its title from the title extra, and a MediaController
 * anchored to the VideoView gives play, pause and seek. The Video_URL extra is parsed, set and
 * started in onCreate. VideoView waits to play until the stream is prepared, so calling start at
 * once is fine.
 */
package in.software.suraj.hpgk;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Plays the video at the Video_URL extra with the standard media controls, titled by the title
 * extra.
 */
public class VideoUrlActivity extends AppCompatActivity {

    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_url);

        Toolbar toolbar = findViewById(R.id.video_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));

        videoView = findViewById(R.id.video_view);
        MediaController mediaController = new MediaController(this);
        // Anchoring places the control bar over the video view.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("Video_URL")));
        videoView.start();
    }
}
