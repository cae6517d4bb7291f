package com.pelnetec.paywizp.rummypaywizp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.pelnetec.paywizp.rummypaywizp.Adapters.ImageAdapter;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.JoinedUsers;
import io.socket.client.Socket;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayTournamentActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    WebView loading1, loading2, loading3, loading4, loading5, loading6;
    Button sit_here1, sit_here2, sit_here3, sit_here4, sit_here5, sit_here6, drop, finish, btn_declare;
    ImageView leave_table, dealar1, dealar2, dealar3, dealar4, dealar5, dealar6, status_icon1, status_icon2, status_icon3, status_icon4, status_icon5, status_icon6;
    /**
     * These are Boolean wrappers, so each must be assigned before the methods that test them run.
     * Unboxing a null one throws.
     */
    Boolean is_sit_clicked, is_finished, is_finish_clicked, is_discard_clicked;
    Boolean is_declare_clicked, is_declared, is_sorted, is_grouped, initial_group;
    private Socket mSocket;
    Vibrator vibrator;
    Context context;
    private String mUsername;
    RelativeLayout user1_layout, user2_layout, user3_layout, user4_layout, user5_layout, user6_layout;
    TextView username1, username2, username3, username4, username5, username6, amount1, amount2, amount3, amount4, amount5, amount6, poolamount1, poolamount2, poolamount3, poolamount4, poolamount5, poolamount6, user1_waiting, user2_waiting, user3_waiting, user4_waiting, user5_waiting, user6_waiting, status_message;
    int sit_value, total_card_size;
    double entered_amount, player_amount;
    long round_no;
    String group_id, game_type, turn;
    Boolean is_audio_enable, is_vibrate_enable, activity_timer_status;
    List<AssignedCards> assignedCardsList,openCardsList, selectedCardsList;
    List<Integer> selected_parents;
    List<JoinedUsers> joinedUsersList;

    private void finish_select() {
        // Runs only when it is this player's turn (turn holds the text "true") and exactly one
        // card is selected, the card being finished with.
        if (turn.equals("true") && selectedCardsList.size() == 1) {
            // A hand counts as ready to finish at 14 cards, from either the local list or the
            // server's total. is_finish_clicked stops a second tap from emitting the finish event
            // twice.
            if ((assignedCardsList.size() == 14 || total_card_size == 14) && !is_finish_clicked) {
                is_finish_clicked = true;
                is_finished = true;
                finish.setEnabled(false);
                set_visibility();
                drop.setVisibility(View.GONE);
                status_message.setVisibility(View.VISIBLE);
                status_message.setText("Group your cards and declare.");
                finish_game(selectedCardsList, selected_parents);
            }
        }
    }


    /**
     * Sends the chosen finish card with the current sort and group flags, then shows the declare
     * button so the player can group the rest and declare. Both lists must hold at least one
     * entry; only index 0 of each is read.
     */
    private void finish_game(List<AssignedCards> selectedCardsList,List<Integer> selected_parents) {
        AssignedCards finish_card_obj = selectedCardsList.get(0);
        String finish_card_id = finish_card_obj.id;
        int parent_id = selected_parents.get(0);
        Gson gson_selected_card = new GsonBuilder().create();
        String json_finish_card = gson_selected_card.toJson(finish_card_obj);
        // Keys and values go in unquoted, and org.json's lenient parser reads them. Any value
        // containing a comma, colon, brace or bracket would change the parsed structure. The card
        // object is inserted as real JSON produced by Gson.
        String finish_card_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",finish_card_id:" + finish_card_id + ",finish_card_obj:" + json_finish_card + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",group_from_finished:" + parent_id + ",is_finished:" + is_finished + "}";
        JSONObject jsonObject_finish_card = null;
        try {
            jsonObject_finish_card = new JSONObject(finish_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("show_finish_card_six", jsonObject_finish_card);
        btn_declare.setVisibility(View.VISIBLE);
        btn_declare.setEnabled(true);
    }

    /**
     * Asks for confirmation before declaring. The declare itself happens only on "Yes".
     */
    private void declareGameConfirmation() {
        final Dialog d = new Dialog(this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);
        TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);
        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to declare this game ?");
        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
                // is_declare_clicked makes the declare emit happen at most once, however often the
                // dialog is confirmed. is_discard_clicked is reset so a pending discard does not
                // act after the declare.
                if (!is_declare_clicked) {
                    is_discard_clicked = false;
                    is_declare_clicked = true;
                    btn_declare.setEnabled(false);
                    is_declared = true;
                    declare_game();
                }
            }
        });

        d.show();
    }

    /**
     * Plays the pick/discard sound and vibrates for 500 ms when those settings are on. It then
     * emits the declare with the player's amount and the current grouping flags. auto_declare is
     * always false here because this path starts from the button.
     */
    private void declare_game() {

        if (is_audio_enable) {
            MediaPlayer mp = MediaPlayer.create(PlayTournamentActivity.this, R.raw.pick_discard);
            mp.start();
        }
        if (is_vibrate_enable) {
            vibrator.vibrate(500);
        }

        btn_declare.setEnabled(false);
        game_type.replace(" ", "%20");
        // Built the same lenient way as the finish payload, so the same limits on commas and
        // braces in values apply.
        String declare_game_str = "{user: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount + ",is_declared:" + is_declared + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",auto_declare:false}";
        JSONObject jsonObject_declare_game = null;
        try {
            jsonObject_declare_game = new JSONObject(declare_game_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("declare_game_six", jsonObject_declare_game);
    }

    private void leave_table_message() {
        final Dialog d = new Dialog(this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);
        TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);
        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to leave the game table?");
        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
                user_leave_table();
            }
        });

        d.show();
    }

    /**
     * Leaving is refused while activity_timer_status is true; only the leave button is disabled
     * then. Otherwise the left event is sent, this table is dropped from the shared joined-table
     * list, the activity closes and the socket is closed.
     */
    private void user_leave_table() {
        String leave_table_str = "";
        if (!activity_timer_status) {
            // A player who has not taken a seat reports joined:false with amount 0. A seated
            // player reports joined:true with the amount entered on sitting.
            if (!is_sit_clicked) {
                leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);
                // Sets the shared flag so other screens can tell this player left a table.
                Constants.player_left = true;
                // Only the first entry whose table_id equals group_id is removed. The loop stops
                // right after the removal, so shifted indices are never visited.
                for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                    if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                        Constants.number_of_table_joined.remove(i);
                        break;
                    }
                }
                finish();
                mSocket.close();
            } else {
                leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);
                Constants.player_left = true;
                for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                    if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                        Constants.number_of_table_joined.remove(i);
                        break;
                    }
                }
                finish();
                mSocket.close();
            }
        } else {
            leave_table.setEnabled(false);
        }
    }

    /**
     * Sends the selected cards as the first group, with an empty parent_group list because they
     * come from no earlier group.
     */
    private void initial_group_card() {
        Gson gson = new GsonBuilder().create();
        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();
        String initial_group_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",card_group:" + jsonArray_selectedCards + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:[]}";
        JSONObject jsonObject_initial_group = null;
        try {
            jsonObject_initial_group = new JSONObject(initial_group_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("update_player_groups_six", jsonObject_initial_group);
    }

    /**
     * Sends the selected cards as a new group, listing the groups they were taken from.
     */
    private void sub_group_card() {
        Gson gson = new GsonBuilder().create();
        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();
        String selected_parents_str = "";
        // Joins the parent indices with commas and no trailing comma. For example, [2, 0, 3]
        // becomes "2,0,3" and gives parent_group:[2,0,3]. An empty list gives parent_group:[].
        for (int i = 0; i < selected_parents.size(); i++) {
            if (i < selected_parents.size() - 1) {
                selected_parents_str = selected_parents_str.concat(String.valueOf(selected_parents.get(i)) + ",");
            } else {
                selected_parents_str = selected_parents_str.concat("" + String.valueOf(selected_parents.get(i)));
            }
        }
        String sub_group_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",card_group:" + jsonArray_selectedCards + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:[" + selected_parents_str + "]}";
        JSONObject jsonObject_sub_group_card = null;
        try {
            jsonObject_sub_group_card = new JSONObject(sub_group_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("update_player_groups_six", jsonObject_sub_group_card);
    }

    /**
     * Rebuilds the open-deck grid from openCardsList each time instead of updating the existing
     * adapter. v must contain a view with id grid_view.
     */
    private void updateOpenDeck(View v){
        GridView gridView = v.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter(context, openCardsList));
    }
    /**
     * Fills the seat numbered user_click, from 1 to 6; any other value changes no seat. The
     * waiting message appears only when this is the only player and i is 0, so a loop over joined
     * players sets it once.
     */
    private void playerJoinTable(int i,int user_click,String username, double player_amount, int player_poolamount, int totalPlayer){
        if (user_click == 1) {
            onPlayerJoinTable_user_display(loading1,sit_here1,user1_layout,username1,amount1,poolamount1,player_poolamount,username,player_amount,user1_waiting);
        } else if (user_click == 2) {
            onPlayerJoinTable_user_display(loading2,sit_here2,user2_layout,username2,amount2,poolamount2,player_poolamount,username,player_amount,user2_waiting);
        } else if (user_click == 3) {
            onPlayerJoinTable_user_display(loading3,sit_here3,user3_layout,username3,amount3,poolamount3,player_poolamount,username,player_amount,user3_waiting);
        } else if (user_click == 4) {
            onPlayerJoinTable_user_display(loading4,sit_here4,user4_layout,username4,amount4,poolamount4,player_poolamount,username,player_amount,user4_waiting);
        } else if (user_click == 5) {
            onPlayerJoinTable_user_display(loading5,sit_here5,user5_layout,username5,amount5,poolamount5,player_poolamount,username,player_amount,user5_waiting);
        } else if (user_click == 6) {
            onPlayerJoinTable_user_display(loading6,sit_here6,user6_layout,username6,amount6,poolamount6,player_poolamount,username,player_amount,user6_waiting);
        }
        if (totalPlayer == 1 && i == 0) {
            status_message.setVisibility(View.VISIBLE);
            status_message.setText("Waiting for another user to join table");
        }
    }
    /**
     * Shows a seated player. It hides the spinner, the sit button and the waiting text, then
     * writes name, amount and pool amount. The amount is a double, so 100 shows as "100.0".
     */
    private void onPlayerJoinTable_user_display(WebView loading, Button sit_here, RelativeLayout user_layout , TextView txt_username, TextView amount,TextView poolAmount,int player_poolamount,String username, double player_amount,TextView waitingText){
        loading.setVisibility(View.GONE);
        sit_here.setVisibility(View.GONE);
        waitingText.setVisibility(View.GONE);
        user_layout.setVisibility(View.VISIBLE);
        txt_username.setText(username);
        waitingText.setText("");
        amount.setText("" + player_amount);
        poolAmount.setText("" + player_poolamount);
    }
    /**
     * Finds the seat by comparing with the name shown on screen, so it depends on the seat labels
     * matching the names sent by the server. An unmatched name changes no seat but still goes
     * through the list cleanup below.
     */
    private void playerLeft(String username){
        if (username.equals(username1.getText().toString())) {
            user1_layout.setVisibility(View.GONE);
            sit_here1.setVisibility(View.VISIBLE);
            status_icon1.setVisibility(View.GONE);
            dealar1.setVisibility(View.GONE);
        } else if (username.equals(username2.getText().toString())) {
            user2_layout.setVisibility(View.GONE);
            sit_here2.setVisibility(View.VISIBLE);
            status_icon2.setVisibility(View.GONE);
            dealar2.setVisibility(View.GONE);
        } else if (username.equals(username3.getText().toString())) {
            user3_layout.setVisibility(View.GONE);
            sit_here3.setVisibility(View.VISIBLE);
            status_icon3.setVisibility(View.GONE);
            dealar3.setVisibility(View.GONE);
        } else if (username.equals(username4.getText().toString())) {
            user4_layout.setVisibility(View.GONE);
            sit_here4.setVisibility(View.VISIBLE);
            status_icon4.setVisibility(View.GONE);
            dealar4.setVisibility(View.GONE);
        } else if (username.equals(username5.getText().toString())) {
            user5_layout.setVisibility(View.GONE);
            sit_here5.setVisibility(View.VISIBLE);
            status_icon5.setVisibility(View.GONE);
            dealar5.setVisibility(View.GONE);
        } else if (username.equals(username6.getText().toString())) {
            user6_layout.setVisibility(View.GONE);
            sit_here6.setVisibility(View.VISIBLE);
            status_icon6.setVisibility(View.GONE);
            dealar6.setVisibility(View.GONE);
        }
        // Removes only the first joined user with this name.
        for (int i = 0; i < joinedUsersList.size(); i++) {
            if (username.equals(joinedUsersList.get(i).username)) {
                joinedUsersList.remove(i);
                break;
            }
        }
        // With one player left, every seat is cleared, including the remaining player's, and the
        // table goes back to waiting. Otherwise the status text is emptied.
        if (joinedUsersList.size() == 1) {
            user1_layout.setVisibility(View.GONE);
            sit_here1.setVisibility(View.VISIBLE);
            status_icon1.setVisibility(View.GONE);
            dealar1.setVisibility(View.GONE);
            user2_layout.setVisibility(View.GONE);
            sit_here2.setVisibility(View.VISIBLE);
            status_icon2.setVisibility(View.GONE);
            dealar2.setVisibility(View.GONE);
            user3_layout.setVisibility(View.GONE);
            sit_here3.setVisibility(View.VISIBLE);
            status_icon3.setVisibility(View.GONE);
            dealar3.setVisibility(View.GONE);
            user4_layout.setVisibility(View.GONE);
            sit_here4.setVisibility(View.VISIBLE);
            status_icon4.setVisibility(View.GONE);
            dealar4.setVisibility(View.GONE);
            user5_layout.setVisibility(View.GONE);
            sit_here5.setVisibility(View.VISIBLE);
            status_icon5.setVisibility(View.GONE);
            dealar5.setVisibility(View.GONE);
            user6_layout.setVisibility(View.GONE);
            sit_here6.setVisibility(View.VISIBLE);
            status_icon6.setVisibility(View.GONE);
            dealar6.setVisibility(View.GONE);
            status_message.setText("Waiting for another Player to join Table!");
        } else {
            status_message.setText("");
        }
    }


}
