/*
 * Plays one audio track whose URL and title arrive as intent extras, wrapping them in a one-item
 * JcAudio playlist for the layout's JcPlayerView and creating its playback notification.
 */
package in.software.suraj.hpgk;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;

import java.util.ArrayList;

public class AudioActivity extends AppCompatActivity {
    JcPlayerView jcPlayerView;
    String audioUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio);
        jcPlayerView = findViewById(R.id.jc_player_view);
        audioUrl = getIntent().getStringExtra("Audio_URL");
        ArrayList<JcAudio> audios = new ArrayList<>();
        // The title extra becomes the track's display name, and the URL extra, already held in
        // audioUrl, is the stream source.
        audios.add(JcAudio.createFromURL(getIntent().getStringExtra("title"),audioUrl));
        jcPlayerView.initPlaylist(audios,null);
        jcPlayerView.createNotification();
        jcPlayerView.createNotification(R.drawable.placeholder);

    }
}
