package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.squareup.picasso.Picasso;
import java.util.List;

public class FreePappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {


    ImageView card_image_button;

    ImageView popup_user1_status, popup_user2_status, popup_user3_status, popup_user4_status, popup_user5_status, popup_user6_status;


    TextView popup_user_name1, popup_user_name2, popup_user_name3, popup_user_name4, popup_user_name5, popup_user_name6;

    List<AssignedCards> group1List;
    List<AssignedCards> group2List;
    List<AssignedCards> group3List;
    List<AssignedCards> group4List;
    List<AssignedCards> group5List;
    List<AssignedCards> group6List;
    List<AssignedCards> group7List;

    // Fills one player's row of the result popup: the card groups, score, winnings and winner mark.
    private void showfinalCards(LinearLayout popup_user_layout, String playername, TextView popup_user_name, String winner, ImageView popup_user_status,
                                LinearLayout login_user_card, LinearLayout login_user_card2, List<AssignedCards> group1List,
                                List<AssignedCards> group2List, List<AssignedCards> group3List, List<AssignedCards> group4List, List<AssignedCards> group5List,
                                List<AssignedCards> group6List, List<AssignedCards> group7List, String playerstatus, String player_score,
                                TextView popup_user_game_score, String player_amount, TextView popup_user_amount_won, WebView popup_user_load_cards,
                                String player_poolamount, TextView popup_user_poolamount_won) {
        // Cleared before refilling so that reopening the popup for the same player does not stack
        // a second copy of the card groups.
        popup_user_layout.setVisibility(View.VISIBLE);
        popup_user_name.setText(playername);
        login_user_card.removeAllViews();
        login_user_card2.removeAllViews();
        // Runs before any new card views are built, so whatever this clears cannot wipe the groups
        // added below.
        clearOnFinishGame();

        // Counts the non-empty groups. For example, three non-empty lists out of seven give 3.
        int groupc = 0;


        // A score of "-1" or an empty status means this player's hand is not shown yet. The else
        // branch then shows the loading web view instead of the cards. Both strings must be
        // non-null, because equals is called on them.
        if (!player_score.equals("-1") && !playerstatus.equals("")) {
            popup_user_status.setVisibility(View.VISIBLE);
            popup_user_load_cards.setVisibility(View.GONE);
            login_user_card.setVisibility(View.VISIBLE);
            login_user_card2.setVisibility(View.VISIBLE);
            popup_user_game_score.setVisibility(View.VISIBLE);
            popup_user_amount_won.setVisibility(View.VISIBLE);
            popup_user_poolamount_won.setVisibility(View.VISIBLE);
            // An empty group is skipped entirely, so no empty padded container is added to the
            // row.
            if (group1List.size() > 0) {
                groupc += 1;
                // Each group gets its own RelativeLayout. Card ids restart at 0 in every group,
                // and sibling rules only look inside one container, so the repeated ids do not
                // clash between groups.
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                relative_layout.setLayoutParams(li_Layout_params);
                // Group padding is in raw pixels, not dp, so the gap between groups varies with
                // screen density.
                relative_layout.setPadding(5, 5, 5, 5);
                for (int i = 0; i < group1List.size(); i++) {
                    AssignedCards assignedCards = group1List.get(i);

                    card_image_button = new ImageView(getActivity());
                    // Each card is dp_30 wide and dp_40 tall. With a dp_16 left margin per card, a
                    // group of n cards spans about 30 + 16*(n-1) dp. For example, 3 cards take 30
                    // + 32 = 62 dp before padding.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getActivity().getResources().getDimension(R.dimen.dp_30), (int) getActivity().getResources().getDimension(R.dimen.dp_40));
                    // Overlap each card on the previous one, shifted right by a margin
                    params.addRule(RelativeLayout.ALIGN_TOP, i - 1);
                    params.addRule(RelativeLayout.ALIGN_LEFT, i - 1);
                    // The first card has no earlier sibling and its anchor id is -1, which no card
                    // carries. Leaving its margin at 0 keeps it flush with the group's left edge.
                    if (i != 0) {
                        params.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_16);
                    }

                    // fit() makes Picasso wait until the view has been measured, so the image
                    // resizes to the dp_30 by dp_40 slot once layout has run.
                    Picasso.with(getActivity()).load(Constants.IMAGE_URL + assignedCards.card_path).fit().into(card_image_button);

                    card_image_button.setClickable(true);
                    card_image_button.setPadding(3, 3, 3, 3);
                    // The id must equal the loop index, because the next card's ALIGN_TOP and
                    // ALIGN_LEFT rules look up id i - 1.
                    card_image_button.setId(i);
                    card_image_button.setLayoutParams(params);
                    relative_layout.addView(card_image_button);

                }
                login_user_card.addView(relative_layout);
            }
            // Groups 2 to 7 repeat the group 1 layout exactly. A change to card size, overlap or
            // padding has to be made in all seven blocks to keep the groups aligned.
            if (group2List.size() > 0) {
                groupc += 1;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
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
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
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
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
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
                groupc += 1;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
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
            }
            if (group6List.size() > 0) {
                groupc += 1;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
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
            }
            if (group7List.size() > 0) {
                groupc += 1;
                RelativeLayout relative_layout = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams li_Layout_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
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

            // With an empty winner, the status images are left as they were. Only the score and
            // amounts below are updated.
            if (!winner.equals("")) {

                // The winner is found by matching against the names already shown in the six name
                // views, so the row names must be set before this runs. If two rows show the same
                // name, the first one in order 1 to 6 wins. A winner that matches no name changes
                // no image.
                if (winner.equals(popup_user_name1.getText().toString())) {
                    // Only the winner's status view is made visible. The other five get
                    // setImageResource(0), which clears their image but keeps their current
                    // visibility.
                    popup_user1_status.setVisibility(View.VISIBLE);
                    popup_user1_status.setImageResource(R.drawable.winner_rummy);
                    popup_user2_status.setImageResource(0);
                    popup_user3_status.setImageResource(0);
                    popup_user4_status.setImageResource(0);
                    popup_user5_status.setImageResource(0);
                    popup_user6_status.setImageResource(0);
                } else if (winner.equals(popup_user_name2.getText().toString())) {
                    popup_user2_status.setVisibility(View.VISIBLE);
                    popup_user1_status.setImageResource(0);
                    popup_user2_status.setImageResource(R.drawable.winner_rummy);
                    popup_user3_status.setImageResource(0);
                    popup_user4_status.setImageResource(0);
                    popup_user5_status.setImageResource(0);
                    popup_user6_status.setImageResource(0);
                } else if (winner.equals(popup_user_name3.getText().toString())) {
                    popup_user3_status.setVisibility(View.VISIBLE);
                    popup_user1_status.setImageResource(0);
                    popup_user2_status.setImageResource(0);
                    popup_user3_status.setImageResource(R.drawable.winner_rummy);
                    popup_user4_status.setImageResource(0);
                    popup_user5_status.setImageResource(0);
                    popup_user6_status.setImageResource(0);
                } else if (winner.equals(popup_user_name4.getText().toString())) {
                    popup_user4_status.setVisibility(View.VISIBLE);
                    popup_user1_status.setImageResource(0);
                    popup_user2_status.setImageResource(0);
                    popup_user3_status.setImageResource(0);
                    popup_user4_status.setImageResource(R.drawable.winner_rummy);
                    popup_user5_status.setImageResource(0);
                    popup_user6_status.setImageResource(0);
                } else if (winner.equals(popup_user_name5.getText().toString())) {
                    popup_user5_status.setVisibility(View.VISIBLE);
                    popup_user1_status.setImageResource(0);
                    popup_user2_status.setImageResource(0);
                    popup_user3_status.setImageResource(0);
                    popup_user4_status.setImageResource(0);
                    popup_user5_status.setImageResource(R.drawable.winner_rummy);
                    popup_user6_status.setImageResource(0);
                } else if (winner.equals(popup_user_name6.getText().toString())) {
                    popup_user6_status.setVisibility(View.VISIBLE);
                    popup_user1_status.setImageResource(0);
                    popup_user2_status.setImageResource(0);
                    popup_user3_status.setImageResource(0);
                    popup_user4_status.setImageResource(0);
                    popup_user5_status.setImageResource(0);
                    popup_user6_status.setImageResource(R.drawable.winner_rummy);
                }

            }
            // Score, amount won and pool amount are shown exactly as the strings received, with no
            // formatting or parsing.
            popup_user_game_score.setText(player_score);
            popup_user_amount_won.setText(player_amount);
            popup_user_poolamount_won.setText(player_poolamount);
        } else {
            // A hidden hand also hides all three result values and the status mark. The loading
            // web view takes their place until the player's final score arrives.
            popup_user_status.setVisibility(View.GONE);
            popup_user_load_cards.setVisibility(View.VISIBLE);
            login_user_card.setVisibility(View.GONE);
            login_user_card2.setVisibility(View.GONE);

            popup_user_game_score.setVisibility(View.GONE);
            popup_user_amount_won.setVisibility(View.GONE);
            popup_user_poolamount_won.setVisibility(View.GONE);
        }

    }
}
