package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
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
 * Table screen for a six-seat free points game. The six sit buttons share one flow and differ only
 * in the seat number stored in sit_value, which is later sent to the server as btnno.
 */
public class FreePointSixPlayerGameFragment extends Fragment implements View.OnClickListener,
        View.OnTouchListener {

    Button btn_standUp;
    SharedPreferences preference;
    SharedPreferences.Editor editor;
    Boolean is_audio_enable, is_vibrate_enable;
    Context context;
    ImageView img_refresh;
    ImageView app_setting;
    ImageView flip_card, open_card, open_deck;
    ImageView back, side_discard;
    View mView;
    PopupWindow popUp;
    ProgressDialog pdnew;
    int width, height;

    Button sort, discard;
    Boolean is_sit_clicked, is_sort_clicked, is_discarded;
    Boolean is_discard_clicked, is_sorted, is_grouped, initial_group;
    Boolean open_close_click;
    Boolean is_group_clicked;
    private boolean is_joker_card;
    private boolean isStandUp;

    Boolean mUserDropped, mUserWrongDeclared;
    int sit_value, group_size, group_count;
    long round_no;
    String game_type, pointValue, table_name, min_table_value, group_id;

    private String mUsername;
    private Socket mSocket;

    List<AssignedCards> openCardsList;
    List<AssignedCards> selectedCardsList;
    List<AssignedCards> assignedCardsList;
    List<Integer> selected_parents;

    @Override
    public void onClick(View v) {
        getResources().getDrawable(R.drawable.highlight);
        getResources().getDrawable(R.drawable.hightlight_remove);
        switch (v.getId()) {
            case R.id.btn_sit_here1:
                if (!is_sit_clicked) {

                    sit_value = 1;
                    double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                    // The player must hold strictly more chips than the table minimum. A balance
                    // equal to the minimum opens the not-available dialog. A missing PLAY_CHIPS
                    // value counts as "0". A non-numeric value in either string throws
                    // NumberFormatException.
                    if (play_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    // This flag is set whether or not the chip check passed. While it stays true,
                    // every sit button is ignored.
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

            case R.id.btn_standUp:
                stanUp();
                break;

            case R.id.img_flip_card:
                if (!mUserWrongDeclared && !mUserDropped) {
                    // Both piles are disabled so only one card can be picked per turn. They are
                    // enabled again only when a discard goes through in the side-discard branch.
                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);
                    close_card_select();
                }
                break;

            case R.id.img_show_card:
                // Unlike the closed pile, the open card cannot be taken while is_joker_card is
                // true.
                if (!mUserWrongDeclared && !mUserDropped && !is_joker_card) {
                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);
                    open_card_select();
                }
                break;

            case R.id.btn_side_discard:
                // is_discard_clicked is set before the selection size is checked. If the selection
                // is not exactly one card, no discard is sent, but the button stays disabled and
                // the flag stays set.
                if (!is_discard_clicked) {
                    side_discard.setEnabled(false);
                    is_discard_clicked = true;

                    // A discard needs exactly one selected card. With zero or several cards
                    // selected, nothing is sent.
                    if (selectedCardsList.size() == 1) {
                        is_discarded = true;
                        open_close_click = false;
                        open_card.setEnabled(true);
                        flip_card.setEnabled(true);
                        AssignedCards selected_card = selectedCardsList.get(0);
                        String selected_card_id = selected_card.id;
                        String selected_card_path = selected_card.card_path;

                        Gson gson_selected_card = new GsonBuilder().create();
                        String json_selected_card = gson_selected_card.toJson(selected_card);
                        // The card goes to the server as its id, its image path and a Gson dump of
                        // the whole object. selected_parents.get(0) is the group index of the
                        // selected card and must stay in step with selectedCardsList.
                        discard_card(selected_card_id, selected_card_path, json_selected_card, selected_parents.get(0));
                    }

                }
                break;

            case R.id.btn_sort:
                // Sorting is a one-shot action. The button is hidden after the first tap, and
                // is_sorted marks that later groupings must split existing groups.
                if (!mUserWrongDeclared && !mUserDropped && !is_sort_clicked) {
                    is_sort_clicked = true;
                    sort.setVisibility(View.GONE);
                    is_sorted = true;
                    if (assignedCardsList.size() > 0) {
                        sort_cards();
                    }
                }
                break;

            case R.id.btn_group:
                // At most six groups are allowed. With six or more, the tap only shows a toast and
                // none of the state changes.
                if(group_size >=6)
                {
                    Toast.makeText(context,"You can make only 6 groups",Toast.LENGTH_SHORT).show();

                }
                else if (!mUserWrongDeclared && !mUserDropped && !is_group_clicked) {
                    is_group_clicked = true;
                    // A group needs at least two selected cards. A single card leaves group_count
                    // unchanged.
                    if (selectedCardsList.size() > 1) {
                        // The first grouping of a hand, with no groups yet, no sort and no earlier
                        // grouping, builds groups from scratch. Every later one, including the
                        // first after a sort, carves a sub-group out of the existing groups.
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
                        // After any grouping the hand counts as grouped and no longer sorted, so
                        // the next tap always takes the sub-group path.
                        group_count++;
                        initial_group = false;
                        is_sorted = false;
                        is_grouped = true;
                    }

                }
                break;

            case R.id.btn_discard:
                if (!is_discard_clicked && !mUserWrongDeclared && !mUserDropped) {
                    discard.setEnabled(false);
                    discard_select();
                }
                break;

            case R.id.btn_finish:
                if (!mUserWrongDeclared && !mUserDropped) {
                    finishGameConfirmationDialog();
                }
                break;

            case R.id.btn_declare:
                if (!mUserWrongDeclared && !mUserDropped) {

                    declareGameConfirmation();
                }
                break;

            case R.id.btn_drop:
                if (!mUserWrongDeclared && !mUserDropped) {
                    dropGameConfirmationDialog();
                }
                break;

            case R.id.img_back:
                leave_table_message();
                break;

            case R.id.img_refresh:
                // Leave the table on the server, then reload the activity after a short wait
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";

                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);

                // off() removes every listener before disconnecting, so no game events reach this
                // fragment while the activity is reloading.
                mSocket.off();
                mSocket.disconnect();

                FragmentActivity activity = getActivity();
                // This local dialog hides the pdnew field. The Runnable below dismisses this local
                // one.
                ProgressDialog pdnew = new ProgressDialog(activity);
                pdnew.setIcon(R.drawable.logo);
                pdnew.setTitle("Game Refreshing Please Wait");
                pdnew.setMessage("Loading...");
                pdnew.setCancelable(false);
                pdnew.show();
                // After 4000 ms the activity is rebuilt through
                // FreePlayerBaseActivity.refreshActivity(). A context of any other type throws
                // ClassCastException, which the generic catch absorbs after dismissing the dialog.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (pdnew != null) {
                                pdnew.dismiss();
                            }
                            ((FreePlayerBaseActivity) context).refreshActivity();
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

            case R.id.img_info:
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfView = new int[2];
                back.getLocationOnScreen(locationOfView);
                View mView = inflater.inflate(R.layout.app_info_layout, null, false);
                // The info popup is a third of the screen wide and the height divided by 1.2 tall.
                // For example, on a 1920x1080 screen it is 640 by 900 pixels. It is anchored at
                // the back button's on-screen position.
                int popup_width = width / 3;
                double height_double = height;
                int popup_height = (int) (height_double / 1.2);
                PopupWindow popUp = new PopupWindow(mView, popup_width, popup_height, false);
                popUp.setTouchable(true);
                popUp.setFocusable(true);
                popUp.setOutsideTouchable(true);
                // Despite the name, this is a colour value, the white background for the popup.
                int popupWidth = ContextCompat.getColor(context, android.R.color.white);
                popUp.setBackgroundDrawable(new ColorDrawable(popupWidth));
                popUp.showAtLocation(mView, Gravity.TOP | Gravity.START, locationOfView[0], locationOfView[1]);
                app_info_inflate(mView);
                break;

            case R.id.btn_click:
                callPopUpInflater();
                break;

            case R.id.btn_leave_table:
                leave_table_message();
                break;

            case R.id.img_setting:
                LayoutInflater inflater_ = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfView_ = new int[2];
                app_setting.getLocationOnScreen(locationOfView_);
                View mView_ = inflater_.inflate(R.layout.app_setting_layout, null, false);
                int popup_width_ = width / 3;
                // The settings popup is a third of the width and half the height, for example 640
                // by 540 on 1920x1080. It is shifted 50 pixels right and down from the settings
                // icon.
                int popup_height_ = height / 2;
                PopupWindow popUp_ = new PopupWindow(mView_, popup_width_, popup_height_, false);
                popUp_.setTouchable(true);
                popUp_.setFocusable(true);
                popUp_.setOutsideTouchable(true);
                int popupWidth_ = ContextCompat.getColor(context, android.R.color.white);
                popUp_.setBackgroundDrawable(new ColorDrawable(popupWidth_));
                popUp_.showAtLocation(mView_, Gravity.NO_GRAVITY, locationOfView_[0] + 50, locationOfView_[1] + 50);
                final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                RadioButton radioSoundOn = mView_.findViewById(R.id.radioSoundOn);
                radioSoundOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preference and the in-memory flag are saved first, so the choice
                        // sticks even if the volume change below does not happen.
                        editor.putString("Sound", "ON");
                        editor.commit();
                        is_audio_enable = true;
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        // From Android N, changing the volume can require notification-policy
                        // access. Without that access the user is sent to the system settings
                        // screen, and the volume is not changed on this tap.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !notificationManager.isNotificationPolicyAccessGranted()) {

                            Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                            startActivity(intent);
                        } else {
                            // This sets the system stream to level 10, without a UI flag.
                            audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 10, 0);
                        }
                    }
                });

                RadioButton radioSoundOff = mView_.findViewById(R.id.radioSoundOff);
                radioSoundOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editor.putString("Sound", "OFF");
                        editor.commit();
                        is_audio_enable = false;
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !notificationManager.isNotificationPolicyAccessGranted()) {

                            Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                            startActivity(intent);
                        } else {
                            // This sets the system stream to level 0.
                            audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
                        }
                    }
                });

                RadioButton radioVibrationOn = mView_.findViewById(R.id.radioVibrationOn);
                radioVibrationOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editor.putString("Vibrate", "ON");
                        editor.commit();
                        is_vibrate_enable = true;
                        // This changes the ringer mode for the whole device, not just this game.
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                    }
                });

                RadioButton radioVibrationOff = mView_.findViewById(R.id.radioVibrationOff);
                radioVibrationOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editor.putString("Vibrate", "OFF");
                        editor.commit();
                        is_vibrate_enable = false;
                        // Vibration off puts the whole device into silent ringer mode.
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    }
                });

                Button btnChangeTheme = mView_.findViewById(R.id.btnChangeTheme);
                btnChangeTheme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is dismissed before leaving, so it does not stay attached to
                        // this window.
                        popUp_.dismiss();
                        Intent intent = new Intent(getActivity(), SelectThemeActivity.class);
                        getActivity().startActivity(intent);
                    }
                });

                // The radio state comes from the in-memory flags, not from the saved preferences.
                // Both are updated together in the listeners above.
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

            // The open-deck popup is a third by a half of the screen and is anchored at the open
            // deck's position.
            case R.id.btn_open_deck:
                LayoutInflater inflater_open_deck = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfView_open_deck = new int[2];
                open_deck.getLocationOnScreen(locationOfView_open_deck);
                View mView_open_deck = inflater_open_deck.inflate(R.layout.open_deck_layout, null, false);
                int popup_width_open_deck = width / 3;
                int popup_height_open_deck = height / 2;
                PopupWindow popUp_open_deck = new PopupWindow(mView_open_deck, popup_width_open_deck, popup_height_open_deck, false);
                popUp_open_deck.setTouchable(true);
                popUp_open_deck.setFocusable(true);
                popUp_open_deck.setOutsideTouchable(true);
                ColorDrawable bgd = new ColorDrawable(ContextCompat.getColor(context, android.R.color.white));
                popUp_open_deck.setBackgroundDrawable(bgd);
                popUp_open_deck.showAtLocation(mView_open_deck, Gravity.NO_GRAVITY, locationOfView_open_deck[0], locationOfView_open_deck[1]);
                updateOpenDeck(mView_open_deck);

                break;
        }
    }

    /**
     * Fills the info popup from the current table fields. The round number is converted to text by
     * concatenation, and min_table_value is shown in the point_value view.
     */
    private void app_info_inflate(View mView) {
        final TextView tview_game_type = mView.findViewById(R.id.game_type);
        tview_game_type.setText(game_type);

        final TextView tview_point_value = mView.findViewById(R.id.point_value);
        tview_point_value.setText(min_table_value);

        final TextView tview_round_id = mView.findViewById(R.id.round_id);
        tview_round_id.setText("" + round_no);

        final TextView tview_game_id = mView.findViewById(R.id.game_id);
        tview_game_id.setText(group_id);

        final TextView tview_table_name = mView.findViewById(R.id.table_name);
        tview_table_name.setText(table_name);

        final TextView txtPointValue = mView.findViewById(R.id.txtPointValue);
        txtPointValue.setText(pointValue);
    }

    /**
     * A new adapter is built on every opening, so the grid shows openCardsList as it is at that
     * moment. An empty list shows an empty grid.
     */
    private void updateOpenDeck(View v) {

        GridView gridView = (GridView) v.findViewById(R.id.grid_view);
        ImageAdapter adapter = new ImageAdapter(context, openCardsList);
        gridView.setAdapter(adapter);
    }
}
