/*
 * Starts the app and signs in through AppTest's helpers, then checks the PIN length and currency
 * saved in preferences, the client name shown on the home screen and the stored service name.
 */
package com.melsalia.agent;

import static org.junit.Assert.assertEquals;

import com.jo.zain.agent.R;
import com.melsalia.agent.ui.Home.HomeActivity;

import java.util.Set;

import org.junit.Test;

public class StartUpTest extends AppTest {

    @Test
    public void startUpSavesConfigsAndOpensLogin() throws Exception {
        startApp();
        assertEquals("4", prefs().getPinCodeLength());
        assertEquals("JOD", prefs().getDefaultCurrency());
    }

    @Test
    public void signInShowsClientName() throws Exception {
        // Threads alive before sign-in are recorded so that the wait below only looks at threads
        // started during it.
        Set<Thread> running = Thread.getAllStackTraces().keySet();
        HomeActivity home = signIn();
        assertEquals("Omar Haddad", text(home.findViewById(R.id.tv_ClientName)));
        assertEquals(AGENT, prefs().getServiceName());
        // Each request's queue stops once the reply is in: none of its dispatcher threads stays.
        idleUntil(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> !running.contains(t) && t.getClass().getName().startsWith("com.android.volley.")));
    }
}
