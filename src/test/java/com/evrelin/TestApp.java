package com.evrelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrelin.activity.MainViewActivity;
import com.evrelin.activity.PackageListView;
import com.evrelin.activity.SplashViewActivity;
import com.evrelin.domain.Journey;
import com.evrelin.stubs.StubServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Runs the app against one stand-in server for the whole test run, and drives its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class TestApp {

    protected static final String PASSWORD = "secret";
    protected static final int[] HEADSHOTS = {R.id.imageviewCreate1, R.id.imageviewCreate2, R.id.imageviewCreate3,
            R.id.imageviewCreate4, R.id.imageviewCreate5, R.id.imageviewCreate6, R.id.imageviewCreate7,
            R.id.imageviewCreate8, R.id.imageviewCreate9};
    protected static final StubServer server;
    private static final File media;
    private static int users;

    static {
        try {
            media = Files.createTempDirectory("evrelin-media").toFile();
            server = new StubServer(0, media);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        // Journey reads it once, when it loads.
        System.setProperty("evrelin.server", server.url());
    }

    /** Signs a new user up through Journey, with head shots, resumes and two reels of their own. */
    protected static String newUser(int headshots, int resumes) throws Exception {
        return newUser(headshots, resumes, 2);
    }

    /** Signs a new user up through Journey, with head shots, resumes and reels of their own. */
    protected static String newUser(int headshots, int resumes, int reels) throws Exception {
        String user = "actor" + (++users);
        File folder = new File(media, user);
        for (int i = 1; i <= headshots; i++) {
            image(new File(folder, "headshots/Head Shot " + i + ".png"));
        }
        for (int i = 1; i <= resumes; i++) {
            image(new File(folder, "resumes/Resume " + i + ".pdf"));
        }
        for (char reel = 'A'; reel < 'A' + reels; reel++) {
            image(new File(folder, "reels/Reel " + reel + ".png"));
        }
        Journey journey = new Journey();
        journey.setFirstName("First");
        journey.setLastName("Last");
        journey.setPhone("5550100");
        journey.setEmail(user + "@mail.example");
        journey.setUserName(user);
        journey.setPassword(PASSWORD);
        String[] reply = new String[1];
        journey.submit(response -> reply[0] = response, "SignUp");
        assertEquals("success", reply[0]);
        return user;
    }

    /** Any file's content does: an image serves as head shot, reel or resume. */
    private static void image(File file) throws Exception {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Opens the screen that the given one started last. */
    protected static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static void click(Activity screen, int id) {
        assertTrue(screen.findViewById(id).performClick());
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static MainViewActivity logIn(String user, String password) throws Exception {
        return (MainViewActivity) next(typeLogIn(user, password));
    }

    /** Types the user name and password on a new login screen and presses Log In. */
    protected static SplashViewActivity typeLogIn(String user, String password) {
        SplashViewActivity splash = start(SplashViewActivity.class);
        type(splash, R.id.edittextUserName, user);
        type(splash, R.id.edittextPassword, password);
        click(splash, R.id.ButtonLogIn);
        return splash;
    }

    /** Creates a package from the menu with the given head shots (1 to 9), resume row and first reel. */
    protected static MainViewActivity createPackage(MainViewActivity menu, String name, int resumeRow, int... headshots) throws Exception {
        click(menu, R.id.buttonCreate);
        Activity pick = next(menu);
        for (int headshot : headshots) {
            click(pick, HEADSHOTS[headshot - 1]);
        }
        return finishPackage(pick, name, resumeRow, Math.min(headshots.length, 3));
    }

    /** Goes on from the head-shot screen, checks that the review shows the given number of head shots, and saves. */
    protected static MainViewActivity finishPackage(Activity pick, String name, int resumeRow, int shown) throws Exception {
        click(pick, R.id.buttonCreateNext);
        Activity resumes = next(pick);
        ((ListView) resumes.findViewById(R.id.listviewSelectResume)).performItemClick(null, resumeRow, resumeRow);
        click(resumes, R.id.buttonCreateResumeNext);
        Activity reels = next(resumes);
        click(reels, R.id.imageviewReel1);
        click(reels, R.id.buttonCreateReelNext);
        Activity review = next(reels);
        int[] images = {R.id.imageviewCreatePackageImage1, R.id.imageviewCreatePackageImage2, R.id.imageviewCreatePackageImage3};
        for (int i = 0; i < images.length; i++) {
            assertEquals(i < shown, ((ImageView) review.findViewById(images[i])).getDrawable() != null);
        }
        assertEquals("Resume " + (resumeRow + 1), ((TextView) review.findViewById(R.id.textviewCreateResumeInfo)).getText().toString());
        type(review, R.id.edittextPackageName, name);
        click(review, R.id.buttonCreateReviewDone);
        assertEquals(review.getString(R.string.MessageCreateDoneBody), ShadowToast.getTextOfLatestToast());
        return (MainViewActivity) next(review);
    }

    /** Opens the package list in search mode from the menu. */
    protected static PackageListView packageList(MainViewActivity menu) throws Exception {
        click(menu, R.id.buttonSearch);
        return (PackageListView) next(menu).findViewById(R.id.listviewSelectPackage);
    }

    /** Opens the package in the given row of a package list. */
    protected static Activity openPackage(PackageListView list, int row) throws Exception {
        list.performItemClick(null, row, row);
        return next((Activity) list.getContext());
    }

    /** Asserts that the latest alert is showing with the given title, then closes it. */
    protected static void assertAlert(Activity screen, int title) {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no alert", alert);
        assertTrue(alert.isShowing());
        assertEquals(screen.getString(title), shadowOf(alert).getTitle().toString());
        alert.dismiss();
    }
}
