/*
 * Binds a list of rummy table records to rows that show the table id and round number, each with a
 * join button. Pressing join copies the row's fields into a MultiTable and records it in the
 * shared static list Constants.number_of_table_joined, unless an entry with the same table_id is
 * already there. It then opens a player screen with startActivityForResult. The game field picks
 * the screen: "Free Game", in any letter case, opens FreePlayerBaseActivity, and anything else
 * opens CashPlayerBaseActivity. The table's index in the shared list travels as the "Position"
 * extra. The context passed in must be an Activity for the launch to work.
 */
package com.pelnetec.paywizp.rummypaywizp.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnetec.paywizp.rummypaywizp.CashGame.Activity.CashPlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity.FreePlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.FreePointRummyGetterSetter.FreePointRummyTableDetail;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.MultiTable;
import com.pelnetec.paywizp.rummypaywizp.R;

import java.util.Collections;
import java.util.List;

/**
 * Single view type adapter: every row comes from fragment_my_game1datashow and is held in a
 * MyHolder, and join clicks are handled by listeners set per row in onBindViewHolder.
 */
public class MyGameFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    private LayoutInflater inflater;
    /**
     * Starts as an immutable empty list so the field has a value before construction ends; the
     * constructor replaces it with the caller's list, stored by reference, so later changes to
     * that list show only after the caller notifies the adapter.
     */
    List<FreePointRummyTableDetail> gametableList = Collections.emptyList();

    /**
     * Used both to build the inflater and, cast to Activity, to launch the player screens, so it
     * must be an Activity instance.
     */
    private Context context;

    /**
     * Builds the inflater once so every row inflation reuses it.
     */
    public MyGameFragmentAdapter(Context context, List<FreePointRummyTableDetail> gametableList) {
        this.context=context;
        Log.e("Adapter","Aaaaaaa :");
        inflater=LayoutInflater.from(context);
        this.gametableList=gametableList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself;
        // passing parent still lets the layout's own size parameters apply.
        View view=inflater.inflate(R.layout.fragment_my_game1datashow, parent,false);
        // MyHolder looks up the three views once here so binds do not repeat findViewById.
        MyHolder holder=new MyHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates MyHolder.
        final  MyHolder myHolder=(MyHolder)holder;
        // Captured as final so the click listener below reads this row's record; the listener is
        // set again on every bind, replacing the one a recycled holder carried from its previous
        // row.
        final FreePointRummyTableDetail gametable = gametableList.get(position);

        // Both values are shown as stored, with no formatting.
        myHolder.txt_table_id.setText(gametable.table_id);
        myHolder.txt_round_no.setText(gametable.round_id);


        myHolder.txt_action_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Values are read when the button is pressed, from the record captured at bind
                // time, so edits to that record after binding still reach the intent.
                final String min_entry_str = gametable.min_entry;
                final String table_capacity = gametable.player_capacity;
                final String table_id = gametable.table_id;
                final String game_type = gametable.game_type;
                final String game = gametable.game;
                final String table_name=gametable.table_name;
                final String pool_amount=gametable.pool;
                final String pointvalue=gametable.point_value;

                Log.e("PoolAmount",pool_amount);



                // Case is ignored for the game check, so "free game" also counts; game must not be
                // null or the comparison throws. The game_type checks below are case-sensitive, so
                // a spelling that differs in case falls to the final else of each group.
                if (gametable.game.equalsIgnoreCase("Free Game")) {

                    // Free Point Rummy: every branch in this free group builds the same MultiTable
                    // and opens FreePlayerBaseActivity with request code 1; the game_type split
                    // only decides which copy of the steps runs.
                    if (game_type.equals("Point Rummy")) {

                            // The snapshot stores game as table_type, so each shared-list entry
                            // keeps whether the table is free or cash alongside its game_type.
                            MultiTable multiTable = new MultiTable();
                            multiTable.table_id = table_id;
                            multiTable.game_type = game_type;
                            multiTable.table_min_entry = min_entry_str;
                            multiTable.table_type = game;
                            multiTable.table_capacity = table_capacity;
                            multiTable.table_name = table_name;
                            multiTable.poolamount = pool_amount;
                            multiTable.pointvalue = pointvalue;

                            // exists and position come from a linear search of the shared list by
                            // table_id; the first match wins and the loop stops there.
                            Boolean exists = false;
                            int position=0;

                            // Example: with entries for table ids "10" and "12", joining "12" sets
                            // position to 1 and adds nothing, while joining "15" appends it and
                            // sets position to 2, the new last index. When the list is empty, the
                            // else branch appends and gives position 0.
                            if (Constants.number_of_table_joined.size() > 0) {
                                for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                    if (Constants.number_of_table_joined.get(i).table_id.equals(multiTable.table_id)) {
                                        exists = true;
                                        position=i;
                                        break;
                                    }
                                }
                                // A new table is appended, so its index is the size minus one
                                // after the add, and earlier indexes stay unchanged.
                                if (!exists) {
                                    Constants.number_of_table_joined.add(multiTable);
                                    position=Constants.number_of_table_joined.size()-1;
                                }
                            } else{
                                Constants.number_of_table_joined.add(multiTable);
                                position=Constants.number_of_table_joined.size()-1;
                            }



                            // The receiving screen reads extras by these exact key names, so a
                            // renamed key arrives there as missing.
                            Intent join_table_input = new Intent(context, FreePlayerBaseActivity.class);
                            join_table_input.putExtra("Min_Table_Value", min_entry_str);
                            join_table_input.putExtra("Group_Id", table_id);
                            // Position is an index into Constants.number_of_table_joined, not the
                            // adapter row, so it points at the right entry only while that list
                            // keeps its order and length.
                            join_table_input.putExtra("Position", position);
                            join_table_input.putExtra("Table_Name", table_name);
                            join_table_input.putExtra("Pool_Amount", pool_amount);
                            // The result comes back to the hosting Activity's onActivityResult
                            // under request code 1 for every free branch.
                            join_table_input.putExtra("pointValue", pointvalue);

                            ((Activity) context).startActivityForResult(join_table_input, 1);

                    } else if (game_type.equals("Pool Rummy")) {

                            // Free Pool Rummy: same steps and extras as the Point Rummy branch
                            // above.
                            MultiTable multiTable = new MultiTable();
                            multiTable.table_id = table_id;
                            multiTable.game_type = game_type;
                            multiTable.table_min_entry = min_entry_str;
                            multiTable.table_type = game;
                            multiTable.table_capacity = table_capacity;
                            multiTable.table_name = table_name;
                            multiTable.poolamount = pool_amount;
                            multiTable.pointvalue = pointvalue;

                            // The duplicate check keys only on table_id, so a table already joined
                            // under another game_type is reused with its older snapshot; the new
                            // MultiTable is then dropped.
                            Boolean exists = false;
                            int position=0;

                            if (Constants.number_of_table_joined.size() > 0) {
                                for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                    if (Constants.number_of_table_joined.get(i).table_id.equals(multiTable.table_id)) {
                                        exists = true;
                                        position=i;
                                        break;
                                    }
                                }
                                if (!exists) {
                                    Constants.number_of_table_joined.add(multiTable);
                                    position=Constants.number_of_table_joined.size()-1;
                                }
                            } else {
                                Constants.number_of_table_joined.add(multiTable);
                                position=Constants.number_of_table_joined.size()-1;
                            }


                            // Opens the same free player screen, with request code 1.
                            Intent join_table_input = new Intent(context, FreePlayerBaseActivity.class);
                            join_table_input.putExtra("Min_Table_Value", min_entry_str);
                            join_table_input.putExtra("Group_Id", table_id);
                            join_table_input.putExtra("Position", position);
                            join_table_input.putExtra("Table_Name", table_name);
                            join_table_input.putExtra("Pool_Amount", pool_amount);
                            join_table_input.putExtra("pointValue", pointvalue);

                            ((Activity) context).startActivityForResult(join_table_input, 1);

                    } else if (game_type.equals("Deal Rummy")) {

                            // Free Deal Rummy: same handling; the stored entry records the branch
                            // only through its game_type field.
                            MultiTable multiTable = new MultiTable();
                            multiTable.table_id = table_id;
                            multiTable.game_type = game_type;
                            multiTable.table_min_entry = min_entry_str;
                            multiTable.table_type = game;
                            multiTable.table_capacity = table_capacity;
                            multiTable.table_name = table_name;
                            multiTable.poolamount = pool_amount;
                            multiTable.pointvalue = pointvalue;

                            Boolean exists = false;
                            int position=0;

                            if (Constants.number_of_table_joined.size() > 0) {
                                for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                    if (Constants.number_of_table_joined.get(i).table_id.equals(multiTable.table_id)) {
                                        exists = true;
                                        position=i;
                                        break;
                                    }
                                }
                                if (!exists) {
                                    Constants.number_of_table_joined.add(multiTable);
                                    position=Constants.number_of_table_joined.size()-1;
                                }
                            } else {
                                Constants.number_of_table_joined.add(multiTable);
                                position=Constants.number_of_table_joined.size()-1;
                            }

                            Intent join_table_input = new Intent(context, FreePlayerBaseActivity.class);
                            join_table_input.putExtra("Min_Table_Value", min_entry_str);
                            join_table_input.putExtra("Group_Id", table_id);
                            join_table_input.putExtra("Position", position);
                            join_table_input.putExtra("Table_Name", table_name);
                            join_table_input.putExtra("Pool_Amount", pool_amount);
                            join_table_input.putExtra("pointValue", pointvalue);

                            ((Activity) context).startActivityForResult(join_table_input, 1);

                    } else {

                            // Any other free game_type, including one that differs only in case
                            // from the three above, takes this path with the same free screen and
                            // request code 1.
                            MultiTable multiTable = new MultiTable();
                            multiTable.table_id = table_id;
                            multiTable.game_type = game_type;
                            multiTable.table_min_entry = min_entry_str;
                            multiTable.table_type = game;
                            multiTable.table_capacity = table_capacity;
                            multiTable.table_name = table_name;
                            multiTable.poolamount = pool_amount;
                            multiTable.pointvalue = pointvalue;

                            Boolean exists = false;
                            int position=0;

                            if (Constants.number_of_table_joined.size() > 0) {
                                for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                    if (Constants.number_of_table_joined.get(i).table_id.equals(multiTable.table_id)) {
                                        exists = true;
                                        position=i;
                                        break;
                                    }
                                }
                                if (!exists) {
                                    Constants.number_of_table_joined.add(multiTable);
                                    position=Constants.number_of_table_joined.size()-1;
                                }
                            } else {
                                Constants.number_of_table_joined.add(multiTable);
                                position=Constants.number_of_table_joined.size()-1;
                            }



                            Intent join_table_input = new Intent(context, FreePlayerBaseActivity.class);
                            join_table_input.putExtra("Min_Table_Value", min_entry_str);
                            join_table_input.putExtra("Group_Id", table_id);
                            join_table_input.putExtra("Position", position);
                            join_table_input.putExtra("Table_Name", table_name);
                            join_table_input.putExtra("Pool_Amount", pool_amount);
                            join_table_input.putExtra("pointValue", pointvalue);

                            ((Activity) context).startActivityForResult(join_table_input, 1);

                    }
                }

                else {

                    // Cash tables: these branches open CashPlayerBaseActivity. The request code
                    // depends on game_type: it is 2 for Point Rummy, Deal Rummy and the fallback,
                    // and 1 for Pool Rummy. The host therefore sees cash Pool Rummy results under
                    // the same code as free games.
                    if (game_type.equals("Point Rummy")) {

                            MultiTable multiTable = new MultiTable();
                            multiTable.table_id = table_id;
                            multiTable.game_type = game_type;
                            multiTable.table_min_entry = min_entry_str;
                            multiTable.table_type = game;
                            multiTable.table_capacity = table_capacity;
                            multiTable.table_name = table_name;
                            multiTable.poolamount = pool_amount;
                            multiTable.pointvalue = pointvalue;

                            Boolean exists = false;
                            int position=0;

                            // Same lookup: a table_id already joined keeps its index and its
                            // stored snapshot, and a new one is appended at the end.
                            if (Constants.number_of_table_joined.size() > 0) {
                                for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                    if (Constants.number_of_table_joined.get(i).table_id.equals(multiTable.table_id)) {
                                        exists = true;
                                        position=i;
                                        break;
                                    }
                                }
                                if (!exists) {
                                    Constants.number_of_table_joined.add(multiTable);
                                    position=Constants.number_of_table_joined.size()-1;
                                }
                            } else {
                                Constants.number_of_table_joined.add(multiTable);
                                position=Constants.number_of_table_joined.size()-1;
                            }

                            // Key names match the free branches; only the target class and the
                            // request code change.
                            Intent join_table_input = new Intent(context, CashPlayerBaseActivity.class);
                            join_table_input.putExtra("Min_Table_Value", min_entry_str);
                            join_table_input.putExtra("Group_Id", table_id);
                            join_table_input.putExtra("Position", position);
                            join_table_input.putExtra("Table_Name", table_name);
                            join_table_input.putExtra("Pool_Amount", pool_amount);
                            join_table_input.putExtra("pointValue", pointvalue);

                            ((Activity) context).startActivityForResult(join_table_input, 2);

                    } else if (game_type.equals("Pool Rummy")) {

                            // Cash Pool Rummy: launched with request code 1, unlike the other cash
                            // branches.
                            MultiTable multiTable = new MultiTable();
                            multiTable.table_id = table_id;
                            multiTable.game_type = game_type;
                            multiTable.table_min_entry = min_entry_str;
                            multiTable.table_type = game;
                            multiTable.table_capacity = table_capacity;
                            multiTable.table_name = table_name;
                            multiTable.poolamount = pool_amount;
                            multiTable.pointvalue = pointvalue;

                            Boolean exists = false;
                            int position=0;

                            if (Constants.number_of_table_joined.size() > 0) {
                                for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                    if (Constants.number_of_table_joined.get(i).table_id.equals(multiTable.table_id)) {
                                        exists = true;
                                        position=i;
                                        break;
                                    }
                                }
                                if (!exists) {
                                    Constants.number_of_table_joined.add(multiTable);
                                    position=Constants.number_of_table_joined.size()-1;
                                }
                            } else {
                                Constants.number_of_table_joined.add(multiTable);
                                position=Constants.number_of_table_joined.size()-1;
                            }

                            Intent join_table_input = new Intent(context, CashPlayerBaseActivity.class);
                            join_table_input.putExtra("Min_Table_Value", min_entry_str);
                            join_table_input.putExtra("Group_Id", table_id);
                            join_table_input.putExtra("Position", position);
                            join_table_input.putExtra("Table_Name", table_name);
                            join_table_input.putExtra("Pool_Amount", pool_amount);
                            join_table_input.putExtra("pointValue", pointvalue);

                            ((Activity) context).startActivityForResult(join_table_input, 1);

                    } else if (game_type.equals("Deal Rummy")) {

                            // Cash Deal Rummy: launched with request code 2.
                            MultiTable multiTable = new MultiTable();
                            multiTable.table_id = table_id;
                            multiTable.game_type = game_type;
                            multiTable.table_min_entry = min_entry_str;
                            multiTable.table_type = game;
                            multiTable.table_capacity = table_capacity;
                            multiTable.table_name = table_name;
                            multiTable.poolamount = pool_amount;
                            multiTable.pointvalue = pointvalue;

                            Boolean exists = false;
                            int position=0;

                            if (Constants.number_of_table_joined.size() > 0) {
                                for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                    if (Constants.number_of_table_joined.get(i).table_id.equals(multiTable.table_id)) {
                                        exists = true;
                                        position=i;
                                        break;
                                    }
                                }
                                if (!exists) {
                                    Constants.number_of_table_joined.add(multiTable);
                                    position=Constants.number_of_table_joined.size()-1;
                                }
                            } else {
                                Constants.number_of_table_joined.add(multiTable);
                                position=Constants.number_of_table_joined.size()-1;
                            }

                            Intent join_table_input = new Intent(context, CashPlayerBaseActivity.class);
                            join_table_input.putExtra("Min_Table_Value", min_entry_str);
                            join_table_input.putExtra("Group_Id", table_id);
                            join_table_input.putExtra("Position", position);
                            join_table_input.putExtra("Table_Name", table_name);
                            join_table_input.putExtra("Pool_Amount", pool_amount);
                            join_table_input.putExtra("pointValue", pointvalue);

                            ((Activity) context).startActivityForResult(join_table_input, 2);

                    } else {

                            // Fallback for any other cash game_type; it is the only branch that
                            // also sends a "gameType" extra.
                            MultiTable multiTable = new MultiTable();
                            multiTable.table_id = table_id;
                            multiTable.game_type = game_type;
                            multiTable.table_min_entry = min_entry_str;
                            multiTable.table_type = game;
                            multiTable.table_capacity = table_capacity;
                            multiTable.table_name = table_name;
                            multiTable.poolamount = pool_amount;
                            multiTable.pointvalue = pointvalue;

                            Boolean exists = false;
                            int position=0;

                            if (Constants.number_of_table_joined.size() > 0) {
                                for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                    if (Constants.number_of_table_joined.get(i).table_id.equals(multiTable.table_id)) {
                                        exists = true;
                                        position=i;
                                        break;
                                    }
                                }
                                if (!exists) {
                                    Constants.number_of_table_joined.add(multiTable);
                                    position=Constants.number_of_table_joined.size()-1;
                                }
                            } else {
                                Constants.number_of_table_joined.add(multiTable);
                                position=Constants.number_of_table_joined.size()-1;
                            }


                            Intent join_table_input = new Intent(context, CashPlayerBaseActivity.class);
                            join_table_input.putExtra("Min_Table_Value", min_entry_str);
                            join_table_input.putExtra("Group_Id", table_id);
                            join_table_input.putExtra("Position", position);
                            join_table_input.putExtra("Table_Name", table_name);
                            join_table_input.putExtra("Pool_Amount", pool_amount);
                            join_table_input.putExtra("pointValue", pointvalue);
                            // Only this branch adds gameType, so getStringExtra for that key
                            // returns null on the screen opened by any other branch.
                            join_table_input.putExtra("gameType","Cash");

                            ((Activity) context).startActivityForResult(join_table_input, 2);

                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the size of the constructor's list on each call, so the count follows that list
        // whenever the caller notifies after changing it.
        return gametableList.size();
    }



    @Override
    public void onClick(View v) {

    }

    /**
     * Inner holder whose fields are package-private, so onBindViewHolder reads them directly.
     */
    class MyHolder extends RecyclerView.ViewHolder{
        TextView txt_table_id ;
        TextView txt_round_no ;
        /**
         * The cast to Button must match the widget type in the layout, or the cast in the
         * constructor throws ClassCastException.
         */
        Button txt_action_join;
        public MyHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder, and each later bind reuses them.
            txt_table_id = (TextView) itemView.findViewById(R.id.txt_table_id);
            txt_round_no = (TextView) itemView.findViewById(R.id.txt_round_no);
            txt_action_join = (Button) itemView.findViewById(R.id.txt_action_join);

        }
    }
}
