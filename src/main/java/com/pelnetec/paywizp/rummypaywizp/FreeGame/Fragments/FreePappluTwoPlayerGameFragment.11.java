package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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

public class FreePappluTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    Context context;
    String game_type;
    long round_no;
    ImageView joker_card, flip_card, open_card;
    ImageView card_image_button;
    
    int width;
    Button drop, btn_standUp;
    RelativeLayout initial_card_layout;
    int group_count;
    RelativeLayout open_card_layout, card_back_layout, login_timer_layout, opp_timer_layout;
    Button click;
    TextView txtPappluJoker;
    ImageView delar, delar_top;
    ImageView img_papplu_card;
    String group_id;
    boolean isTimerSet;
    private Boolean open_close_click;
    int miliSecond;
    boolean frontTimeStart, backTimerStart;
    int gameTime;
    Button finish;
    Button declare;
    ImageView finish_card;
    TextView txtFinish;
    ProgressBar progressBarCircleBack, progressBarCircleFront;
    ImageView progressBackImage, progressFrontImage;
    PieProgressDrawable backPieProgressDrawable, frontPieProgressDrawable;
    private CountDownTimer frontCountDownTimer;
    private CountDownTimer backCountDownTimer;
    TextView status_message;
    Boolean is_sorted, is_grouped, initial_group, add_here_clicked, is_finished, is_declared, is_popup_open;
    View mView;
    PopupWindow popUp;
    TextView popup_timer;
    TextView txtRummyType;
    TextView close;
    Boolean is_final_finish;
    Boolean activity_timer_status;
    Boolean play_first;
    Boolean isPlayClicked;
    List<Integer> selected_parents;
    List<AssignedCards> assignedCardsList;
    List<AssignedCards> selectedCardsList;
    List<AssignedCards> CardsSuitCList;
    List<AssignedCards> CardsSuitHList;
    List<AssignedCards> CardsSuitDList;
    List<AssignedCards> CardsSuitSList;
    List<AssignedCards> CardsGroup5List;
    List<AssignedCards> CardsGroup6List;
    List<AssignedCards> CardsGroup7List;
    private Socket mSocket;
    private String mUsername;
    boolean isDeclare;
    boolean isFinish;

    private void auto_discard_card(String selected_card_id, String selected_card_path, String json_selected_card, int group_num) {
        Boolean check = false;
        // Built but never emitted; only the show_open_card payload below goes to the socket.
        String pick_open_card_str = "{discarded_user:" + mUsername + "," +
                "group:" + group_id + "," +
                "round_id:" + round_no + "" +
                "}";
        // Values are spliced in without quotes, so this relies on org.json's lenient parser
        // accepting unquoted keys and values. A value holding a comma, colon, brace or bracket,
        // such as a path or card id with one, will split or break the object.
        String show_open_card_str = "{user:" + mUsername + "," +
                "group:" + group_id + "," +
                "open_card_src:" + selected_card_path + "," +
                "check:" + check + "," + "\n" +
                "round_id:" + round_no + "," +
                "open_card_id:" + selected_card_id + "," +
                "discard_card_data:" + selected_card_id + "," +
                "discarded_open_data:[" + json_selected_card + "]," + "\n" +
                "is_sort:" + is_sorted + "," +
                "is_group:" + is_grouped + "," +
                "group_from_discarded:" + group_num + "," +
                "is_initial_group:" + initial_group + "}";

        // If parsing fails, obj stays null and null is still emitted. The local selection below is
        // cleared either way.
        JSONObject obj = null;
        try {
            obj = new JSONObject(show_open_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("show_open_card", obj);

        // The selection, the parent groups it came from, and the drawn hand are cleared right
        // after the emit. The hand is then redrawn from whatever the server sends back, not from
        // local state.
        selectedCardsList.clear();
        selected_parents.clear();
        initial_card_layout.removeAllViews();
    }

    /**
     * Sends one card from its current group to add_to_group_id at the given position.
     */
    private void add_here(int add_to_group_id, List<AssignedCards> selectedCardsList, List<Integer> selected_parents, int position) {
        if (selectedCardsList.size() > 0) {
            Log.i("TwoPlayerGameActivity", "assignedCardsList: " + assignedCardsList.size());
            Log.i("TwoPlayerGameActivity", "selectedCardsList: " + selectedCardsList.size());
            Log.i("TwoPlayerGameActivity", "CardsSuitCList: " + CardsSuitCList.size());
            Log.i("TwoPlayerGameActivity", "CardsSuitHList: " + CardsSuitHList.size());
            Log.i("TwoPlayerGameActivity", "CardsSuitDList: " + CardsSuitDList.size());
            Log.i("TwoPlayerGameActivity", "CardsSuitSList: " + CardsSuitSList.size());
            Log.i("TwoPlayerGameActivity", "CardsGroup5List: " + CardsGroup5List.size());
            Log.i("TwoPlayerGameActivity", "CardsGroup6List: " + CardsGroup6List.size());
            Log.i("TwoPlayerGameActivity", "CardsGroup7List: " + CardsGroup7List.size());

            AssignedCards selected_card_obj = selectedCardsList.get(0);
            String selected_card_id = selected_card_obj.id;
            // Assumes selected_parents has at least one entry whenever a card is selected. If it
            // is empty, get(0) throws IndexOutOfBoundsException.
            int parent_group_id = selected_parents.get(0);

            Log.e("parent_group_id", "Parent groupid :" + parent_group_id);
            Log.e("selected_card_id", "Selected_card_id :" + selected_card_id);
            Log.e("selected_card_obj", "selected_card_obj :" + selected_card_obj);
            add_here_clicked = true;
            Gson gson_selected_card = new GsonBuilder().create();
            String json_selected_card = gson_selected_card.toJson(selected_card_obj);
            Log.i("TwoPlayerGameActivity", "Json Selecte Cards: " + json_selected_card);
            // The same unquoted-string approach as the discard payload. selected_card_src carries
            // the Gson object inline, while selected_card carries only the id.
            String add_here_str = "{player:" + mUsername + "," +
                    "group:" + group_id + "," +
                    "round_id:" + round_no + "," +
                    "selected_card:" + selected_card_id + "," +
                    "selected_card_src:" + json_selected_card + "," +
                    "add_to_group:" + add_to_group_id + "," +
                    "remove_from_group:" + parent_group_id + "," +
                    "position:" + position + "}";

            // On a parse error, null is emitted as the add_here_drop payload.
            JSONObject jsonObject_add_here = null;
            try {
                jsonObject_add_here = new JSONObject(add_here_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("add_here_drop", jsonObject_add_here);

        }
    }

    /**
     * Turns a server array of card objects into AssignedCards, keeping server order.
     */
    private List<AssignedCards> setAssignedCardsList(JSONArray jsonArray_group) {
        List<AssignedCards> CardsSuitTempList = new ArrayList<>();
        for (int i = 0; i < jsonArray_group.length(); i++) {
            AssignedCards assignedCards = new AssignedCards();
            // optJSONObject returns null for a non-object element, and the following optString
            // call would then throw. Every element must therefore be an object.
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
     * Shows the popup built from mView, centred, with a width of the field width and a wrapped
     * height.
     */
    private void callPopUpInflater() {
        // A new PopupWindow is created on every call. An earlier one that is still showing is not
        // dismissed here.
        popUp = new PopupWindow(mView, width, WindowManager.LayoutParams.WRAP_CONTENT, false);
        popUp.setTouchable(true);
        popUp.setFocusable(true);
        popUp.setOutsideTouchable(false);
        // A background drawable is set so the window draws an opaque white background.
        popUp.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.white)));
        popUp.showAtLocation(mView, Gravity.CENTER, 0, 0);
        popup_timer = (TextView) mView.findViewById(R.id.txt_timer);
        is_popup_open = true;

        declare.setVisibility(View.GONE);
        // is_final_finish must be non-null before this runs, because unboxing a null Boolean
        // throws.
        if (!is_final_finish) {
            status_message.setText("To see Popup detail");
            click.setVisibility(View.VISIBLE);
        }
        txtRummyType = mView.findViewById(R.id.txtRummyType);
        close = mView.findViewById(R.id.pop_up_close);
        txtRummyType.setText(game_type);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_popup_open = false;
                popUp.dismiss();
            }
        });
    }

    /**
     * Redraws the final hand, one overlapped row per non-empty group. Everything is added to
     * login_user_card.
     */
    private void showfinalCards(LinearLayout login_user_card, LinearLayout login_user_card2, List<AssignedCards> group1List,
                                List<AssignedCards> group2List, List<AssignedCards> group3List, List<AssignedCards> group4List,
                                List<AssignedCards> group5List, List<AssignedCards> group6List, List<AssignedCards> group7List) {
        clearOnFinishGame();
        // groupc counts only non-empty groups and is never read after this method.
        int groupc = 0;
        login_user_card.removeAllViews();
        login_user_card2.removeAllViews();

        if (group1List.size() > 0) {
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            groupc = groupc + 1;
            for (int i = 0; i < group1List.size(); i++) {
                AssignedCards assignedCards = group1List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30),
                                (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                // Every card aligns to the view whose id is i - 1, which is the previous card in
                // the same RelativeLayout. A fresh layout per group keeps ids 0..n-1 unique within
                // that layout.
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                // Each following card starts at the previous card's left edge plus dp_16. Since
                // the card is dp_30 wide, roughly half of each card stays covered by the next one.
                if (i != 0) {
                    params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                }
                // Picasso loads the image asynchronously. fit() scales it to the dp_30 x dp_40
                // view size after layout.
                Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                // Ids start at 0, and View.NO_ID is -1. Reusing these ids across groups is
                // harmless only because each group has its own parent layout.
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relative_layout.addView(card_image_button);
            }
            login_user_card.addView(relative_layout);
        }

        if (group2List.size() > 0) {
            groupc = groupc + 1;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group2List.size(); i++) {
                AssignedCards assignedCards = group2List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30),
                                (int) getActivity().getResources().getDimension(R.dimen.dp_40));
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
            groupc = groupc + 1;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group3List.size(); i++) {
                AssignedCards assignedCards = group3List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30),
                                (int) getActivity().getResources().getDimension(R.dimen.dp_40));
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
            groupc = groupc + 1;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group4List.size(); i++) {
                AssignedCards assignedCards = group4List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30),
                                (int) getActivity().getResources().getDimension(R.dimen.dp_40));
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


        // Groups 5 to 7 also go into login_user_card, not login_user_card2.
        if (group5List.size() > 0) {
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);

            for (int i = 0; i < group5List.size(); i++) {
                AssignedCards assignedCards = group5List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30),
                                (int) getActivity().getResources().getDimension(R.dimen.dp_40));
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
            groupc = groupc + 1;
        }

        if (group6List.size() > 0) {
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);

            for (int i = 0; i < group6List.size(); i++) {
                AssignedCards assignedCards = group6List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30),
                                (int) getActivity().getResources().getDimension(R.dimen.dp_40));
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
            groupc = groupc + 1;
        }

        // groupc is not incremented for group 7, which makes no difference because the count is
        // unused.
        if (group7List.size() > 0) {
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);

            for (int i = 0; i < group7List.size(); i++) {
                AssignedCards assignedCards = group7List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30),
                                (int) getActivity().getResources().getDimension(R.dimen.dp_40));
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

    /**
     * Returns the table to its between-rounds state. It hides the play controls, empties the drawn
     * card layouts, resets flags, and cancels both turn timers.
     */
    private void clearOnFinishGame() {
        Boolean false_boolen = false;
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
        img_papplu_card.setVisibility(View.GONE);
        txtPappluJoker.setVisibility(View.GONE);
        initial_card_layout.removeAllViews();
        card_back_layout.removeAllViews();
        // clearBooleanValues touches open_card and flip_card, so those views must already be bound
        // when this runs.
        clearBooleanValues();
        click.setVisibility(View.GONE);
        group_count = 0;
        activity_timer_status = false_boolen;
        isPlayClicked = false_boolen;
        isDeclare = false;
        isFinish = false;

        login_timer_layout.setVisibility(View.GONE);
        progressBarCircleBack.setProgress(0);
        backPieProgressDrawable.setLevel(0);
        progressBackImage.invalidate();
        backTimerStart = false;
        // Progress is zeroed before the cancel, so the bar shows empty even if a last tick is
        // still queued.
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
        // Both timers may be null if no turn has started yet. Each is cancelled only when it
        // exists.
        if (frontCountDownTimer != null) {
            frontCountDownTimer.cancel();
        }


        // set_visibility runs after both timers are stopped and their layouts hidden, so any
        // visibility it applies is not overwritten by the resets above.
        set_visibility();

        delar.setVisibility(View.GONE);
        delar_top.setVisibility(View.GONE);
        // Drop, finish and declare are re-enabled here, since earlier turn actions may have
        // disabled them.
        drop.setEnabled(true);
        finish.setEnabled(true);
        declare.setEnabled(true);
        // gameTime is in seconds and miliSecond is in milliseconds. They must agree, 30 s = 30000
        // ms, so that the progress max matches the countdown length.
        gameTime = 30;
        miliSecond = 30000;
        progressBarCircleBack.setMax(30000);
        progressBarCircleFront.setMax(miliSecond);
    }

    /**
     * Resets the per-round flags. play_first is set back to true, unlike the other flags, which
     * are all set to false.
     */
    private void clearBooleanValues() {
        Boolean false_boolen = false;
        is_finished = false_boolen;
        isTimerSet = false;
        open_close_click = false_boolen;
        open_card.setEnabled(true);
        flip_card.setEnabled(true);
        is_sorted = false_boolen;
        is_grouped = false_boolen;
        initial_group = false_boolen;
        is_declared = false_boolen;
        play_first = true;
    }
}
