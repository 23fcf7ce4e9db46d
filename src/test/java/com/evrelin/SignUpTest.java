/*
 * Drives the sign-up screen opened from the login screen: a full form leads to the menu, an empty
 * field or a taken user name shows the failure alert, and Cancel closes the screen.
 */
package com.evrelin;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.evrelin.activity.MainViewActivity;
import com.evrelin.activity.SignUpViewActivity;
import com.evrelin.activity.SplashViewActivity;

import org.junit.Test;

/** Signing up. */
public class SignUpTest extends TestApp {

    /**
     * Field ids in the order fill takes its values: first name, last name, email, phone, user
     * name, password.
     */
    private static final int[] FIELDS = {R.id.edittextSignFirstName, R.id.edittextSignLastName, R.id.edittextSignEmail,
            R.id.edittextSignPhone, R.id.edittextSignUsername, R.id.edittextSignPassword};

    private static Activity signUpScreen() throws Exception {
        SplashViewActivity splash = start(SplashViewActivity.class);
        click(splash, R.id.ButtonSingup);
        return next(splash);
    }

    /**
     * values needs at least as many entries as FIELDS, or the indexing throws.
     */
    private static void fill(Activity signUp, String... values) {
        for (int i = 0; i < FIELDS.length; i++) {
            type(signUp, FIELDS[i], values[i]);
        }
    }

    @Test
    public void filledFormOpensMenu() throws Exception {
        Activity signUp = signUpScreen();
        fill(signUp, "Ann", "Lee", "ann@mail.example", "5550101", "annlee", "pw");
        click(signUp, R.id.buttonSingupReg);
        assertTrue(next(signUp) instanceof MainViewActivity);
        assertTrue(signUp.isFinishing());
        // Logging in with the new name and password shows the account was stored; logIn fails the
        // test if no menu starts.
        logIn("annlee", "pw");
    }

    @Test
    public void emptyFieldOrTakenNameShowsAlertAndCancelCloses() throws Exception {
        String taken = newUser(0, 0);
        Activity signUp = signUpScreen();
        // Only the phone is empty, and that one field is enough for the alert.
        fill(signUp, "Bo", "Ray", "bo@mail.example", "", "boray", "pw");
        click(signUp, R.id.buttonSingupReg);
        assertAlert(signUp, R.string.MessageSignupFailTitle);

        // Every field is filled, but the user name belongs to an account already made through
        // Journey, so it is refused.
        fill(signUp, "Bo", "Ray", "bo@mail.example", "5550102", taken, "pw");
        click(signUp, R.id.buttonSingupReg);
        assertAlert(signUp, R.string.MessageSignupFailTitle);
        assertNull(shadowOf(signUp).getNextStartedActivity());

        click(signUp, R.id.buttonSignCancel);
        assertTrue(signUp.isFinishing());
    }
}
