/*
 * Shows a mini statement as a list of transactions grouped under date headers. onCreate binds the
 * views, sets up the toolbar and attaches the adapter to the shared items list. It then fills that
 * list from the response passed in the launching intent. The transactions are read as JSON, and a
 * header goes before each run whose date prefix differs from the previous transaction's. An empty
 * list shows a notification dialog instead.
 */
package com.melsalia.agent.ui.MyTransaction;

import app.model.AuthResponse;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jo.zain.agent.R;
import com.melsalia.agent.model.LabelHolder;
import com.melsalia.agent.ui.common.DialogHelper;
import com.melsalia.agent.ui.common.ToolbarHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MiniStatementActivity extends AppCompatActivity {

    @BindView(R.id.tv_headerTitle)
    TextView tvHeaderTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    LinearLayoutManager layoutManager;
    MiniStatementAdapter adapter;
    /**
     * The adapter holds this same list object, so items added here appear after
     * notifyDataSetChanged. It holds only LabelHolder headers and TransactionItem rows.
     */
    ArrayList<Object> items = new ArrayList<>();
    AuthResponse response = new AuthResponse();
    ArrayList<TransactionItem> transactions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini_statement);
        ButterKnife.bind(this);
        new ToolbarHelper().setupToolbar(this,toolbar);
        // This must run before loadTransactions, which calls notifyDataSetChanged on the adapter
        // created here.
        initRecyclerView();
        loadTransactions();
    }
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MiniStatementAdapter(items,this);
        recyclerView.setAdapter(adapter);
    }

    private void loadTransactions() {
        if(getIntent() != null) {
            response = getIntent().getParcelableExtra("ResponseModel");
            // The JSON array of transactions is taken from the entry at index 1 of the response's
            // extra data.
            transactions =
                    TransactionItem.parseList(response.getResponse().getExtraData().get(1).getValue());
            if(transactions.size()!=0) {
                for(int i=0;i<transactions.size();i++){
                    LabelHolder holder =     new LabelHolder();
                    SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd, yyyy");
                    String strDate = formatter.format(new Date(transactions.get(i).getDate()));
                    holder.setText(strDate);
                    try {
                        String[] parts = transactions.get(i).getDate().split(",");
                        String date = parts[0];

                        // For i = 0 this reads index -1 and throws, so the catch below adds the
                        // first header. For example, dates "Mar 3, 2021 09:10", "Mar 3, 2021
                        // 11:00" and "Mar 4, 2021 08:00" give header, row, row, header, row.
                        String[] partsDate = transactions.get(i-1).getDate().split(",");
                        String oldDate = partsDate[0];
                        if (!date.equalsIgnoreCase(oldDate))
                            items.add(holder);
                    }catch (Exception e){
                        items.add(holder);
                    }
                    items.add(transactions.get(i));
                }
                adapter.notifyDataSetChanged();
            } else {
                DialogHelper.showDialog(this,
                        getResources().getString(R.string.notification),
                        getResources().getString(R.string.err_no_mini_trnx),
                        new DialogHelper.DismissListener(this));
            }
        }
    }

}
