package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.CashGame.Activity.CashPlayerBaseActivity;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.FreePointRummyGetterSetter.FreePointRummyTableDetail;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.MultiTable;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;

import cz.msebera.android.httpclient.Header;
import io.socket.client.Socket;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the six-player cash table.
 */
public class CashPappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener
{

    //ImageView
    ImageView animateCard;
    ImageView showAnimatedCard;
    ImageView discardAnimationImage;
    ImageView leave_table;

    //Button
    Button sit_here1, sit_here2, sit_here3, sit_here4, sit_here5, sit_here6;// Sit here button declaration
    Button finish;
    TextView status_message;
    //Layout
    RelativeLayout user1_layout, user2_layout, user3_layout, user4_layout, user5_layout, user6_layout;//Sit here player layout

    ProgressDialog pd;
    //List
    List<FreePointRummyTableDetail> freePointRummyTableList = new ArrayList<>();

    Boolean is_sit_clicked, activity_timer_status, is_sorted, is_grouped, initial_group;
    double entered_amount;
    int sit_value, poolamount;
    String group_id, table_name, game_type, pointValue;
    long round_no;

    private Socket mSocket;
    private String mUsername;

    private boolean isStandUp;

    /**
     * Tells the server this player confirmed the share, using the same payload as shareCancel
     * except that share_conf_status is true here. The player is named both as the one playing and
     * the one who dropped, so both fields carry mUsername.
     */
    private void shareConfirm()
    {
        // Spaces in the game type are sent as %20, so a type such as "Point Rummy" goes out as
        // Point%20Rummy. The receiving side gets the encoded form, not the plain name.
        final String temp_game_type = game_type.replace(" ", "%20");
        // The payload is a hand-built string with unquoted keys and values, which org.json parses
        // leniently. true/false come out as booleans and round_no as a number. Any value
        // containing a comma, colon or brace would split or break the object.
        String drop_game_str = "{user_who_play_game: " + mUsername + ",user_who_dropped_game: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",game_type:" + temp_game_type + ",share_conf_status:true}";
        JSONObject obj_json_drop = null;
        try
        {
            // If parsing fails, the exception is only printed and obj_json_drop stays null, so
            // null is what gets emitted below.
            obj_json_drop = new JSONObject(drop_game_str);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        mSocket.emit("share_confirmation_by_player", obj_json_drop);

    }

