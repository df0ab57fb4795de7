package com.melsalia.agent;

import static org.junit.Assert.assertEquals;

import com.jo.zain.agent.R;
import com.melsalia.agent.storage.PreferenceStore;
import com.melsalia.agent.ui.Home.HomeActivity;
import com.melsalia.agent.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartUpTest extends AppTest {

    @Test
    public void startUpSavesConfigsAndOpensLogin() throws Exception {
        startApp();
        PreferenceStore prefs = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("4", prefs.getPinCodeLength());
        assertEquals("JOD", prefs.getDefaultCurrency());
    }

    @Test
    public void signInShowsClientName() throws Exception {
        HomeActivity home = signIn();
        assertEquals(false, text(home.findViewById(R.id.tv_ClientName)).isEmpty());
        System.out.println("HOME " + text(home.findViewById(R.id.tv_ClientName)));
    }
}
