/*
 * Walks one package from creation to a recipient: the send form's checks, the carrier dialog, the
 * message, the package list, the review screen and the final send, whose fields the server
 * records. It also checks that search opens a package without a send button and that a user with
 * no packages gets an alert. The Session journey carries the send details between screens, so the
 * test reads and changes it directly, for example the package id.
 */
package com.evrelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrelin.activity.MainViewActivity;
import com.evrelin.activity.PackageListView;
import com.evrelin.activity.SendMessageViewActivity;
import com.evrelin.cache.Session;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Sending a package, and searching packages. */
public class SendTest extends TestApp {

    /**
     * Reads the text of the TextView with the given id inside a row or window.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void packageReachesRecipient() throws Exception {
        MainViewActivity menu = logIn(newUser(3, 2), PASSWORD);
        menu = createPackage(menu, "Spring Show", 0, 1);
        menu = createPackage(menu, "Fall Tour", 1, 2, 3);

        click(menu, R.id.buttonSend);
        Activity form = next(menu);
        // The name is checked before the email: an empty form shows the name alert, and once the
        // name is filled the email alert shows.
        click(form, R.id.buttonSendViewNext);
        assertAlert(form, R.string.MessageIncorrectNameTitle);
        type(form, R.id.edittextSendName, "Casting Desk");
        type(form, R.id.edittextSendEmail, "desk@studio.example");
        click(form, R.id.buttonSendViewNext);
        assertAlert(form, R.string.MessageIncorrectEmailTitle);

        // The carrier dialog: close stays on the form, a carrier appends its domain.
        // Email, the type button shown pressed, is the type until another is clicked.
        type(form, R.id.edittextSendPhone, "5550199");
        click(form, R.id.buttonSendViewNext);
        assertEquals("0", Session.getJourney().getType());
        // With a phone typed, Next opens a carrier dialog instead of the message screen.
        Dialog carriers = ShadowDialog.getLatestDialog();
        carriers.findViewById(R.id.dontbutton).performClick();
        // Runs pending main-thread work so the dialog's closing takes effect before the checks.
        ShadowLooper.idleMainLooper();
        assertFalse(carriers.isShowing());
        assertNull(shadowOf(form).getNextStartedActivity());
        // Both replaces Email as the type; the send below carries sendtype "2".
        click(form, R.id.buttonSendBoth);
        click(form, R.id.buttonSendViewNext);
        ShadowDialog.getLatestDialog().findViewById(R.id.recipientsbtn3).performClick();
        ShadowLooper.idleMainLooper();
        Activity message = next(form);
        assertTrue(message instanceof SendMessageViewActivity);
        type(message, R.id.textviewSendMessage, "My package");
        click(message, R.id.buttonSendMessageNext);

        // One row a package, in the server's order.
        PackageListView list = (PackageListView) next(message).findViewById(R.id.listviewSelectPackage);
        assertEquals(2, list.getAdapter().getCount());
        // Builds row 1 through the adapter, which sets the name and resume labels and fetches the
        // head shot from the server.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Fall Tour", text(row, R.id.packagelist_label));
        assertEquals("Resume 2", text(row, R.id.packagelist_detaillabel));
        // A drawable is present only if the row's head shot was fetched and decoded.
        assertNotNull(((ImageView) row.findViewById(R.id.packagelist_itemimage)).getDrawable());
        Activity view = openPackage(list, 1);
        assertEquals("Fall Tour", text(view.getWindow().getDecorView(), R.id.textviewPackageName));
        assertEquals("Resume 2", text(view.getWindow().getDecorView(), R.id.textviewResumeInfo));

        // A package that is not the user's is refused.
        String id = Session.getJourney().getId();
        Session.getJourney().setId("0");
        click(view, R.id.buttonReviewSend);
        assertAlert(view, R.string.MessageSentErrorTitle);

        // Restoring the real id lets the same review screen send again.
        Session.getJourney().setId(id);
        click(view, R.id.buttonReviewSend);
        // The last request the server recorded is this send, carrying the values each earlier
        // screen set.
        Map<String, String> sent = server.sent.get(server.sent.size() - 1);
        assertEquals("Casting Desk", sent.get("sendname"));
        assertEquals("5550199@tmomail.net", sent.get("sendphone"));
        assertEquals("desk@studio.example", sent.get("sendemail"));
        assertEquals("2", sent.get("sendtype"));
        assertEquals("My package", sent.get("message"));
        assertEquals(id, sent.get("packageid"));
        assertEquals(view.getString(R.string.MessageSentSuccessBody), ShadowToast.getTextOfLatestToast());
        // A successful send shows a toast, opens the menu and finishes the review screen.
        assertTrue(next(view) instanceof MainViewActivity);
        assertTrue(view.isFinishing());
    }

    @Test
    public void searchShowsPackageWithoutSend() throws Exception {
        MainViewActivity menu = createPackage(logIn(newUser(1, 1), PASSWORD), "Reel Day", 0, 1);
        Activity view = openPackage(packageList(menu), 0);
        // Opened from search, the review hides its send button.
        assertEquals(View.GONE, view.findViewById(R.id.buttonReviewSend).getVisibility());
        assertEquals("Reel Day", text(view.getWindow().getDecorView(), R.id.textviewPackageName));
    }

    @Test
    public void noPackagesShowsAlert() throws Exception {
        PackageListView list = packageList(logIn(newUser(0, 0), PASSWORD));
        // The list's context is the select screen, which raises the alert when the user has no
        // packages.
        assertAlert((Activity) list.getContext(), R.string.MessageNoPackageTitle);
    }
}
