/*
 * Adapts a mixed list of date headers and transactions for a RecyclerView. getItemViewType maps
 * each TransactionItem to type 2 and anything else to type 1, and onCreateViewHolder inflates the
 * matching row layout. onBindViewHolder then dispatches on the holder class to fill either the
 * header date or the transaction fields. The list is held by reference, so the owning screen
 * changes it and then notifies the adapter.
 */
package com.melsalia.agent.ui.MyTransaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jo.zain.agent.R;
import com.melsalia.agent.model.LabelHolder;
import com.melsalia.agent.ui.common.AppUtils;
import com.melsalia.agent.storage.PreferenceStore;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MiniStatementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list must contain only LabelHolder and TransactionItem objects, because any
     * non-transaction entry is cast to LabelHolder when bound.
     */
    List<Object> items;
    Context context;
    String currency;

    public MiniStatementAdapter(List<Object> items, Context context) {
        currency  =PreferenceStore.getInstance(this.context).getServiceName();
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // Cases 1 and 2 must stay in step with the values returned by getItemViewType.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.row_title_item, parent, false);
                viewHolder = new TitleViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.row_mytransaction_item, parent, false);
                viewHolder = new MyTransactionViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof TitleViewHolder) {
            bindTitle((TitleViewHolder) viewHolder, (LabelHolder) items.get(position), position);
        }else if (viewHolder instanceof MyTransactionViewHolder) {
            bindTransaction((MyTransactionViewHolder) viewHolder, (TransactionItem) items.get(position), position);
        }
    }

    private void bindTransaction(MyTransactionViewHolder viewHolder, TransactionItem item, int position) {
        // This local default currency, not the currency field, is appended to every amount below.
        String currency = PreferenceStore.getInstance(context).getDefaultCurrency();
        viewHolder.tvSender.setText(""+item.getSender());
        viewHolder.tvReceiver.setText(""+item.getReceiver());
        // Shows the time of day only: 14:05:09 formats as 02:05:09 PM before going to
        // AppUtils.formatTime. The day itself is shown by the header row.
        DateFormat formatter = new SimpleDateFormat("hh:mm:ss a");
        Date currentTime = new Date(item.getDate());
        viewHolder.tvTime.setText(AppUtils.formatTime(formatter.format(currentTime)));
        viewHolder.tvAmount.setText(item.getAmount()+" "+currency);
        viewHolder.tvCommissionAmount.setText(String.valueOf(item.getCommissionAmount()));
        viewHolder.tvRefId.setText(String.valueOf(item.getReference()));
        // A null description hides both the description and its label, while an empty string still
        // shows them.
        if (item.getDescription() != null) {
            viewHolder.tvDescription.setText(item.getDescription());
            viewHolder.tvDescriptionKey.setVisibility(View.VISIBLE);
            viewHolder.tvDescription.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tvDescriptionKey.setVisibility(View.GONE);
            viewHolder.tvDescription.setVisibility(View.GONE);
        }
        viewHolder.tvTransType.setText(""+item.getMessageType());
        viewHolder.tvAmount.setText(item.getAmount()+" "+currency);
        // Each amount shows as the double's string form plus the currency, so 12.5 with USD gives
        // "12.5 USD".
        viewHolder.tvTotalAmount.setText(item.getTotalAmount()+" "+currency);
        viewHolder.tvCommissionAmount.setText(item.getCommissionAmount()+" "+currency);
    }

    private void bindTitle(TitleViewHolder viewHolder, LabelHolder item, int position){
        viewHolder.tvDate.setText(item.getText());
    }


    /**
     * Header row holder, whose tvDate ButterKnife fills from row_title_item when the holder is
     * constructed.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView tvDate;
        public TitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
   /**
    * Transaction row holder, whose ten TextViews are bound from row_mytransaction_item in the
    * constructor.
    */
   public class MyTransactionViewHolder extends  RecyclerView.ViewHolder {
       @BindView(R.id.tv_sender)
       TextView tvSender;
       @BindView(R.id.tv_receiver)
       TextView tvReceiver;
       @BindView(R.id.tv_time)
       TextView tvTime;
       @BindView(R.id.tv_transType)
       TextView tvTransType;
       @BindView(R.id.tv_amount)
       TextView tvAmount;
       @BindView(R.id.tv_commission_amount)
       TextView tvCommissionAmount;
       @BindView(R.id.tv_total_amount)
       TextView tvTotalAmount;
       @BindView(R.id.tv_refrenceId)
       TextView tvRefId;
       @BindView(R.id.tv_description)
       TextView tvDescription;
       @BindView(R.id.tv_description_key)
       TextView tvDescriptionKey;
       public MyTransactionViewHolder(View view) {
           super(view);
           ButterKnife.bind(this, view);
       }
   }

    /**
     * Returns 2 for TransactionItem entries and 1 for everything else. onCreateViewHolder and
     * onBindViewHolder rely on this mapping.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof TransactionItem)
            return 2;   //TransactionItem
        else
            return 1;   // title item
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
