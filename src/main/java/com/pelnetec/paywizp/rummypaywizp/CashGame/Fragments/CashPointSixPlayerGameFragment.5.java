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

/**
 * Six-player point rummy cash game screen: click handling and the
 * game info and open deck popups.
 */
public class CashPointSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener
{
    int height,width,group_size,group_count,sit_value;
    List<AssignedCards> assignedCardsList, selectedCardsList,openCardsList;
    List<Integer> selected_parents;
    private boolean isStandUp;
    private boolean is_joker_card;

    PopupWindow popUp;

    long round_no;
    String group_id,game_type,pointValue;

    private Socket mSocket;
    private String mUsername;

    ProgressDialog pdnew;

    Button btn_standUp;

    SharedPreferences preference;
    SharedPreferences.Editor editor;
    String table_name;
    String min_table_value;
    Boolean mUserDropped,mUserWrongDeclared,is_sit_clicked,open_close_click;
    Boolean is_sort_clicked,is_group_clicked,initial_group,is_sorted,is_discard_clicked,is_discarded,is_grouped;
    Boolean is_audio_enable,is_vibrate_enable;

    View mView;
    Context context;
    ImageView img_refresh,back,app_setting,open_card,flip_card,side_discard,open_deck;
    Button sort,discard,add_cash_button;

