/*
 * Home screen that shows the user's name and a three-column grid of menu items, and turns taps
 * into actions. Each tap position looks up a ContextReceiver in actionMap, and the matching
 * HomeOption name is stored in currentAction. Two later callbacks dispatch on that field:
 * onKeyValue for the entered key and onStatusOne for a successful response. So currentAction
 * decides whether a request or reply belongs to balance, mini statement or sign-out. onResume
 * resets it to BALANCE_INQUIRY, and onBackPressed sets it to LOGOUT before signing out.
 */
package com.melsalia.agent.ui.Home;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jo.zain.agent.R;
import com.melsalia.agent.BaseActivity;
import com.melsalia.agent.ContextReceiver;
import com.melsalia.agent.KeyValueListener;
import com.melsalia.agent.ui.common.DialogHelper;
import com.melsalia.agent.ui.common.RecyclerTouchListener;
import com.melsalia.agent.storage.PreferenceStore;
import com.melsalia.agent.ui.MyTransaction.MiniStatementActivity;
import com.melsalia.agent.ui.login.LoginActivity;

import app.model.AuthResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeActivity extends BaseActivity implements KeyValueListener {

    /**
     * Holds a HomeOption constant name, never a code. onKeyValue and onStatusOne pass it to
     * HomeOption.valueOf, which throws for anything else.
     */
    public String currentAction ;
    @BindView(R.id.tv_ClientName)
    TextView tvClientName;
    HomePageAdapter adapter;
    LinearLayoutManager layoutManager;
    PreferenceStore appConfig ;
    List<HomeMenuItem> items = new ArrayList<>();
    /**
     * Keys are HomeOption codes, and the tap handler looks them up with raw grid positions.
     */
    HashMap<Integer, ContextReceiver> actionMap = new HashMap<>();


    @BindView(R.id.tv_currentBalanc)
    TextView tvCurrentBalanc;

    @BindView(R.id.tv_currentBalancHint)
    TextView tvCurrentBalancHint;



    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;


    HomeRequester requester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding must come before setupViews, which writes to tvClientName and recyclerView.
        ButterKnife.bind(this);
        setupViews();
        setupItemClick();
    }




    private void setupViews() {
        requester = new HomeRequester(this);
        // setClientName reads appConfig, so appConfig has to be assigned before that call.
        appConfig = PreferenceStore.getInstance(this);
        setClientName();
        items = buildMenuItems();
        adapter = new HomePageAdapter(items, this);
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        registerActions();
    }




    /**
     * All seven HomeOption codes, 0 through 6, get an action. A tap at any other position finds no
     * entry.
     */
    public void registerActions() {

        actionMap.put(HomeOption.BALANCE_INQUIRY.getCode(), new HomeActions.BalanceInquiryAction());
        actionMap.put(HomeOption.MINI_STATEMENT.getCode(), new HomeActions.MiniStatementAction());
        actionMap.put(HomeOption.SETTINGS.getCode(), new HomeActions.SettingsAction());
        actionMap.put(HomeOption.HELP.getCode(), new HomeActions.HelpAction());
        actionMap.put(HomeOption.CASH_OUT.getCode(), new HomeActions.CashOutAction());
        actionMap.put(HomeOption.CASH_IN.getCode(), new HomeActions.CashInAction());
        actionMap.put(HomeOption.LOGOUT.getCode(), new HomeActions.LogoutAction());

    }

    @Override
    public void showProgress() {
        Log.e("startLoading: ", currentAction);
        super.showProgress();
    }
        private void setClientName() {
        String userName = appConfig.getCustomerName();
       // Falls back to the stored service name when the customer name is empty.
       if(userName.isEmpty()) {
           tvClientName.setText(appConfig.getServiceName());
       } else {
           tvClientName.setText(userName);
       }
    }

    public List<HomeMenuItem> buildMenuItems() {
        List<HomeMenuItem> items = new ArrayList<>();
        // Titles and icons are paired by index, so both arrays must list items in the same order.
        // An index with no icon gets resource id 0.
        String[] operationsTitle = getResources().getStringArray(R.array.operationsTitle);
        TypedArray functionsImages = getResources().obtainTypedArray(R.array.functions_images);
        for (int i = 0; i < operationsTitle.length; i++) {
            HomeMenuItem item = new HomeMenuItem();
            item.setIconRes(functionsImages.getResourceId(i, 0));
            item.setTitle(operationsTitle[i]);
            items.add(item);
        }
        // Releases the TypedArray once the icon ids are copied out, so it must not be read after
        // this.
        functionsImages.recycle();
        return items;
    }

    private void setupItemClick() {

                //add listener on recyclerview
                recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        //run the action for the tapped position and remember it as the currentAction.
                        try {
                            // accept runs before currentAction changes. If the position has no
                            // action, get returns null and the resulting exception is caught
                            // below, so the tap is ignored and currentAction keeps its old value.
                            // For example, tapping position 1 opens the PIN dialog through
                            // MiniStatementAction and then stores "MINI_STATEMENT".
                            actionMap.get(position).accept(HomeActivity.this);
                            HomeOption option = HomeOption.fromCode(position);
                            currentAction = option.name();

                        }catch (Exception ex) {

                        }

                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                }));



    }

    @Override
    public void onStatusOne(AuthResponse response) {

        // Only BALANCE_INQUIRY, MINI_STATEMENT and LOGOUT have cases here. Any other option passes
        // through the switch with no effect.
        HomeOption option = HomeOption.valueOf(currentAction);

        switch (option){
            case BALANCE_INQUIRY:
                BalanceFormatter formatter = new BalanceFormatter(this);
                formatter.format(response);


                // The text from format is inserted into the balanceInquiryMessageTitle string.
                // When the status code is "02", that text is the not-available message rather than
                // a balance.
                DialogHelper.showDialog(
                        this,
                        getResources().getString(R.string.successfulStatus),
                        String.format(getResources().getString(R.string.balanceInquiryMessageTitle),formatter.format(response)),
                        new DialogHelper.DismissListener(this)
                        );
                break;
            case MINI_STATEMENT:

                // The whole response goes to MiniStatementActivity under the extra key
                // "ResponseModel", so that screen must read it with the same key.
                openMiniStatement(response);

                break;
            case LOGOUT:


                logout();

                break;
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen returns to the foreground, so by the time the user can tap,
        // currentAction holds BALANCE_INQUIRY unless a tap or back press has changed it.
        currentAction = HomeOption.BALANCE_INQUIRY.name();
    }

    private void openMiniStatement(AuthResponse response) {
        try {
            Intent intent = new Intent(this, MiniStatementActivity.class);
            intent.putExtra("ResponseModel", response);
            startActivity(intent);
        } catch (Exception ex) {
            Log.e("Exception: ", ex.toString());
        }
    }

    private void logout() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // Finishing means pressing back on the login screen does not return to this home screen.
        finish();
    }


    @Override
    public void onBackPressed() {
        // Set before signOut so that a status-one response reaching onStatusOne runs logout().
        // super.onBackPressed is never called, so back never closes this screen directly.
        currentAction = HomeOption.LOGOUT.name();
        requester.signOut(this);
    }

    @Override
    public void onKeyValue(String key, String value) {

        // The entered key is sent as the request's first argument. Options other than balance and
        // mini statement send nothing.
        HomeOption option = HomeOption.valueOf(currentAction);

        switch (option) {
            case BALANCE_INQUIRY:
                requester.requestBalance(key, this);
                break;
            case MINI_STATEMENT:
                requester.requestMiniStatement(key,this);
                break;
        }

    }


}
