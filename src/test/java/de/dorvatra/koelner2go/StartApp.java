/*
 * Runs the start test as a program. main hands StartApp to JUnit, and start opens the map, through
 * a view intent built from the link property when one is set. It then prints what is shown and
 * draws the window into a PNG file.
 */
package de.dorvatra.koelner2go;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a person would see it: `mvn -q test-compile exec:java`, with an optional event
 * link as -Dkoelner2go.link=koelner2go://event/SLUG. Prints the title and the markers shown, and
 * writes target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class StartApp extends AppTestBase {

    /**
     * Prints each failure's trace and exits with 0 only when the run passed, so a shell can check
     * the result.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartApp.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String link = System.getProperty("koelner2go.link");
        // Without the property the app starts as from the launcher; with it, as from an opened
        // link.
        startOnMap(link == null ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        if (link != null) {
            // A link adds a fetch, so printing waits until the indicator is no longer VISIBLE.
            await(() -> activity.findViewById(R.id.loading_indicator).getVisibility() != View.VISIBLE);
        }
        System.out.println("title: " + activity.getTitle());
        System.out.println("markers shown: " + markerTitles());

        View screen = activity.getWindow().getDecorView();
        // Native graphics mode makes draw produce real pixels; the bitmap takes the decor view's
        // size, which the screen qualifiers above set.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // The path is relative to the working directory; for PNG the quality argument has no
            // effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screen.png");
    }
}
