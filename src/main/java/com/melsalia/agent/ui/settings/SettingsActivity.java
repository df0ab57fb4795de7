package com.melsalia.agent.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jo.zain.agent.R;
import com.melsalia.agent.ContextReceiver;
import com.melsalia.agent.adapters.SettingAdapter;
import com.melsalia.agent.ui.common.RecyclerTouchListener;
import com.melsalia.agent.ui.common.ToolbarHelper;
import com.melsalia.agent.model.TokenData;
import com.melsalia.agent.ui.Home.HomeActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the settings rows and runs the action registered for the tapped row's position. Row order,
 * icon order and SettingType codes must agree.
 */
public class SettingsActivity extends AppCompatActivity
{
  @BindView(R.id.tv_headerTitle)
  TextView tvHeaderTitle;
  SettingAdapter adapter;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.toolbar)
  Toolbar toolbar;


  LinearLayoutManager layoutManager;
  ArrayList<TokenData> settingRows = new ArrayList<>();
  /**
   * Keyed by SettingType code, which equals the row's position in the list.
   */
  HashMap<Integer, ContextReceiver> actionsByType = new HashMap<>();

  /**
   * this function is called when first initiated  ,it is to set initial of the screen  ,
   * similar to constructor used for that task
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // set the content view
    setContentView(R.layout.activity_settings);

    // Must follow setContentView, because binding looks the views up in the inflated layout.
    ButterKnife.bind(this);
    new ToolbarHelper().setupToolbar(this, toolbar);

    layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    //load settings options and there title and icon
    loadSettingRows();
    // set adapter and set model to present
    adapter = new SettingAdapter(this, settingRows);
    // attach the adapter to the recycler view
    recyclerView.setAdapter(adapter);
    //handle action for item clicked
    setupItemClicks();
    // Runs after the listener is attached. Taps arrive on the main thread, so the map is filled
    // before any tap is handled.
    registerActions();
  }


  /**
   * Load the setting labels and icons
   */
  private void loadSettingRows() {
    // The title array must hold at least six entries, or the icon writes below overflow iconArray.
    // Titles beyond six get icon value 0.
    String[] settingList = getResources().getStringArray(R.array.settingsListTitles);
    int[] iconArray = new int[settingList.length];

    int orderOfElement = 0;
    iconArray[orderOfElement++] = R.drawable.language_settings;
    iconArray[orderOfElement++] = R.drawable.pinchange_converted;
    iconArray[orderOfElement++] = R.drawable.change_password_settings;
    iconArray[orderOfElement++] = R.drawable.deactive_settings;
    iconArray[orderOfElement++] = R.drawable.aliaschange_converted;
    iconArray[orderOfElement++] = R.drawable.privacy_policy_icon;

    // Reset so each title pairs with the icon at the same index.
    orderOfElement = 0;
    for (String s : settingList)
      settingRows.add(new TokenData(s, iconArray[orderOfElement++]));
  }

  /**
   *  this function handle item clicked in the recycler view
   */
  private void setupItemClicks() {
    recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.OnItemClickListener() {
      // The position is the map key, so row 0 opens the language dialog and row 5 the privacy
      // policy.
      @Override
      public void onItemClick(View view, int position) {
        // the clicked position selects the registered action
        actionsByType.get(position).accept(SettingsActivity.this);
      }

      @Override
      public void onItemLongClick(View view, int position) {

      }
    }));

  }

  /**
   *
   *             this function register the action to the map of actions
   */
  public void registerActions() {
    actionsByType.put(SettingType.SELECT_LANGUAGE.getCode(), new SettingActions.ChangeLanguageAction());
    actionsByType.put(SettingType.CHANGE_PIN.getCode(), new SettingActions.ChangePinAction());
    actionsByType.put(SettingType.CHANGE_PASSWORD.getCode(), new SettingActions.ChangePasswordAction());
    actionsByType.put(SettingType.DEACTIVE_DEVICE.getCode(), new SettingActions.DeactivateDeviceAction());
    actionsByType.put(SettingType.ALIAS_CHANGE.getCode(), new SettingActions.ChangeAliasAction());
    actionsByType.put(SettingType.PRIVACY_POLICY.getCode(), new SettingActions.PrivacyPolicyAction());
  }

  /**
   * Open the Home Activity page
   */
  public void openHome() {
    // Finishing removes Settings from the back stack, so Back from Home does not return here.
    startActivity(new Intent(this, HomeActivity.class));
    finish();
  }

  /**
   * If the user press the back button in the settings activity, go home activity
   */
  @Override
  public void onBackPressed() {
    openHome();
  }
}
