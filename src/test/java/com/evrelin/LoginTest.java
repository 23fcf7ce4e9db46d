/*
 * Checks that the login screen is the launcher, that a login is saved and removed again, and that
 * bad input shows an alert. Tests log in through the TestApp helpers and read the "EvreLin"
 * preferences that the login screen writes.
 */
package com.evrelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.evrelin.activity.MainViewActivity;
import com.evrelin.activity.SplashViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start, logging in and logging out. */
public class LoginTest extends TestApp {

    @Test
    public void launcherOpensLoginScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the launcher intent for this app's package the way the system does, to check
        // which screen the manifest makes the entry point.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
        assertEquals(SplashViewActivity.class.getName(), info.activityInfo.name);

        Activity splash = Robolectric.buildActivity(SplashViewActivity.class, launcher).setup().get();
        assertTrue(splash.findViewById(R.id.edittextUserName).isShown());
        assertTrue(splash.findViewById(R.id.ButtonLogIn).isShown());
    }

    @Test
    public void logInIsRememberedUntilLogout() throws Exception {
        String user = newUser(0, 0);
        MainViewActivity menu = logIn(user, PASSWORD);
        SharedPreferences settings = menu.getSharedPreferences("EvreLin", 0);
        assertEquals(user, settings.getString("UserName", ""));
        assertEquals(PASSWORD, settings.getString("Password", ""));

        // The next start logs in by itself.
        SplashViewActivity splash = start(SplashViewActivity.class);
        assertTrue(next(splash) instanceof MainViewActivity);
        assertTrue(splash.isFinishing());

        // Logout finishes the menu and starts the login screen.
        click(menu, R.id.buttonLogout);
        assertTrue(menu.isFinishing());
        assertTrue(next(menu) instanceof SplashViewActivity);
        // Reading with the default "x" shows the key now holds an empty string rather than being
        // absent.
        assertEquals("", settings.getString("UserName", "x"));
        splash = start(SplashViewActivity.class);
        // With empty saved credentials, onCreate sends no request, so no screen starts.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.findViewById(R.id.edittextUserName).isShown());
    }

    @Test
    public void wrongPasswordOrEmptyFieldShowsAlert() throws Exception {
        // A wrong password gets a "failure" reply and the same alert as an empty field.
        SplashViewActivity splash = typeLogIn(newUser(0, 0), "wrong");
        assertAlert(splash, R.string.MessageIncorrectUserTitle);

        type(splash, R.id.edittextPassword, "");
        click(splash, R.id.ButtonLogIn);
        assertAlert(splash, R.string.MessageIncorrectUserTitle);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Neither failure saved a user name.
        assertEquals("", splash.getSharedPreferences("EvreLin", 0).getString("UserName", ""));
    }
}
