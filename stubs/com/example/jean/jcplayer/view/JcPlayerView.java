// Stand-in for JcPlayer (com.example.jean.jcplayer), which no registry here serves: a player view
// showing the first track's title and a play/pause button. createNotification starts the track
// (android.media.MediaPlayer streaming its URL) and posts a notification with its title.
package com.example.jean.jcplayer.view;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.example.jean.jcplayer.general.JcPlayerManagerListener;
import com.example.jean.jcplayer.model.JcAudio;

import java.io.IOException;
import java.util.List;

/**
 * Shows only a title and one button, unlike JcPlayer's view, which also has a seek bar, elapsed
 * time and next and previous buttons.
 */
public class JcPlayerView extends LinearLayout {

    private static final String CHANNEL_ID = "jcplayer";
    private static final int NOTIFICATION_ID = 1;

    private final TextView titleView;
    private final Button playButton;
    private JcAudio audio;
    private MediaPlayer player;
    private boolean prepared;

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        playButton = new Button(context);
        playButton.setText("Play");
        playButton.setOnClickListener(v -> togglePlay());
        addView(titleView);
        addView(playButton);
    }

    /**
     * Keeps only the first track and ignores the listener, unlike JcPlayer's view, which keeps the
     * whole playlist for skipping and registers the listener for its events.
     */
    public void initPlaylist(List<JcAudio> playlist, JcPlayerManagerListener listener) {
        audio = playlist.get(0);
        titleView.setText(audio.getTitle());
    }

    public void createNotification() {
        createNotification(android.R.drawable.ic_media_play);
    }

    public void createNotification(int iconRes) {
        if (player == null) {
            play();
        }
        NotificationManager manager =
                (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Audio", NotificationManager.IMPORTANCE_LOW));
        }
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(getContext(), CHANNEL_ID)
                .setSmallIcon(iconRes)
                .setContentTitle(audio.getTitle())
                .build());
    }

    /** Streams the track; it starts once prepared. */
    private void play() {
        player = new MediaPlayer();
        prepared = false;
        try {
            player.setDataSource(audio.getPath());
        } catch (IOException e) {
            player.release();
            player = null;
            return;
        }
        player.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
            playButton.setText("Pause");
        });
        player.setOnCompletionListener(mp -> playButton.setText("Play"));
        player.prepareAsync();
    }

    private void togglePlay() {
        if (player == null) {
            play();
        } else if (prepared) {
            if (player.isPlaying()) {
                player.pause();
                playButton.setText("Play");
            } else {
                player.start();
                playButton.setText("Pause");
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (player != null) {
            player.release();
            player = null;
        }
        ((NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE))
                .cancel(NOTIFICATION_ID);
    }
}
