package com.pelnetec.paywizp.rummypaywizp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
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
import com.squareup.picasso.Picasso;
import io.socket.client.Socket;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayTournamentActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    String group_id;
    ImageView open_card;
    ImageView showAnimatedCard, side_discard;
    String turn, side_joker;
    Button btn_declare,discard, finish, group, sort;
    private Socket mSocket;
    double  player_amount;
    private String mUsername;
    String game_type;
    private boolean disselect;
    Boolean is_popup_open=false, is_sorted=false, is_grouped=false, initial_group=false, is_final_finish = false;
    List<AssignedCards> selectedCardsList, group1List = new ArrayList();
    List<AssignedCards> group2List = new ArrayList();
    List<AssignedCards> group3List = new ArrayList();
    List<AssignedCards> group4List = new ArrayList();
    List<AssignedCards> group5List = new ArrayList();
    List<AssignedCards> group6List = new ArrayList();
    List<AssignedCards> group7List = new ArrayList();
    List<Integer> selected_parents;
    long round_no;
    int player_poolamount;

    TextView status_message;

    Boolean add_here_clicked = false;
    TextView popup_timer,popup_user1_amount_won,popup_user2_amount_won,popup_user3_amount_won,popup_user4_amount_won,popup_user5_amount_won,popup_user6_amount_won,close, popup_user1_poolamount_won, popup_user2_poolamount_won, popup_user3_poolamount_won, popup_user4_poolamount_won, popup_user5_poolamount_won, popup_user6_poolamount_won;
    TextView popup_user1_game_score,popup_user2_game_score,popup_user3_game_score,popup_user4_game_score,popup_user5_game_score,popup_user6_game_score;
    LinearLayout popup_user1_cards,popup_user1_cards2,popup_user2_cards,popup_user2_cards2,popup_user3_cards,popup_user3_cards2,popup_user4_cards,popup_user4_cards2,popup_user5_cards,popup_user5_cards2,popup_user6_cards,popup_user6_cards2;
    LinearLayout popup_user1_layout,popup_user2_layout,popup_user3_layout,popup_user4_layout,popup_user5_layout,popup_user6_layout;
    ImageView popup_user1_status,popup_user2_status,popup_user3_status,popup_user4_status,popup_user5_status,popup_user6_status;
    TextView popup_user_name1,popup_user_name2,popup_user_name3,popup_user_name4,popup_user_name5,popup_user_name6;
    View mView;
    Button  click;
    PopupWindow popUp;
    Context context;
    int width ;
    TextView txtGameType;
    WebView popup_user1_load_cards,popup_user2_load_cards,popup_user3_load_cards,popup_user4_load_cards,popup_user5_load_cards,popup_user6_load_cards;
    List<AssignedCards> openCardsList;

    // toggles the selection of the tapped card within a group
    private void onCardSelectGroup(View v, RelativeLayout relativeLayout, List<AssignedCards> cardsSuitCList, int group,int pos) {

        // Only the child whose view id matches the tapped view is acted on, and the method returns
        // after the first match, so each tap toggles at most one card.
        for(int i=0; i<relativeLayout.getChildCount(); i++) {
            View card_View = relativeLayout.getChildAt(i);
            int card_id = card_View.getId();
            int icard_id = v.getId();

            try {
                if (card_View.getId() == v.getId()) {
                    // pos indexes the group's card list, not the child views; a pos past the end
                    // of the list throws, is caught below, and the tap then changes nothing.
                    AssignedCards selectedCard = cardsSuitCList.get(pos);
                    // Tapping a card that is already selected deselects it: its highlight is
                    // cleared, it drops back down by the dp_15 margin, and every entry for its
                    // group is taken out of selected_parents.
                    if (selectedCardsList.contains(selectedCard)) {
                        card_View.setBackground(null);
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                        lp.topMargin = (int) getApplicationContext().getResources().getDimension(R.dimen.dp_15);
                        card_View.setLayoutParams(lp);
                        selectedCardsList.remove(selectedCard);
                        disselect = true;
                        for (int ii=0; ii<selected_parents.size(); ii++) {
                            if (selected_parents.get(ii).equals(group)) {
                                // Removing while iterating forward shifts later entries down one
                                // index, so an entry right after a removed match is skipped; when
                                // the same group id appears twice in a row, only every other copy
                                // is removed on this pass.
                                selected_parents.remove(ii);
                            }
                        }
                        return;
                    }
                    // Selecting a card raises it by zeroing its top margin and records both the
                    // card and its group, so selectedCardsList and selected_parents grow together
                    // and index 0 in each refers to the same selection.
                    Drawable highlight_card = getResources().getDrawable(R.drawable.highlight);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) card_View.getLayoutParams();
                    lp.topMargin = 0;
                    card_View.setLayoutParams(lp);
                    selectedCardsList.add(selectedCard);
                    selected_parents.add(group);
                    return;
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void buttonVisibilityOnGroup(int total_card_size) {
        if (selectedCardsList.size() ==0) {
            set_visibility();
        }
        else if (turn.equals("true") && selectedCardsList.size() ==1 && total_card_size == 14) {
            set_visibility();
            discard.setVisibility(View.VISIBLE);
            finish.setVisibility(View.VISIBLE);
            discard.setEnabled(true);
            side_discard.setEnabled(true);
            finish.setEnabled(true);
        }
        else if (selectedCardsList.size() >1) {
            set_visibility();
            group.setVisibility(View.VISIBLE);
        }
        else if (turn.equals("true") && total_card_size == 13) {
            set_visibility();
        }
        // Sort stays on offer only until the hand has been sorted or grouped in any way; this
        // check runs after every branch above, so it can re-show sort after set_visibility.
        if (!is_sorted && !is_grouped && !initial_group) {
            sort.setVisibility(View.VISIBLE);
        }
    }

    // send the first selected card to the chosen group
    private void add_here(int add_to_group_id, List<AssignedCards> selectedCardsList, List<Integer> selected_parents, int position) {
        // With nothing selected no event is sent; otherwise only the first selected card moves,
        // taken out of the group recorded first in selected_parents.
        if (selectedCardsList.size()>0) {
            AssignedCards selected_card_obj = selectedCardsList.get(0);
            String selected_card_id = selected_card_obj.id;
            int parent_group_id = selected_parents.get(0);
            add_here_clicked = true;
            Gson gson_selected_card = new GsonBuilder().create();
            String json_selected_card = gson_selected_card.toJson(selected_card_obj);
            // The payload is built by string concatenation with unquoted keys and values and then
            // parsed leniently by JSONObject; a username or id holding a comma, colon or brace
            // changes the parsed fields.
            String add_here_str = "{player:"+mUsername+",group:"+group_id+",round_id:"+round_no+",selected_card:"+selected_card_id+",selected_card_src:"+json_selected_card+",add_to_group:"+add_to_group_id+",remove_from_group:"+parent_group_id+",position:"+position+"}";
            JSONObject jsonObject_add_here = null;
            try {
                jsonObject_add_here = new JSONObject(add_here_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }

                // If parsing failed above, the object is still null and the event is emitted with
                // a null payload.
                mSocket.emit("add_here_six_drop", jsonObject_add_here);
        }
    }

    private void updateCards(List<AssignedCards> openCardsList) {
        if(openCardsList.size()>0){
            // Only the last card in the list, the top of the open pile, is shown.
            AssignedCards openCards = openCardsList.get(openCardsList.size() - 1);
            String[] open_card_str = openCards.card_path.split("\\.");
            // card_path is expected to start with a 1-based number before the first dot, so
            // "5.png" selects imageArray[4]; a non-numeric prefix throws NumberFormatException.
            int openImage = Integer.parseInt(open_card_str[0]) - 1;
            open_card.setImageResource(imageArray[openImage]);
            showAnimatedCard.setImageResource(imageArray[openImage]);
        }else {
            // An empty pile only changes the background, so whatever image was last set on
            // open_card stays in place.
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
        }
    }

    private void displayFinalPopup(int declared, String winner, JSONArray final_jsonArray_player, JSONArray final_group_status, JSONArray final_players_cards, JSONArray final_players_score, JSONArray final_players_amount, JSONArray final_players_poolamount) {
        // Views are looked up again on every call, which also hides all six player rows and status
        // icons before the loop below shows the ones that are filled.
        init_popup();

        // The window is created only when none is showing, so repeated results update the open
        // popup instead of stacking new ones.
        if (!is_popup_open) {
            callPopUpInflater();
        }

        try {
            for(int i=0; i<final_jsonArray_player.length(); i++) {
                String playername = final_jsonArray_player.optString(i);
                String playerstatus = final_group_status.optString(i);
                JSONArray player_cards = final_players_cards.optJSONArray(i);
                String player_score = "", player_amount="", player_poolamount="";
                // Score, amount and pool amount arrays may be empty, and then the text stays ""; a
                // non-empty array shorter than the player list throws JSONException, which ends
                // the loop for the remaining players.
                if (final_players_score.length()>0) {
                    player_score = final_players_score.getString(i);
                }

                if(final_players_amount.length()>0) {
                    player_amount = final_players_amount.getString(i);
                }

                if(final_players_poolamount.length() >0){
                    player_poolamount = final_players_poolamount.getString(i);
                }

                // group7List is not cleared here, so a player with fewer than seven groups is
                // passed the seventh group left over from an earlier player.
                group1List.clear();
                group2List.clear();
                group3List.clear();
                group4List.clear();
                group5List.clear();
                group6List.clear();
            // An empty status leaves every group empty, so that row is shown without cards.
            if(!playerstatus.equals("")) {
                // Exactly 13 entries mean an ungrouped hand of single cards; any other length is
                // read as an array of groups, and only the first seven are used.
                if (player_cards.length() == 13) {
                    group1List = setAssignedCardsList(player_cards);
                } else {
                    for (int j = 0; j < player_cards.length(); j++) {
                        if (player_cards != null) {
                            if (j == 0) {
                                group1List = setAssignedCardsList(player_cards.getJSONArray(j));
                            } else if (j == 1) {
                                group2List = setAssignedCardsList(player_cards.getJSONArray(j));
                            } else if (j == 2) {
                                group3List = setAssignedCardsList(player_cards.getJSONArray(j));
                            } else if (j == 3) {
                                group4List = setAssignedCardsList(player_cards.getJSONArray(j));
                            } else if (j == 4) {
                                group5List = setAssignedCardsList(player_cards.getJSONArray(j));
                            } else if (j == 5) {
                                group6List = setAssignedCardsList(player_cards.getJSONArray(j));
                            } else if (j == 6) {
                                group7List = setAssignedCardsList(player_cards.getJSONArray(j));
                            }
                        }
                    }
                }
            }

                // Row i of the popup matches index i in every result array; players past the sixth
                // are read but not shown.
                if (i == 0) {
                    showfinalCards(popup_user1_layout, playername, popup_user_name1, winner, popup_user1_status, popup_user1_cards, popup_user1_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, playerstatus, player_score, popup_user1_game_score, player_amount, popup_user1_amount_won,popup_user1_load_cards,player_poolamount,popup_user1_poolamount_won);
                } else if (i == 1) {
                    showfinalCards(popup_user2_layout, playername, popup_user_name2, winner, popup_user2_status, popup_user2_cards, popup_user2_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, playerstatus, player_score, popup_user2_game_score, player_amount, popup_user2_amount_won, popup_user2_load_cards, player_poolamount, popup_user2_poolamount_won);
                } else if (i == 2) {
                    showfinalCards(popup_user3_layout, playername, popup_user_name3, winner, popup_user3_status, popup_user3_cards, popup_user3_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, playerstatus, player_score, popup_user3_game_score, player_amount, popup_user3_amount_won, popup_user3_load_cards, player_poolamount, popup_user3_poolamount_won);
                } else if (i == 3) {
                    showfinalCards(popup_user4_layout, playername, popup_user_name4, winner, popup_user4_status, popup_user4_cards, popup_user4_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, playerstatus, player_score, popup_user4_game_score, player_amount, popup_user4_amount_won,popup_user4_load_cards, player_poolamount, popup_user4_poolamount_won);
                } else if (i == 4) {
                    showfinalCards(popup_user5_layout, playername, popup_user_name5, winner, popup_user5_status, popup_user5_cards, popup_user5_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, playerstatus, player_score, popup_user5_game_score, player_amount, popup_user5_amount_won,popup_user5_load_cards, player_poolamount, popup_user5_poolamount_won);
                } else if (i == 5) {
                    showfinalCards(popup_user6_layout, playername, popup_user_name6, winner, popup_user6_status, popup_user6_cards, popup_user6_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, playerstatus, player_score, popup_user6_game_score, player_amount, popup_user6_amount_won,popup_user6_load_cards, player_poolamount, popup_user6_poolamount_won);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void init_popup() {
        popup_user1_layout = (LinearLayout) mView.findViewById(R.id.popup_user1_layout);
        popup_user2_layout = (LinearLayout) mView.findViewById(R.id.popup_user2_layout);
        popup_user3_layout = (LinearLayout) mView.findViewById(R.id.popup_user3_layout);
        popup_user4_layout = (LinearLayout) mView.findViewById(R.id.popup_user4_layout);
        popup_user5_layout = (LinearLayout) mView.findViewById(R.id.popup_user5_layout);
        popup_user6_layout = (LinearLayout) mView.findViewById(R.id.popup_user6_layout);
        popup_user_name1 = (TextView) mView.findViewById(R.id.popup_user_name1);
        popup_user_name2 = (TextView) mView.findViewById(R.id.popup_user_name2);
        popup_user_name3 = (TextView) mView.findViewById(R.id.popup_user_name3);
        popup_user_name4 = (TextView) mView.findViewById(R.id.popup_user_name4);
        popup_user_name5 = (TextView) mView.findViewById(R.id.popup_user_name5);
        popup_user_name6 = (TextView) mView.findViewById(R.id.popup_user_name6);
        popup_user1_status = (ImageView) mView.findViewById(R.id.popup_user1_status);
        popup_user2_status = (ImageView) mView.findViewById(R.id.popup_user2_status);
        popup_user3_status = (ImageView) mView.findViewById(R.id.popup_user3_status);
        popup_user4_status = (ImageView) mView.findViewById(R.id.popup_user4_status);
        popup_user5_status = (ImageView) mView.findViewById(R.id.popup_user5_status);
        popup_user6_status = (ImageView) mView.findViewById(R.id.popup_user6_status);

        popup_user1_status.setVisibility(View.GONE);
        popup_user2_status.setVisibility(View.GONE);
        popup_user3_status.setVisibility(View.GONE);
        popup_user4_status.setVisibility(View.GONE);
        popup_user5_status.setVisibility(View.GONE);
        popup_user6_status.setVisibility(View.GONE);

        ImageView popup_joker = (ImageView)mView.findViewById(R.id.popup_joker_card);
        // The joker image is loaded by URL from Constants.IMAGE_URL joined with side_joker.
        Picasso.with(getApplicationContext()).load(Constants.IMAGE_URL + side_joker).into(popup_joker);

        popup_user1_cards = (LinearLayout) mView.findViewById(R.id.popup_user1_cards1);
        popup_user2_cards = (LinearLayout) mView.findViewById(R.id.popup_user2_cards1);
        popup_user3_cards = (LinearLayout) mView.findViewById(R.id.popup_user3_cards1);
        popup_user4_cards = (LinearLayout) mView.findViewById(R.id.popup_user4_cards1);
        popup_user5_cards = (LinearLayout) mView.findViewById(R.id.popup_user5_cards1);
        popup_user6_cards = (LinearLayout) mView.findViewById(R.id.popup_user6_cards1);
        popup_user1_cards2 = (LinearLayout) mView.findViewById(R.id.popup_user1_cards2);
        popup_user2_cards2 = (LinearLayout) mView.findViewById(R.id.popup_user2_cards2);
        popup_user3_cards2 = (LinearLayout) mView.findViewById(R.id.popup_user3_cards2);
        popup_user4_cards2 = (LinearLayout) mView.findViewById(R.id.popup_user4_cards2);
        popup_user5_cards2 = (LinearLayout) mView.findViewById(R.id.popup_user5_cards2);
        popup_user6_cards2 = (LinearLayout) mView.findViewById(R.id.popup_user6_cards2);

        popup_user1_game_score = (TextView) mView.findViewById(R.id.popup_user1_game_score);
        popup_user2_game_score = (TextView) mView.findViewById(R.id.popup_user2_game_score);
        popup_user3_game_score = (TextView) mView.findViewById(R.id.popup_user3_game_score);
        popup_user4_game_score = (TextView) mView.findViewById(R.id.popup_user4_game_score);
        popup_user5_game_score = (TextView) mView.findViewById(R.id.popup_user5_game_score);
        popup_user6_game_score = (TextView) mView.findViewById(R.id.popup_user6_game_score);

        popup_user1_amount_won = (TextView) mView.findViewById(R.id.popup_user1_amount_won);
        popup_user2_amount_won = (TextView) mView.findViewById(R.id.popup_user2_amount_won);
        popup_user3_amount_won = (TextView) mView.findViewById(R.id.popup_user3_amount_won);
        popup_user4_amount_won = (TextView) mView.findViewById(R.id.popup_user4_amount_won);
        popup_user5_amount_won = (TextView) mView.findViewById(R.id.popup_user5_amount_won);
        popup_user6_amount_won = (TextView) mView.findViewById(R.id.popup_user6_amount_won);

        popup_user1_poolamount_won = (TextView) mView.findViewById(R.id.popup_user1_poolamount_won);
        popup_user2_poolamount_won = (TextView) mView.findViewById(R.id.popup_user2_poolamount_won);
        popup_user3_poolamount_won = (TextView) mView.findViewById(R.id.popup_user3_poolamount_won);
        popup_user4_poolamount_won = (TextView) mView.findViewById(R.id.popup_user4_poolamount_won);
        popup_user5_poolamount_won = (TextView) mView.findViewById(R.id.popup_user5_poolamount_won);
        popup_user6_poolamount_won = (TextView) mView.findViewById(R.id.popup_user6_poolamount_won);

        popup_user1_load_cards = (WebView) mView.findViewById(R.id.popup_user1_load_cards);
        load_transperent(popup_user1_load_cards);
        popup_user2_load_cards = (WebView) mView.findViewById(R.id.popup_user2_load_cards);
        load_transperent(popup_user2_load_cards);
        popup_user3_load_cards = (WebView) mView.findViewById(R.id.popup_user3_load_cards);
        load_transperent(popup_user3_load_cards);
        popup_user4_load_cards = (WebView) mView.findViewById(R.id.popup_user4_load_cards);
        load_transperent(popup_user4_load_cards);
        popup_user5_load_cards = (WebView) mView.findViewById(R.id.popup_user5_load_cards);
        load_transperent(popup_user5_load_cards);
        popup_user6_load_cards = (WebView) mView.findViewById(R.id.popup_user6_load_cards);
        load_transperent(popup_user6_load_cards);

        popup_user1_layout.setVisibility(View.GONE);
        popup_user2_layout.setVisibility(View.GONE);
        popup_user3_layout.setVisibility(View.GONE);
        popup_user4_layout.setVisibility(View.GONE);
        popup_user5_layout.setVisibility(View.GONE);
        popup_user6_layout.setVisibility(View.GONE);
    }

    private void load_transperent(WebView loading){
        // Each loader starts hidden with a transparent background; the wide-viewport settings let
        // the gif scale to the view's width.
        loading.loadUrl("file:///android_asset/loading_bar.gif");
        loading.setVisibility(View.GONE);
        loading.setBackgroundColor(Color.TRANSPARENT);
        loading.getSettings().setLoadWithOverviewMode(true);
        loading.getSettings().setUseWideViewPort(true);
    }

    private void callPopUpInflater(){
        // The popup takes the full width stored in width and is centered over mView; it is
        // focusable but ignores outside touches, so only the close view dismisses it.
        popUp = new PopupWindow(mView, width, WindowManager.LayoutParams.WRAP_CONTENT, false);
        popUp.setTouchable(true);
        popUp.setFocusable(true);
        popUp.setOutsideTouchable(false);
        popUp.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.white)));

        popUp.showAtLocation(mView, Gravity.CENTER, 0, 0);

        popup_timer = (TextView) mView.findViewById(R.id.txt_timer);

        // The flag is set before any later step can throw, and only the close handler below resets
        // it.
        is_popup_open = true;
        btn_declare.setVisibility(View.GONE);
        // After the final finish there is no prompt or button for reopening the popup.
        if(!is_final_finish) {
            status_message.setText("To see Popup detail");
            click.setVisibility(View.VISIBLE);
        }

        txtGameType = (TextView) mView.findViewById(R.id.txtGameType);
        close = (TextView) mView.findViewById(R.id.pop_up_close);
        txtGameType.setText(game_type);

        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                is_popup_open = false;
                popUp.dismiss();
            }

        });
    }
}
