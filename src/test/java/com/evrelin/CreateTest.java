/*
 * Drives the package-creation flow screen by screen, from the menu's Create button through head
 * shots, resume, reel and review. It checks what was stored by opening the package again from the
 * search list. Each test signs up a fresh user with a given number of media files and uses the
 * TestApp helpers to click, type and follow started screens. The checks cover the alerts for no
 * picks and too many picks, Next staying put when a step is incomplete, and each package keeping
 * only its latest picks.
 */
package com.evrelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.evrelin.activity.CreateReviewPackageViewActivity;
import com.evrelin.activity.MainViewActivity;
import com.evrelin.activity.PackageListView;
import com.evrelin.cache.Session;
import com.evrelin.domain.Journey;

import org.junit.Test;

/** Creating a package. */
public class CreateTest extends TestApp {

    @Test
    public void pickedPackageIsStoredAndListed() throws Exception {
        MainViewActivity menu = logIn(newUser(4, 2), PASSWORD);
        click(menu, R.id.buttonCreate);
        Activity pick = next(menu);
        click(pick, R.id.buttonCreateNext);
        // Next with no head shot picked shows an alert and starts nothing.
        assertAlert(pick, R.string.MessageNoHeadShotsTitle);
        assertNull(shadowOf(pick).getNextStartedActivity());
        // Four picks for a user with four head shots: the fourth raises the full alert, and the
        // package keeps head shots 1 to 3, as asserted at the end.
        for (int headshot = 1; headshot <= 4; headshot++) {
            click(pick, HEADSHOTS[headshot - 1]);
        }
        assertAlert(pick, R.string.MessageFullHeadShotsTitle);
        click(pick, R.id.buttonCreateNext);

        Activity resumes = next(pick);
        click(resumes, R.id.buttonCreateResumeNext);
        Activity reels = next(resumes);
        // Reel 2 then reel 1: the second pick raises the full-reel alert, yet the stored reel is
        // Reel B, so the first pick stands.
        click(reels, R.id.imageviewReel2);
        click(reels, R.id.imageviewReel1);
        assertAlert(reels, R.string.MessageFullReelTitle);
        click(reels, R.id.buttonCreateReelNext);

        Activity review = next(reels);
        // No resume row was clicked, so the first row, Resume 1, is used.
        assertEquals("Resume 1", ((TextView) review.findViewById(R.id.textviewCreateResumeInfo)).getText().toString());
        type(review, R.id.edittextPackageName, "Summer Showcase");
        click(review, R.id.buttonCreateReviewDone);
        menu = (MainViewActivity) next(review);

        PackageListView list = packageList(menu);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Summer Showcase", list.getAdapter().getItem(0));
        openPackage(list, 0);
        Journey chosen = Session.getJourney();
        // Stored paths are URL-encoded, so the spaces in the file names appear as %20.
        assertTrue(chosen.getHeadShot1().endsWith("/Head%20Shot%201.png"));
        assertTrue(chosen.getHeadShot2().endsWith("/Head%20Shot%202.png"));
        assertTrue(chosen.getHeadShot3().endsWith("/Head%20Shot%203.png"));
        assertEquals("Resume|1", chosen.getResume());
        assertTrue(chosen.getReel().endsWith("/Reel%20B.png"));
    }

    @Test
    public void eachPackageKeepsOnlyItsLatestPicks() throws Exception {
        MainViewActivity menu = logIn(newUser(4, 5), PASSWORD);
        // The resume row comes before the head shots: "First" uses row 0 with head shots 1 to 3,
        // and "Second" uses row 4 (Resume 5) with head shot 4 only.
        menu = createPackage(menu, "First", 0, 1, 2, 3);
        menu = createPackage(menu, "Second", 4, 4);
        // Pick two, Next, Back on the resume screen, unpick one.
        click(menu, R.id.buttonCreate);
        Activity pick = next(menu);
        click(pick, HEADSHOTS[0]);
        click(pick, HEADSHOTS[1]);
        click(pick, R.id.buttonCreateNext);
        // Back keeps the picks made earlier, so the next click on head shot 2 unpicks it, leaving
        // head shot 1 alone and one image shown on the review.
        click(next(pick), R.id.buttonCreateResumeBack);
        click(pick, HEADSHOTS[1]);
        menu = finishPackage(pick, "Third", 0, 1);

        PackageListView list = packageList(menu);
        openPackage(list, 1);
        Journey chosen = Session.getJourney();
        assertTrue(chosen.getHeadShot1().endsWith("/Head%20Shot%204.png"));
        // Unused head-shot slots read as the string "null", not a null reference.
        assertEquals("null", chosen.getHeadShot2());
        assertEquals("null", chosen.getHeadShot3());
        assertEquals("Resume|5", chosen.getResume());
        // The list follows creation order here, so "Third" is row 2.
        assertEquals("Third", list.getAdapter().getItem(2));
        openPackage(list, 2);
        chosen = Session.getJourney();
        assertTrue(chosen.getHeadShot1().endsWith("/Head%20Shot%201.png"));
        assertEquals("null", chosen.getHeadShot2());
        assertEquals("null", chosen.getHeadShot3());
    }

    /** Logs the user in, picks their first head shot and opens the resume screen. */
    private static Activity resumeScreen(String user) throws Exception {
        MainViewActivity menu = logIn(user, PASSWORD);
        click(menu, R.id.buttonCreate);
        Activity pick = next(menu);
        click(pick, HEADSHOTS[0]);
        click(pick, R.id.buttonCreateNext);
        return next(pick);
    }

    @Test
    public void noResumeKeepsNextOnTheResumeScreen() throws Exception {
        // With one head shot and no resumes, no row can be picked, so Next on the resume screen
        // starts nothing.
        Activity resumes = resumeScreen(newUser(1, 0));
        click(resumes, R.id.buttonCreateResumeNext);
        assertNull(shadowOf(resumes).getNextStartedActivity());
    }

    @Test
    public void sixResumesAndOneReelStillLeadToTheReview() throws Exception {
        Activity resumes = resumeScreen(newUser(1, 6, 1));
        // Six resume files, but the list holds five rows.
        assertEquals(5, ((ListView) resumes.findViewById(R.id.listviewSelectResume)).getAdapter().getCount());
        click(resumes, R.id.buttonCreateResumeNext);
        // The second reel image stays empty: picking it stores no reel.
        Activity reels = next(resumes);
        click(reels, R.id.imageviewReel2);
        click(reels, R.id.buttonCreateReelNext);
        assertTrue(next(reels) instanceof CreateReviewPackageViewActivity);
    }
}
