/*
 * Lists help-support tickets as rows of the helpsupportlist layout in a RecyclerView.
 * onBindViewHolder writes each ticket's serial number, subject, message, last reply and status. It
 * colours rows that have unread messages and wires the row's button to open
 * HelpSupportDetailsActivity with that ticket's id, status, message and creation date as Intent
 * extras. The constructor keeps the caller's list and a context that both inflation and the click
 * handler use.
 */
package com.pelnetec.paywizp.rummypaywizp.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnetec.paywizp.rummypaywizp.FreeGame.FreePointRummyGetterSetter.FreePointRummyTableDetail;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.HelpSupport;
import com.pelnetec.paywizp.rummypaywizp.HelpSupportDetailsActivity;
import com.pelnetec.paywizp.rummypaywizp.R;

import java.util.Collections;
import java.util.List;

public class HelpSupportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener  {

    /**
     * Holds the caller's list reference from the constructor, not a copy; both binding and the
     * click handler read from it.
     */
    List<HelpSupport> gametableList = Collections.emptyList();
    FreePointRummyTableDetail current;
    int currentPos = 0;
    private LayoutInflater inflater;
    private Context context;
    public HelpSupportAdapter(Context context, List< HelpSupport > data) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.gametableList = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // responsible for setting xml to every cell

        View view = inflater.inflate(R.layout.helpsupportlist, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyHolder myHolder = (MyHolder) holder;
        HelpSupport gametable = gametableList.get(position);
        // Set on every bind so the row is visible regardless of the layout's default.
        myHolder.linear_help_support.setVisibility(View.VISIBLE);
        int pos = position+1;
        // Serial numbers start at 1; adding "" makes the text a String rather than a resource id.
        myHolder.trno.setText(pos+"");
        pos=pos+1;

        myHolder.subject.setText(gametable.subject);
        myHolder.message.setText(gametable.message);
        myHolder.lastReply.setText(gametable.lastreply);
        myHolder.status.setText(gametable.statuss);

        // highlight tickets that have unread messages
        if (gametable.unreadMessageCount!=null && !gametable.unreadMessageCount.equalsIgnoreCase("0")){
            // Both branches set the background because rows are recycled; without the else, a row
            // once highlighted would keep this colour. A count of "3" highlights, while null or
            // "0" keeps the normal row.
            myHolder.linear_help_support.setBackgroundColor(Color.parseColor("#f69988"));
        } else {
            // Tickets with no unread messages get the layout's row background back.
            myHolder.linear_help_support.setBackgroundResource(R.color.help_row);
        }

        // A new listener replaces the button's previous one on each bind, so a recycled row opens
        // the ticket it now shows; the captured position picks the item from gametableList at
        // click time.
        myHolder.view_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras go under the keys "id", "status", "message" and "createDate", so
                // renaming a key here changes what the receiving screen can look up.
                Intent i = new Intent(context,HelpSupportDetailsActivity.class);
                i.putExtra("id",gametableList.get(position).id);
                i.putExtra("status",gametableList.get(position).statuss);
                i.putExtra("message",gametableList.get(position).message);
                i.putExtra("createDate",gametableList.get(position).created_date);
               context.startActivity(i);
            }
        });



    }

    /**
     * Shows "-" for the text values "0", "", and "null", and the value itself otherwise, e.g. "5"
     * stays "5".
     */
    private void setValue(TextView txt, String value)
    {
        if(!value.equals("0") && !value.equals("") && !value.equals("null")) {
            txt.setText(value);
        } else {
            txt.setText("-");
        }
    }

    @Override
    public int getItemCount() {
        // Row count tracks the list's current size; an empty list shows no tickets.
        return gametableList.size();
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Caches the row's five TextViews, its button and its container layout, so each bind only sets
     * text, colour and the click listener.
     */
    private class MyHolder extends RecyclerView.ViewHolder {
        TextView trno;
        TextView subject;
        TextView message;
        TextView lastReply;
        TextView status;
        Button view_message;
        LinearLayout linear_help_support;

        public MyHolder(View itemView) {
            super(itemView);

            this.trno = (TextView) itemView.findViewById(R.id.trno);
            this.subject = (TextView) itemView.findViewById(R.id.subject);
            this.message = (TextView) itemView.findViewById(R.id.message);
            this.lastReply =  (TextView) itemView.findViewById(R.id.lastReply);
            this.status = (TextView) itemView.findViewById(R.id.status);
            this.view_message =  (Button) itemView.findViewById(R.id.viewMessage);
            this.linear_help_support = (LinearLayout) itemView.findViewById(R.id.linear_help_support);

        }
    }
}
