package com.pelnetec.paywizp.rummypaywizp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import io.socket.client.Socket;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayTournamentActivity extends AppCompatActivity implements View.OnClickListener,View.OnTouchListener {


    Context context;
    private Socket mSocket;

    private String mUsername;
    View mView;
    boolean isJoined;

    int height;
    int width;
    PopupWindow popUp;
    Boolean is_group_clicked;
    ProgressDialog pdnew;
    ImageView back, app_setting, img_refresh;
    Dialog cdialog;
    SharedPreferences preference;
    SharedPreferences.Editor editor;
    String group_id, table_name;
    long round_no;
    String game_type;
    WebView loading1, loading2;
    Button sit_here1, sit_here2;
    Button discard, sort, btn_declare, finish;
    Boolean is_sit_clicked, is_dialog_button_clicked, is_sort_clicked, is_discarded, is_discard_clicked, is_sorted, is_grouped, initial_group;
    private String tournamentId;
    ImageView open_card, flip_card;
    Boolean open_close_click;
    ImageView open_deck, side_discard;
    Boolean mUserDropped, mUserWrongDeclared;
    Boolean is_audio_enable, is_vibrate_enable;

    List<AssignedCards> selectedCardsList;
    List<AssignedCards> assignedCardsList;

    String amount_str;
    String min_table_value;
    int poolamt;
    int player_poolamount;
    int sit_value;
    int group_size;
    int group_count;
    String pointValue;

    double entered_amount;
    List<Integer> selected_parents;

    @Override
    public void onClick(View v) {
        // These results are discarded; the calls only load the drawables.
        getResources().getDrawable(R.drawable.highlight);
        getResources().getDrawable(R.drawable.hightlight_remove);
        final LayoutInflater inflater;
        final View mView;
        switch (v.getId()) {
            case R.id.btn_leave_table:
                leave_table_message();
                break;
            case R.id.btn_group:
                // At most 6 groups are allowed. The check runs before the dropped or
                // wrong-declared state is considered.
                if (group_size >= 6) {
                    Toast.makeText(context, "You can make only 6 groups", Toast.LENGTH_SHORT).show();
                } else if (!mUserWrongDeclared && !mUserDropped) {
                    // is_group_clicked guards against a repeated tap starting a second grouping
                    // pass.
                    if (!is_group_clicked) {
                        is_group_clicked = true;
                        // Grouping needs at least two selected cards. With one or none, nothing
                        // happens and the flags stay unchanged.
                        if (selectedCardsList.size() > 1) {
                            // The very first group, made before any sort or earlier group, takes
                            // the initial grouping path. Every later one splits from the existing
                            // groups instead.
                            if (group_count == 0 && !is_sorted && !is_grouped) {
                                initial_group = true;
                            } else {
                                initial_group = false;
                                is_sorted = false;
                                is_grouped = true;
                            }

                            //******** Grouping Code *********//
                            if (initial_group) {
                                initial_group_card();
                            } else {
                                sub_group_card();
                            }

                            //******* Grouping Code Ends ********//
                            group_count++;
                            initial_group = false;
                            is_sorted = false;
                            is_grouped = true;
                        }
                    }
                }
                break;
            case R.id.btn_sort:
                if (!mUserWrongDeclared && !mUserDropped) {
                    // Sorting is allowed once. The button is hidden right away, and sort_cards
                    // runs only when cards have been dealt.
                    if (!is_sort_clicked) {
                        is_sort_clicked = true;
                        sort.setVisibility(View.GONE);
                        is_sorted = true;
                        if (assignedCardsList.size() > 0) {
                            sort_cards();
                        }
                    }
                }
                break;
            case R.id.btn_finish:
                if (!mUserWrongDeclared && !mUserDropped) {
                    finishGameConfirmationDialog();
                }


                break;
            case R.id.btn_side_discard:
                // is_discard_clicked and the disabled button together block a second discard from
                // the same tap sequence.
                if (!is_discard_clicked) {
                    side_discard.setEnabled(false);
                    is_discard_clicked = true;
                    // Exactly one card must be selected. Its parent index is read from
                    // selected_parents at the same position 0, so both lists must stay in step.
                    if (selectedCardsList.size() == 1) {
                        is_discarded = true;
                        // After a discard, the open and closed piles are enabled again so the next
                        // pick can be made.
                        open_close_click = false;
                        open_card.setEnabled(true);
                        flip_card.setEnabled(true);
                        AssignedCards asc = null;
                        asc = selectedCardsList.get(0);
                        String selected_card_id = asc.id;
                        String selected_card_path = asc.card_path;
                        String json_selected_card;
                        Gson gson_selected_card = new GsonBuilder().create();
                        json_selected_card = gson_selected_card.toJson(asc);
                        discard_card(selected_card_id, selected_card_path, json_selected_card, selected_parents.get(0));
                    }
                }
                break;
            case R.id.btn_discard:
                if (!is_discard_clicked && !mUserWrongDeclared && !mUserDropped) {

                    discard.setEnabled(false);
                    discard_select();

                }

                break;
            case R.id.btn_drop:

                if (!mUserWrongDeclared && !mUserDropped) {

                    dropGameConfirmationDialog();

                }
                break;
            case R.id.btn_declare:
                if (!mUserWrongDeclared && !mUserDropped) {
                    declareGameConfirmation();
                }
                break;
            case R.id.img_back:
                this.finish();
                break;
            case R.id.img_refresh:
                // org.json parses leniently, so unquoted names and values in this string are
                // accepted. mUsername and group_id go in raw, so a comma, colon or brace in them
                // changes the parsed fields. If parsing throws, obj_json_leave_table stays null
                // and null is what gets emitted.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0" + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The leave event goes out before off() and disconnect(). Reversing the order
                // would close the socket before the server hears that this seat was left.
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);
                mSocket.off();
                mSocket.disconnect();
                // This local dialog hides the pdnew field. The delayed runnable below dismisses
                // this local instance, not the field.
                ProgressDialog pdnew = new ProgressDialog(this);
                pdnew.setIcon(R.drawable.logo);
                pdnew.setTitle("Game Refreshing Please Wait");
                pdnew.setMessage("Loading...");
                pdnew.setCancelable(false);
                pdnew.show();
                // Restart this screen after a short delay
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            if (pdnew != null) {
                                pdnew.dismiss();
                            }
                            Intent intent = new Intent(PlayTournamentActivity.this, PlayTournamentActivity.class);
                            intent.putExtra("tournamentId", tournamentId);
                            startActivity(intent);
                            finish();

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

                inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);

                int[] locationOfView = new int[2];
                back.getLocationOnScreen(locationOfView);

                mView = inflater.inflate(R.layout.app_info_layout, null, false);

                // The info popup is a third of the screen width and about 83% of its height. For
                // example, 1800x1080 gives 600x900.
                PopupWindow popUp = new PopupWindow(mView, width / 3, (int) (height / 1.2), false);

                popUp.setTouchable(true);

                popUp.setFocusable(true);

                popUp.setOutsideTouchable(true);

                final int color = ContextCompat.getColor(context, android.R.color.white);

                popUp.setBackgroundDrawable(new ColorDrawable(color));

                popUp.showAtLocation(mView, Gravity.TOP | Gravity.START, locationOfView[0], locationOfView[1]);
                app_info_inflate(mView);
                break;
            case R.id.img_setting:
                final LayoutInflater settingInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);

                int[] locationOfSetting = new int[2];
                app_setting.getLocationOnScreen(locationOfSetting);

                View settingView = settingInflater.inflate(R.layout.app_setting_layout, null, false);

                final PopupWindow settingPopUp = new PopupWindow(settingView, width / 3, height / 2, false);

                settingPopUp.setTouchable(true);

                settingPopUp.setFocusable(true);

                settingPopUp.setOutsideTouchable(true);

                int settingcColor = ContextCompat.getColor(context, android.R.color.white);

                settingPopUp.setBackgroundDrawable(new ColorDrawable(settingcColor));

                // The settings popup is offset 50 px right and down from the settings icon.
                settingPopUp.showAtLocation(settingView, Gravity.NO_GRAVITY, locationOfSetting[0] + 50, locationOfSetting[1] + 50);

                final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

                final RadioButton radioSoundOn = (RadioButton) settingView.findViewById(R.id.radioSoundOn);
                final Button btnChangeTheme = (Button) settingView.findViewById(R.id.btnChangeTheme);

                radioSoundOn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // commit() writes the preference synchronously, so the setting is stored
                        // before the audio change is applied.
                        editor.putString("Sound", "ON");
                        editor.commit();
                        is_audio_enable = true;
                        // This sets the system stream to volume 10 on the device, not only for
                        // this app.
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 10, 0);
                    }
                });

                final RadioButton radioSoundOff = (RadioButton) settingView.findViewById(R.id.radioSoundOff);
                radioSoundOff.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        editor.putString("Sound", "OFF");
                        editor.commit();
                        is_audio_enable = false;
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
                    }
                });

                final RadioButton radioVibrationOn = (RadioButton) settingView.findViewById(R.id.radioVibrationOn);
                radioVibrationOn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        editor.putString("Vibrate", "ON");
                        editor.commit();
                        is_vibrate_enable = true;
                        // This changes the device ringer mode globally, not only inside the game.
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                    }
                });

                final RadioButton radioVibrationOff = (RadioButton) settingView.findViewById(R.id.radioVibrationOff);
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
                        // The popup is dismissed before the theme screen opens, so it is not left
                        // attached to this window.
                        settingPopUp.dismiss();
                        final Intent intent = new Intent(PlayTournamentActivity.this, SelectThemeActivity.class);
                        startActivity(intent);
                    }
                });

                // Each radio button's initial state mirrors the current in-memory flags, not the
                // stored preference.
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
            case R.id.btn_sit_here1:

                if (!is_sit_clicked) {
                    sit_value = 1;
                    double user_bal = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                    // The comparison is strict, so a balance exactly equal to the table minimum
                    // counts as insufficient. PLAY_CHIPS defaults to "0" when it was never stored.
                    if (user_bal > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        callSimpledialog("You don't have sufficient balance");
                    }
                    // is_sit_clicked is set whether or not the dialog opened. Within this screen
                    // it is cleared only by the seat timeout or Cancel in calldialog.
                    is_sit_clicked = true;
                }
                break;

            case R.id.btn_sit_here2:

                if (!is_sit_clicked) {
                    sit_value = 2;
                    double user_bal = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                    if (user_bal > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        callSimpledialog("You don't have sufficient balance");
                    }
                    is_sit_clicked = true;
                }
                break;

            case R.id.btn_sit_here3:

                if (!is_sit_clicked) {
                    sit_value = 3;
                    double user_bal = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                    if (user_bal > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        callSimpledialog("You don't have sufficient balance");
                    }
                    is_sit_clicked = true;
                }
                break;

            case R.id.btn_sit_here4:

                if (!is_sit_clicked) {
                    sit_value = 4;
                    double user_bal = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                    if (user_bal > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        callSimpledialog("You don't have sufficient balance");
                    }
                    is_sit_clicked = true;
                }
                break;

            case R.id.btn_sit_here5:

                if (!is_sit_clicked) {
                    sit_value = 5;
                    double user_bal = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                    if (user_bal > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        callSimpledialog("You don't have sufficient balance");
                    }
                    is_sit_clicked = true;
                }
                break;

            case R.id.btn_sit_here6:

                if (!is_sit_clicked) {
                    sit_value = 6;
                    double user_bal = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
                    if (user_bal > Double.parseDouble(min_table_value)) {
                        calldialog();
                    } else {
                        callSimpledialog("You don't have sufficient balance");
                    }
                    is_sit_clicked = true;
                }
                break;

            case R.id.img_flip_card:
                if (!mUserWrongDeclared && !mUserDropped) {

                    // Both piles are disabled before picking so a second tap cannot draw twice.
                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);
                    close_card_select();

                }
                break;

            case R.id.img_show_card:
                if (!mUserWrongDeclared && !mUserDropped) {

                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);
                    open_card_select();

                }
                break;

            case R.id.btn_open_deck:
                LayoutInflater inflater_open_deck = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);

                int[] locationOfView_open_deck = new int[2];
                open_deck.getLocationOnScreen(locationOfView_open_deck);

                View mView_open_deck = inflater_open_deck.inflate(R.layout.open_deck_layout, null, false);

                PopupWindow popUp_open_deck = new PopupWindow(mView_open_deck, width / 3, height / 2, false);

                popUp_open_deck.setTouchable(true);

                popUp_open_deck.setFocusable(true);

                popUp_open_deck.setOutsideTouchable(true);

                int color_open_deck = ContextCompat.getColor(context, android.R.color.white);

                popUp_open_deck.setBackgroundDrawable(new ColorDrawable(color_open_deck));
                popUp_open_deck.showAtLocation(mView_open_deck, Gravity.NO_GRAVITY, locationOfView_open_deck[0], locationOfView_open_deck[1]);
                updateOpenDeck(mView_open_deck);
                break;
        }
    }

    private void app_info_inflate(View mView) {

        TextView tview_game_type = (TextView) mView.findViewById(R.id.game_type);
        tview_game_type.setText(game_type);

        TextView tview_point_value = (TextView) mView.findViewById(R.id.point_value);
        tview_point_value.setText(min_table_value);

        TextView tview_round_id = (TextView) mView.findViewById(R.id.round_id);
        // Concatenating with an empty string turns the long round number into text for setText.
        tview_round_id.setText(round_no + "");

        TextView tview_game_id = (TextView) mView.findViewById(R.id.game_id);
        tview_game_id.setText(group_id);

        TextView tview_table_name = (TextView) mView.findViewById(R.id.table_name);
        tview_table_name.setText(table_name);
        TextView txtPointValue = (TextView) mView.findViewById(R.id.txtPointValue);
        txtPointValue.setText(pointValue);
    }

    private void calldialog() {
        cdialog = new Dialog(context);
        cdialog.setContentView(R.layout.dialog_layout);
        cdialog.setCanceledOnTouchOutside(false);
        TextView min_bal, max_bal, avl_bal;
        min_bal = (TextView) cdialog.findViewById(R.id.txt_min_balance);
        max_bal = (TextView) cdialog.findViewById(R.id.txt_max_balance);
        min_bal.setText(min_table_value);
        avl_bal = (TextView) cdialog.findViewById(R.id.txt_available_balance);
        avl_bal.setText(preference.getString("PLAY_CHIPS", "0"));
        // min_table_value must hold an integer string here. A decimal such as "10.5" makes
        // parseInt throw. The buy-in ceiling is ten times the minimum, e.g. 50 gives a maximum of
        // 500.
        int j = Integer.parseInt(min_table_value);
        max_bal.setText((j * 10) + "");
        // The limits are read back from the dialog's own text. The minimum stays an int, while the
        // maximum and available balance are doubles, so fractional chip balances compare
        // correctly.
        final int min_balance = Integer.parseInt(min_bal.getText().toString());
        final double max_balance = Double.parseDouble(max_bal.getText().toString());
        final double avl_balance = Double.parseDouble(avl_bal.getText().toString());
        cdialog.show();
        // The connecting event is sent only while the player is not yet seated. The matching "not
        // connecting" event on timeout is guarded the same way.
        if (!isJoined) {
            mSocket.emit("player_connecting_to_six_player_table", mUsername, group_id, sit_value);
        }

        // Give up the seat after 20 seconds without an answer
        final Timer t = new Timer();
        // The task starts at once and repeats every 1000 ms. Each tick runs on the UI thread, so
        // the flags and the dialog are touched from the main thread. TimeCounter reaches 20 on the
        // 21st tick, roughly 20 seconds after the dialog opens. At that point the seat claim is
        // released.
        t.scheduleAtFixedRate(new TimerTask() {
                                  int TimeCounter = 0;

                                  public void run() {
                                      runOnUiThread(new Runnable() {
                                          public void run() {

                                              if (TimeCounter == 20) { //end the timer
                                                  is_sit_clicked = false;
                                                  t.cancel();
                                                  cdialog.dismiss();
                                                  if (!isJoined) {
                                                      mSocket.emit("player_not_connecting_to_six_player_table", mUsername, group_id, sit_value);
                                                  }
                                                  return;
                                              }
                                              // After OK or Cancel sets is_dialog_button_clicked,
                                              // the timer stops without releasing the seat. The
                                              // button handlers take over that job.
                                              if (is_dialog_button_clicked) {
                                                  t.cancel();
                                              }
                                              TimeCounter++;

                                          }
                                      });
                                  }
                              }
                , 0, 1000);

        EditText amountInput = (EditText) cdialog.findViewById(R.id.etxt_amount);
        final int min_bal_final = min_balance;
        final double max_bal_final = max_balance;
        final double avl_bal_final = avl_balance;
        final EditText amountRef = amountInput;
        TextWatcher amountWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty field counts as 0, so clearing the box always shows the error because 0
                // is below any positive minimum. A number too large for an int makes parseInt
                // throw.
                int amount = 0;
                if (!s.toString().equals("")) {
                    amount = Integer.parseInt(s.toString());
                }
                // This only marks the field with an error. It does not block OK, which runs its
                // own range check.
                if (amount < min_bal_final || (amount > max_bal_final || amount > avl_bal_final)) {
                    amountRef.setError("Please Enter Valid Amount");
                }
            }
        };
        final EditText amountOkRef = amountRef;
        amountOkRef.addTextChangedListener(amountWatcher);
        Button OKButton = (Button) cdialog.findViewById(R.id.btn_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Constants.onGameLoby = true;
                is_dialog_button_clicked = true;
                is_sit_clicked = true;
                amount_str = amountOkRef.getText().toString();
                // An empty amount defaults to ten times the minimum, which equals the maximum. For
                // example, min 50 gives 500. If the available balance is lower, the whole
                // available balance is used instead. That balance can still be below the minimum
                // and then fails the check further down.
                if (amount_str.equals("")) {
                    int amt = min_bal_final * 10;
                    // Only on this default path is player_poolamount set from poolamt. When amt is
                    // out of range, entered_amount keeps whatever value it had before.
                    if (amt >= min_bal_final && amt <= max_bal_final) {
                        if (amt <= avl_bal_final) {
                            entered_amount = amt;
                            player_poolamount = poolamt;
                        } else {
                            entered_amount = avl_balance;
                        }
                    }
                } else {
                    entered_amount = Integer.parseInt(amount_str);
                }
                // The accepted range is min..max inclusive. The available balance is not rechecked
                // here for a typed amount.
                if (entered_amount < min_bal_final || entered_amount > max_balance) {
                    amountOkRef.setError("Please Enter Valid Amount");
                } else {
                    sitHere();
                    // Constants.onGameLoby stays true for 15 seconds after a successful sit
                    // request and is then cleared.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            Constants.onGameLoby = false;
                        }
                    }, 15000);
                }
            }
        });
        Button CANCELButton = (Button) cdialog.findViewById(R.id.btn_cancel);
        CANCELButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Constants.onGameLoby = false;
                is_sit_clicked = false;
                // Cancel always announces leaving the seat, with no isJoined guard, unlike the
                // timeout path.
                mSocket.emit("player_not_connecting_to_six_player_table", mUsername, group_id, sit_value);
                cdialog.dismiss();
                // Only seats 1 and 2 have their loading view and sit button restored here.
                if (sit_value == 1) {
                    loading1.setVisibility(View.GONE);
                    sit_here1.setVisibility(View.VISIBLE);
                } else if (sit_value == 2) {
                    loading2.setVisibility(View.GONE);
                    sit_here2.setVisibility(View.VISIBLE);
                }
                is_dialog_button_clicked = true;
            }
        });
    }

}
