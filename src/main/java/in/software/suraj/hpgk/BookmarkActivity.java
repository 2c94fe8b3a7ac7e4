/*
 * Reads the bookmarks that JsonPracticeActivity saved in private preferences, turns the Gson JSON
 * back into JsonModel objects and shows them in a vertical list through JsonRecyclerAdapter. The
 * preference file name and key are JsonPracticeActivity's own constants. Both screens must
 * therefore keep the same names and the same JsonModel fields for the saved list to read back.
 */
package in.software.suraj.hpgk;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Lists the questions bookmarked in JsonPracticeActivity, read back from its QUIZZER preferences
 * where they are kept as a Gson list under QUESTIONS.
 */
public class BookmarkActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    ArrayList<JsonModel> bookmarksList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);

        Toolbar toolbar = findViewById(R.id.bookmark_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Bookmarks");

        SharedPreferences preferences = getSharedPreferences(JsonPracticeActivity.FILE_NAME, MODE_PRIVATE);
        String json = preferences.getString(JsonPracticeActivity.KEY_NAME, "");
        // The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
        // JsonModel objects and not untyped maps.
        Type type = new TypeToken<ArrayList<JsonModel>>() {
        }.getType();
        bookmarksList = new Gson().fromJson(json, type);
        // Nothing stored yet parses to null.
        if (bookmarksList == null) {
            bookmarksList = new ArrayList<>();
        }

        // The list is read only once, here in onCreate, so a bookmark saved while this screen is
        // open shows up only when the screen is created again.
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new JsonRecyclerAdapter(bookmarksList, this));
    }
}
