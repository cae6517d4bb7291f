package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import io.socket.client.Socket;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class CashPappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    private Socket mSocket;
    WebView loading1, loading2, loading3, loading4, loading5, loading6;
    Button sit_here1, sit_here2, sit_here3, sit_here4, sit_here5, sit_here6;
    TextView user1_waiting, user2_waiting, user3_waiting, user4_waiting, user5_waiting, user6_waiting;
    TextView username1, username2, username3, username4, username5, username6;
    TextView amount1, amount2, amount3, amount4, amount5, amount6;
    TextView poolamount1, poolamount2, poolamount3, poolamount4, poolamount5, poolamount6, status_message;
    RelativeLayout user1_layout, user2_layout, user3_layout, user4_layout, user5_layout, user6_layout;
    ImageView user1Image, user2Image, user3Image, user4Image, user5Image, user6Image;
    Button declare;
    List<AssignedCards> selectedCardsList;
    String group_id;
    Boolean is_sorted, is_grouped, initial_group;
    Boolean is_declared;
    long round_no;
    String game_type;
    private String mUsername;
    Vibrator vibrator;
    Boolean is_audio_enable, is_vibrate_enable;
    double player_amount;
    int player_poolamount;
    private boolean isStandUp;
    List<Integer> selected_parents;

    private void sub_group_card() {
        Gson gson = new GsonBuilder().create();
        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();

        // Joins the parent indices with commas and no trailing comma, e.g. [2, 5, 7] becomes
        // "2,5,7", so the payload reads parent_group:[2,5,7]; an empty list gives parent_group:[].
        String selected_parents_str = "";
        for (int i = 0; i < selected_parents.size(); i++) {
            if (i < selected_parents.size() - 1)
                selected_parents_str = selected_parents_str.concat(selected_parents.get(i) + ",");
            else
                selected_parents_str = selected_parents_str.concat("" + selected_parents.get(i));
        }
        // Nothing is sent until the username is known.
        if (mUsername != null) {
            // The payload is built by string concatenation and relies on the lenient org.json
            // parser to accept unquoted keys and values; a username or group id containing a
            // comma, colon or brace would change the parsed structure or make parsing fail.
            String sub_group_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",card_group:" + jsonArray_selectedCards + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:["+selected_parents_str+"]}";

            JSONObject jsonObject_sub_group_card = null;
            try {
                jsonObject_sub_group_card = new JSONObject(sub_group_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // If parsing failed the object is still null here, and the event is emitted with a
            // null payload rather than skipped.
            mSocket.emit("update_player_groups_six", jsonObject_sub_group_card);
        }
    }

    private void declare_game() {
        // These Boolean fields are unboxed, so a null value throws here.
        if (is_audio_enable) {
            MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.pick_discard);
            mp.start();
        }

        if (is_vibrate_enable) {
            vibrator.vibrate(500);
        }

        // Disabled before emitting so a second tap cannot send a second declare.
        declare.setEnabled(false);
        // Spaces are encoded as %20 so the unquoted game type stays one token in the lenient
        // parse, e.g. "Pool Rummy" is sent as Pool%20Rummy.
        String temp_game_type = game_type.replace(" ", "%20");
        String declare_game_str = "{user: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount + ",is_declared:" + is_declared + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",auto_declare:false,game_type:" + temp_game_type + "}";

        // The pool variant differs only by the added poolamount field; both are built every time
        // and one is chosen below.
        String declare_pool_game_str = "{user: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount + ",poolamount:" + player_poolamount + ",is_declared:" + is_declared + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",auto_declare:false,game_type:" + temp_game_type + "}";

        JSONObject jsonObject_declare_game = null;
        JSONObject jsonObject_pooldeclare_game = null;
        try {
            jsonObject_declare_game = new JSONObject(declare_game_str);
            jsonObject_pooldeclare_game = new JSONObject(declare_pool_game_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The comparison uses the unencoded game_type, so it matches "Pool Rummy" in any letter
        // case.
        if (game_type.equalsIgnoreCase("Pool Rummy"))
            mSocket.emit("declare_game_six_pool", jsonObject_pooldeclare_game);
        else
            mSocket.emit("declare_game_six", jsonObject_declare_game);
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
     * Seat numbers 1 to 6 map to the matching view set; any other value updates no seat but still
     * reaches the status check below.
     */
    private void playerJoinTable(int i, int user_click, String username, double player_amount, int player_poolamount, int totalPlayer) {
        if (user_click == 1) {
            onPlayerJoinTable_user_display(loading1, sit_here1, user1_layout, username1, amount1, poolamount1, player_poolamount, username, player_amount, user1_waiting, user1Image);
        } else if (user_click == 2) {
            onPlayerJoinTable_user_display(loading2, sit_here2, user2_layout, username2, amount2, poolamount2, player_poolamount, username, player_amount, user2_waiting, user2Image);
        } else if (user_click == 3) {
            onPlayerJoinTable_user_display(loading3, sit_here3, user3_layout, username3, amount3, poolamount3, player_poolamount, username, player_amount, user3_waiting, user3Image);
        } else if (user_click == 4) {
            onPlayerJoinTable_user_display(loading4, sit_here4, user4_layout, username4, amount4, poolamount4, player_poolamount, username, player_amount, user4_waiting, user4Image);
        } else if (user_click == 5) {
            onPlayerJoinTable_user_display(loading5, sit_here5, user5_layout, username5, amount5, poolamount5, player_poolamount, username, player_amount, user5_waiting, user5Image);
        } else if (user_click == 6) {
            onPlayerJoinTable_user_display(loading6, sit_here6, user6_layout, username6, amount6, poolamount6, player_poolamount, username, player_amount, user6_waiting, user6Image);
        }
        // The waiting message is shown only when this player is the single one at the table and
        // this is the first entry, i is 0.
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
        // Amounts are shown as raw numbers, so a double prints with a decimal, e.g. 100.0.
        amount.setText("" + player_amount);
        poolAmount.setText("" + player_poolamount);
        // Once a player holds a seat, every sit-here button is hidden so no second seat can be
        // taken; a standing-up player keeps them.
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
