package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CashPointSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    Context context;
    String game_type;
    int player_poolamount;
    double player_amount;
    Boolean is_popup_open,is_final_finish;

    //pOP UP
    TextView close,popup_timer,status_message;
    Button click,declare;
    TextView txtGameType;
    PopupWindow popUp;
    int width;
    View mView;
    LinearLayout popup_user1_layout,popup_user2_layout,popup_user3_layout,popup_user4_layout,popup_user5_layout,popup_user6_layout;
    TextView popup_user_name1,popup_user_name2,popup_user_name3,popup_user_name4,popup_user_name5,popup_user_name6;
    ImageView popup_user1_status,popup_user2_status,popup_user3_status,popup_user4_status,popup_user5_status,popup_user6_status;
    LinearLayout popup_user1_cards,popup_user1_cards2,popup_user2_cards,popup_user2_cards2,popup_user3_cards,popup_user3_cards2,popup_user4_cards,popup_user4_cards2
            ,popup_user5_cards,popup_user5_cards2,popup_user6_cards,popup_user6_cards2;
    TextView popup_user1_game_score,popup_user1_amount_won,popup_user1_poolamount_won;
    TextView popup_user2_game_score,popup_user2_amount_won,popup_user2_poolamount_won;
    TextView popup_user3_game_score,popup_user3_amount_won;
    TextView popup_user4_game_score,popup_user4_amount_won;
    TextView popup_user5_game_score,popup_user5_amount_won;
    TextView popup_user6_game_score,popup_user6_amount_won;
    WebView popup_user1_load_cards,popup_user2_load_cards,popup_user3_load_cards,popup_user4_load_cards,popup_user5_load_cards,popup_user6_load_cards;


    //Group Arraylist
    List<AssignedCards> group1List;
    List<AssignedCards> group2List;
    List<AssignedCards> group3List;
    List<AssignedCards> group4List;
    List<AssignedCards> group5List;
    List<AssignedCards> group6List;
    List<AssignedCards> group7List;

    /**
     * Fills the result popup with one row per player. All seven JSON arrays are read by the same
     * index i, so entry i of each array must belong to the same player.
     */
    private void displayFinalPopup(int declared, String winner, JSONArray final_jsonArray_player, JSONArray final_group_status,
                                   JSONArray final_players_cards, JSONArray final_players_score, JSONArray final_players_amount, JSONArray final_players_poolamount){

        init_popup();
        // The window is created only once while it is open. Later calls reuse the open window and
        // only refresh the rows in it.
        if (!is_popup_open)
            callPopUpInflater();

        try {

            for (int i = 0; i < final_jsonArray_player.length(); i++) {

                // optString gives an empty string when the status array is shorter than the player
                // array. That player's cards are then not parsed.
                String playername = final_jsonArray_player.optString(i);
                String playerstatus = final_group_status.optString(i);


                JSONArray player_cards = final_players_cards.optJSONArray(i);
                String player_score = "";
                String player_amount = "";
                String player_poolamount="";
                // Empty score, amount and pool arrays are allowed and show as blank text. A
                // non-empty array shorter than the player array makes getString throw. That ends
                // the loop at the catch, and the remaining players are not filled in.
                if (final_players_score.length() > 0) {
                    player_score = final_players_score.getString(i);
                }
                if(final_players_amount.length()>0) {
                    player_amount = final_players_amount.getString(i);
                }
                if(final_players_poolamount.length()>0){
                    player_poolamount= final_players_poolamount.getString(i);
                }

                //Clear Array
                group1List.clear();
                // Groups one to six are emptied for each player. A player with an empty status, or
                // fewer groups, then does not show the previous player's groups in those slots.
                group2List.clear();
                group3List.clear();
                group4List.clear();
                group5List.clear();
                group6List.clear();

                if (!playerstatus.equals("")) {
                    // 13 cards means the hand is not split into groups
                    if (player_cards.length() == 13) {
                        group1List = setAssignedCardsList(player_cards);
                    } else {
                        // Only the first seven groups have slots. Group arrays after index six are
                        // read past and never shown.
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
                // Only the first six players map to popup rows. Extra entries are parsed but not
                // displayed.
                if (i == 0) {
                    //PlayerOne
                    showfinalCards(popup_user1_layout, playername, popup_user_name1, winner,popup_user1_status, popup_user1_cards,popup_user1_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, playerstatus, player_score,popup_user1_game_score, player_amount, popup_user1_amount_won,popup_user1_load_cards,player_poolamount,popup_user1_poolamount_won);
                } else if (i == 1) {
                    //PlayerTwo
                    showfinalCards(popup_user2_layout, playername, popup_user_name2, winner,popup_user2_status, popup_user2_cards,popup_user2_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, playerstatus, player_score,popup_user2_game_score, player_amount, popup_user2_amount_won,popup_user2_load_cards,player_poolamount,popup_user2_poolamount_won);
                } else if (i == 2) {
                    //PlayerThree
                    showfinalCards(popup_user3_layout, playername, popup_user_name3, winner,popup_user3_status, popup_user3_cards,popup_user3_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, playerstatus, player_score,popup_user3_game_score, player_amount, popup_user3_amount_won,popup_user3_load_cards,player_poolamount,popup_user1_poolamount_won);
                } else if (i == 3) {
                    //PlayerFour
                    showfinalCards(popup_user4_layout, playername, popup_user_name4, winner,popup_user4_status, popup_user4_cards,popup_user4_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, playerstatus, player_score,popup_user4_game_score, player_amount, popup_user4_amount_won,popup_user4_load_cards,player_poolamount,popup_user1_poolamount_won);
                } else if (i == 4) {
                    //PlayerFive
                    showfinalCards(popup_user5_layout, playername, popup_user_name5, winner,popup_user5_status, popup_user5_cards,popup_user5_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, playerstatus, player_score,popup_user5_game_score, player_amount, popup_user5_amount_won,popup_user5_load_cards,player_poolamount,popup_user1_poolamount_won);
                } else if (i == 5) {
                    //PlayerSix
                    showfinalCards(popup_user6_layout, playername, popup_user_name6, winner, popup_user6_status,popup_user6_cards ,popup_user6_cards2,group1List, group2List, group3List, group4List, group5List, group6List, group7List, playerstatus, player_score,popup_user6_game_score, player_amount, popup_user6_amount_won,popup_user6_load_cards,player_poolamount,popup_user1_poolamount_won);
                }
            }
        }
        catch (JSONException e){
            // A parse error stops the filling of all later rows. Rows already shown stay as they
            // are.
            e.printStackTrace();
        }

    }

    /**
     * Builds and shows the popup, then binds its close control. This must run only when no popup
     * is open, so the open flag is set here.
     */
    private void callPopUpInflater() {
        // The height wraps the content and the width comes from the stored width field.
        popUp = new PopupWindow(mView, width, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popUp.setTouchable(true);
        // The popup is not focusable, so the screen behind it keeps key input. Outside touches do
        // not close it, so the close control is the only way out.
        popUp.setFocusable(false);
        popUp.setOutsideTouchable(false);
        // An explicit background is given so the window has a solid white fill.
        popUp.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.white)));
        popUp.showAtLocation(mView, Gravity.CENTER, 0, 0);
        popup_timer = (TextView) mView.findViewById(R.id.txt_timer);
        // The open flag is set before the close listener exists. The close listener clears it, so
        // a later displayFinalPopup builds a fresh window.
        is_popup_open = true;
        declare.setVisibility(View.GONE);
        // While the game is not finally over, the prompt and the click button are shown. After the
        // final finish they keep whatever state they already had.
        if (!is_final_finish) {
            status_message.setText("To see Popup detail");
            click.setVisibility(View.VISIBLE);
        }
        close = (TextView) mView.findViewById(R.id.pop_up_close);
        txtGameType = (TextView) mView.findViewById(R.id.txtGameType);
        txtGameType.setText(game_type);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag first means the next result display builds and shows a new
                // window instead of updating the dismissed one.
                is_popup_open = false;
                popUp.dismiss();
            }
        });
    }
}
