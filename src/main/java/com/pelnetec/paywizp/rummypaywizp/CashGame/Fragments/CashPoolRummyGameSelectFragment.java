/*
 * Shows a list of cash Pool Rummy tables fetched from the server, which the user narrows with four
 * spinners for pool type, player count, minimum entry and maximum entry. Each spinner selection
 * stores its value in a filter field, with the placeholder at index 0 mapped to an empty string.
 * It then starts a request unless one is already in flight, which isLoading tracks. A successful
 * response rebuilds the shared list with a header row first, attaches a new adapter and schedules
 * the next poll five seconds later on the Handler. A failed request, or a response that cannot be
 * parsed, schedules no further poll.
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

public class CashPoolRummyGameSelectFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    CustomSpinnerAdaper customSipnnerAdapter;
    Spinner spinner_game_type;
    Spinner spinner_player;
    Spinner spinner_bet;
    Spinner spinner_hide;
    /**
     * Index 0 of each array is a placeholder label that the listeners turn into an empty filter
     * value; the other entries are sent to the server exactly as shown.
     */
    String[] game_type = {"POOL TYPE", "101 Pools", "201 Pools"};
    String[] players = {"PLAYERS", "2", "6"};
    /**
     * bet_value feeds fromPoints and hide feeds toPoints, and both offer the same values.
     */
    String[] bet_value = {"MIN ENTRY", "4", "10", "20", "50", "100", "200", "500", "1000", "2000", "3000", "5000"};
    String[] hide = {"MAX ENTRY", "4", "10", "20", "50", "100", "200", "500", "1000", "2000", "3000", "5000"};
    Context context;
    /**
     * Every adapter built here gets this list. onSuccess clears and refills it in place, always
     * with a header row at index 0.
     */
    List<CashPointRummyTableDetail> cashPoolRummyTableList = new ArrayList<>();
    RecyclerView recyclerView;
    GameTableAdapter mAdapter;
    SharedPreferences myPreferences;
    String user_id;
    /**
     * These are filter values sent as request parameters; an empty string means that spinner has
     * no selection.
     */
    String playerCapacity = "";
    String fromPoints = "";
    String toPoints = "";
    String poolType = "";

    /**
     * Set by a spinner listener before it starts a request, and cleared by that request's success
     * or failure callback. Listeners start a request only while it is false.
     */
    boolean isLoading = false;
    /**
     * Holds at most one pending poll; callFunction and onDestroyView both clear it.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    private String mParam1;
    private String mParam2;

    /**
     * Both strings go into the argument bundle, so the framework can restore them when it
     * recreates the fragment through the empty constructor.
     */
    public static CashPoolRummyGameSelectFragment newInstance(String param1, String param2) {
        CashPoolRummyGameSelectFragment fragment = new CashPoolRummyGameSelectFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built through the constructor instead of
        // newInstance, and both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Sends the current filter fields as GET query parameters, with gameType and game fixed, so
     * each call uses whatever the spinners hold at that moment. For example, after choosing 101
     * Pools and 2 players only, poolType is 101 Pools, playerCapacity is 2, and fromPoints and
     * toPoints are empty.
     */
    private void invokeTableDetails() {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("gameType", "Pool Rummy");
        params.put("fromPoints", fromPoints);
        params.put("toPoints", toPoints);
        params.put("playerCapacity", playerCapacity);
        params.put("poolType", poolType);
        params.put("game", "Cash Game");

        AsyncHttpClient client = new AsyncHttpClient();
        String BASE_URL = Constants.BASE_URL + "get_player_table_details.php";
        client.get(BASE_URL, params, new AsyncHttpResponseHandler() {

            @Override

            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // Cleared before parsing, so a later spinner change can start a request even if
                // parsing below fails.
                isLoading = false;
                String user_detail_response;
                JSONArray jsonArray_table_details;
                try {
                    // Decodes the bytes with the platform default charset. Text that is not a JSON
                    // object throws JSONException, which skips the rebuild and the next poll.
                    user_detail_response = new String(response);
                    JSONObject temp = new JSONObject(user_detail_response);
                    // optJSONArray returns null when "table_details" is absent or not an array,
                    // and the loop below then adds no rows.
                    jsonArray_table_details = temp.optJSONArray("table_details");
                    // Clearing first keeps rows from piling up across polls.
                    cashPoolRummyTableList.clear();

                    // Header row shown at the top of the table list
                    CashPointRummyTableDetail cashPoolRummyTableDetail_ = new CashPointRummyTableDetail();

                    cashPoolRummyTableDetail_.table_id = "table_id";
                    cashPoolRummyTableDetail_.table_name = "Table Name";
                    cashPoolRummyTableDetail_.game_type = "Game Type";
                    // The header reuses point_value for the Pool Type column label;
                    // join_player_count and user_id are not assigned on this row.
                    cashPoolRummyTableDetail_.point_value = "Pool Type";
                    cashPoolRummyTableDetail_.min_entry = "Min Entry";
                    cashPoolRummyTableDetail_.status = "Status";
                    cashPoolRummyTableDetail_.player_capacity = "Player Capacity";
                    cashPoolRummyTableDetail_.game = "game";
                    cashPoolRummyTableDetail_.table_type = "table_type";
                    cashPoolRummyTableDetail_.pool = "pool";
                    cashPoolRummyTableDetail_.table_no = "table_no";
                    cashPoolRummyTableDetail_.creared_on = "creared_on";
                    cashPoolRummyTableDetail_.joker_type = "joker_type";
                    cashPoolRummyTableDetail_.table_status = "table_status";
                    cashPoolRummyTableDetail_.updated_on = "updated_on";

                    cashPoolRummyTableList.add(cashPoolRummyTableDetail_);

                    for (int i = 0; jsonArray_table_details != null && i < jsonArray_table_details.length(); i++) {
                        CashPointRummyTableDetail cashPoolRummyTableDetail = new CashPointRummyTableDetail();
                        JSONObject jsonObject_table_details = jsonArray_table_details.optJSONObject(i);
                        cashPoolRummyTableDetail.table_id = jsonObject_table_details.optString("table_id");
                        cashPoolRummyTableDetail.table_name = jsonObject_table_details.optString("table_name");
                        cashPoolRummyTableDetail.game_type = jsonObject_table_details.optString("game_type");
                        cashPoolRummyTableDetail.point_value = jsonObject_table_details.optString("point_value");
                        cashPoolRummyTableDetail.min_entry = jsonObject_table_details.optString("min_entry");
                        cashPoolRummyTableDetail.status = jsonObject_table_details.optString("status");
                        cashPoolRummyTableDetail.player_capacity = jsonObject_table_details.optString("player_capacity");
                        cashPoolRummyTableDetail.game = jsonObject_table_details.optString("game");
                        cashPoolRummyTableDetail.table_type = jsonObject_table_details.optString("table_type");
                        cashPoolRummyTableDetail.pool = jsonObject_table_details.optString("pool");
                        cashPoolRummyTableDetail.table_no = jsonObject_table_details.optString("table_no");
                        cashPoolRummyTableDetail.creared_on = jsonObject_table_details.optString("creared_on");
                        cashPoolRummyTableDetail.joker_type = jsonObject_table_details.optString("joker_type");
                        cashPoolRummyTableDetail.table_status = jsonObject_table_details.optString("table_status");
                        cashPoolRummyTableDetail.updated_on = jsonObject_table_details.optString("updated_on");
                        cashPoolRummyTableDetail.join_player_count = jsonObject_table_details.optString("join_player_count");
                        cashPoolRummyTableDetail.user_id = jsonObject_table_details.optString("user_id");
                        cashPoolRummyTableList.add(cashPoolRummyTableDetail);
                    }

                    // A new adapter and layout manager are attached on every response, so the
                    // adapter made in onCreateView is replaced after the first success.
                    mAdapter = new GameTableAdapter(context, cashPoolRummyTableList);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    recyclerView.setAdapter(mAdapter);

                    // The next poll is chained only after a parsed response, so polling goes on
                    // for as long as responses parse.
                    callFunction();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // Cleared on failure as well, so the spinners can start a new request.
                isLoading = false;
                // The dialog appears only while the fragment is attached, and it uses the context
                // captured in onCreateView.
                if (getActivity() != null) {
                    Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", context);
                }
            }
        });
    }

    // Reloads the table list after five seconds
    public void callFunction() {
        // The shared Handler runs the poll on the main looper. Any poll still pending is dropped
        // first, so only one is ever scheduled.
        handler.removeCallbacksAndMessages(null);
        // The check comes after clearing, so a response that arrives after onDestroyView cancels
        // any pending poll and schedules none.
        if (getView() == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            public void run() {
                // This call does not check or set isLoading, so a spinner selection made during
                // the five-second wait can start a second request.
                invokeTableDetails();
            }
        }, 5000);
    }

    public CashPoolRummyGameSelectFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views, preferences and listeners are set up here because they depend on the inflated
        // layout.
        View view = inflater.inflate(R.layout.fragment_cash_pool_rummy_game_select, container, false);
        context = view.getContext();
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // This adapter is not attached to the RecyclerView here; the list appears once the first
        // response attaches a new adapter.
        mAdapter = new GameTableAdapter(context, cashPoolRummyTableList);

        spinner_game_type = (Spinner) view.findViewById(R.id.spinner_cash_pool_rummy_game_type);
        spinner_player = (Spinner) view.findViewById(R.id.spinner_cash_pool_rummy_players);
        spinner_bet = (Spinner) view.findViewById(R.id.spinner_cash_pool_rummy_bet);
        spinner_hide = (Spinner) view.findViewById(R.id.spinner_cash_pool_rummy_hide);
        myPreferences = context.getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);
        // An empty string is used when no user id is stored, and that empty string is sent as the
        // user_id parameter.
        user_id = myPreferences.getString("USERID", "");


        // The same field is reassigned for each spinner, and each spinner keeps the adapter it was
        // given by setAdapter.
        customSipnnerAdapter = new CustomSpinnerAdaper(getContext(), game_type);
        spinner_game_type.setAdapter(customSipnnerAdapter);
        spinner_game_type.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        spinner_game_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes game_type directly. Selecting 201 Pools sends poolType as 201
                // Pools, while the placeholder at position 0 sends an empty string.
                poolType = game_type[position];
                if (poolType.equalsIgnoreCase("POOL TYPE")) {
                    poolType = "";
                }

                // If a request is already in flight, the new value is only stored and goes out
                // with the next poll or request. Spinners also report their first selection once
                // laid out, so several listeners can fire together, and only the first of them
                // starts a request.
                if (!isLoading) {
                    isLoading = true;
                    invokeTableDetails();
                }

                ((TextView) view.findViewById(R.id.spinner_textView)).setBackground(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        customSipnnerAdapter = new CustomSpinnerAdaper(getContext(), players);
        spinner_player.setAdapter(customSipnnerAdapter);
        spinner_player.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        spinner_player.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The same placeholder rule applies: PLAYERS becomes an empty string, and 2 or 6
                // is sent as is.
                playerCapacity = players[position];

                if (playerCapacity.equalsIgnoreCase("PLAYERS")) {
                    playerCapacity = "";
                }

                if (!isLoading) {
                    isLoading = true;
                    invokeTableDetails();
                }

                ((TextView) view.findViewById(R.id.spinner_textView)).setBackground(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        customSipnnerAdapter = new CustomSpinnerAdaper(getContext(), bet_value);
        spinner_bet.setAdapter(customSipnnerAdapter);
        spinner_bet.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        spinner_bet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // fromPoints takes the selected minimum entry; for example, position 3 gives 20,
                // and MIN ENTRY clears it.
                fromPoints = bet_value[position];
                if (fromPoints.equalsIgnoreCase("MIN ENTRY")) {
                    fromPoints = "";
                }

                if (!isLoading) {
                    isLoading = true;
                    invokeTableDetails();
                }


                ((TextView) view.findViewById(R.id.spinner_textView)).setBackground(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        customSipnnerAdapter = new CustomSpinnerAdaper(getContext(), hide);
        spinner_hide.setAdapter(customSipnnerAdapter);
        spinner_hide.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        spinner_hide.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // toPoints takes the maximum entry from the hide array, and MAX ENTRY clears it.
                // Both bounds are sent as chosen, without being compared.
                toPoints = hide[position];
                if (toPoints.equalsIgnoreCase("MAX ENTRY")) {
                    toPoints = "";
                }

                if (!isLoading) {
                    isLoading = true;
                    invokeTableDetails();
                }

                ((TextView) view.findViewById(R.id.spinner_textView)).setBackground(null);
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
        // Clears the static flag in Constants each time this fragment resumes.
        Constants.onGameLoby = false;
    }

    @Override
    public void onDestroyView() {
        // Drops the pending poll so invokeTableDetails does not run against a destroyed view; a
        // request already in flight is not cancelled.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Builds a filtered copy of the table list in memory and hands it to the current adapter,
     * where str names the filter that changed. The two spinner selections are compared as display
     * text.
     */
    private void filterList(String str) {

        final String spinner_game_type_list = spinner_game_type.getSelectedItem().toString();
        final String spinner_players_list = spinner_player.getSelectedItem().toString();
        String spinner_gametype = "GAME TYPE";
        List<CashPointRummyTableDetail> updatedGameList = new ArrayList<>();
        updatedGameList.clear();
        CashPointRummyTableDetail freeDealRummyTableDetail_ = new CashPointRummyTableDetail();
        // Maps the game type selection text to the joker_type values compared below; any other
        // text leaves GAME TYPE.
        if (spinner_game_type_list.equals("JOKER")) {
            spinner_gametype = "Joker";
        } else if (spinner_game_type_list.equals("NO JOKER")) {
            spinner_gametype = "No Joker";
        }

        // Adds a fresh header row unless both selections are their placeholder texts.
        if(!(spinner_game_type_list.equals("GAME TYPE") && spinner_players_list.equals("PLAYERS"))) {

            freeDealRummyTableDetail_.table_id = "table_id";
            freeDealRummyTableDetail_.table_name = "Table Name";
            freeDealRummyTableDetail_.game_type = "Game Type";
            freeDealRummyTableDetail_.point_value = "Point Value";
            freeDealRummyTableDetail_.min_entry = "Min Entry";
            freeDealRummyTableDetail_.status = "Status";
            freeDealRummyTableDetail_.player_capacity = "Player Capacity";
            freeDealRummyTableDetail_.game = "game";
            freeDealRummyTableDetail_.table_type = "table_type";
            freeDealRummyTableDetail_.pool = "pool";
            freeDealRummyTableDetail_.table_no = "table_no";
            freeDealRummyTableDetail_.creared_on = "creared_on";
            freeDealRummyTableDetail_.joker_type = "joker_type";
            freeDealRummyTableDetail_.table_status = "table_status";
            freeDealRummyTableDetail_.updated_on = "updated_on";
            updatedGameList.add(freeDealRummyTableDetail_);
        }

        if (cashPoolRummyTableList.size() > 0) {
            CashPointRummyTableDetail freeDealRummyTableDetail = null;
            // When either selection equals str, every stored row is copied, including the stored
            // header at index 0.
            if (spinner_game_type_list.equals(str) || spinner_players_list.equals(str)) {
                updatedGameList.addAll(cashPoolRummyTableList);
            } else if (str.equals("GAME TYPE")) {
                for (int i = 0; i < cashPoolRummyTableList.size(); i++) {
                    freeDealRummyTableDetail = cashPoolRummyTableList.get(i);
                    // For example, with NO JOKER selected and str as GAME TYPE, only rows whose
                    // joker_type is No Joker are kept.
                    if (freeDealRummyTableDetail.joker_type.equals(spinner_gametype)) {
                        updatedGameList.add(freeDealRummyTableDetail);
                    }
                }
            } else if (str.equals("PLAYERS")) {
                for (int i = 0; i < cashPoolRummyTableList.size(); i++) {
                    freeDealRummyTableDetail = cashPoolRummyTableList.get(i);
                    // For example, with 6 selected and str as PLAYERS, only rows whose
                    // player_capacity is 6 are kept. The stored header, whose capacity is Player
                    // Capacity, drops out.
                    if (freeDealRummyTableDetail.player_capacity.equals(spinner_players_list)) {
                        updatedGameList.add(freeDealRummyTableDetail);
                    }
                }
            } else if (str.equals("BET VALUE")) {

            }
        }

        // Updates the adapter in mAdapter, which after any response is the one attached to the
        // RecyclerView.
        mAdapter.updateList(updatedGameList);

    }


}
