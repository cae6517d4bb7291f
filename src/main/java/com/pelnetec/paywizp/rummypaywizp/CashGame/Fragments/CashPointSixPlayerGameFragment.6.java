package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import io.socket.client.Socket;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONException;
import org.json.JSONObject;

public class CashPointSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    Context context;
    private Socket mSocket;
    private String mUsername, mUserId;
    int sit_value;

    String group_id;
    String min_table_value;
    String pointValue;

    ProgressDialog pd;
    Dialog cdialog;
    double player_amount;
    Boolean is_sit_clicked=false;
    Boolean is_dialog_button_clicked=false, isConnected=false;
    long round_no;
    double entered_amount;
    String game_type,amount_str;
    String table_name;
    SharedPreferences preference;
    Button drop;

    /*
     * For saving Sort / Group Status
     */

    Boolean is_sorted=false, is_grouped=false, initial_group= true;
    WebView loading1,loading2;
    Button sit_here1,sit_here2;
    private boolean isStandUp=false;
    Boolean is_audio_enable, is_vibrate_enable;
    Vibrator vibrator;
    int poolamt;
    int player_poolamount;

    TextView status_message;
    List<AssignedCards> assignedCardsList, selectedCardsList;
    List<Integer> selected_parents;

    //Cards split by suit
    List<AssignedCards> CardsSuitCList,CardsSuitHList,CardsSuitDList,CardsSuitSList;
    boolean isJoined;

    private void calldialog() {
        cdialog = new Dialog(context);
        cdialog.setContentView(R.layout.dialog_layout);
        cdialog.setCanceledOnTouchOutside(false);
        TextView min_bal = (TextView)cdialog.findViewById(R.id.txt_min_balance);
        TextView max_bal = (TextView)cdialog.findViewById(R.id.txt_max_balance);
        TextView textPointValue = (TextView)cdialog.findViewById(R.id.textPointValue);

        TextView txtTableName = (TextView)cdialog.findViewById(R.id.txtTableName);

        TextView txtType = (TextView)cdialog.findViewById(R.id.txtType);
        min_bal.setText(min_table_value);
        TextView avl_bal = (TextView)cdialog.findViewById(R.id.txt_available_balance);

        double plChips = Double.parseDouble(this.preference.getString("REAL_CHIPS","0"));

        // turn to 2 decimal points
        String playChips = String.format("%.2f", plChips);
        avl_bal.setText(playChips);

        textPointValue.setText(pointValue);
        txtTableName.setText(table_name);
        txtType.setText(game_type);

        // min_table_value must hold a plain integer string or this throws; the maximum buy-in is
        // always ten times the minimum, e.g. 50 gives 500.
        final int min_balance =Integer.parseInt(min_table_value);
        max_bal.setText(String.valueOf(min_balance*10));
        final int max_balance =Integer.parseInt(max_bal.getText().toString());
        // The available balance is parsed back from the two-decimal display text, so it is the
        // rounded value: 123.456 chips shows "123.46" and compares as 123.46.
        final double avl_balance =Double.parseDouble(avl_bal.getText().toString());
        cdialog.show();
        if (!isJoined)
            mSocket.emit("player_connecting_to_six_player_table", mUsername , group_id , sit_value);
        // Counts one tick per second from 0, so the dialog closes on the twenty-first tick, about
        // 20 seconds after showing, unless a button was pressed.
        final Timer t = new Timer();
        // close the dialog after 20 seconds without a choice
        t.scheduleAtFixedRate(new TimerTask() {
            int TimeCounter = 0;

            @Override
            public void run()
            {
                // The timer runs off the UI thread and can outlive the fragment; without an
                // attached activity there is no UI thread to post to, so the tick is skipped.
                if(getActivity() ==null){
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (TimeCounter == 20){
                            is_sit_clicked = false;
                            t.cancel();
                            cdialog.dismiss();
                            // The release is sent only if the connect message was sent when the
                            // dialog opened, keeping the pair of table events matched.
                            if (!isJoined)
                                mSocket.emit("player_not_connecting_to_six_player_table" , mUsername , group_id, sit_value);
                            return;
                        }
                        // Cancelling here stops further ticks; this tick still increments the
                        // counter, which no longer matters.
                        if (is_dialog_button_clicked)t.cancel();
                        TimeCounter++;
                    }
                });
            }

        }, 0, 1000);
        final EditText amount_etxt = (EditText) cdialog.findViewById(R.id.etxt_amount);
        final EditText input = amount_etxt;
        amount_etxt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int entered_bal=0;
                if(!s.toString().equals("")){
                    // Integer.parseInt throws for text that is not a whole number, such as "12.5"
                    // or a value past the int range.
                    entered_bal = Integer.parseInt(s.toString());
                }
                // The error is only shown, not enforced; the OK handler repeats its own range
                // check.
                if (entered_bal < min_balance || entered_bal > max_balance || entered_bal > avl_balance) input.setError("Please Enter Valid Amount");
            }
        });
        Button OKButton = (Button)cdialog.findViewById(R.id.btn_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Set before sitHere so that a disconnected socket enters the retry loop in
                // reconnect instead of failing at once.
                Constants.onGameLoby = true;
                is_dialog_button_clicked = true;
                is_sit_clicked = true;
                isStandUp = false;
                amount_str = input.getText().toString();
                player_poolamount = poolamt;
                if (amount_str.equals("")) {
                    // The first test always holds for a non-negative minimum and the second holds
                    // because max_balance is min_balance*10, so an empty field picks the maximum
                    // buy-in, capped at the available balance.
                    if (min_balance * 10 >= min_balance && min_balance * 10 <= max_balance) {
                        // With minimum 50 and 320 available, an empty field enters 320; with 800
                        // available it enters 500. If the balance is below the minimum, the range
                        // check below rejects it.
                        if (min_balance * 10 <= avl_balance)entered_amount = min_balance * 10;
                        else entered_amount = avl_balance;
                    }
                }
                else entered_amount = Integer.parseInt(amount_str);

                // Only the table range is checked here, not the available balance; a typed amount
                // above the balance still reaches sitHere.
                if (entered_amount < min_balance || entered_amount > max_balance) {
                    input.setError("Please Enter Valid Amount");
                } else {
                    sitHere();
                    //reset 'onGameLoby' after 15 seconds
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            Constants.onGameLoby = false;
                        }
                    }, 15000);

                }
            }
        });
        Button CANCELButton = (Button)cdialog.findViewById(R.id.btn_cancel);
        CANCELButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Constants.onGameLoby =false;
                is_sit_clicked = false;
                // Sent even when isJoined is true, unlike the timeout path and the connect message
                // in calldialog.
                mSocket.emit("player_not_connecting_to_six_player_table", mUsername, group_id, sit_value);
                cdialog.dismiss();
                if (sit_value ==1) {
                    loading1.setVisibility(View.GONE);
                    sit_here1.setVisibility(View.VISIBLE);
                }
                else if (sit_value ==2) {
                    loading2.setVisibility(View.GONE);
                    sit_here2.setVisibility(View.VISIBLE);
                }
                is_dialog_button_clicked = true;
            }
        });

    }

    public void sitHere() {

        if (game_type.equals("Pool Rummy"))
        {
            if(mSocket.connected()){
                isConnected = true;
                // An empty status text means this player is first at the table: it sends position
                // flag 1 and shows the waiting message. Otherwise another player is already
                // waiting, so it sends flag 2 and hides the message.
                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    // Pool games add player_poolamount after the amount; the argument order must
                    // match what the pool join event expects.
                    mSocket.emit("player_join_table_pool", mUsername, sit_value, group_id, 0, 1, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(0, sit_value, mUsername, entered_amount, player_poolamount,1);
                }else{
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table_pool",mUsername, sit_value,group_id, 0, 2, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(1,sit_value,mUsername, entered_amount, player_poolamount, 1);
                }
                // The dialog may already be gone or detached, so dismiss errors are ignored;
                // cdialog is cleared either way so it is not dismissed twice.
                try {
                    if (cdialog != null)
                        cdialog.dismiss();
                } catch (final IllegalArgumentException e) {
                } catch (final Exception e) {
                } finally {
                    cdialog = null;
                }
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();

            }else{
                isConnected = false;
                try {
                    if (cdialog != null)
                        cdialog.dismiss();
                } catch (final IllegalArgumentException e) {
                } catch (final Exception e) {
                } finally {
                    cdialog = null;
                }
                // Without a connection the join is retried once after 2 seconds through reconnect,
                // which then keeps retrying while onGameLoby stays true.
                pd = new ProgressDialog(getActivity());
                pd.setMessage("\tGame Connecting Please Wait...");
                pd.setCancelable(false);
                pd.show();
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        reconnect();
                    }
                }, 2000);

            }
        }
        else
        {
            if(mSocket.connected()){
                isConnected = true;
                if (status_message.getText().equals("")){
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("player_join_table", mUsername, sit_value, group_id, 0, 1, entered_amount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(0, sit_value, mUsername, entered_amount, 0, 1);
                }else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table",mUsername, sit_value,group_id, 0, 2, entered_amount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(1, sit_value, mUsername, entered_amount, 0, 1);
                }
                try {
                    if (cdialog != null)
                        cdialog.dismiss();
                } catch (final IllegalArgumentException e) {
                } catch (final Exception e) {
                } finally {
                    cdialog = null;
                }
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();
            }else{
                isConnected = false;
                try {
                    if (cdialog != null)
                        cdialog.dismiss();
                } catch (final IllegalArgumentException e) {
                } catch (final Exception e) {
                } finally {
                    cdialog = null;
                }
                pd = new ProgressDialog(getActivity());
                pd.setMessage("\tGame Connecting Please Wait...");
                pd.setCancelable(false);
                pd.show();
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        reconnect();
                    }
                }, 2000);
            }

        }
    }

    /**
     * Mirrors the connected branch of sitHere, but closes the progress dialog instead of the seat
     * dialog. While disconnected it reschedules itself every 2 seconds until the socket connects
     * or onGameLoby turns false.
     */
    public void reconnect() {
        if (game_type.equals("Pool Rummy")) {
            if (mSocket.connected()) {
                isConnected = true;

                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("player_join_table_pool", mUsername, sit_value, group_id, 0, 1, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(0, sit_value, mUsername, entered_amount, player_poolamount,1);
                } else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table_pool",mUsername, sit_value,group_id, 0, 2, entered_amount, player_poolamount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(1,sit_value,mUsername, entered_amount, player_poolamount, 1);
                }
                try {
                    if (pd != null)
                        pd.dismiss();
                } catch (final IllegalArgumentException e) {
                } catch (final Exception e) {
                } finally {
                    pd = null;
                }
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();
            } else {
                if (Constants.onGameLoby) {
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            reconnect();
                        }
                    }, 2000);
                } else {
                    // Giving up clears is_sit_clicked so the seat can be chosen again.
                    isConnected = false;
                    is_sit_clicked = false;
                    Toast.makeText(context, "We couldn't connect to Game.Please try again", Toast.LENGTH_LONG).show();
                    try {
                        if (pd != null)
                            pd.dismiss();
                    } catch (final IllegalArgumentException e) {
                    } catch (final Exception e) {
                    } finally {
                        pd = null;
                    }
                }
            }
        } else {
            if(mSocket.connected()){
                isConnected = true;

                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("player_join_table",mUsername, sit_value,group_id, 0, 1, entered_amount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(0, sit_value, mUsername, entered_amount, 0, 1);
                } else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table",mUsername, sit_value,group_id, 0, 2, entered_amount, "female", "mobile", "android", mUserId, false);
                    playerJoinTable(1,sit_value,mUsername, entered_amount, 0, 1);
                }
                try {
                    if (pd != null)
                        pd.dismiss();
                } catch (final IllegalArgumentException e) {
                } catch (final Exception e) {
                } finally {
                    pd = null;
                }
                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();
            }else{
                if (Constants.onGameLoby) {
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            reconnect();
                        }
                    }, 2000);
                } else {
                    isConnected = false;
                    is_sit_clicked = false;
                    Toast.makeText(context, "We couldn't connect to Game.Please try again", Toast.LENGTH_LONG).show();
                    try {
                        if (pd != null)
                            pd.dismiss();
                    } catch (final IllegalArgumentException e) {
                    } catch (final Exception e) {
                    } finally {
                        pd = null;
                    }
                }
            }
        }
    }

    private void callSimpledialog(String msg){
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.simple_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView dialog_text = (TextView)dialog.findViewById(R.id.simple_dialog_text);
        dialog_text.setText(msg);
        TextView OKButton = (TextView)dialog.findViewById(R.id.simple_dialog_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                is_sit_clicked = false;
                dialog.dismiss();

            }
        });

    }

    private void sort_cards(){
        CardsSuitCList.clear();
        CardsSuitHList.clear();
        CardsSuitDList.clear();
        CardsSuitSList.clear();
        // Sorting happens in place; sortCard returns the same list it was given.
        assignedCardsList = sortCard(assignedCardsList);
        for (int i=0;i<assignedCardsList.size();i++){
            AssignedCards acall = assignedCardsList.get(i);
            if (acall.suit.equals("C")){
                CardsSuitCList.add(acall);
            }else if (acall.suit.equals("H")){
                CardsSuitHList.add(acall);
            }else if (acall.suit.equals("D")){
                CardsSuitDList.add(acall);
            }else if (acall.suit.equals("S") || acall.suit.equals("Red_Joker") || acall.suit.equals("Black_Joker")){
                CardsSuitSList.add(acall);
            }
        }
        Gson gson = new GsonBuilder().create();
        JsonArray cardsSuitC_jsonarray = gson.toJsonTree(CardsSuitCList).getAsJsonArray();
        JsonArray cardsSuitH_jsonarray = gson.toJsonTree(CardsSuitHList).getAsJsonArray();
        JsonArray cardsSuitD_jsonarray = gson.toJsonTree(CardsSuitDList).getAsJsonArray();
        JsonArray cardsSuitS_jsonarray = gson.toJsonTree(CardsSuitSList).getAsJsonArray();
        if(mUsername != null ){
            // The payload is built as text for JSONObject's lenient parser, which accepts unquoted
            // keys and values. A username or group id containing commas, colons or braces breaks
            // parsing, and then null is emitted.
            String str_obj = "{player:"+mUsername+",group:"+group_id+",round_id:"+round_no+",group1:"+cardsSuitC_jsonarray+",group2:"+cardsSuitH_jsonarray+",group3:"+cardsSuitD_jsonarray+",group4:"+cardsSuitS_jsonarray+",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+",parent_group:"+cardsSuitH_jsonarray+"}";
            JSONObject obj_json_sort_group=null;
            try {
                obj_json_sort_group = new JSONObject(str_obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("update_player_groups_six",obj_json_sort_group);
        }
    }

    public List<AssignedCards> sortCard(List<AssignedCards> oneList) {

        Collections.sort(oneList,new Comparator<Object>() {
            @Override
            public int compare(Object o, Object t1) {
                // suit_id must be a numeric string or parseInt throws during the sort. Subtraction
                // is fine for small ids but could overflow for ids near the int limits.
                int id1 = Integer.parseInt(((AssignedCards) o).suit_id);
                int id2 = Integer.parseInt(((AssignedCards) t1).suit_id);
                return (id1 - id2);
            }
        });

        return oneList;


    }

    private void drop_game(){

        if (is_audio_enable){
            // Each drop creates a new MediaPlayer that is started but never released.
            MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.pick_discard);
            mp.start();
        }
        if (is_vibrate_enable){
            vibrator.vibrate(500);
        }
        // Disabled before sending so repeated taps cannot send the drop event twice.
        drop.setEnabled(false);
        // Both payloads are built, but only the one matching game_type is sent; the pool variant
        // adds poolamount. A parse failure leaves both null.
        String drop_game_str="{user_who_dropped_game: "+mUsername+",group:"+group_id+",round_id:"+round_no+",amount:"+player_amount+",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+"}";
        String drop_pool_game_str="{user_who_dropped_game: "+mUsername+",group:"+group_id+",round_id:"+round_no+",amount:"+player_amount+",poolamount:"+player_poolamount+",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+"}";
        JSONObject obj_json_drop=null,obj_json_pooldrop=null;
        try {
            obj_json_drop = new JSONObject(drop_game_str);
            obj_json_pooldrop = new JSONObject(drop_pool_game_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This check ignores case, while sitHere and reconnect compare "Pool Rummy" exactly.
        if(game_type.equalsIgnoreCase("Pool Rummy")){
            mSocket.emit("drop_game_six_pool" , obj_json_pooldrop);
        }else{
            mSocket.emit("drop_game_six" , obj_json_drop);
        }

    }

    private void initial_group_card(){
        Gson gson = new GsonBuilder().create();

        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();
        if(mUsername != null ){
            // An initial group has no parents, so parent_group is always an empty array.
            String initial_group_str = "{player:"+mUsername+",group:"+group_id+",round_id:"+round_no+",card_group:"+jsonArray_selectedCards+",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+",parent_group:[]}";
            JSONObject jsonObject_initial_group=null;
            try {
                jsonObject_initial_group = new JSONObject(initial_group_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("update_player_groups_six",jsonObject_initial_group);
        }
    }

    private void sub_group_card(){

        Gson gson = new GsonBuilder().create();
        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();
        String selected_parents_str="";

        // Joins parent indexes with commas and no trailing comma, e.g. [2, 5, 7] gives "2,5,7"; an
        // empty list gives "", so the payload carries [].
        for (int i=0; i<selected_parents.size(); i++){
            if (i < selected_parents.size()-1){
                selected_parents_str = selected_parents_str.concat(String.valueOf(selected_parents.get(i))+",");
            }else{
                selected_parents_str = selected_parents_str.concat(""+String.valueOf(selected_parents.get(i)));
            }
        }

        if(mUsername != null ){
            String sub_group_str = "{player:"+mUsername+",group:"+group_id+",round_id:"+round_no+",card_group:"+jsonArray_selectedCards+",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+",parent_group:["+selected_parents_str+"]}";
            JSONObject jsonObject_sub_group_card=null;
            try {
                jsonObject_sub_group_card = new JSONObject(sub_group_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("update_player_groups_six",jsonObject_sub_group_card);
        }
    }

}
