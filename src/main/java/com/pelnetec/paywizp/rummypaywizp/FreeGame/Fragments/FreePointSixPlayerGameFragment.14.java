package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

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

public class FreePointSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    View mView;
    ImageView popup_user1_status,popup_user2_status,popup_user3_status,popup_user4_status,
            popup_user5_status, popup_user6_status;
    TextView txtGameType,close, popup_user_name1,popup_user_name2,popup_user_name3,popup_user_name4, popup_user_name5, popup_user_name6, popup_timer;
    TextView popup_user1_game_score, popup_user1_amount_won, popup_user1_poolamount_won;
    TextView popup_user2_game_score, popup_user2_amount_won, popup_user2_poolamount_won;
    TextView popup_user3_game_score, popup_user3_amount_won;
    TextView popup_user4_game_score, popup_user4_amount_won;
    TextView popup_user5_game_score, popup_user5_amount_won;
    TextView popup_user6_game_score, popup_user6_amount_won;
    TextView status_message;
    LinearLayout popup_user1_layout,popup_user2_layout,popup_user3_layout,popup_user4_layout,
            popup_user5_layout, popup_user6_layout;
    LinearLayout popup_user1_cards, popup_user1_cards2, popup_user2_cards,popup_user2_cards2, popup_user3_cards, popup_user3_cards2, popup_user4_cards,
            popup_user4_cards2,popup_user5_cards,popup_user5_cards2,popup_user6_cards,popup_user6_cards2;
    WebView popup_user1_load_cards, popup_user2_load_cards, popup_user3_load_cards, popup_user4_load_cards,
            popup_user5_load_cards, popup_user6_load_cards;

    Context context;
    int width;
    Button declare,click;
    String game_type;
    double player_amount;
    int player_poolamount;
    PopupWindow popUp;
    Boolean is_popup_open, is_final_finish;
    List<AssignedCards> group1List,group2List,group3List,group4List, group5List, group6List,group7List;

    /**
     * Fills the end-of-game popup, one player per index of final_jsonArray_player, with up to six
     * player rows. Entries past index 5 are read but not shown. The status, cards, score, amount
     * and pool-amount arrays are read at the same index. The score, amount and pool-amount arrays
     * may be empty, and then that field shows as an empty string.
     */
    private void displayFinalPopup(int row, String winner,
                                   JSONArray final_jsonArray_player,
                                   JSONArray final_group_status,
                                   JSONArray final_players_cards,
                                   JSONArray final_players_score,
                                   JSONArray final_players_amount,
                                   JSONArray final_players_poolamount
    ) {

        // init_popup runs on every call, but the window is created only when no popup is open. A
        // second call while the popup is showing refills the same rows in place.
        init_popup();
        if(!is_popup_open) {
            callPopUpInflater();
        }

        try {
            String playerstatus,playername,player_score, player_amount, playerpoolamount;
            for (int i = 0; i < final_jsonArray_player.length(); i++) {
                playername = final_jsonArray_player.optString(i);
                playerstatus = final_group_status.optString(i);
                JSONArray player_cards = final_players_cards.optJSONArray(i);

                player_score = "";
                // A non-empty score array shorter than the player array makes getString throw
                // JSONException. That stops the loop, leaving the rows filled so far and the later
                // rows untouched.
                if(final_players_score.length() > 0) {
                    player_score = final_players_score.getString(i);
                }
                player_amount = "";
                playerpoolamount = "";
                if(final_players_amount.length() > 0) {
                    player_amount = final_players_amount.getString(i);
                }
                if(final_players_poolamount.length() > 0) {
                    playerpoolamount = final_players_poolamount.getString(i);
                }

                // Only groups one to six are cleared here, so group7List keeps its contents from
                // an earlier player unless that player sends a seventh group.
                group1List.clear();
                group2List.clear();
                group3List.clear();
                group4List.clear();
                group5List.clear();
                group6List.clear();
                // An empty status means the player has no cards to show, so the cleared lists are
                // passed on as they are.
                if(!playerstatus.equals("")){
                    // Exactly 13 entries means a flat, ungrouped hand, so everything goes into
                    // group1List. Any other length is read as an array of groups, where each entry
                    // must itself be a JSONArray or getJSONArray throws.
                    if(player_cards.length() == 13) {
                        // setAssignedCardsList replaces the field with its result rather than
                        // filling the cleared list. Later clear() calls act on whatever list it
                        // returned.
                        group1List = setAssignedCardsList(player_cards);
                    }else {
                        // Only the first seven groups are kept, and any further group is ignored.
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


                if (i == 0) {
                    showfinalCards(popup_user1_layout, playername, popup_user_name1, winner, popup_user1_status,
                            popup_user1_cards, popup_user1_cards2, group1List, group2List, group3List, group4List,
                            group5List, group6List, group7List, playerstatus, player_score, popup_user1_game_score,
                            player_amount, popup_user1_amount_won, popup_user1_load_cards, playerpoolamount, popup_user1_poolamount_won
                    );

                } else if (i == 1) {
                    showfinalCards(popup_user2_layout, playername, popup_user_name2, winner, popup_user2_status,
                            popup_user2_cards, popup_user2_cards2, group1List, group2List, group3List, group4List,
                            group5List, group6List, group7List, playerstatus, player_score, popup_user2_game_score,
                            player_amount, popup_user2_amount_won, popup_user2_load_cards, playerpoolamount, popup_user2_poolamount_won);
                } else if (i == 2) {

                    // Rows three to six pass popup_user1_poolamount_won as their pool-amount view,
                    // so they write into the first row's pool-amount field.
                    showfinalCards(popup_user3_layout, playername, popup_user_name3, winner, popup_user3_status,
                            popup_user3_cards, popup_user3_cards2, group1List, group2List, group3List, group4List,
                            group5List, group6List, group7List, playerstatus, player_score, popup_user3_game_score,
                            player_amount, popup_user3_amount_won, popup_user3_load_cards, playerpoolamount, popup_user1_poolamount_won);
                } else if (i == 3) {

                    showfinalCards(popup_user4_layout, playername, popup_user_name4, winner, popup_user4_status,
                            popup_user4_cards, popup_user4_cards2, group1List, group2List, group3List, group4List,
                            group5List, group6List, group7List, playerstatus, player_score, popup_user4_game_score,
                            player_amount, popup_user4_amount_won, popup_user4_load_cards, playerpoolamount, popup_user1_poolamount_won);
                } else if (i == 4) {

                    showfinalCards(popup_user5_layout, playername, popup_user_name5, winner, popup_user5_status,
                            popup_user5_cards, popup_user5_cards2, group1List, group2List, group3List, group4List,
                            group5List, group6List, group7List, playerstatus, player_score, popup_user5_game_score,
                            player_amount, popup_user5_amount_won, popup_user5_load_cards, playerpoolamount, popup_user1_poolamount_won);

                } else if (i == 5) {
                    showfinalCards(popup_user6_layout, playername, popup_user_name6, winner, popup_user6_status,
                            popup_user6_cards, popup_user6_cards2, group1List, group2List, group3List, group4List,
                            group5List, group6List, group7List, playerstatus,player_score, popup_user6_game_score,
                            player_amount, popup_user6_amount_won, popup_user6_load_cards, playerpoolamount, popup_user1_poolamount_won);
                }

            }
        } catch (JSONException e) {
            // On malformed JSON the popup stays open with the rows filled before the failure.
            e.printStackTrace();
            return;
        }
    }

    /**
     * Builds and shows the popup over mView at the fragment's stored width. It is non-focusable
     * and ignores outside touches, so only the close control dismisses it. It also hides declare,
     * and shows click unless the final finish is set.
     */
    private void callPopUpInflater() {
        popUp = new PopupWindow(mView, width,LinearLayout.LayoutParams.WRAP_CONTENT, false);
        popUp.setTouchable(true);
        popUp.setFocusable(false);
        popUp.setOutsideTouchable(false);
        // Sets an explicit background so the popup draws on a solid white surface instead of a
        // transparent one.
        popUp.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.white)));
        popUp.showAtLocation(mView, Gravity.CENTER, 0, 0);

        popup_timer = (TextView) mView.findViewById(R.id.txt_timer);
        // This is set only after showAtLocation succeeds. displayFinalPopup checks it to avoid
        // stacking a second window on top of this one.
        is_popup_open = true;
        declare.setVisibility(View.GONE);
        // Before the final finish, the status line and click button are shown so the popup can be
        // reopened after it is closed.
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
                // Clearing the flag before dismiss makes the next displayFinalPopup call build a
                // fresh window.
                is_popup_open = false;
                popUp.dismiss();
            }
        });
    }

}
