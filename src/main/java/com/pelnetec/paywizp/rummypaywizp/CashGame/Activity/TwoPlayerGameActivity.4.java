package com.pelnetec.paywizp.rummypaywizp.CashGame.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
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

import androidx.appcompat.app.AlertDialog;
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

public class TwoPlayerGameActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    //image view
    ImageView app_info;
    ImageView app_setting;
    ImageView leave_table;
    ImageView img_flip_card;

    //relative layout
    RelativeLayout initial_card_layout;

    //button
    Button declare;
    Button drop;
    Button sort;
    Button finish;

    //text view
    TextView status_message;

    //popup window
    PopupWindow popUp;

    //view
    View mView;

    //context
    Context context;

    //socket
    private Socket mSocket;

    //preference
    SharedPreferences preference;

    //string
    private String mUsername;
    String turn_of_user;
    String turn;

    String group_id;
    String min_table_value;


    int width;
    int height;
    int sit_value;
    int round_no;
    int group_count;
    int total_card_size;

    double entered_amount;
    double player_amount;

    private Boolean is_sit_clicked;
    private Boolean open_close_click;
    private Boolean is_discarded;
    Boolean is_sorted;
    Boolean is_grouped;
    Boolean initial_group;
    Boolean is_finished;
    Boolean is_declared;
    Boolean activity_timer_status;
    Boolean is_group_clicked;
    Boolean is_sort_clicked;
    Boolean is_finish_clicked;
    Boolean is_declare_clicked;
    Boolean is_discard_clicked;
    Boolean is_joker_card;
    Boolean is_audio_enable;
    Boolean is_vibrate_enable;

    //List
    List<Integer> selected_parents;

    List<AssignedCards> assignedCardsList;
    List<AssignedCards> openCardsList;
    List<AssignedCards> closeCardsList;
    List<AssignedCards> selectedCardsList;
    List<AssignedCards> CardsSuitCList;
    List<AssignedCards> CardsSuitHList;
    List<AssignedCards> CardsSuitDList;
    List<AssignedCards> CardsSuitSList;

    //Assigned cards
    AssignedCards recentSelectedCards;

    //vibrator
    Vibrator vibrator;

    @Override
    public void onClick(View v) {

        getResources().getDrawable(R.drawable.highlight);
        getResources().getDrawable(R.drawable.hightlight_remove);

        switch (v.getId()) {

            case R.id.btn_sit_here_up:
                if (!is_sit_clicked) {
                    sit_value = 1;
                    int play_chips = Integer.parseInt(preference.getString("REAL_CHIPS", "0"));
                    // The comparison is strict, so a balance exactly equal to the table minimum
                    // counts as insufficient. Both values must be numeric strings, or
                    // Integer.parseInt throws. A missing REAL_CHIPS preference reads as 0.
                    if (play_chips > Integer.parseInt(min_table_value)) {
                        calldialog();
                    } else {
                        String user_msg = "You don't have sufficient balance";
                        callSimpledialog(user_msg);
                    }

                    // This flag is set whichever dialog appears, so any later tap on either sit
                    // button is ignored while it stays true.
                    is_sit_clicked = true;
                }
                break;

            case R.id.btn_sit_here_below:
                if (!is_sit_clicked) {

                    // This button differs from the upper one only in sit_value, which
                    // user_leave_table later sends as btnno.
                    sit_value = 2;
                    int play_chips = Integer.parseInt(preference.getString("REAL_CHIPS", "0"));
                    if (play_chips > Integer.parseInt(min_table_value)) {
                        calldialog();
                    } else {
                        String user_msg = "You don't have sufficient balance";
                        callSimpledialog(user_msg);
                    }

                    is_sit_clicked = true;
                }
                break;

            case R.id.img_back:
                Intent intent_back = new Intent();
                intent_back.putExtra("GAME_TYPE", "Cash Game");
                // Both the back and add-game buttons return result code 2 with GAME_TYPE "Cash
                // Game", so the caller cannot tell them apart.
                setResult(2, intent_back);
                finish();
                break;

            case R.id.img_add_game:
                Intent intent = new Intent();
                intent.putExtra("GAME_TYPE", "Cash Game");
                setResult(2, intent);
                finish();
                break;

            case R.id.btn_group:
            /*
             Here, two conditions are coming

             a) intial grouping : It happens when user click for the first time
                -is_sort == false and initial_group
             b) 2nd grouping : It happens when user did modification on initial grouping
                -is_sort == false and is_grouped == true
            */

                if (!is_group_clicked) {
                    is_group_clicked = true;
                    // Grouping needs at least two selected cards. With fewer, is_group_clicked
                    // still stays true, so the button stays inert while it is true.
                    if (selectedCardsList.size() > 1) {

                        // A group counts as initial only before any group was made and before any
                        // sort. Any earlier sort or group turns this into a sub-group of existing
                        // groups.
                        if (group_count == 0 && !is_sorted && !is_grouped) {
                            initial_group = true;
                        } else {
                            initial_group = false;
                            is_sorted = false;
                            is_grouped = true;
                        }

                        if (initial_group) {
                            initial_group_card();

                        } else {
                            sub_group_card();
                        }

                        // After either path the state is always grouped, not sorted and not
                        // initial. The emit inside the call above has already read the flags as
                        // set just before it.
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
                    // Sorting is one-shot: the button is hidden and is_sort_clicked blocks any
                    // repeat. is_sorted is set before sort_cards, so the emitted is_sort is true.
                    sort.setVisibility(View.GONE);
                    is_sorted = true;
                    if (assignedCardsList.size() > 0) {
                        sort_cards();
                    }
                }

                break;

            case R.id.btn_finish:
                finish_select();
                break;

            case R.id.btn_discard:
                discard_select();
                break;

            case R.id.btn_leave_table:

                leave_table_message();

                break;

            case R.id.btn_drop:
                if (is_audio_enable) {
                    // A new MediaPlayer is created on every tap.
                    final MediaPlayer mp = MediaPlayer.create(this, R.raw.pick_discard);
                    mp.start();
                }

                if (is_vibrate_enable) {
                    vibrator.vibrate(100);
                }


                // This text is not strict JSON. The lenient org.json parser accepts unquoted keys
                // and values. A value that contains a comma, colon, brace or bracket changes the
                // parsed structure or makes parsing fail. On failure the object stays null and
                // null is emitted.
                String drop_game_str = "{user_who_dropped_game: " + mUsername + ",group:" + group_id + ",round_id:" + round_no +
                        ",amount:" + player_amount + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";

                JSONObject obj_json_drop = null;
                try {
                    obj_json_drop = new JSONObject(drop_game_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                mSocket.emit("drop_game", obj_json_drop);

                break;

            case R.id.img_info:

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
                int[] locationOfView = new int[2];
                app_info.getLocationOnScreen(locationOfView);

                View mView = inflater.inflate(R.layout.app_info_layout, null, false);
                Point p = new Point();
                p.x = locationOfView[0];
                p.y = locationOfView[1];

                // The popup is sized as a fraction of the stored screen size. For example,
                // 1080x1920 gives 720x1280. It is placed at the info icon's top-left corner on
                // screen.
                PopupWindow popUp = new PopupWindow(mView, (int) (width / 1.5), (int) (height / 1.5), false);
                popUp.setTouchable(true);
                popUp.setFocusable(true);
                popUp.setOutsideTouchable(true);
                final int color = ContextCompat.getColor(context, android.R.color.white);
                popUp.setBackgroundDrawable(new ColorDrawable(color));
                popUp.showAtLocation(mView, Gravity.NO_GRAVITY, p.x, p.y);

                break;

            case R.id.img_setting:

                LayoutInflater inflater_ = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
                int[] locationOfView_ = new int[2];
                app_setting.getLocationOnScreen(locationOfView_);

                View mView_ = inflater_.inflate(R.layout.app_setting_layout, null, false);
                Point p_ = new Point();
                p_.x = locationOfView_[0];
                p_.y = locationOfView_[1];

                int popUp_width = (int) (width / 2);
                int popUp_height = (int) (height / 2);

                PopupWindow popUp_ = new PopupWindow(mView_, popUp_width, popUp_height, false);
                popUp_.setTouchable(true);
                popUp_.setFocusable(true);
                popUp_.setOutsideTouchable(true);

                int color_ = ContextCompat.getColor(context, android.R.color.white);
                popUp_.setBackgroundDrawable(new ColorDrawable(color_));
                // The settings popup is half the screen in each dimension and is offset 50 px
                // right and down from the settings icon.
                popUp_.showAtLocation(mView_, Gravity.NO_GRAVITY, p_.x + 50, p_.y + 50);

                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

                RadioButton radioSoundOn = (RadioButton) mView_.findViewById(R.id.radioSoundOn);

                radioSoundOn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        is_audio_enable = true;
                        // 10 is an absolute index on the system stream, not a percentage. Flag 0
                        // means no volume UI is shown.
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 10, 0);
                    }
                });

                RadioButton radioSoundOff = (RadioButton) mView_.findViewById(R.id.radioSoundOff);

                radioSoundOff.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        is_audio_enable = false;

                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
                    }
                });


                RadioButton radioVibrationOn = (RadioButton) mView_.findViewById(R.id.radioVibrationOn);

                radioVibrationOn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        is_vibrate_enable = true;

                        // These switches change the device-wide ringer mode, not just this game's
                        // vibration flag.
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);


                    }
                });

                RadioButton radioVibrationOff = (RadioButton) mView_.findViewById(R.id.radioVibrationOff);

                radioVibrationOff.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        is_vibrate_enable = false;

                        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);

                    }
                });

                // The radios are pre-checked from the current flags, so the popup opens showing
                // the active settings.
                if (is_audio_enable) {
                    radioSoundOn.setChecked(true);
                } else {
                    radioSoundOff.setChecked(true);
                }


                if (is_vibrate_enable) {
                    radioVibrationOn.setChecked(true);
                } else {
                    radioVibrationOff.setChecked(true);
                }


                break;

            case R.id.btn_click:
                callPopUpInflater();
                break;

            case R.id.img_show_card:


                if (!is_joker_card) {
                    open_card_select();
                }


                break;


            case R.id.img_flip_card:
                close_card_select();
                break;

            case R.id.btn_declare:

                if (!is_declare_clicked) {


                    // Declaring also sets is_discard_clicked, which disables both the side discard
                    // and the normal discard while it remains true.
                    is_discard_clicked = true;
                    is_declared = true;

                    declare_game();


                }

                break;

            case R.id.btn_side_discard:

                if (!is_discard_clicked) {
                    is_discard_clicked = true;


                    // The side discard skips the turn and 14-card checks that discard_select
                    // applies. It needs exactly one selected card.
                    if (selectedCardsList.size() == 1) {

                        is_discarded = true;
                        open_close_click = false;

                        AssignedCards selected_card = selectedCardsList.get(0);
                        String selected_card_id = selected_card.id;
                        String selected_card_path = selected_card.card_path;

                        Gson gson_selected_card = new GsonBuilder().create();
                        String json_selected_card = gson_selected_card.toJson(selected_card);

                        // The first entry of selected_parents is taken as the group of the single
                        // selected card. The two lists must be kept in step.
                        discard_card(selected_card_id, selected_card_path, json_selected_card, selected_parents.get(0));
                    }
                }

                break;

            default:
                break;
        }
    }

    private void leave_table_message() {

        new AlertDialog.Builder(this)
                .setTitle("cardtable.example")
                .setMessage("Do you want to leave the game table?")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        user_leave_table();
                    }
                }).create().show();
    }


    private void open_card_select() {

        // turn holds the text "true" or other, not a boolean. Only an exact "true" allows a pick.
        if (turn.equals("true")) {


            // At most one card may be picked from the open or closed pile between discards.
            // open_close_click is cleared again only when a card is discarded.
            if (open_close_click) { //To ensure one pick from one card only
                Toast.makeText(getApplicationContext(), "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();
            } else {
                if (openCardsList.size() > 0) {
                    if (is_audio_enable) {

                        final MediaPlayer mp = MediaPlayer.create(this, R.raw.pick_discard);
                        mp.start();
                    }

                    if (is_vibrate_enable) {
                        vibrator.vibrate(100);
                    }


                    // The top of the open pile is the last element of openCardsList. The closed
                    // pile below is drawn from index 0 instead.
                    final AssignedCards openCards = openCardsList.get(openCardsList.size() - 1);
                    recentSelectedCards = openCards;
                    String open_card_src = openCards.card_path;

                    // The card moves to the hand before it leaves the pile and before the emit.
                    // The payload therefore describes a hand that already holds it.
                    assignedCardsList.add(openCards);

                    openCardsList.remove(openCards);

                    Gson gson_open_card = new GsonBuilder().create();
                    String json_open_card = gson_open_card.toJson(openCards);

                    String open_card_str = "{user:" + turn_of_user + ",group:" + group_id + ",card:" + "open" + ",card_data:[" + json_open_card +
                            "],path:" + open_card_src + ",round_id:" + round_no + ",is_sort:" + is_sorted + ",is_group:" + is_grouped +
                            ",is_initial_group:" + initial_group + "}";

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

        } else {
            Toast.makeText(getApplicationContext(), "Please wait for your turn", Toast.LENGTH_LONG).show();
        }
    }

    private void close_card_select() {

        if (turn.equals("true")) {

            if (open_close_click) { //To ensure one pick from one card only
                Toast.makeText(getApplicationContext(), "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();
            } else {
                if (closeCardsList.size() > 0) {

                    if (is_audio_enable) {
                        final MediaPlayer mp = MediaPlayer.create(this, R.raw.pick_discard);
                        mp.start();
                    }

                    if (is_vibrate_enable) {
                        vibrator.vibrate(100);
                    }


                    final AssignedCards closeCards = closeCardsList.get(0);
                    recentSelectedCards = closeCards;
                    String close_card_src = closeCards.card_path;

                    assignedCardsList.add(closeCards);

                    closeCardsList.remove(closeCards);
                    // The closed-pile image area is cleared once a card is drawn from it.
                    initial_card_layout.removeAllViews();

                    Gson gson_open_card = new GsonBuilder().create();
                    String json_open_card = gson_open_card.toJson(closeCards);

                    String open_card_str = "{user:" + turn_of_user + ",group:" + group_id + ",card:" + "close" + ",card_data:[" + json_open_card +
                            "],path:" + close_card_src + ",round_id:" + round_no + ",is_sort:" + is_sorted + ",is_group:" + is_grouped +
                            ",is_initial_group:" + initial_group + "}";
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
        } else {
            Toast.makeText(getApplicationContext(), "Please wait for your turn", Toast.LENGTH_LONG).show();
        }

    }

    private void discard_select() {

        if (!is_discard_clicked && turn.equals("true")) {

            if (selectedCardsList.size() == 1) {
                // A discard is allowed only while holding 14 cards, either counted locally or as
                // reported in total_card_size.
                if (assignedCardsList.size() == 14 || total_card_size == 14) {
                    if (selectedCardsList.size() == 1) {

                        // The flags are set before discard_card emits, so a second tap is refused
                        // even before the server answers.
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

    private void finish_select() {
        if (turn.equals("true")) {
            if (selectedCardsList.size() == 1) {
                // Finishing, like discarding, needs the 14-card hand and exactly one selected
                // card. is_finish_clicked makes it run at most once.
                if (assignedCardsList.size() == 14 || total_card_size == 14) { //If user holds 14 cards
                    if (!is_finish_clicked) {
                        is_finish_clicked = true;
                        is_finished = true;

                        // After finish the drop button is hidden and declare is shown, so declare
                        // becomes the only way forward.
                        set_visibility();

                        drop.setVisibility(View.GONE);
                        status_message.setVisibility(View.VISIBLE);
                        status_message.setText("Group your cards and declare.");
                        declare.setVisibility(View.VISIBLE);

                        finish_game(selectedCardsList, selected_parents);

                    }
                }
            }
        }

    }


    private void user_leave_table() {

        // While activity_timer_status is true, leaving is refused and the leave button is disabled
        // instead.
        if (!activity_timer_status) {

            //When a user left without joing in table
            if (!is_sit_clicked) {
                // A user who never sat is reported with joined false and amount 0. A seated user
                // below reports joined true with entered_amount.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:" + "false" + ",btnno:" + sit_value + ",amount:" + 0 + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);

                Constants.player_left = true;

                // Only the first entry whose table_id matches group_id is removed. The loop breaks
                // at once, so removal does not skip indices. remove(i) takes an int, so it removes
                // by position.
                for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                    if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                        Constants.number_of_table_joined.remove(i);
                        break;
                    }
                }
                finish();
                // The return keeps the seated-user branch from also running after finish().
                return;
            } //end with is_sit_clicked


            //When a user left after joining in table

            String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:" + "true" + ",btnno:" + sit_value + ",amount:" + (entered_amount) + "}";
            JSONObject obj_json_leave_table = null;
            try {
                obj_json_leave_table = new JSONObject(leave_table_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("player_left", obj_json_leave_table);

            Constants.player_left = true;

            for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                    Constants.number_of_table_joined.remove(i);
                    break;
                }
            }
            finish();

        } else {
            leave_table.setEnabled(false);
        }

    }

    private void sort_cards() {

        // The suit lists are fields reused across calls, so they are cleared first to avoid
        // duplicates.
        CardsSuitCList.clear();
        CardsSuitHList.clear();
        CardsSuitDList.clear();
        CardsSuitSList.clear();

        for (int i = 0; i < assignedCardsList.size(); i++) {

            final AssignedCards assignedCards = assignedCardsList.get(i);

            if (assignedCards.suit.equals("C")) {
                CardsSuitCList.add(assignedCards);
            } else if (assignedCards.suit.equals("H")) {
                CardsSuitHList.add(assignedCards);
            } else if (assignedCards.suit.equals("D")) {
                CardsSuitDList.add(assignedCards);
            } else if (assignedCards.suit.equals("S") || assignedCards.suit.equals("Red_Joker") ||
                    assignedCards.suit.equals("Black_Joker")) {
                CardsSuitSList.add(assignedCards);
            }
        }

        Gson gson = new GsonBuilder().create();
        JsonArray cardsSuitC_jsonarray = gson.toJsonTree(CardsSuitCList).getAsJsonArray();
        JsonArray cardsSuitH_jsonarray = gson.toJsonTree(CardsSuitHList).getAsJsonArray();
        JsonArray cardsSuitD_jsonarray = gson.toJsonTree(CardsSuitDList).getAsJsonArray();
        JsonArray cardsSuitS_jsonarray = gson.toJsonTree(CardsSuitSList).getAsJsonArray();

        // group1 to group4 are always clubs, hearts, diamonds and spades-with-jokers in that
        // order. An empty suit is sent as [].
        String str_obj = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",group1:" + cardsSuitC_jsonarray + ",group2:" + cardsSuitH_jsonarray +
                ",group3:" + cardsSuitD_jsonarray + ",group4:" + cardsSuitS_jsonarray + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group +
                ",parent_group:" + cardsSuitH_jsonarray + "}";

        JSONObject obj_json_sort_group = null;

        try {
            obj_json_sort_group = new JSONObject(str_obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mSocket.emit("update_player_groups_sort", obj_json_sort_group);

    }

    private void discard_card(String selected_card_id, String selected_card_path, String json_selected_card, int group_num) {

        Boolean check;

        // check is always false in this payload.
        check = false;
        String discard_fired_str = "{discarded_user:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + "}";

        // The embedded "\n" is only whitespace to the parser. The discarded card is sent both as
        // an id and as a one-element array of its full serialized object.
        String show_open_card_str = "{user:" + mUsername + ",group:" + group_id + ",open_card_src:" + selected_card_path + ",check:" + check + ",\nround_id:" + round_no +
                ",open_card_id:" + selected_card_id + ",discard_card_data:" + selected_card_id + ",discarded_open_data:[" + json_selected_card + "]"
                + ",\nis_sort:" + is_sorted + ",is_group:" + is_grouped + ",group_from_discarded:" + group_num + ",is_initial_group:" + initial_group + "}";

        JSONObject jsonObject_discard_fired = null;
        JSONObject jsonObject_show_open_card = null;
        try {
            jsonObject_discard_fired = new JSONObject(discard_fired_str);
            jsonObject_show_open_card = new JSONObject(show_open_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // discard_fired is emitted before show_open_card, and both use the same round_id.
        mSocket.emit("discard_fired", jsonObject_discard_fired);
        mSocket.emit("show_open_card", jsonObject_show_open_card);

        // The selection is cleared only after both emits, since the payloads were built from the
        // selected card.
        selectedCardsList.clear();
        selected_parents.clear();

        // The closed-pile image area is cleared after every discard.
        initial_card_layout.removeAllViews();
    }

    private void initial_group_card() {

        Gson gson = new GsonBuilder().create();

        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();

        String initial_group_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",card_group:" + jsonArray_selectedCards + ",is_sort:" + is_sorted +
                ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:" + "[]}";

        JSONObject jsonObject_initial_group = null;

        try {
            jsonObject_initial_group = new JSONObject(initial_group_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mSocket.emit("update_player_groups_sort", jsonObject_initial_group);

    }


    private void sub_group_card() {

        Gson gson = new GsonBuilder().create();

        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();

        String selected_parents_str = "";

        // The parent group numbers are joined with commas and no trailing comma. For example, [2,
        // 5] gives "2,5" and is sent as parent_group:[2,5]. An empty list gives [].
        for (int i = 0; i < selected_parents.size(); i++) {
            if (i < (selected_parents.size()) - 1) {
                selected_parents_str = selected_parents_str.concat(selected_parents.get(i) + ",");
            } else {
                selected_parents_str = selected_parents_str.concat("" + (selected_parents.get(i)));
            }
        }


        // Unlike the initial group, this payload carries the groups the selected cards came from,
        // so they can be regrouped.
        String sub_group_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",card_group:" + jsonArray_selectedCards + ",is_sort:" + is_sorted +
                ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",parent_group:" + "[" + selected_parents_str + "]}";

        JSONObject jsonObject_sub_group_card = null;

        try {
            jsonObject_sub_group_card = new JSONObject(sub_group_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mSocket.emit("update_player_groups_sort", jsonObject_sub_group_card);


    }

}
