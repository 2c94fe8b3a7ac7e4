/*
 * Renders the app's first screen in a JVM test. It builds MainActivity through its full lifecycle
 * and can open one drawer entry by title. It drains the main looper many times so that posted and
 * background work finishes. It then lays out the window at a fixed 480 by 800, prints every
 * visible text and saves a PNG. Native graphics mode is needed so that draw produces real pixels.
 */
package in.software.suraj.hpgk;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start on its host: launches MainActivity under Robolectric with the database stand-in
 * reading stubs/sample-db.json, lets the screen settle, prints the texts on screen and writes
 * target/start.png. With -Ddrawer=TITLE it first taps the drawer item of that title. Run by the
 * README's start command; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = ((NavigationView) activity.findViewById(R.id.navDrawer)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Without -Ddrawer, getProperty returns null and equals(null) is false, so no item is
            // tapped.
            if (menu.getItem(i).getTitle().toString().equals(System.getProperty("drawer"))) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            }
        }
        View root = activity.getWindow().getDecorView();
        // Fifty rounds of idle plus a 20 ms sleep give about one second for work on other threads
        // to post back to the main looper before the snapshot.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The decor view is measured and laid out here at an exact size, so the picture and the
        // printed order don't depend on the emulated display.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if target does not exist,
        // FileOutputStream throws FileNotFoundException.
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view) {
        // Views that are invisible or gone are skipped along with their whole subtree, so their
        // text is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
