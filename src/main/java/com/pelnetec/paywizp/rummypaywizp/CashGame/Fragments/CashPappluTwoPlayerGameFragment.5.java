package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnetec.paywizp.rummypaywizp.Adapters.ImageAdapter;
import com.pelnetec.paywizp.rummypaywizp.AddCashActivity;
import com.pelnetec.paywizp.rummypaywizp.CashGame.Activity.CashPlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.SelectThemeActivity;
import io.socket.client.Socket;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Table screen for a two-player cash game. It turns button taps into card actions, popups and
 * socket events for the user's group and round.
 */
public class CashPappluTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    Button add_cash_button;
    Button btn_play;
    Button btn_standUp;
    Button sort;
    Button discard;
    Button drop;
    Button finish;
    ImageView img_refresh;
    ImageView open_card;
    ImageView flip_card;
    ImageView app_setting;
    ImageView open_deck;
    ImageView side_discard;
    ImageView back;
    View mView;

    Vibrator vibrator;
    SharedPreferences preference;
    SharedPreferences.Editor editor;
    Context context;

    Boolean is_sorted;
    Boolean is_grouped;
    Boolean initial_group;
    Boolean is_group_clicked, is_sort_clicked, is_declare_clicked, is_discard_clicked;
    Boolean is_joker_card;

    ProgressDialog pdnew;
    Boolean is_audio_enable;
    Boolean is_vibrate_enable;

    //parent Indexes of card set by group operation
    //is used for discard card and set it to its particular position
    List<Integer> selected_parents;
    List<AssignedCards> assignedCardsList;
    List<AssignedCards> openCardsList;
    List<AssignedCards> selectedCardsList;

    int group_count;
    String vibrate;

    //Player Amount
    double player_amount;
    double entered_amount;
    //Player Pool Amount
    int player_poolamount;
    //Assigned group_id
    String group_id;
    long round_no;
    String game_type;
    String min_table_value;
    String table_name;
    int sit_value;
    int group_size;
    PopupWindow popUp;
    //User Who is playing the game
    private String mUsername;

    private Boolean is_sit_clicked;
    private Boolean is_discarded;
    private Boolean open_close_click;
    String pointValue;

    int width;
    int height;
    //Socket Connection
    private Socket mSocket;

    @Override
    public void onClick(View v) {
        Drawable button_highlight = getResources().getDrawable(R.drawable.highlight);
        Drawable button_removehighlight = getResources().getDrawable(R.drawable.hightlight_remove);

        switch (v.getId()) {

            //Add the Cash and calling the Activity "AddCashActivity"
            case R.id.add_cash_button:
                Intent intent = null;
                intent = new Intent(getActivity(), AddCashActivity.class);
                getActivity().startActivity(intent);
                break;
            //Click button calling the method callPopUpInflater()
            case R.id.btn_click:
                callPopUpInflater();
                break;

            //Declare Button, clicking Declare button
            case R.id.btn_declare:
                if (!is_declare_clicked) {
                    declareGameConfirmationDialog();
                }
                break;

            //Discard the card of the player
            case R.id.btn_discard:
                if (!is_discard_clicked) {
                    // The button is disabled before the call so a double tap cannot send two
                    // discards.
                    discard.setEnabled(false);
                    discard_select();
                }
                break;

            //Drop Game of the player
            case R.id.btn_drop:
                dropGameConfirmationDialog();
                break;

            //Finish game
            case R.id.btn_finish:
                finishGameConfirmationDialog();
                break;

            //Group the cards
            case R.id.btn_group:
                // Six groups is the hard cap. Once group_size reaches 6, further group taps only
                // show a toast and nothing changes.
                if (group_size >= 6) {
                    Toast.makeText(context, "You can make only 6 groups", Toast.LENGTH_SHORT).show();
                } else {
                    // is_group_clicked blocks a second group tap from running while the first one
                    // is still being handled.
                    if (!is_group_clicked) {

                        is_group_clicked = true;

                        // A group needs at least two selected cards. With one card or none, the
                        // tap still sets is_group_clicked and nothing else happens.
                        if (selectedCardsList.size() > 1) {
                            // The first grouping of an unsorted, ungrouped hand builds groups from
                            // scratch. Every later grouping, or one after a sort, splits the
                            // existing groups instead.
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
                            // After any grouping, the hand counts as grouped and not sorted, so
                            // the next tap always goes to sub_group_card.
                            group_count++;
                            initial_group = false;
                            is_sorted = false;
                            is_grouped = true;
                        }
                    }
                }
                break;

            //Leave table of the player and clicked on the leave table
            case R.id.btn_leave_table:
                leave_table_message();
                break;

            //Opendeck of the player
            case R.id.btn_open_deck:

                LayoutInflater inflater_open_deck = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfView_open_deck = new int[2];
                open_deck.getLocationOnScreen(locationOfView_open_deck);

                View mView_open_deck = inflater_open_deck.inflate(R.layout.open_deck_layout, null, false);
                // The open-deck popup takes a third of the screen width and half of its height,
                // and is anchored at the deck's screen position.
                int popupWidth = width / 3;
                int popupHeight = height / 2;

                PopupWindow popUp_open_deck = new PopupWindow(mView_open_deck, popupWidth, popupHeight, false);
                popUp_open_deck.setTouchable(true);
                popUp_open_deck.setFocusable(true);
                popUp_open_deck.setOutsideTouchable(true);
                popUp_open_deck.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.white)));
                popUp_open_deck.showAtLocation(mView_open_deck, Gravity.NO_GRAVITY, locationOfView_open_deck[0], locationOfView_open_deck[1]);
                updateOpenDeck(mView_open_deck);
                break;

            //Play button of the player
            case R.id.btn_play:
                playGameConfirmationDialog();
                break;

            //Discard the card and adding that card to open deck of particular player
            case R.id.btn_side_discard:
                // The flag and the disabled button keep this branch to one run. The discard is
                // sent only when exactly one card is selected.
                if (!is_discard_clicked) {
                    is_discard_clicked = true;
                    side_discard.setEnabled(false);
                    if (selectedCardsList.size() == 1) {
                        is_discarded = true;
                        // After a discard the player may pick again, so both pick sources are
                        // turned back on.
                        open_close_click = false;
                        open_card.setEnabled(true);
                        flip_card.setEnabled(true);
                        AssignedCards selected_card = selectedCardsList.get(0);
                        String selected_card_id = selected_card.id;
                        String selected_card_path = selected_card.card_path;

                        Gson gson_selected_card = new GsonBuilder().create();
                        String json_selected_card = gson_selected_card.toJson(selected_card);
                        // The card is sent with its parent group index, so it can be restored to
                        // the same group position.
                        discard_card(selected_card_id, selected_card_path, json_selected_card
                                , selected_parents.get(0));
                    }
                }
                break;

            //Sit here below button for sitting below on the table
            case R.id.btn_sit_here_below:
                if (!is_sit_clicked) {
                    // sit_value records the seat: 1 is the upper seat and 2 the lower one. It is
                    // later sent as btnno.
                    sit_value = 2;
                    double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
                    // The chip balance must be strictly greater than the table minimum. With a
                    // missing REAL_CHIPS value of "0", the dialog for too few points is shown.
                    if (play_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    // is_sit_clicked is set on both outcomes, so a second sit tap does nothing
                    // even after the low-balance dialog.
                    is_sit_clicked = true;
                }
                break;

            //Sit here above button for sitting above on the table
            case R.id.btn_sit_here_up:
                if (!is_sit_clicked) {
                    sit_value = 1;
                    double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
                    if (play_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                }
                break;

            //Sort the cards
            case R.id.btn_sort:
                if (!is_sort_clicked) {
                    is_sort_clicked = true;

                    // Sorting runs once. The button is hidden and the flag is never cleared here.
                    sort.setVisibility(View.GONE);
                    is_sorted = true;
                    // On an empty hand, only is_sorted is set and sort_cards is not called.
                    if (assignedCardsList.size() > 0) {
                        sort_cards();
                    }
                }
                break;

            //Stan up from the current table
            case R.id.btn_standUp:
                stanUp();
                break;

            //Again adding the game by this
            case R.id.img_add_game:
                // off() removes every socket listener before the disconnect, so no late event
                // reaches this fragment after it finishes.
                mSocket.off();
                mSocket.disconnect();
                Intent intent_ = new Intent();
                intent_.putExtra("GAME_TYPE", "Cash Game");
                // Result code 2 with GAME_TYPE "Cash Game" tells the calling screen to start
                // another cash game.
                getActivity().setResult(2, intent_);
                getActivity().finish();
                break;

            //Back button
            case R.id.img_back:
                leave_table_message();
                break;

            //For flipping card
            case R.id.img_flip_card:
                // Both pick sources are disabled first, so only one card can be drawn per turn.
                open_card.setEnabled(false);
                flip_card.setEnabled(false);
                close_card_select();
                break;
            case R.id.img_info:
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfView = new int[2];
                back.getLocationOnScreen(locationOfView);

                View mView = inflater.inflate(R.layout.app_info_layout, null, false);
                int popupWidth_info = width / 3;
                // Dividing by 1.2 gives about 83% of the screen height. For example, 1080 gives
                // 900.
                int popupHeight_info = (int) (height / 1.2);

                PopupWindow popUp_info = new PopupWindow(mView, popupWidth_info, popupHeight_info, false);
                popUp_info.setTouchable(true);
                popUp_info.setFocusable(true);
                popUp_info.setOutsideTouchable(true);
                popUp_info.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.white)));
                popUp_info.showAtLocation(mView, Gravity.TOP | Gravity.START, locationOfView[0], locationOfView[1]);

                app_info_inflate(mView);

                break;

            //Available on New game button(refresh) is clicked
            case R.id.img_refresh:
                // The payload is hand-built JSON with unquoted values, which org.json accepts.
                // mUsername and group_id must not contain commas, colons or braces, or parsing
                // throws and obj_json_leave_table stays null.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:" + true + ",btnno:" + sit_value
                        + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // player_left is emitted before off() and disconnect(), so the server is told the
                // seat is free while the connection is still open.
                mSocket.emit("player_left", obj_json_leave_table);
                mSocket.off();
                mSocket.disconnect();

                final ProgressDialog pdnew = new ProgressDialog(getActivity());
                pdnew.setIcon(R.drawable.logo);
                pdnew.setTitle("Game Refreshing Please Wait");
                pdnew.setMessage("Loading...");
                pdnew.setCancelable(false);
                pdnew.show();
                // After 4000 ms the dialog is closed and the host activity is rebuilt. The cast
                // requires this fragment to sit in CashPlayerBaseActivity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (pdnew != null) {
                                pdnew.dismiss();
                            }
                            ((CashPlayerBaseActivity) context).refreshActivity();
                        } catch (IllegalArgumentException iae) {
                            pdnew.dismiss();
                            iae.printStackTrace();
                        } catch (Exception E) {
                            pdnew.dismiss();
                            E.printStackTrace();
                        }
                    }
                }, 4000);
                break;

        //For Setting purpose(Like theme, audio_setting, and vibration setting)
        case R.id.img_setting:
            LayoutInflater inflater_ = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int[] locationOfView_ = new int[2];
            app_setting.getLocationOnScreen(locationOfView_);

            View mView_ = inflater_.inflate(R.layout.app_setting_layout, null, false);
            int popupWidth_ = width / 2;
            int popupHeight_ = height / 2;

            final PopupWindow popUp_ = new PopupWindow(mView_, popupWidth_, popupHeight_, false);
            popUp_.setTouchable(true);
            popUp_.setFocusable(true);
            popUp_.setOutsideTouchable(true);
            popUp_.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.white)));
            // The settings popup is placed 50 px right of and below the gear icon.
            popUp_.showAtLocation(mView_, Gravity.NO_GRAVITY, (locationOfView_[0] + 50), (locationOfView_[1] + 50));

            final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            final Button btnChangeTheme = (Button) mView_.findViewById(R.id.btnChangeTheme);
            RadioButton radioSoundOn = (RadioButton) mView_.findViewById(R.id.radioSoundOn);
            radioSoundOn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.putString("Sound", "ON");
                    editor.commit();
                    is_audio_enable=true;
                    // Sound on sets the system stream volume to 10, and sound off sets it to 0.
                    // The preference string and the in-memory flag are both updated.
                    audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 10, 0);
                }
            });
            RadioButton radioSoundOff = (RadioButton) mView_.findViewById(R.id.radioSoundOff);
            radioSoundOff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.putString("Sound", "OFF");
                    editor.commit();
                    is_audio_enable=false;
                    audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
                }
            });
            RadioButton radioVibrationOn = (RadioButton) mView_.findViewById(R.id.radioVibrationOn);
            radioVibrationOn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.putString("Vibrate", "ON");
                    editor.commit();
                    is_vibrate_enable=true;
                    // Vibration on switches the device ringer to vibrate. Vibration off switches
                    // it to silent.
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                }
            });
            RadioButton radioVibrationOff = (RadioButton) mView_.findViewById(R.id.radioVibrationOff);
            radioVibrationOff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.putString("Vibrate", "OFF");
                    editor.commit();
                    is_vibrate_enable=false;
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                }
            });
            btnChangeTheme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popUp_.dismiss();
                    Intent intent1 = new Intent(getActivity(), SelectThemeActivity.class);
                    getActivity().startActivity(intent1);
                }
            });

            // The radio buttons show the in-memory flags, not a fresh read of the Sound and
            // Vibrate preferences.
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

        //Open the shown card, unless it is a joker
        case R.id.img_show_card:
            // A joker card on the open pile cannot be picked, so the tap is ignored.
            if (!is_joker_card) {
                open_card.setEnabled(false);
                flip_card.setEnabled(false);
                open_card_select();
            }
            break;

    }
}
    /**
     * The open-deck grid shows openCardsList, which is read when the popup opens.
     */
    private void updateOpenDeck(View v) {

        GridView gridView = (GridView) v.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter(context, openCardsList));

    }

    //App information button inflater and feeding data on it
    private void app_info_inflate(View mView) {
        TextView tview_game_type = (TextView) mView.findViewById(R.id.game_type);
        tview_game_type.setText(game_type);

        TextView tview_point_value = (TextView) mView.findViewById(R.id.point_value);
        tview_point_value.setText(min_table_value);

        TextView tview_round_id = (TextView) mView.findViewById(R.id.round_id);
        tview_round_id.setText(round_no + "");

        TextView tview_game_id = (TextView) mView.findViewById(R.id.game_id);
        tview_game_id.setText(group_id);

        TextView tview_table_name = (TextView) mView.findViewById(R.id.table_name);
        tview_table_name.setText(table_name);

        TextView txtPointValue = (TextView) mView.findViewById(R.id.txtPointValue);
        txtPointValue.setText(pointValue);

    }

    //FOR DROP GAME
    private void dropGameConfirmationDialog(){
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_confirmation);
        TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = (TextView) dialog.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button) dialog.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) dialog.findViewById(R.id.btnDialogYes);
        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to drop this game ?");
        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (is_audio_enable) {
                    MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.pick_discard);
                    mp.start();
                }
                if (is_vibrate_enable) {
                    // The drop feedback is a 500 ms vibration when vibration is on.
                    vibrator.vibrate(500);
                }
                // Drop is disabled before the emit so the same round cannot be dropped twice.
                drop.setEnabled(false);
                String drop_game_str = "{user_who_dropped_game: " + mUsername + ",group:" + group_id + ",round_id:" +
                        round_no + ",amount:" + player_amount + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";
                // The pool payload matches the normal drop payload, plus poolamount.
                String drop_poolgame_str = "{user_who_dropped_game:" + mUsername + ",group:" + group_id + ",round_id:" +
                        round_no + ",amount:" + player_amount + ",poolamount:" + player_poolamount + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + "}";

                Log.e("PoolDrop",drop_poolgame_str);
                JSONObject obj_json_drop = null;
                JSONObject obj_json_pooldrop = null;
                try {
                    obj_json_drop = new JSONObject(drop_game_str);
                    obj_json_pooldrop = new JSONObject(drop_poolgame_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //If Game type is pool then emit drop_pool_game
                if (game_type.equals("Pool Rummy")) {
                    mSocket.emit("drop_pool_game", obj_json_pooldrop);
                }

                //If Game type is RummyGame then emit drop_game
                else {
                    mSocket.emit("drop_game", obj_json_drop);
                }
            }
        });
        dialog.show();
    }
}
