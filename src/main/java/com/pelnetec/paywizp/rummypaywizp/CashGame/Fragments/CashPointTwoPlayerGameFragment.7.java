package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.CashGame.Activity.CashPlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.FreePointRummyGetterSetter.FreePointRummyTableDetail;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.MultiTable;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;

import cz.msebera.android.httpclient.Header;
import io.socket.client.Socket;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two-player cash point rummy table: table lookup and joining, card sorting and grouping,
 * and sending discard, finish and declare actions over the socket.
 */
public class CashPointTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    Button finish;
    boolean isStandUp;
    long round_no;
    Button declare;
    String group_id;
    double player_amount;

    Vibrator vibrator;

    String table_name;
    int poolamount;
    String pointValue;
    int player_poolamount;
    private String mUsername;
    private Boolean is_sit_clicked;

    Boolean is_sorted;
    Boolean is_grouped;
    Boolean initial_group;
    Boolean is_finished;
    Boolean is_declared;

    String game_type;
    List<AssignedCards> CardsSuitCList;
    List<AssignedCards> CardsSuitHList;
    List<AssignedCards> CardsSuitDList;
    List<AssignedCards> CardsSuitSList;

    List<Integer> selected_parents;

    List<AssignedCards> assignedCardsList;
    List<AssignedCards> selectedCardsList;
    private Socket mSocket;

    Boolean is_audio_enable, is_vibrate_enable;

    // Call Service
    private void checkPointTableExist() {
        // ---- Show Loading Dialog  -----
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();

        final RequestParams params = new RequestParams();
        params.put("no_of_player", "2");
        params.put("point", pointValue);
        params.put("game", "Cash Game");
        params.put("game_type", game_type);
        params.put("tableid", group_id);

        Log.e("Table Id", group_id);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "search_leave_join_table.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                pd.dismiss();
                try {
                    String bank_details_response = new String(response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);

                    String status = jsonObject.optString("status");
                    if (status.equals("success")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("table_details");
                        if (jsonArray.length() != 0) {
                            // Before the new table is recorded, any joined-table entry with the
                            // requested table id is dropped. Only the first match is removed, so a
                            // duplicate entry would stay in the list.
                            for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                                    Constants.number_of_table_joined.remove(i);
                                    break;
                                }

                            }

                            freePointRummyTableList.clear();
                            FreePointRummyTableDetail freePointRummyTableDetail = new FreePointRummyTableDetail();
                            // Only the first entry of table_details is used, and the empty-array
                            // case skips the whole join path with no message to the user.
                            JSONObject jsonObject_table_details = jsonArray.optJSONObject(0);
                            freePointRummyTableDetail.table_id = jsonObject_table_details.optString("table_id");
                            freePointRummyTableDetail.table_name = jsonObject_table_details.optString("table_name");
                            freePointRummyTableDetail.game_type = jsonObject_table_details.optString("game_type");
                            freePointRummyTableDetail.point_value = jsonObject_table_details.optString("point_value");
                            freePointRummyTableDetail.min_entry = jsonObject_table_details.optString("min_entry");
                            freePointRummyTableDetail.status = jsonObject_table_details.optString("status");
                            freePointRummyTableDetail.player_capacity = jsonObject_table_details.optString("player_capacity");
                            freePointRummyTableDetail.game = jsonObject_table_details.optString("game");
                            freePointRummyTableDetail.table_type = jsonObject_table_details.optString("table_type");
                            freePointRummyTableDetail.pool = jsonObject_table_details.optString("pool");
                            freePointRummyTableDetail.table_no = jsonObject_table_details.optString("table_no");
                            freePointRummyTableDetail.creared_on = jsonObject_table_details.optString("creared_on");
                            freePointRummyTableDetail.joker_type = jsonObject_table_details.optString("joker_type");
                            freePointRummyTableDetail.table_status = jsonObject_table_details.optString("table_status");
                            freePointRummyTableDetail.updated_on = jsonObject_table_details.optString("updated_on");
                            freePointRummyTableList.add(freePointRummyTableDetail);

                            FreePointRummyTableDetail gametable = freePointRummyTableList.get(0);

                            String min_entry_str = gametable.min_entry;
                            final String table_capacity = gametable.player_capacity;
                            final String table_id = gametable.table_id;
                            String game_type = gametable.game_type;
                            String game = gametable.game;
                            final String table_name = gametable.table_name;
                            final String pool_amount = gametable.pool;
                            final String pointvalue = gametable.point_value;

                            Log.e("PoolAmount", pool_amount);


                            final MultiTable multiTable = new MultiTable();
                            multiTable.table_id = table_id;
                            multiTable.game_type = game_type;
                            multiTable.table_min_entry = min_entry_str;
                            multiTable.table_type = game;
                            multiTable.table_capacity = table_capacity;
                            multiTable.table_name = table_name;
                            multiTable.poolamount = pool_amount;
                            multiTable.pointvalue = pointvalue;


                            // table_status is read from the top-level response, not from the table
                            // entry. "Join" goes straight to the table; any other value asks the
                            // user first through a dialog.
                            String tableStatus = jsonObject.optString("table_status");
                            if (tableStatus.equalsIgnoreCase("Join")) {

                                Boolean contains_in_list = false;
                                int position = 0;
                                // A table already in the joined list keeps its index, otherwise it
                                // is appended and takes the last index. Example: with 2 tables
                                // joined and no match, the new table is added and position becomes
                                // 2. The Position extra tells the next screen which slot in the
                                // shared list belongs to it.
                                if (Constants.number_of_table_joined.size() > 0) {

                                    for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                        if (Constants.number_of_table_joined.get(i).table_id.equals(multiTable.table_id)) {
                                            contains_in_list = true;
                                            position = i;
                                            break;
                                        }
                                    }
                                    if (!contains_in_list) {
                                        Constants.number_of_table_joined.add(multiTable);
                                        position = Constants.number_of_table_joined.size() - 1;
                                    }
                                } else {
                                    Constants.number_of_table_joined.add(multiTable);
                                    position = Constants.number_of_table_joined.size() - 1;
                                }
                                Intent intent = new Intent(getActivity(), CashPlayerBaseActivity.class);
                                intent.putExtra("Min_Table_Value", min_entry_str);
                                intent.putExtra("Group_Id", table_id);
                                intent.putExtra("Position", position);
                                intent.putExtra("Table_Name", table_name);
                                intent.putExtra("Pool_Amount", pool_amount);
                                intent.putExtra("pointValue", pointvalue);
                                // The hosting activity is finished before the new one starts, so
                                // the result code 1 request has no waiting receiver in this
                                // activity.
                                getActivity().finish();
                                startActivityForResult(intent, 1);

                            } else {
                                final Dialog d = new Dialog(getActivity());
                                d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                d.setContentView(R.layout.dialog_join_new_table);

                                Button btnNotJoinTable = (Button) d.findViewById(R.id.btnNotJoinTable);
                                Button btnYesJoinTable = (Button) d.findViewById(R.id.btnYesJoinTable);
                                btnNotJoinTable.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        d.dismiss();
                                    }
                                });

                                final String table_id1 = table_id;
                                final String table_name1 = table_name;

                                btnYesJoinTable.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {

                                        d.dismiss();
                                        // Repeats the join bookkeeping from the direct-join
                                        // branch. The list is re-scanned on click because it may
                                        // have changed while the dialog was open.
                                        Boolean contains_in_list = false;
                                        int position = 0;
                                        if (Constants.number_of_table_joined.size() > 0) {
                                            for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                                                if (Constants.number_of_table_joined.get(i).table_id.equals(multiTable.table_id)) {
                                                    contains_in_list = true;
                                                    position = i;
                                                    break;
                                                }
                                            }
                                            if (!contains_in_list) {


                                                Constants.number_of_table_joined.add(multiTable);
                                                position = Constants.number_of_table_joined.size() - 1;
                                            }
                                        } else {
                                            Constants.number_of_table_joined.add(multiTable);
                                            position = Constants.number_of_table_joined.size() - 1;
                                        }
                                        Intent intent = new Intent(getActivity(), CashPlayerBaseActivity.class);
                                        intent.putExtra("Min_Table_Value", min_entry_str);
                                        intent.putExtra("Group_Id", table_id1);
                                        intent.putExtra("Position", position);
                                        intent.putExtra("Table_Name", table_name1);
                                        intent.putExtra("Pool_Amount", pool_amount);
                                        intent.putExtra("pointValue", pointvalue);
                                        getActivity().finish();
                                        startActivityForResult(intent, 1);

                                    }
                                });
                                d.show();
                            }
                        }
                    } else {
                        // On a non-success status the socket is reconnected and the seat state is
                        // reset so the user can pick another value. A JSONException in the
                        // response is only logged, and the loading dialog has already been
                        // dismissed.
                        Toast.makeText(getActivity(), "Table not found please select different value", Toast.LENGTH_SHORT).show();
                        reconnectSocket();
                        is_sit_clicked = false;
                        isStandUp = true;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {

                pd.dismiss();
                // Any HTTP failure, including non-2xx status codes, is reported as a connectivity
                // problem.
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getActivity());
            }
        });
    }

    /**
     * Rebuilds the four suit groups from the current hand and pushes them to the server as the
     * player's grouping. Nothing is sent when mUsername is null.
     */
    private void sort_cards() {

        CardsSuitCList.clear();
        CardsSuitHList.clear();
        CardsSuitDList.clear();
        CardsSuitSList.clear();

        // Sorting first keeps each suit group in suit_id order, because the split below preserves
        // list order. A card whose suit matches none of the five names is left out of every group
        // and so drops from the sort update.
        assignedCardsList = sortCard(assignedCardsList);

        // Split the sorted hand into one group per suit; jokers go with spades
        for (int i = 0; i < assignedCardsList.size(); i++) {
            AssignedCards assignedCards = assignedCardsList.get(i);
            if (assignedCards.suit.equals("C")) {

                CardsSuitCList.add(assignedCards);
            } else if (assignedCards.suit.equals("H")) {

                CardsSuitHList.add(assignedCards);
            } else if (assignedCards.suit.equals("D")) {

                CardsSuitDList.add(assignedCards);
            } else if (assignedCards.suit.equals("S") || assignedCards.suit.equals("Red_Joker") || assignedCards.suit.equals("Black_Joker")) {

                CardsSuitSList.add(assignedCards);
            }
        }

        Gson gson = new GsonBuilder().create();
        JsonArray cardsSuitC_jsonarray = gson.toJsonTree(CardsSuitCList).getAsJsonArray();
        JsonArray cardsSuitH_jsonarray = gson.toJsonTree(CardsSuitHList).getAsJsonArray();
        JsonArray cardsSuitD_jsonarray = gson.toJsonTree(CardsSuitDList).getAsJsonArray();
        JsonArray cardsSuitS_jsonarray = gson.toJsonTree(CardsSuitSList).getAsJsonArray();
        if (mUsername != null) {

            // The payload is built by string concatenation and parsed leniently by JSONObject, so
            // unquoted names and ids pass as strings. A username or id holding a comma, colon or
            // brace would split the field or make the parse fail.
            String str_obj = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",group1:" + cardsSuitC_jsonarray + ",group2:" + cardsSuitH_jsonarray +
                    ",group3:" + cardsSuitD_jsonarray + ",group4:" + cardsSuitS_jsonarray + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group +
                    ",parent_group:" + cardsSuitH_jsonarray + "}";


            // If the concatenated string fails to parse, this stays null and the emit below still
            // fires with a null payload. The server then gets the event with no data.
            JSONObject obj_json_sort_group = null;
            try {
                obj_json_sort_group = new JSONObject(str_obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            mSocket.emit("update_player_groups_sort", obj_json_sort_group);

        }
    }

    /**
     * Sorts the given list in place by numeric suit_id and returns that same list, not a copy.
     * Callers holding the original reference see the new order too.
     */
    public List<AssignedCards> sortCard(List<AssignedCards> oneList) {


        Collections.sort(oneList, new Comparator() {

            @Override
            public int compare(Object o, Object t1) {


                int id1 = Integer.parseInt(((AssignedCards) o).suit_id);
                int id2 = Integer.parseInt(((AssignedCards) t1).suit_id);

                // The comparator subtracts suit ids, which suits small positive ids. A suit_id
                // that is not numeric throws NumberFormatException out of Collections.sort and
                // aborts the whole sort.
                return id1 - id2;
            }

        });

        return oneList;
    }

    private void discard_card(String selected_card_id, String selected_card_path, String json_selected_card, int group_num) {
        Boolean check = false;
        String discard_fired_str = "{discarded_user:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + "}";
        // The "\n" breaks only add whitespace between members, which the JSON parser skips.
        // open_card_id and discard_card_data both carry the selected card id.
        String show_open_card_str = "{user:" + mUsername + ",group:" + group_id + ",open_card_src:" + selected_card_path + ",check:" + check + ",\n" +
                "round_id:" + round_no + ",open_card_id:" + selected_card_id + ",discard_card_data:" + selected_card_id + ",discarded_open_data:[" + json_selected_card + "]," +
                "\n" + "is_sort:" + is_sorted + ",is_group:" + is_grouped + ",group_from_discarded:" + group_num + ",is_initial_group:" + initial_group + "}";

        JSONObject jsonObject_discard_fired = null;
        JSONObject jsonObject_show_open_card = null;

        try {
            jsonObject_discard_fired = new JSONObject(discard_fired_str);
            jsonObject_show_open_card = new JSONObject(show_open_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // discard_fired is emitted before show_open_card, so the server sees the discard and then
        // the card shown as open. The selection is cleared only after both emits, whether or not
        // the payloads parsed.
        mSocket.emit("discard_fired", jsonObject_discard_fired);
        mSocket.emit("show_open_card", jsonObject_show_open_card);

        selectedCardsList.clear();
        selected_parents.clear();

    }

    /**
     * Sends the current selection as the player's first group. Nothing is sent when mUsername is
     * null.
     */
    private void initial_group_card() {
        Gson gson = new GsonBuilder().create();
        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();
        if (mUsername != null) {
            // The initial grouping sends the selected cards as one group with no parent groups, on
            // the same event that sort and sub-grouping use.
            String initial_group_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",card_group:" + jsonArray_selectedCards + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group +
                    ",parent_group:[]}";

            JSONObject jsonObject_initial_group = null;
            try {
                jsonObject_initial_group = new JSONObject(initial_group_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            mSocket.emit("update_player_groups_sort", jsonObject_initial_group);
        }
    }

    /**
     * Sends the selected cards as a new group, together with the groups they were taken from, so
     * the server can rebuild the player's groups.
     */
    private void sub_group_card() {

        Gson gson = new GsonBuilder().create();
        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();
        // Comma-separated list of the groups the selected cards come from
        String selected_parents_str = "";
        for (int i = 0; i < selected_parents.size(); i++) {
            if (i < selected_parents.size() - 1) {
                selected_parents_str = selected_parents_str.concat(String.valueOf(selected_parents.get(i)) + ",");
            } else {
                selected_parents_str = selected_parents_str.concat("" + String.valueOf(selected_parents.get(i)));
            }
        }

        if (mUsername != null) {

            String sub_group_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",card_group:" + jsonArray_selectedCards +
                    ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:[" + selected_parents_str + "]}";

            JSONObject jsonObject_sub_group_card = null;
            try {
                jsonObject_sub_group_card = new JSONObject(sub_group_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            mSocket.emit("update_player_groups_sort", jsonObject_sub_group_card);
        }
    }

    /**
     * Only the first selected card and its first parent group are sent. Both lists must be
     * non-empty, or get(0) throws IndexOutOfBoundsException.
     */
    private void finish_game(List<AssignedCards> selectedCardsList, List<Integer> selected_parents) {

        AssignedCards finish_card_obj = selectedCardsList.get(0);
        String finish_card_id = finish_card_obj.id;
        int parent_id = selected_parents.get(0);
        Gson gson_selected_card = new GsonBuilder().create();
        String json_finish_card = gson_selected_card.toJson(finish_card_obj);
        String finish_card_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",finish_card_id:" + finish_card_id + ",finish_card_obj:" +
                json_finish_card + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",group_from_finished:" + parent_id + ",is_finished:" + is_finished + "}";
        JSONObject jsonObject_finish_card = null;
        try {
            jsonObject_finish_card = new JSONObject(finish_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("show_finish_card", jsonObject_finish_card);
    }

    /**
     * Plays the optional sound and vibration, locks the Declare button, sends the declare event
     * for this round, and then shows the result popup.
     */
    private void declare_game() {
        // is_audio_enable and is_vibrate_enable are Boolean objects, so they must be set before a
        // declare. A null value throws when it is unboxed.
        if (is_audio_enable) {
            MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.pick_discard);
            mp.start();
        }
        if (is_vibrate_enable) {
            vibrator.vibrate(500);
        }

        // The Declare button is disabled before emitting so a second tap cannot send a second
        // declare.
        declare.setEnabled(false);

        String declare_game_str = "{user: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount + ",is_declared:" + is_declared + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group +
                ",auto_declare:false}";
        // The pool variant adds player_poolamount. Both payloads are built every time, but only
        // the one matching game_type is sent.
        String declare_pool_game_str = "{user: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount + ",player_poolamount:" + player_poolamount +
                ",is_declared:" + is_declared + ",is_sort:" + is_sorted +
                ",is_group:" + is_grouped + ",is_initial_group:" + initial_group +
                ",auto_declare:false}";

        JSONObject jsonObject_declare_game = null;
        JSONObject jsonObject_pooldeclare_game = null;
        try {
            jsonObject_declare_game = new JSONObject(declare_game_str);
            jsonObject_pooldeclare_game = new JSONObject(declare_pool_game_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only an exact "Pool Rummy" match uses the pool event. Any other game type declares as a
        // regular game.
        if (game_type.equals("Pool Rummy")) {
            mSocket.emit("declare_pool_game", jsonObject_pooldeclare_game);
        } else {
            mSocket.emit("declare_game", jsonObject_declare_game);
        }
        callPopUpInflater();

    }

    List<FreePointRummyTableDetail> freePointRummyTableList;
    ProgressDialog pd;

}
