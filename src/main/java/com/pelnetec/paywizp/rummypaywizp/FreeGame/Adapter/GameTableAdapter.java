/*
 * Binds a list of table records into rows, treating index 0 as a header, and lets the user join
 * the table of any data row. Binding picks which value fills the amount column by game type, and
 * sets the join button's label from the seat count and from whether the row's user_id matches the
 * USERID saved in preferences. A join click records the table in the shared
 * Constants.number_of_table_joined list without duplicates. It then starts FreePlayerBaseActivity
 * for a result, passing that table's index as Position so the pager opens on it. The context must
 * be an Activity because the click casts it to start that activity.
 */
package com.pelnetec.paywizp.rummypaywizp.FreeGame.Adapter;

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

import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity.FreePlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.FreePointRummyGetterSetter.FreePointRummyTableDetail;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.MultiTable;
import com.pelnetec.paywizp.rummypaywizp.R;

import java.util.Collections;
import java.util.List;

// Shows the list of game tables; the first row is the header

public class GameTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    private LayoutInflater inflater;
    /**
     * Empty until the constructor or updateList replaces it; the list is held by reference, not
     * copied.
     */
    List<FreePointRummyTableDetail> gametableList = Collections.emptyList();
    FreePointRummyTableDetail current;
    private Context context;
    int currentPos = 0;

    /**
     * Read once from the RummyStoreLogin preferences at construction and empty if never saved;
     * compared case-insensitively with each row's user_id.
     */
    String userId = "";
    SharedPreferences myPreferences;




    public GameTableAdapter(Context context, List<FreePointRummyTableDetail> gametableList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.gametableList = gametableList;
        myPreferences = context.getSharedPreferences("RummyStoreLogin", context.MODE_PRIVATE);

        userId=myPreferences.getString("USERID","");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and data rows share one layout; onBindViewHolder changes them by position rather
        // than by view type.
        View view = inflater.inflate(R.layout.game_table_item, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        MyHolder myHolder = (MyHolder) holder;
        // game_type, user_id, player_capacity and join_player_count are dereferenced or parsed
        // below, so they must be non-null for data rows.
        final FreePointRummyTableDetail gametable = gametableList.get(position);
        myHolder.table_name.setText(gametable.table_name);
        myHolder.status.setText(gametable.status);

        // Pool Rummy rows show the pool amount in the amount column, all others the point value;
        // matching here ignores case, but the click handler uses exact equals.
        if(gametable.game_type.equalsIgnoreCase("Pool Rummy")){
            myHolder.point_value.setText( gametable.pool);
        }else  {
            myHolder.point_value.setText( gametable.point_value);
        }
        // This only turns the column on; Papplu and Deal rows keep whatever visibility the view
        // already had.
        if(!gametable.game_type.equalsIgnoreCase("Papplu Rummy") && !gametable.game_type.equalsIgnoreCase("Deal Rummy")){
            myHolder.point_value.setVisibility(View.VISIBLE);
            myHolder.pointValueLinear.setVisibility(View.VISIBLE);
        }
        // Header row: its own record's strings fill the capacity and entry columns, the game type
        // column gets a fixed label, and the join button is hidden so the header can't be clicked.
        if (position == 0) {
            myHolder.player_capacity.setText(gametable.player_capacity);
            myHolder.join.setVisibility(View.GONE);
            myHolder.table_name.setPadding(0,15,0,15);
            myHolder.min_entry.setText(gametable.min_entry);
            myHolder.game_type.setText("Game Type");

        } else {
            // Recycled holders may come from the header row
            myHolder.join.setVisibility(View.VISIBLE);
            myHolder.join.setText("Join");
            myHolder.game_type.setText(gametable.game_type);
            if(gametable.game_type.equalsIgnoreCase("Pool Rummy")){
                myHolder.min_entry.setText(gametable.min_entry);
            }else if(gametable.game_type.equalsIgnoreCase("Papplu Rummy")){
                // Papplu entries are reformatted through double, e.g. "50" shows as "50.0"; a
                // non-numeric min_entry throws NumberFormatException.
                double min_entry =Double.parseDouble(gametable.min_entry);
                myHolder.min_entry.setText(min_entry+"");
            } else {
                myHolder.min_entry.setText(gametable.min_entry);
            }

            // Both counts must be integer strings or parseInt throws. Example: join_player_count
            // "4" with player_capacity "4" makes the table full.
            int party_sized = Integer.parseInt(gametable.player_capacity);
            int grope_size = Integer.parseInt(gametable.join_player_count);

            // Shown as joined/capacity, e.g. "2/6".
            myHolder.player_capacity.setText(""+gametable.join_player_count + "/" + gametable.player_capacity);


            // A full table keeps its button, labelled Take Seat, only for the user whose id
            // matches the row; other users lose the button. A table with free seats shows Join, or
            // Take Seat for the matching user.
            if (grope_size >= party_sized) {
                if(gametable.user_id.equalsIgnoreCase(userId))
                    myHolder.join.setText("Take Seat");
                else
                    myHolder.join.setVisibility(View.GONE);
            } else {
                if(gametable.user_id.equalsIgnoreCase(userId))
                    myHolder.join.setText("Take Seat");
            }

        }

        // A new listener is set on every bind, so a recycled button acts on the record captured in
        // gametable for its current row.
        myHolder.join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The record's values are read once here, and whichever branch runs builds its
                // MultiTable from them.
                String min_entry = gametable.min_entry;
                String table_capacity = gametable.player_capacity;
                String table_id = gametable.table_id;
                String game_type = gametable.game_type;
                String game = gametable.game;
                String table_name = gametable.table_name;
                String pool_amount = gametable.pool;
                String pointvalue = gametable.point_value;
                Log.e("PoolAmount",pool_amount);



                // All four branches run the same steps; exact equals means a differently cased
                // type such as "point rummy" falls through to the last branch.
                if(game_type.equals("Point Rummy")) {

                    // A fresh MultiTable is built on each click, but it is added only if no joined
                    // entry has the same table_id.
                    MultiTable multiTable = new MultiTable();
                    multiTable.table_id = table_id;
                    multiTable.game_type = game_type;
                    multiTable.table_min_entry = min_entry;
                    multiTable.table_type = game;
                    multiTable.table_capacity = table_capacity;
                    multiTable.table_name = table_name;
                    multiTable.poolamount = pool_amount;
                    multiTable.pointvalue = pointvalue;
                    Boolean contains_in_list = false;
                    int position2 = 0;

                    // Deduplication by table_id: a match yields its index; otherwise the new entry
                    // is appended and its index is size-1. Example: with [A, B] joined, clicking B
                    // gives 1, while clicking C appends it and gives 2.
                    if(Constants.number_of_table_joined.size()>0) {

                        for(int i=0;i<Constants.number_of_table_joined.size();i++) {
                            if (Constants.number_of_table_joined.get(i).table_id.equals(multiTable.table_id)) {

                                contains_in_list = true;
                                position2=i;
                                break;
                            }

                        }
                        if(contains_in_list==false) {
                            Constants.number_of_table_joined.add(multiTable);
                            position2 = Constants.number_of_table_joined.size()-1;
                        }
                    }
                    else {
                        Constants.number_of_table_joined.add(multiTable);
                        position2 = Constants.number_of_table_joined.size()-1;
                    }









                    // Position tells FreePlayerBaseActivity which page to open; request code 1
                    // matches the result code that activity returns from its add button.
                    Intent intent = new Intent(context, FreePlayerBaseActivity.class);
                    intent.putExtra("Min_Table_Value", min_entry);
                    intent.putExtra("Group_Id", table_id);
                    intent.putExtra("Position", position2);
                    intent.putExtra("Table_Name", table_name);
                    intent.putExtra("Pool_Amount", pool_amount);
                    intent.putExtra("pointValue", pointvalue);
                    ((Activity) context).startActivityForResult(intent, 1);

                }
                else  if(game_type.equals("Pool Rummy")) {

                    // Same steps as the Point Rummy branch, applied to Pool Rummy tables.
                    MultiTable multiTable = new MultiTable();
                    multiTable.table_id = table_id;
                    multiTable.game_type = game_type;
                    multiTable.table_min_entry = min_entry;
                    multiTable.table_type = game;
                    multiTable.table_capacity = table_capacity;
                    multiTable.table_name = table_name;
                    multiTable.poolamount = pool_amount;
                    multiTable.pointvalue = pointvalue;
                    Boolean contains_in_list = false;
                    int position2 = 0;

                    if(Constants.number_of_table_joined.size()>0) {

                        for(int i=0;i<Constants.number_of_table_joined.size();i++) {
                            if (Constants.number_of_table_joined.get(i).table_id.equals(multiTable.table_id)) {

                                contains_in_list = true;
                                position2=i;
                                break;
                            }

                        }
                        if(contains_in_list==false) {
                            Constants.number_of_table_joined.add(multiTable);
                            position2 = Constants.number_of_table_joined.size()-1;
                        }
                    }
                    else {
                        Constants.number_of_table_joined.add(multiTable);
                        position2 = Constants.number_of_table_joined.size()-1;
                    }









                    Intent intent = new Intent(context, FreePlayerBaseActivity.class);
                    intent.putExtra("Min_Table_Value", min_entry);
                    intent.putExtra("Group_Id", table_id);
                    intent.putExtra("Position", position2);
                    intent.putExtra("Table_Name", table_name);
                    intent.putExtra("Pool_Amount", pool_amount);
                    intent.putExtra("pointValue", pointvalue);
                    ((Activity) context).startActivityForResult(intent, 1);

                }
                else if(game_type.equals("Deal Rummy")) {

                    // Same steps again, for Deal Rummy tables.
                    MultiTable multiTable = new MultiTable();
                    multiTable.table_id = table_id;
                    multiTable.game_type = game_type;
                    multiTable.table_min_entry = min_entry;
                    multiTable.table_type = game;
                    multiTable.table_capacity = table_capacity;
                    multiTable.table_name = table_name;
                    multiTable.poolamount = pool_amount;
                    multiTable.pointvalue = pointvalue;
                    Boolean contains_in_list = false;
                    int position2 = 0;

                    if(Constants.number_of_table_joined.size()>0) {

                        for(int i=0;i<Constants.number_of_table_joined.size();i++) {
                            if (Constants.number_of_table_joined.get(i).table_id.equals(multiTable.table_id)) {

                                contains_in_list = true;
                                position2=i;
                                break;
                            }

                        }
                        if(contains_in_list==false) {
                            Constants.number_of_table_joined.add(multiTable);
                            position2 = Constants.number_of_table_joined.size()-1;
                        }
                    }
                    else {
                        Constants.number_of_table_joined.add(multiTable);
                        position2 = Constants.number_of_table_joined.size()-1;
                    }









                    Intent intent = new Intent(context, FreePlayerBaseActivity.class);
                    intent.putExtra("Min_Table_Value", min_entry);
                    intent.putExtra("Group_Id", table_id);
                    intent.putExtra("Position", position2);
                    intent.putExtra("Table_Name", table_name);
                    intent.putExtra("Pool_Amount", pool_amount);
                    intent.putExtra("pointValue", pointvalue);
                    ((Activity) context).startActivityForResult(intent, 1);

                }else{
                    // Any other game type, Papplu Rummy included, joins the same way.
                    MultiTable multiTable = new MultiTable();
                    multiTable.table_id = table_id;
                    multiTable.game_type = game_type;
                    multiTable.table_min_entry = min_entry;
                    multiTable.table_type = game;
                    multiTable.table_capacity = table_capacity;
                    multiTable.table_name = table_name;
                    multiTable.poolamount = pool_amount;
                    multiTable.pointvalue = pointvalue;
                    Boolean contains_in_list = false;
                    int position2 = 0;

                    if(Constants.number_of_table_joined.size()>0) {

                        for(int i=0;i<Constants.number_of_table_joined.size();i++) {
                            if (Constants.number_of_table_joined.get(i).table_id.equals(multiTable.table_id)) {

                                contains_in_list = true;
                                position2=i;
                                break;
                            }

                        }
                        if(contains_in_list==false) {
                            Constants.number_of_table_joined.add(multiTable);
                            position2 = Constants.number_of_table_joined.size()-1;
                        }
                    }
                    else {
                        Constants.number_of_table_joined.add(multiTable);
                        position2 = Constants.number_of_table_joined.size()-1;
                    }


                    Intent intent = new Intent(context, FreePlayerBaseActivity.class);
                    intent.putExtra("Min_Table_Value", min_entry);
                    intent.putExtra("Group_Id", table_id);
                    intent.putExtra("Position", position2);
                    intent.putExtra("Table_Name", table_name);
                    intent.putExtra("Pool_Amount", pool_amount);
                    intent.putExtra("pointValue", pointvalue);
                    ((Activity) context).startActivityForResult(intent, 1);

                }

            }
        });

    }

    /**
     * Maps "0", "" and the literal "null" to a dash; value must not be null, or the equals call
     * throws.
     */
    private void setValue(TextView textView, String value) {
        if(value.equals("0") || value.equals("") || value.equals("null"))
            textView.setText("-");
        else
            textView.setText(value);
    }

    @Override
    public int getItemCount() {
        // The count includes the header at index 0, so a list of one record shows only the header.
        return gametableList.size();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Looks up the row's views once per holder; pointValueLinear is the container whose visibility
     * is switched along with point_value.
     */
    private class MyHolder extends RecyclerView.ViewHolder {

        TextView table_name, game_type, point_value, player_capacity, min_entry, status;
        Button join;
        LinearLayout pointValueLinear;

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
     * Swaps in the given list by reference and redraws every row; index 0 is again treated as the
     * header.
     */
    public void updateList(List<FreePointRummyTableDetail> list) {
        this.gametableList = list;
        notifyDataSetChanged();
    }
}
