package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import androidx.fragment.app.FragmentActivity;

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
 * Table screen for a two-player cash points game. It handles every button, card and popup on the
 * table and sends the player's actions to the game server over the socket.
 */
public class CashPointTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    ProgressDialog pdnew;
    View mView;
    Context context;
    SharedPreferences preference;
    SharedPreferences.Editor editor;
    Button discard, finish, drop, declare, sort, btn_standUp, add_cash_button;
    ImageView open_card, flip_card, side_discard, open_deck, back, img_refresh, app_setting;
    double entered_amount, player_amount;
    String group_id, min_table_value, table_name;
    int group_size, group_count, player_poolamount;
    Boolean initial_group, is_sort_clicked, is_group_clicked, is_discard_clicked, is_declared, is_sorted, is_grouped;
    private Boolean is_sit_clicked, is_discarded, open_close_click;
    Boolean is_audio_enable, is_vibrate_enable, is_declare_clicked,is_joker_card;
    int sit_value,width,height;
    private String mUsername;
    private Socket mSocket;
    Vibrator vibrator;
    PopupWindow popUp;
    long round_no;
    String pointValue;
    List<AssignedCards> assignedCardsList,openCardsList,selectedCardsList;
    List<Integer> selected_parents;
    String vibrate,game_type;

    @Override
    public void onClick(View v) {
        getResources().getDrawable(R.drawable.highlight);
        getResources().getDrawable(R.drawable.hightlight_remove);
        Boolean flagOn=true, flagOff=false;
        switch (v.getId()) {
            case R.id.btn_standUp:
                stanUp();
                break;

            case R.id.btn_sit_here_up:
                // Taking a seat is allowed once per fragment. The flag is set whether the buy-in
                // dialog or the not-enough-points dialog opens, so a second tap on either seat
                // button does nothing.
                if (!is_sit_clicked) {
                    // A value of 1 is the upper seat and 2 is the lower seat. It is sent later as
                    // "btnno" in socket payloads.
                    sit_value = 1;
                    // If no balance has been stored, the chips count as "0", so the player gets
                    // the not-available dialog.
                    double playing_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
                    // The balance must be strictly greater than the table minimum. A balance equal
                    // to the minimum is not enough to sit.
                    if (playing_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = flagOn;
                }
                break;
            case R.id.btn_sit_here_below:
                if (!is_sit_clicked) {
                    sit_value = 2;
                    double playing_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
                    if (playing_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = flagOn;

                }
                break;

            case R.id.btn_sort:
                // Sorting runs once. The button is hidden afterwards, and is_sorted tells the
                // grouping logic that the hand has already been arranged.
                if (!is_sort_clicked) {
                    is_sort_clicked = flagOn;
                     sort.setVisibility(View.GONE);
                    is_sorted = flagOn;
                    // An empty hand skips the sort, but the button stays hidden and the flag stays
                    // set.
                    if (assignedCardsList.size() > 0) {
                        sort_cards();
                    }
                }
                break;
            case R.id.btn_group:
                // There can be at most 6 groups. group_size is checked before anything is
                // selected, so a full hand never reaches the grouping code.
                if (group_size >= 6) {
                    Toast.makeText(context, "You can make only 6 groups", Toast.LENGTH_SHORT).show();
                } else {
                    if (!is_group_clicked) {
                        is_group_clicked = flagOn;
                        // A group needs at least two selected cards. With one card or none, only
                        // is_group_clicked changes.
                        if (selectedCardsList.size() > 1) {
                            // The first split of an unsorted, ungrouped hand uses
                            // initial_group_card(). Any later grouping, or grouping after a sort,
                            // re-splits the existing groups with sub_group_card().
                            if (group_count == 0 && !is_sorted && !is_grouped) {
                                initial_group = flagOn;
                            } else {
                                initial_group = flagOff;
                                is_sorted = flagOff;
                                is_grouped = flagOn;
                            }
                            if (initial_group) {
                                initial_group_card();
                            } else {
                                sub_group_card();
                            }
                            group_count++;
                            // This reset runs after either path, so from now on the hand always
                            // counts as grouped and not sorted. These flags are sent with
                            // drop_game.
                            initial_group = flagOff;
                            is_sorted = flagOff;
                            is_grouped = flagOn;
                        }
                    }
                }
                break;
            case R.id.btn_discard:
                // The button is disabled before discard_select() runs, so a double tap cannot send
                // two discards.
                if (!is_discard_clicked) {
                    discard.setEnabled(false);
                    discard_select();
                }

                break;
            case R.id.btn_finish:
                finishGameConfirmationDialog();
                break;
            case R.id.btn_drop:
                dropGameConfirmationDialog();
                break;
            case R.id.btn_declare:

                if(!is_declare_clicked)
                {
                declareGameConfirmationDialog();
                }

                break;
            case R.id.btn_click:
                callPopUpInflater();
                break;
            case R.id.btn_side_discard:
                if (!is_discard_clicked) {
                    // The flag and the disabled state are set before the selection is checked. A
                    // side discard needs exactly one selected card.
                    is_discard_clicked = flagOn;
                    side_discard.setEnabled(false);

                    if (selectedCardsList.size() == 1) {
                        // After a discard the player can draw again. The open and closed piles are
                        // re-enabled and the click latch is cleared.
                        is_discarded = flagOn;
                        open_close_click = flagOff;
                        open_card.setEnabled(true);
                        flip_card.setEnabled(true);
                        AssignedCards selected_card = selectedCardsList.get(0);
                        String selected_card_id = selected_card.id;
                        String selected_card_path = selected_card.card_path;
                        Gson gson_selected_card = new GsonBuilder().create();
                        String json_selected_card = gson_selected_card.toJson(selected_card);
                        // The card goes to the server both as its id and path and as its full JSON
                        // form, together with the index of the group it came from.
                        discard_card(selected_card_id, selected_card_path, json_selected_card, selected_parents.get(0));
                    }
                }
                break;

            case R.id.img_flip_card:
                // Both piles are disabled at once so that only one draw per turn can start,
                // whichever pile is tapped.
                open_card.setEnabled(false);
                flip_card.setEnabled(false);
                close_card_select();
                break;
            case R.id.btn_open_deck:
                LayoutInflater inflater_open_deck = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfView_open_deck = new int[2];
                open_deck.getLocationOnScreen(locationOfView_open_deck);
                View mView_open_deck = inflater_open_deck.inflate(R.layout.open_deck_layout, null, false);
                // The open deck popup covers a third of the screen width and half its height,
                // anchored at the deck's top-left corner. For example, 1920x1080 gives 640x540.
                int width_open_deck = width / 3;
                int height_open_deck = height / 2;
                PopupWindow popUp_open_deck = new PopupWindow(mView_open_deck, width_open_deck, height_open_deck, false);
                popUp_open_deck.setTouchable(true);
                popUp_open_deck.setFocusable(true);
                popUp_open_deck.setOutsideTouchable(true);
                int color_open_deck = ContextCompat.getColor(context, android.R.color.white);
                popUp_open_deck.setBackgroundDrawable(new ColorDrawable(color_open_deck));
                popUp_open_deck.showAtLocation(mView_open_deck, Gravity.NO_GRAVITY, locationOfView_open_deck[0], locationOfView_open_deck[1]);
                updateOpenDeck(mView_open_deck);
                break;
            case R.id.img_show_card:
                // While is_joker_card is set, tapping the open card does nothing.
                if(!is_joker_card) {
                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);
                    open_card_select();
                }
                break;
            case R.id.btn_leave_table:
                leave_table_message();
                break;
            case R.id.img_back:
                leave_table_message();
                break;
            case R.id.img_setting:
                LayoutInflater inflaterSetting = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfSetting = new int[2];
                app_setting.getLocationOnScreen(locationOfSetting);
                View settingView = inflaterSetting.inflate(R.layout.app_setting_layout, null, false);
                int settingWidth = width / 2;
                int settingHeight = height / 2;
                // The settings popup is shifted 50 px right and 50 px down from the gear icon, so
                // the icon stays partly visible.
                int offsetSettingx = 50;
                int offsetSettingy = 50;
                final PopupWindow settingPopUp = new PopupWindow(settingView, settingWidth, settingHeight, false);
                settingPopUp.setTouchable(true);
                settingPopUp.setFocusable(true);
                settingPopUp.setOutsideTouchable(true);
                int settingColor = ContextCompat.getColor(context, android.R.color.white);
                settingPopUp.setBackgroundDrawable(new ColorDrawable(settingColor));
                settingPopUp.showAtLocation(settingView, Gravity.NO_GRAVITY, locationOfSetting[0] + offsetSettingx, locationOfSetting[1] + offsetSettingy);
                final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                Button btnChangeTheme=(Button)settingView.findViewById(R.id.btnChangeTheme);
                RadioButton radioSoundOn = (RadioButton) settingView.findViewById(R.id.radioSoundOn);
                radioSoundOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each radio button saves its choice to preferences right away. commit()
                        // writes synchronously, so the setting survives an immediate refresh or
                        // theme change.
                        editor.putString("Sound", "ON");
                        editor.commit();
                        is_audio_enable = true;
                        // Sound on sets the system stream to volume 10. Sound off sets it to 0.
                        // This changes the device volume, not just the app's own sounds.
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 10, 0);

                    }
                });
                RadioButton radioSoundOff = (RadioButton) settingView.findViewById(R.id.radioSoundOff);
                radioSoundOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editor.putString("Sound", "OFF");
                        editor.commit();
                        is_audio_enable = false;
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);

                    }
                });
                RadioButton radioVibrationOn = (RadioButton) settingView.findViewById(R.id.radioVibrationOn);
                radioVibrationOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editor.putString("Vibrate", "ON");
                        editor.commit();
                        is_vibrate_enable = true;
                        // The vibration choice also changes the device ringer mode (vibrate or
                        // silent), besides setting is_vibrate_enable.
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);

                    }
                });
                RadioButton radioVibrationOff = (RadioButton) settingView.findViewById(R.id.radioVibrationOff);
                radioVibrationOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editor.putString("Vibrate", "OFF");
                        editor.commit();
                        is_vibrate_enable = false;
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);

                    }
                });


                btnChangeTheme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        settingPopUp.dismiss();
                        Intent in1 = new Intent(getActivity(), SelectThemeActivity.class);
                        getActivity().startActivity(in1);
                    }
                });

                // The radios are checked after the listeners are attached. setChecked does not
                // fire onClick, so opening the popup never rewrites the preferences.
                if (is_audio_enable) {
                    radioSoundOn.setChecked(true);
                } else {
                    radioSoundOff.setChecked(true);

                }
                if (is_vibrate_enable)
                {
                    radioVibrationOn.setChecked(true);

                } else {
                    radioVibrationOff.setChecked(true);
                }

                break;
            case R.id.img_info:

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfView = new int[2];
                back.getLocationOnScreen(locationOfView);
                View mView = inflater.inflate(R.layout.app_info_layout, null, false);
                int infoWidth = width / 3;
                // The info popup is a third of the width and 1/1.2 of the height. For example, a
                // height of 1080 gives 900 px.
                int infoHeight = (int) (height / 1.2);
                PopupWindow popUp = new PopupWindow(mView, infoWidth, infoHeight, false);
                popUp.setTouchable(true);
                popUp.setFocusable(true);
                popUp.setOutsideTouchable(true);
                int color = ContextCompat.getColor(context, android.R.color.white);
                popUp.setBackgroundDrawable(new ColorDrawable(color));
                popUp.showAtLocation(mView, Gravity.TOP | Gravity.START, locationOfView[0], locationOfView[1]);
                app_info_inflate(mView);
                break;
            case R.id.img_refresh:
                // The payload uses JSON without quotes, which org.json parses leniently. A
                // username or group id containing a comma or colon would change how it is split.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ","
                        + "joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The leave event is emitted before off() and disconnect(), so it goes out on the
                // live connection. off() then removes all listeners so no server events reach this
                // fragment while it is being replaced.
                mSocket.emit("player_left", obj_json_leave_table);
                mSocket.off();
                mSocket.disconnect();
                final ProgressDialog pdnew = new ProgressDialog(getActivity());
                pdnew.setIcon(R.drawable.logo);
                pdnew.setTitle("Game Refreshing Please Wait");
                pdnew.setMessage("Loading...");
                // The dialog cannot be cancelled, which blocks input during the 4-second wait
                // before the activity rebuilds the table.
                pdnew.setCancelable(false);
                pdnew.show();
                final Handler handler = new Handler();
                final Runnable r = new Runnable() {
                    public void run() {
                        try {
                            if (pdnew != null)
                                pdnew.dismiss();
                            ((CashPlayerBaseActivity) context).refreshActivity();
                        } catch (IllegalArgumentException ex) {
                            pdnew.dismiss();
                            ex.printStackTrace();
                        } catch (Exception ex) {
                            pdnew.dismiss();
                            ex.printStackTrace();
                        }
                    }
                };
                handler.postDelayed(r, 4000);
                break;
            case R.id.add_cash_button:
                FragmentActivity activity=getActivity();
                Intent intent1 = new Intent(activity, AddCashActivity.class);
                getActivity().startActivity(intent1);
                break;
            case R.id.img_add_game:
                 // Here the socket closes without a player_left event. The caller gets result code
                 // 2 with GAME_TYPE "Cash Game" and decides what to open next.
                 mSocket.off();
                mSocket.disconnect();
                Intent i = new Intent();
                i.putExtra("GAME_TYPE", "Cash Game");
                getActivity().setResult(2, i);
                getActivity().finish();
                break;
        }
    }

    /**
     * Shows the cards already discarded to the open pile in a grid, using the shared
     * openCardsList.
     */
    private void updateOpenDeck(View v)
    {
          GridView gridView = (GridView) v.findViewById(R.id.grid_view);
          gridView.setAdapter(new ImageAdapter(context, openCardsList));
    }

    /**
     * Fills the info popup with the current table details. round_no is a long, so it is turned
     * into text by appending an empty string.
     */
    private void app_info_inflate(View mView)
    {
        TextView  tview_game_type = (TextView) mView.findViewById(R.id.game_type);
        tview_game_type.setText(game_type);

        TextView  tview_point_value = (TextView) mView.findViewById(R.id.point_value);
        tview_point_value.setText(min_table_value);

        TextView  tview_round_id = (TextView) mView.findViewById(R.id.round_id);
        tview_round_id.setText(round_no+"");

        TextView  tview_game_id = (TextView) mView.findViewById(R.id.game_id);
        tview_game_id.setText(group_id);

        TextView  tview_table_name = (TextView) mView.findViewById(R.id.table_name);
        tview_table_name.setText(table_name);

        TextView  txtPointValue = (TextView) mView.findViewById(R.id.txtPointValue);
        txtPointValue.setText(pointValue);
    }

    /**
     * Asks for confirmation, then drops the player from the current round. Sound and vibration
     * follow the player's settings.
     */
    private void dropGameConfirmationDialog() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);
        TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to drop this game ?");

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
                if (is_audio_enable) {
                    MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.pick_discard);
                    mp.start();
                }
                if (is_vibrate_enable) {
                    vibrator.vibrate(500);
                }
                // Drop is disabled before the emit so a second confirmation cannot send another
                // drop.
                drop.setEnabled(false);

                // Both payloads are built every time, but only one is sent, chosen by game_type.
                // The pool version also carries player_poolamount.
                String drop_game_str = "{user_who_dropped_game: " + mUsername +",group:"+group_id+",round_id:"+round_no+",amount:"+player_amount+",is_sort:"+is_sorted+",is_group:"
                        +is_grouped+",is_initial_group:"+initial_group+"}";

                String drop_poolgame_str = "{user_who_dropped_game:" + mUsername +",group:"+group_id+",round_id:"+round_no+",amount:"+ player_amount+",poolamount:"
                                    +player_poolamount+",is_sort:"+is_sorted+",is_group:"
                                    +is_grouped+",is_initial_group:"+initial_group+"}";
                Log.e("PoolDrop",drop_poolgame_str);
                JSONObject obj_json_drop = null;
                JSONObject obj_json_pooldrop = null;
                try {
                    obj_json_drop = new JSONObject(drop_game_str);
                    obj_json_pooldrop = new JSONObject(drop_poolgame_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // game_type must not be null here. Only the exact string "Pool Rummy" sends
                // drop_pool_game.
                if(game_type.equals("Pool Rummy"))
                {
                    mSocket.emit("drop_pool_game", obj_json_pooldrop);
                }else {

                    mSocket.emit("drop_game", obj_json_drop);
                }
            }
        });

        d.show();
    }


    /**
     * Asks for confirmation, then submits the player's finish. Drop is hidden first because a
     * player who has finished cannot drop any more.
     */
    private void finishGameConfirmationDialog() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);
        TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to finish this game ?");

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
                drop.setVisibility(View.GONE);
                finish_select();
                // Finish is disabled after finish_select() starts, so it cannot be submitted twice
                // from this dialog.
                finish.setEnabled(false);
            }
        });

        d.show();
    }

    /**
     * Asks for confirmation, then declares the hand. The caller already checked
     * is_declare_clicked, but the check is repeated because the flag may change while the dialog
     * is open.
     */
    private void declareGameConfirmationDialog() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
                if (!is_declare_clicked) {
                    // Clearing the discard latch allows a discard action again after the declare.
                    is_discard_clicked = false;
                    declare.setEnabled(false);
                    is_declared = true;
                    declare_game();
                }
            }
        });

        d.show();
    }
}
