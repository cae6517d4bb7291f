package com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import io.socket.client.Socket;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two-player table screen: dispatches button taps to game actions and sends each action to the
 * server over the socket as a JSON object built from a concatenated string.
 */
public class TwoPlayerGameActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    private String mUsername;
    Context context;

    Vibrator vibrator;

    RelativeLayout initial_card_layout;
    Button sort,finish,drop,declare;
    ImageView app_info,app_setting;
    ImageView leave_table;

    PopupWindow popUp;
    int width,height;

    List<Integer> selected_parents;
    List<AssignedCards> assignedCardsList;
    List<AssignedCards> openCardsList;
    List<AssignedCards> closeCardsList;
    List<AssignedCards> selectedCardsList;
    List<AssignedCards> CardsSuitCList;
    List<AssignedCards> CardsSuitHList;
    List<AssignedCards> CardsSuitDList;
    List<AssignedCards> CardsSuitSList;
    AssignedCards recentSelectedCards;

    Boolean is_audio_enable,is_vibrate_enable;

    private Socket mSocket;

    View mView;

    int sit_value;

    int round_no,group_count,total_card_size;
    String turn,turn_of_user,group_id;
    String min_table_value;
    TextView  status_message;

    Boolean is_sorted,is_grouped,initial_group,is_finished,is_declared,activity_timer_status;

    //For Button Click
    private Boolean is_sit_clicked;
    Boolean is_group_clicked,is_joker_card;
    Boolean is_sort_clicked,is_finish_clicked,is_declare_clicked,is_discard_clicked;
    private Boolean open_close_click,is_discarded;

    double player_amount,entered_amount;

    SharedPreferences preference;

    @Override
    public void onClick(View v) {

        // These lookups return drawables whose results are discarded, so they change no state.
        getResources().getDrawable(R.drawable.highlight);
        getResources().getDrawable(R.drawable.hightlight_remove);

        switch (v.getId()) {
            case R.id.img_flip_card:
               close_card_select();
                break;

            case R.id.img_show_card:
                // A tap on the open pile does nothing while is_joker_card is true; the closed pile
                // has no such guard.
                if (!is_joker_card) {
                    open_card_select();

                }
                break;

            case R.id.img_back:
                 Intent intent_back=new Intent();
                 intent_back.putExtra("GAME_TYPE","Free Game");
                 // Result code 1 with GAME_TYPE "Free Game" is what the calling screen receives;
                 // the add-game button sends the same pair.
                 setResult(1,intent_back);
                 finish();
                 break;

            case R.id.btn_group:
                // is_group_clicked is set here and not cleared in this class, so after the first
                // tap later group taps are ignored unless other code resets it.
                if (!is_group_clicked) {
                    is_group_clicked = true;
                    // Grouping needs at least two selected cards; with zero or one the tap still
                    // sets is_group_clicked.
                    if (selectedCardsList.size() > 1) {
                        // Only the very first group, made before any sort or earlier group, counts
                        // as the initial group and goes through initial_group_card; every later
                        // one goes through sub_group_card.
                        if(group_count == 0 && !is_sorted && !is_grouped)
                            initial_group = true;
                        else {
                            initial_group = false;
                            is_sorted = false;
                            is_grouped = true;
                        }
                        if(initial_group)
                            initial_group_card();
                        else
                            sub_group_card();
                        // After either path the flags are forced to "grouped, not sorted, not
                        // initial", so a second group always takes the sub-group path.
                        group_count++;
                        initial_group = false;
                        is_sorted = false;
                        is_grouped = true;
                    }
                }
                break;

            case R.id.btn_sort:

                if (!is_sort_clicked) {
                    is_sort_clicked = true;
                    // The sort button hides itself, so sorting can happen only once per screen.
                    sort.setVisibility(View.GONE);
                    is_sorted = true;
                    // With an empty hand, is_sorted still becomes true although nothing is sent.
                    if (assignedCardsList.size() > 0) {
                        sort_cards();
                    }
                }
                break;


            case R.id.btn_finish:
                drop.setVisibility(View.GONE);
                finish_select();
                break;

            case R.id.btn_discard:
                discard_select();
                break;

            case R.id.btn_click:
                callPopUpInflater();
                break;

            case R.id.btn_declare:
                if(!is_declare_clicked) {
                    // This sets is_discard_clicked, not is_declare_clicked, so it blocks later
                    // discards while the declare guard itself never closes here.
                    is_discard_clicked = true;
                    is_declared = true;
                    declare_game();
                }
                break;

            case R.id.btn_side_discard:
                if(!is_discard_clicked) {
                    is_discard_clicked = true;
                    // A side discard needs exactly one selected card; it skips the turn and the
                    // 14-card checks that discard_select applies.
                    if(selectedCardsList.size() == 1) {
                        is_discarded = true;
                        open_close_click = false;
                        AssignedCards selected_card = selectedCardsList.get(0);
                        String selected_card_id = selected_card.id;
                        String selected_card_path = selected_card.card_path;
                        Gson gson_selected_card = new GsonBuilder().create();
                        String json_selected_card = gson_selected_card.toJson(selected_card);
                        // selected_parents.get(0) is the group the card came from; it must hold an
                        // entry whenever one card is selected or this throws.
                        discard_card(selected_card_id,selected_card_path,json_selected_card,selected_parents.get(0));
                    }
                }
                break;

            case R.id.btn_drop:
                if(is_audio_enable){
                    MediaPlayer mp = MediaPlayer.create(this, R.raw.pick_discard);
                    mp.start();
                }

                if(is_vibrate_enable){
                    vibrator.vibrate(100);
                }

                // Keys and string values are unquoted; org.json's lenient parser accepts them, but
                // a username or id containing a comma, colon or brace would break the parse and
                // leave obj_json_drop null, which is then emitted.
                String drop_game_str="{user_who_dropped_game: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",amount:" + player_amount + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";
                JSONObject obj_json_drop  = null;
                try {
                    obj_json_drop = new JSONObject(drop_game_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("drop_game", obj_json_drop);

                break;

            case R.id.btn_sit_here_up:
                if(!is_sit_clicked) {
                    sit_value = 1;
                    // PLAY_CHIPS and min_table_value must both be integer strings; a decimal or
                    // empty value throws NumberFormatException. The balance must be strictly
                    // greater than the minimum, so an equal balance is refused.
                    int play_chips = Integer.parseInt(preference.getString("PLAY_CHIPS", "0"));
                    if (play_chips > Integer.parseInt(min_table_value)) {
                        calldialog();
                    } else {
                        callSimpledialog("You don't have sufficient balance");
                    }
                    // is_sit_clicked becomes true even when the balance check fails, so a refused
                    // seat cannot be retried here; it also chooses which leave payload is sent
                    // later.
                    is_sit_clicked = true;
                }
                break;

            case R.id.btn_sit_here_below:
                if(!is_sit_clicked) {
                    // sit_value 2 is the lower seat and 1 the upper one; it is sent as btnno when
                    // leaving.
                    sit_value = 2;
                    int play_chips = Integer.parseInt(preference.getString("PLAY_CHIPS", "0"));
                    if (play_chips > Integer.parseInt(min_table_value)) {
                        calldialog();
                    } else {
                        callSimpledialog("You don't have sufficient balance");
                    }
                    is_sit_clicked = true;
                }
                break;

            case R.id.btn_leave_table:
                 leave_table_message();
                break;

            case R.id.img_add_game:
                 Intent intent = new Intent();
                 intent.putExtra("GAME_TYPE","Free Game");
                 setResult(1,intent);
                 finish();
                 break;

            case R.id.img_setting:

                LayoutInflater inflater_ = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                final int location_setting[] = new int[2];
                app_setting.getLocationOnScreen(location_setting);
                View mView_ = inflater_.inflate(R.layout.app_setting_layout, null, false);
                // The settings popup is half the stored screen size and sits 50 px right of and
                // below the settings icon.
                PopupWindow popUp_ = new PopupWindow(mView_,width/2,height/2, false);
                popUp_.setTouchable(true);
                popUp_.setFocusable(true);
                popUp_.setOutsideTouchable(true);
                int colorWhite = ContextCompat.getColor(context, android.R.color.white);
                popUp_.setBackgroundDrawable(new ColorDrawable(colorWhite));
                popUp_.showAtLocation(mView_, Gravity.NO_GRAVITY, location_setting[0] + 50, location_setting[1] + 50);

               final AudioManager audioManager = (AudioManager) context.getSystemService(AUDIO_SERVICE);

                final RadioButton radioSoundOn = mView_.findViewById(R.id.radioSoundOn);
                radioSoundOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        is_audio_enable = true;
                        // These radio buttons change the device's system-stream volume and ringer
                        // mode, not just this game's flags.
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM,
                                10,
                                0);

                    }
                });

                final RadioButton radioSoundOff = mView_.findViewById(R.id.radioSoundOff);
                radioSoundOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        is_audio_enable = false;
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM,
                                0,
                                0);
                    }
                });

                final RadioButton radioVibrationOn = mView_.findViewById(R.id.radioVibrationOn);
                radioVibrationOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        is_vibrate_enable = true;
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                    }
                });

                final RadioButton radioVibrationOff = mView_.findViewById(R.id.radioVibrationOff);
                radioVibrationOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        is_vibrate_enable = false;
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    }
                });

                // The radio state is set from the current flags after the listeners are attached;
                // setChecked does not fire onClick, so this does not change the volume.
                if(is_audio_enable)
                    radioSoundOn.setChecked(true);
                else
                    radioSoundOff.setChecked(true);

                if(is_vibrate_enable)
                    radioVibrationOn.setChecked(true);
                else
                    radioVibrationOff.setChecked(true);

                break;

            case R.id.img_info:

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                final int location[] = new int[2];
                app_info.getLocationOnScreen(location);
                View mView = inflater.inflate(R.layout.app_info_layout, null, false);
                // For example, a 1080x1920 size gives a 720x1280 info popup anchored at the icon's
                // top-left corner.
                PopupWindow popUp = new PopupWindow(mView,(int)(width/1.5),(int)(height/1.5), false);
                popUp.setTouchable(true);
                popUp.setFocusable(true);
                popUp.setOutsideTouchable(true);
                int colorWhite_ = ContextCompat.getColor(context, android.R.color.white);
                popUp.setBackgroundDrawable(new ColorDrawable(colorWhite_));
                popUp.showAtLocation(mView, Gravity.NO_GRAVITY, location[0] , location[1] );

                break;

            default:
                break;
        }
    }
    private void leave_table_message(){
        new AlertDialog.Builder(this)
                .setTitle("cardroom.example")
                .setMessage("Do you want to leave the game table?")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        user_leave_table();
                    }
                }).create().show();
    }


    private void open_card_select(){
        // turn is compared as the string "true", so it must not be null here.
        if(turn.equals("true")) {
            // open_close_click allows one pick per turn from either pile; a discard clears it.
            if(open_close_click){
                Toast.makeText(getApplicationContext(),"You can pick card only once from Open/Close",Toast.LENGTH_LONG).show();
            }
            else {
                if(openCardsList.size() > 0) {
                    if(is_audio_enable){
                        MediaPlayer mp = MediaPlayer.create(this, R.raw.pick_discard);
                        mp.start();
                    }

                    if(is_vibrate_enable){
                        vibrator.vibrate(100);
                    }

                    // The open pile's top is its last element. The card is added to the hand but
                    // not removed from openCardsList here, unlike the closed pile.
                    final AssignedCards openCards = openCardsList.get(openCardsList.size() - 1);
                    recentSelectedCards = openCards;
                    String open_card_src = recentSelectedCards.card_path;
                    assignedCardsList.add(openCards);
                    Gson gson_open_card = new GsonBuilder().create();
                    String json_open_card = gson_open_card.toJson(openCards);
                    String open_card_str = "{user:" + turn_of_user + ",group:" + group_id + ",card:open,card_data:[" + json_open_card + "],path:" + open_card_src + ",round_id:" + round_no + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";
                    JSONObject jsonObject_open_card_str = null;
                    try {
                        jsonObject_open_card_str = new JSONObject(open_card_str);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Both piles report through the same event, told apart by card:open or
                    // card:close.
                    mSocket.emit("check_open_closed_pick_count", jsonObject_open_card_str);
                    open_close_click = true;
                    is_discarded = false;
                }
            }
        }
        else{
            Toast.makeText(getApplicationContext(),"Please wait for your turn",Toast.LENGTH_LONG).show();
        }
    }

    private void close_card_select(){
        if(turn.equals("true")) {
            if(open_close_click){
                Toast.makeText(getApplicationContext(),"You can pick card only once from Open/Close",Toast.LENGTH_LONG).show();
            }
            else {
                if(closeCardsList.size() > 0) {
                    if(is_audio_enable){
                        MediaPlayer mp = MediaPlayer.create(this, R.raw.pick_discard);
                        mp.start();
                    }

                    if(is_vibrate_enable){
                        vibrator.vibrate(100);
                    }

                    // The closed pile is drawn from its front and the card is removed, so each
                    // closed card is handed out once.
                    final AssignedCards closeCards = closeCardsList.get(0);
                    recentSelectedCards = closeCards;
                    String close_card_src = recentSelectedCards.card_path;
                    assignedCardsList.add(closeCards);
                    closeCardsList.remove(closeCards);

                    // Clearing the card views makes the hand be rebuilt from the updated lists.
                    initial_card_layout.removeAllViews();
                    Gson gson_close_card = new GsonBuilder().create();
                    String json_close_card = gson_close_card.toJson(closeCards);
                    String open_card_str = "{user:" + turn_of_user + ",group:" + group_id + ",card:close,card_data:[" + json_close_card + "],path:" + close_card_src + ",round_id:" + round_no + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";
                    JSONObject jsonObject_open_card_str = null;
                    try {
                        jsonObject_open_card_str = new JSONObject(open_card_str);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mSocket.emit("check_open_closed_pick_count", jsonObject_open_card_str);
                    open_close_click = true;
                    is_discarded = false;
                }
            }
        }
        else{
            Toast.makeText(getApplicationContext(),"Please wait for your turn",Toast.LENGTH_LONG).show();
        }
    }

    private void discard_select(){
        if(!is_discard_clicked) {
            if (turn.equals("true")) {
                if(selectedCardsList.size() == 1) {
                    // A discard is allowed only while holding 14 cards, meaning after a pick;
                    // either the local list or the server-reported total_card_size may satisfy
                    // this.
                    if (assignedCardsList.size() == 14 || total_card_size == 14) {
                        // This repeats the outer size check and is always true at this point.
                        if(selectedCardsList.size() == 1) {
                            is_discard_clicked = true;
                            is_discarded = true;
                            open_close_click = false;
                            AssignedCards selected_card = selectedCardsList.get(0);
                            String selected_card_id = selected_card.id;
                            String selected_card_path = selected_card.card_path;
                            Gson gson_selected_card = new GsonBuilder().create();
                            String json_selected_card = gson_selected_card.toJson(selected_card);
                            discard_card(selected_card_id, selected_card_path, json_selected_card, selected_parents.get(0));
                        }
                    }
                }
            }
        }

    }

    private void finish_select(){

        if(turn.equals("true")) {
            if(selectedCardsList.size() == 1) {
                if (assignedCardsList.size() == 14 || total_card_size == 14) {
                    // is_finish_clicked makes the finish take effect only once; the declare button
                    // then appears for the final grouping.
                    if(!is_finish_clicked){
                        is_finish_clicked = true;
                        is_finished = true;
                        set_visibility();
                        status_message.setVisibility(View.VISIBLE);
                        status_message.setText("Group your cards and declare.");
                        declare.setVisibility(View.VISIBLE);
                        finish_game(selectedCardsList, selected_parents);
                    }
                }
            }
        }
    }


    private void user_leave_table(){
        // While activity_timer_status is true, leaving only disables the leave button and nothing
        // is sent.
        if(!activity_timer_status) {
            if(!is_sit_clicked) {
                // A player who never sat leaves with joined false and amount 0; a seated player
                // reports entered_amount instead.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:" + "false" + ",btnno:" + sit_value + ",amount:" + 0 + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);

                Constants.player_left = true;
                // Only the first joined-table entry matching this group_id is removed; the loop
                // breaks right after the removal, so shifting indices cause no trouble.
                for(int i = 0; i < Constants.number_of_table_joined.size(); i++){
                    if(group_id.equals((Constants.number_of_table_joined.get(i).table_id))){
                        Constants.number_of_table_joined.remove(i);
                        break;
                    }
                }

                finish();
            }else{
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:" + "true" + ",btnno:" + sit_value + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);
                Constants.player_left = true;
                for(int i = 0; i < Constants.number_of_table_joined.size(); i++){
                    if(group_id.equals((Constants.number_of_table_joined.get(i).table_id))){
                        Constants.number_of_table_joined.remove(i);
                        break;
                    }
                }

                finish();

            }
        }else{
            leave_table.setEnabled(false);
        }
    }

    private void sort_cards(){
    CardsSuitCList.clear();
    CardsSuitHList.clear();
    CardsSuitDList.clear();
    CardsSuitSList.clear();
    for(int j = 0; j < assignedCardsList.size(); j++){
        AssignedCards assignedCards1 = assignedCardsList.get(j);
       // suit must be non-null. Jokers go with spades into group4, and any other suit value is
       // left out of every group, so such a card would vanish from the sorted hand.
       if (assignedCards1.suit.equals("C")) {
        CardsSuitCList.add(assignedCards1);
       }
       else if (assignedCards1.suit.equals("H")) {
        CardsSuitHList.add(assignedCards1);
       }
       else if (assignedCards1.suit.equals("D")) {
        CardsSuitDList.add(assignedCards1);
       }
       else if (assignedCards1.suit.equals("S") || assignedCards1.suit.equals("Red_Joker") || assignedCards1.suit.equals("Black_Joker")) {
        CardsSuitSList.add(assignedCards1);
       }

    }

    Gson gson = new GsonBuilder().create();
    JsonArray cardsSuitC_jsonarray = gson.toJsonTree(CardsSuitCList).getAsJsonArray();
    JsonArray cardsSuitH_jsonarray = gson.toJsonTree(CardsSuitHList).getAsJsonArray();
    JsonArray cardsSuitD_jsonarray = gson.toJsonTree(CardsSuitDList).getAsJsonArray();
    JsonArray cardsSuitS_jsonarray = gson.toJsonTree(CardsSuitSList).getAsJsonArray();

    String str_obj = "{player:" + mUsername  + ",group:" + group_id + ",round_id:" + round_no + ",group1:" + cardsSuitC_jsonarray  + ",group2:" + cardsSuitH_jsonarray + ",group3:" + cardsSuitD_jsonarray
            + ",group4:" + cardsSuitS_jsonarray + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:" + cardsSuitH_jsonarray + "}";

    JSONObject obj_json_sort_group = null;

    try {
        obj_json_sort_group = new JSONObject(str_obj);
    } catch (JSONException e) {
        e.printStackTrace();
    }
    mSocket.emit("update_player_groups_sort", obj_json_sort_group);
}
    private void discard_card(String selected_card_id, String selected_card_path, String json_selected_card, int group_num){
        Boolean check = false;
        // Two events go out per discard: discard_fired announces the turn's end and show_open_card
        // puts the card on the open pile.
        String discard_fired_str = "{discarded_user:"+ mUsername + ",group:" + group_id + ",round_id:" + round_no + "}";
        // The embedded newlines are whitespace to the JSON parser; discard_card_data carries the
        // card id, not its data.
        String show_open_card_str =  "{user:" + mUsername + ",group:" + group_id + ",open_card_src:" + selected_card_path + ",check:" +  check + ",\n" + "round_id:" + round_no + ",open_card_id:" + selected_card_id + ",discard_card_data:" + selected_card_id + ",discarded_open_data:[" + json_selected_card + "]," + "\n" + "is_sort:" + is_sorted + ",is_group:" + is_grouped + ",group_from_discarded:" + group_num + ",is_initial_group:" + initial_group + "}";
        JSONObject jsonObject_discard_fired = null;
        JSONObject jsonObject_show_open_card = null;
           try {
            jsonObject_discard_fired = new JSONObject(discard_fired_str);
            jsonObject_show_open_card = new JSONObject(show_open_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("discard_fired", jsonObject_discard_fired);
        mSocket.emit("show_open_card", jsonObject_show_open_card);
        // The selection and its parent indices are cleared together so they stay index-aligned for
        // the next pick.
        selectedCardsList.clear();
        selected_parents.clear();
        initial_card_layout.removeAllViews();
    }

    private void initial_group_card(){
        Gson gson = new GsonBuilder().create();
        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();
        // An initial group has no parent, so parent_group is always sent empty.
        String initial_group_str = "{player:" + mUsername +",group:" + group_id +",round_id:" + round_no +",card_group:" + jsonArray_selectedCards + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:[]}";
        JSONObject jsonObject_initial_group = null;
        try {
            jsonObject_initial_group = new JSONObject(initial_group_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("update_player_groups_sort",jsonObject_initial_group);
    }

}
