/*
 * Shows a list of cash Deal Rummy tables that the user can narrow with four spinners, and
 * refreshes it from the server every 5 seconds while the view exists. Player-count and entry-range
 * choices go into the request parameters, while the joker choice is applied on the device by
 * filterList. invokeTableDetails fetches and parses the rows into cashPointRummyTableList,
 * rebuilds the adapter, reapplies the joker filter, then calls callFunction to schedule the next
 * fetch on the main-thread handler. The isLoading flag, shared by the spinner listeners and the
 * response callbacks, keeps spinner changes from starting a second request while one is in flight.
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

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CashDealRummyGameSelectFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CashDealRummyGameSelectFragment extends Fragment {
    /**
     * Keys under which newInstance stores its two strings in the arguments bundle; onCreate reads
     * them back with the same keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    RecyclerView recyclerView;
    GameTableAdapter mAdapter;
    Context context;
    Spinner spinner_hide;
    Spinner spinner_bet;
    Spinner spinner_player;
    Spinner spinner_game_type;
    CustomSpinnerAdaper customSipnnerAdapter;
    /**
     * Index 0 of each option array is a placeholder label, and each listener reads the array at
     * the selected position, so array order must match the order given to the spinner adapter.
     */
    String game_type[] = new String[]{"GAME TYPE", "JOKER", "NO JOKER"};
    String players[] = new String[]{"PLAYERS", "2", "6"};
    String bet_value[] = new String[]{"MIN ENTRY", "4", "10", "20", "50", "100", "200", "500", "1000", "2000", "3000", "5000"};
    String hide[] = new String[]{"MAX ENTRY", "4", "10", "20", "50", "100", "200", "500", "1000", "2000", "3000", "5000"};

    SharedPreferences myPreferences ;
    List<CashPointRummyTableDetail> cashPointRummyTableList = new ArrayList<>();
    /**
     * An empty filter value means the placeholder is selected; it is sent as an empty parameter
     * rather than as the label text.
     */
    String user_id,playerCapacity = "", fromPoints = "", toPoints = "";
    /**
     * Set by the spinner listeners before a fetch and cleared in both response callbacks; the
     * timed refresh calls invokeTableDetails without setting it.
     */
    boolean isLoading = false;
    /**
     * Bound to the main looper so the refresh runs on the UI thread, and so callFunction and
     * onDestroyView can cancel every pending refresh with a single call.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public CashDealRummyGameSelectFragment() {
        // Required empty public constructor
    }

    /**
     * The values go into the arguments bundle, so the fragment framework can restore them when it
     * recreates the fragment.
     */
    public static CashDealRummyGameSelectFragment newInstance(String param1, String param2) {
        CashDealRummyGameSelectFragment fragment = new CashDealRummyGameSelectFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);        }

    }

    /**
     * Sends a GET with the current filter fields plus the fixed values "Deal Rummy" and "Cash
     * Game", then replaces the whole list with the response.
     */
    private void invokeTableDetails() {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("gameType", "Deal Rummy");
        params.put("fromPoints", fromPoints);  // min_entry
        params.put("toPoints", toPoints); // min_entry
        params.put("playerCapacity", playerCapacity); // player_capacity
        params.put("poolType", ""); // rummy type pool
        params.put("game", "Cash Game");


        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_player_table_details.php", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // Cleared first, so a spinner change can start a new request even if parsing below
                // throws.
                isLoading = false;
                try {
                    String user_detail_response = new String(response);
                    JSONObject jsonObject_user_details = new JSONObject(user_detail_response);
                    // optJSONArray gives null when "table_details" is missing; the loop then adds
                    // no rows.
                    JSONArray jsonArray_table_details = jsonObject_user_details.optJSONArray("table_details");

                    // The list is rebuilt from scratch on each response, with the header row
                    // always at index 0.
                    cashPointRummyTableList.clear();

                    // Header row shown at the top of the table list
                    CashPointRummyTableDetail cashPointRummyTableDetail_ = new CashPointRummyTableDetail();
                    cashPointRummyTableDetail_.table_id = "table_id";
                    cashPointRummyTableDetail_.table_name = "Table Name";
                    cashPointRummyTableDetail_.game_type = "Deal Rummy";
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

                    // The null check makes a response without "table_details" produce a list that
                    // holds only the header row.
                    for (int i = 0; jsonArray_table_details != null && i < jsonArray_table_details.length(); i++) {
                        CashPointRummyTableDetail cashPointRummyTableDetail = new CashPointRummyTableDetail();
                        JSONObject jsonObject_table_details = jsonArray_table_details.optJSONObject(i);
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

                    // A new adapter replaces the one made in onCreateView; filterList updates
                    // mAdapter, so the field must refer to the adapter that is attached.
                    mAdapter = new GameTableAdapter(context, cashPointRummyTableList);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    recyclerView.setAdapter(mAdapter);
                    // The fresh adapter shows every row, so a chosen joker filter is reapplied
                    // here; otherwise each 5-second refresh would undo it.
                    if (!spinner_game_type.getSelectedItem().toString().equals("GAME TYPE")) {
                        filterList("GAME TYPE");
                    }

                    // Reached only after a successful parse, so a JSONException or a network
                    // failure schedules no further refresh.
                    callFunction();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                isLoading = false;
                if(getActivity() != null) {
                    // The dialog is shown only while the fragment is still attached to an
                    // activity.
                    Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", context);
                }
            }
        });
    }

    /**
     * Schedules a single call to invokeTableDetails 5 seconds from now, unless the fragment's view
     * is gone.
     */
    public void callFunction() {

        // Drop a refresh still pending, so only one is ever scheduled
        handler.removeCallbacksAndMessages(null);
        // Once the view is destroyed, a response that arrives late schedules nothing, which ends
        // the refresh loop.
        if (getView() == null) {
            return;
        }
        // Define the code block to be executed
        Runnable runnableCode = new Runnable() {
            @Override
            public void run() {
                invokeTableDetails();
            }
        };
        // Refresh the table list again after 5 seconds
        handler.postDelayed(runnableCode, 5000);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cash_deal_rummy_game_select, container, false);

        context = view.getContext();

        // Created early so that filterList has an adapter to update even before the first response
        // arrives.
        mAdapter = new GameTableAdapter(context, cashPointRummyTableList);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        // The user id comes from the "RummyStoreLogin" preferences; if "USERID" is absent, an
        // empty string is sent as user_id.
        myPreferences = context.getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);
        user_id = myPreferences.getString("USERID", "");


        spinner_game_type = (Spinner) view.findViewById(R.id.spinner_cash_deal_rummy_game_type);
        spinner_player = (Spinner) view.findViewById(R.id.spinner_cash_deal_rummy_players);
        spinner_bet = (Spinner) view.findViewById(R.id.spinner_cash_deal_rummy_bet);
        spinner_hide = (Spinner) view.findViewById(R.id.spinner_cash_deal_rummy_hide);

        customSipnnerAdapter = new CustomSpinnerAdaper(getContext(), game_type);
        spinner_game_type.setAdapter(customSipnnerAdapter);
        // Tints the spinner background white; the other three spinners get the same tint.
        spinner_game_type.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        spinner_game_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // A joker choice sends no request, because the request has no joker parameter; it
                // only refilters the rows already loaded.
                filterList("GAME TYPE");
                TextView tv = (TextView) view.findViewById(R.id.spinner_textView);
                // Clears the background of the selected item's text view; the other three
                // listeners do the same.
                tv.setBackground(null);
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
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // For example, selecting "6" sets playerCapacity to "6", while selecting position
                // 0 ("PLAYERS") sets it to "" below.
                playerCapacity = players[i];
                if (playerCapacity.equalsIgnoreCase("PLAYERS")){
                    playerCapacity = "";
                }
                // If a request is already in flight, the new value is still stored and the next
                // timed refresh sends it.
                if (!isLoading){
                    isLoading = true;
                    invokeTableDetails();
                }
                TextView tv = (TextView) view.findViewById(R.id.spinner_textView);
                tv.setBackground(null);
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
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // Sent as fromPoints; the "MIN ENTRY" placeholder becomes "" below.
                fromPoints = bet_value[i];
                if (fromPoints.equalsIgnoreCase("MIN ENTRY")){
                    fromPoints = "";
                }
                if (!isLoading){
                    isLoading = true;
                    invokeTableDetails();
                }
                TextView tv = (TextView) view.findViewById(R.id.spinner_textView);
                tv.setBackground(null);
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
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // Sent as toPoints; the "MAX ENTRY" placeholder becomes "" below, and the option
                // values are the same as those of the min-entry spinner.
                toPoints = hide[i];
                if (toPoints.equalsIgnoreCase("MAX ENTRY")){
                    toPoints = "";
                }
                if (!isLoading){
                    isLoading = true;
                    invokeTableDetails();
                }
                TextView tv = (TextView) view.findViewById(R.id.spinner_textView);
                tv.setBackground(null);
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
        // Resets a static flag held in Constants each time this screen resumes.
        Constants.onGameLoby = false;
    }

    @Override
    public void onDestroyView() {
        // Removes any pending refresh so that no request is scheduled after the view is gone;
        // callFunction also checks getView for responses still in flight.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Builds a new list from cashPointRummyTableList and hands it to the adapter without changing
     * the source list; both callers in this class pass "GAME TYPE".
     */
    private void filterList(String filterValue) {
        String spinnerGameType = spinner_game_type.getSelectedItem().toString();
        String spinnerPlayer = spinner_player.getSelectedItem().toString();

        List<CashPointRummyTableDetail> updatedGameList = new ArrayList<>();
        updatedGameList.clear();

        CashPointRummyTableDetail freeDealRummyTableDetail_ = new CashPointRummyTableDetail();

        // Maps the spinner label to the value the rows carry in joker_type, such as "NO JOKER" to
        // "No Joker".
        String spinner_gametype;
        if (spinnerGameType.equals("JOKER")) {
            spinner_gametype = "Joker";
        } else if (spinnerGameType.equals("NO JOKER")) {
            spinner_gametype = "No Joker";
        } else {
            spinner_gametype = "GAME TYPE";
        }

        // A fresh header row is added only when some spinner is off its placeholder, because the
        // filtering branches below drop the source list's own header.
        if (!spinnerGameType.equals("GAME TYPE") || !spinnerPlayer.equals("PLAYERS")) {
            freeDealRummyTableDetail_.table_id = "table_id";
            freeDealRummyTableDetail_.table_name = "Table Name";
            freeDealRummyTableDetail_.game_type = "Game Type";
            freeDealRummyTableDetail_.point_value = "Point Value";
            freeDealRummyTableDetail_.min_entry= "Min Entry";
            freeDealRummyTableDetail_.status = "Status";
            freeDealRummyTableDetail_.player_capacity = "Player Capacity";
            freeDealRummyTableDetail_.game = "game";
            freeDealRummyTableDetail_.table_type= "table_type";
            freeDealRummyTableDetail_.pool = "pool";
            freeDealRummyTableDetail_.table_no = "table_no";
            freeDealRummyTableDetail_.creared_on = "creared_on";
            freeDealRummyTableDetail_.joker_type = "joker_type";
            freeDealRummyTableDetail_.table_status = "table_status";
            freeDealRummyTableDetail_.updated_on = "updated_on";
            updatedGameList.add(freeDealRummyTableDetail_);
        }
        if (cashPointRummyTableList.size() > 0) {

            // When the spinner named by filterValue is still on its placeholder, every row is
            // kept, including the source header at index 0.
            if (spinnerGameType.equals(filterValue) || spinnerPlayer.equals(filterValue)) {
                updatedGameList.addAll(cashPointRummyTableList);

            } else if (filterValue.equals("GAME TYPE")) {
                for (int i = 0; i < cashPointRummyTableList.size(); i++) {
                    CashPointRummyTableDetail freeDealRummyTableDetail = cashPointRummyTableList.get(i);
                    if (freeDealRummyTableDetail.joker_type.equals(spinner_gametype)) {
                        updatedGameList.add(freeDealRummyTableDetail);
                    }
                }
            }else if (filterValue.equals("PLAYERS")) {
                for (int i = 0; i < cashPointRummyTableList.size(); i++) {
                    CashPointRummyTableDetail freeDealRummyTableDetail = cashPointRummyTableList.get(i);
                    if (freeDealRummyTableDetail.player_capacity.equals(spinnerPlayer)) {
                        updatedGameList.add(freeDealRummyTableDetail);
                    }
                }
            }
            else if (filterValue.equals("BET VALUE")) {
                // No local filtering by bet value
            }
        }
        // Shows the filtered rows in the adapter currently in use; cashPointRummyTableList keeps
        // every row for the next filter pass.
        mAdapter.updateList(updatedGameList);
    }



}
