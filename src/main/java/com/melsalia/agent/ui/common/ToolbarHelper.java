/*
 * Installs a toolbar as the activity's action bar with a left-arrow up button and no title, and
 * sends arrow clicks to the activity's onBackPressed. A null toolbar leaves the activity
 * unchanged.
 */
package com.melsalia.agent.ui.common;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jo.zain.agent.R;

public class ToolbarHelper {

 public  void setupToolbar(final AppCompatActivity activity, Toolbar toolbar) {
        if(toolbar != null) {
            activity.setSupportActionBar(toolbar);
            // getSupportActionBar returns the toolbar only after setSupportActionBar, so this call
            // has to come first.
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
            activity.getSupportActionBar().setHomeButtonEnabled(true);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setTitle(null);
            // These window flags exist from Lollipop on. Drawing system bar backgrounds while
            // clearing translucent status lets the status bar show a solid color.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window w = activity.getWindow();
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            toolbar.setNavigationIcon(R.drawable.ic_arrow_left_white);
            toolbar.invalidate();
            // The up arrow behaves like the back key, so any onBackPressed override in the
            // activity also runs.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });
        }
    }
}
