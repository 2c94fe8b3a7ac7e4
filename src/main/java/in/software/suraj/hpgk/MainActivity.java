/*
 * Hosts the app's main screen: a toolbar, a navigation drawer and a frame that shows one fragment
 * at a time. Drawer choices either swap the fragment in that frame or start an outside view intent
 * built by the static open helpers from string resources. On creation it also asks for
 * notification permission on newer platforms and fetches the Firebase Cloud Messaging token. A
 * network-change receiver is registered in onStart and unregistered in onStop, so it is only
 * listening while the activity is visible.
 */
package in.software.suraj.hpgk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import in.software.suraj.hpgk.Utility.NetworkChangeListener;

import java.util.Objects;

public class MainActivity extends AppCompatActivity {

    /**
     * Views are looked up in onCreate after setContentView; they are null before that call.
     */
    NavigationView navDrawer;
    Toolbar toolbar;
    ActionBarDrawerToggle drawerToggle;
    DrawerLayout drawerLayout;
    /**
     * Built once per activity instance and reused for each onStart/onStop pair, so registering and
     * unregistering always refer to the same receiver object.
     */
    NetworkChangeListener networkChangeListener = new NetworkChangeListener();

    /**
     * The lint suppression covers the switch on R.id values below, which lint flags because
     * resource ids may not be compile-time constants.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because every findViewById below searches this layout.
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        // setSupportActionBar just above makes the support action bar non-null; requireNonNull
        // would throw a NullPointerException if that order changed.
        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.app_name));

        // Runs on every onCreate, including recreation after a rotation, so the home fragment
        // replaces whatever fragment was there before. It is the same fragment the home drawer
        // item shows.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameContainer, new BlankFragment3()).commit();

        drawerLayout = findViewById(R.id.drawer);
        // The toggle links the toolbar's navigation icon to the drawer, and the two strings are
        // the accessibility descriptions for the open and closed states.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.black));
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState makes the icon match the drawer's current open or closed state; without it the
        // icon can show the wrong state after creation.
        drawerToggle.syncState();

        navDrawer = findViewById(R.id.navDrawer);

        navDrawer.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Each branch either replaces the fragment in frameContainer with a new instance
                // or starts an outside activity and shows a short toast. An id with no matching
                // case does nothing except close the drawer.
                switch (item.getItemId()) {
                    case R.id.nav_home:
                        getSupportFragmentManager().beginTransaction().replace(R.id.frameContainer, new BlankFragment3()).commit();
                        break;
                    case R.id.nav_tabs:
                        getSupportFragmentManager().beginTransaction().replace(R.id.frameContainer, new BlankFragment()).commit();
                        break;
                    case R.id.nav_grid:
                        getSupportFragmentManager().beginTransaction().replace(R.id.frameContainer, new BlankFragment00()).commit();
                        break;
                    case R.id.nav_row:
                        getSupportFragmentManager().beginTransaction().replace(R.id.frameContainer, new BlankFragment000()).commit();
                        break;
                    case R.id.nav_ui:
                        getSupportFragmentManager().beginTransaction().replace(R.id.frameContainer, new BlankFragmentUI()).commit();
                        break;
                    case R.id.nav_apps:
                        startActivity(openPlayStore(MainActivity.this));
                        Toast.makeText(MainActivity.this, "GooglePlay Store", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.nav_facebook:
                        startActivity(openFacebook(MainActivity.this));
                        Toast.makeText(MainActivity.this, "FaceBook", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.nav_in:
                        startActivity(openInstagram(MainActivity.this));
                        Toast.makeText(MainActivity.this, "Instagram", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.nav_pp:
                        startActivity(openPrivacy(MainActivity.this));
                        Toast.makeText(MainActivity.this, "Privacy Policy", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.nav_rating:
                        // Rating and sharing do not show a toast, unlike the other link items.
                        onRateUsClick();
                        break;
                    case R.id.nav_share:
                        onShareClick();
                        break;
                    case R.id.nav_tc:
                        startActivity(openTerms(MainActivity.this));
                        Toast.makeText(MainActivity.this, "Terms & Conditions", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.nav_tl:
                        startActivity(openTelegram(MainActivity.this));
                        Toast.makeText(MainActivity.this, "Telegram", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.nav_twitter:
                        startActivity(openTwitter(MainActivity.this));
                        Toast.makeText(MainActivity.this, "Twitter", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.nav_web1:
                        startActivity(openWebsite1(MainActivity.this));
                        Toast.makeText(MainActivity.this, "ExamXpress", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.nav_web2:
                        startActivity(openWebsite2(MainActivity.this));
                        Toast.makeText(MainActivity.this, "CurrentXpress", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.nav_web3:
                        startActivity(openWebsite3(MainActivity.this));
                        Toast.makeText(MainActivity.this, "GKGSXpress", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.nav_yt:
                        startActivity(openYoutube(MainActivity.this));
                        Toast.makeText(MainActivity.this, "ExamXpress", Toast.LENGTH_SHORT).show();
                        break;
                }
                // The drawer closes for every item, including ones that leave this activity, so it
                // is shut when the user returns. Returning true shows the tapped item as selected.
                drawerLayout.closeDrawer(GravityCompat.START);
                return true;
            }
        });
        // The permission request only starts the system dialog. The token fetch below runs
        // straight away and does not wait for the user's answer.
        fcmPermission();
        // The token is fetched asynchronously. On failure a message is printed and the method
        // returns; on success the token is printed to standard output and not stored anywhere.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    System.out.println("Fetching FCM registration token failed");
                    return;
                }
                // Get new FCM registration token
                String token = task.getResult();
                System.out.println(token);
            }
        });
    }

    /**
     * Before API 33 (TIRAMISU) notifications need no runtime permission, so nothing is requested.
     * From 33 on, the request is made only while the permission is not yet granted, and request
     * code 100 identifies it in any result callback.
     */
    private void fcmPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 100);
            }
        }
    }


    // Making Action Bar Menu option to work
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the toolbar menu. Returning true makes the menu show.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.action_lang) {
            // Opens the bookmarks screen for the action_lang item. Control still falls through to
            // super, whose return value is passed back for every item.
            startActivity(new Intent(MainActivity.this, BookmarkActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    private void onShareClick() {
        // A plain-text send intent whose subject is the app name and whose body is the app_link
        // string, the same link the rating item opens.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_link));
        // createChooser makes the system show an app picker each time, even if the user has set a
        // default sharing app.
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    // Navigation Drawer Options
    private void onRateUsClick() {
        // The catch ignores any failure to start the activity, for example when no app can handle
        // the link, so tapping the item does nothing instead of crashing.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_link)));
            startActivity(i);
        } catch (Exception e) {

        }
    }

    /**
     * Each static open helper below follows the same pattern: it reads one URL string resource and
     * wraps it in an ACTION_VIEW intent. The try and catch branches build identical intents, so
     * whether the package lookup throws or not, the caller always gets a non-null intent for the
     * same link.
     */
    public static Intent openPlayStore(Context context) {
        try {
            context.getPackageManager().getPackageInfo("", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.playstore_link)));
        }catch (Exception e){
            return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.playstore_link)));
        }
    }
    /**
     * Builds the view intent for the privacy_policy_url resource. The caller starts it without a
     * try block, so a link that no installed app can handle makes startActivity throw.
     */
    public static Intent openPrivacy(Context context) {
        try {
            context.getPackageManager().getPackageInfo("", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.privacy_policy_url)));
        }catch (Exception e){
            return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.privacy_policy_url)));
        }
    }
    /**
     * Builds the view intent for the terms_conditions_url resource, in the same way as the privacy
     * helper.
     */
    public static Intent openTerms(Context context) {
        try {
            context.getPackageManager().getPackageInfo("", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.terms_conditions_url)));
        }catch (Exception e){
            return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.terms_conditions_url)));
        }
    }
    /**
     * The three website helpers differ only in the resource they read (web_url1, web_url2 or
     * web_url3), and each is tied to its own drawer item.
     */
    public static Intent openWebsite1(Context context) {
        try {
            context.getPackageManager().getPackageInfo("", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.web_url1)));
        }catch (Exception e){
            return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.web_url1)));
        }
    }
    public static Intent openWebsite2(Context context) {
        try {
            context.getPackageManager().getPackageInfo("", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.web_url2)));
        }catch (Exception e){
            return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.web_url2)));
        }
    }
    public static Intent openWebsite3(Context context) {
        try {
            context.getPackageManager().getPackageInfo("", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.web_url3)));
        }catch (Exception e){
            return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.web_url3)));
        }
    }
    /**
     * Builds the view intent for the youtube_link resource.
     */
    public static Intent openYoutube(Context context) {
        try {
            context.getPackageManager().getPackageInfo("", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.youtube_link)));
        }catch (Exception e){
            return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.youtube_link)));
        }
    }
    /**
     * The social helpers from here down differ only in the link resource they read: fb_link,
     * tw_link, tg_link or insta_link.
     */
    public static Intent openFacebook(Context context) {
        try {
            context.getPackageManager().getPackageInfo("", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.fb_link)));
        }catch (Exception e){
            return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.fb_link)));
        }
    }
    public static Intent openTwitter(Context context) {
        try {
            context.getPackageManager().getPackageInfo("", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.tw_link)));
        }catch (Exception e){
            return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.tw_link)));
        }
    }
    public static Intent openTelegram(Context context) {
        try {
            context.getPackageManager().getPackageInfo("", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.tg_link)));
        }catch (Exception e){
            return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.tg_link)));
        }
    }
    public static Intent openInstagram(Context context) {
        try {
            context.getPackageManager().getPackageInfo("", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.insta_link)));
        }catch (Exception e){
            return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.insta_link)));
        }
    }

    // For checking the internet connection and receiving it through networkChangeListener
    @Override
    protected void onStart() {
        // CONNECTIVITY_ACTION broadcasts reach networkChangeListener only between this
        // registration and the matching unregister in onStop.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registering in onStart and not onCreate keeps the pairing balanced across repeated
        // start/stop cycles while the activity stays alive.
        registerReceiver(networkChangeListener, intentFilter);
        super.onStart();
    }
    @Override
    protected void onStop() {
        // Must stay paired with the registration in onStart. Unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(networkChangeListener);
        super.onStop();
    }
}
