/*
 * Fills a detail screen from four string extras set by the list screens: a name, a date, a body
 * text, and an image that Glide loads from a URL. No extra is checked; a missing one gives null,
 * and TextView shows null as empty text.
 */
package in.software.suraj.hpgk;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;

/**
 * Shows one record from the lists: its name, date, image and text, passed as the userName,
 * userAge, userImage and userDetail extras.
 */
public class DetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        setSupportActionBar(toolbar);

        TextView name = findViewById(R.id.detail_name);
        TextView age = findViewById(R.id.detail_age);
        ImageView image = findViewById(R.id.detail_image);
        TextView detail = findViewById(R.id.detail_text);

        name.setText(getIntent().getStringExtra("userName"));
        // The userAge extra carries the record's date field, as CategoryTest checks, so this view
        // shows a date and not an age.
        age.setText(getIntent().getStringExtra("userAge"));
        detail.setText(getIntent().getStringExtra("userDetail"));
        // Glide ties the request to this activity's lifecycle and loads the image off the main
        // thread.
        Glide.with(this).load(getIntent().getStringExtra("userImage")).into(image);
    }
}
