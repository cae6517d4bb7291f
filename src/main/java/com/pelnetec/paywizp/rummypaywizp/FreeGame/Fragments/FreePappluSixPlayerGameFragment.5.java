package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity.FreePlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.SelectThemeActivity;
import io.socket.client.Socket;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for a six-player free Pappu game table; it is both the click listener and the touch
 * listener for its own views, so one onClick switch dispatches every button by view id.
 */
public class FreePappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {


    private String mUsername;

    int height, width;
    Button btnOk, btnCancel;


    private boolean is_joker_card;

    ImageView flip_card, open_card, side_discard, app_setting, back;

    SharedPreferences preference;
    String group_id, min_table_value, game_type, table_name, pointValue;
    Context context;
    View mView;


    Boolean is_sit_clicked, is_sort_clicked, is_discarded, is_discard_clicked, is_sorted, is_grouped, initial_group, is_group_clicked, open_close_click, is_audio_enable, is_vibrate_enable;
    ImageView open_deck;

    int group_size;

    int group_count;

    private boolean isStandUp;

    private Socket mSocket;
    PopupWindow popUp;
    Button btn_standUp;
    ImageView img_refresh;
    Button btn_play, sort, discard;
    ProgressDialog pdnew;
    int sit_value;


    long round_no;


    List<AssignedCards> openCardsList;

    SharedPreferences.Editor editor;

    List<AssignedCards> selectedCardsList;
    List<Integer> selected_parents;
    Boolean mUserDropped, mUserWrongDeclared;

    List<AssignedCards> assignedCardsList;

