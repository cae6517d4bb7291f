package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.pelnetec.paywizp.rummypaywizp.Adapters.ImageAdapter;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity.FreePlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.SelectThemeActivity;
import io.socket.client.Socket;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class FreePointTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    Context context;
    SharedPreferences preference;
    SharedPreferences.Editor editor;
    View mView;
    View touchView;
    PopupWindow popUp;
    Button finish, sort, declare, btn_standUp, discard;
    ImageView app_setting, back;
    RelativeLayout card_back_layout;
    double player_amount, entered_amount;
    String game_type, min_table_value, table_name;
    ImageView open_card, open_deck, side_discard, flip_card;
    int height, width;
    ProgressDialog pdnew;
    private Socket mSocket;
    private String mUsername;
    int sit_value;
    int group_count, group_size;
    int player_poolamount;
    long round_no;
    String group_id;
    String pointValue;
    private Boolean is_sit_clicked, open_close_click, is_discarded;
    Boolean is_sorted, is_grouped, initial_group, is_declared, is_group_clicked, is_sort_clicked, is_discard_clicked;
    Boolean is_joker_card;
    Boolean is_audio_enable, is_vibrate_enable;

    List<Integer> selected_parents;
    List<AssignedCards> assignedCardsList;
    List<AssignedCards> openCardsList;
    List<AssignedCards> selectedCardsList;
    List<AssignedCards> CardsSuitCList;
    List<AssignedCards> CardsSuitHList;
    List<AssignedCards> CardsSuitDList;
    List<AssignedCards> CardsSuitSList;

    /**
     * Rebuilds the four suit buckets from scratch on every call, so a repeated sort never
     * duplicates cards in a bucket.
     */
    private void sort_cards() {
        CardsSuitCList.clear();
        CardsSuitHList.clear();
        CardsSuitDList.clear();
        CardsSuitSList.clear();
        // sortCard sorts the list in place, so assignedCardsList itself is reordered by suit_id
        // before it is split into buckets.
        assignedCardsList = sortCard(assignedCardsList);
        for (int i = 0; i < assignedCardsList.size(); i++) {
            AssignedCards assignedCards = assignedCardsList.get(i);
            if (assignedCards.suit.equals("C")) {
                CardsSuitCList.add(assignedCards);
            } else if (assignedCards.suit.equals("H")) {
                CardsSuitHList.add(assignedCards);
            } else if (assignedCards.suit.equals("D")) {
                CardsSuitDList.add(assignedCards);
            } else if (assignedCards.suit.equals("S") || assignedCards.suit.equals("Red_Joker") || assignedCards.suit.equals("Black_Joker")) {
                CardsSuitSList.add(assignedCards);
            }
        }
        Gson gson = new GsonBuilder().create();
        JsonArray cardsSuitC_jsonarray = gson.toJsonTree(CardsSuitCList).getAsJsonArray();
        JsonArray cardsSuitH_jsonarray = gson.toJsonTree(CardsSuitHList).getAsJsonArray();
        JsonArray cardsSuitD_jsonarray = gson.toJsonTree(CardsSuitDList).getAsJsonArray();
        JsonArray cardsSuitS_jsonarray = gson.toJsonTree(CardsSuitSList).getAsJsonArray();

        if (mUsername != null) {
            // The payload is built as plain text with unquoted keys and values; JSONObject's
            // lenient parser accepts this as long as mUsername and group_id contain no commas,
            // colons or braces.
            String str_obj = "{player:" + mUsername + "," + "group:" + group_id + "," + "round_id:" + round_no + "," + "group1:" + cardsSuitC_jsonarray + "," + "group2:" + cardsSuitH_jsonarray + "," + "group3:" + cardsSuitD_jsonarray + "," + "group4:" + cardsSuitS_jsonarray + "," + "is_sort:" + is_sorted + "," + "is_group:" + is_grouped + "," + "is_initial_group:" + initial_group + ",parent_group:" + cardsSuitH_jsonarray + "}";
            JSONObject obj_json_sort_group = null;
            try {
                obj_json_sort_group = new JSONObject(str_obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If parsing failed above, the stack trace is printed and this emits a null payload.
            mSocket.emit("update_player_groups_sort", obj_json_sort_group);
        }
    }

    /**
     * Orders cards by their numeric suit_id, ascending, and returns the same list it was given.
     * For example, ids "3" and "11" compare as 3 - 11 = -8, so "3" comes first. A suit_id that is
     * not a whole number makes parseInt throw during the sort.
     */
    public List<AssignedCards> sortCard(List<AssignedCards> oneList) {
        Collections.sort(oneList, new Comparator<AssignedCards>() {
            @Override
            public int compare(AssignedCards o1, AssignedCards o2) {
                int id1 = Integer.parseInt(o1.suit_id);
                int id2 = Integer.parseInt(o2.suit_id);
                return ((int) id1 - (int) id2);
            }
        });
        return oneList;
    }

    /**
     * Sends the selected cards as the first group of the hand, with an empty parent_group because
     * no earlier group exists yet.
     */
    private void initial_group_card() {
        Gson gson = new GsonBuilder().create();
        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();
        if (mUsername != null) {
            String initial_group_str = "{player:" + mUsername + "," + "group:" + group_id + "," + "round_id:" + round_no + "," + "card_group:" + jsonArray_selectedCards + "," + "is_sort:" + is_sorted + "," + "is_group:" + is_grouped + "," + "is_initial_group:" + initial_group + ",parent_group:[]}";
            JSONObject jsonObject_initial_group = null;
            try {
                jsonObject_initial_group = new JSONObject(initial_group_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("update_player_groups_sort", jsonObject_initial_group);
        }
    }

    /**
     * Sends the selected cards as a new group, listing the groups they were taken from in
     * parent_group.
     */
    private void sub_group_card() {
        Gson gson = new GsonBuilder().create();
        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();
        String selected_parents_str = "";
        // Joins the parent indexes with commas and no trailing comma. For example, [2, 5] becomes
        // "2,5" and is sent as parent_group:[2,5]; an empty list gives parent_group:[].
        for (int i = 0; i < selected_parents.size(); i++) {
            if (i < selected_parents.size() - 1) {
                selected_parents_str = selected_parents_str.concat(String.valueOf(selected_parents.get(i)) + ",");
            } else {
                selected_parents_str = selected_parents_str.concat("" + String.valueOf(selected_parents.get(i)));
            }
        }
        if (mUsername != null) {
            String sub_group_str = "{player:" + mUsername + "," + "group:" + group_id + "," + "round_id:" + round_no + "," + "card_group:" + jsonArray_selectedCards + "," + "is_sort:" + is_sorted + "," + "is_group:" + is_grouped + "," + "is_initial_group:" + initial_group + ",parent_group:[" + selected_parents_str + "]}";
            JSONObject jsonObject_sub_group_card = null;
            try {
                jsonObject_sub_group_card = new JSONObject(sub_group_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("update_player_groups_sort", jsonObject_sub_group_card);

        }
    }

    /**
     * Disables Declare before emitting, so a second tap cannot send a second declaration for the
     * same round.
     */
    private void declare_game() {
        declare.setEnabled(false);
        String declare_game_str = "{user: " + mUsername + "," + "group:" + group_id + "," + "round_id:" + round_no + "," + "amount:" + player_amount + "," + "is_declared:" + is_declared + "," + "is_sort:" + is_sorted + "," + "is_group:" + is_grouped + "," + "is_initial_group:" + initial_group + ",auto_declare:false}";
        // This is the same payload as above plus player_poolamount; only one of the two is sent.
        String declare_pool_game_str = "{user: " + mUsername + "," + "group:" + group_id + "," + "round_id:" + round_no + "," + "amount:" + player_amount + "," + "player_poolamount:" + player_poolamount + "," + "is_declared:" + is_declared + "," + "is_sort:" + is_sorted + "," + "is_group:" + is_grouped + "," + "is_initial_group:" + initial_group + ",auto_declare:false}";
        JSONObject jsonObject_declare_game = null;
        JSONObject jsonObject_pooldeclare_game = null;
        try {
            jsonObject_declare_game = new JSONObject(declare_game_str);
            jsonObject_pooldeclare_game = new JSONObject(declare_pool_game_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Pool Rummy declares on its own event; every other game type uses declare_game.
        if (game_type.equals("Pool Rummy")) {
            mSocket.emit("declare_pool_game", jsonObject_pooldeclare_game);
        } else {
            mSocket.emit("declare_game", jsonObject_declare_game);

        }
        callPopUpInflater();
    }

    @Override
    public void onClick(View v) {
        getResources().getDrawable(R.drawable.highlight);
        getResources().getDrawable(R.drawable.hightlight_remove);
        switch (v.getId()) {
            case R.id.btn_click:
                callPopUpInflater();
                break;

            case R.id.img_back:
                leave_table_message();
                break;

            case R.id.btn_drop:
                dropGameConfirmationDialog();
                break;

            case R.id.btn_discard:
                discard.setEnabled(false);
                // The button is disabled even when a discard is already in progress, so repeated
                // taps do nothing.
                if (!is_discard_clicked) {
                    discard_select();
                }
                break;

            case R.id.btn_finish:
                finishGameConfirmationDialog();
                break;

            case R.id.btn_sort:
                // is_sort_clicked latches, and the Sort button is hidden, so sorting is sent at
                // most once while the latch stays set.
                if (!is_sort_clicked) {
                    is_sort_clicked = true;
                    sort.setVisibility(View.GONE);
                    is_sorted = true;
                    // An empty hand is flagged as sorted but nothing is emitted.
                    if (assignedCardsList.size() > 0) {
                        sort_cards();
                    }
                }
                break;

            case R.id.btn_group:
                Log.e("GROUP COUNT", "" + group_size);
                // group_size is checked first, so no new group is attempted once six groups exist.
                if (group_size >= 6) {
                    Toast.makeText(context, "You can make only 6 groups", Toast.LENGTH_SHORT).show();
                } else {
                    // The latch is set before the card-count check, so a tap with one or no
                    // selected cards still uses up the latch.
                    if (!is_group_clicked) {
                        is_group_clicked = true;
                        if (selectedCardsList.size() > 1) {
                            // A group counts as the initial grouping only when nothing has been
                            // grouped or sorted yet; any later group is a sub-group with its
                            // parents listed.
                            if (group_count == 0 && !is_sorted && !is_grouped) {
                                initial_group = true;
                                is_grouped = false;
                            } else {
                                initial_group = false;
                                is_grouped = true;
                            }
                            // Grouping replaces the sorted arrangement, so the sort flag is
                            // cleared before the payload is sent.
                            is_sorted = false;
                            if (initial_group) {
                                initial_group_card();
                            } else {
                                sub_group_card();
                            }
                            // group_count only rises when a group was actually sent, which is when
                            // at least two cards were selected.
                            group_count++;
                        }
                    }
                }
                break;

            case R.id.btn_declare:
                declareGameConfirmationDialog();
                break;

            case R.id.img_add_game: {
                Intent intent = new Intent();
                intent.putExtra("GAME_TYPE", "Free Game");
                // Result code 1 with GAME_TYPE "Free Game" tells the caller to open another free
                // game after this screen finishes.
                getActivity().setResult(1, intent);
                getActivity().finish();
                break;
            }

            case R.id.img_info:
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfView = new int[2];
                back.getLocationOnScreen(locationOfView);
                View mView = inflater.inflate(R.layout.app_info_layout, null, false);
                // Sizes the popup from the screen size. For example, on a 1080-pixel-high screen
                // the height is (int)(1080 / 1.2) = 900.
                int popup_width = width / 3;
                int popup_height = (int) (height / 1.2);
                PopupWindow popUp = new PopupWindow(mView, popup_width, popup_height, false);
                popUp.setTouchable(true);
                popUp.setFocusable(true);
                popUp.setOutsideTouchable(true);
                int color = ContextCompat.getColor(context, android.R.color.white);
                popUp.setBackgroundDrawable(new ColorDrawable(color));
                popUp.showAtLocation(mView, Gravity.TOP | Gravity.START, locationOfView[0], locationOfView[1]);
                app_info_inflate(mView);
                break;

            case R.id.img_setting:
                LayoutInflater settings_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] settings_location = new int[2];
                app_setting.getLocationOnScreen(settings_location);
                View settings_view = settings_inflater.inflate(R.layout.app_setting_layout, null, false);
                int settings_popup_width = width / 2;
                int settings_popup_height = height / 2;
                final PopupWindow settings_popup = new PopupWindow(settings_view, settings_popup_width, settings_popup_height, false);
                settings_popup.setTouchable(true);
                settings_popup.setFocusable(true);
                settings_popup.setOutsideTouchable(true);
                int settings_color = ContextCompat.getColor(context, android.R.color.white);
                settings_popup.setBackgroundDrawable(new ColorDrawable(settings_color));
                // Offsets the popup by 50 pixels right and down from the settings icon so it does
                // not sit on the icon.
                settings_popup.showAtLocation(settings_view, Gravity.NO_GRAVITY, settings_location[0] + 50, settings_location[1] + 50);

                final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                Button btnChangeTheme = settings_view.findViewById(R.id.btnChangeTheme);
                RadioButton radioSoundOn = settings_view.findViewById(R.id.radioSoundOn);
                radioSoundOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        editor.putString("Sound", "ON");
                        // commit writes the preference synchronously, so the choice is saved
                        // before the listener returns.
                        editor.commit();
                        is_audio_enable = true;
                        // Sound on also sets the system stream to volume 10, without showing any
                        // UI; sound off sets it to 0.
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 10, 0);
                    }
                });
                RadioButton radioSoundOff = settings_view.findViewById(R.id.radioSoundOff);
                radioSoundOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editor.putString("Sound", "OFF");
                        editor.commit();
                        is_audio_enable = false;
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
                    }
                });
                RadioButton radioVibrationOn = settings_view.findViewById(R.id.radioVibrationOn);
                radioVibrationOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editor.putString("Vibrate", "ON");
                        editor.commit();
                        is_vibrate_enable = true;
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                    }
                });
                RadioButton radioVibrationOff = settings_view.findViewById(R.id.radioVibrationOff);
                radioVibrationOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editor.putString("Vibrate", "OFF");
                        editor.commit();
                        is_vibrate_enable = false;
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    }
                });
                btnChangeTheme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        settings_popup.dismiss();
                        Intent intent = new Intent(getActivity(), SelectThemeActivity.class);
                        getActivity().startActivity(intent);
                    }
                });
                // Preselects the radio buttons from the current flags, because the popup is
                // inflated fresh each time it opens.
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
            case R.id.img_refresh:

                // Refreshing leaves the table first, so the server frees this seat (btnno) before
                // the activity is rebuilt.
                String leave_table_str = "{left_user:" + mUsername + "," + "group:" + group_id + "," + "joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException json_error) {
                    json_error.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);
                // Listeners are removed before disconnecting, so no late socket events reach this
                // fragment while it is being replaced.
                mSocket.off();
                mSocket.disconnect();
                FragmentActivity activity = getActivity();
                final ProgressDialog pdnew = new ProgressDialog(activity);
                pdnew.setIcon(R.drawable.logo);
                pdnew.setTitle("Game Refreshing Please Wait");
                pdnew.setMessage("Loading...");
                pdnew.setCancelable(false);
                pdnew.show();
                // Waits 4000 ms before rebuilding the activity, which gives the leave message time
                // to go out. The dialog is non-cancelable, so it blocks input during the wait.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            if (pdnew != null)
                                pdnew.dismiss();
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

            case R.id.btn_leave_table:
                leave_table_message();
                break;

            case R.id.btn_standUp:
                stanUp();
                break;

            case R.id.img_flip_card:
                System.out.println("img_flip_card");
                open_card.setEnabled(false);
                flip_card.setEnabled(false);
                close_card_select();
                break;

            case R.id.img_show_card:
                // The open card cannot be taken while is_joker_card is set.
                if (!is_joker_card) {
                    System.out.println("img_show_card");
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
                int popup_width_open_deck = width / 3;
                int popup_height_open_deck = height / 2;
                PopupWindow popUp_open_deck = new PopupWindow(mView_open_deck, popup_width_open_deck, popup_height_open_deck, false);
                popUp_open_deck.setTouchable(true);
                popUp_open_deck.setFocusable(true);
                popUp_open_deck.setOutsideTouchable(true);
                int color_open_deck = ContextCompat.getColor(context, android.R.color.white);
                popUp_open_deck.setBackgroundDrawable(new ColorDrawable(color_open_deck));
                popUp_open_deck.showAtLocation(mView_open_deck, Gravity.NO_GRAVITY, locationOfView_open_deck[0], locationOfView_open_deck[1]);
                updateOpenDeck(mView_open_deck);
                break;

            case R.id.btn_sit_here_up:
                if (!is_sit_clicked) {
                    // Seat 1 is the upper seat and seat 2 the lower one. sit_value is later sent
                    // as btnno when leaving.
                    sit_value = 1;
                    double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                    // Chips must be strictly greater than the table minimum; an equal balance
                    // opens the not-available dialog. A missing PLAY_CHIPS value is read as 0.
                    if (play_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    // The latch is set on both outcomes, so a second seat tap is ignored whichever
                    // dialog was shown.
                    is_sit_clicked = true;
                }
                break;

            case R.id.btn_sit_here_below:
                if (!is_sit_clicked) {
                    sit_value = 2;
                    double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                    if (play_chips > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                }
                break;
            case R.id.btn_side_discard:
                if (!is_discard_clicked) {
                    is_discard_clicked = true;
                    side_discard.setEnabled(false);
                    // Only an exact selection of one card is discarded. The card's first parent
                    // group is sent with it, so the server knows which group to remove it from.
                    if (selectedCardsList.size() == 1) {
                        is_discarded = true;
                        // After a discard the player may draw again, so both deck images are
                        // re-enabled.
                        open_close_click = false;
                        open_card.setEnabled(true);
                        flip_card.setEnabled(true);
                        AssignedCards selected_card = selectedCardsList.get(0);
                        String selected_card_id = selected_card.id;
                        String selected_card_path = selected_card.card_path;
                        Gson gson_selected_card = new GsonBuilder().create();
                        String json_selected_card = gson_selected_card.toJson(selected_card);
                        discard_card(selected_card_id, selected_card_path, json_selected_card, selected_parents.get(0));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Detaching and then reattaching the same fragment makes it rebuild its view. This relies on a
     * fragment having been added with the tag "Your_Fragment_TAG".
     */
    public void refreshFragment() {
        Fragment frg = null;
        frg = getFragmentManager().findFragmentByTag("Your_Fragment_TAG");
        final FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.detach(frg);
        ft.attach(frg);
        ft.commit();
    }

    private void app_info_inflate(View mView) {
        TextView tview_game_type = mView.findViewById(R.id.game_type);
        tview_game_type.setText(game_type);
        TextView tview_point_value = mView.findViewById(R.id.point_value);
        tview_point_value.setText(min_table_value);
        TextView tview_round_id = mView.findViewById(R.id.round_id);
        tview_round_id.setText("" + round_no);
        TextView tview_game_id = mView.findViewById(R.id.game_id);
        tview_game_id.setText(group_id);
        TextView tview_table_name = mView.findViewById(R.id.table_name);
        tview_table_name.setText(table_name);
        TextView txtPointValue = mView.findViewById(R.id.txtPointValue);
        txtPointValue.setText(pointValue);

    }

    private void updateOpenDeck(View v) {
        GridView gridView = v.findViewById(R.id.grid_view);
        // The grid shows openCardsList as it is at the moment the popup opens; it does not refresh
        // while the popup stays open.
        gridView.setAdapter(new ImageAdapter(context, openCardsList));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The clip data is empty because the drop target reads the dragged view from the
                // local state argument, not from the clip.
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                v.startDrag(data, shadowBuilder, v, 0);
                // touchView remembers the view from ACTION_DOWN, and ACTION_UP relies on it being
                // set.
                touchView = v;
                break;
            case MotionEvent.ACTION_UP:
                if (touchView.getId() == R.id.img_show_card && !is_joker_card) {
                    System.out.println("ACTION_UP");
                    open_card_select();
                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);
                } else if (touchView.getId() == R.id.img_flip_card) {
                    // Animates the face-down card from where it is toward the card_back_layout
                    // position, and fillAfter keeps it there when the animation ends.
                    TranslateAnimation animation = new TranslateAnimation(0, card_back_layout.getX(), 0, card_back_layout.getY()); // new TranslateAnimation(xFrom,xTo, yFrom,yTo)
                    animation.setRepeatMode(0);
                    animation.setDuration(1000);
                    animation.setFillAfter(true);
                    flip_card.startAnimation(animation);
                    close_card_select();
                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);
                }
                break;
        }
        // Every touch is consumed, so these views never get a normal click from this listener
        // path.
        return true;
    }
}
