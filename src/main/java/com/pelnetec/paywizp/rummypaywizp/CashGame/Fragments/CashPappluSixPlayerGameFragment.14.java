package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import io.socket.client.Socket;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class CashPappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    TextView status_message;
    Context context;
    Button finish,drop,declare;
    ImageView flip_card,open_card,animateCard,showAnimatedCard,discardAnimationImage;

    String group_id,current_turn_of_user,game_type,turn;
    Vibrator vibrator;
    long round_no;

    private String mUsername;
    private Socket mSocket;


    Boolean open_close_click,is_grouped,is_sorted,initial_group,is_discarded,is_discard_clicked,is_finish_clicked,is_finished,disable_drop,add_here_clicked,isPlayClicked;
    Boolean is_audio_enable,is_vibrate_enable;

    int total_card_size;

    List<AssignedCards> assignedCardsList,openCardsList,closeCardsList;
    List<AssignedCards> selectedCardsList;
    List<Integer> selected_parents;

    AssignedCards recentSelectedCards;
    ImageView dropImage;


    /**
     * Shared end listener for all card animations. It hides all three animated images, whichever
     * one actually moved.
     */
    private class MyAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {

            animateCard.clearAnimation();
            animateCard.setVisibility(View.GONE);

            showAnimatedCard.clearAnimation();
            showAnimatedCard.setVisibility(View.GONE);

            discardAnimationImage.clearAnimation();
            discardAnimationImage.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }


    private void open_card_select(){
        if(turn.equals("true")) {
            if(openCardsList.size() > 0) {

                // Papplu Rummy also requires the play button to have been pressed before any pick.
                // Other game types skip that check.
                if(game_type.equalsIgnoreCase("Papplu Rummy")) {
                    if (isPlayClicked == false) {
                        Toast.makeText(context, "Please click play button first ", Toast.LENGTH_LONG).show();
                        // Both pile views are enabled again on every rejected pick so the player
                        // can retry.
                        open_card.setEnabled(true);
                        flip_card.setEnabled(true);
                    } else {
                        if (open_close_click) {
                            Toast.makeText(context, "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();
                        } else {

                            // The flag is set before the card moves between lists, so only one
                            // pick from Open/Close is possible per turn. It is cleared again only
                            // by discard_select.
                            open_close_click = true;

                            if(is_audio_enable) {
                                MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.pick_discard);
                                mp.start();
                            }

                            if(is_vibrate_enable){
                                vibrator.vibrate(500);
                            }

                            showAnimatedCard.setVisibility(View.VISIBLE);
                            // The card travels from its own position to the drop image's
                            // coordinates over one second and stays there until the listener hides
                            // it.
                            TranslateAnimation anim = new TranslateAnimation( 0, dropImage.getX(), 0, dropImage.getY() );

                            anim.setRepeatMode(0);
                            anim.setDuration(1000);
                            anim.setFillAfter( true );

                            anim.setAnimationListener(new CashPappluSixPlayerGameFragment.MyAnimationListener());
                            showAnimatedCard.startAnimation(anim);

                            // The open pile's top card is the last element of the list. It is read
                            // before removal so that recentSelectedCards and the emitted payload
                            // refer to the picked card.
                            AssignedCards openCards = openCardsList.get(openCardsList.size()-1);
                            recentSelectedCards = openCards;
                            String open_card_src = openCards.card_path;
                            assignedCardsList.add(openCards);
                            openCardsList.remove(openCards);


                            // Dropping is disabled once a card has been picked this turn.
                            disable_drop = true;
                            Gson gson_open_card = new GsonBuilder().create();
                            String json_open_card = gson_open_card.toJson(openCards);
                            // The card has already moved locally, but the server is told only when
                            // the current turn's user is known.
                            if (current_turn_of_user != null) {
                                // The payload is built as relaxed JSON text with unquoted keys and
                                // values, which org.json accepts. If parsing still fails, the
                                // stack trace is printed and null is emitted.
                                String open_card_str = "{user:" + current_turn_of_user + ",group:" + group_id + ",card:open,card_data:[" + json_open_card + "],path:" + open_card_src + ",round_id:" + round_no + ",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+"}";
                                JSONObject jsonObject_open_card_str = null;
                                try {
                                    jsonObject_open_card_str = new JSONObject(open_card_str);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The same event name is used for open and close picks. The "card"
                                // field, open or close, tells them apart.
                                mSocket.emit("check_open_closed_pick_count_six", jsonObject_open_card_str);
                                // Picking starts a new discard phase, so the hand is no longer in
                                // the discarded state.
                                is_discarded = false;
                            }

                        }
                    }
                }else {
                    if (open_close_click) {
                        Toast.makeText(context, "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();
                    } else {

                        open_close_click = true;


                        if(is_audio_enable) {
                            MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.pick_discard);
                            mp.start();
                        }

                        if(is_vibrate_enable){
                            vibrator.vibrate(500);
                        }


                        showAnimatedCard.setVisibility(View.VISIBLE);
                        TranslateAnimation anim = new TranslateAnimation( 0, dropImage.getX(), 0, dropImage.getY() );

                        anim.setRepeatMode(0);
                        anim.setDuration(1000);
                        anim.setFillAfter( true );

                        anim.setAnimationListener(new CashPappluSixPlayerGameFragment.MyAnimationListener());
                        showAnimatedCard.startAnimation(anim);

                        AssignedCards openCards = openCardsList.get(openCardsList.size()-1);
                        recentSelectedCards = openCards;
                        String open_card_src = openCards.card_path;
                        assignedCardsList.add(openCards);
                        openCardsList.remove(openCards);


                        disable_drop = true;
                        Gson gson_open_card = new GsonBuilder().create();
                        String json_open_card = gson_open_card.toJson(openCards);
                        if (current_turn_of_user != null) {
                            String open_card_str = "{user:" + current_turn_of_user + ",group:" + group_id + ",card:open,card_data:[" + json_open_card + "],path:" + open_card_src + ",round_id:" + round_no + ",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+"}";
                            JSONObject jsonObject_open_card_str = null;
                            try {
                                jsonObject_open_card_str = new JSONObject(open_card_str);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mSocket.emit("check_open_closed_pick_count_six", jsonObject_open_card_str);
                            is_discarded = false;
                        }
                    }
                }
            }else{
                open_card.setEnabled(true);
                flip_card.setEnabled(true);
            }

        }else{
            open_card.setEnabled(true);
            flip_card.setEnabled(true);
            Toast.makeText(context,"Please wait for your turn",Toast.LENGTH_LONG).show();
        }
    }

    private void close_card_select(){
        if(turn.equals("true")) {
            if(closeCardsList.size() > 0) {

                if(game_type.equalsIgnoreCase("Papplu Rummy")) {
                    if (isPlayClicked == false) {
                        Toast.makeText(context, "Please click play button first ", Toast.LENGTH_LONG).show();
                        open_card.setEnabled(true);
                        flip_card.setEnabled(true);
                    } else {
                        if (open_close_click) {
                            Toast.makeText(context, "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();
                        } else {

                            open_close_click = true;

                            if(is_audio_enable) {
                                MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.pick_discard);
                                mp.start();
                            }

                            if(is_vibrate_enable){
                                vibrator.vibrate(500);
                            }


                            animateCard.setVisibility(View.VISIBLE);
                            TranslateAnimation anim = new TranslateAnimation( 0, dropImage.getX(), 0, dropImage.getY() );

                            anim.setRepeatMode(0);
                            anim.setDuration(1000);
                            anim.setFillAfter( true );

                            anim.setAnimationListener(new CashPappluSixPlayerGameFragment.MyAnimationListener());
                            animateCard.startAnimation(anim);



                            // The closed pile is drawn from the front of the list, unlike the open
                            // pile, which is taken from the end.
                            AssignedCards closeCards = closeCardsList.get(0);
                            recentSelectedCards = closeCards;
                            String close_card_src = closeCards.card_path;
                            assignedCardsList.add(closeCards);
                            closeCardsList.remove(closeCards);


                            disable_drop = true;
                            Gson gson_close_card = new GsonBuilder().create();
                            String json_close_card = gson_close_card.toJson(closeCards);
                            if (current_turn_of_user != null) {
                                // Same payload as the open pick, but with card:close and the
                                // closed card's path.
                                String open_card_str = "{user:" + current_turn_of_user + ",group:" + group_id + ",card:close,card_data:[" + json_close_card + "],path:" + close_card_src + ",round_id:" + round_no + ",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+"}";
                                JSONObject jsonObject_open_card_str = null;
                                try {
                                    jsonObject_open_card_str = new JSONObject(open_card_str);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                mSocket.emit("check_open_closed_pick_count_six", jsonObject_open_card_str);
                                is_discarded = false;
                            }

                        }
                    }
                }else {
                    if (open_close_click) {
                        Toast.makeText(context, "You can pick card only once from Open/Close", Toast.LENGTH_LONG).show();
                    } else {

                        open_close_click = true;


                        if(is_audio_enable) {
                            MediaPlayer mp = MediaPlayer.create(getActivity(), R.raw.pick_discard);
                            mp.start();
                        }

                        if(is_vibrate_enable){
                            vibrator.vibrate(500);
                        }


                        animateCard.setVisibility(View.VISIBLE);
                        TranslateAnimation anim = new TranslateAnimation( 0, dropImage.getX(), 0, dropImage.getY() );

                        anim.setRepeatMode(0);
                        anim.setDuration(1000);
                        anim.setFillAfter( true );

                        anim.setAnimationListener(new CashPappluSixPlayerGameFragment.MyAnimationListener());
                        animateCard.startAnimation(anim);



                        AssignedCards closeCards = closeCardsList.get(0);
                        recentSelectedCards = closeCards;
                        String close_card_src = closeCards.card_path;
                        assignedCardsList.add(closeCards);
                        closeCardsList.remove(closeCards);


                        disable_drop = true;
                        Gson gson_close_card = new GsonBuilder().create();
                        String json_close_card = gson_close_card.toJson(closeCards);
                        if (current_turn_of_user != null) {
                            String open_card_str = "{user:" + current_turn_of_user + ",group:" + group_id + ",card:close,card_data:[" + json_close_card + "],path:" + close_card_src + ",round_id:" + round_no + ",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+"}";
                            JSONObject jsonObject_open_card_str = null;
                            try {
                                jsonObject_open_card_str = new JSONObject(open_card_str);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mSocket.emit("check_open_closed_pick_count_six", jsonObject_open_card_str);
                            is_discarded = false;
                        }

                    }
                }
            }else{
                open_card.setEnabled(true);
                flip_card.setEnabled(true);
            }

        }else{
            open_card.setEnabled(true);
            flip_card.setEnabled(true);
            Toast.makeText(context,"Please wait for your turn",Toast.LENGTH_LONG).show();
        }
    }

    private void discard_select(){
        if (!is_discard_clicked) {

            if(turn.equals("true")) {
                if (selectedCardsList.size() == 1) {

                    // A discard is allowed only with 14 cards in hand, that is, after this turn's
                    // pick. Either the local list or the total_card_size count can satisfy this.
                    if((assignedCardsList.size() == 14 || total_card_size == 14) && selectedCardsList.size() == 1) {
                        // The flag is set before any work so that a second tap cannot discard
                        // twice. It also re-arms open_close_click so the next turn may pick again.
                        is_discard_clicked = true;
                        is_discarded = true;
                        open_close_click = false;
                        open_card.setEnabled(true);
                        flip_card.setEnabled(true);
                        AssignedCards selected_card_obj = selectedCardsList.get(0);
                        String selected_card_id = selected_card_obj.id;
                        String selected_card_path = selected_card_obj.card_path;
                        // cards of the second deck reuse the first deck's images
                        int drawableId = Integer.parseInt(selected_card_id) - 1;
                        // Worked example: id 54 gives index 53, which is above 52 and not 105, so
                        // it becomes 0 and reuses the first image. Id 106 gives index 105, which
                        // maps to 53.
                        if(drawableId > 52 && drawableId != 105){
                            drawableId = drawableId - 53;
                        }
                        else{
                            if(drawableId == 105){
                                drawableId = 53;
                            }
                        }
                        discardAnimationImage.setImageResource(imageArray[drawableId]);
                        discardAnimationImage.setVisibility(View.VISIBLE);
                        // The discarded card slides 400 pixels upward from its position over one
                        // second.
                        TranslateAnimation anim = new TranslateAnimation( 0, 0, 0, -400 );
                        anim.setRepeatMode(0);
                        anim.setDuration(1000);
                        anim.setFillAfter( true );
                        anim.setAnimationListener(new CashPappluSixPlayerGameFragment.MyAnimationListener());
                        discardAnimationImage.startAnimation(anim);

                        Gson gson_selected_card = new GsonBuilder().create();
                        String json_selected_card = gson_selected_card.toJson(selected_card_obj);

                        // The discard uses the group of the first selected card, matching the
                        // single selected card.
                        discard_card(selected_card_id, selected_card_path, json_selected_card, selected_parents.get(0));

                    }
                }
            }
        }
    }

    private void finish_select(){

        if(turn.equals("true")) {
            if (selectedCardsList.size() == 1) {

                // Finishing needs the same 14-card hand and exactly one selected card as a
                // discard. is_finish_clicked blocks repeat finishes within the round.
                if(((assignedCardsList.size() == 14 || total_card_size == 14) && selectedCardsList.size() == 1)&& !is_finish_clicked) {


                    is_finish_clicked = true;
                    is_finished = true;
                    finish.setEnabled(false);
                    set_visibility();
                    drop.setVisibility(View.GONE);
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Group your cards and declare.");


                    finish_game(selectedCardsList, selected_parents);

                }
            }
        }

    }

    /**
     * Sends the chosen finish card and its source group to the server, then shows the declare
     * button so the player can group and declare.
     */
    private void finish_game(List<AssignedCards> selectedCardsList,List<Integer> selected_parents){

        AssignedCards finish_card_obj = selectedCardsList.get(0);
        String finish_card_id = finish_card_obj.id;
        int parent_id = selected_parents.get(0);
        Gson gson_selected_card = new GsonBuilder().create();
        String json_finish_card = gson_selected_card.toJson(finish_card_obj);

        // is_finished is true here because finish_select sets it before calling this method.
        String finish_card_str = "{player:"+mUsername+",group:"+group_id+",round_id:"+round_no+",finish_card_id:"+finish_card_id+",finish_card_obj:"+json_finish_card+",is_sort:"+is_sorted+",is_group:"+is_grouped+",is_initial_group:"+initial_group+",group_from_finished:"+parent_id+",is_finished:"+is_finished+"}";
        JSONObject jsonObject_finish_card = null;
        try{
            jsonObject_finish_card = new JSONObject(finish_card_str);
        }catch (JSONException e){
            e.printStackTrace();
        }
        mSocket.emit("show_finish_card_six",jsonObject_finish_card);

        declare.setVisibility(View.VISIBLE);
        declare.setEnabled(true);
    }

    /**
     * Two events are emitted in order: first the discard notice, then the new open card data. The
     * selection is then cleared so the card cannot be reused.
     */
    private void discard_card(String selected_card_id, String selected_card_path,String json_selected_card,int group_num){



        Boolean check = false;
        String discard_fired_str = "{discarded_user:"+mUsername+",group:"+group_id+",round_id:"+round_no+"}";
        // The embedded newlines are whitespace between members and do not affect parsing.
        String show_open_card_str = "{user:"+ mUsername +",group:"+ group_id +",open_card_src:"+selected_card_path+",check:" + check +",\nround_id:"+round_no+",open_card_id:"+selected_card_id+",discard_card_data:"+selected_card_id+",discarded_open_data:["+json_selected_card+"],\nis_sort:"+is_sorted+",is_group:"+is_grouped+",group_from_discarded:"+group_num+",is_initial_group:"+initial_group+"}";
        JSONObject jsonObject_discard_fired = null;
        JSONObject jsonObject_show_open_card = null;

        try{
            jsonObject_discard_fired = new JSONObject(discard_fired_str);
            jsonObject_show_open_card = new JSONObject(show_open_card_str);

        }catch (JSONException e){
            e.printStackTrace();
        }



        mSocket.emit("discard_fired_six",jsonObject_discard_fired);
        mSocket.emit("show_open_card_six",jsonObject_show_open_card);
        selectedCardsList.clear();
        selected_parents.clear();
    }

    /**
     * Shows the open pile's top card on both the pile view and the pick animation image. If the
     * pile is empty, a black background is shown instead.
     */
    private void updateCards(List<AssignedCards> openCardsList){

        if(openCardsList.size() > 0) {
            AssignedCards openCards = openCardsList.get(openCardsList.size()-1);
            // The image index comes from the numeric part of the file name. For example, "12.png"
            // splits to "12", which gives index 11 in imageArray.
            int openImage = Integer.parseInt(openCards.card_path.split("\\.")[0]) - 1;
            open_card.setImageResource(imageArray[openImage]);
            showAnimatedCard.setImageResource(imageArray[openImage]);


        }else{
            Drawable open_card_background = getResources().getDrawable(R.drawable.rounded_black_background_layout);
            open_card.setBackground(open_card_background);
        }
    }

    /**
     * Asks the server to move the first selected card from its current group to add_to_group_id at
     * the given position. Nothing is sent if no card is selected.
     */
    private void add_here(int add_to_group_id,List<AssignedCards> selectedCardsList, List<Integer> selected_parents, int position){

        if(selectedCardsList.size() > 0) {

            AssignedCards  selected_card_obj = selectedCardsList.get(0);
            String selected_card_id = selected_card_obj.id;
            int parent_group_id = selected_parents.get(0);
            add_here_clicked = true;
            add_here_clicked = true;

            Gson gson_selected_card = new GsonBuilder().create();
            String json_selected_card = gson_selected_card.toJson(selected_card_obj);
            String add_here_str = "{player:"+mUsername+",group:"+group_id+",round_id:"+round_no+",selected_card:"+selected_card_id+",selected_card_src:"+json_selected_card+",add_to_group:"+add_to_group_id+",remove_from_group:"+parent_group_id+",position:"+position+"}";
            JSONObject jsonObject_add_here = null;
            try{
                jsonObject_add_here = new JSONObject(add_here_str);
            }catch (JSONException e){
                e.printStackTrace();
            }

            mSocket.emit("add_here_six_drop",jsonObject_add_here);
        }
    }

    private void load_transperent(WebView loading) {

        // The loading GIF is loaded from app assets but kept hidden. The caller decides when to
        // show it.
        loading.loadUrl("file:///android_asset/loading_bar.gif");
        loading.setVisibility(View.GONE);
        loading.setBackgroundColor(Color.TRANSPARENT);
        // The overview mode and wide viewport settings scale the GIF to fit the view's width.
        loading.getSettings().setLoadWithOverviewMode(true);
        loading.getSettings().setUseWideViewPort(true);
    }

}