    /**
     * Dispatches every button and image click on the table. Each game action is gated on the user
     * having neither dropped nor wrongly declared. The Boolean fields here are unboxed in
     * comparisons, so they must be set before the first click or a NullPointerException is thrown.
     */
    @Override
    public void onClick(View v) {

        getResources().getDrawable(R.drawable.highlight);
        getResources().getDrawable(R.drawable.hightlight_remove);

        switch (v.getId())
        {
            case R.id.add_cash_button:
            {
                FragmentActivity activity = getActivity();
                Intent cashIntent = new Intent(activity, AddCashActivity.class);
                getActivity().startActivity(cashIntent);
                break;
            }

            case R.id.btn_open_deck:
            {
                LayoutInflater inflater_open_deck = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfView_open_deck = new int[2];
                open_deck.getLocationOnScreen(locationOfView_open_deck);
                final View mView_open_deck;

                mView_open_deck = inflater_open_deck.inflate(R.layout.open_deck_layout,null,false);

                // The popup is a third of the stored width and half of the stored height; for
                // example, 1920x1080 gives 640x540. It is placed at the open deck button's screen
                // position.
                int width = CashPointSixPlayerGameFragment.this.width/3;
                int height = CashPointSixPlayerGameFragment.this.height/2;

                // Being focusable and outside-touchable with a background set lets a tap outside
                // the popup dismiss it.
                final PopupWindow popUp_open_deck = new PopupWindow(mView_open_deck,width,height,false);
                popUp_open_deck.setTouchable(true);
                popUp_open_deck.setFocusable(true);
                popUp_open_deck.setOutsideTouchable(true);

                int color_dropdown = ContextCompat.getColor(context, android.R.color.white);
                popUp_open_deck.setBackgroundDrawable(new ColorDrawable(color_dropdown));
                popUp_open_deck.showAtLocation(mView_open_deck, Gravity.NO_GRAVITY,locationOfView_open_deck[0], locationOfView_open_deck[1]);

                updateOpenDeck(mView_open_deck);
                break;
            }

            // The six seat buttons differ only in sit_value, which records the chosen seat from 1
            // to 6. A missing REAL_CHIPS entry counts as 0 chips. Chips must be strictly greater
            // than min_table_value, so a balance of exactly 100 at a 100 table is refused. The
            // flag is set on both branches, so further seat taps are ignored while it stays true.
            case R.id.btn_sit_here1:
                if (is_sit_clicked == false)
                {
                    sit_value=1;
                    double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
                    if (play_chips > Double.parseDouble(min_table_value))
                    {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                    isStandUp = false;
                }
                break;

            case R.id.btn_sit_here2:
                if (is_sit_clicked == false)
                {
                    sit_value=2;
                    double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
                    if (play_chips > Double.parseDouble(min_table_value))
                    {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                    isStandUp = false;
                }
                break;

            case R.id.btn_sit_here3:
                if (is_sit_clicked == false)
                {
                    sit_value=3;
                    double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
                    if (play_chips > Double.parseDouble(min_table_value))
                    {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                    isStandUp = false;
                }
                break;

            case R.id.btn_sit_here4:
                if (is_sit_clicked == false)
                {
                    sit_value=4;
                    double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
                    if (play_chips > Double.parseDouble(min_table_value))
                    {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                    isStandUp = false;
                }
                break;

            case R.id.btn_sit_here5:
                if (is_sit_clicked == false)
                {
                    sit_value=5;
                    double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
                    if (play_chips > Double.parseDouble(min_table_value))
                    {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                    isStandUp = false;
                }
                break;

            case R.id.btn_sit_here6:
                if (is_sit_clicked == false)
                {
                    sit_value=6;
                    double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
                    if (play_chips > Double.parseDouble(min_table_value))
                    {
                        calldialog();
                    } else {
                        openPointNotAvailableDialog();
                    }
                    is_sit_clicked = true;
                    isStandUp = false;
                }
                break;

            case R.id.btn_click:
                callPopUpInflater();
                break;

            case R.id.img_info:
            {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfView = new int[2];
                back.getLocationOnScreen(locationOfView);
                View mView;

                mView = inflater.inflate(R.layout.app_info_layout,null,false);

                int width = CashPointSixPlayerGameFragment.this.width/3;
                // The info popup is taller: height/1.2 turns 1080 into 900. Its top-left corner
                // sits on the back button.
                int height = (int) (CashPointSixPlayerGameFragment.this.height/1.2);

                final PopupWindow popUp = new PopupWindow(mView,width,height,false);
                popUp.setTouchable(true);
                popUp.setFocusable(true);
                popUp.setOutsideTouchable(true);

                int color_dropdown_ = ContextCompat.getColor(context, android.R.color.white);
                popUp.setBackgroundDrawable(new ColorDrawable(color_dropdown_));
                popUp.showAtLocation(mView, Gravity.TOP | Gravity.START,locationOfView[0], locationOfView[1]);

                app_info_inflate(mView);
                break;
            }

            // Sorting is allowed once: the button is hidden and the flag blocks repeat taps. The
            // sort is skipped on an empty hand, but is_sorted is still set.
            case R.id.btn_sort:
                if (mUserWrongDeclared == false && mUserDropped == false && is_sort_clicked==false)
                {
                    is_sort_clicked=true;
                    sort.setVisibility(View.GONE);
                    is_sorted = true;

                    if (assignedCardsList.size() > 0)
                    {
                        sort_cards();
                    }
                }
                break;

            // A maximum of 6 groups is enforced before anything else. Grouping needs at least two
            // selected cards; with one or none the click only sets is_group_clicked.
            case R.id.btn_group:
                if (group_size >= 6)
                {
                    Toast.makeText(context, "You can make only 6 groups", Toast.LENGTH_SHORT).show();
                } else {
                    if (mUserWrongDeclared == false && mUserDropped == false && is_group_clicked == false)
                    {
                        is_group_clicked = true;
                        if (selectedCardsList.size() > 1)
                        {
                            // The initial path is taken only for the very first grouping of an
                            // unsorted, never-grouped hand. Every later grouping goes through
                            // sub_group_card.
                            if (group_count == 0 && is_sorted == false && is_grouped == false)
                            {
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
                            // The flags are reset the same way on both paths, so the next click
                            // always takes the sub-group path.
                            group_count++;
                            initial_group = false;
                            is_sorted = false;
                            is_grouped = true;
                        }
                    }
                }
                break;

            case R.id.btn_drop:
                if (mUserWrongDeclared == false && mUserDropped == false)
                {
                    dropGameConfirmationDialog();
                }
                break;

            case R.id.btn_declare:
                if (mUserWrongDeclared == false && mUserDropped == false)
                {
                    declareGameConfirmationDialog();
                }
                break;

            case R.id.btn_discard:

                // discard is disabled before discard_select runs, which blocks a second tap during
                // the same turn.
                if (is_discard_clicked == false )
                {
                    if (mUserWrongDeclared == false && mUserDropped == false)
                    {
                        discard.setEnabled(false);
                        discard_select();
                    }
                }
                break;

            // is_discard_clicked is set before the selection check, so a tap with zero or several
            // cards selected still uses up the discard.
            case R.id.btn_side_discard:

                if (is_discard_clicked == false)
                {
                    is_discard_clicked = true;
                    side_discard.setEnabled(false);
                    // Exactly one selected card can be discarded. Its parent index is read from
                    // the first entry of selected_parents, which must stay aligned with
                    // selectedCardsList.
                    if (selectedCardsList.size() == 1)
                    {
                        is_discarded = true;
                        // After a discard the open and closed decks are enabled again for the next
                        // draw.
                        open_close_click = false;
                        open_card.setEnabled(true);
                        flip_card.setEnabled(true);

                        AssignedCards selected_card = selectedCardsList.get(0);
                        String selected_card_id = selected_card.id;
                        String selected_card_path = selected_card.card_path;
                        Gson gson_selected_card;

                        // The whole card object is serialized with Gson and sent alongside its id
                        // and image path.
                        gson_selected_card = new GsonBuilder().create();
                        String json_selected_card = gson_selected_card.toJson(selected_card);

                        discard_card(selected_card_id, selected_card_path, json_selected_card, selected_parents.get(0));
                    }
                }
                break;

            case R.id.btn_finish:

                if (mUserWrongDeclared == false && mUserDropped == false)
                {
                    finishGameConfirmationDialog();
                }
                break;

            // Both the leave button and the back image show the same leave confirmation.
            case R.id.btn_leave_table:

                leave_table_message();
                break;

            case R.id.img_back:

                leave_table_message();
                break;

            case R.id.img_show_card:
                if (mUserWrongDeclared == false && mUserDropped == false)
                {
                    // The open card cannot be picked while is_joker_card is true.
                    if (is_joker_card == false)
                    {
                        // Both decks are disabled before selecting so only one draw can be
                        // started.
                        open_card.setEnabled(false);
                        flip_card.setEnabled(false);
                        open_card_select();
                    }
                }
                break;

            case R.id.img_flip_card:
                if (mUserWrongDeclared == false && mUserDropped == false)
                {
                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);
                    close_card_select();
                }
                break;

            case R.id.img_refresh:
            {
                // org.json's lenient parser accepts these unquoted names and values. The message
                // always reports joined:false and amount:0, together with the seat taken from
                // sit_value.
                String leave_table_str = "{left_user:"+ mUsername+ ",group:"+ group_id+ ",joined:false,btnno:"+sit_value+",amount:0}";

                JSONObject obj_json_leave_table = null;
                try
                {
                    obj_json_leave_table = new JSONObject(leave_table_str);

                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                // The leave message is emitted before off() and disconnect(). Reversing the order
                // would drop it. off() removes every listener, so no socket callback reaches this
                // screen while it reloads.
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);

                mSocket.off();
                mSocket.disconnect();

                FragmentActivity activity = getActivity();
                final ProgressDialog pdnew = new ProgressDialog(activity);
                pdnew.setIcon(R.drawable.logo);

                pdnew.setTitle("Game Refreshing Please Wait");
                pdnew.setMessage("Loading...");
                pdnew.setCancelable(false);
                pdnew.show();

                final Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (pdnew!=null)
                                pdnew.dismiss();
                            ((CashPlayerBaseActivity) context).refreshActivity();
                        }catch (final IllegalArgumentException e) {
                            pdnew.dismiss();
                            e.printStackTrace();
                        } catch (final Exception e) {
                            pdnew.dismiss();
                            e.printStackTrace();
                        }
                    }
                };
                // The dialog stays up for 4000 ms before the activity reloads. The cast requires
                // the host to be a CashPlayerBaseActivity. Any failure is caught so the
                // non-cancelable dialog is still dismissed.
                handler.postDelayed(runnable, 4000);

                break;
            }

            case R.id.img_setting:
                LayoutInflater inflater_ = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                int[] locationOfView_ = new int[2];
                app_setting.getLocationOnScreen(locationOfView_);
                View mView_;

                mView_ = inflater_.inflate(R.layout.app_setting_layout,null,false);

                int width_ = CashPointSixPlayerGameFragment.this.width/3;
                int height_ = CashPointSixPlayerGameFragment.this.height/2;

                final PopupWindow popUp_ = new PopupWindow(mView_,width_,height_,false);
                popUp_.setTouchable(true);
                popUp_.setFocusable(true);
                popUp_.setOutsideTouchable(true);

                int color_dropdown__ = ContextCompat.getColor(context, android.R.color.white);
                popUp_.setBackgroundDrawable(new ColorDrawable(color_dropdown__));
                // The settings popup is shifted 50 px right and down from the settings icon.
                popUp_.showAtLocation(mView_, Gravity.NO_GRAVITY,locationOfView_[0]+50, locationOfView_[1]+50);

                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

                Button btnChangeTheme = (Button) mView_.findViewById(R.id.btnChangeTheme);

                RadioButton radioSoundOn = (RadioButton)mView_.findViewById(R.id.radioSoundOn);
                radioSoundOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        // commit() writes synchronously, so the saved choice is on disk before the
                        // volume changes.
                        editor.putString("Sound","ON");
                        editor.commit();
                        is_audio_enable = true;
                        // Sound on sets the system stream to index 10; sound off sets it to 0.
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 10, 0);
                    }
                });

