package app.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import innova.filmsclub.android.tv.ui.activity.LaunchActivity;
import testing.Screens;
import testing.TestBackend;

/**
 * The start: runs the backend replacement and opens the app's launcher activity under Robolectric against it, as a
 * user of the TV would, and follows it screen by screen until one waits for the user. Each screen is printed and
 * saved as a PNG in target/screens. Run it with `mvn -B test -Dtest=StartTv`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class StartTv {

    @Test
    public void start() throws Exception {
        System.out.println("Backend replacement at " + TestBackend.get().url());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        Activity screen = Screens.open(LaunchActivity.class, launcher);
        File folder = new File("target/screens");
        folder.mkdirs();
        for (int index = 1; screen != null; index++) {
            Screens.run(3000);
            show(screen, new File(folder, index + "-" + screen.getClass().getSimpleName() + ".png"));
            Activity next = Screens.next(15_000);
            if (next == null) {
                System.out.println("Waiting for the user on " + screen.getClass().getSimpleName());
            }
            screen = next;
        }
    }

    private static void show(Activity screen, File png) throws Exception {
        List<String> fragments = new ArrayList<>();
        if (screen instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    fragments.add(fragment.getClass().getSimpleName());
                }
            }
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " " + fragments + " -> " + png);
    }
}
