package com.pelnetec.paywizp.rummypaywizp.CashGame.Activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Two-player cash game table: card selection, card grouping, socket messages and popups.
 */
public class TwoPlayerGameActivity extends AppCompatActivity implements View.OnClickListener,View.OnTouchListener {

    private Socket mSocket;
    private String mUsername;

    Button  sort, group, declare, drop, discard,finish,click;

    ImageButton card_image_button;
    ImageView open_card, finish_card, joker_card, delar, delar_top;

    ImageView side_discard,img_flip_card,flip_card;

    RelativeLayout initial_card_layout,card_back_layout,login_timer_layout,opp_timer_layout;
    View touchView;
    String turn, group_id;
    int round_no, group_count;
    private Boolean is_sit_clicked, open_close_click;
    Boolean is_sorted, is_grouped, initial_group, is_finished,is_declared,
            is_popup_open, is_final_finish, activity_timer_status, is_joker_card, play_first;
    int width, height;
    Context context;
    List<Integer> selected_parents;
    List<AssignedCards> selectedCardsList;
    private boolean disselect;
    //Popup Objects
    PopupWindow popUp;
    View mView;
    TextView close, popup_timer, status_message;

    /**
     * Picks which action buttons show for the current selection. It assumes 14 cards in hand means
     * the player has drawn this turn and 13 means they have not. Every branch calls
     * set_visibility() first, so only the buttons it then turns on stay visible.
     */
    private void buttonVisibilityOnGroup(int total_card_size) {

        // With nothing selected, only the base set from set_visibility() is shown (plus sort,
        // below).
        if (selectedCardsList.size() == 0) {

            set_visibility();

        } else if (turn.equals("true") && selectedCardsList.size() == 1 && total_card_size == 14) {

            set_visibility();

            discard.setVisibility(View.VISIBLE);
            side_discard.setVisibility(View.VISIBLE);
            finish.setVisibility(View.VISIBLE);

        } else if (selectedCardsList.size() > 1) {

            set_visibility();

            group.setVisibility(View.VISIBLE);

        } else if (turn.equals("true") && total_card_size == 13) {

            set_visibility();

            drop.setVisibility(View.VISIBLE);
        }

        // Runs after every branch. Sort stays available only until the hand has been sorted,
        // grouped or initially grouped once.
        if (!is_sorted && !is_grouped && !initial_group) {

            sort.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles selection of the touched card inside one group container. The child index i is used
     * to index cardsSuitCList, so children must be added in the same order as the list, or the
     * wrong card is selected.
     */
    private void onCardSelectGroup(View v, RelativeLayout c_view, List<AssignedCards> cardsSuitCList, int group) {


        for (int i = 0; i < c_view.getChildCount(); i++) {

            View card_View = c_view.getChildAt(i);

            card_View.getId();
            v.getId();

            // Children are matched by view id. Ids restart at 0 in each container, so this only
            // works within the container passed in.
            if (!(card_View.getId() == v.getId())) {
                continue;
            }


            AssignedCards selectedCard = cardsSuitCList.get(i);


            // A second touch on a selected card deselects it
            if (selectedCardsList.contains(selectedCard)) {


                // Undoing the selection removes the highlight and puts the 40px left offset back.
                card_View.setBackground(null);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                params.setMargins(40, 0, 0, 0);

                selectedCardsList.remove(selectedCard);
                // Tells the drop listener that this touch was a deselect, so the drop that ends it
                // does not also move the card.
                disselect = true;

                // Drops this group's entry from selected_parents, keeping it in step with
                // selectedCardsList.
                for (int ii = 0; ii < selected_parents.size(); ii++) {

                    if (selected_parents.get(ii).equals(group)) {
                        selected_parents.remove(ii);
                    }
                }

            } else {



                Drawable highlight = getResources().getDrawable(R.drawable.highlight);

                card_View.setBackground(highlight);
                selectedCardsList.add(selectedCard);

                // selected_parents grows alongside selectedCardsList, one group number per
                // selected card, in the same order.
                selected_parents.add(group);


            }

            break;

        }

    }


    /**
     * Asks the server to move a card into group add_to_group_id. Only the first selected card and
     * its first recorded group are sent. Does nothing when nothing is selected.
     */
    private void add_here(int add_to_group_id, List<AssignedCards> selectedCardsList, List<Integer> selected_parents) {

        if (selectedCardsList.size() > 0) {

            AssignedCards selected_card_obj = selectedCardsList.get(0);
            String selected_card_id = selected_card_obj.id;
            int parent_group_id = selected_parents.get(0);

            Gson gson_selected_card = new GsonBuilder().create();
            String json_selected_card = gson_selected_card.toJson(selected_card_obj);

            // The payload is built as unquoted text and relies on JSONObject's lenient parser.
            // Values containing commas, colons or braces would change the parsed structure.
            String add_here_str = "{player:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",selected_card:" + selected_card_id +
                    ",selected_card_src:" + json_selected_card + ",add_to_group:" + add_to_group_id + ",remove_from_group:" + parent_group_id + "}";

            JSONObject jsonObject_add_here = null;
            try {
                jsonObject_add_here = new JSONObject(add_here_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // If parsing failed, jsonObject_add_here is still null at this point.
            mSocket.emit("add_here", jsonObject_add_here);
        }
    }




    /**
     * Sends the given card to the server as the open card, then clears local selection. The hand
     * views are removed and are expected to be redrawn from the server's reply.
     */
    private void auto_discard_card(String selected_card_id, String selected_card_path, String json_selected_card, int group_num) {


        Boolean check = false;
        String auto_discard_group_str = "{discarded_user:" + mUsername + ",group:" + group_id + ",round_id:" + round_no + "}";

        // check is always false here. The sort/group flags tell the server how the hand is
        // currently arranged.
        String show_open_card_str = "{user:" + mUsername +
                ",group:" + group_id + ",open_card_src:" + selected_card_path + ",check:" + check + ",\nround_id:" + round_no +
                ",open_card_id:" + selected_card_id + ",discard_card_data:" + selected_card_id + ",discarded_open_data:[" + json_selected_card + "]," +
                "\nis_sort:" + is_sorted + ",is_group:" + is_grouped + ",group_from_discarded:" + group_num + ",is_initial_group:" + initial_group + "}";
        JSONObject jsonObject_show_open_card = null;
        try {
            jsonObject_show_open_card = new JSONObject(show_open_card_str);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mSocket.emit("show_open_card", jsonObject_show_open_card);

        // Selection is cleared after the emit, so a later touch cannot act on the discarded card.
        selectedCardsList.clear();
        selected_parents.clear();
        initial_card_layout.removeAllViews();

    }


    /**
     * Turns a server card array into AssignedCards. optString gives "" for any missing field, so
     * incomplete entries become cards with empty strings rather than errors.
     */
    private List<AssignedCards> setAssignedCardsList(JSONArray jsonArray_group) {
        List<AssignedCards> CardsSuitTempList = new ArrayList<>();
        for (int i = 0; i < jsonArray_group.length(); i++) {
            AssignedCards assignedCards = new AssignedCards();
            JSONObject jsonObject_group = jsonArray_group.optJSONObject(i);
            assignedCards.id = jsonObject_group.optString("id");
            assignedCards.card_path = jsonObject_group.optString("card_path");
            assignedCards.game_points = jsonObject_group.optString("game_points");
            assignedCards.name = jsonObject_group.optString("name");
            assignedCards.points = jsonObject_group.optString("points");
            assignedCards.sub_id = jsonObject_group.optString("sub_id");
            assignedCards.suit = jsonObject_group.optString("suit");
            CardsSuitTempList.add(assignedCards);
        }

        return CardsSuitTempList;
    }

    /**
     * Loads a bitmap from a URL off the main thread and sets it on the given ImageView.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            try {
                InputStream in = new URL(urldisplay).openStream();
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return mIcon11;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            bmImage.setImageBitmap(result);
        }
    }

    /**
     * Handles drops on the open pile, finish slot, hand layouts and group containers 1 to 7.
     */
    class MyDragListener implements View.OnDragListener {
        Drawable enterShape = getResources().getDrawable(R.drawable.shape_droptarget);
        Drawable normalShape = getResources().getDrawable(R.drawable.shape);

        @Override
        public boolean onDrag(View v, DragEvent event) {

            int action = event.getAction();
            switch (event.getAction()) {
                case DragEvent.ACTION_DROP:

                    // Group the selected card was taken from; 10 when nothing is selected
                    int value = 10;

                    if (selected_parents.size() > 0) {

                        // The most recently selected card's group is treated as the source group.
                        value = selected_parents.get(selected_parents.size() -1);

                    }


                    int viewId = v.getId();
                    Boolean is_his_discard_card = viewId == R.id.initial_card_layout || viewId == R.id.card_back_layout;


                    // Checks on the dragged view (touchView) come before checks on the drop
                    // target, so picking up the open or closed pile wins over any target. An open
                    // card that is the joker cannot be picked up this way.
                    if (touchView.getId() == R.id.img_show_card && !is_joker_card) {

                        open_card_select();

                    } else if (touchView.getId() ==  R.id.img_flip_card) {

                      close_card_select();

                    } else if (v.getId() == R.id.img_show_card) {

                       discard_select();

                    } else if (v.getId() == R.id.img_finish_card) {

                        finish_select();

                    // Views with ids 1 to 7 are the card group containers
                    }else if (v.getId() == 1 && v.getId() != value && !disselect) {

                        add_here(1, selectedCardsList, selected_parents);

                    } else if (v.getId() == 2 && v.getId() != value && !disselect) {

                        add_here(2, selectedCardsList, selected_parents);

                    } else if (v.getId() == 3 && v.getId() != value && !disselect) {

                        add_here(3, selectedCardsList, selected_parents);

                    } else if (v.getId() == 4 && v.getId() != value && !disselect) {

                        add_here(4, selectedCardsList, selected_parents);

                    } else if (v.getId() == 5 && v.getId() != value && !disselect) {


                        add_here(5, selectedCardsList, selected_parents);

                    } else if (v.getId() == 6 && v.getId() != value && !disselect) {

                        add_here(6, selectedCardsList, selected_parents);

                    } else if (v.getId() == 7 && v.getId() != value && !disselect) {

                        add_here(7, selectedCardsList, selected_parents);

                    }


                    // Reset on every drop, so a deselect suppresses only the one drop that follows
                    // it.
                    disselect = false;


                    break;
                default:
                    break;
            }
            return true;
        }
    }


    /**
     * Shows the result popup at 80% of width and height. For example, 1080x1920 gives 864x1536.
     * Outside touches do not close it; only the close view does.
     */
    private void callPopUpInflater() {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);

        mView = layoutInflater.inflate(R.layout.final_result_layout, null, false);

        popUp = new PopupWindow(mView, (int) (width / 1.25), (int) (height / 1.25), false);

        popUp.setTouchable(true);
        popUp.setFocusable(true);
        popUp.setOutsideTouchable(false);
        popUp.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.white)));
        popUp.showAtLocation(mView, Gravity.CENTER, 0, 0);

        popup_timer = mView.findViewById(R.id.txt_timer);

        // is_popup_open stays true until the close view is tapped.
        is_popup_open = true;
        declare.setVisibility(View.GONE);

        // When the game is not at final finish, the status line and click button offer a way back
        // to the popup after it is closed.
        if (!is_final_finish) {

            status_message.setText("To see Popup detail");
            click.setVisibility(View.VISIBLE);
        }

        close = mView.findViewById(R.id.pop_up_close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_popup_open = false;
                popUp.dismiss();
            }
        });


    }


    /**
     * Draws up to seven card groups. Lists 0 to 3 go into login_user_card0 and lists 4 to 6 into
     * login_user_card. Empty lists add nothing.
     */
    private void showfinalCards(LinearLayout login_user_card0, LinearLayout login_user_card, List<AssignedCards> CardsSuitTempList0, List<AssignedCards> CardsSuitTempList1, List<AssignedCards> CardsSuitTempList2, List<AssignedCards> CardsSuitTempList3, List<AssignedCards> CardsSuitTempList4, List<AssignedCards> CardsSuitTempList5, List<AssignedCards> CardsSuitTempList6) {


        if (CardsSuitTempList0.size() > 0) {

            final RelativeLayout relative_layout = new RelativeLayout(TwoPlayerGameActivity.this);

            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);

            for (int i = 0; i < CardsSuitTempList0.size(); i++) {

                AssignedCards assignedCards = CardsSuitTempList0.get(i);

                card_image_button = new ImageButton(TwoPlayerGameActivity.this);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 70);
                // Each 50x70 card is aligned to the previous card's id (i - 1) and shifted 20px,
                // so the cards fan out and overlap. For the first card, i - 1 is -1, which matches
                // no view.
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 20;
                }

                String url = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(TwoPlayerGameActivity.this).load(url).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                // Ids restart at 0 in each group layout. The alignment rules above depend on these
                // ids being unique within the layout.
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);

                relative_layout.addView(card_image_button);


            }
            login_user_card0.addView(relative_layout);
        }

        if (CardsSuitTempList1.size() > 0) {

            final RelativeLayout relative_layout = new RelativeLayout(TwoPlayerGameActivity.this);

            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);

            for (int i = 0; i < CardsSuitTempList1.size(); i++) {

                AssignedCards assignedCards = CardsSuitTempList1.get(i);

                card_image_button = new ImageButton(TwoPlayerGameActivity.this);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 70);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 20;
                }
                String url = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(TwoPlayerGameActivity.this).load(url).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);

                relative_layout.addView(card_image_button);


            }
            login_user_card0.addView(relative_layout);
        }

        if (CardsSuitTempList2.size() > 0) {

            final RelativeLayout relative_layout = new RelativeLayout(TwoPlayerGameActivity.this);

            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);

            for (int i = 0; i < CardsSuitTempList2.size(); i++) {

                AssignedCards assignedCards = CardsSuitTempList2.get(i);

                card_image_button = new ImageButton(TwoPlayerGameActivity.this);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 70);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 20;
                }

                String url = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(TwoPlayerGameActivity.this).load(url).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);

                relative_layout.addView(card_image_button);

            }
            login_user_card0.addView(relative_layout);
        }

        if (CardsSuitTempList3.size() > 0) {

            final RelativeLayout relative_layout = new RelativeLayout(TwoPlayerGameActivity.this);

            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);

            for (int i = 0; i < CardsSuitTempList3.size(); i++) {

                AssignedCards assignedCards = CardsSuitTempList3.get(i);

                card_image_button = new ImageButton(TwoPlayerGameActivity.this);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 70);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 20;
                }

                String url = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(TwoPlayerGameActivity.this).load(url).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);

                relative_layout.addView(card_image_button);


            }
            login_user_card0.addView(relative_layout);
        }

        if (CardsSuitTempList4.size() > 0) {

            final RelativeLayout relative_layout = new RelativeLayout(TwoPlayerGameActivity.this);

            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);

            for (int i = 0; i < CardsSuitTempList4.size(); i++) {

                AssignedCards assignedCards = CardsSuitTempList4.get(i);

                card_image_button = new ImageButton(TwoPlayerGameActivity.this);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 70);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 20;
                }

                String url = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(TwoPlayerGameActivity.this).load(url).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);

                relative_layout.addView(card_image_button);


            }
            login_user_card.addView(relative_layout);
        }

        if (CardsSuitTempList5.size() > 0) {

            final RelativeLayout relative_layout = new RelativeLayout(TwoPlayerGameActivity.this);

            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);

            for (int i = 0; i < CardsSuitTempList5.size(); i++) {

                AssignedCards assignedCards = CardsSuitTempList5.get(i);

                card_image_button = new ImageButton(TwoPlayerGameActivity.this);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 70);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 20;
                }

                String url = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(TwoPlayerGameActivity.this).load(url).fit().into(card_image_button);
                card_image_button.setClickable(true);
                card_image_button.setPadding(3, 3, 3, 3);
                card_image_button.setId(i);
                card_image_button.setLayoutParams(params);

                relative_layout.addView(card_image_button);


            }
            login_user_card.addView(relative_layout);
        }
        if (CardsSuitTempList6.size() > 0) {

            final RelativeLayout relative_layout = new RelativeLayout(TwoPlayerGameActivity.this);

            RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            relative_layout.setLayoutParams(li_Layout_params);
            relative_layout.setPadding(5, 5, 5, 5);

            for (int i = 0; i < CardsSuitTempList6.size(); i++) {

                AssignedCards assignedCards = CardsSuitTempList6.get(i);

                card_image_button = new ImageButton(TwoPlayerGameActivity.this);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 70);
                params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                if (i != 0) {
                    params.leftMargin = 20;
                }

                String url = Constants.IMAGE_URL + assignedCards.card_path;
                Picasso.with(TwoPlayerGameActivity.this).load(url).fit().into(card_image_button);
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
     * Resets the table at the end of a game: hides piles, timers and dealer marks, empties both
     * hand layouts and clears the round flags.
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


        // group_count restarts at 0 for the next deal.
        group_count = 0;

        activity_timer_status = false;

        login_timer_layout.setVisibility(View.GONE);
        opp_timer_layout.setVisibility(View.GONE);
        delar_top.setVisibility(View.GONE);
        delar.setVisibility(View.GONE);

        // Called again at the end because the steps above change the visibility of views that
        // set_visibility() also controls.
        set_visibility();
    }

    /**
     * Puts the per-round flags back to their starting state. play_first is set back to true.
     */
    private void clearBooleanValues() {

        is_finished = false;
        open_close_click = false;
        is_sorted = false;
        is_grouped = false;
        initial_group = false;
        is_declared = false;
        play_first = true;

    }


    /**
     * Shows a modal message. Pressing OK also clears is_sit_clicked, so sitting can be attempted
     * again.
     */
    private void callSimpledialog(String message) {

        final Dialog dialog = new Dialog(TwoPlayerGameActivity.this);
        dialog.setContentView(R.layout.simple_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView dialog_text = dialog.findViewById(R.id.simple_dialog_text);
        dialog_text.setText(message);
        TextView OKButton = dialog.findViewById(R.id.simple_dialog_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_sit_clicked = false;
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {

        leave_table_message();

    }


}