                RadioButton radioSoundOff = (RadioButton)mView_.findViewById(R.id.radioSoundOff);
                radioSoundOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        editor.putString("Sound","OFF");
                        editor.commit();
                        is_audio_enable = false;
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
                    }
                });

                RadioButton radioVibrationOn = (RadioButton)mView_.findViewById(R.id.radioVibrationOn);
                radioVibrationOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editor.putString("Vibrate","ON");
                        editor.commit();
                        is_vibrate_enable = true;
                        // Vibration on switches the device ringer to vibrate, and vibration off
                        // switches it to silent.
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                    }
                });

                RadioButton radioVibrationOff = (RadioButton)mView_.findViewById(R.id.radioVibrationOff);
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
                        // The popup is dismissed before leaving so it does not outlive the screen.
                        popUp_.dismiss();
                        Intent intent = new Intent(getActivity(),SelectThemeActivity.class);
                        getActivity().startActivity(intent);
                    }
                });

                // The radios reflect the current fields. setChecked does not fire the
                // OnClickListeners, so showing the state here does not rewrite preferences or
                // volume.
                if (is_audio_enable)
                    radioSoundOn.setChecked(true);
                else
                    radioSoundOff.setChecked(true);

                if (is_vibrate_enable)
                    radioVibrationOn.setChecked(true);
                else
                    radioVibrationOff.setChecked(true);

                break;

            case R.id.btn_standUp:
                stanUp();
                break;
        }
    }

    /**
     * Fills the open deck popup's grid with the cards in openCardsList.
     */
    private void updateOpenDeck(View v)
    {
        GridView grid_view = (GridView) v.findViewById(R.id.grid_view);

        ImageAdapter adapter = new ImageAdapter(context,openCardsList);

        grid_view.setAdapter(adapter);
    }

    /**
     * Fills the info popup. The point_value field shows min_table_value, while txtPointValue shows
     * pointValue. The round number is turned into text by string concatenation.
     */
    private void app_info_inflate(View mView)
    {
        TextView tview_game_type = (TextView) mView.findViewById(R.id.game_type);
        tview_game_type.setText(game_type);

        TextView tview_point_value = (TextView) mView.findViewById(R.id.point_value);
        tview_point_value.setText(min_table_value);

        TextView tview_round_id = (TextView) mView.findViewById(R.id.round_id);
        tview_round_id.setText(round_no+"");

        TextView tview_game_id = (TextView) mView.findViewById(R.id.game_id);
        tview_game_id.setText(group_id);

        TextView tview_table_name = (TextView) mView.findViewById(R.id.table_name);
        tview_table_name.setText(table_name);

        TextView txtPointValue = (TextView) mView.findViewById(R.id.txtPointValue);
        txtPointValue.setText(pointValue);
    }
}
