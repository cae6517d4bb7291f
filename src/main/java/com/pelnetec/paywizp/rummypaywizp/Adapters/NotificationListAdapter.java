/*
 * Lists NotificationItem records with a title, a description and a read-more link, tinting unread
 * rows. Tapping read more opens NotificationDetailsActivity with the row's id, title and
 * description as extras. The Activity passed in supplies the inflater, the colors and the launch,
 * so it must be non-null while rows are created.
 */
package com.pelnetec.paywizp.rummypaywizp.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnetec.paywizp.rummypaywizp.NotificationDetailsActivity;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.model.NotificationItem;

import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity mContext;
    private LayoutInflater inflater;

    List<NotificationItem> notificationData;

    public NotificationListAdapter(Activity mContext, List<NotificationItem> notificationData) {
        this.mContext = mContext;
        this.notificationData = notificationData;
        // With a null Activity the inflater stays null, and onCreateViewHolder then throws on its
        // first row, so the adapter needs a real Activity.
        if (mContext != null) {
            this.inflater = LayoutInflater.from(mContext);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.lsv_item_notification, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final MyHolder myHolder = (MyHolder) holder;

        myHolder.txtNotificationTitle.setText(notificationData.get(position).title);
        myHolder.txtNotificationDescription.setText(notificationData.get(position).description);



        // A readStatus of "0" marks the row unread and gets the red tint; any other value gets
        // white. Both branches set a color, so a recycled row never keeps the previous row's tint.
        // readStatus must not be null or equals throws.
        if (notificationData.get(position).readStatus.equals("0")) {
            myHolder.notificationLinear.setBackgroundColor(mContext.getResources().getColor(R.color.md_red_200));
        } else {
            myHolder.notificationLinear.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        // The listener captures the position from bind time and reads the list again on click; if
        // the list changed without a rebind, it sends whatever item is now at that index.
        myHolder.txtReadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, NotificationDetailsActivity.class);

                intent.putExtra("id", notificationData.get(position).id);
                intent.putExtra("title", notificationData.get(position).title);
                intent.putExtra("description", notificationData.get(position).description);

                // Plain startActivity: no result comes back to this screen, so the row's read
                // status is not changed here.
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return notificationData.size();
    }

    /**
     * Holder that looks up the row layout and its three text views once, for reuse on every bind.
     */
    private class MyHolder extends RecyclerView.ViewHolder {

        TextView txtNotificationTitle;
        TextView txtNotificationDescription;
        TextView txtReadMore;
        LinearLayout notificationLinear;

        public MyHolder(View itemView) {
            super(itemView);

            notificationLinear = (LinearLayout) itemView.findViewById(R.id.notificationLinear);
            txtNotificationTitle = (TextView) itemView.findViewById(R.id.txtNotificationTitle);
            txtNotificationDescription = (TextView) itemView.findViewById(R.id.txtNotificationDescription);
            txtReadMore = (TextView) itemView.findViewById(R.id.txtReadMore);
        }
    }

}
