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

public class CashPappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener{


    Vibrator vibrator;
    private Socket mSocket;
    ProgressDialog pd;
    Context context;
    private String mUsername,mUserId ;
    SharedPreferences preference;
    String game_type;
    String table_name,min_table_value,pointValue;
    Dialog cdialog;
    double player_amount;
    private boolean isStandUp;
    boolean isJoined;
    Button drop,sit_here1,sit_here2;
    Boolean is_sit_clicked,is_dialog_button_clicked,isConnected,is_sorted,is_grouped,initial_group;
    Boolean is_audio_enable,is_vibrate_enable;
    int sit_value,poolamt,player_poolamount;
    long round_no;

    List<AssignedCards> assignedCardsList ;
    List<AssignedCards> selectedCardsList ;
    List<AssignedCards> CardsSuitCList ;
    List<AssignedCards> CardsSuitHList ;
    List<AssignedCards> CardsSuitDList ;
    List<AssignedCards> CardsSuitSList ;
    WebView loading1,loading2;
    TextView status_message;
    String amount_str;
    double entered_amount;
    String group_id;

    /**
     * Shows the buy-in dialog for the chosen seat and, unless already joined, tells the server
     * this seat is being taken. The OK path calls sitHere(); Cancel and the 20-second timeout both
     * release the seat with player_not_connecting_to_six_player_table.
     */
    private void calldialog() {
        cdialog = new Dialog(context);
        cdialog.setContentView(R.layout.dialog_layout);
        cdialog.setCanceledOnTouchOutside(false);
        final TextView min_bal = (TextView) cdialog.findViewById(R.id.txt_min_balance);
        final TextView max_bal = (TextView) cdialog.findViewById(R.id.txt_max_balance);
        final TextView textPointValue = (TextView) cdialog.findViewById(R.id.textPointValue);
        final TextView txtTableName = (TextView) cdialog.findViewById(R.id.txtTableName);
        TextView txtType = (TextView)cdialog.findViewById(R.id.txtType);

        min_bal.setText(min_table_value);

        final TextView avl_bal = (TextView) cdialog.findViewById(R.id.txt_available_balance);
        final double plChips  =  Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
        String playChips = String.format("%.2f",plChips);
        avl_bal.setText(playChips);
        textPointValue.setText(pointValue);
        txtTableName.setText(table_name);
        txtType.setText(game_type);
        // min_table_value must be a whole-number string, or parseInt throws before the dialog is
        // shown. The maximum buy-in is always ten times the minimum, e.g. a minimum of 50 gives a
        // maximum of 500.
        final int min_balance = Integer.parseInt(min_table_value);
        max_bal.setText(""+min_balance*10);

        // Limits are read back from the views as they were just set. If REAL_CHIPS is absent, the
        // available balance parses as 0.00.
        final int max_balance = Integer.parseInt(max_bal.getText().toString());
        final double avl_balance = Double.parseDouble(avl_bal.getText().toString());

         cdialog.show();

        if(!isJoined)
        {
            mSocket.emit("player_connecting_to_six_player_table", mUsername,group_id,sit_value);
        }


        // Fixed-rate timer, one tick per second. Ticks arrive on a background thread and are moved
        // to the UI thread, because they touch the dialog and the socket.
        final Timer timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            int TimeCounter = 0;
            @Override
            public void run() {
                // When the fragment is detached there is no activity to post to, so the tick is
                // skipped; the timer itself keeps running.
                if(getActivity() == null)
                {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(TimeCounter == 20){//One tick per second, so the dialog closes after 20 seconds.
                            is_sit_clicked = false;
                            timer.cancel();
                            cdialog.dismiss();
                            if (!isJoined)
                            {
                                mSocket.emit("player_not_connecting_to_six_player_table",mUsername,group_id,sit_value);
                            }
                            return;
                        }

                        // Once OK or Cancel has been pressed, the countdown stops here, so the
                        // timeout cannot later dismiss the dialog or release the seat.
                        if(is_dialog_button_clicked)
                        {
                            timer.cancel();
                        }

                        TimeCounter++;
                    }
                });
            }
        }, 0, 1000);//Every 1000 milliseconds (1 second)

        final EditText amountField=(EditText)cdialog.findViewById(R.id.etxt_amount);
        final EditText amountInput=amountField;
        TextWatcher amountWatcher  =new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field counts as 0, which is below any positive minimum and so is
                // flagged. Non-digit input, or a value beyond int range, makes parseInt throw.
                int entered_bal = 0;
                if(!s.toString().equals("")){
                    entered_bal = Integer.parseInt(s.toString());
                }

                // Unlike the OK check, this check also rejects amounts above the available
                // balance. It only marks the field; it never blocks OK.
                if (entered_bal < min_balance || entered_bal > max_balance || entered_bal > avl_balance) {
                    amountInput.setError("Please Enter Valid Amount");

                }

            }
        };
        amountField.addTextChangedListener(amountWatcher);

        final Button OKButton = (Button) cdialog.findViewById(R.id.btn_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 // onGameLoby keeps reconnect() retrying every 2 seconds while it is true. The
                 // handler posted below clears it 15 seconds after a valid OK, which caps the
                 // retries.
                 Constants.onGameLoby = true;
                 is_dialog_button_clicked=true;
                 is_sit_clicked=true;
                 isStandUp=false;

                amount_str = amountInput.getText().toString();
                player_poolamount = poolamt;



                // With no amount entered, the default is the maximum (10 × minimum), capped at the
                // available balance. For example, with a minimum of 50 and a balance of 320, the
                // default is 320.
                if (amount_str.equals("")) {
                    int amt = min_balance * 10;
                    if (amt >= min_balance && amt <= max_balance) {
                        if (amt <= avl_balance) {
                            entered_amount = amt;
                        } else {
                            entered_amount = avl_balance;
                        }
                    }
                } else {
                    // A typed amount is not checked against the balance here, only against the
                    // min/max range below.
                    entered_amount = Integer.parseInt(amount_str);
                }
                // When the balance is below the minimum, the empty-field default falls under
                // min_balance and is rejected here, leaving the dialog open.
                if (entered_amount < min_balance || entered_amount > max_balance) {
                    amountInput.setError("Please Enter Valid Amount");
                }else{

                    sitHere();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Constants.onGameLoby = false;
                        }
                    },15000);
                }

            }
        });
        final Button CANCELButton = (Button) cdialog.findViewById(R.id.btn_cancel);
        CANCELButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  Constants.onGameLoby = false;
                   is_sit_clicked=false;
                    mSocket.emit("player_not_connecting_to_six_player_table",mUsername,group_id,sit_value);
                    cdialog.dismiss();

                    // Only seats 1 and 2 have a loading view and a sit button to restore; other
                    // sit_value values leave the UI as it is.
                    if(sit_value == 1)
                    {
                        loading1.setVisibility(View.GONE);
                        sit_here1.setVisibility(View.VISIBLE);
                    }
                    else if(sit_value == 2)
                    {
                        loading2.setVisibility(View.GONE);
                        sit_here2.setVisibility(View.VISIBLE);
                    }
                    is_dialog_button_clicked=true;

            }
        });


    }
    /**
     * Sends the join request for the chosen seat. Pool Rummy uses player_join_table_pool, with the
     * pool amount as an extra argument; other game types use player_join_table. When the socket is
     * down, it shows a blocking progress dialog and tries again via reconnect() after 2 seconds.
     */
    public void sitHere(){

        if (game_type.equals("Pool Rummy")) {
            if (mSocket.connected()) {

                isConnected = true;

                // An empty status line is taken to mean no one else is seated yet. This decides
                // the 1 or 2 sent to the server and the first argument (0 or 1) passed to
                // playerJoinTable.
                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("player_join_table_pool", mUsername, sit_value,group_id, 0, 1, entered_amount, player_poolamount,"female","mobile","android",mUserId,false);
                    playerJoinTable(0, sit_value, mUsername, entered_amount, player_poolamount, 1);
                } else {
                    status_message.setVisibility(View.GONE);
                   mSocket.emit("player_join_table_pool", mUsername, sit_value,group_id, 0, 2, entered_amount, player_poolamount,"female","mobile","android",mUserId,false);
                    playerJoinTable(1, sit_value, mUsername, entered_amount, player_poolamount, 1);
                }
                // The dialog may already be gone or detached, so failures from dismiss are
                // ignored. cdialog is cleared in every case, so later calls skip it.
                try {
                    if (cdialog != null) {
                        cdialog.dismiss();
                    }
                } catch (final IllegalArgumentException e) {
                    // Do nothing.
                } catch (final Exception e) {
                    // Do nothing.
                } finally {
                    cdialog = null;
                }

                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();
            } else {
                isConnected = false;
                try {
                    if (cdialog != null) {
                        cdialog.dismiss();
                    }
                } catch (final IllegalArgumentException e) {
                    // Do nothing.
                } catch (final Exception e) {
                    // Do nothing.
                } finally {
                    cdialog = null;
                }

                Handler handler;
                // Not cancellable, so the user cannot leave this dialog; only reconnect()
                // dismisses it, on success or on final failure.
                pd = new ProgressDialog(getActivity());
                pd.setIcon(R.drawable.logo);
                pd.setTitle("Game Connecting Please Wait");
                pd.setMessage("Loading...");
                pd.setCancelable(false);
                pd.show();

                 handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                            reconnect();
                    }
                };

                handler.postDelayed(r, 2000);
            }
        }
        else {


            if (mSocket.connected()) {
                isConnected = true;


                if (status_message.getText().equals("")) {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("player_join_table", mUsername, sit_value,group_id, 0, 1, entered_amount,"female","mobile","android",mUserId,false);
                    playerJoinTable(0, sit_value, mUsername, entered_amount, 0, 1);
                } else {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("player_join_table", mUsername, sit_value,group_id, 0, 2, entered_amount,"female","mobile","android",mUserId,false);
                    playerJoinTable(1, sit_value, mUsername, entered_amount, 0, 1);
                }
                try {
                    if (cdialog != null) {
                        cdialog.dismiss();
                    }
                } catch (final IllegalArgumentException e) {
                    // Do nothing.
                } catch (final Exception e) {
                    // Do nothing.
                } finally {
                    cdialog = null;
                }

                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();
            } else {
                isConnected = false;
                try {
                    if (cdialog != null) {
                        cdialog.dismiss();
                    }
                } catch (final IllegalArgumentException e) {
                    // Do nothing.
                } catch (final Exception e) {
                    // Do nothing.
                } finally {
                    cdialog = null;
                }
                Handler handler;
                pd = new ProgressDialog(getActivity());
                pd.setIcon(R.drawable.logo);
                pd.setTitle("Game Connecting Please Wait");
                pd.setMessage("Loading...");
                pd.setCancelable(false);
                pd.show();

                handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {

                        reconnect();
                    }
                };

                handler.postDelayed(r, 2000);

            }
        }
    }

    /**
     * Runs 2 seconds after a failed join. If the socket is up, it joins exactly as sitHere() does.
     * If not, it reschedules itself every 2 seconds while onGameLoby is true. Otherwise it gives
     * up, clears is_sit_clicked, and drops the progress dialog.
     */
    public void reconnect(){

        if (game_type.equals("Pool Rummy")) {
        if(mSocket.connected())
        {
            isConnected=true;

            if(status_message.getText().equals(""))
            {
                status_message.setVisibility(View.VISIBLE);
                status_message.setText("Waiting for another user to join table");
                mSocket.emit("player_join_table_pool", mUsername, sit_value,group_id, 0, 1, entered_amount, player_poolamount,"female","mobile","android",mUserId,false);
                playerJoinTable(0,sit_value,mUsername,entered_amount,player_poolamount,1);
            }
            else
            {
                status_message.setVisibility(View.GONE);
                mSocket.emit("player_join_table_pool", mUsername, sit_value,group_id, 0, 2, entered_amount, player_poolamount,"female","mobile","android",mUserId,false);
                playerJoinTable(1,sit_value,mUsername,entered_amount,player_poolamount,1);
            }
            try {
                if(pd != null) {
                    pd.dismiss();
                }
            }  catch (final IllegalArgumentException e) {
                // Do nothing.
            } catch (final Exception e) {
                // Do nothing.
            } finally {
                pd = null;
            }

            Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();

        }
        else if(Constants.onGameLoby == true)
        {
            Handler handler;

            handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    reconnect();
                }
            };
            handler.postDelayed(r, 2000);

        }
        else
        {
            isConnected=false;
            is_sit_clicked=false;

            Toast.makeText(context, "We couldn't connect to Game.Please try again", Toast.LENGTH_LONG).show();
            try {
                if(pd != null) {
                    pd.dismiss();
                }
            }   catch (final IllegalArgumentException e) {
                // Do nothing.
            } catch (final Exception e) {
                // Do nothing.
            } finally {
                pd = null;
            }
        }
        }else{
            if(mSocket.connected())
            {
                isConnected=true;

                if(status_message.getText().equals(""))
                {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                  mSocket.emit("player_join_table", mUsername, sit_value,group_id, 0, 1, entered_amount,"female","mobile","android",mUserId,false);
                    playerJoinTable(0,sit_value,mUsername,entered_amount,0,1);
                }
                else
                {
                    status_message.setVisibility(View.GONE);
                   mSocket.emit("player_join_table", mUsername, sit_value,group_id, 0, 2, entered_amount,"female","mobile","android",mUserId,false);
                    playerJoinTable(1,sit_value,mUsername,entered_amount,0,1);
                }
                try {
                    if(pd != null) {
                        pd.dismiss();
                    }
                }   catch (final IllegalArgumentException e) {
                    // Do nothing.
                } catch (final Exception e) {
                    // Do nothing.
                } finally {
                    pd = null;
                }

                Toast.makeText(context, "Game Connected", Toast.LENGTH_LONG).show();


            }
            else if(Constants.onGameLoby == true)
            {
                Handler handler;

                handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {
                        reconnect();
                    }
                };
                handler.postDelayed(r, 2000);

            }
            else
            {
                isConnected=false;
                is_sit_clicked=false;

                Toast.makeText(context, "We couldn't connect to Game.Please try again", Toast.LENGTH_LONG).show();
                try {
                    if(pd != null) {
                        pd.dismiss();
                    }
                }   catch (final IllegalArgumentException e) {
                    // Do nothing.
                } catch (final Exception e) {
                    // Do nothing.
                } finally {
                    pd = null;
                }
            }
        }
    }

    /**
     * Shows a one-button message. Pressing OK also clears is_sit_clicked, so the seat can be
     * chosen again.
     */
    private void callSimpledialog(String msg) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.simple_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView dialog_text = (TextView) dialog.findViewById(R.id.simple_dialog_text);
        dialog_text.setText(msg);
        TextView OKButton = (TextView) dialog.findViewById(R.id.simple_dialog_ok);

        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_sit_clicked = false;
                dialog.dismiss();
            }
        });
    }

    /**
     * Groups the hand by suit into four groups for the server. Both jokers go into the spade
     * group. Cards with any other suit value are dropped from every group.
     */
    private void sort_cards(){
        CardsSuitCList.clear();
        CardsSuitHList.clear();
        CardsSuitDList.clear();
        CardsSuitSList.clear();


       // Sorting by suit_id first keeps each suit group in suit_id order, since the loop below
       // appends in list order.
       assignedCardsList = sortCard(assignedCardsList);

        for (int i = 0; i < assignedCardsList.size(); i++)
        {
            AssignedCards sort_assignedCards = assignedCardsList.get(i);
            if (sort_assignedCards.suit.equals("C"))
            {
                CardsSuitCList.add(sort_assignedCards);
            }
            else if (sort_assignedCards.suit.equals("H"))
            {
                CardsSuitHList.add(sort_assignedCards);
            }

            else if (sort_assignedCards.suit.equals("D"))
            {
                CardsSuitDList.add(sort_assignedCards);
            }
            else if (sort_assignedCards.suit.equals("S") || sort_assignedCards.suit.equals("Red_Joker") || sort_assignedCards.suit.equals("Black_Joker"))
            {
                CardsSuitSList.add(sort_assignedCards);
            }
        }

        Gson C_gson = new GsonBuilder().create();
        JsonArray cardsSuitC_jsonarray = C_gson.toJsonTree(CardsSuitCList).getAsJsonArray();
        JsonArray cardsSuitH_jsonarray = C_gson.toJsonTree(CardsSuitHList).getAsJsonArray();
        JsonArray cardsSuitD_jsonarray = C_gson.toJsonTree(CardsSuitDList).getAsJsonArray();
        JsonArray cardsSuitS_jsonarray = C_gson.toJsonTree(CardsSuitSList).getAsJsonArray();

        if(mUsername != null) {

            // This JSON text is built by concatenation, not by a serializer. The player name and
            // group id go in unquoted, so a value containing a comma, colon or brace breaks
            // parsing. The heart group is also sent again as parent_group.
            String str_obj = "{player:" + mUsername + ",group:" + group_id + ",round_id:"+round_no+",group1:" + cardsSuitC_jsonarray + ",group2:" + cardsSuitH_jsonarray + ",group3:" + cardsSuitD_jsonarray +",group4:" + cardsSuitS_jsonarray + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:" + cardsSuitH_jsonarray + "}";

            JSONObject obj_json_sort_group = null;
            try {
                obj_json_sort_group  = new JSONObject(str_obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // If parsing failed above, null is emitted.
            mSocket.emit("update_player_groups_six",obj_json_sort_group);

        }



    }

    /**
     * Sorts the list in place and returns the same list. suit_id must parse as an int, or the
     * comparator throws. Ordering by subtraction is fine for small ids but could overflow for
     * values near the int limits.
     */
    public List<AssignedCards> sortCard(List<AssignedCards> oneList){
        Collections.sort(oneList, new Comparator() {
            public int compare(Object o1, Object o2) {
                int one = Integer.parseInt(((AssignedCards) o1).suit_id);
                int someother = Integer.parseInt(((AssignedCards) o2).suit_id);
                return one - someother;
            }
        });

        return oneList;
    }

    /**
     * Sends a drop for the current round. Pool Rummy is matched ignoring case here, unlike in
     * sitHere and reconnect, and its event also carries the pool amount.
     */
    private void drop_game(){

        if(is_audio_enable){
            MediaPlayer mp=MediaPlayer.create(getActivity(), R.raw.pick_discard);
            mp.start();
        }
        if(is_vibrate_enable){
            vibrator.vibrate(500);
        }

            // Disabled before emitting, so a second tap cannot send a duplicate drop.
            drop.setEnabled(false);


            String drop_game_str = "{user_who_dropped_game: "+mUsername+",group:"+ group_id+",round_id:"+round_no+",amount:"+player_amount+",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+"}";
            String drop_pool_game_str = "{user_who_dropped_game: "+mUsername+",group:"+ group_id+",round_id:"+round_no+",amount:"+player_amount+",poolamount:"+player_poolamount+",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+"}";
            JSONObject obj_json_drop = null;
            JSONObject obj_json_pooldrop = null;
            // Both payloads are built whichever game type applies. If either one fails to parse,
            // the one not yet assigned stays null and is emitted as null.
            try {
                obj_json_drop = new JSONObject(drop_game_str);
                obj_json_pooldrop = new JSONObject(drop_pool_game_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        if(game_type.equalsIgnoreCase("Pool Rummy")){
            mSocket.emit("drop_game_six_pool",obj_json_pooldrop);
        }else {
            mSocket.emit("drop_game_six",obj_json_drop);

        }


    }

    /**
     * Sends the currently selected cards as a single group, with an empty parent_group. Like
     * sort_cards, it does nothing when mUsername is null, and it emits null if the JSON text fails
     * to parse.
     */
    private void initial_group_card(){
        Gson C_gson = new GsonBuilder().create();
        JsonArray jsonArray_selectedCards = C_gson.toJsonTree(selectedCardsList).getAsJsonArray();

        if(mUsername != null) {

            String initial_group_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:"+round_no+",card_group:" + jsonArray_selectedCards + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:[]}";


            JSONObject jsonObject_initial_group = null;
            try {
                jsonObject_initial_group = new JSONObject(initial_group_str);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            mSocket.emit("update_player_groups_six", jsonObject_initial_group);
        }

    }

}