    /**
     * Same payload as shareConfirm, but share_conf_status is false to decline the share.
     */
    private void shareCancel()
    {

        final String temp_game_type = game_type.replace(" ", "%20");
        String drop_game_str = "{user_who_play_game: " + mUsername + ",user_who_dropped_game: " + mUsername + ",group:" + group_id + ",round_id:" + round_no + ",is_sort:" + is_sorted + ",is_group:" + is_grouped + ",is_initial_group:" + initial_group + ",game_type:" + temp_game_type + ",share_conf_status:false}";
        JSONObject obj_json_drop = null;
        try
        {
            obj_json_drop = new JSONObject(drop_game_str);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        mSocket.emit("share_confirmation_by_player", obj_json_drop);

    }

    /**
     * Leaves the table and closes the screen, but only while no activity timer is running. While
     * it runs, the leave button is just disabled and nothing is sent.
     */
    private void user_leave_table()
    {

        if (!activity_timer_status)
        {
            // A player who never took a seat is reported with joined:false and amount 0. A seated
            // player is reported with joined:true and the amount they entered with, so the server
            // can account for the stake.
            if (!is_sit_clicked)
            {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";
                JSONObject obj_json_leave_table = null;
                try
                {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);
                // Sets the shared flag before finishing, so other screens can see that this user
                // left.
                Constants.player_left = true;

                // Drops only the first joined-table entry whose id matches this group. The break
                // right after remove keeps the loop from skipping the element that shifts into
                // index i.
                for (int i = 0; i < Constants.number_of_table_joined.size(); i++)
                {
                    if (group_id.equals(Constants.number_of_table_joined.get(i).table_id))
                    {
                        Constants.number_of_table_joined.remove(i);
                        break;
                    }
                }
                // Finishing happens only after the emit and the list cleanup, so both are done
                // before the activity goes away.
                getActivity().finish();


            } else
            {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;
                try
                {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);
                Constants.player_left = true;

                for (int i = 0; i < Constants.number_of_table_joined.size(); i++)
                {
                    if (group_id.equals(Constants.number_of_table_joined.get(i).table_id))
                    {
                        Constants.number_of_table_joined.remove(i);
                        break;
                    }
                }
                getActivity().finish();
            }
        } else
        {
            leave_table.setEnabled(false);
        }

    }

    /**
     * Leaves the current table and looks up another one with the same settings. Unlike
     * user_leave_table, this emits "player_left" rather than "player_left_six_pl_game" and keeps
     * the screen open. When the activity timer is running, nothing happens at all.
     */
    private void leaveAndJoin()
    {
        if (!activity_timer_status)
        {
            if (!is_sit_clicked)
            {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";
                JSONObject obj_json_leave_table = null;
                try
                {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);
                Constants.player_left = true;

                // The lookup is asynchronous. The socket teardown and seat reset below run before
                // its response arrives, so the response handler sees a disconnected socket and an
                // emptied table view.
                checkPointTableExist();
                // off() removes every listener before disconnecting, so no late table events reach
                // the cleared UI.
                mSocket.off();
                mSocket.disconnect();
                clearOnFinishGame();
                status_message.setVisibility(View.GONE);
                // All six seats are offered again and every occupied-seat layout is hidden,
                // putting the view back to an empty table.
                sit_here1.setVisibility(View.VISIBLE);
                sit_here2.setVisibility(View.VISIBLE);
                sit_here3.setVisibility(View.VISIBLE);
                sit_here4.setVisibility(View.VISIBLE);
                sit_here5.setVisibility(View.VISIBLE);
                sit_here6.setVisibility(View.VISIBLE);

                user1_layout.setVisibility(View.GONE);
                user2_layout.setVisibility(View.GONE);
                user3_layout.setVisibility(View.GONE);
                user4_layout.setVisibility(View.GONE);
                user5_layout.setVisibility(View.GONE);
                user6_layout.setVisibility(View.GONE);
            } else
            {
                // Same as the branch above, except that the seated player's entered amount goes
                // out with joined:true.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;
                try
                {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);
                Constants.player_left = true;

                checkPointTableExist();
                mSocket.off();
                mSocket.disconnect();
                clearOnFinishGame();
                status_message.setVisibility(View.GONE);
                sit_here1.setVisibility(View.VISIBLE);
                sit_here2.setVisibility(View.VISIBLE);
                sit_here3.setVisibility(View.VISIBLE);
                sit_here4.setVisibility(View.VISIBLE);
                sit_here5.setVisibility(View.VISIBLE);
                sit_here6.setVisibility(View.VISIBLE);

                user1_layout.setVisibility(View.GONE);
                user2_layout.setVisibility(View.GONE);
                user3_layout.setVisibility(View.GONE);
                user4_layout.setVisibility(View.GONE);
                user5_layout.setVisibility(View.GONE);
                user6_layout.setVisibility(View.GONE);
            }
        }
    }

    // Looks up a matching table to join after leaving the current one
    private void checkPointTableExist()
    {
        // The dialog is not cancelable, so the user is blocked until onSuccess or onFailure
        // dismisses it.
        pd = new ProgressDialog(getActivity());
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();
        RequestParams params = new RequestParams();
        // The search is for a six-player cash table with the same point value and game type. The
        // current group id is sent along with them.
        params.put("no_of_player", "6");
        params.put("point", pointValue);
        params.put("game", "Cash Game");
        params.put("game_type", game_type);
        params.put("tableid", group_id);
        Log.e("Table Id", group_id);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "search_leave_join_table.php?", params, new AsyncHttpResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response)
            {
                // The dialog is dismissed before parsing, so it closes even when the body is not
                // valid JSON and the catch below is taken.
                pd.dismiss();
                try
                {
                    String bank_details_response = new String(response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);
                    String status = jsonObject.optString("status");
                    // With status "success" and an empty table_details array, nothing further
                    // happens. The user stays on the reset table view and no message is shown.
                    if (status.equals("success"))
                    {
                        JSONArray jsonArray = jsonObject.getJSONArray("table_details");
                        if (jsonArray.length() != 0)
                        {
                            // Removes the table being left from the joined list before the new one
                            // is added, so the list does not keep both.
                            for (int i = 0; i < Constants.number_of_table_joined.size(); i++)
                            {
                                if (group_id.equals(Constants.number_of_table_joined.get(i).table_id))
                                {
                                    Constants.number_of_table_joined.remove(i);
                                    break;
                                }
                            }

                            // Only the first table in the response is used. The list is cleared
                            // first, so get(0) below is always the entry just added.
                            freePointRummyTableList.clear();
                            FreePointRummyTableDetail freePointRummyTableDetail = new FreePointRummyTableDetail();
                            JSONObject jsonObject_table_details = jsonArray.optJSONObject(0);
                            freePointRummyTableDetail.table_id = jsonObject_table_details.optString("table_id");
                            freePointRummyTableDetail.table_name = jsonObject_table_details.optString("table_name");
                            freePointRummyTableDetail.game_type = jsonObject_table_details.optString("game_type");
                            freePointRummyTableDetail.point_value = jsonObject_table_details.optString("point_value");
                            freePointRummyTableDetail.min_entry = jsonObject_table_details.optString("min_entry");
                            freePointRummyTableDetail.status = jsonObject_table_details.optString("status");
                            freePointRummyTableDetail.player_capacity = jsonObject_table_details.optString("player_capacity");
                            freePointRummyTableDetail.game = jsonObject_table_details.optString("game");
                            freePointRummyTableDetail.table_type = jsonObject_table_details.optString("table_type");
                            freePointRummyTableDetail.pool = jsonObject_table_details.optString("pool");
                            freePointRummyTableDetail.table_no = jsonObject_table_details.optString("table_no");
                            freePointRummyTableDetail.creared_on = jsonObject_table_details.optString("creared_on");
                            freePointRummyTableDetail.joker_type = jsonObject_table_details.optString("joker_type");
                            freePointRummyTableDetail.table_status = jsonObject_table_details.optString("table_status");
                            freePointRummyTableDetail.updated_on = jsonObject_table_details.optString("updated_on");
                            freePointRummyTableList.add(freePointRummyTableDetail);
                            final FreePointRummyTableDetail gametable = freePointRummyTableList.get(0);
                            final String min_entry_str = gametable.min_entry;
                            final String table_capacity = gametable.player_capacity;
                            final String table_id = gametable.table_id;
                            final String game_type = gametable.game_type;
                            final String game = gametable.game;
                            final String table_name = gametable.table_name;
                            final String pool_amount = gametable.pool;
                            final String pointvalue = gametable.point_value;
                            Log.e("PoolAmount", pool_amount);
                            final MultiTable multiTable = new MultiTable();
                            multiTable.table_id = table_id;
                            multiTable.game_type = game_type;
                            multiTable.table_min_entry = min_entry_str;
                            multiTable.table_type = game;
                            multiTable.table_capacity = table_capacity;
                            multiTable.table_name = table_name;
                            multiTable.poolamount = pool_amount;
                            multiTable.pointvalue = pointvalue;
                            // position is the index of the new table in
                            // Constants.number_of_table_joined. If that table is already listed,
                            // its existing index is used and no duplicate is added. Otherwise it
                            // is appended and gets the last index, for example 2 when the list
                            // held two entries.
                            int position = 0;
                            String tableStatus = jsonObject.optString("table_status");
                            // table_status is read from the top-level response, not from the table
                            // entry. "Join" (any case) opens the new table at once. Any other
                            // value asks the user first.
                            if (tableStatus.equalsIgnoreCase("Join"))
                            {
                                Boolean contains_in_list = false;
                                if (Constants.number_of_table_joined.size() > 0)
                                {
                                    for (int i = 0; i < Constants.number_of_table_joined.size(); i++)
                                    {
                                        if (Constants.number_of_table_joined.get(i).table_id.equals(multiTable.table_id))
                                        {
                                            contains_in_list = true;
                                            position = i;
                                            break;
                                        }
                                    }
                                    if (!contains_in_list)
                                    {
                                        Constants.number_of_table_joined.add(multiTable);
                                        position = Constants.number_of_table_joined.size() - 1;
                                    }
                                } else
                                {
                                    Constants.number_of_table_joined.add(multiTable);
                                    position = Constants.number_of_table_joined.size() - 1;
                                }

                                final Intent intent = new Intent(getActivity(), CashPlayerBaseActivity.class);
                                intent.putExtra("Min_Table_Value", min_entry_str);
                                intent.putExtra("Group_Id", table_id);
                                intent.putExtra("Position", position);
                                intent.putExtra("Table_Name", table_name);
                                intent.putExtra("Pool_Amount", pool_amount);
                                intent.putExtra("pointValue", pointvalue);
                                // This activity is finished before the new table activity is
                                // started, so that screen replaces this one.
                                getActivity().finish();
                                startActivityForResult(intent, 1);
                            } else
                            {
                                // The confirmation dialog has no title and a transparent
                                // background so that only the custom layout shows.
                                final Dialog d = new Dialog(getActivity());
                                d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                d.setContentView(R.layout.dialog_join_new_table);
                                Button btnNotJoinTable = (Button) d.findViewById(R.id.btnNotJoinTable);
                                Button btnYesJoinTable = (Button) d.findViewById(R.id.btnYesJoinTable);

                                btnNotJoinTable.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        // Declining only closes the dialog. The socket was already
                                        // disconnected by leaveAndJoin and is not reconnected on
                                        // this path.
                                        d.dismiss();
                                    }
                                });

                                final String table_id1 = table_id;
                                final String table_name1 = table_name;
                                btnYesJoinTable.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View view)
                                    {
                                        d.dismiss();
                                        // Repeats the joined-list lookup at click time, since the
                                        // list may have changed while the dialog was open.
                                        Boolean contains_in_list = false;
                                        int position = 0;
                                        if (Constants.number_of_table_joined.size() > 0)
                                        {
                                            for (int i = 0; i < Constants.number_of_table_joined.size(); i++)
                                            {
                                                if (Constants.number_of_table_joined.get(i).table_id.equals(multiTable.table_id))
                                                {
                                                    contains_in_list = true;
                                                    position = i;
                                                    break;
                                                }
                                            }
                                            if (!contains_in_list)
                                            {
                                                Constants.number_of_table_joined.add(multiTable);
                                                position = Constants.number_of_table_joined.size() - 1;
                                            }
                                        } else
                                        {
                                            Constants.number_of_table_joined.add(multiTable);
                                            position = Constants.number_of_table_joined.size() - 1;
                                        }

                                        final Intent intent = new Intent(getActivity(), CashPlayerBaseActivity.class);
                                        intent.putExtra("Min_Table_Value", min_entry_str);
                                        intent.putExtra("Group_Id", table_id1);
                                        intent.putExtra("Position", position);
                                        intent.putExtra("Table_Name", table_name1);
                                        intent.putExtra("Pool_Amount", pool_amount);
                                        intent.putExtra("pointValue", pointvalue);
                                        getActivity().finish();
                                        startActivityForResult(intent, 1);
                                    }
                                });
                                d.show();
                            }
                        }
                    } else
                    {
                        // No table was found. The socket is reconnected and the seat state is
                        // reset, so the user can pick a seat again on this table.
                        Toast.makeText(getActivity(), "Table not found please select different value", Toast.LENGTH_SHORT).show();
                        reconnectSocket();
                        is_sit_clicked = false;
                        isStandUp = true;

                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e)
            {
                pd.dismiss();
                // Network failure only shows a dialog. The socket torn down in leaveAndJoin stays
                // disconnected and is not restored here.
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getActivity());
            }
        });
    }

    /**
     * The leave event is emitted before off() and disconnect(), because it needs the socket still
     * connected to reach the server.
     */
    @Override
    public void onDetach()
    {
        super.onDetach();
        user_detach_table();
        mSocket.off();
        mSocket.disconnect();
    }

    /**
     * Sends the same leave payloads as user_leave_table, but does not set player_left, does not
     * touch the joined-table list and does not finish the activity, since the fragment is already
     * detaching. While the activity timer runs, nothing is sent.
     */
    private void user_detach_table()
    {
        if (!activity_timer_status)
        {
            if (!is_sit_clicked)
            {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";
                JSONObject obj_json_leave_table = null;
                try
                {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);
            } else
            {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;
                try
                {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);
            }
        } else
        {
            leave_table.setEnabled(false);
        }
    }

    /**
     * A single listener shared by the card animations. When any of them ends, all three animation
     * images are cleared and hidden, whichever one was playing.
     */
    private class MyAnimationListener implements Animation.AnimationListener
    {
        @Override
        public void onAnimationEnd(Animation animation)
        {
            animateCard.clearAnimation();
            animateCard.setVisibility(View.GONE);
            showAnimatedCard.clearAnimation();
            showAnimatedCard.setVisibility(View.GONE);
            discardAnimationImage.clearAnimation();
            discardAnimationImage.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation)
        {

        }

        @Override
        public void onAnimationStart(Animation animation)
        {

        }

    }

}
