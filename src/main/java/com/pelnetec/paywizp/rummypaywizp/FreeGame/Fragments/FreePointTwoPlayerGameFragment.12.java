package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.progressdrawable.PieProgressDrawable;
import com.squareup.picasso.Picasso;
import io.socket.client.Socket;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for a two-player free points game. It keeps the local hand, the popup and the turn
 * timers, and talks to the game server over a Socket.IO socket.
 */
public class FreePointTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    Context context;
    /* Arrays used for list*/
    List<AssignedCards> selectedCardsList;


    ImageView card_image_button, delar, delar_top;

    // popup declaration
    TextView txtRummyType, txtFinish;
    double entered_amount;
    TextView close, popup_timer;
    PopupWindow popUp;
    RelativeLayout card_back_layout, card_back_layout_new;


    private String mUsername;
    RelativeLayout initial_card_layout;

    int sit_value, group_count;
    private Boolean is_sit_clicked;
    String group_id;
    TextView status_message, txtTotalScore;
    Boolean is_sorted, is_grouped, initial_group, is_finished, is_declared, play_first;
    int gameTime, miliSecond;
    long round_no;
    ImageView joker_card;
    boolean isDeclare, isFinish;
    ImageView flip_card, finish_card, open_card;
    Button finish, declare, drop, click;
    Button btn_standUp;
    RelativeLayout open_card_layout;
    List<Integer> selected_parents;
    private Socket mSocket;
    private CountDownTimer frontCountDownTimer;
    private CountDownTimer backCountDownTimer;

    // --- for card opening and closing
    private Boolean open_close_click;

    Boolean is_popup_open, is_final_finish;
    RelativeLayout login_timer_layout, opp_timer_layout;
    Boolean activity_timer_status;
    ProgressBar progressBarCircleBack, progressBarCircleFront;
    ImageView progressBackImage, progressFrontImage;
    PieProgressDrawable backPieProgressDrawable, frontPieProgressDrawable;
    boolean isTimerSet, frontTimeStart, backTimerStart;
    View mView;
    String game_type;
    int width;

    // Sends the selected card to the server as the open card and clears the current selection
    private void auto_discard_card(String selected_card_id, String selected_card_path, String json_selected_card, int group_num) {
        Boolean check = false;
        String s = "{discarded_user:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + "}";
        // json_selected_card is placed inside square brackets, so it must be one complete JSON
        // value. The embedded "\n" is only whitespace to the parser and does not reach the
        // payload.
        String show_open_card_str = "{user:" + mUsername + ",group:" + group_id + ",open_card_src:" + selected_card_path + ",check:" + check + ",\nround_id:" + round_no + ",open_card_id:" + selected_card_id + ",discard_card_data:" + selected_card_id + ",discarded_open_data:[" + json_selected_card + "],\nis_sort:" + is_sorted + ",is_group:" + is_grouped + ",group_from_discarded:" + group_num + ",is_initial_group:" + initial_group + "}";
        JSONObject jsonObject_show_open_card = null;
        // If parsing throws, jsonObject_show_open_card stays null and the emit below still runs
        // with it.
        try {
            jsonObject_show_open_card = new JSONObject(show_open_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("show_open_card", jsonObject_show_open_card);
        // The selection, its parent indexes and the initial card views are cleared only after the
        // emit, so the next pick starts from an empty selection.
        selectedCardsList.clear();
        selected_parents.clear();
        initial_card_layout.removeAllViews();
    }

    /**
     * Turns a server card array into AssignedCards in the same order. optString gives "" for a
     * missing key, so absent fields become empty strings rather than null. An empty array gives an
     * empty list.
     */
    private List<AssignedCards> setAssignedCardsList(JSONArray jsonArray_group) {
        List<AssignedCards> CardsSuitTempList = new ArrayList<>();
        for (int i = 0; i < jsonArray_group.length(); i++) {
            AssignedCards assignedCards = new AssignedCards();
            // optJSONObject returns null when an entry is not an object, and the field reads below
            // rely on every entry being one.
            JSONObject jsonObject_group = jsonArray_group.optJSONObject(i);
            assignedCards.id = jsonObject_group.optString("id");
            assignedCards.sub_id = jsonObject_group.optString("sub_id");
            assignedCards.name = jsonObject_group.optString("name");
            assignedCards.suit = jsonObject_group.optString("suit");
            assignedCards.game_points = jsonObject_group.optString("game_points");
            assignedCards.points = jsonObject_group.optString("points");
            assignedCards.card_path = jsonObject_group.optString("card_path");
            assignedCards.suit_id = jsonObject_group.optString("suit_id");
            CardsSuitTempList.add(assignedCards);
        }
        return CardsSuitTempList;
    }


    /**
     * Shows mView as a centred popup at the current width. mView must already hold txt_timer,
     * txtRummyType and pop_up_close.
     */
    private void callPopUpInflater() {
        popUp = new PopupWindow(mView, width, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popUp.setTouchable(true);
        // The popup is touchable but not focusable and ignores outside touches, so the table stays
        // usable underneath. Only the close text dismisses it.
        popUp.setFocusable(false);
        popUp.setOutsideTouchable(false);
        popUp.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.white)));
        popUp.showAtLocation(mView, Gravity.CENTER, 0, 0);
        popup_timer = (TextView) mView.findViewById(R.id.txt_timer);
        is_popup_open = true;
        declare.setVisibility(View.GONE);
        // The hint and the click button are shown only while the final finish has not happened
        // yet.
        if (!is_final_finish) {
            status_message.setText("To see Popup detail");
            click.setVisibility(View.VISIBLE);
        }
        txtRummyType = (TextView) mView.findViewById(R.id.txtRummyType);
        close = (TextView) mView.findViewById(R.id.pop_up_close);
        txtRummyType.setText(game_type);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before dismissing, so is_popup_open reflects that the popup
                // is gone.
                is_popup_open = false;
                popUp.dismiss();

            }
        });

    }


    /**
     * Redraws the final hand with one RelativeLayout per non-empty group, in order group 1 to 7.
     * Empty groups add nothing. clearOnFinishGame runs first, so timers and table views are reset
     * before the cards are drawn. login_user_card2 is only emptied here.
     */
    private void showfinalCards(LinearLayout login_user_card, LinearLayout login_user_card2, List<AssignedCards> group1List, List<AssignedCards> group2List, List<AssignedCards> group3List, List<AssignedCards> group4List, List<AssignedCards> group5List, List<AssignedCards> group6List, List<AssignedCards> group7List) {
        clearOnFinishGame();
        int groupc = 0;
        login_user_card.removeAllViews();
        login_user_card2.removeAllViews();
        if (group1List.size() > 0) {

            //Take one Relative layout
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            // groupc counts the groups that were drawn.
            groupc += 1;

            //Add Cards
            for (int i = 0; i < group1List.size(); i++) {
                AssignedCards assignedCards = group1List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                // Each card aligns its top and left with the card before it, whose id is i - 1
                // (see setId below). The dp_16 left margin then shifts it right. With dp_30 wide
                // cards this gives a fan where each card overlaps the previous by about 14 dp.
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                }
                // Card images load asynchronously from Constants.IMAGE_URL plus the card path.
                // fit() scales them to the dp_30 by dp_40 view size.
                Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);

                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                // Ids restart at 0 in every group. This is allowed because each group has its own
                // RelativeLayout, and alignment rules only look up siblings.
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                //add card button image into RelativeLayout
                relative_layout.addView(card_image_button);
            }
            //add RelativeLayout into linear layout
            login_user_card.addView(relative_layout);
        }
        if (group2List.size() > 0) {
            groupc += 1;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group2List.size(); i++) {
                AssignedCards assignedCards = group2List.get(i);

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                }
                Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);

                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);

                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);

                relative_layout.addView(card_image_button);
            }
            login_user_card.addView(relative_layout);
        }
        if (group3List.size() > 0) {
            groupc += 1;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group3List.size(); i++) {
                AssignedCards assignedCards = group3List.get(i);

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                }
                Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);

                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);

                relative_layout.addView(card_image_button);
            }
            login_user_card.addView(relative_layout);
        }
        if (group4List.size() > 0) {
            groupc += 1;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group4List.size(); i++) {
                AssignedCards assignedCards = group4List.get(i);

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                }
                Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);

                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);

                relative_layout.addView(card_image_button);
            }
            login_user_card.addView(relative_layout);
        }
        if (group5List.size() > 0) {
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group5List.size(); i++) {
                AssignedCards assignedCards = group5List.get(i);

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                }
                Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);

                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);

                relative_layout.addView(card_image_button);
            }
            login_user_card.addView(relative_layout);
            groupc += 1;
        }
        if (group6List.size() > 0) {
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group6List.size(); i++) {
                AssignedCards assignedCards = group6List.get(i);

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                }
                Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);

                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);

                relative_layout.addView(card_image_button);
            }
            login_user_card.addView(relative_layout);
            groupc += 1;
        }
        if (group7List.size() > 0) {
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group7List.size(); i++) {
                AssignedCards assignedCards = group7List.get(i);

                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                }
                Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);

                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);

                relative_layout.addView(card_image_button);
            }
            login_user_card.addView(relative_layout);
        }
    }

    @Override
    public void onDetach() {
        // The leave message is emitted before the listeners are removed and the socket is
        // disconnected, so it is sent while the connection is still open.
        super.onDetach();
        user_detach_table();
        mSocket.off();
        mSocket.disconnect();
    }

    //  Called when user left the table
    private void user_detach_table() {
        JSONObject obj_json_leave_table;
        // activity_timer_status and is_sit_clicked are Boolean objects, so both must have been
        // assigned before this runs. Unboxing null throws.
        if (!activity_timer_status) {
            if (!is_sit_clicked) {
                // This uses the same unquoted string-to-JSON convention as auto_discard_card. A
                // parse failure leaves the object null, and null is emitted.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";
                obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);
            } else {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);
            }
        }
    }


    // This method is called when finish game or leave game that  time clear all Values and Views with initial value
    private void clearOnFinishGame() {
        status_message.setVisibility(View.VISIBLE);
        declare.setVisibility(View.GONE);
        finish_card.setImageDrawable(null);
        finish_card.setVisibility(View.GONE);
        txtFinish.setVisibility(View.GONE);
        flip_card.setVisibility(View.GONE);
        joker_card.setVisibility(View.GONE);
        open_card_layout.setVisibility(View.GONE);
        open_card.setVisibility(View.GONE);
        btn_standUp.setVisibility(View.GONE);
        initial_card_layout.removeAllViews();
        card_back_layout.removeAllViews();
        card_back_layout_new.removeAllViews();
        txtTotalScore.setText("");
        // clearBooleanValues also sets play_first back to true and re-enables open and flip card
        // taps for the next deal.
        clearBooleanValues();
        click.setVisibility(View.GONE);
        group_count = 0;
        activity_timer_status = false;
        isFinish = isDeclare = false;
        login_timer_layout.setVisibility(View.GONE);
        progressBarCircleBack.setProgress(0);
        backPieProgressDrawable.setLevel(0);
        progressBackImage.invalidate();
        // The start flag is cleared along with cancelling the timer, so a new back countdown can
        // be started later. The front timer is handled the same way below.
        backTimerStart = false;
        // A timer may never have been created if no turn has started yet, hence the null checks
        // before cancel.
        if (backCountDownTimer != null) {
            backCountDownTimer.cancel();
        }
        opp_timer_layout.setVisibility(View.GONE);
        progressBarCircleFront.setProgress(0);
        frontPieProgressDrawable.setLevel(0);
        progressFrontImage.invalidate();
        progressBarCircleBack.setVisibility(View.GONE);
        progressBackImage.setVisibility(View.GONE);
        progressBarCircleFront.setVisibility(View.GONE);
        progressFrontImage.setVisibility(View.GONE);
        frontTimeStart = false;
        if (frontCountDownTimer != null) {
            frontCountDownTimer.cancel();
        }
        set_visibility();
        delar.setVisibility(View.GONE);
        delar_top.setVisibility(View.GONE);
        drop.setEnabled(true);
        finish.setEnabled(true);
        declare.setEnabled(true);
        // gameTime is in seconds and miliSecond is the same span in ms: 30 × 1000 = 30000. The
        // progress bars use milliseconds, so their maximum is 30000 and setProgress(0) means an
        // empty bar.
        gameTime = 30;
        miliSecond = 30 * 1000;

        progressBarCircleBack.setMax(miliSecond);
        progressBarCircleFront.setMax(miliSecond);
    }

    // This method is called to clear boolean Value in clearOnFinishGame
    private void clearBooleanValues() {
        // The chained assignment sets all six Boolean fields to false together, including
        // open_close_click, which guards card opening and closing.
        is_finished = is_declared = initial_group = is_grouped = is_sorted = open_close_click = false;
        open_card.setEnabled(true);
        flip_card.setEnabled(true);
        play_first = true;
        isTimerSet = false;
    }


    //  call Simple Dialog
    private void callSimpledialog(String s) {
        // custom dialog
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.simple_dialog_layout);
        // set the custom dialog components - text and button
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The views are looked up after setContentView, because findViewById on the dialog only
        // sees the inflated simple_dialog_layout.
        final TextView dialog_text = (TextView) dialog.findViewById(R.id.simple_dialog_text);
        dialog_text.setText(s);
        TextView OKButton = (TextView) dialog.findViewById(R.id.simple_dialog_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing OK also clears is_sit_clicked, so a later leave is reported as not
                // joined, with amount 0.
                is_sit_clicked = false;
                dialog.dismiss();
            }
        });

    }

}
