/*
 * Binds a list of cash-game table rows to a RecyclerView and turns a Join tap into an entry in the
 * shared Constants.number_of_table_joined list, followed by a launch of CashPlayerBaseActivity.
 * Row 0 is drawn as a header from the same item type. Later rows show the table's type, entry
 * amount and seat count, plus a Join or Take Seat button chosen by comparing the row's user_id
 * with the USERID stored in SharedPreferences. On tap, the table is looked up by table_id in the
 * shared list and appended when missing, and its index is passed as "Position" so the tab screen
 * opens on it.
 */
package com.pelnetec.paywizp.rummypaywizp.CashGame.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnetec.paywizp.rummypaywizp.CashGame.Activity.CashPlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.CashGame.CashPointRummyGetterSetter.CashPointRummyTableDetail;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.MultiTable;
import com.pelnetec.paywizp.rummypaywizp.R;

import java.util.Collections;
import java.util.List;

public class GameTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private LayoutInflater inflater;
    CashPointRummyTableDetail current;
    /**
     * Replaced by the constructor and by updateList. The caller's list object itself is held, not
     * a copy of it.
     */
    List<CashPointRummyTableDetail> gametableList = Collections.emptyList();
    int currentPos = 0;
    private Context context;
    SharedPreferences myPreferences;
    /**
     * Read once at construction, so a change of stored user needs a new adapter to take effect.
     */
    String userId = "";

    public GameTableAdapter(Context context, List<CashPointRummyTableDetail> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.gametableList = data;
        // Mode 0 is Context.MODE_PRIVATE.
        myPreferences = context.getSharedPreferences("RummyStoreLogin", 0);
        this.userId = myPreferences.getString("USERID", "");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it to the parent here.
        View view = inflater.inflate(R.layout.game_table_item, parent, false);
        final MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        MyHolder myHolder = (MyHolder) holder;
        final CashPointRummyTableDetail gametable = gametableList.get(position);
        myHolder.table_name.setText(gametable.table_name);
        myHolder.status.setText(gametable.status);
        // Pool Rummy rows show the pool amount in the point-value slot; all other types show
        // point_value.
        if (gametable.game_type.equalsIgnoreCase("Pool Rummy")) {
            myHolder.point_value.setText(gametable.pool);
        } else {
            myHolder.point_value.setText(gametable.point_value);
        }
        // Papplu and Deal rows leave the point-value views as the layout or a recycled holder last
        // set them. Every other type forces them visible.
        if (gametable.game_type.equalsIgnoreCase("Papplu Rummy") || gametable.game_type.equalsIgnoreCase("Deal Rummy")) {
        } else {
            myHolder.point_value.setVisibility(View.VISIBLE);
            myHolder.pointValueLinear.setVisibility(View.VISIBLE);
        }

        // Row 0 is drawn as a header: capacity and entry are shown raw, Join is hidden and the
        // type column reads "Game Type".
        if (position == 0) {
            myHolder.player_capacity.setText(gametable.player_capacity);
            myHolder.join.setVisibility(View.GONE);
            myHolder.table_name.setPadding(0, 15, 0, 15);
            myHolder.min_entry.setText(gametable.min_entry);
            myHolder.game_type.setText("Game Type");
        } else {
            myHolder.game_type.setText(gametable.game_type);
            if (gametable.game_type.equalsIgnoreCase("Pool Rummy")) {
                myHolder.min_entry.setText(gametable.min_entry);
            } else if (gametable.game_type.equalsIgnoreCase("Papplu Rummy")) {
                // Papplu entries are re-rendered through double, so "10" shows as "10.0". A
                // non-numeric value throws NumberFormatException here.
                double amount = Double.parseDouble(gametable.min_entry);
                myHolder.min_entry.setText(amount + "");
            } else {
                myHolder.min_entry.setText(gametable.min_entry);
            }
            // Both counts must parse as ints or binding throws. The label reads joined/capacity,
            // for example "3/6".
            int playerCapacity = Integer.parseInt(gametable.player_capacity);
            int joinCapacity = Integer.parseInt(gametable.join_player_count);
            myHolder.player_capacity.setText(gametable.join_player_count + "/" + gametable.player_capacity);
            myHolder.game_type.setText(gametable.game_type);
            // A full table hides Join for everyone except the table's own user, who sees "Take
            // Seat". Join's visibility and layout label are restored first, since holders are
            // recycled.
            myHolder.join.setVisibility(View.VISIBLE);
            myHolder.join.setText("Join");
            if (joinCapacity >= playerCapacity) {
                if (gametable.user_id.equalsIgnoreCase(userId)) {
                    myHolder.join.setText("Take Seat");
                } else {
                    myHolder.join.setVisibility(View.GONE);
                }
            } else {
                if (gametable.user_id.equalsIgnoreCase(userId)) {
                    myHolder.join.setText("Take Seat");
                }
            }
        }
        // Every row gets this listener, the header included, but the header's button is hidden.
        myHolder.join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read from the item captured at bind time, so the tap acts on the
                // table this row was showing.
                final String min_entry_str = gametable.min_entry;
                final String table_capacity = gametable.player_capacity;
                final String table_id = gametable.table_id;
                final String game_type = gametable.game_type;
                final String game = gametable.game;
                final String table_name = gametable.table_name;
                final String pool_amount = gametable.pool;
                final String pointvalue = gametable.point_value;

                Log.e("PoolAmount", pool_amount);
                // Starts false on every tap and is set only when the table is already in the
                // shared list.
                Boolean containsKey = false;
                // The four branches differ only in request code: Pool Rummy launches with 1 and
                // the others with 2. Type is matched with case-sensitive equals, unlike the
                // display checks, so a differently cased type takes the last branch.
                if (game_type.equals("Point Rummy")) {
                    // Snapshot of this table, stored in the shared list from which
                    // CashPlayerBaseActivity builds its tabs.
                    MultiTable mt = new MultiTable();
                    mt.table_id = table_id;
                    mt.game_type = game_type;
                    mt.table_min_entry = min_entry_str;
                    mt.table_type = game;
                    mt.table_capacity = table_capacity;
                    mt.table_name = table_name;
                    mt.poolamount = pool_amount;
                    mt.pointvalue = pointvalue;

                    int position = 0;
                    // Reuses the existing index when table_id is already joined and appends
                    // otherwise. With A and B joined, tapping B gives 1 and tapping a new C
                    // appends it and gives 2.
                    if (Constants.number_of_table_joined.size() > 0) {

                        for (int j = 0; j < Constants.number_of_table_joined.size(); j++) {
                            if (Constants.number_of_table_joined.get(j).table_id.equals(mt.table_id)) {
                                containsKey = true;
                                position = j;
                                break;
                            }
                        }

                        if (!containsKey) {
                            Constants.number_of_table_joined.add(mt);
                            position = Constants.number_of_table_joined.size() - 1;
                        }
                    } else {
                        // First joined table. The size is now 1, so position is 0.
                        Constants.number_of_table_joined.add(mt);
                        position = Constants.number_of_table_joined.size() - 1;
                    }

                    // The context must be an Activity, because it is cast to start the screen for
                    // a result.
                    Intent intent = new Intent(context, CashPlayerBaseActivity.class);
                    intent.putExtra("Min_Table_Value", min_entry_str);
                    intent.putExtra("Group_Id", table_id);
                    // CashPlayerBaseActivity opens its pager on this index.
                    intent.putExtra("Position", position);
                    intent.putExtra("Table_Name", table_name);
                    intent.putExtra("Pool_Amount", pool_amount);
                    intent.putExtra("pointValue", pointvalue);
                    ((Activity) context).startActivityForResult(intent, 2);
                } else if (game_type.equals("Pool Rummy")) {
                    // Same lookup-or-append as Point Rummy, but the launch uses request code 1.
                    MultiTable mt = new MultiTable();
                    mt.table_id = table_id;
                    mt.game_type = game_type;
                    mt.table_min_entry = min_entry_str;
                    mt.table_type = game;
                    mt.table_capacity = table_capacity;
                    mt.table_name = table_name;
                    mt.poolamount = pool_amount;
                    mt.pointvalue = pointvalue;

                    int position = 0;
                    if (Constants.number_of_table_joined.size() > 0) {

                        for (int j = 0; j < Constants.number_of_table_joined.size(); j++) {
                            if (Constants.number_of_table_joined.get(j).table_id.equals(mt.table_id)) {
                                containsKey = true;
                                position = j;
                                break;
                            }
                        }

                        if (!containsKey) {
                            Constants.number_of_table_joined.add(mt);
                            position = Constants.number_of_table_joined.size() - 1;
                        }
                    } else {
                        Constants.number_of_table_joined.add(mt);
                        position = Constants.number_of_table_joined.size() - 1;
                    }

                    Intent intent = new Intent(context, CashPlayerBaseActivity.class);
                    intent.putExtra("Min_Table_Value", min_entry_str);
                    intent.putExtra("Group_Id", table_id);
                    intent.putExtra("Position", position);
                    intent.putExtra("Table_Name", table_name);
                    intent.putExtra("Pool_Amount", pool_amount);
                    intent.putExtra("pointValue", pointvalue);
                    ((Activity) context).startActivityForResult(intent, 1);
                } else if (game_type.equals("Deal Rummy")) {
                    // Same steps as Point Rummy, including request code 2.
                    MultiTable mt = new MultiTable();
                    mt.table_id = table_id;
                    mt.game_type = game_type;
                    mt.table_min_entry = min_entry_str;
                    mt.table_type = game;
                    mt.table_capacity = table_capacity;
                    mt.table_name = table_name;
                    mt.poolamount = pool_amount;
                    mt.pointvalue = pointvalue;

                    int position = 0;
                    if (Constants.number_of_table_joined.size() > 0) {

                        for (int j = 0; j < Constants.number_of_table_joined.size(); j++) {
                            if (Constants.number_of_table_joined.get(j).table_id.equals(mt.table_id)) {
                                containsKey = true;
                                position = j;
                                break;
                            }
                        }

                        if (!containsKey) {
                            Constants.number_of_table_joined.add(mt);
                            position = Constants.number_of_table_joined.size() - 1;
                        }
                    } else {
                        Constants.number_of_table_joined.add(mt);
                        position = Constants.number_of_table_joined.size() - 1;
                    }

                    Intent intent = new Intent(context, CashPlayerBaseActivity.class);
                    intent.putExtra("Min_Table_Value", min_entry_str);
                    intent.putExtra("Group_Id", table_id);
                    intent.putExtra("Position", position);
                    intent.putExtra("Table_Name", table_name);
                    intent.putExtra("Pool_Amount", pool_amount);
                    intent.putExtra("pointValue", pointvalue);
                    ((Activity) context).startActivityForResult(intent, 2);
                } else {
                    // Any other game type, Papplu included, follows the same steps with request
                    // code 2.
                    MultiTable mt = new MultiTable();
                    mt.table_id = table_id;
                    mt.game_type = game_type;
                    mt.table_min_entry = min_entry_str;
                    mt.table_type = game;
                    mt.table_capacity = table_capacity;
                    mt.table_name = table_name;
                    mt.poolamount = pool_amount;
                    mt.pointvalue = pointvalue;

                    int position = 0;
                    if (Constants.number_of_table_joined.size() > 0) {

                        for (int j = 0; j < Constants.number_of_table_joined.size(); j++) {
                            if (Constants.number_of_table_joined.get(j).table_id.equals(mt.table_id)) {
                                containsKey = true;
                                position = j;
                                break;
                            }
                        }

                        if (!containsKey) {
                            Constants.number_of_table_joined.add(mt);
                            position = Constants.number_of_table_joined.size() - 1;
                        }
                    } else {
                        Constants.number_of_table_joined.add(mt);
                        position = Constants.number_of_table_joined.size() - 1;
                    }

                    Intent intent = new Intent(context, CashPlayerBaseActivity.class);
                    intent.putExtra("Min_Table_Value", min_entry_str);
                    intent.putExtra("Group_Id", table_id);
                    intent.putExtra("Position", position);
                    intent.putExtra("Table_Name", table_name);
                    intent.putExtra("Pool_Amount", pool_amount);
                    intent.putExtra("pointValue", pointvalue);
                    ((Activity) context).startActivityForResult(intent, 2);
                }
            }
        });
    }

    /**
     * Shows "-" for "0", an empty string or the literal text "null", and otherwise the string
     * itself.
     */
    private void setValue(TextView textView, String string) {
        if (string.equals("0") || string.equals("") || string.equals("null")) {
            textView.setText("-");
        } else {
            textView.setText(string);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the header, which is simply the first list item.
        return gametableList.size();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Looks up each row's views once so that later binds reuse the references.
     */
    private class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout pointValueLinear;
        TextView table_name, game_type, point_value, min_entry, status, player_capacity;
        Button join;

        public MyHolder(View itemView) {
            super(itemView);
            pointValueLinear = (LinearLayout) itemView.findViewById(R.id.pointValueLinear);
            table_name = (TextView) itemView.findViewById(R.id.txt_table_name);
            game_type = (TextView) itemView.findViewById(R.id.txt_game_type);
            point_value = (TextView) itemView.findViewById(R.id.txt_point_value);
            min_entry = (TextView) itemView.findViewById(R.id.txt_min_entry);
            status = (TextView) itemView.findViewById(R.id.txt_status);
            player_capacity = (TextView) itemView.findViewById(R.id.txt_player_capacity);
            join = (Button) itemView.findViewById(R.id.btn_join);
        }
    }

    /**
     * Replaces the whole list and redraws every row. Position 0 of the new list is drawn as the
     * header.
     */
    public void updateList(List<CashPointRummyTableDetail> updatedGameList) {
        this.gametableList = updatedGameList;
        notifyDataSetChanged();
    }
}
