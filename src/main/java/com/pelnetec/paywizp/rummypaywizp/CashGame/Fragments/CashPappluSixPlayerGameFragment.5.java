package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;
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
import com.pelnetec.paywizp.rummypaywizp.AddCashActivity;
import com.pelnetec.paywizp.rummypaywizp.CashGame.Activity.CashPlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.SelectThemeActivity;
import io.socket.client.Socket;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class CashPappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener{
    private boolean is_joker_card;
    private boolean isStandUp;
    Boolean mUserWrongDeclared = false;
    Boolean mUserDropped = false;
    SharedPreferences preference;
    SharedPreferences.Editor editor;
    Button sort, discard, add_cash_button, btn_play, btnCancel, btnOk;
    private Socket mSocket;
    private String mUsername;

    int width,height;
    PopupWindow popUp;
    String min_table_value;
    String group_id;
    String game_type;
    String table_name;
    String pointValue;
    Boolean is_group_clicked = false;
    Boolean is_discard_clicked = false;
    Boolean is_discarded = true;
    Boolean is_sort_clicked = false;
    Boolean initial_group = false;
    Boolean is_grouped = false;
    Boolean is_sorted = false;
    Boolean open_close_click = false;
    Boolean is_sit_clicked = false;
    Boolean is_audio_enable = false;
    Boolean is_vibrate_enable = false;
    int sit_value = 1;
    long round_no;
    ProgressDialog pdnew;

    View mView;
    ImageView back, flip_card, app_setting, img_refresh, open_card, open_deck, side_discard;

    List<AssignedCards> assignedCardsList,openCardsList,selectedCardsList;
    List<Integer> selected_parents;

    //Set group count
    int group_count =0;
    int group_size = 0;
    Context context;

    @Override
    public void onClick(View view) {
        getResources().getDrawable(R.drawable.highlight);
        getResources().getDrawable(R.drawable.hightlight_remove);
        switch (view.getId()) {

            // Central click dispatcher for the table screen. Most game actions return early once
            // the user has wrong-declared or dropped, so those two flags lock the hand for the
            // rest of the round; info, settings, add cash, leave, refresh, open deck and the seat
            // buttons are not gated this way.
            case R.id.img_info:
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] location = new int[2];
                back.getLocationOnScreen(location);
                View mView = inflater.inflate(R.layout.app_info_layout, null, false);
                // The info popup is one third of the screen wide and height/1.2 tall, about 83% of
                // it; for example a 1920x1080 landscape screen gives 640x900. It is anchored at
                // the back button's screen position.
                PopupWindow popUp = new PopupWindow(mView, width / 3, (int) (height/1.2), false);
                popUp.setTouchable(true);
                popUp.setFocusable(true);
                popUp.setOutsideTouchable(true);
                int color = ContextCompat.getColor(context, android.R.color.white);
                popUp.setBackgroundDrawable(new ColorDrawable(color));
                popUp.showAtLocation(mView, Gravity.START|Gravity.TOP, location[0], location[1]);


                app_info_inflate(mView);
                break;
            case R.id.btn_click:
                callPopUpInflater();
                break;
            case R.id.img_setting:
                LayoutInflater inflater_ = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfView_ = new int[2];
                app_setting.getLocationOnScreen(locationOfView_);
                View mView_ = inflater_.inflate(R.layout.app_setting_layout, null, false);
                int popupWidth = width / 3;
                int popupHeight = height / 2;
                final PopupWindow popUp_ = new PopupWindow(mView_, popupWidth, popupHeight, false);
                popUp_.setTouchable(true);
                popUp_.setFocusable(true);
                popUp_.setOutsideTouchable(true);
                int color_ = ContextCompat.getColor(context, android.R.color.white);
                popUp_.setBackgroundDrawable(new ColorDrawable(color_));
                // The settings popup is offset 50 px right of and below the settings icon so it
                // does not cover the icon. The view passed here only supplies a window token.
                popUp_.showAtLocation(mView_, Gravity.NO_GRAVITY, locationOfView_[0]+50, locationOfView_[1]+50);
                final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

                Button btnChangeTheme = (Button) mView_.findViewById(R.id.btnChangeTheme);
                RadioButton radioSoundOn = (RadioButton) mView_.findViewById(R.id.radioSoundOn);
                radioSoundOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sound and vibration choices are written to preferences and applied to
                        // the system audio at once. STREAM_SYSTEM volume 10 or 0 and the ringer
                        // mode change affect the whole device, not just this app.
                        editor.putString("Sound","ON");
                        editor.commit();
                        is_audio_enable = true;
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 10, 0);
                    }
                });
                RadioButton radioSoundOff = (RadioButton) mView_.findViewById(R.id.radioSoundOff);
                radioSoundOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editor.putString("Sound","OFF");
                        editor.commit();
                        is_audio_enable = false;
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
                    }
                });

                RadioButton radioVibrationOn = (RadioButton) mView_.findViewById(R.id.radioVibrationOn);
                radioVibrationOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editor.putString("Vibrate","ON");
                        editor.commit();
                        is_vibrate_enable = true;
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                    }
                });
                RadioButton radioVibrationOff= (RadioButton) mView_.findViewById(R.id.radioVibrationOff);
                radioVibrationOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editor.putString("Vibrate","OFF");
                        editor.commit();
                        is_vibrate_enable = false;
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    }
                });

                btnChangeTheme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popUp_.dismiss();
                        Intent intent = new Intent(getActivity(),SelectThemeActivity.class);
                        getActivity().startActivity(intent);

                    }
                });

                // The radio state mirrors the in-memory flags, not the stored preference strings,
                // so the two can differ if the flags were never loaded from preferences.
                if (is_audio_enable)
                    radioSoundOn.setChecked(true);
                else
                    radioSoundOff.setChecked(true);

                if (is_vibrate_enable)
                    radioVibrationOn.setChecked(true);
                else
                    radioVibrationOff.setChecked(true);

                break;
            case R.id.btn_group:
                // Groups are capped at six; once group_size reaches 6 the button only shows a
                // toast and changes no state.
                if (group_size >= 6){
                    Toast.makeText(context, "You can make only 6 groups", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (mUserWrongDeclared || mUserDropped) {
                    break;
                }
                // is_group_clicked is set before the size check and is not cleared in this method,
                // so a group click with fewer than two selected cards still blocks later group
                // clicks until something else resets the flag.
                if(!is_group_clicked) {
                    is_group_clicked = true;
                    if(selectedCardsList.size() > 1){
                        // The first grouping is treated as an initial grouping only when nothing
                        // has been grouped or sorted yet; any later grouping, or one after a sort,
                        // is done as a sub-grouping of the existing layout.
                        if (group_count == 0 && is_sorted == false && is_grouped == false) {
                            initial_group = true;
                        }
                        else {
                            initial_group = false;
                            is_sorted = false;
                            is_grouped = true;
                        }
                        if(initial_group) {
                            initial_group_card();
                        }
                        else {
                            sub_group_card();
                        }
                        // After either path the flags are forced to "grouped, not sorted", so the
                        // next group click always goes to sub_group_card.
                        group_count = group_count + 1;

                        initial_group = false;
                        is_sorted = false;
                        is_grouped = true;
                        break;
                    }
                }
                break;
            case R.id.btn_sort:
                if (mUserWrongDeclared || mUserDropped) {
                    break;
                }
                // Sorting is allowed once: the flag is set and the sort button is hidden, and it
                // is not shown again here. An empty hand still consumes the one sort.
                if(!is_sort_clicked) {
                    is_sort_clicked = true;
                    sort.setVisibility(View.GONE);
                    is_sorted = true;
                    if (assignedCardsList.size() > 0) {
                        sort_cards();
                    }
                }else
                    break;
                break;
            case R.id.btn_discard:
                if (mUserWrongDeclared || mUserDropped) {
                    break;
                }
                // The discard button disables itself before discard_select runs, so a double tap
                // cannot start two selections.
                if(!is_discard_clicked){
                    discard.setEnabled(false);
                    discard_select();
                }else
                    break;
                break;
            case R.id.btn_declare:
                if (mUserWrongDeclared || mUserDropped) {
                    break;
                }
                declareGameConfirmationDialog();
                break;
            case R.id.btn_play:
                if (mUserWrongDeclared || mUserDropped) {
                    break;
                }
                playGameConfirmationDialog();
                break;
            case R.id.btn_drop:
                if (mUserWrongDeclared || mUserDropped) {
                    break;
                }
                dropGameConfirmationDialog();
                break;
            case R.id.add_cash_button:
                FragmentActivity activity = getActivity();
                Intent intent = new Intent(activity, AddCashActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.btnCancel:
                if (mUserWrongDeclared || mUserDropped) {
                    break;
                }
                shareCancel();
                break;
            case R.id.btnOk:
                if (mUserWrongDeclared || mUserDropped) {
                    break;
                }
                shareConfirm();
                break;
            case R.id.btn_finish:
                if (mUserWrongDeclared || mUserDropped) {
                    break;
                }
                finishGameConfirmationDialog();
                break;
            case R.id.img_back:
                leave_table_message();
                break;
            case R.id.btn_leave_table:
                leave_table_message();
                break;
            case R.id.img_refresh:
                // The leave payload is built as a relaxed JSON string with unquoted keys and
                // values, which org.json accepts. Values containing commas, colons or braces would
                // break parsing; a parse failure leaves the object null and null is still emitted.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:"
                        + sit_value + ",amount:0}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The leave event is emitted before the socket's listeners are removed and it is
                // disconnected, so the server hears the departure before the connection closes.
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);
                mSocket.off();
                mSocket.disconnect();

                FragmentActivity activity_ = getActivity();
                final ProgressDialog pdnew = new ProgressDialog(activity_);
                pdnew.setIcon(R.drawable.logo);
                pdnew.setTitle("Game Refreshing Please Wait");
                pdnew.setMessage("Loading...");
                pdnew.setCancelable(false);
                pdnew.show();

                // After a fixed 4000 ms delay the dialog is dismissed and the hosting activity is
                // rebuilt. This cast assumes the context is a CashPlayerBaseActivity; any other
                // host falls into the generic catch, which only dismisses the dialog.
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                try {
                                    if (pdnew != null)
                                        pdnew.dismiss();
                                    ((CashPlayerBaseActivity) context).refreshActivity();
                                } catch (IllegalArgumentException e) {
                                    pdnew.dismiss();
                                    e.printStackTrace();
                                } catch (Exception e2) {
                                    pdnew.dismiss();
                                    e2.printStackTrace();
                                }
                            }
                        },
                        4000);

                break;
            case R.id.img_flip_card:
                if (mUserWrongDeclared || mUserDropped) {
                    break;
                }
                // Both draw sources are disabled before the draw request, so only one card can be
                // drawn per turn. They are re-enabled after a discard.
                open_card.setEnabled(false);
                flip_card.setEnabled(false);
                close_card_select();
                break;
            case R.id.img_show_card:
                if (mUserWrongDeclared || mUserDropped) {
                    break;
                }
                // The open card cannot be picked up when it is a joker; the tap is ignored and
                // both draw sources stay enabled.
                if(!is_joker_card) {
                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);
                    open_card_select();
                }
                break;
            case R.id.btn_open_deck:
                LayoutInflater inflater_open_deck = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfView_open_deck = new int[2];
                open_deck.getLocationOnScreen(locationOfView_open_deck);
                View mView_open_deck = inflater_open_deck.inflate(R.layout.open_deck_layout, null, false);
                popupWidth = width / 3;
                popupHeight = height / 2;
                final PopupWindow popUp_open_deck = new PopupWindow(mView_open_deck, popupWidth, popupHeight, false);
                popUp_open_deck.setTouchable(true);
                popUp_open_deck.setFocusable(true);
                popUp_open_deck.setOutsideTouchable(true);
                int color_open_deck = ContextCompat.getColor(context, android.R.color.white);
                popUp_open_deck.setBackgroundDrawable(new ColorDrawable(color_open_deck));
                popUp_open_deck.showAtLocation(mView_open_deck, Gravity.NO_GRAVITY, locationOfView_open_deck[0], locationOfView_open_deck[1]);
                updateOpenDeck(mView_open_deck);
                break;
            case R.id.btn_side_discard:
                // This guard makes the side discard fire at most once until is_discard_clicked is
                // cleared elsewhere. The flag and the disabled button are set even when the
                // selection is not exactly one card, so a wrong selection still uses up the
                // discard.
                if (is_discard_clicked){
                    break;
                }
                is_discard_clicked = true;
                side_discard.setEnabled(false);

                // Exactly one card must be selected. Its parent group index,
                // selected_parents.get(0), is passed along so the card can be removed from the
                // right group.
                if(selectedCardsList.size() == 1){
                    // Discarding ends the turn, so the draw sources are enabled again for the next
                    // draw.
                    is_discarded = true;
                    open_close_click = false;
                    open_card.setEnabled(true);
                    flip_card.setEnabled(true);

                    //Get user selected Cards
                    AssignedCards selected_card = selectedCardsList.get(0);
                    String selected_card_id = selected_card.id;
                    String selected_card_path = selected_card.card_path;

                    //Serialize the selected card to JSON
                    Gson gson_selected_card = new GsonBuilder().create();
                    String json_selected_card=gson_selected_card.toJson(selected_card);

                    discard_card(selected_card_id,selected_card_path,json_selected_card,selected_parents.get(0));
                }
                break;
            case R.id.btn_sit_here1:
                // Seat selection is one-shot: is_sit_clicked is set whether the buy-in dialog or
                // the insufficient-chips dialog opens, so another seat cannot be picked while
                // either is up. sit_value (1 to 6) is later sent as btnno when leaving.
                if (!is_sit_clicked) {
                    sit_value = 1;
                    // Chips are read as a string preference, with "0" when missing. The comparison
                    // is strictly greater, so a balance equal to min_table_value cannot sit; for
                    // example 100 chips at a 100 minimum opens the not-available dialog. A
                    // non-numeric value throws NumberFormatException.
                    double real_chips = Double.parseDouble(preference.getString("REAL_CHIPS","0"));
                    if (real_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                    isStandUp = false;
                }
                break;
            case R.id.btn_sit_here2:
                if (!is_sit_clicked) {
                    sit_value = 2;
                    double real_chips = Double.parseDouble(preference.getString("REAL_CHIPS","0"));
                    if (real_chips > Double.parseDouble(min_table_value)) {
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
                    double real_chips = Double.parseDouble(preference.getString("REAL_CHIPS","0"));
                    if (real_chips > Double.parseDouble(min_table_value)) {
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
                    double real_chips = Double.parseDouble(preference.getString("REAL_CHIPS","0"));
                    if (real_chips > Double.parseDouble(min_table_value)) {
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
                    double real_chips = Double.parseDouble(preference.getString("REAL_CHIPS","0"));
                    if (real_chips > Double.parseDouble(min_table_value)) {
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
                    double real_chips = Double.parseDouble(preference.getString("REAL_CHIPS","0"));
                    if (real_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                    isStandUp = false;
                }
                break;
        }
    }

    /**
     * Fills the info popup from the current table fields. round_no is a long, so it is turned into
     * text with string concatenation; setText with a bare number would be read as a resource id.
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

    /**
     * The open deck grid is built from openCardsList each time the popup opens, so it shows the
     * list as it stands at that moment.
     */
    private void updateOpenDeck(View v) {
        GridView gridView = (GridView) v.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter(context, openCardsList));
    }
}
