package com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.squareup.picasso.Picasso;
import io.socket.client.Socket;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 2 Players VS Game activity
 */
public class TwoPlayerGameActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    private String mUsername;
    String turn;
    String group_id;
    private boolean disselect ;
    List<AssignedCards> selectedCardsList;
    List<Integer> selected_parents;
    ImageView flip_card,open_card,finish_card,side_discard,joker_card;
    RelativeLayout initial_card_layout,card_back_layout;
    TextView status_message;
    Button group,discard,sort,drop,declare,click,finish;
    PopupWindow popUp;
    int width;
    int height;
    TextView close,popup_timer;
    int round_no;
    int group_count;
    ImageButton card_image_button;
    View mView;
    View touchView;
    private Socket mSocket;
    private Boolean is_sit_clicked;
    private Boolean open_close_click;
    Boolean is_sorted;
    Boolean is_grouped;
    Boolean initial_group;
    Boolean is_finished;
    Boolean is_declared;
    Boolean is_popup_open;
    Boolean is_final_finish;
    Context context;
    Boolean activity_timer_status;
    Boolean is_joker_card;
    Boolean play_first;
    RelativeLayout opp_timer_layout,login_timer_layout;

    /**
     * Selects or deselects the touched card of a group and tracks the group it came from
     */
    private void onCardSelectGroup(View v, RelativeLayout relativeLayout,
                                   final List<AssignedCards> cardsSuitCList, int group) {

        for (int i=0;i<relativeLayout.getChildCount();i++){
            View card_View= relativeLayout.getChildAt(i);
            // SET BACKGROUND HIGHLIGHT WHEN CARD IS SELECTED & ADD CARD TO DECLARE LIST
            card_View.getId();
            v.getId();
            // Card views are matched by id, so the position i of the matching view in the layout
            // is also the index used into cardsSuitCList; the layout's children and the list must
            // stay in the same order and have the same size, or the wrong card is picked or get(i)
            // throws.
            if (card_View.getId() == v.getId()) {
                AssignedCards selectedCard = cardsSuitCList.get(i);
                // Touching a card that is already selected deselects it; the check relies on
                // AssignedCards equality, which is reference equality unless that class overrides
                // equals.
                if (selectedCardsList.contains(selectedCard)) {// to dis select card

                    card_View.setBackground(null);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                    // Returns the deselected card to the fixed 40 px left margin; the new margin
                    // shows only once the layout is laid out again.
                    params.setMargins(40, 0, 0, 0);

                    selectedCardsList.remove(selectedCard);
                    // Tells the drop listener that this touch was a deselect, so the drop that
                    // follows must not move the card into another group; the listener clears the
                    // flag after each drop.
                    disselect=true;
                    // Removing while counting upward skips the entry that slides into slot ii, so
                    // two adjacent equal group numbers leave one of them behind. Every entry for
                    // this group is meant to go, not only the one added for this card.
                    for(int ii=0;ii<selected_parents.size();ii++){
                        if(selected_parents.get(ii).equals(group)){
                            selected_parents.remove(ii);
                        }
                    }
                } else {// SELECT CARD
                    Drawable highligh = getResources().getDrawable(R.drawable.highlight);
                    card_View.setBackground(highligh);
                    // selectedCardsList and selected_parents are appended together, so index k of
                    // one gives the source group of card k in the other, until a deselect removes
                    // entries from both lists.
                    selectedCardsList.add(selectedCard);
                    selected_parents.add(group);
                }
                // Ids are unique within a group layout, so the search stops at the first match.
                break;

            }


        }


    }

    /**
     * Emit to socket server for event  known as add_here
     */
    private void add_here(int add_to_group_id, List<AssignedCards> selectedCardsList,List<Integer> selected_parents) {
        // Only the first selected card is moved, together with the group it was taken from
        // (selected_parents index 0); if nothing is selected, nothing is sent.
        if(selectedCardsList.size()>0){
            AssignedCards selected_card_obj=selectedCardsList.get(0);
           String selected_card_id= selected_card_obj.id;
           int parent_group_id= selected_parents.get(0);
            Gson gson_selected_card = new GsonBuilder().create();
            String json_selected_card = gson_selected_card.toJson(selected_card_obj);
            // The payload is built as relaxed JSON with unquoted keys and values, which org.json
            // accepts. A player name or id holding a comma, colon or brace will make the parse
            // fail.
            String  add_here_str="{player:"+mUsername+
                    ",group:"+group_id+",round_id:"+round_no+
                    ",selected_card:"+selected_card_id+
                    ",selected_card_src:"+json_selected_card+
                    ",add_to_group:"+add_to_group_id+
                    ",remove_from_group:"+parent_group_id+
                    "}";
            JSONObject jsonObject_add_here = null;
            try {
                // If the parse fails, the stack trace is printed and null is still emitted as the
                // event data.
                jsonObject_add_here = new JSONObject(add_here_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mSocket.emit("add_here", jsonObject_add_here);
        }

    }


    /**
     * Sets the action buttons for the current selection. Each branch first hides everything
     * through set_visibility() and then shows only its own buttons, so the order of the branches
     * matters: a hand of 14 with one card selected on the player's turn offers discard or finish,
     * any multiple selection offers group, and a hand of 13 with one card selected on the player's
     * turn offers drop.
     */
    private void buttonVisibilityOnGroup(int total_card_size) {
        if (selectedCardsList.size() == 0 ) {
            set_visibility();
        }
        else if(turn.equals("true")&& selectedCardsList.size()==1 && total_card_size==14){
            set_visibility();
            discard.setVisibility(View.VISIBLE);
            side_discard.setVisibility(View.VISIBLE);
            finish.setVisibility(View.VISIBLE);
        }
        else if (selectedCardsList.size() > 1) {
            set_visibility();
            group.setVisibility(View.VISIBLE);
        }
        else if(turn.equals("true")&& total_card_size==13){
            set_visibility();
            drop.setVisibility(View.VISIBLE);
        }
        // Sort is offered only while the hand has never been sorted or grouped, whether by the
        // player or by the initial grouping; this check runs after whichever branch matched.
        if (!is_sorted && !is_grouped &&!initial_group) {
            sort.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Sends the chosen card to the server as the new open card. check is always false here, and
     * the card id goes out both as open_card_id and as discard_card_data.
     */
    private void auto_discard_card(String selected_card_id, String selected_card_path,String json_selected_card, int group_num) {
        Boolean check = false;
        String s = "{discarded_user:" + mUsername + ",group:" +group_id + ",round_id:" +
                round_no + "}";
         // The "\n" pieces only split the text; org.json treats a newline as whitespace between
         // entries.
         String  show_open_card_str = "{user:" +
                mUsername + ",group:" + group_id + ",open_card_src:" + selected_card_path + ",check:" +
                check + ",\nround_id:" + round_no + ",open_card_id:" + selected_card_id +
                ",discard_card_data:" +  selected_card_id + ",discarded_open_data:[" + json_selected_card + "]" +
                ",\nis_sort:" +is_sorted + ",is_group:" +is_grouped + ",group_from_discarded:" + group_num+",is_initial_group:"+initial_group+
                "}";
        JSONObject jsonObject_show_open_card = null;
        try {
            jsonObject_show_open_card = new JSONObject(show_open_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit("show_open_card", jsonObject_show_open_card);
        // Once the event is sent, the selection and the drawn hand are cleared here; the hand is
        // drawn again from later server data.
        selectedCardsList.clear();
        selected_parents.clear();
        initial_card_layout.removeAllViews();
    }

    /**
     * Builds the card list from a JSON array of cards
     */
    private List<AssignedCards> setAssignedCardsList(JSONArray jsonArray_group) {
        // Any field missing from a card object becomes an empty string through optString. A null
        // element in the array, which optJSONObject returns for a non-object entry, makes the
        // following line throw.
        List<AssignedCards> CardsSuitTempList = new ArrayList<>();
        for (int i = 0; i < jsonArray_group.length(); i++) {
            AssignedCards assignedCards = new AssignedCards();
            JSONObject jsonObject_group =
                    jsonArray_group.optJSONObject(i);
            assignedCards.id = (jsonObject_group.optString("id"));
            assignedCards.card_path = (jsonObject_group.optString("card_path"));
            assignedCards.game_points = (jsonObject_group.optString("game_points"));
            assignedCards.name = (jsonObject_group.optString("name"));
            assignedCards.points = (jsonObject_group.optString("points"));
            assignedCards.sub_id = (jsonObject_group.optString("sub_id"));
            assignedCards.suit = (jsonObject_group.optString("suit"));
            CardsSuitTempList.add(assignedCards);
        }

        return CardsSuitTempList;
    }

    /**
     * Pop_Up window Initializer
     */
    private void callPopUpInflater() {
        LayoutInflater layoutInflater
                = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = layoutInflater.inflate(R.layout.final_result_layout, null, false);
        // The popup covers 80% of the screen in each direction, for example 1920x1080 gives
        // 1536x864. width and height must be set before this call.
        popUp = new PopupWindow(mView, (int) (width/1.25), (int) (height/1.25), false);
        popUp.setTouchable(true);
        popUp.setFocusable(true);
        popUp.setOutsideTouchable(false);
        popUp.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context,android.R.color.white)));
        popUp.showAtLocation(mView, Gravity.CENTER, 0, 0);
        popup_timer = mView.findViewById(R.id.txt_timer);
        is_popup_open = true;
        declare.setVisibility(View.GONE);

        // If the game has not reached its final finish, the click button stays visible so the
        // player can open the result again after closing it.
        if (!is_final_finish) {
            status_message.setText("To see Popup detail");
            click.setVisibility(View.VISIBLE);
        }
        close =  mView.findViewById(R.id.pop_up_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is cleared before dismissing, so code that checks is_popup_open sees
                // the popup as closed.
                is_popup_open = false;
                popUp.dismiss();

            }

        });
    }
    /**
     * Shows the final card groups: groups 1-4 in the first row, groups 5-7 in the second
     */
    private void showfinalCards(LinearLayout login_user_card,LinearLayout login_user_card2, List<AssignedCards> group1List,List<AssignedCards> group2List,
                                List<AssignedCards> group3List,List<AssignedCards> group4List,List<AssignedCards> group5List,List<AssignedCards> group6List,
                                List<AssignedCards> group7List) {
        // Empty groups are skipped, so no empty container is added to either row.
        if (group1List.size() > 0) {
            RelativeLayout relative_layout = new RelativeLayout(this);
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            int i;
            for (i = 0; i < group1List.size(); i++) {
                AssignedCards assignedCards = group1List.get(i);
                card_image_button = new ImageButton(this);
                RelativeLayout.LayoutParams sevenLike = new RelativeLayout.LayoutParams(50, 70);
                // Each card aligns to the card with id i-1, so the cards pile up and leftMargin 20
                // fans them out by 20 px each. For i == 0 the anchor id is -1, which matches no
                // view, so the first card sits at the top left of the group.
                sevenLike.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                sevenLike.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                if (i != 0) {
                    sevenLike.leftMargin = 20;
                }

                String url = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(this).load(url).fit().into(card_image_button);
                card_image_button.setClickable(true);

                card_image_button.setPadding(3, 3, 3, 3);
                // Ids run 0..n-1 inside each group layout. They repeat across groups, so lookups
                // by id are only meaningful inside one group's layout.
                card_image_button.setId(i);
                card_image_button.setLayoutParams(sevenLike);
                relative_layout.addView(card_image_button);

            }

            login_user_card.addView(relative_layout);
        }
        if (group2List.size() > 0) {
            RelativeLayout relative_layout = new RelativeLayout(this);
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            int i;
            for (i = 0; i < group2List.size(); i++) {
                AssignedCards assignedCards = group2List.get(i);
                card_image_button = new ImageButton(this);
                RelativeLayout.LayoutParams sevenLike = new RelativeLayout.LayoutParams(50, 70);
                sevenLike.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                sevenLike.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                if (i != 0) {
                    sevenLike.leftMargin = 20;
                }

                String url = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(this).load(url).fit().into(card_image_button);
                card_image_button.setClickable(true);

                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(sevenLike);
                relative_layout.addView(card_image_button);

            }

            login_user_card.addView(relative_layout);
        }
        if (group3List.size() > 0) {
            RelativeLayout relative_layout = new RelativeLayout(this);
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            int i;
            for (i = 0; i < group3List.size(); i++) {
                AssignedCards assignedCards = group3List.get(i);
                card_image_button = new ImageButton(this);
                RelativeLayout.LayoutParams sevenLike = new RelativeLayout.LayoutParams(50, 70);
                sevenLike.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                sevenLike.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                if (i != 0) {
                    sevenLike.leftMargin = 20;
                }

                String url = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(this).load(url).fit().into(card_image_button);
                card_image_button.setClickable(true);

                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(sevenLike);
                relative_layout.addView(card_image_button);

            }

            login_user_card.addView(relative_layout);
        }
        if (group4List.size() > 0) {
            RelativeLayout relative_layout = new RelativeLayout(this);
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            int i;
            for (i = 0; i < group4List.size(); i++) {
                AssignedCards assignedCards = group4List.get(i);
                card_image_button = new ImageButton(this);
                RelativeLayout.LayoutParams sevenLike = new RelativeLayout.LayoutParams(50, 70);
                sevenLike.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                sevenLike.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                if (i != 0) {
                    sevenLike.leftMargin = 20;
                }

                String url = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(this).load(url).fit().into(card_image_button);
                card_image_button.setClickable(true);

                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(sevenLike);
                relative_layout.addView(card_image_button);

            }

            login_user_card.addView(relative_layout);
        }
        if (group5List.size() > 0) {
            RelativeLayout relative_layout = new RelativeLayout(this);
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            int i;
            for (i = 0; i < group5List.size(); i++) {
                AssignedCards assignedCards = group5List.get(i);
                card_image_button = new ImageButton(this);
                RelativeLayout.LayoutParams sevenLike = new RelativeLayout.LayoutParams(50, 70);
                sevenLike.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                sevenLike.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                if (i != 0) {
                    sevenLike.leftMargin = 20;
                }

                String url = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(this).load(url).fit().into(card_image_button);
                card_image_button.setClickable(true);

                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(sevenLike);
                relative_layout.addView(card_image_button);

            }

            login_user_card2.addView(relative_layout);
        }
        if (group6List.size() > 0) {
            RelativeLayout relative_layout = new RelativeLayout(this);
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            int i;
            for (i = 0; i < group6List.size(); i++) {
                AssignedCards assignedCards = group6List.get(i);
                card_image_button = new ImageButton(this);
                RelativeLayout.LayoutParams sevenLike = new RelativeLayout.LayoutParams(50, 70);
                sevenLike.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                sevenLike.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                if (i != 0) {
                    sevenLike.leftMargin = 20;
                }

                String url = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(this).load(url).fit().into(card_image_button);
                card_image_button.setClickable(true);

                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(sevenLike);
                relative_layout.addView(card_image_button);

            }

            login_user_card2.addView(relative_layout);
        }
        if (group7List.size() > 0) {
            RelativeLayout relative_layout = new RelativeLayout(this);
            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);
            int i;
            for (i = 0; i < group7List.size(); i++) {
                AssignedCards assignedCards = group7List.get(i);
                card_image_button = new ImageButton(this);
                RelativeLayout.LayoutParams sevenLike = new RelativeLayout.LayoutParams(50, 70);
                sevenLike.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                sevenLike.addRule(RelativeLayout.ALIGN_LEFT, i - 1);

                if (i != 0) {
                    sevenLike.leftMargin = 20;
                }

                String url = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(this).load(url).fit().into(card_image_button);
                card_image_button.setClickable(true);

                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(sevenLike);
                relative_layout.addView(card_image_button);

            }

            login_user_card2.addView(relative_layout);
        }
    }

    /**
     * Resets the table when a game ends. set_visibility() runs again at the end so that every
     * button hidden at the start stays hidden after the other changes.
     */
    private void clearOnFinishGame() {
        set_visibility();
        status_message.setVisibility(View.VISIBLE);
        declare.setVisibility(View.GONE);

        finish_card.setImageDrawable(null);
        finish_card.setVisibility(View.GONE);
        flip_card.setVisibility(View.GONE);

        joker_card.setVisibility(View.GONE);
        open_card.setVisibility(View.GONE);
        initial_card_layout.removeAllViews();
        card_back_layout.removeAllViews();

        clearBooleanValues();

        click.setVisibility(View.GONE);

        group_count = 0;
        activity_timer_status=false;
        login_timer_layout.setVisibility(View.GONE);
        opp_timer_layout.setVisibility(View.GONE);

        set_visibility();
    }

    private void clearBooleanValues() {
        is_finished = false;
        open_close_click = false;
        is_sorted = false;
        is_grouped = false;
        initial_group = false;
        is_declared = false;
        // After a reset, play_first is true again, unlike the other flags, which go back to false.
        play_first=true;
    }
    private void callSimpledialog(String message){
        final Dialog dialog=new Dialog(this);
        dialog.setContentView(R.layout.simple_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView dialog_text=dialog.findViewById(R.id.simple_dialog_text);
        dialog_text.setText(message);

        TextView OKButton=(TextView)dialog.findViewById(R.id.simple_dialog_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the dialog allows the sit action to be used again.
                is_sit_clicked=false;
                dialog.dismiss();
            }
        });

    }
    @Override
    public void onBackPressed() {

        // The back key does not close the activity directly; it goes through the leave table flow.
        leave_table_message();

    }

    private class MyDragListener implements View.OnDragListener {
        Drawable enterShape = getResources().getDrawable(R.drawable.shape_droptarget);
        Drawable normalShape = getResources().getDrawable(R.drawable.shape);

        @Override
        public boolean onDrag(View v, DragEvent event) {
            int action = event.getAction();
            if (event.getAction() == DragEvent.ACTION_DROP) {

                int[]cordinate_source = new int[2];
                int[]cordinate_target = new int[2];
                touchView.getLocationOnScreen(cordinate_source);
                int source_x= cordinate_source[0];
                int source_y= cordinate_source[1];

                v.getLocationOnScreen(cordinate_target);
                int target_x = cordinate_target[0];
                int target_y = cordinate_target[1];
                int value=10;
                // value holds the source group of the most recently selected card. With nothing
                // selected it stays 10, which matches none of the group ids 1 to 7, so any group
                // can take the drop.
                if(selected_parents.size()>0){
                    value=selected_parents.get(selected_parents.size()-1);
                }


                // forCardBack is computed but not used by the branches below.
                Boolean forCardBack = v.getId() == R.id.initial_card_layout || v.getId() == R.id.card_back_layout ;

                // The order of these checks decides the action. The source view (open or closed
                // pile) is tested before the target, so dragging from a pile always takes a card,
                // even when the drop lands on a group. Dragging a joker from the open pile falls
                // through to the target checks.
                if (touchView.getId() == R.id.img_show_card && !is_joker_card ) {//from show open to initial deck
                    open_card_select();
                }
                else if (touchView.getId() == R.id.img_flip_card) {//from close to isitial deck
                    close_card_select();
                }
                else if (v.getId() == R.id.img_show_card) {//initial to show card
                    discard_select();
                }
                else if (v.getId()==R.id.img_finish_card ) {
                    drop.setVisibility(View.GONE);
                    finish_select();
                }

                else if (v.getId()==1 && v.getId()!=value && !disselect){
                    add_here(1,selectedCardsList,selected_parents);
                }
                else if (v.getId()==2 && v.getId()!=value && !disselect){
                    add_here(2,selectedCardsList,selected_parents
                    );
                }
                else if (v.getId()==3 && v.getId()!=value && !disselect){
                    add_here(3,selectedCardsList,selected_parents);
                }
                else if (v.getId()==4 && v.getId()!=value && !disselect){
                    add_here(4,selectedCardsList,selected_parents);
                }
                else if (v.getId()==5 && v.getId()!=value && !disselect){
                    add_here(5,selectedCardsList,selected_parents);
                }
                else if (v.getId()==6 && v.getId()!=value && !disselect){
                    add_here(6,selectedCardsList,selected_parents);
                }
                else if (v.getId()==7 && v.getId()!=value && !disselect){
                    add_here(7,selectedCardsList,selected_parents);
                }
                // Cleared after every drop, so a deselect blocks only the one drop that follows
                // it.
                disselect=false;
            }
            // Returning true for every action keeps this view receiving the rest of the drag
            // events.
            return true;
        }
    }
}
