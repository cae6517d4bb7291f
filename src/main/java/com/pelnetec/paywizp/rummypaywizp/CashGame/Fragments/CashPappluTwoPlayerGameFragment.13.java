package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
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

public class CashPappluTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    private String mUsername;
    private Socket mSocket;
    View mView;
    ImageView open_card,img_papplu_card,joker_card,finish_card,delar,delar_top,card_image_button;
    TextView txtPappluJoker,txtFinish, status_message;
    RelativeLayout card_back_layout,open_card_layout,initial_card_layout,login_timer_layout,opp_timer_layout;
    Button click,drop,finish,declare,btn_standUp;
    PopupWindow popUp;
    int width;
    String group_id;
    long round_no;
    Boolean is_finished,is_sorted,is_grouped,initial_group,is_declared,play_first,is_declare_clicked,
            is_popup_open,is_final_finish,activity_timer_status, isPlayClicked;
    private Boolean is_sit_clicked;
    private Boolean open_close_click;
    String game_type;
    TextView popup_timer,close,txtRummyType;
    int gameTime, miliSecond,group_count;
    private CountDownTimer frontCountDownTimer,backCountDownTimer;
    PieProgressDrawable frontPieProgressDrawable,backPieProgressDrawable;
    ProgressBar progressBarCircleBack,progressBarCircleFront;
    ImageView progressBackImage,progressFrontImage,flip_card;
    boolean frontTimeStart,backTimerStart,isDeclare,isFinish;
    List<Integer> selected_parents ;
    List<AssignedCards> selectedCardsList;
    Context context;

    /**
     * Sends the discard to the server as a "show_open_card" event, then empties the local
     * selection and the hand layout. The check flag is always false here.
     */
    private void auto_discard_card(String selected_card_id, String selected_card_path,String json_selected_card,int group_num){
        Boolean check=false;
        String s="{discarded_user:"+mUsername+",group:"+group_id+",round_id:"+round_no+"}";
        // The payload is built as a loose JSON string and parsed by org.json, which accepts
        // unquoted keys and values. A card path or id containing a comma, colon or brace would
        // change the parsed structure.
        String show_open_card_str = "{user:"+mUsername+",group:"+group_id+",open_card_src:"+selected_card_path+",check:"+check+",\nround_id:"+round_no+",open_card_id:"+selected_card_id+
                ",discard_card_data:"+selected_card_id+
                ",discarded_open_data:"+"["+json_selected_card+"]"+",\nis_sort:"+is_sorted+",is_group:"+is_grouped+",group_from_discarded:"+group_num+",is_initial_group:"+initial_group+"}";
        // If parsing fails, the object stays null and null is still emitted below.
        JSONObject jsonObject_show_open_card=null;
        try {
            jsonObject_show_open_card = new JSONObject(show_open_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("show_open_card",jsonObject_show_open_card);
        // The selection lists are cleared only after the emit call, so the payload above is built
        // from the card chosen before the reset.
        selectedCardsList.clear();
        selected_parents.clear();
        initial_card_layout.removeAllViews();
    }

    /**
     * Converts a JSON array of card objects into AssignedCards in the same order. An empty array
     * gives an empty list. Missing fields become empty strings through optString. A non-object
     * entry gives a null JSONObject and fails on the next line.
     */
    private List<AssignedCards> setAssignedCardsList(JSONArray jsonArray_group) {
        List<AssignedCards> CardsSuitTempList =new ArrayList<>();
        for (int i=0;i<jsonArray_group.length();i++){
            AssignedCards assignedCards=new AssignedCards();
            JSONObject jsonObject_group = jsonArray_group.optJSONObject(i);
            assignedCards.id = jsonObject_group.optString("id");
            assignedCards.card_path = jsonObject_group.optString("card_path");
            assignedCards.game_points = jsonObject_group.optString("game_points");
            assignedCards.name = jsonObject_group.optString("name");
            assignedCards.points = jsonObject_group.optString("points");
            assignedCards.sub_id = jsonObject_group.optString("sub_id");
            assignedCards.suit = jsonObject_group.optString("suit");
            assignedCards.suit_id = jsonObject_group.optString("suit_id");
            CardsSuitTempList.add(assignedCards);
        }
        return CardsSuitTempList;
    }

    /**
     * Shows the popup from mView, which must already be inflated, centred and as wide as width. It
     * marks is_popup_open so other handlers can tell the popup is up.
     */
    private void callPopUpInflater() {
        /*** open popup view which contains all opp details *****/

        popUp = new PopupWindow(mView, width,  WindowManager.LayoutParams.WRAP_CONTENT, false);
        popUp.setTouchable(true);
        // The popup is made focusable while outside touches are off, so it is closed only by the
        // close button.
        popUp.setFocusable(true);
        popUp.setOutsideTouchable(false);
        // A background drawable is set so the popup draws on white instead of a transparent
        // window.
        popUp.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.white)));
        popUp.showAtLocation(mView, Gravity.CENTER, 0, 0);
        popup_timer = (TextView) mView.findViewById(R.id.txt_timer);
        is_popup_open=true;
        declare.setVisibility(View.GONE);
        // While the game is not in its final-finish state, a prompt and the click button stay
        // visible so the user can reopen the details.
        if (!is_final_finish){
            status_message.setText("To see Popup detail");
            click.setVisibility(View.VISIBLE);
        }

        txtRummyType=(TextView)mView.findViewById(R.id.txtRummyType);
        close=(TextView)mView.findViewById(R.id.pop_up_close);

        txtRummyType.setText(game_type);
        // Closing resets is_popup_open before dismissing, so the flag and the window stay in step.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_popup_open=false;
                popUp.dismiss();
            }
        });
    }

    /**
     * Draws the player's final hand as up to seven overlapping groups, one RelativeLayout per
     * non-empty list, all added to login_user_card. login_user_card2 is only cleared. Empty lists
     * are skipped, and groupc counts the groups drawn.
     */
    private void   showfinalCards(LinearLayout login_user_card, LinearLayout login_user_card2, List<AssignedCards> group1List,List<AssignedCards> group2List, List<AssignedCards> group3List, List<AssignedCards> group4List, List<AssignedCards> group5List, List<AssignedCards> group6List, List<AssignedCards> group7List){
        login_user_card.removeAllViews();
        login_user_card2.removeAllViews();
        /**** clear all gameplay related stuff*******/
        clearOnFinishGame();
        String img_path;
        int groupc=0;
        // each card is aligned to the previous one and shifted by the left margin, so the cards overlap
        /*******show group1 card  *******/
        if (group1List.size() > 0) {
            groupc+=1;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group1List.size(); i++) {
                AssignedCards assignedCards = group1List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30),(int) getActivity().getResources().getDimension(R.dimen.dp_40));
                // Each card is tied to the view whose id is i - 1, the card before it in this
                // group. Ids are reused from 0 in every group, but each group has its own
                // RelativeLayout, so the rules resolve within the group. For i = 0 the anchor id
                // is -1, which matches no view, so the first card sits at the top-left.
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i!=0){
                    // Every card after the first shifts dp_16 right of its neighbour while being
                    // dp_30 wide. About half of each earlier card therefore stays visible: 13
                    // cards span dp_30 + 12 × dp_16.
                    params.leftMargin=(int) getActivity().getResources().getDimension(R.dimen.dp_16);
                }
                img_path = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(getActivity()).load(img_path).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                // The id must equal the loop index so the next card's ALIGN rules find this one.
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relative_layout.addView(card_image_button);
            }
            login_user_card.addView(relative_layout);
        }
        /*******show group2 card  *******/
        if (group2List.size() > 0) {
            groupc+=1;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group2List.size(); i++) {
                AssignedCards assignedCards = group2List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30),(int) getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i!=0){
                    params.leftMargin=(int) getActivity().getResources().getDimension(R.dimen.dp_16);
                }
                img_path = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(getActivity()).load(img_path).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relative_layout.addView(card_image_button);
            }
            login_user_card.addView(relative_layout);
        }
        /*******show group3 card  *******/
        if (group3List.size() > 0) {
            groupc+=1;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group3List.size(); i++) {
                AssignedCards assignedCards = group3List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30),(int) getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i!=0){
                    params.leftMargin=(int) getActivity().getResources().getDimension(R.dimen.dp_16);
                }
                img_path = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(getActivity()).load(img_path).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relative_layout.addView(card_image_button);
            }
            login_user_card.addView(relative_layout);
        }
        /*******show group4 card  *******/
        if (group4List.size() > 0) {
            groupc+=1;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group4List.size(); i++) {
                AssignedCards assignedCards = group4List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30),(int) getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i!=0){
                    params.leftMargin=(int) getActivity().getResources().getDimension(R.dimen.dp_16);
                }
                img_path = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(getActivity()).load(img_path).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relative_layout.addView(card_image_button);
            }
            login_user_card.addView(relative_layout);
        }
        /*******show group5 card  *******/
        if (group5List.size() > 0) {
            groupc+=1;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group5List.size(); i++) {
                AssignedCards assignedCards = group5List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30),(int) getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i!=0){
                    params.leftMargin=(int) getActivity().getResources().getDimension(R.dimen.dp_16);
                }
                img_path = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(getActivity()).load(img_path).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relative_layout.addView(card_image_button);
            }
            login_user_card.addView(relative_layout);
        }
        /*******show group6 card  *******/
        if (group6List.size() > 0) {
            groupc+=1;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group6List.size(); i++) {
                AssignedCards assignedCards = group6List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30),(int) getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i!=0){
                    params.leftMargin=(int) getActivity().getResources().getDimension(R.dimen.dp_16);
                }
                img_path = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(getActivity()).load(img_path).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);
                relative_layout.addView(card_image_button);
            }
            login_user_card.addView(relative_layout);
        }
        /*******show group7 card  *******/
        if (group7List.size() > 0) {
            groupc+=1;
            RelativeLayout relative_layout = new RelativeLayout(getActivity());
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            for (int i = 0; i < group7List.size(); i++) {
                AssignedCards assignedCards = group7List.get(i);
                card_image_button = new ImageView(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30),(int) getActivity().getResources().getDimension(R.dimen.dp_40));
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i!=0){
                    params.leftMargin=(int) getActivity().getResources().getDimension(R.dimen.dp_16);
                }
                img_path = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(getActivity()).load(img_path).fit().into(card_image_button);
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
     * Returns the table to its idle state after a game: hides the card, joker and action views,
     * empties the hand layouts, stops both turn timers and restores the 30-second turn length.
     */
    private void clearOnFinishGame() {
        /*****remove all*******/
        set_visibility();
        status_message.setVisibility(View.VISIBLE);
        declare.setVisibility(View.GONE);
        finish_card.setImageDrawable(null);
        finish_card.setVisibility(View.GONE);
        txtFinish.setVisibility(View.GONE);
        flip_card.setVisibility(View.GONE);
        joker_card.setVisibility(View.GONE);
        open_card_layout.setVisibility(View.GONE);
        open_card.setVisibility(View.GONE);
        img_papplu_card.setVisibility(View.GONE);
        btn_standUp.setVisibility(View.GONE);
        txtPappluJoker.setVisibility(View.GONE);
        initial_card_layout.removeAllViews();
        card_back_layout.removeAllViews();
        // clearBooleanValues sets play_first back to true, and every other per-round flag back to
        // false.
        clearBooleanValues();
        click.setVisibility(View.GONE);
        group_count=0;
        activity_timer_status=false;
        isPlayClicked=false;
        isDeclare=false;
        isFinish=false;

        /***clear login player timer light**/
        login_timer_layout.setVisibility(View.GONE);
        progressBarCircleBack.setProgress(0);
        backPieProgressDrawable.setLevel(0);
        progressBackImage.invalidate();
        backTimerStart=false;
        // The timer is cancelled only if one was created. A timer still running would keep
        // updating the progress views after the reset.
        if (backCountDownTimer!=null)backCountDownTimer.cancel();

        /***clear opp player timer light**/
        opp_timer_layout.setVisibility(View.GONE);
        progressBarCircleFront.setProgress(0);
        frontPieProgressDrawable.setLevel(0);
        progressFrontImage.invalidate();
        progressBarCircleBack.setVisibility(View.GONE);
        progressBackImage.setVisibility(View.GONE);
        progressBarCircleFront.setVisibility(View.GONE);
        progressFrontImage.setVisibility(View.GONE);
        frontTimeStart=false;
        if (frontCountDownTimer!=null)frontCountDownTimer.cancel();
        delar_top.setVisibility(View.GONE);
        delar.setVisibility(View.GONE);
        set_visibility();
        drop.setEnabled(true);
        finish.setEnabled(true);
        declare.setEnabled(true);
        // Timing is restored to 30 s, which is 30 × 1000 = 30000 ms. Both progress bars use this
        // as their maximum, so progress values are counted in milliseconds.
        gameTime = 30; miliSecond = 30 * 1000;
        progressBarCircleBack.setMax(30 * 1000);
        progressBarCircleFront.setMax(miliSecond);


    }

    /**
     * Resets the per-round flags and re-enables the open and flip cards and the declare button, so
     * the next round starts with a fresh hand.
     */
    private void clearBooleanValues() {
        is_finished=false;open_close_click=false;open_card.setEnabled(true);flip_card.setEnabled(true);
        is_sorted=false;is_grouped=false; initial_group=false; is_declared=false;play_first=true;is_declare_clicked=false;
        declare.setEnabled(true);
    }

    /**
     * Shows a one-button message dialog that can only be closed with OK. Closing it also clears
     * is_sit_clicked, so the user can try to sit again.
     */
    private void callSimpledialog(String s) {
        final Dialog dialog=new Dialog(context);
        dialog.setContentView(R.layout.simple_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView dialog_text=(TextView)dialog.findViewById(R.id.simple_dialog_text);
        dialog_text.setText(s);
        TextView OKButton=(TextView)dialog.findViewById(R.id.simple_dialog_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_sit_clicked = false;
                dialog.dismiss();
            }
        });
    }

    /**
     * On detach the user leaves the table, then all socket listeners are removed and the socket is
     * disconnected. user_detach_table runs first so it can still reach the socket.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        user_detach_table();
        mSocket.off();
        mSocket.disconnect();
    }

}