    @Override
    public void onClick(View v) {
        // Local pdnew shadows the field of the same name; the refresh branch and its delayed
        // Runnable use only this local copy.
        ProgressDialog pdnew;
        getResources().getDrawable(R.drawable.highlight);
        getResources().getDrawable(R.drawable.hightlight_remove);
        switch (v.getId()) {

            case R.id.btnCancel:
                if (!mUserWrongDeclared && !mUserDropped)
                    shareCancel();
                break;
            case R.id.btnOk:
                if (!mUserWrongDeclared && !mUserDropped)
                    shareConfirm();
                break;

            case R.id.btn_declare:
                if (!mUserWrongDeclared && !mUserDropped)
                    declareGameConfirmation();
                break;

            case R.id.btn_drop:
                if (!mUserWrongDeclared && !mUserDropped)
                    dropGameConfirmationDialog();
                break;
            case R.id.btn_finish:
                if (!mUserWrongDeclared && !mUserDropped)
                    finishGameConfirmationDialog();
                break;
            case R.id.btn_play:
                if (!mUserWrongDeclared && !mUserDropped)
                    playGameConfirmationDialog();
                break;
            case R.id.btn_leave_table:
                leave_table_message();
                break;

            case R.id.img_refresh:

                // The payload is built as a JSON-like string with unquoted keys and values, so it
                // parses only while mUsername and group_id hold no comma, colon, brace or space;
                // if parsing throws, the emit below sends null.
                String leave_table = "{" + "left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);

                // off() comes before disconnect() so that no listener registered by this fragment
                // fires while the socket shuts down; the leave event above has to be emitted
                // first, before the socket closes.
                mSocket.off();
                mSocket.disconnect();

                FragmentActivity activity = getActivity();

                pdnew = new ProgressDialog(activity);
                pdnew.setIcon(R.drawable.logo);
                pdnew.setTitle("Game Refreshing Please Wait");
                pdnew.setMessage("Loading...");
                pdnew.setCancelable(false);
                pdnew.show();


                // After 4000 ms the dialog is dismissed and the host activity is rebuilt; context
                // must be a FreePlayerBaseActivity or the cast throws, and that exception is
                // caught by the generic handler.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // pdnew is the local dialog created above, so it is never null at this
                            // point.
                            if (pdnew != null) {
                                pdnew.dismiss();
                            }
                            ((FreePlayerBaseActivity) (context)).refreshActivity();
                        } catch (IllegalArgumentException e) {
                            pdnew.dismiss();
                            e.printStackTrace();
                        } catch (Exception e) {
                            pdnew.dismiss();
                            e.printStackTrace();
                        }

                    }
                }, 4000);

                break;
            case R.id.btn_sort:
                // This guard covers the whole nested if, so a dropped or wrongly declared player
                // can never sort; sorting is one-shot because is_sort_clicked stays true and the
                // button is hidden.
                if (!mUserWrongDeclared && !mUserDropped)

                    if (!is_sort_clicked) {
                        is_sort_clicked = true;
                        sort.setVisibility(View.GONE);
                        is_sorted = true;
                        // With an empty hand, sorting is skipped, but the sorted state is still
                        // recorded.
                        if (assignedCardsList.size() > 0) {
                            sort_cards();
                        }
                    }
                break;

            case R.id.btn_click:
                callPopUpInflater();
                break;
            case R.id.img_info: {

                LayoutInflater inflater;
                int[] locationOfView;
                View mView;
                PopupWindow popUp;
                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                locationOfView = new int[2];
                back.getLocationOnScreen(locationOfView);
                mView = inflater.inflate(R.layout.app_info_layout, null, false);
                // The info popup is one third of the screen width and 1/1.2 of its height, e.g.
                // 360 by 900 on a 1080 by 1080 screen, and it is anchored at the back button's
                // screen position.
                popUp = new PopupWindow(mView, width / 3, (int) (height / 1.2), false);
                popUp.setTouchable(true);
                popUp.setFocusable(true);
                popUp.setOutsideTouchable(true);
                int color = ContextCompat.getColor(context, android.R.color.white);
                popUp.setBackgroundDrawable(new ColorDrawable(color));

                popUp.showAtLocation(mView, Gravity.TOP | Gravity.START, locationOfView[0], locationOfView[1]);

                app_info_inflate(mView);
                break;
            }
            case R.id.btn_standUp:
                stanUp();
                break;
            case R.id.btn_discard:

                // The discard button is disabled before discard_select runs, so a repeated tap
                // cannot start a second discard.
                if (!is_discard_clicked)
                    if (!mUserWrongDeclared && !mUserDropped) {
                        discard.setEnabled(false);
                        discard_select();
                    }
                break;
            case R.id.btn_side_discard:
                // is_discard_clicked is set even when the selection is not exactly one card; in
                // that case nothing is discarded, and the button stays disabled until other code
                // resets it.
                if (!is_discard_clicked) {

                    side_discard.setEnabled(false);
                    is_discard_clicked = true;
                    // Only a single selected card can be discarded; selected_parents.get(0) is the
                    // group that card came from, so both lists must be filled in step.
                    if (selectedCardsList.size() == 1) {
                        is_discarded = true;
                        open_close_click = false;
                        open_card.setEnabled(true);
                        flip_card.setEnabled(true);
                        AssignedCards assignedCards = selectedCardsList.get(0);
                        String selected_card_id = assignedCards.id;
                        String selected_card_path = assignedCards.card_path;

                        Gson gson_selected_card = new GsonBuilder().create();


                        String json_selected_card = gson_selected_card.toJson(assignedCards);

                        discard_card(selected_card_id, selected_card_path, json_selected_card, selected_parents.get(0));
                    }

                }
                break;

            case R.id.btn_group:

                // At most 6 groups are allowed; once group_size reaches 6 the request is refused
                // before any other check runs.
                if (group_size >= 6) {
                    Toast.makeText(context, "You can make only 6 groups", Toast.LENGTH_SHORT).show();
                } else {
                    if (!mUserWrongDeclared && !mUserDropped)
                        if (!is_group_clicked) {
                            is_group_clicked = true;
                            // A group needs at least two selected cards; with one or none,
                            // is_group_clicked is still set and nothing is grouped.
                            if (selectedCardsList.size() > 1) {

                                // Only the very first grouping, made before any sort or earlier
                                // group, takes the initial path that builds groups from the whole
                                // hand; every later grouping splits cards out of existing groups.
                                if (group_count == 0 && !is_sorted && !is_grouped) {
                                    // initial group
                                    initial_group = true;
                                } else {
                                    //subsequent group
                                    initial_group = false;
                                    is_sorted = false;
                                    is_grouped = true;
                                }
                                if (initial_group) {
                                    initial_group_card();
                                } else {
                                    sub_group_card();
                                }
                                // After any grouping, the flags are forced to the subsequent
                                // state, so later taps always go through sub_group_card.
                                group_count++;
                                initial_group = false;
                                is_sorted = false;
                                is_grouped = true;
                            }

                        }
                }
                break;

            case R.id.img_flip_card:
                if (!mUserWrongDeclared && !mUserDropped) {
                    // Both deck images are disabled before a pick, so only one card can be taken
                    // per turn; the discard branch enables them again.
                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);
                    close_card_select();
                }
                break;
            case R.id.img_show_card:
                if (!mUserWrongDeclared && !mUserDropped)
                    if (!is_joker_card) {

                        open_card.setEnabled(false);
                        flip_card.setEnabled(false);
                        open_card_select();
                    }
                break;


            case R.id.img_back:
                leave_table_message();
                break;


            case R.id.btn_sit_here1:
                if (!is_sit_clicked) {
                    sit_value = 1;
                    // PLAY_CHIPS defaults to "0"; the player must hold strictly more than
                    // min_table_value to sit, e.g. 100 chips at a 100 table is refused. A
                    // non-numeric value throws NumberFormatException.
                    double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));

                    if (play_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();

                    }
                    // The seat click is latched whether or not the chip check passed, so no second
                    // seat can be chosen until is_sit_clicked is reset elsewhere.
                    is_sit_clicked = true;
                    isStandUp = false;
                }
                break;
            case R.id.btn_sit_here2:
                if (!is_sit_clicked) {
                    sit_value = 2;
                    double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));

                    if (play_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                    isStandUp = false;
                }
                break;
            case R.id.btn_sit_here3:
                if (!is_sit_clicked) {
                    sit_value = 3;
                    double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));

                    if (play_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                    isStandUp = false;
                }
                break;
            case R.id.btn_sit_here4:
                if (!is_sit_clicked) {
                    sit_value = 4;
                    double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));

                    if (play_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                    isStandUp = false;
                }
                break;
            case R.id.btn_sit_here5:
                if (!is_sit_clicked) {
                    sit_value = 5;
                    double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));

                    if (play_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                    isStandUp = false;
                }
                break;
            case R.id.btn_sit_here6:
                if (!is_sit_clicked) {
                    sit_value = 6;
                    double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));

                    if (play_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }

                    is_sit_clicked = true;
                    isStandUp = false;
                }

                break;

            case R.id.btn_open_deck:
                LayoutInflater inflater_open_deck = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfView_open_deck = new int[2];
                open_deck.getLocationOnScreen(locationOfView_open_deck);
                View mView_open_deck = inflater_open_deck.inflate(R.layout.open_deck_layout, null, false);
                PopupWindow popUp_open_deck = new PopupWindow(mView_open_deck, (width / 3), (height / 2), false);
                popUp_open_deck.setTouchable(true);
                popUp_open_deck.setFocusable(true);
                popUp_open_deck.setOutsideTouchable(true);
                int color1 = ContextCompat.getColor(context, android.R.color.white);
                popUp_open_deck.setBackgroundDrawable(new ColorDrawable(color1));
                // Gravity 0 means no gravity, so the x and y values act as plain offsets from the
                // window's top-left corner.
                popUp_open_deck.showAtLocation(mView_open_deck, 0, locationOfView_open_deck[0], locationOfView_open_deck[1]);
                updateOpenDeck(mView_open_deck);

                break;
            case R.id.img_setting:
                LayoutInflater inflater_ = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfView_ = new int[2];
                app_setting.getLocationOnScreen(locationOfView_);
                View mView_ = inflater_.inflate(R.layout.app_setting_layout, null, false);
                final PopupWindow popUp_ = new PopupWindow(mView_, (width / 3), (height / 2), false);
                popUp_.setTouchable(true);
                popUp_.setFocusable(true);
                popUp_.setOutsideTouchable(true);
                int color = ContextCompat.getColor(context, android.R.color.white);
                popUp_.setBackgroundDrawable(new ColorDrawable(color));
                // The settings popup is placed 50 px right of and below the settings icon.
                popUp_.showAtLocation(mView_, 0, locationOfView_[0] + 50, locationOfView_[1] + 50);
                final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                Button btnChangeTheme = (Button) mView_.findViewById(R.id.btnChangeTheme);
                // Sound on
                RadioButton radioSoundOn = (RadioButton) mView_.findViewById(R.id.radioSoundOn);
                radioSoundOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        editor.putString("Sound", "ON");
                        editor.commit();
                        is_audio_enable = true;
                        // Besides saving the preference, this sets the system stream volume to 10,
                        // which changes the device setting and not just this app.
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 10, 0);
                    }
                });

                // Sound off
                RadioButton radioSoundOff = (RadioButton) mView_.findViewById(R.id.radioSoundOff);
                radioSoundOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        editor.putString("Sound", "OFF");
                        editor.commit();
                        is_audio_enable = false;
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
                    }
                });

                // Vibration on
                RadioButton radioVibrationOn = (RadioButton) mView_.findViewById(R.id.radioVibrationOn);
                radioVibrationOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        editor.putString("Vibrate", "ON");
                        editor.commit();
                        is_vibrate_enable = true;
                        // This changes the device's ringer mode; turning vibration off sets the
                        // ringer to silent.
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                    }
                });

                // Vibration off
                RadioButton radioVibrationOff = (RadioButton) mView_.findViewById(R.id.radioVibrationOff);
                radioVibrationOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        editor.putString("Vibrate", "OFF");
                        editor.commit();
                        is_vibrate_enable = false;
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    }
                });

                // Change theme
                btnChangeTheme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popUp_.dismiss();
                        Intent intent = new Intent(getActivity(), SelectThemeActivity.class);
                        getActivity().startActivity(intent);

                    }
                });

                // The radio buttons are checked after the listeners are set; setChecked does not
                // call onClick, so this only shows the current state and saves nothing.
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


        }
    }

    /**
     * Fills the info popup with table details; round_no is converted to text by concatenating it
     * with an empty string.
     */
    private void app_info_inflate(View mView) {


        TextView tview_game_type = (TextView) mView.findViewById(R.id.game_type);
        tview_game_type.setText(game_type);

        TextView tview_point_value = (TextView) mView.findViewById(R.id.point_value);
        tview_point_value.setText(min_table_value);

        TextView tview_round_id = (TextView) mView.findViewById(R.id.round_id);
        tview_round_id.setText("" + round_no);

        TextView tview_game_id = (TextView) mView.findViewById(R.id.game_id);
        tview_game_id.setText(group_id);


        TextView tview_table_name = (TextView) mView.findViewById(R.id.table_name);
        tview_table_name.setText(table_name);

        TextView txtPointValue = (TextView) mView.findViewById(R.id.txtPointValue);
        txtPointValue.setText(pointValue);


    }

    // openDeck Method
    private void updateOpenDeck(View v) {
        GridView gridview = (GridView) v.findViewById(R.id.grid_view);
        gridview.setAdapter(new ImageAdapter(context, openCardsList));
    }


}
