/*
 * Shows a numbered list of player names and their positions in a RecyclerView, with one inflated
 * row per entry of the list given to the constructor.
 */
package com.pelnetec.paywizp.rummypaywizp.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.model.PlayerPositionItem;

import java.util.ArrayList;
import java.util.List;

public class PlayerPositionListAdapter extends RecyclerView.Adapter<PlayerPositionListAdapter.MyViewHolder> {
    Activity context;

    /**
     * The constructor replaces this empty list with the caller's list, held by reference. Changes
     * to that list show only after the adapter is notified.
     */
    private List<PlayerPositionItem> playerPositionData = new ArrayList<>();

    public PlayerPositionListAdapter(Activity context, List<PlayerPositionItem> playerPositionData) {
        this.context = context;
        this.playerPositionData = playerPositionData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lsv_item_player_position, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PlayerPositionItem playerPositionItem = playerPositionData.get(position);

        // The serial number is 1-based from the row index, so row 0 shows "1". Appending "" makes
        // it a String, so setText does not treat the int as a resource id.
        holder.txtSrNo.setText((position+1)+"");
        holder.txtPlayer.setText(playerPositionItem.playername);
        holder.txtPosition.setText(playerPositionItem.position);
    }

    @Override
    public int getItemCount() {
        return playerPositionData.size();
    }

    /**
     * Looks up the three text views once per inflated row, so each bind only sets text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtSrNo, txtPlayer, txtPosition;

        public MyViewHolder(View view) {
            super(view);
            txtSrNo = (TextView) view.findViewById(R.id.txtSrNo);
            txtPlayer = (TextView) view.findViewById(R.id.txtPlayer);
            txtPosition = (TextView) view.findViewById(R.id.txtPosition);
        }
    }
}
