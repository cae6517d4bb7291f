package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.squareup.picasso.Picasso;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Fragment that shows the end-of-game result popup for a six-seat game, one row of views per seat,
 * with the side joker and papplu joker cards drawn at the top.
 */
public class FreePappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    Context context;
    View mView;

    TextView txtGameType;

    TextView status_message;

    double player_amount;
    int width;

    PopupWindow popUp;

    LinearLayout popup_user1_layout, popup_user2_layout, popup_user3_layout, popup_user4_layout, popup_user5_layout, popup_user6_layout;
    LinearLayout popup_user1_cards2, popup_user2_cards2, popup_user3_cards2, popup_user4_cards2, popup_user5_cards2, popup_user6_cards2,
            popup_user1_cards, popup_user2_cards, popup_user3_cards, popup_user4_cards, popup_user5_cards, popup_user6_cards;

    ImageView popup_user1_status, popup_user2_status, popup_user3_status, popup_user4_status, popup_user5_status, popup_user6_status;

    TextView popup_timer, popup_user_name1, popup_user_name2, popup_user_name3, popup_user_name4, popup_user_name5, popup_user_name6,
            popup_user1_game_score, popup_user2_game_score, popup_user3_game_score, popup_user4_game_score, popup_user5_game_score, popup_user6_game_score,
            popup_user1_amount_won, popup_user2_amount_won, popup_user3_amount_won, popup_user4_amount_won, popup_user5_amount_won, popup_user6_amount_won;
    TextView popup_user1_poolamount_won, popup_user2_poolamount_won, popup_user3_poolamount_won, popup_user4_poolamount_won, popup_user5_poolamount_won, popup_user6_poolamount_won;
    TextView close;

    String side_joker;
    Boolean is_popup_open, is_final_finish;
    WebView popup_user1_load_cards, popup_user2_load_cards, popup_user3_load_cards,
            popup_user4_load_cards, popup_user5_load_cards, popup_user6_load_cards;
    String game_type;
    Button click, declare;
    int player_poolamount;
    String papplu_Joker;
    List<AssignedCards> group1List, group2List, group3List, group4List, group5List, group6List, group7List;
    /**
     * Looks up every popup view from mView and hides all six seat rows and status icons, so only
     * seats that displayFinalPopup fills are shown. It runs on every displayFinalPopup call, so
     * rows from a previous result start hidden again.
     */
    private void init_popup() {

        popup_user1_layout = mView.findViewById(R.id.popup_user1_layout);
        popup_user2_layout = mView.findViewById(R.id.popup_user2_layout);
        popup_user3_layout = mView.findViewById(R.id.popup_user3_layout);
        popup_user4_layout = mView.findViewById(R.id.popup_user4_layout);
        popup_user5_layout = mView.findViewById(R.id.popup_user5_layout);
        popup_user6_layout = mView.findViewById(R.id.popup_user6_layout);

        popup_user_name1 = mView.findViewById(R.id.popup_user_name1);
        popup_user_name2 = mView.findViewById(R.id.popup_user_name2);
        popup_user_name3 = mView.findViewById(R.id.popup_user_name3);
        popup_user_name4 = mView.findViewById(R.id.popup_user_name4);
        popup_user_name5 = mView.findViewById(R.id.popup_user_name5);
        popup_user_name6 = mView.findViewById(R.id.popup_user_name6);

        popup_user1_status = mView.findViewById(R.id.popup_user1_status);
        popup_user2_status = mView.findViewById(R.id.popup_user2_status);
        popup_user3_status = mView.findViewById(R.id.popup_user3_status);
        popup_user4_status = mView.findViewById(R.id.popup_user4_status);
        popup_user5_status = mView.findViewById(R.id.popup_user5_status);
        popup_user6_status = mView.findViewById(R.id.popup_user6_status);

        popup_user1_status.setVisibility(View.GONE);
        popup_user2_status.setVisibility(View.GONE);
        popup_user3_status.setVisibility(View.GONE);
        popup_user4_status.setVisibility(View.GONE);
        popup_user5_status.setVisibility(View.GONE);
        popup_user6_status.setVisibility(View.GONE);

        ImageView popup_joker = mView.findViewById(R.id.popup_joker_card);
        ImageView popup_papplu_joker_card = mView.findViewById(R.id.popup_papplu_joker_card);
        LinearLayout pappluJokerLinear = mView.findViewById(R.id.pappluJokerLinear);
        pappluJokerLinear.setVisibility(View.VISIBLE);
        // The card images are loaded by appending side_joker and papplu_Joker to
        // Constants.IMAGE_URL, so both fields must be set before the popup is built.
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + side_joker)
                .into(popup_joker);

        Picasso.with(getActivity()).load(Constants.IMAGE_URL + papplu_Joker)
                .into(popup_papplu_joker_card);


        popup_user1_cards = mView.findViewById(R.id.popup_user1_cards1);
        popup_user2_cards = mView.findViewById(R.id.popup_user2_cards1);
        popup_user3_cards = mView.findViewById(R.id.popup_user3_cards1);
        popup_user4_cards = mView.findViewById(R.id.popup_user4_cards1);
        popup_user5_cards = mView.findViewById(R.id.popup_user5_cards1);
        popup_user6_cards = mView.findViewById(R.id.popup_user6_cards1);

        popup_user1_cards2 = mView.findViewById(R.id.popup_user1_cards2);
        popup_user2_cards2 = mView.findViewById(R.id.popup_user2_cards2);
        popup_user3_cards2 = mView.findViewById(R.id.popup_user3_cards2);
        popup_user4_cards2 = mView.findViewById(R.id.popup_user4_cards2);
        popup_user5_cards2 = mView.findViewById(R.id.popup_user5_cards2);
        popup_user6_cards2 = mView.findViewById(R.id.popup_user6_cards2);

        popup_user1_game_score = mView.findViewById(R.id.popup_user1_game_score);
        popup_user2_game_score = mView.findViewById(R.id.popup_user2_game_score);
        popup_user3_game_score = mView.findViewById(R.id.popup_user3_game_score);
        popup_user4_game_score = mView.findViewById(R.id.popup_user4_game_score);
        popup_user5_game_score = mView.findViewById(R.id.popup_user5_game_score);
        popup_user6_game_score = mView.findViewById(R.id.popup_user6_game_score);

        popup_user1_amount_won = mView.findViewById(R.id.popup_user1_amount_won);
        popup_user2_amount_won = mView.findViewById(R.id.popup_user2_amount_won);
        popup_user3_amount_won = mView.findViewById(R.id.popup_user3_amount_won);
        popup_user4_amount_won = mView.findViewById(R.id.popup_user4_amount_won);
        popup_user5_amount_won = mView.findViewById(R.id.popup_user5_amount_won);
        popup_user6_amount_won = mView.findViewById(R.id.popup_user6_amount_won);

        popup_user1_poolamount_won = mView.findViewById(R.id.popup_user1_poolamount_won);
        popup_user2_poolamount_won = mView.findViewById(R.id.popup_user2_poolamount_won);
        popup_user3_poolamount_won = mView.findViewById(R.id.popup_user3_poolamount_won);
        popup_user4_poolamount_won = mView.findViewById(R.id.popup_user4_poolamount_won);
        popup_user5_poolamount_won = mView.findViewById(R.id.popup_user5_poolamount_won);
        popup_user6_poolamount_won = mView.findViewById(R.id.popup_user6_poolamount_won);

        popup_user1_load_cards = mView.findViewById(R.id.popup_user1_load_cards);
        // Each seat's card WebView is prepared by load_transperent right after lookup, before
        // showfinalCards uses it.
        load_transperent(popup_user1_load_cards);
        popup_user2_load_cards = mView.findViewById(R.id.popup_user2_load_cards);
        load_transperent(popup_user2_load_cards);
        popup_user3_load_cards = mView.findViewById(R.id.popup_user3_load_cards);
        load_transperent(popup_user3_load_cards);
        popup_user4_load_cards = mView.findViewById(R.id.popup_user4_load_cards);
        load_transperent(popup_user4_load_cards);
        popup_user5_load_cards = mView.findViewById(R.id.popup_user5_load_cards);
        load_transperent(popup_user5_load_cards);
        popup_user6_load_cards = mView.findViewById(R.id.popup_user6_load_cards);
        load_transperent(popup_user6_load_cards);

        // Rows start hidden here; a seat becomes visible only through the showfinalCards call for
        // its index.
        popup_user1_layout.setVisibility(View.GONE);
        popup_user2_layout.setVisibility(View.GONE);
        popup_user3_layout.setVisibility(View.GONE);
        popup_user4_layout.setVisibility(View.GONE);
        popup_user5_layout.setVisibility(View.GONE);
        popup_user6_layout.setVisibility(View.GONE);

    }

    /**
     * Fills the result popup. All arrays are indexed by seat position; seat i of
     * final_jsonArray_player pairs with entry i of the status, cards, score, amount and pool
     * amount arrays. Only the first six players are drawn; later indexes match no branch and are
     * skipped.
     */
    private void displayFinalPopup(int declared, String winner, JSONArray final_jsonArray_player, JSONArray final_group_status, JSONArray final_players_cards,
                                   JSONArray final_players_score, JSONArray final_players_amount, JSONArray final_players_poolamount) {

        // The views are looked up and reset before the popup is shown, so callPopUpInflater finds
        // them already hidden.
        init_popup();

        // is_popup_open is a Boolean and is unboxed here, so it must be set before the first call
        // or this throws a NullPointerException.
        if (!is_popup_open) {
            callPopUpInflater();
        }
        // Score and amount strings are declared outside the loop. When an array is empty the
        // previous player's value, or "" for the first player, is passed on unchanged.
        String playername, playerstatus, player_score = "", player_amount1 = "", player_poolamount1 = "";

        try {

            for (int i = 0; i < final_jsonArray_player.length(); i++) {

                playername = final_jsonArray_player.optString(i);
                playerstatus = final_group_status.optString(i);
                JSONArray player_cards = final_players_cards.optJSONArray(i);
                // An empty score, amount or pool array means that value is missing for everyone. A
                // non-empty one shorter than the player list makes getString throw, and the catch
                // below ends the loop, so the remaining seats stay hidden.
                if (final_players_score.length() > 0) {
                    player_score = final_players_score.getString(i);
                }
                if (final_players_amount.length() > 0) {
                    player_amount1 = final_players_amount.getString(i);
                }

                if (final_players_poolamount.length() > 0) {
                    player_poolamount1 = final_players_poolamount.getString(i);
                }

                // The lists are cleared at the start of each player so one player's groups never
                // reach the next seat. group7List is not in this list, so a seventh group set for
                // one player is still passed to every later seat.
                group1List.clear();
                group2List.clear();
                group3List.clear();
                group4List.clear();
                group5List.clear();
                group6List.clear();

                // An empty status leaves all group lists empty for this seat, though the row is
                // still passed to showfinalCards.
                if (!playerstatus.equals("")) {


                    // a flat array of 13 cards is an ungrouped hand; otherwise each entry is one group
                    if (player_cards.length() == 13) {

                        // In the 13-card case, each element is read as a single card rather than a
                        // group, and only group1List is filled.
                        group1List = setAssignedCardsList(player_cards);
                    } else {

                        // Up to seven groups map to group1List to group7List by index; any group
                        // past the seventh is ignored.
                        for (int j = 0; j < player_cards.length(); j++) {
                            if (player_cards != null) {
                                if ( j == 0) {
                                    group1List = setAssignedCardsList(player_cards.getJSONArray(j));
                                } else if ( j == 1) {
                                    group2List = setAssignedCardsList(player_cards.getJSONArray(j));
                                } else if ( j == 2) {
                                    group3List = setAssignedCardsList(player_cards.getJSONArray(j));
                                } else if ( j == 3) {
                                    group4List = setAssignedCardsList(player_cards.getJSONArray(j));
                                } else if ( j == 4) {
                                    group5List = setAssignedCardsList(player_cards.getJSONArray(j));
                                } else if ( j == 5) {
                                    group6List = setAssignedCardsList(player_cards.getJSONArray(j));
                                } else if ( j == 6) {
                                    group7List = setAssignedCardsList(player_cards.getJSONArray(j));
                                }
                            }
                        }
                    }
                }


                // The seat index picks the view set; index 0 is popup row 1. Every row receives
                // the same seven group list references, filled for the current player.
                if (i == 0) {
                    showfinalCards(popup_user1_layout, playername, popup_user_name1, winner,
                            popup_user1_status, popup_user1_cards, popup_user1_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List,
                            playerstatus, player_score, popup_user1_game_score, player_amount1, popup_user1_amount_won, popup_user1_load_cards, player_poolamount1, popup_user1_poolamount_won);
                } else if (i == 1) {
                    showfinalCards(popup_user2_layout, playername, popup_user_name2, winner,
                            popup_user2_status, popup_user2_cards, popup_user2_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List,
                            playerstatus, player_score, popup_user2_game_score, player_amount1, popup_user2_amount_won, popup_user2_load_cards, player_poolamount1, popup_user2_poolamount_won);
                } else if (i == 2) {
                    showfinalCards(popup_user3_layout, playername, popup_user_name3, winner,
                            popup_user3_status, popup_user3_cards, popup_user3_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List,
                            playerstatus, player_score, popup_user3_game_score, player_amount1, popup_user3_amount_won, popup_user3_load_cards, player_poolamount1, popup_user3_poolamount_won);
                } else if (i == 3) {
                    showfinalCards(popup_user4_layout, playername, popup_user_name4, winner,
                            popup_user4_status, popup_user4_cards, popup_user4_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List,
                            playerstatus, player_score, popup_user4_game_score, player_amount1, popup_user4_amount_won, popup_user4_load_cards, player_poolamount1, popup_user4_poolamount_won);
                } else if (i == 4) {
                    showfinalCards(popup_user5_layout, playername, popup_user_name5, winner,
                            popup_user5_status, popup_user5_cards, popup_user5_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List,
                            playerstatus, player_score, popup_user5_game_score, player_amount1, popup_user5_amount_won, popup_user5_load_cards, player_poolamount1, popup_user5_poolamount_won);
                } else if (i == 5) {
                    showfinalCards(popup_user6_layout, playername, popup_user_name6, winner,
                            popup_user6_status, popup_user6_cards, popup_user6_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List,
                            playerstatus, player_score, popup_user6_game_score, player_amount1, popup_user6_amount_won, popup_user6_load_cards, player_poolamount1, popup_user6_poolamount_won);
                }
            }
        } catch (JSONException e) {
            // Any JSONException ends the whole loop, so seats after the failing index are not
            // drawn.
            e.printStackTrace();
        }

    }

    /**
     * Shows mView in a centered popup the width of the width field. Callers set is_popup_open to
     * true here, and displayFinalPopup checks it first so a second call reuses the open popup
     * instead of stacking another.
     */
    private void callPopUpInflater() {
        // focusable is passed as false here and then set to true below. Outside touches do not
        // close the popup, so only the close button dismisses it.
        popUp = new PopupWindow(mView, width, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popUp.setTouchable(true);
        popUp.setFocusable(true);
        popUp.setOutsideTouchable(false);
        // A background drawable is set so the popup draws on a white background.
        popUp.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.white)));
        popUp.showAtLocation(mView, Gravity.CENTER, 0, 0);

        popup_timer = mView.findViewById(R.id.txt_timer);
        is_popup_open = true;
        declare.setVisibility(View.GONE);
        // is_final_finish is unboxed here as well and must be non-null. When the final result is
        // not shown yet, the click button and message stay available for reopening the details.
        if (!is_final_finish) {
            status_message.setText("To see Popup detail");
            click.setVisibility(View.VISIBLE);
        }

        txtGameType = mView.findViewById(R.id.txtGameType);
        close = mView.findViewById(R.id.pop_up_close);
        txtGameType.setText(game_type);

        // Closing resets is_popup_open so that the next displayFinalPopup call creates and shows a
        // new PopupWindow.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_popup_open = false;
                popUp.dismiss();
            }
        });

    }

}
