package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Activity.FreePlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.SelectThemeActivity;
import io.socket.client.Socket;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class FreePappluTwoPlayerGameFragment extends Fragment implements View.OnClickListener,View.OnTouchListener
{

    Context context;

    View mView;

    Button sort,finish,declare,discard;
    ImageView open_card,flip_card,side_discard;
    ImageView open_deck;
    ImageView back,app_setting;

    Button btn_standUp,btn_play;

    PopupWindow popUp;

    Boolean is_sorted,is_grouped,initial_group,is_finished,is_declared;
    Boolean is_group_clicked,is_sort_clicked,is_discard_clicked,is_joker_card;
    Boolean is_audio_enable,is_vibrate_enable;

    private Boolean is_sit_clicked,is_discarded,open_close_click;


    int sit_value;

    double entered_amount;
    double player_amount;

    String group_id;
    int group_count,group_size;

    long round_no;

    private String mUsername;
    private Socket mSocket;

    List<AssignedCards> selectedCardsList,assignedCardsList;
    List<AssignedCards> CardsSuitCList,CardsSuitHList,CardsSuitDList,CardsSuitSList;
    List<Integer> selected_parents;

    SharedPreferences preference;
    SharedPreferences.Editor editor;

    ProgressDialog pdnew;


    String min_table_value,game_type;
    int player_poolamount;

    int width,height;

    /**
     * Sends the chosen finish card to the server. Only the first selected card and the first
     * parent group are used, so both lists must be non-empty or get(0) throws.
     */
    private void finish_game( List<AssignedCards> selectedCardsList,List<Integer> selected_parents)
    {
        AssignedCards finish_card_obj;
        String finish_card_id;
        int parent_id;

        finish_card_obj  = selectedCardsList.get(0);
        finish_card_id   = finish_card_obj.id;
        parent_id        = selected_parents.get(0);

        Gson gson_selected_card = new GsonBuilder().create();
        String json_finish_card = gson_selected_card.toJson(finish_card_obj);

        // The payload is built by string concatenation with unquoted keys and values. It relies on
        // org.json's lenient parsing, so a username or id containing a comma, colon or brace would
        // change the structure or fail to parse.
        String finish_card_str = "{player:"+ mUsername +",group:"+group_id+",round_id:"+round_no+",finish_card_id:"+finish_card_id+",finish_card_obj:"+json_finish_card+",is_sort:"+ is_sorted +",is_group:"+ is_grouped+",is_initial_group:"+ initial_group +",group_from_finished:"+ parent_id + ",is_finished:"+is_finished+"}";

        JSONObject jsonObject_finish_card = null;

        // If parsing fails, the exception is only printed and the emit below sends null instead of
        // an object.
        try
        {
            jsonObject_finish_card = new JSONObject(finish_card_str);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        mSocket.emit("show_finish_card",jsonObject_finish_card);

    }


    /**
     * Splits the whole hand into four suit groups and sends them to the server as group1 to
     * group4.
     */
    private void sort_cards()
    {
        CardsSuitCList.clear();
        CardsSuitHList.clear();
        CardsSuitDList.clear();
        CardsSuitSList.clear();

        // sortCard sorts the same list in place, so assignedCardsList is reordered even before
        // this assignment.
        assignedCardsList = sortCard(assignedCardsList);

        for (int i = 0; i < assignedCardsList.size(); i++)
        {
            AssignedCards assignedCards = assignedCardsList.get(i);

            if(assignedCards.suit.equals("C"))
            {
                CardsSuitCList.add(assignedCards);
            }
            else if (assignedCards.suit.equals("H"))
            {
                CardsSuitHList.add(assignedCards);
            }
            else if(assignedCards.suit.equals("D"))
            {
                CardsSuitDList.add(assignedCards);
            }
            else if(assignedCards.suit.equals("S") || assignedCards.suit.equals("Red_Joker") || assignedCards.suit.equals("Black_Joker"))
            {
                CardsSuitSList.add(assignedCards);
            }

        }

        Gson gson = new GsonBuilder().create();

        JsonArray cardsSuitC_jsonarray = gson.toJsonTree(CardsSuitCList).getAsJsonArray();
        JsonArray cardsSuitH_jsonarray = gson.toJsonTree(CardsSuitHList).getAsJsonArray();
        JsonArray cardsSuitD_jsonarray = gson.toJsonTree(CardsSuitDList).getAsJsonArray();
        JsonArray cardsSuitS_jsonarray = gson.toJsonTree(CardsSuitSList).getAsJsonArray();

        if(mUsername != null)
        {
            // parent_group receives the heart array rather than a list of parent indices. The
            // server gets the same data this code produces, so keep it unchanged unless the server
            // side changes too.
            String str_obj = "{player:"+ mUsername +",group:"+ group_id +",round_id:"+round_no+",group1:"+cardsSuitC_jsonarray+",group2:"+cardsSuitH_jsonarray+",group3:"+cardsSuitD_jsonarray+",group4:"+cardsSuitS_jsonarray+",is_sort:"+ is_sorted +",is_group:"+ is_grouped +",is_initial_group:"+ initial_group +",parent_group:"+cardsSuitH_jsonarray+"}";
            JSONObject obj_json_sort_group = null;

            try
            {
                obj_json_sort_group = new JSONObject(str_obj);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            mSocket.emit("update_player_groups_sort", obj_json_sort_group);
        }
    }

    /**
     * Orders cards by the numeric value of suit_id in ascending order and returns the list that
     * was passed in. A suit_id that is not an integer throws NumberFormatException from inside the
     * sort.
     */
    public List<AssignedCards> sortCard(List<AssignedCards> oneList)
    {
        Collections.sort(oneList, new Comparator<AssignedCards>()
        {
            @Override
            public int compare(AssignedCards o1, AssignedCards t1)
            {
                int id1 = Integer.parseInt(o1.suit_id);
                int id2 = Integer.parseInt(t1.suit_id);
                // Subtraction works as a comparator here only while the ids are small enough not
                // to overflow int.
                return id1-id2;
            }
        });

        return oneList;
    }


    /**
     * Sent for the very first group made from an unsorted, ungrouped hand, so parent_group is
     * always empty.
     */
    private void initial_group_card()
    {
        Gson gson = new GsonBuilder().create();
        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();

        if(mUsername!= null)
        {
            String initial_group_str = "{player:"+ mUsername +",group:"+ group_id +",round_id:"+round_no+",card_group:"+ jsonArray_selectedCards+",is_sort:"+ is_sorted +",is_group:"+ is_grouped+",is_initial_group:"+ initial_group +",parent_group:[]}";
            JSONObject jsonObject_initial_group = null;

            try
            {
                jsonObject_initial_group = new JSONObject(initial_group_str);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            mSocket.emit("update_player_groups_sort", jsonObject_initial_group);
        }

    }

    /**
     * Sent for every later group. The server is told which existing groups the selected cards came
     * from.
     */
    private void sub_group_card()
    {
        Gson gson = new GsonBuilder().create();

        JsonArray jsonArray_selectedCards = gson.toJsonTree(selectedCardsList).getAsJsonArray();

        String selected_parents_str ="";

        // Joins the parent indices with commas and no trailing comma, for example [2, 0, 3]
        // becomes "2,0,3". An empty list gives "[]".
        for(int i=0; i<selected_parents.size();i++)
        {
            if(i<selected_parents.size()-1)
            {
                selected_parents_str =  selected_parents_str.concat(selected_parents.get(i)+",");

            }
            else
            {
                selected_parents_str =  selected_parents_str.concat(""+selected_parents.get(i));
            }
        }

        if(mUsername!= null)
        {
            String sub_group_str = "{player:"+ mUsername +",group:"+ group_id +",round_id:"+round_no+",card_group:"+ jsonArray_selectedCards+",is_sort:"+ is_sorted+",is_group:"+ is_grouped+",is_initial_group:"+ initial_group +",parent_group:["+selected_parents_str+"]}";
            JSONObject jsonObject_sub_group_card = null;

            try
            {
                jsonObject_sub_group_card = new JSONObject(sub_group_str);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            mSocket.emit("update_player_groups_sort", jsonObject_sub_group_card);
        }
    }


    @Override
    public void onClick(View v)
    {

        Drawable highlight_drawble = getResources().getDrawable(R.drawable.highlight);//highlight backgroud image
        Drawable hightlight_remove_drawble = getResources().getDrawable(R.drawable.hightlight_remove);//white backgroud image
        LayoutInflater inflater;


        switch (v.getId())
        {
            case R.id.btn_sort:
                // Sorting is allowed only once. The latch and the hidden button stop a second sort
                // request.
                if(is_sort_clicked == false)
                {
                    is_sort_clicked = true;
                    sort.setVisibility(View.GONE);

                    is_sorted  = true;

                    // With an empty hand, nothing is sent, but is_sorted still becomes true.
                    if(assignedCardsList.size()>0)
                    {
                        sort_cards();
                    }

                }
                break;

            case R.id.btn_group:
                Log.e("GROUP COUNT",""+group_size);
                // At most six groups are allowed. group_size is checked here, while group_count is
                // what this handler increments.
                if(group_size>=6)
                {
                    Toast.makeText(context, "You can make only 6 groups", Toast.LENGTH_SHORT).show();

                }
                else if(is_group_clicked == false)
                {

                    // The latch is set before the size check, so a click with fewer than two
                    // selected cards still blocks further group clicks until something else resets
                    // the flag.
                    is_group_clicked = true;


                    if(selectedCardsList.size() > 1)
                    {

                        // A group counts as the initial one only for the first group made when the
                        // hand has not been sorted or grouped before.
                        if(group_count == 0 && is_sorted == false && is_grouped == false)
                        {
                            initial_group = true;
                        }
                        else
                        {
                            initial_group = false;
                            is_sorted     = false;
                            is_grouped    = true;
                        }

                        if(initial_group)
                        {
                            initial_group_card();
                        }
                        else
                        {
                            sub_group_card();
                        }

                        // After either kind of group, the state is forced to "grouped, not sorted,
                        // not initial", so every later group goes through sub_group_card.
                        group_count++;
                        initial_group = false;
                        is_sorted     = false;
                        is_grouped    = true;
                    }


                }
                break;

            case R.id.btn_click:
                callPopUpInflater();
                break;

             case R.id.btn_play:
                playGameConfirmationDialog();
                break;

            case R.id.img_back:
                leave_table_message();
                break;

            case R.id.img_info:

                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                {
                    int[] locationOfView = new int[2];
                    back.getLocationOnScreen(locationOfView);
                    View mView = inflater.inflate(R.layout.app_info_layout, null, false);

                    // Popup size is derived from the stored screen size, for example 1080 by 1920
                    // gives 360 by 1600.
                    PopupWindow popUp = new PopupWindow(mView, width/3, (int) (height / 1.2), false);
                    popUp.setTouchable(true);
                    popUp.setFocusable(true);
                    popUp.setOutsideTouchable(true);
                    int color  = ContextCompat.getColor(context,android.R.color.white);
                    popUp.setBackgroundDrawable(new ColorDrawable(color));
                    popUp.showAtLocation(mView, Gravity.TOP | Gravity.START, locationOfView[0],locationOfView[1] );

                    app_info_inflate(mView);
                }
                break;

            case R.id.img_setting:

                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                final int[] locationOfView_ = new int[2];
                app_setting.getLocationOnScreen(locationOfView_);
                View mView_ = inflater.inflate(R.layout.app_setting_layout, null, false);

                final PopupWindow popUp_ = new PopupWindow(mView_, width/2, height/2, false);

                popUp_.setTouchable(true);
                popUp_.setFocusable(true);
                popUp_.setOutsideTouchable(true);
                int color  = ContextCompat.getColor(context,android.R.color.white);

                popUp_.setBackgroundDrawable(new ColorDrawable(color));
                popUp_.showAtLocation(mView_, Gravity.NO_GRAVITY, locationOfView_[0] +50, locationOfView_[1] +50);

                final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

                Button btnChangeTheme = (Button) mView_.findViewById(R.id.btnChangeTheme);
                RadioButton radioSoundOn = (RadioButton) mView_.findViewById(R.id.radioSoundOn);
                radioSoundOn.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // commit writes the preference synchronously, so the setting is saved
                        // before the volume changes.
                        editor.putString("Sound", "ON");
                        editor.commit();

                        is_audio_enable = true;
                        // Sets the system stream to a fixed volume index of 10, not a fraction of
                        // the device maximum.
                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 10, 0);

                    }
                });

                RadioButton radioSoundOff = (RadioButton) mView_.findViewById(R.id.radioSoundOff);
                radioSoundOff.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        editor.putString("Sound", "OFF");
                        editor.commit();

                        is_audio_enable = false;

                        audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
                    }
                });

                RadioButton radioVibrationOn = (RadioButton) mView_.findViewById(R.id.radioVibrationOn);
                radioVibrationOn.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        editor.putString("Vibrate", "ON");
                        editor.commit();

                        is_vibrate_enable = true;
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                    }

                });

                RadioButton radioVibrationOff = (RadioButton) mView_.findViewById(R.id.radioVibrationOff);

                radioVibrationOff.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        editor.putString("Vibrate", "OFF");
                        editor.commit();

                        is_vibrate_enable = false;
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    }
                });

                btnChangeTheme.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        popUp_.dismiss();

                        Intent intent=new Intent(getActivity(), SelectThemeActivity.class);
                        getActivity().startActivity(intent);
                    }
                });

                // Pre-checks the radio buttons from the in-memory flags, not from the saved
                // preferences.
                if(is_audio_enable)
                {
                    radioSoundOn.setChecked(true);
                }
                else
                {
                    radioSoundOff.setChecked(true);
                }

                if(is_vibrate_enable)
                {
                    radioVibrationOn.setChecked(true);
                }
                else
                {
                    radioVibrationOff.setChecked(true);
                }
                break;

            case R.id.img_refresh:
                // Refreshing tells the server that this player left, then drops all listeners and
                // the connection before the activity is rebuilt.
                String leave_table_str = "{left_user:"+ mUsername +",group:"+ group_id +",joined:true,btnno:"+sit_value+",amount:"+ entered_amount +"}";

                JSONObject obj_json_leave_table =null;

                try
                {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                }
                catch (JSONException e1)
                {
                    e1.printStackTrace();
                }
                // The emit must come before off and disconnect, or the leave message would not be
                // sent.
                mSocket.emit("player_left", obj_json_leave_table);
                mSocket.off();
                mSocket.disconnect();

                final ProgressDialog pdnew = new ProgressDialog(getActivity());
                pdnew.setIcon(R.drawable.logo);
                pdnew.setTitle("Game Refreshing Please Wait");
                pdnew.setMessage("Loading...");
                pdnew.setCancelable(false);
                pdnew.show();

                // The activity is refreshed after a fixed 4000 ms delay while a non-cancelable
                // dialog blocks input.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {

                        try
                        {

                            if (pdnew != null)
                            {
                                pdnew.dismiss();
                            }

                            ((FreePlayerBaseActivity) context).refreshActivity();
                        }
                        catch (IllegalArgumentException ex)
                        {
                            pdnew.dismiss();
                            ex.printStackTrace();
                        }
                        catch (Exception e)
                        {
                            pdnew.dismiss();
                            e.printStackTrace();
                        }
                    }
                }, 4000);
                break;

            case R.id.btn_leave_table:
                leave_table_message();
                break;

            case R.id.img_show_card:
                // The open card cannot be taken while it is a joker. Both pick buttons are
                // disabled so only one pick is sent.
                if(is_joker_card == false)
                {
                    open_card.setEnabled(false);
                    flip_card.setEnabled(false);
                    open_card_select();
                }
                break;

            case R.id.img_flip_card:
                open_card.setEnabled(false);
                flip_card.setEnabled(false);
                close_card_select();
                break;

            case R.id.btn_discard:

                // The button is disabled before the latch check, so it stays disabled even when
                // discard_select is not called.
                discard.setEnabled(false);

                if(is_discard_clicked == false)
                {
                    discard_select();
                }

                break;

            case R.id.btn_side_discard:

                if(is_discard_clicked == false)
                {
                    // The latch is set before the size check. A click with zero or several cards
                    // selected does nothing, but it still blocks later side-discard clicks.
                    is_discard_clicked = true;

                    side_discard.setEnabled(false);

                    if(selectedCardsList.size() ==1)
                    {
                        // After a discard, both deck buttons are enabled again so the next pick
                        // can be made.
                        is_discarded   = true;
                        open_close_click = false;
                        open_card.setEnabled(true);
                        flip_card.setEnabled(true);
                        AssignedCards selected_card = selectedCardsList.get(0);

                        String selected_card_id = selected_card.id;
                        String selected_card_path = selected_card.card_path;

                        Gson gson_selected_card = new GsonBuilder().create();
                        String json_selected_card = gson_selected_card.toJson(selected_card);


                        discard_card(selected_card_id, selected_card_path, json_selected_card, selected_parents.get(0));
                    }
                }
                break;


            case R.id.btn_drop:
                dropGameConfirmationDialog();
                break;

            case R.id.btn_finish:
                finishGameConfirmationDialog();
                break;

            case R.id.btn_declare:
                declareGameConfirmationDialog();
                break;

            case R.id.img_add_game:

                Intent intent = new Intent();
                intent.putExtra("GAME_TYPE","Free Game");
                // Result code 1 with GAME_TYPE tells the calling activity to open another free
                // game.
                getActivity().setResult(1, intent);
                getActivity().finish();

                break;

            case R.id.btn_open_deck:

                LayoutInflater inflater_open_deck = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                {
                    int[] locationOfView_open_deck = new int[2];
                    open_deck.getLocationOnScreen(locationOfView_open_deck);
                    View mView_open_deck = inflater_open_deck.inflate(R.layout.open_deck_layout, null, false);

                    PopupWindow popUp_open_deck = new PopupWindow(mView_open_deck, width/3, height/2, false);
                    popUp_open_deck.setTouchable(true);
                    popUp_open_deck.setFocusable(true);
                    popUp_open_deck.setOutsideTouchable(true);
                    int color_open_deck  = ContextCompat.getColor(context,android.R.color.white);
                    popUp_open_deck.setBackgroundDrawable(new ColorDrawable(color_open_deck));
                    popUp_open_deck.showAtLocation(mView_open_deck, Gravity.NO_GRAVITY, locationOfView_open_deck[0], locationOfView_open_deck[1]);

                    updateOpenDeck(mView_open_deck);
                }
                break;

            case R.id.btn_standUp:
                stanUp();
                break;

            case R.id.btn_sit_here_up:
                if(!is_sit_clicked)
                {
                    sit_value =1;
                    // Chips are stored as a string preference and default to "0". min_table_value
                    // must parse as a double, or this throws.
                    double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS","0"));

                    // Seating needs strictly more chips than the table minimum. Holding exactly
                    // the minimum shows the not-available dialog.
                    if(play_chips > Double.parseDouble(min_table_value))
                    {
                        calldialog();
                    }
                    else
                    {
                        openPointNotAvailableDialog();
                    }
                    // The sit latch is set on both branches, so a player without enough chips
                    // cannot try again in this fragment.
                    is_sit_clicked  = true;
                }
                break;

            case R.id.btn_sit_here_below:
                if(!is_sit_clicked)
                {
                    sit_value =2;
                    double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS","0"));
                    if(play_chips > Double.parseDouble(min_table_value))
                    {
                        calldialog();
                    }
                    else
                    {
                        openPointNotAvailableDialog();
                    }

                    is_sit_clicked  = true;
                }
                break;

            default:
                break;

        }
    }

    /**
     * Sends the declaration and then opens the popup. The declare button is disabled first so the
     * player cannot declare twice.
     */
    private void declare_game()
    {
        declare.setEnabled(false);

        // Both payloads are always built. The pool version adds player_poolamount, and game_type
        // decides which one is sent.
        String declare_game_str = "{user: "+ mUsername +",group:"+ group_id +",round_id:"+round_no+",amount:"+ player_amount +",is_declared:"+ is_declared +",is_sort:"+ is_sorted +",is_group:"+ is_grouped+",is_initial_group:"+ initial_group+",auto_declare:false}";
        String declare_pool_game_str = "{user: "+ mUsername +",group:"+ group_id +",round_id:"+round_no+",amount:"+ player_amount +",player_poolamount:"+player_poolamount+",is_declared:"+ is_declared +",is_sort:"+ is_sorted +",is_group:"+ is_grouped +",is_initial_group:"+ initial_group +",auto_declare:false}";

        JSONObject jsonObject_declare_game  = null;
        JSONObject jsonObject_pooldeclare_game  = null;

        try
        {
            jsonObject_declare_game = new JSONObject(declare_game_str);
            jsonObject_pooldeclare_game = new JSONObject(declare_pool_game_str);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // game_type must not be null here. Any value other than "Pool Rummy" sends the normal
        // declare_game event.
        if(game_type.equals("Pool Rummy"))
        {
            mSocket.emit("declare_pool_game",jsonObject_pooldeclare_game);
        }
        else
        {
            mSocket.emit("declare_game",jsonObject_declare_game);
        }

        callPopUpInflater();
    }
}
