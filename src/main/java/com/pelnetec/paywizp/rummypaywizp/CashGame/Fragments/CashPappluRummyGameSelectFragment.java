/*
 * Shows a self-refreshing, filterable list of cash Papplu Rummy tables. The players, min entry and
 * max entry spinners store their choice in fields and start a server fetch. The game type spinner
 * only filters the fetched rows on the device. Each successful fetch rebuilds
 * cashPointRummyTableList with a label row first, reapplies the game-type filter, and queues the
 * next fetch 5000 ms later on the main-thread handler, so the stored filters are re-sent on every
 * poll. The isLoading flag stops spinner changes from starting a second request while one is
 * pending, and onDestroyView cancels the queued poll.
 */
package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.Adapters.CustomSpinnerAdaper;
import com.pelnetec.paywizp.rummypaywizp.CashGame.Adapter.GameTableAdapter;
import com.pelnetec.paywizp.rummypaywizp.CashGame.CashPointRummyGetterSetter.CashPointRummyTableDetail;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CashPappluRummyGameSelectFragment extends Fragment {
    Spinner spinner_game_type,spinner_player,spinner_bet,spinner_hide;
    CustomSpinnerAdaper customSipnnerAdapter;
    SharedPreferences myPreferences;
    Context context;
    /**
     * In each array, index 0 is a prompt label and not a value. The listeners turn it into an
     * empty filter, and filterList treats "GAME TYPE" and "PLAYERS" as the unset state.
     */
    String[] game_type = {"GAME TYPE","JOKER","NO JOKER"};
    String[] players = {"PLAYERS","2","6"};
    /**
     * The chosen entry string is sent to the server as is; for example, position 3 sends "20" as
     * fromPoints.
     */
    String[] bet_value={"MIN ENTRY","4","10","20","50","100","200","500","1000","2000","3000","5000"};
    String[] hide={"MAX ENTRY","4","10","20","50","100","200","500","1000","2000","3000","5000"};
    RecyclerView recyclerView;
    GameTableAdapter mAdapter;
    /**
     * Holds the label row plus the server rows after each successful fetch. filterList reads it
     * but never changes it, so each filter starts again from the full fetched set.
     */
    List<CashPointRummyTableDetail> cashPointRummyTableList =new ArrayList<>();
    /**
     * An empty string means no filter for that parameter. Each is set by its spinner listener and
     * read by every later request, including the polls.
     */
    String user_id,playerCapacity="",fromPoints="",toPoints="";
    /**
     * Set by a spinner listener before it starts a request, and cleared in both onSuccess and
     * onFailure.
     */
    boolean isLoading =false;
    /**
     * Bound to the main looper, so the queued poll runs on the UI thread and can later touch the
     * RecyclerView and spinners.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    public CashPappluRummyGameSelectFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cash_papplu_rummy_game_select, container, false);
        // Kept in a field because the response callbacks and the dialog use it after onCreateView
        // has returned.
        context = view.getContext();
        // Created before any fetch so that filterList, run by the game type listener, has an
        // adapter to update even when the list is still empty.
        mAdapter = new GameTableAdapter(context, cashPointRummyTableList);
        spinner_game_type=(Spinner)view.findViewById(R.id.spinner_cash_point_rummy_game_type);
        spinner_player=(Spinner)view.findViewById(R.id.spinner_cash_point_rummy_players);
        spinner_bet=(Spinner)view.findViewById(R.id.spinner_cash_point_rummy_bet);
        spinner_hide=(Spinner)view.findViewById(R.id.spinner_cash_point_rummy_hide);
        recyclerView =(RecyclerView)view.findViewById(R.id.recyclerView);
        // An empty string is used if no user id is stored, and that empty value is still sent with
        // each request.
        myPreferences = context.getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);
        user_id = myPreferences.getString("USERID","");

        customSipnnerAdapter = new CustomSpinnerAdaper(getContext(),game_type);
        spinner_game_type.setAdapter(customSipnnerAdapter);
        // Tints the spinner's background drawable white; the other three spinners are set up with
        // the same steps.
        spinner_game_type.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        spinner_game_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A game type choice never calls the server. It only re-filters the rows already
                // fetched, and the argument tells filterList that the game type spinner is the one
                // that changed.
                CashPappluRummyGameSelectFragment.this.filterList("GAME TYPE");
                TextView selectedText = (TextView) view.findViewById(R.id.spinner_textView);
                // This relies on the adapter's item layout having spinner_textView; findViewById
                // would return null without it, and this line would throw.
                selectedText.setBackground(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        customSipnnerAdapter = new CustomSpinnerAdaper(getContext(),players);
        spinner_player.setAdapter(customSipnnerAdapter);
        spinner_player.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        spinner_player.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the players array; for example, position 2 gives "6" and
                // position 0 gives the prompt, which is cleared below.
                playerCapacity = players[position];

                if(playerCapacity.equalsIgnoreCase("PLAYERS")){
                    playerCapacity="";
                }
                // A choice made while a request is pending does not start a new one, but the field
                // above is already updated, so the next poll sends it.
                if(isLoading == false){
                    isLoading= true;
                    invokeTableDetails();
                }
                TextView selectedText = (TextView) view.findViewById(R.id.spinner_textView);
                selectedText.setBackground(null);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        customSipnnerAdapter = new CustomSpinnerAdaper(getContext(),bet_value);
        spinner_bet.setAdapter(customSipnnerAdapter);
        spinner_bet.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        spinner_bet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, position 1 sets fromPoints to "4", and position 0 clears it so that
                // no minimum is sent.
                fromPoints = bet_value[position];
                if(fromPoints.equalsIgnoreCase("MIN ENTRY")){
                    fromPoints = "";
                }
                if(isLoading == false){
                    isLoading= true;
                    invokeTableDetails();
                }
                TextView selectedText = (TextView) view.findViewById(R.id.spinner_textView);
                selectedText.setBackground(null);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        customSipnnerAdapter = new CustomSpinnerAdaper(getContext(),hide);
        spinner_hide.setAdapter(customSipnnerAdapter);
        spinner_hide.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        spinner_hide.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same as the min entry steps, but for toPoints; for example, position 11 sends
                // "5000".
                toPoints = hide[position];
                if(toPoints.equalsIgnoreCase("MAX ENTRY")){
                    toPoints = "";
                }
                if(isLoading == false){
                    isLoading= true;
                    invokeTableDetails();
                }
                TextView selectedText = (TextView) view.findViewById(R.id.spinner_textView);
                selectedText.setBackground(null);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the shared Constants.onGameLoby flag each time this fragment resumes.
        Constants.onGameLoby = false;
    }

    @Override
    public void onDestroyView() {
        // Drops the queued poll so that no request is sent for a view that is gone. callFunction
        // also checks getView for responses that arrive afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Sends a GET with the current filters plus fixed gameType and game values and an empty
     * poolType. For example, with players "6", min entry "10" and max entry unset, it sends
     * playerCapacity=6, fromPoints=10 and toPoints empty.
     */
    private void invokeTableDetails() {

        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("gameType", "Papplu Rummy");
        params.put("fromPoints", fromPoints);
        params.put("toPoints",toPoints);
        params.put("playerCapacity",playerCapacity);
        params.put("poolType","");
        params.put("game","Cash Game");

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_player_table_details.php",params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] response) {
                // Reset before parsing so that a JSONException below does not leave spinner
                // changes blocked for good.
                isLoading = false;
                try {
                    String user_detail_response = null;
                    user_detail_response = new String(response);

                    JSONObject obj = new JSONObject(user_detail_response);
                    JSONArray jsonArray_table_details = obj.optJSONArray("table_details");
                    // Each success replaces the whole list rather than merging into it.
                    cashPointRummyTableList.clear();

                    // A label row always goes first, ahead of the server rows. Its joker_type is
                    // the literal "joker_type", so the game-type filter never keeps it.
                    CashPointRummyTableDetail cashPointRummyTableDetail_ = new CashPointRummyTableDetail();
                    cashPointRummyTableDetail_.table_id = "table_id";
                    cashPointRummyTableDetail_.table_name = "Table Name";
                    cashPointRummyTableDetail_.game_type ="Papplu Rummy";
                    cashPointRummyTableDetail_.point_value = "Point Value";
                    cashPointRummyTableDetail_.min_entry = "Min Entry";
                    cashPointRummyTableDetail_.status = "Status";
                    cashPointRummyTableDetail_.player_capacity = "Player Capacity";
                    cashPointRummyTableDetail_.game = "game";
                    cashPointRummyTableDetail_.table_type = "table_type";
                    cashPointRummyTableDetail_.pool = "pool";
                    cashPointRummyTableDetail_.table_no = "table_no";
                    cashPointRummyTableDetail_.creared_on = "creared_on";
                    cashPointRummyTableDetail_.joker_type = "joker_type";
                    cashPointRummyTableDetail_.table_status = "table_status";
                    cashPointRummyTableDetail_.updated_on = "updated_on";

                    cashPointRummyTableList.add(cashPointRummyTableDetail_);


                    // If the response has no "table_details" array, optJSONArray returns null and
                    // the loop is skipped, so only the header row is shown.
                    for (int i = 0; jsonArray_table_details != null && i < jsonArray_table_details.length(); i++) {
                        // optString returns an empty string for missing keys, so every field is
                        // non-null. The equals checks in filterList therefore never see null. The
                        // join_player_count and user_id fields are set only on server rows, not on
                        // the label row.
                        CashPointRummyTableDetail cashPointRummyTableDetail =new CashPointRummyTableDetail();
                        JSONObject jsonObject_table_details = jsonArray_table_details.optJSONObject(i);
                        cashPointRummyTableDetail.table_id= jsonObject_table_details.optString("table_id");
                        cashPointRummyTableDetail.table_name = jsonObject_table_details.optString("table_name");
                        cashPointRummyTableDetail.game_type =jsonObject_table_details.optString("game_type");
                        cashPointRummyTableDetail.point_value = jsonObject_table_details.optString("point_value");
                        cashPointRummyTableDetail.min_entry = jsonObject_table_details.optString("min_entry");
                        cashPointRummyTableDetail.status = jsonObject_table_details.optString("status");
                        cashPointRummyTableDetail.player_capacity = jsonObject_table_details.optString("player_capacity");
                        cashPointRummyTableDetail.game = jsonObject_table_details.optString("game");
                        cashPointRummyTableDetail.table_type = jsonObject_table_details.optString("table_type");
                        cashPointRummyTableDetail.pool = jsonObject_table_details.optString("pool");
                        cashPointRummyTableDetail.table_no = jsonObject_table_details.optString("table_no");
                        cashPointRummyTableDetail.creared_on = jsonObject_table_details.optString("creared_on");
                        cashPointRummyTableDetail.joker_type = jsonObject_table_details.optString("joker_type");
                        cashPointRummyTableDetail.table_status = jsonObject_table_details.optString("table_status");
                        cashPointRummyTableDetail.updated_on = jsonObject_table_details.optString("updated_on");
                        cashPointRummyTableDetail.join_player_count = jsonObject_table_details.optString("join_player_count");
                        cashPointRummyTableDetail.user_id = jsonObject_table_details.optString("user_id");

                        cashPointRummyTableList.add(cashPointRummyTableDetail);
                    }
                    // The adapter and layout manager are rebuilt on every successful fetch,
                    // including each poll, so the RecyclerView always shows the newest list
                    // unfiltered until the next step.
                    mAdapter = new GameTableAdapter(context, cashPointRummyTableList);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    recyclerView.setAdapter(mAdapter);
                    // The fresh adapter shows every row, so a chosen game type must be reapplied.
                    // When it is unset, the full list is already correct.
                    if (!spinner_game_type.getSelectedItem().toString().equals("GAME TYPE")) {
                        filterList("GAME TYPE");
                    }
                    // The next poll is queued only here, after a full parse. A JSONException above
                    // skips this step and polling stops.
                    callFunction();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] errorResponse, Throwable e) {
                // No poll is queued on failure, so refreshing stops until a spinner change starts
                // a new fetch.
                isLoading = false;
                // The dialog is shown only while the fragment is attached to an activity.
                if (getActivity() != null) {
                    Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", context);
                }
            }


        });
    }

    /**
     * Polls the table list every 5000 ms on the main thread. The loop is driven only by successful
     * responses; a poll still pending is replaced, and none is posted once the view is gone.
     */
    public void callFunction() {
        // Clearing first keeps at most one poll queued, even when a spinner fetch and a poll both
        // succeed close together.
        handler.removeCallbacksAndMessages(null);
        if (getView() == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            public void run() {
                invokeTableDetails();
            }
        }, 5000);
    }

    /**
     * Builds a display list from cashPointRummyTableList and passes it to the adapter; s names the
     * spinner that triggered the call. For example, with game type "NO JOKER" and s "GAME TYPE",
     * the result is a new label row followed by only the rows whose joker_type is "No Joker".
     */
    private void filterList(String s) {

        String game_type= spinner_game_type.getSelectedItem().toString();
        String players =spinner_player.getSelectedItem().toString();
        List<CashPointRummyTableDetail> updatedGameList=new ArrayList<>();
        updatedGameList.clear();
        CashPointRummyTableDetail cashPointRummyTableDetail_ = new CashPointRummyTableDetail();
        String spinner_gametype="";

        // Maps the spinner labels to the joker_type strings compared against server rows; "JOKER"
        // becomes "Joker".
        if(game_type.equals("JOKER")){
            spinner_gametype = "Joker";
        }else if(game_type.equals("NO JOKER")){
            spinner_gametype="No Joker";
        }else{
            spinner_gametype="GAME TYPE";
        }
        // A label row is added here only when at least one of the two spinners has a choice. When
        // both are at their prompts, this step adds nothing.
        if(game_type.equals("GAME TYPE")&& players.equals("PLAYERS")){

        }else{

            cashPointRummyTableDetail_.table_id = "table_id";
            cashPointRummyTableDetail_.table_name = "Table Name";
            cashPointRummyTableDetail_.game_type = "Game Type";
            cashPointRummyTableDetail_.point_value = "Point Value";
            cashPointRummyTableDetail_.min_entry = "Min Entry";
            cashPointRummyTableDetail_.status = "Status";
            cashPointRummyTableDetail_.player_capacity = "Player Capacity";
            cashPointRummyTableDetail_.game= "game";
            cashPointRummyTableDetail_.table_type = "table_type";
            cashPointRummyTableDetail_.pool = "pool";
            cashPointRummyTableDetail_.table_no = "table_no";
            cashPointRummyTableDetail_.creared_on = "creared_on";
            cashPointRummyTableDetail_.joker_type = "joker_type";
            cashPointRummyTableDetail_.table_status = "table_status";
            cashPointRummyTableDetail_.updated_on = "updated_on";

            updatedGameList.add(cashPointRummyTableDetail_);
        }
        // With no fetched rows, only the optional label row is sent to the adapter.
        if(cashPointRummyTableList.size()>0) {
            // If the spinner named by s is at its prompt, all rows are copied unfiltered. For
            // example, this happens for s "GAME TYPE" while game type is still "GAME TYPE".
            if(game_type.equals(s) || players.equals(s)) {
                updatedGameList.addAll(cashPointRummyTableList);
            }else if(s.equals("GAME TYPE")) {
                // Keeps only the rows whose joker_type equals the mapped value, so the list's own
                // label row is dropped in favour of the one built above.
                for (int i = 0; i < cashPointRummyTableList.size(); i++) {
                    CashPointRummyTableDetail cashPointRummyTableDetail = cashPointRummyTableList.get(i);
                    if (cashPointRummyTableDetail.joker_type.equals(spinner_gametype)) {
                        updatedGameList.add(cashPointRummyTableDetail);
                    }
                }
            }else if(s.equals("PLAYERS")) {
                // Compares player_capacity with the selected players text; for example, "6" keeps
                // the tables whose capacity string is exactly "6".
                for (int i = 0; i < cashPointRummyTableList.size(); i++) {
                    CashPointRummyTableDetail cashPointRummyTableDetail = cashPointRummyTableList.get(i);
                    if (cashPointRummyTableDetail.player_capacity.equals(players)) {
                        updatedGameList.add(cashPointRummyTableDetail);
                    }
                }
            }else{
                s.equals("BET VALUE");
            }
        }
        // Only the adapter gets the filtered list; cashPointRummyTableList stays whole, so the
        // next filter or poll starts from all rows.
        mAdapter.updateList(updatedGameList);
    }
}
