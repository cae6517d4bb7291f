package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import io.socket.client.Socket;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Six-player free Papplu game screen: sorts cards, sends game actions (drop, play, share,
 * declare, group) over the socket and updates the seat views when players join a table.
 */
public class FreePappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    Context context;

    ImageView user1Image,user2Image,user3Image,user4Image,user5Image,user6Image;

    Boolean is_grouped;

    Boolean is_sorted;

    Boolean initial_group;

    private String mUsername;
    private Socket mSocket;

    RelativeLayout  user1_layout, user2_layout, user3_layout, user4_layout, user5_layout, user6_layout;

    TextView username1, username2, username3, username4, username5, username6, amount1, amount2, amount3, amount4, amount5, amount6,
            poolamount1, poolamount2, poolamount3, poolamount4, poolamount5, poolamount6, status_message, user1_waiting, user2_waiting,
            user3_waiting, user4_waiting, user5_waiting, user6_waiting;

    WebView loading1, loading2, loading3, loading4, loading5, loading6;

    Button sit_here1, sit_here2, sit_here3, sit_here4, sit_here5, sit_here6;

    Button drop, declare;
    Boolean is_vibrate_enable;
    Boolean is_audio_enable;
    Vibrator vibrator;

    String group_id,turn,game_type;
    long round_no;
    double player_amount;
    int player_poolamount;
    Boolean is_declared;
    List<Integer> selected_parents;
    List<AssignedCards> selectedCardsList;

    private boolean isStandUp;

    private boolean isPlayClicked;

    /**
     * Sorts the given list in place by numeric suit_id only and returns the same list; cards
     * sharing a suit keep their relative order because Collections.sort is stable.
     */
    public List<AssignedCards> sortCard(List<AssignedCards> oneList) {

        Collections.sort(oneList, new Comparator() {
            @Override
            public int compare(Object o, Object o2) {
                // suit_id is a string field, so a null or non-numeric value throws
                // NumberFormatException out of the sort.
                int suit_id1 = Integer.parseInt(((AssignedCards) o).suit_id);
                int suit_id2 = Integer.parseInt(((AssignedCards) o2).suit_id);
                // Subtraction is safe here only while suit ids stay small; two ids of opposite
                // sign near the int limits would overflow and reverse the order.
                return suit_id1 - suit_id2;
            }
        });
        return oneList;
    }

    private void drop_game() {
        // The button is disabled before anything is sent so a second tap cannot emit a duplicate
        // drop; nothing in this method re-enables it.
        drop.setEnabled(false);
        if (is_audio_enable) {
            MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.pick_discard);
            mp.start();
        }
        if (is_vibrate_enable) {
            vibrator.vibrate(500);
        }
        // Values are spliced in unquoted, so JSONObject's lenient parser reads each as a bare
        // token; a username or group_id containing a comma, colon, brace or space changes the
        // parsed keys or makes parsing fail.
        String drop_game_str = "{user_who_dropped_game: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" +player_amount + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";
        String drop_pool_game_str = "{user_who_dropped_game: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount+",poolamount:"+player_poolamount+ ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";
        // If either string fails to parse, the matching object stays null and the emit below still
        // runs with null, so the server receives an event with no payload.
        JSONObject obj_json_drop = null, obj_json_pooldrop=null;
        try {
            obj_json_drop = new JSONObject(drop_game_str);
            obj_json_pooldrop = new JSONObject(drop_pool_game_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Pool games use a separate event and a payload that also carries poolamount; any other
        // game_type value, including a differently spelled pool name, goes to the non-pool event.
        if (game_type.equalsIgnoreCase("Pool Rummy")) {
            mSocket.emit("drop_game_six_pool", obj_json_pooldrop);
        } else {
            mSocket.emit("drop_game_six", obj_json_drop);
        }
    }

    /**
     * Sends a play request only when turn is the string "true"; otherwise it does nothing and
     * shows no message.
     */
    private void playGame() {
        if (turn.equals("true")) {
            // Spaces are replaced with %20 because the payload string is parsed unquoted, where a
            // space would split the game_type token; for example, "Pool Rummy" is sent as
            // "Pool%20Rummy".
            String temp_game_type = game_type.replace( " ","%20");
            String discard_fired_str = "{user_who_play_game:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",game_type:" + temp_game_type + "}";
            Log.e("PLAY EMIIIIIT", discard_fired_str);
            JSONObject jsonObject_discard_fired = null;
            try {
                jsonObject_discard_fired = new JSONObject(discard_fired_str);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            mSocket.emit("play_btn_click_player", jsonObject_discard_fired);
        }
    }

    /**
     * Sharing requires both the player's turn and an earlier play click; without the play click
     * the user only sees a toast and nothing is emitted.
     */
    private void sharePrize() {
        if (turn.equals("true")) {
            if( isPlayClicked) {
                String temp_game_type = game_type.replace( " ","%20");
                String discard_fired_str = "{user_who_play_game:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",game_type:" + temp_game_type + "}";
                Log.e("PLAY EMIIIIIT", discard_fired_str);
                JSONObject jsonObject_discard_fired = null;
                try {
                    jsonObject_discard_fired = new JSONObject(discard_fired_str);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                mSocket.emit("share_btn_click_player", jsonObject_discard_fired);
            } else{
                Toast.makeText(context, "Please click play button first ", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Confirm and cancel send the same event and differ only in share_conf_status; the current
     * user is named as both the player and the one who dropped.
     */
    private void shareConfirm(){
        String temp_game_type = game_type.replace( " ","%20");
        String drop_game_str = "{user_who_play_game: " + mUsername + ",user_who_dropped_game: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group +  ",game_type:" + temp_game_type + ",share_conf_status:true" +  "}";
        JSONObject obj_json_drop = null;
        try {
            obj_json_drop = new JSONObject(drop_game_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("share_confirmation_by_player", obj_json_drop);
    }

    private void shareCancel(){
        String temp_game_type = game_type.replace( " ","%20");
        String drop_game_str = "{user_who_play_game: " + mUsername + ",user_who_dropped_game: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group +  ",game_type:" + temp_game_type + ",share_conf_status:false" +  "}";
        JSONObject obj_json_drop = null;
        try {
            obj_json_drop = new JSONObject(drop_game_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("share_confirmation_by_player", obj_json_drop);
    }

    /**
     * Sends the selected cards as a new top-level group, marked by an empty parent_group list.
     */
    private void initial_group_card() {
        Gson gson = new GsonBuilder().create();

        //below line is to get the JsonArray from the List
        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();

        // With no username nothing is emitted, so the group change stays local.
        if (mUsername != null) {
            String initial_group_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",card_group:" + jsonArray_selectedCards + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:[]}";
            JSONObject jsonObject_initial_group = null;
            try {
                jsonObject_initial_group = new JSONObject(initial_group_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("update_player_groups_six", jsonObject_initial_group);
        }

    }

    private void sub_group_card() {
        Gson gson = new GsonBuilder().create();

        // below line is to get the JsonArray from the List
        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();

        // Builds a comma-separated list of parent group ids; for example, parents [2, 5] give
        // "2,5", which becomes parent_group:[2,5]. An empty list gives "[]", the same as an
        // initial group.
        String selected_parents_str = "";

        for (int i = 0; i < selected_parents.size(); i++) {
            if (i < selected_parents.size() - 1)
                selected_parents_str = selected_parents_str.concat(selected_parents.get(i) + ",");
            else
                selected_parents_str = selected_parents_str.concat("" + selected_parents.get(i));
        }

        if (mUsername != null) {

            String sub_group_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",card_group:" + jsonArray_selectedCards + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:[" + selected_parents_str + "]}";
            JSONObject jsonObject_sub_group_card = null;
            try {
                jsonObject_sub_group_card = new JSONObject(sub_group_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("update_player_groups_six", jsonObject_sub_group_card);

        }
    }

    private void declare_game() {

        if (is_audio_enable) {
            MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.pick_discard);
            mp.start();
        }
        if (is_vibrate_enable) {
            vibrator.vibrate(500);
        }

        // Disabled before sending to block a repeat declare; auto_declare is always false here
        // because this path runs from a user action.
        declare.setEnabled(false);
        String temp_game_type = game_type.replace( " ","%20");
        String declare_game_str = "{user: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount + ",is_declared:" + is_declared + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",auto_declare:false,game_type:" + temp_game_type +  "}";
        String declare_pool_game_str = "{user: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount + ",poolamount:"+player_poolamount+",is_declared:" + is_declared + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",auto_declare:false,game_type:" + temp_game_type +  "}";
        JSONObject jsonObject_declare_game = null, jsonObject_pooldeclare_game=null;
        try {
            jsonObject_declare_game = new JSONObject(declare_game_str);
            jsonObject_pooldeclare_game = new JSONObject(declare_pool_game_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (game_type.equalsIgnoreCase("Pool Rummy")) {
            mSocket.emit("declare_game_six_pool", jsonObject_pooldeclare_game);
        } else {
            mSocket.emit("declare_game_six", jsonObject_declare_game);
        }
    }

    private void onPlayerConnectTable_visibility(WebView loading, Button sit_here) {
        loading.setVisibility(View.VISIBLE);
        sit_here.setVisibility(View.GONE);
    }

    private void onPlayerNotConnectTable_visibility(WebView loading, Button sit_here) {

        loading.setVisibility(View.GONE);
        sit_here.setVisibility(View.VISIBLE);
    }

    /**
     * user_click picks seat 1 to 6; any other value updates no seat, though the waiting message
     * below can still appear.
     */
    private void playerJoinTable(int i, int user_click, String username, double player_amount, int player_poolamount, int totalPlayer) {

        if (user_click == 1) {
            onPlayerJoinTable_user_display(loading1, sit_here1, user1_layout, username1, amount1, poolamount1, player_poolamount, username, player_amount, user1_waiting, user1Image);
        }
        else if (user_click == 2) {
            onPlayerJoinTable_user_display(loading2, sit_here2, user2_layout, username2, amount2, poolamount2, player_poolamount, username, player_amount, user2_waiting, user2Image);
        }
        else if (user_click == 3) {
            onPlayerJoinTable_user_display(loading3, sit_here3, user3_layout, username3, amount3, poolamount3, player_poolamount, username, player_amount, user3_waiting, user3Image);
        }
        else if (user_click == 4) {
            onPlayerJoinTable_user_display(loading4, sit_here4, user4_layout, username4, amount4, poolamount4, player_poolamount, username, player_amount, user4_waiting, user4Image);
        }
        else if (user_click == 5) {
            onPlayerJoinTable_user_display(loading5, sit_here5, user5_layout, username5, amount5, poolamount5, player_poolamount, username, player_amount, user5_waiting, user5Image);
        }
        else if (user_click == 6) {
            onPlayerJoinTable_user_display(loading6, sit_here6, user6_layout, username6, amount6, poolamount6, player_poolamount, username, player_amount, user6_waiting, user6Image);
        }
        // The waiting message shows only for the first entry when the table holds a single player.
        if (totalPlayer == 1 && i == 0) {
            status_message.setVisibility(View.VISIBLE);
            status_message.setText("Waiting for another user to join table");
        }
    }

    private void onPlayerJoinTable_user_display(WebView loading, Button sit_here, RelativeLayout user_layout, TextView txt_username, TextView amount, TextView poolAmount, int player_poolamount, String str_username, double player_amount, TextView waitingText, ImageView profileImage) {
        loading.setVisibility(View.GONE);
        sit_here.setVisibility(View.GONE);
        waitingText.setVisibility(View.GONE);
        user_layout.setVisibility(View.VISIBLE);
        txt_username.setText(str_username);
        waitingText.setText("");
        // Amounts are shown as raw number text; for example, 100.0 displays as "100.0" with no
        // currency formatting.
        amount.setText("" + player_amount);
        poolAmount.setText(""+player_poolamount);

        // A seated player hides every free seat unless standing up
        if (!isStandUp) {
            sit_here1.setVisibility(View.GONE);
            sit_here2.setVisibility(View.GONE);
            sit_here3.setVisibility(View.GONE);
            sit_here4.setVisibility(View.GONE);
            sit_here5.setVisibility(View.GONE);
            sit_here6.setVisibility(View.GONE);
        }

        getUserProfile(profileImage, str_username);
    }
}
