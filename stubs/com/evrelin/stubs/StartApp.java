/*
 * The app's start here, where Robolectric stands in for the Android device that hosts it: runs the
 * manifest's launcher activity against the stand-in server (StubServer) and leaves a picture of
 * the first screen that it shows in target/start.png.
 *
 * Run: mvn test -Dtest=StartApp [-Devrelin.media=MEDIADIR | -Devrelin.server=URL]
 */
package com.evrelin.stubs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Without a server named, a stand-in starts here; set before the app's Journey class loads.
        if (System.getProperty("evrelin.server") == null) {
            String media = System.getProperty("evrelin.media");
            StubServer server = new StubServer(0, media != null ? new File(media) : Files.createTempDirectory("evrelin-media").toFile());
            System.setProperty("evrelin.server", server.url());
        }

        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(context, info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();

        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + info.activityInfo.name + " against " + System.getProperty("evrelin.server") + "; its first screen is in target/start.png");
    }
}
