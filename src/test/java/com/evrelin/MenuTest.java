/*
 * Checks where each main-menu button leads, that the About page loads its text and closes, and
 * that both search screens close on Back. For the menu, only the intent each click starts is
 * inspected; the target screens are not built.
 */
package com.evrelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.evrelin.activity.AboutViewActivity;
import com.evrelin.activity.CreateHeadShotViewActivity;
import com.evrelin.activity.MainViewActivity;
import com.evrelin.activity.SearchReviewPackageViewActivity;
import com.evrelin.activity.SearchSelectPackageViewActivity;
import com.evrelin.activity.SendPackageViewActivity;
import com.evrelin.activity.SendSelectPackageViewActivity;
import com.evrelin.activity.SplashViewActivity;

import org.junit.Test;

/** The main menu, the About page and the search screens. */
public class MenuTest extends TestApp {

    @Test
    public void eachButtonOpensItsScreen() throws Exception {
        MainViewActivity menu = logIn(newUser(0, 0), PASSWORD);
        // buttons and screens are parallel arrays, so entry i of one pairs with entry i of the
        // other: History leads to the About screen and Search to the send-select screen.
        int[] buttons = {R.id.buttonSend, R.id.buttonCreate, R.id.buttonSearch, R.id.buttonHistory, R.id.buttonLogout};
        Class<?>[] screens = {SendPackageViewActivity.class, CreateHeadShotViewActivity.class,
                SendSelectPackageViewActivity.class, AboutViewActivity.class, SplashViewActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(menu, buttons[i]);
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // screen its own click started.
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aboutShowsItsPageAndMenuCloses() throws Exception {
        Activity about = start(AboutViewActivity.class);
        WebView page = (WebView) about.findViewById(R.id.webviewAbout);
        // The page is loaded as data with a base URL, so the check reads that data rather than a
        // fetched page.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Break a Leg!"));
        click(about, R.id.buttonAboutMenu);
        assertTrue(about.isFinishing());
    }

    @Test
    public void searchScreensCloseOnBack() throws Exception {
        Activity select = start(SearchSelectPackageViewActivity.class);
        click(select, R.id.buttonSearchPackageBack);
        assertTrue(select.isFinishing());
        Activity review = start(SearchReviewPackageViewActivity.class);
        click(review, R.id.buttonSearchReviewBack);
        assertTrue(review.isFinishing());
    }
}
