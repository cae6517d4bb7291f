/*
 * Shows a live list of cash point rummy tables that are fetched from the server and narrowed by
 * four spinners. The players, min entry and max entry spinners set request parameters and start
 * invokeTableDetails, while the game type spinner filters the fetched rows locally through
 * filterList. Each successful response rebuilds cashPointRummyTableList with a header row first,
 * installs a fresh GameTableAdapter and reapplies the game type filter; callFunction then
 * schedules the next fetch five seconds later. The main-thread handler holds that pending refresh,
 * and isLoading keeps the spinner listeners from starting a second request while one is in flight.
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

public class CashPointRummyGameSelectFragment extends Fragment {

    GameTableAdapter mAdapter;
    CustomSpinnerAdaper customSipnnerAdapter;
    RecyclerView recyclerView;
    Context context;
    String user_id;
    Spinner spinner_game_type, spinner_player, spinner_bet, spinner_hide;
    /**
     * Index 0 of each array is a placeholder label that the listeners and filterList compare
     * against to mean no choice, so those string checks must match these entries exactly.
     */
    String[] game_type = {"GAME TYPE", "JOKER", "NO JOKER"};
    String[] players = {"PLAYERS", "2", "6"};
    /**
     * The selection from this array becomes fromPoints; hide below holds the same values and feeds
     * toPoints.
     */
    String[] bet_value = {"MIN ENTRY", "4", "10", "20", "50", "100", "200", "500", "1000", "2000", "3000", "5000"};
    String[] hide = {"MAX ENTRY", "4", "10", "20", "50", "100", "200", "500", "1000", "2000", "3000", "5000"};
    /**
     * Master list from the last response: index 0 is the synthetic header row added in onSuccess,
     * followed by the server rows in the order received.
     */
    List<CashPointRummyTableDetail> cashPointRummyTableList = new ArrayList<>();
    /**
     * Request filters where an empty string stands for the placeholder choice, e.g. picking
     * "PLAYERS" sends playerCapacity "" while picking "6" sends "6".
     */
    String playerCapacity = "";
    String fromPoints = "";
    String toPoints = "";
    /**
     * A spinner listener sets this to true just before it calls invokeTableDetails, and both
     * onSuccess and onFailure reset it. While it is true, spinner changes still update their
     * filter field but start no request.
     */
    boolean isLoading = false;
    /**
     * Bound to the main looper so the delayed refresh runs on the UI thread, where the response
     * handling reads spinners and rebinds the RecyclerView.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    SharedPreferences myPreferences;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Stores both strings in the argument bundle so they survive fragment re-creation; onCreate
     * reads them back into mParam1 and mParam2.
     */
    public static CashPointRummyGameSelectFragment newInstance(String param1, String param2) {
        CashPointRummyGameSelectFragment fragment = new CashPointRummyGameSelectFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public CashPointRummyGameSelectFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Sends one GET with the current filter fields and fixed values for gameType, poolType and
     * game; the response replaces the whole table list rather than merging into it.
     */
    private void invokeTableDetails() {

        RequestParams requestParams = new RequestParams();
        requestParams.put("user_id", user_id);
        requestParams.put("gameType", "Point Rummy");
        requestParams.put("fromPoints", fromPoints);
        requestParams.put("toPoints", toPoints);
        requestParams.put("playerCapacity", playerCapacity);
        requestParams.put("poolType", "");
        requestParams.put("game", "Cash Game");

        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.get(Constants.BASE_URL + "get_player_table_details.php",
                requestParams,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                        // Cleared before parsing, so even if the body below fails to parse, a
                        // spinner change can start a new request.
                        isLoading = false;

                        try {
                            // The body is decoded with the platform default charset; a malformed
                            // body ends in the JSONException catch, which logs it and skips
                            // callFunction, so this response schedules no further refresh.
                            String user_detail_response = new String(responseBody);
                            JSONObject jsonObject_response = new JSONObject(user_detail_response);
                            JSONArray jsonArray_table_details = jsonObject_response.optJSONArray("table_details");

                            // The list is rebuilt from scratch on every poll; filterList then
                            // applies the selected game type to the server's rows.
                            cashPointRummyTableList.clear();
                            // Header row shown at the top of the table list
                            CashPointRummyTableDetail cashPointRummyTableDetail_ = new CashPointRummyTableDetail();
                            cashPointRummyTableDetail_.table_id = "table_id";
                            cashPointRummyTableDetail_.table_name = "Table Name";
                            cashPointRummyTableDetail_.game_type = "Game Type";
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

                            // A missing "table_details" array is treated as an empty one.
                            for (int table_index = 0; jsonArray_table_details != null && table_index < jsonArray_table_details.length(); table_index++) {

                                CashPointRummyTableDetail cashPointRummyTableDetail = new CashPointRummyTableDetail();

                                JSONObject jsonObject_table_details = jsonArray_table_details.optJSONObject(table_index);

                                // optString yields an empty string when a key is absent, so rows
                                // built here never hold null for missing keys.
                                cashPointRummyTableDetail.table_id = jsonObject_table_details.optString("table_id");
                                cashPointRummyTableDetail.table_name = jsonObject_table_details.optString("table_name");
                                cashPointRummyTableDetail.game_type = jsonObject_table_details.optString("game_type");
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
                            // A new adapter is built over the same list object on every response,
                            // and the layout manager is reset with it, so the RecyclerView is
                            // rebound on each poll.
                            mAdapter = new GameTableAdapter(context, cashPointRummyTableList);
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            recyclerView.setAdapter(mAdapter);
                            // With the default "GAME TYPE" selection the full list, header
                            // included, is shown as built; any other choice is reapplied to the
                            // fresh rows so the filter persists across refreshes.
                            if (!spinner_game_type.getSelectedItem().toString().equals("GAME TYPE")) {
                                filterList("GAME TYPE");
                            }
                            // The next poll is chained from here, after the list has been rebuilt
                            // and filtered.
                            callFunction();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // No refresh is scheduled on failure, so polling pauses until a spinner
                        // change starts a new request; the getActivity check keeps the dialog from
                        // opening once the fragment is detached.
                        isLoading = false;
                        if (getActivity() != null) {
                            Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", context);
                        }
                    }
                }
        );
    }

    // Refreshes the table list again after 5 seconds
    public void callFunction() {
        // Removing any pending runnable first keeps at most one refresh queued on the handler,
        // even when callFunction is reached twice.
        handler.removeCallbacksAndMessages(null);
        // getView is null once the view has been destroyed, so a response arriving after that ends
        // the polling loop instead of rescheduling it.
        if (getView() == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            public void run() {
                invokeTableDetails();
            }
        }, 5000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cash_point_rummy_game_select, container, false);
        context = view.getContext();
        // Created over the still-empty list so that filterList has an adapter to update before the
        // first response arrives.
        mAdapter = new GameTableAdapter(context, cashPointRummyTableList);
        spinner_game_type = (Spinner) view.findViewById(R.id.spinner_cash_point_rummy_game_type);
        spinner_player = (Spinner) view.findViewById(R.id.spinner_cash_point_rummy_players);
        spinner_bet = (Spinner) view.findViewById(R.id.spinner_cash_point_rummy_bet);
        spinner_hide = (Spinner) view.findViewById(R.id.spinner_cash_point_rummy_hide);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        // The user id comes from the login preferences; when no "USERID" key exists, an empty
        // string is sent.
        myPreferences = context.getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);
        user_id = myPreferences.getString("USERID", "");

        //adapter for spinner_game_type
        customSipnnerAdapter = new CustomSpinnerAdaper(getContext(), game_type);
        spinner_game_type.setAdapter(customSipnnerAdapter);
        // Tints the spinner background drawable white with SRC_ATOP; the same tint is applied to
        // all four spinners.
        spinner_game_type.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        spinner_game_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Game type is never sent to the server; changing it only refilters the rows
                // already held in cashPointRummyTableList.
                filterList("GAME TYPE");
                TextView textView_spinner = view.findViewById(R.id.spinner_textView);
                textView_spinner.setBackground(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //adapter for spinner_player
        customSipnnerAdapter = new CustomSpinnerAdaper(getContext(), players);
        spinner_player.setAdapter(customSipnnerAdapter);
        spinner_player.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        spinner_player.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same array the adapter was built from, so the value sent is
                // the label the user sees.
                playerCapacity = players[position];
                if (playerCapacity.equalsIgnoreCase("PLAYERS")) {
                    playerCapacity = "";
                }
                // If a fetch is already running, the new value is only sent with a later fetch,
                // such as the five-second refresh, rather than starting a parallel request.
                if (!isLoading) {
                    isLoading = true;
                    invokeTableDetails();
                }
                TextView textView_spinner = view.findViewById(R.id.spinner_textView);
                textView_spinner.setBackground(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //adapter for spinner_bet
        customSipnnerAdapter = new CustomSpinnerAdaper(getContext(), bet_value);
        spinner_bet.setAdapter(customSipnnerAdapter);
        spinner_bet.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        spinner_bet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, choosing "50" sends fromPoints "50", while "MIN ENTRY" is turned
                // into "" before the request.
                fromPoints = bet_value[position];
                if (fromPoints.equalsIgnoreCase("MIN ENTRY")) {
                    fromPoints = "";
                }
                if (!isLoading) {
                    isLoading = true;
                    invokeTableDetails();
                }
                TextView textView_spinner = view.findViewById(R.id.spinner_textView);
                textView_spinner.setBackground(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //adapter for spinner_hide
        customSipnnerAdapter = new CustomSpinnerAdaper(getContext(), hide);
        spinner_hide.setAdapter(customSipnnerAdapter);
        spinner_hide.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        spinner_hide.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Upper bound of the entry range, taken from hide; "MAX ENTRY" is turned into ""
                // in the same way.
                toPoints = hide[position];
                if (toPoints.equalsIgnoreCase("MAX ENTRY")) {
                    toPoints = "";
                }
                if (!isLoading) {
                    isLoading = true;
                    invokeTableDetails();
                }
                TextView textView_spinner = view.findViewById(R.id.spinner_textView);
                textView_spinner.setBackground(null);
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
        // onGameLoby is a static field on Constants, so clearing it on each resume is seen by
        // every other reader of that field.
        Constants.onGameLoby = false;
    }

    @Override
    public void onDestroyView() {
        // Cancels the queued refresh; a request already in flight cannot reschedule afterwards
        // because callFunction checks getView first.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }


    /**
     * Builds a filtered copy of cashPointRummyTableList and hands it to the adapter, leaving the
     * master list untouched so the next filter or poll starts from all rows. Both callers pass
     * "GAME TYPE".
     */
    private void filterList(String filterType) {
        String spinner_gametype = "GAME TYPE";
        String spinner_gametype_tem = spinner_game_type.getSelectedItem().toString();
        String spinner_player = this.spinner_player.getSelectedItem().toString();
        // Spinner labels are upper case while rows hold "Joker" or "No Joker" in joker_type, so
        // the label is mapped first; the placeholder leaves spinner_gametype as "GAME TYPE".
        if (spinner_gametype_tem.equals("JOKER"))
            spinner_gametype = "Joker";
        else if (spinner_gametype_tem.equals("NO JOKER"))
            spinner_gametype = "No Joker";
        List<CashPointRummyTableDetail> updatedGameList = new ArrayList<>();
        updatedGameList.clear();
        CashPointRummyTableDetail cashPointRummyTableDetail_ = new CashPointRummyTableDetail();
        // A fresh header row is added when either the game type or the players spinner is off its
        // placeholder, because the filtering loops below skip the master list's own header, whose
        // joker_type is the literal "joker_type".
        if (!spinner_gametype_tem.equals("GAME TYPE") || !spinner_player.equals("PLAYERS")) {
            cashPointRummyTableDetail_.table_id = "table_id";
            cashPointRummyTableDetail_.table_name = "Table Name";
            cashPointRummyTableDetail_.game_type = "Game Type";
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
            updatedGameList.add(cashPointRummyTableDetail_);
        }

        if (cashPointRummyTableList.size() > 0) {
            // With filterType "GAME TYPE", this branch runs when the game type spinner is on its
            // placeholder, since the players labels "PLAYERS", "2" and "6" never equal it, and the
            // whole master list is copied.
            if (spinner_gametype_tem.equals(filterType) || spinner_player.equals(filterType)) {
                updatedGameList.addAll(cashPointRummyTableList);
            } else {
                if (filterType.equals("GAME TYPE")) {
                    for (int i = 0; i < cashPointRummyTableList.size(); i++){
                        CashPointRummyTableDetail cashPointRummyTableDetail = cashPointRummyTableList.get(i);
                        // Exact, case-sensitive match: selecting "NO JOKER" keeps a row whose
                        // joker_type is "No Joker" and drops rows with "Joker" or any other
                        // spelling.
                        if(cashPointRummyTableDetail.joker_type.equals(spinner_gametype)){
                            updatedGameList.add(cashPointRummyTableDetail);
                        }
                    }
                } else if (filterType.equals("PLAYERS")) {
                    for (int i = 0; i < cashPointRummyTableList.size(); i++){
                        CashPointRummyTableDetail cashPointRummyTableDetail = cashPointRummyTableList.get(i);
                        // Compares player_capacity with the selected label text, such as "2" or
                        // "6".
                        if(cashPointRummyTableDetail.player_capacity.equals(spinner_player)){
                            updatedGameList.add(cashPointRummyTableDetail);
                        }
                    }
                } else if (filterType.equals("BET VALUE")) {

                } else {

                }
            }
        }
        // Goes to mAdapter, the adapter most recently installed by onSuccess or onCreateView; with
        // an empty master list the result holds only the header row or nothing.
        mAdapter.updateList(updatedGameList);
    }
}
