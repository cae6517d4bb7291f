package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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

public class CashPappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    View mView;

    ImageView popup_user1_status, popup_user2_status, popup_user3_status, popup_user4_status, popup_user5_status, popup_user6_status;

    TextView popup_user1_amount_won, popup_user2_amount_won, popup_user3_amount_won, popup_user4_amount_won, popup_user5_amount_won, popup_user6_amount_won;
    TextView popup_user1_poolamount_won, popup_user2_poolamount_won, popup_user3_poolamount_won, popup_user4_poolamount_won, popup_user5_poolamount_won, popup_user6_poolamount_won;

    TextView popup_user1_game_score, popup_user2_game_score, popup_user3_game_score, popup_user4_game_score, popup_user5_game_score, popup_user6_game_score;

    LinearLayout popup_user1_cards, popup_user2_cards, popup_user3_cards, popup_user4_cards, popup_user5_cards, popup_user6_cards;
    LinearLayout popup_user1_cards2, popup_user2_cards2, popup_user3_cards2, popup_user4_cards2, popup_user5_cards2, popup_user6_cards2;
    LinearLayout popup_user1_layout, popup_user2_layout, popup_user3_layout, popup_user4_layout, popup_user5_layout, popup_user6_layout;

    TextView popup_user_name1, popup_user_name2, popup_user_name3, popup_user_name4, popup_user_name5, popup_user_name6;

    WebView popup_user1_load_cards, popup_user2_load_cards, popup_user3_load_cards, popup_user4_load_cards, popup_user5_load_cards, popup_user6_load_cards;

    List<AssignedCards> group1List, group2List, group3List, group4List, group5List, group6List, group7List;

    /**
     * Binds the result popup's views from mView for all six seats and resets them to a hidden
     * state. It also loads the side joker and papplu joker images. side_joker and papplu_Joker
     * must be set before this runs, or the image URL ends in "null".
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
        // The papplu joker row is always made visible in this six-player papplu variant.
        pappluJokerLinear.setVisibility(View.VISIBLE);

        Picasso.with(getActivity()).load(Constants.IMAGE_URL + side_joker).into(popup_joker);
        Picasso.with(getActivity()).load(Constants.IMAGE_URL + papplu_Joker).into(popup_papplu_joker_card);


        //cards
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

        //game score
        popup_user1_game_score = mView.findViewById(R.id.popup_user1_game_score);
        popup_user2_game_score = mView.findViewById(R.id.popup_user2_game_score);
        popup_user3_game_score = mView.findViewById(R.id.popup_user3_game_score);
        popup_user4_game_score = mView.findViewById(R.id.popup_user4_game_score);
        popup_user5_game_score = mView.findViewById(R.id.popup_user5_game_score);
        popup_user6_game_score = mView.findViewById(R.id.popup_user6_game_score);

        //amount won
        popup_user1_amount_won = mView.findViewById(R.id.popup_user1_amount_won);
        popup_user2_amount_won = mView.findViewById(R.id.popup_user2_amount_won);
        popup_user3_amount_won = mView.findViewById(R.id.popup_user3_amount_won);
        popup_user4_amount_won = mView.findViewById(R.id.popup_user4_amount_won);
        popup_user5_amount_won = mView.findViewById(R.id.popup_user5_amount_won);
        popup_user6_amount_won = mView.findViewById(R.id.popup_user6_amount_won);

        //pool amount won
        popup_user1_poolamount_won = mView.findViewById(R.id.popup_user1_poolamount_won);
        popup_user2_poolamount_won = mView.findViewById(R.id.popup_user2_poolamount_won);
        popup_user3_poolamount_won = mView.findViewById(R.id.popup_user3_poolamount_won);
        popup_user4_poolamount_won = mView.findViewById(R.id.popup_user4_poolamount_won);
        popup_user5_poolamount_won = mView.findViewById(R.id.popup_user5_poolamount_won);
        popup_user6_poolamount_won = mView.findViewById(R.id.popup_user6_poolamount_won);

        // Each card WebView is bound and then passed to load_transperent right away, while the
        // view reference is fresh.
        popup_user1_load_cards = mView.findViewById(R.id.popup_user1_load_cards);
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

        // All seat rows start hidden; showfinalCards is expected to reveal only the seats that
        // have a player.
        popup_user1_layout.setVisibility(View.GONE);
        popup_user2_layout.setVisibility(View.GONE);
        popup_user3_layout.setVisibility(View.GONE);
        popup_user4_layout.setVisibility(View.GONE);
        popup_user5_layout.setVisibility(View.GONE);
        popup_user6_layout.setVisibility(View.GONE);

    }

    /**
     * Fills the six seat rows of the result popup from parallel JSON arrays, where index i of
     * every array belongs to the same player. Only indexes 0 to 5 are drawn, so any seventh player
     * is read but never shown.
     */
    private void displayFinalPopup(int declared, String final_player, JSONArray final_jsonArray_player, JSONArray final_group_status, JSONArray final_players_cards, JSONArray final_players_score, JSONArray final_players_amount, JSONArray final_players_poolamount) {
        // init_popup runs on every call, before the popup is shown. It looks up the views again
        // and hides every seat row and status icon, so only the seats filled by this call end up
        // visible.
        init_popup();
        // The window is created only when one is not already open. Repeated results reuse the same
        // popup instead of stacking windows.
        if (!is_popup_open) {
            callPopUpInflater();
        }

        try {
            for (int i = 0; i < final_jsonArray_player.length(); i++) {
                String fplayername = final_jsonArray_player.optString(i);
                String group_status = final_group_status.optString(i);
                JSONArray jsonArray_group_card = final_players_cards.optJSONArray(i);

                String score = "";
                String amount = "";
                String poolamount = "";

                // Score, amount and pool amount are optional as whole arrays: an empty array
                // leaves the value as "", but a non-empty array shorter than the player list makes
                // getString throw. That exception ends the whole loop, so later seats stay hidden.
                if (final_players_score.length() > 0) {
                    score = final_players_score.getString(i);
                }

                if (final_players_amount.length() > 0) {
                    amount = final_players_amount.getString(i);
                }

                if (final_players_poolamount.length() > 0) {
                    poolamount = final_players_poolamount.getString(i);
                }

                // The group lists carry over from one player to the next, so they are cleared
                // first. Otherwise one player's cards would show under the next player. group7List
                // is not cleared here, so a player with seven groups can leave that group behind
                // for later players.
                group1List.clear();
                group2List.clear();
                group3List.clear();
                group4List.clear();
                group5List.clear();
                group6List.clear();

                // An empty group status means this player's cards are not parsed, and every group
                // list stays empty for this seat.
                if (!group_status.equals("")) {
                    // A length of exactly 13 is treated as one flat hand of 13 cards, all placed
                    // in group 1. Any other length is read as an array of groups, one per element.
                    // A grouped hand that happens to have 13 groups would be misread as flat.
                    if (jsonArray_group_card.length() == 13) {
                        group1List = setAssignedCardsList(jsonArray_group_card);
                    } else {
                        // Only the first seven groups are kept; any elements beyond index 6 are
                        // ignored. An element that is not an array makes getJSONArray throw and
                        // aborts the remaining seats.
                        for (int j = 0; j < jsonArray_group_card.length(); j++) {
                            if (jsonArray_group_card != null) {
                                if (j == 0) {
                                    group1List = setAssignedCardsList(jsonArray_group_card.getJSONArray(j));
                                } else if (j == 1) {
                                    group2List = setAssignedCardsList(jsonArray_group_card.getJSONArray(j));
                                } else if (j == 2) {
                                    group3List = setAssignedCardsList(jsonArray_group_card.getJSONArray(j));
                                } else if (j == 3) {
                                    group4List = setAssignedCardsList(jsonArray_group_card.getJSONArray(j));
                                } else if (j == 4) {
                                    group5List = setAssignedCardsList(jsonArray_group_card.getJSONArray(j));
                                } else if (j == 5) {
                                    group6List = setAssignedCardsList(jsonArray_group_card.getJSONArray(j));
                                } else if (j == 6) {
                                    group7List = setAssignedCardsList(jsonArray_group_card.getJSONArray(j));
                                }
                            }
                        }
                    }
                }

                // The player's position in the array picks the seat row: index 0 is user1 and
                // index 5 is user6.
                if (i == 0) {
                    showfinalCards(popup_user1_layout, fplayername, popup_user_name1, final_player, popup_user1_status, popup_user1_cards, popup_user1_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, group_status, score, popup_user1_game_score, amount, popup_user1_amount_won, popup_user1_load_cards, poolamount, popup_user1_poolamount_won);
                } else if (i == 1) {
                    showfinalCards(popup_user2_layout, fplayername, popup_user_name2, final_player, popup_user2_status, popup_user2_cards, popup_user2_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, group_status, score, popup_user2_game_score, amount, popup_user2_amount_won, popup_user2_load_cards, poolamount, popup_user2_poolamount_won);
                } else if (i == 2) {
                    showfinalCards(popup_user3_layout, fplayername, popup_user_name3, final_player, popup_user3_status, popup_user3_cards, popup_user3_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, group_status, score, popup_user3_game_score, amount, popup_user3_amount_won, popup_user3_load_cards, poolamount, popup_user3_poolamount_won);
                } else if (i == 3) {
                    showfinalCards(popup_user4_layout, fplayername, popup_user_name4, final_player, popup_user4_status, popup_user4_cards, popup_user4_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, group_status, score, popup_user4_game_score, amount, popup_user4_amount_won, popup_user4_load_cards, poolamount, popup_user4_poolamount_won);
                } else if (i == 4) {
                    showfinalCards(popup_user5_layout, fplayername, popup_user_name5, final_player, popup_user5_status, popup_user5_cards, popup_user5_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, group_status, score, popup_user5_game_score, amount, popup_user5_amount_won, popup_user5_load_cards, poolamount, popup_user5_poolamount_won);
                } else if (i == 5) {
                    showfinalCards(popup_user6_layout, fplayername, popup_user_name6, final_player, popup_user6_status, popup_user6_cards, popup_user6_cards2, group1List, group2List, group3List, group4List, group5List, group6List, group7List, group_status, score, popup_user6_game_score, amount, popup_user6_amount_won, popup_user6_load_cards, poolamount, popup_user6_poolamount_won);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    Button click, declare;
    Boolean is_popup_open;
    Boolean is_final_finish;

    TextView status_message;

    PopupWindow popUp;

    TextView popup_timer;
    Context context;
    String papplu_Joker;

    /**
     * Shows mView in a centred, focusable window with a white background. The window uses the
     * stored width and wraps its content height. Outside touches do not dismiss it, so the close
     * view is the only way out shown here.
     */
    private void callPopUpInflater() {
        popUp = new PopupWindow(mView, width, WindowManager.LayoutParams.WRAP_CONTENT, false);
        popUp.setTouchable(true);
        popUp.setFocusable(true);
        popUp.setOutsideTouchable(false);
        popUp.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.white)));
        popUp.showAtLocation(mView, Gravity.CENTER, 0, 0);
        popup_timer = mView.findViewById(R.id.txt_timer);
        is_popup_open = true;
        // The declare button is hidden while results are on screen.
        declare.setVisibility(View.GONE);

        // is_popup_open and is_final_finish are Boolean objects. If either is still null when this
        // path runs, unboxing throws a NullPointerException, so both must be set first.
        if (!is_final_finish) {
            status_message.setText("To see Popup detail");
            click.setVisibility(View.VISIBLE);
        }
        // The close view resets is_popup_open before dismissing. The next displayFinalPopup call
        // then builds a new window instead of writing into a dismissed one.
        close = mView.findViewById(R.id.pop_up_close);
        txtGameType = mView.findViewById(R.id.txtGameType);
        txtGameType.setText(game_type);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_popup_open = false;
                popUp.dismiss();
            }
        });
    }
    int width, player_poolamount;
    TextView close, txtGameType;
    String side_joker;

    double player_amount;
    String game_type;
}
