/*
 * Calls Journey.submit directly, with no screen, and collects replies in a list through a method
 * reference used as the listener. It checks that a LogIn reply reaches the listener only when the
 * request is complete, and that a type name that does not match, whether it differs only in case
 * or is null, builds no request.
 */
package com.evrelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evrelin.domain.Journey;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Journey.submit posts a type's fields, and only a 200 reply's body reaches the listener. */
public class JourneyTest extends TestApp {

    @Test
    public void onlyA200ReplyReachesTheListener() throws Exception {
        String user = newUser(0, 0);
        List<String> replies = new ArrayList<>();

        // Without its fields the stand-in answers 400: no callback.
        Journey journey = new Journey();
        journey.submit(replies::add, "LogIn");
        assertEquals(0, replies.size());

        journey.setUserName(user);
        journey.setPassword(PASSWORD);
        journey.submit(replies::add, "LogIn");
        journey.setPassword("wrong");
        journey.submit(replies::add, "LogIn");
        // A wrong password still gets a reply, "failure", after the "success" for the right one.
        assertEquals(List.of("success", "failure"), replies);
    }

    @Test
    public void unknownTypeSendsNothing() {
        Journey journey = new Journey();
        List<String> replies = new ArrayList<>();
        journey.submit(replies::add, "logIn");
        journey.submit(replies::add, null);
        assertNull(journey.getHttpPost());
        assertEquals(0, replies.size());
    }
}
