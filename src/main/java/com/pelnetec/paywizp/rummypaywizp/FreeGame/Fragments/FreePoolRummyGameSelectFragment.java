/*
 * Shows a list of free Pool Rummy tables fetched from the server and keeps it refreshed.
 * onCreateView reads the stored user id and fills four spinners with filter choices. Each spinner
 * selection stores its value in one of four filter fields and, unless a fetch is flagged as
 * loading, calls invokeTableDetails. That method sends the filters as a GET request, rebuilds the
 * shared table list with a header row first, attaches a new adapter, and calls callFunction, which
 * schedules the next fetch five seconds later on the main-looper Handler. onDestroyView clears
 * that Handler so no queued refresh runs once the view is gone.
 */
package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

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
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.Adapter.GameTableAdapter;
import com.pelnetec.paywizp.rummypaywizp.FreeGame.FreePointRummyGetterSetter.FreePointRummyTableDetail;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FreePoolRummyGameSelectFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FreePoolRummyGameSelectFragment extends Fragment {
    /**
     * Bundle keys used by newInstance to store the two strings and by onCreate to read them back
     * into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    Context context;
    SharedPreferences myPreferences;
    String user_id;
    CustomSpinnerAdaper customSipnnerAdapter;
    RecyclerView recyclerView;
    GameTableAdapter mAdapter;
    /**
     * Each spinner array starts with a placeholder label at index 0, and the matching listener
     * turns that label into an empty string so the request carries no value for that filter. For
     * example, index 0 "POOL TYPE" sends poolType "", while index 2 sends "201 Pools".
     */
    String[] game_type = {"POOL TYPE", "101 Pools", "201 Pools"};
    String[] players = {"PLAYERS", "2", "6"};
    /**
     * bet_value feeds fromPoints and hide feeds toPoints, both sent as plain strings, so choosing
     * "10" and "500" sends fromPoints "10" and toPoints "500".
     */
    String[] bet_value = {"MIN ENTRY", "4", "10", "20", "50", "100", "200", "500", "1000", "2000", "3000", "5000"};
    String[] hide = {"MAX ENTRY", "4", "10", "20", "50", "100", "200", "500", "1000", "2000", "3000", "5000"};
    Spinner spinner_game_type, spinner_player, spinner_bet, spinner_hide;
    /**
     * Shared by invokeTableDetails, both adapter creations and filterList. After every successful
     * response it is cleared and refilled, and index 0 holds the header row.
     */
    List<FreePointRummyTableDetail> freePoolummyTableList = new ArrayList<FreePointRummyTableDetail>();
    /**
     * All four start empty, so a fetch made before any real selection sends every filter as "".
     */
    String playerCapacity = "", fromPoints = "", toPoints = "", poolType = "";
    /**
     * Set true by a spinner listener just before it starts a fetch, and reset to false in both
     * onSuccess and onFailure. While it is true, further selections still update their filter
     * field but start no request, so the next fetch picks up the latest values.
     */
    boolean isLoading = false;
    /**
     * Bound to the main looper so the delayed Runnable posted by callFunction runs on the UI
     * thread, where the RecyclerView is touched.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public FreePoolRummyGameSelectFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FreePoolRummyGameSelectFragment.
     */
    public static FreePoolRummyGameSelectFragment newInstance(String param1, String param2) {
        // Arguments set here are kept by the framework in the fragment's Bundle, so onCreate can
        // read them again when the fragment is recreated.
        FreePoolRummyGameSelectFragment fragment = new FreePoolRummyGameSelectFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment is built with the empty constructor instead of
        // newInstance, and then both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    private void invokeTableDetails() {
        // gameType and game are fixed values, the four filter fields come from the spinners, and
        // user_id comes from preferences, where it is "" if nothing was stored.
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("gameType", "Pool Rummy");
        params.put("fromPoints", fromPoints);
        params.put("toPoints", toPoints);
        params.put("playerCapacity", playerCapacity);
        params.put("poolType", poolType);
        params.put("game", "Free Game");
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_player_table_details.php", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // Cleared before parsing so that spinner selections can start fetches again even
                // if the JSON below throws.
                isLoading = false;
                try {
                    String user_detail_response = new String(response);
                    JSONObject jsonObject_PoolRummy_table_details = new JSONObject(user_detail_response);
                    // optJSONArray gives null when "table_details" is missing or is not an array.
                    // The loop's null check then skips all rows, leaving a list that holds only
                    // the header row.
                    JSONArray jsonArray_table_details = jsonObject_PoolRummy_table_details.optJSONArray("table_details");
                    // Without this clear, every five-second refresh would append a fresh copy of
                    // all rows to the previous ones.
                    freePoolummyTableList.clear();
                    // Header row shown at the top of the table list
                    FreePointRummyTableDetail freePoolRummyTableDetail = new FreePointRummyTableDetail();
                    freePoolRummyTableDetail.table_id = "table_id";
                    freePoolRummyTableDetail.table_name = "Table Name";
                    freePoolRummyTableDetail.game_type = "Game Type";
                    freePoolRummyTableDetail.point_value = "Pool Type";
                    freePoolRummyTableDetail.min_entry = "Min Entry";
                    freePoolRummyTableDetail.status = "Status";
                    freePoolRummyTableDetail.player_capacity = "Player Capacity";
                    freePoolRummyTableDetail.game = "game";
                    freePoolRummyTableDetail.table_type = "table_type";
                    freePoolRummyTableDetail.pool = "pool";
                    freePoolRummyTableDetail.table_no = "table_no";
                    freePoolRummyTableDetail.creared_on = "creared_on";
                    freePoolRummyTableDetail.joker_type = "joker_type";
                    freePoolRummyTableDetail.table_status = "table_status";
                    freePoolRummyTableDetail.updated_on = "updated_on";
                    freePoolummyTableList.add(freePoolRummyTableDetail);
                    // Fields are read with optString, which yields "" for a missing key, so a
                    // record lacking some keys still becomes a row.
                    for (int i = 0; jsonArray_table_details != null && i < jsonArray_table_details.length(); i++) {
                        FreePointRummyTableDetail freePoolRummyTableDetail_ = new FreePointRummyTableDetail();
                        JSONObject jsonObject_table_details = jsonArray_table_details.optJSONObject(i);
                        freePoolRummyTableDetail_.table_id = jsonObject_table_details.optString("table_id");
                        freePoolRummyTableDetail_.table_name = jsonObject_table_details.optString("table_name");
                        freePoolRummyTableDetail_.game_type = jsonObject_table_details.optString("game_type");
                        freePoolRummyTableDetail_.point_value = jsonObject_table_details.optString("point_value");
                        freePoolRummyTableDetail_.min_entry = jsonObject_table_details.optString("min_entry");
                        freePoolRummyTableDetail_.status = jsonObject_table_details.optString("status");
                        freePoolRummyTableDetail_.player_capacity = jsonObject_table_details.optString("player_capacity");
                        freePoolRummyTableDetail_.game = jsonObject_table_details.optString("game");
                        freePoolRummyTableDetail_.table_type = jsonObject_table_details.optString("table_type");
                        freePoolRummyTableDetail_.pool = jsonObject_table_details.optString("pool");
                        freePoolRummyTableDetail_.table_no = jsonObject_table_details.optString("table_no");
                        freePoolRummyTableDetail_.creared_on = jsonObject_table_details.optString("creared_on");
                        freePoolRummyTableDetail_.joker_type = jsonObject_table_details.optString("joker_type");
                        freePoolRummyTableDetail_.table_status = jsonObject_table_details.optString("table_status");
                        freePoolRummyTableDetail_.updated_on = jsonObject_table_details.optString("updated_on");
                        // join_player_count and user_id are filled only for data rows. The header
                        // row above does not set them.
                        freePoolRummyTableDetail_.join_player_count = jsonObject_table_details.optString("join_player_count");
                        freePoolRummyTableDetail_.user_id = jsonObject_table_details.optString("user_id");
                        freePoolummyTableList.add(freePoolRummyTableDetail_);
                    }
                    // A new adapter and a new layout manager are attached on every response,
                    // replacing those from the previous fetch.
                    mAdapter = new GameTableAdapter(context, freePoolummyTableList);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    recyclerView.setAdapter(mAdapter);
                    // The next refresh is scheduled only from this point. A JSONException skips
                    // it, and onFailure schedules none, so polling stops until a spinner selection
                    // starts a new fetch.
                    callFunction();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // The dialog is shown only while the fragment still has an activity, because the
                // response can arrive after the fragment has left the screen.
                isLoading = false;
                if (getActivity() != null) {
                    Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", context);
                }
            }
        });
    }

    // Reloads the table list after a delay
    public void callFunction() {
        // The shared Handler runs the fetch on the main looper 5000 ms later. Any reload still
        // pending is dropped first, so only one is ever scheduled.
        handler.removeCallbacksAndMessages(null);
        // getView() is null before the view exists and after it is destroyed. A response arriving
        // late therefore schedules nothing, which pairs with the handler cleanup in onDestroyView.
        if (getView() == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The scheduled run calls invokeTableDetails directly, without the isLoading check
                // and assignment that the spinner listeners go through.
                invokeTableDetails();
            }
        }, 5000L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_free_pool_rummy_game_select, container, false);
        // The view's context is kept for building adapters and showing dialogs in the HTTP
        // callbacks.
        context = view.getContext();
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mAdapter = new GameTableAdapter(context, freePoolummyTableList);
        // The login preferences file holds the user id under "USERID". The "" default is sent
        // as-is when no id is stored.
        myPreferences = context.getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);
        user_id = myPreferences.getString("USERID", "");
        spinner_game_type = (Spinner) view.findViewById(R.id.spinner_free_pool_rummy_game_type);
        spinner_player = (Spinner) view.findViewById(R.id.spinner_free_pool_rummy_players);
        spinner_bet = (Spinner) view.findViewById(R.id.spinner_free_pool_rummy_bet);
        spinner_hide = (Spinner) view.findViewById(R.id.spinner_free_pool_rummy_hide);
        // customSipnnerAdapter is reassigned for each spinner. Each spinner keeps the adapter
        // instance it was given, and the field ends up holding the last one.
        customSipnnerAdapter = new CustomSpinnerAdaper(getContext(), game_type);
        spinner_game_type.setAdapter(customSipnnerAdapter);
        spinner_game_type.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        // The platform calls onItemSelected for each spinner's initial selection once it is laid
        // out. This is what starts the first load: the first listener to run sets isLoading and
        // fetches, while the others, still seeing isLoading true, only store their placeholder
        // values as "".
        spinner_game_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The view parameter here is the selected item view produced by
                // CustomSpinnerAdaper, not the fragment layout. After every selection, the
                // background of its spinner_textView is removed.
                poolType = game_type[position];
                if (poolType.equalsIgnoreCase("POOL TYPE")) {
                    poolType = "";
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

        customSipnnerAdapter = new CustomSpinnerAdaper(getContext(), players);
        spinner_player.setAdapter(customSipnnerAdapter);
        spinner_player.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        spinner_player.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same steps as the pool type listener. The "PLAYERS" placeholder becomes "", and
                // "2" or "6" is sent as playerCapacity.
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
                // The "MIN ENTRY" placeholder becomes "". Otherwise the chosen amount string is
                // sent as fromPoints.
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
                // The "MAX ENTRY" placeholder becomes "". Otherwise the chosen amount string is
                // sent as toPoints. Nothing here compares it against fromPoints.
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
        // Resets the shared static flag Constants.onGameLoby each time this fragment resumes.
        Constants.onGameLoby = false;
    }

    @Override
    public void onDestroyView() {
        // Dropping pending callbacks before the view is torn down keeps a queued refresh from
        // calling invokeTableDetails on a RecyclerView that is no longer shown.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Builds a separate filtered list from freePoolummyTableList and passes it to
     * mAdapter.updateList, leaving the shared list unchanged. The filterType argument selects
     * which rule applies, and it is compared against the spinners' current item text.
     */
    private void filterList(String filterType) {
        String spinner_gametype = "";
        String spinnerGameType = spinner_game_type.getSelectedItem().toString();
        String spinnerPlayer = spinner_player.getSelectedItem().toString();

        List<FreePointRummyTableDetail> updatedGameList = new ArrayList<FreePointRummyTableDetail>();
        updatedGameList.clear();
        FreePointRummyTableDetail freeDealRummyTableDetail_ = new FreePointRummyTableDetail();
        // Maps the game type spinner text to the form compared against joker_type. Any text other
        // than the two joker labels maps to "GAME TYPE".
        if (spinnerGameType.equals("JOKER")) {
            spinner_gametype = "Joker";
        } else if (spinnerGameType.equals("NO JOKER")) {
            spinner_gametype = "No Joker";
        } else {
            spinner_gametype = "GAME TYPE";
        }

        // The header row is left out only when the game type spinner shows "GAME TYPE" and the
        // player spinner shows "PLAYERS". In every other case a new header row is added first.
        if (spinnerGameType.equals("GAME TYPE") && spinnerPlayer.equals("PLAYERS")) {
        } else {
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

        // If filterType equals either spinner's text, the whole list is copied, including its own
        // header row at index 0. For "GAME TYPE", rows whose joker_type equals the mapped label
        // are kept. For "PLAYERS", rows whose player_capacity equals the player spinner text, such
        // as "6", are kept. "BET VALUE" adds no rows.
        if (freePoolummyTableList.size() > 0) {
            if (spinnerGameType.equals(filterType) || spinnerPlayer.equals(filterType)) {
                updatedGameList.addAll(freePoolummyTableList);
            } else if (filterType.equals("GAME TYPE")) {
                for (int i = 0; i < freePoolummyTableList.size(); i++) {
                    FreePointRummyTableDetail freeDealRummyTableDetail = freePoolummyTableList.get(i);
                    if (freeDealRummyTableDetail.joker_type.equals(spinner_gametype)) {
                        updatedGameList.add(freeDealRummyTableDetail);
                    }
                }
            } else if (filterType.equals("PLAYERS")) {
                for (int i = 0; i < freePoolummyTableList.size(); i++) {
                    FreePointRummyTableDetail freeDealRummyTableDetail = freePoolummyTableList.get(i);
                    if (freeDealRummyTableDetail.player_capacity.equals(spinnerPlayer)) {
                        updatedGameList.add(freeDealRummyTableDetail);
                    }
                }
            } else if (filterType.equals("BET VALUE")) {

            }
        }
        // The target is whichever adapter mAdapter holds at the time: the one from the last
        // response, or the one created in onCreateView.
        mAdapter.updateList(updatedGameList);
    }
}
