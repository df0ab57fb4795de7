package com.melsalia.agent;

import static org.junit.Assert.assertEquals;

import com.jo.zain.agent.R;
import com.melsalia.agent.ui.Home.HomeActivity;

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
        HomeActivity home = signIn();
        assertEquals("Omar Haddad", text(home.findViewById(R.id.tv_ClientName)));
        assertEquals(AGENT, prefs().getServiceName());
    }
}
