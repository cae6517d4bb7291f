/*
 * Shows the details of one tournament. The tournament id comes from the launching intent and the
 * logged-in user id from stored preferences. Two independent GET requests then run: one fills the
 * prize distribution and player position lists, the other fills the header texts and picks the
 * single action button to show. That choice depends on where the device clock falls between
 * registration start, registration end and game start, and on whether the record's user id matches
 * the logged-in user. Join and withdraw each pass through a confirmation dialog, call the server
 * and, on success, re-run getTournamentDetails so the buttons reflect the new state.
 */
package com.pelnetec.paywizp.rummypaywizp;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.Adapters.PlayerPositionListAdapter;
import com.pelnetec.paywizp.rummypaywizp.Adapters.PriceDistributionListAdapter;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;
import com.pelnetec.paywizp.rummypaywizp.model.PlayerPositionItem;
import com.pelnetec.paywizp.rummypaywizp.model.PriceDistributionItem;
import com.pelnetec.paywizp.rummypaywizp.model.TournamentsItem;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps fetched tournament values in string fields, so that later steps such as joining and button
 * selection can read what the details response stored.
 */
public class TournamentDetailsActivity extends AppCompatActivity {
    /**
     * Copies of the single tournament record, written only by getTournamentDetails. They stay null
     * until that response has been parsed, except tournamentId, which onCreate takes from the
     * intent.
     */
    String registrationDate, tournamentId, startTime, startDate, noOfPlayer, playerCount, regStartTime, regEndTime,
            regEndDate, entryFee, description, tournamentStatus, playerId, gameType;
    /**
     * Header texts, all written together once a details response has been parsed successfully.
     */
    TextView registeredPlayer, txtTitle, txtTournamentStartAt, txtRegistrationEndAt, txtPrice, txtEntryFees;
    /**
     * The six action buttons. Each branch of the time check in getTournamentDetails makes one of
     * them visible and hides the other five.
     */
    Button btnJoin, btnWithdraw, btnTakeSeat, btnComplete, btnTakeSeatDisable, btnFullTable;
    String title, price;
    /**
     * Rows for the prize list. They are cleared only when a response brings a non-empty array, so
     * an empty array leaves the previous rows in place.
     */
    List<PriceDistributionItem> priceDistributionData = new ArrayList<>();
    PriceDistributionItem priceDistributionItem;
    RecyclerView priceDistributionDetailsRecyclerView;
    LinearLayout backLinear;
    /**
     * One shared progress dialog field. Each request method that shows a dialog replaces this
     * field with a new instance, and its callback dismisses whichever instance the field holds
     * when it runs.
     */
    ProgressDialog pd;
    SharedPreferences myPreferences;
    PriceDistributionListAdapter pAdapter;
    ImageView img_logo;
    CardView playerPositionCardView;
    /**
     * Player position rows, rebuilt the same way as the prize rows but only when the
     * player_position array is non-empty.
     */
    PlayerPositionItem playerPositionItem;
    List<PlayerPositionItem> playerPositionData = new ArrayList<>();
    RecyclerView playerPositionRecyclerView;
    PlayerPositionListAdapter ppAdapter;
    /**
     * Defaults to empty and is replaced in onCreate by the stored USERID, or by empty if that
     * preference is absent. It is sent as user_id with every request and compared against the
     * record's user id.
     */
    String userId = "";
    /**
     * Index 0 is blank so that a month number parsed from a MM field (1 to 12) indexes its name
     * directly; for example "07" parses to 7, which gives July.
     */
    String[] monthArray = {"", "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    TournamentsItem tournamentsItem;
    /**
     * Only ever holds one item, the first element of tournament_details; it is cleared before each
     * refill.
     */
    List<TournamentsItem> tournamentsData = new ArrayList<>();


    /**
     * Binds every view before registering listeners and starting requests, because the response
     * callbacks write straight into these view fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tournament_details);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTournamentStartAt = (TextView) findViewById(R.id.txtTournamentStartAt);
        txtEntryFees = (TextView) findViewById(R.id.txtEntryFees);
        registeredPlayer = (TextView) findViewById(R.id.registeredPlayer);
        txtPrice = (TextView) findViewById(R.id.txtPrice);
        txtRegistrationEndAt = (TextView) findViewById(R.id.txtRegistrationEndAt);
        priceDistributionDetailsRecyclerView = (RecyclerView) findViewById(R.id.priceDistributionDetailsRecyclerView);
        playerPositionRecyclerView = (RecyclerView) findViewById(R.id.playerPositionRecyclerView);
        backLinear = (LinearLayout) findViewById(R.id.backLinear);
        btnJoin = (Button) findViewById(R.id.btnJoin);
        btnWithdraw = (Button) findViewById(R.id.btnWithdraw);
        btnTakeSeat = (Button) findViewById(R.id.btnTakeSeat);
        btnComplete = (Button) findViewById(R.id.btnComplete);
        btnTakeSeatDisable = (Button) findViewById(R.id.btnTakeSeatDisable);
        btnFullTable = (Button) findViewById(R.id.btnFullTable);
        img_logo = (ImageView) findViewById(R.id.img_logo);
        playerPositionCardView = (CardView) findViewById(R.id.playerPositionCardView);
        // Both no-cache policies make Picasso download the logo again on every launch of this
        // screen instead of reusing a cached copy.
        Picasso.with(getApplicationContext())
                .load(Constants.LOGO_URL)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(img_logo);
        // Login data lives in the private preferences file RummyStoreLogin; USERID falls back to
        // an empty string when absent.
        myPreferences = getSharedPreferences("RummyStoreLogin", Activity.MODE_PRIVATE);
        userId = myPreferences.getString("USERID", "");
        Intent i = getIntent();
        // Without extras, tournamentId stays null and both requests are sent without a usable id.
        if (i.getExtras() != null) {
            tournamentId = i.getExtras().getString("tournamentId", "");
        }

        backLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only this screen and returns to the one that launched it.
                finish();
            }
        });
        btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the confirmation dialog opens here; the join request waits for the user to
                // confirm.
                joinConfirmationDialog();
            }
        });
        btnWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As with join, the withdraw request is sent only after confirmation in the
                // dialog.
                withdrawConfirmationDialog();

            }
        });
        btnTakeSeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taking a seat makes no server call here; it only hands the same tournamentId to
                // PlayTournamentActivity.
                Intent i = new Intent(TournamentDetailsActivity.this, PlayTournamentActivity.class);
                i.putExtra("tournamentId", tournamentId);
                startActivity(i);
            }
        });
        // Both requests start back to back with no ordering between them, so either response may
        // arrive first. Only the first request shows a progress dialog.
        getPriceDistributionDetails();
        getTournamentDetails();
    }

    /**
     * Fetches the prize distribution and the player positions for tournamentId in one call, then
     * rebuilds both lists and their adapters.
     */
    public void getPriceDistributionDetails() {
        // This dialog is not cancelable, so the screen is blocked until onSuccess or onFailure
        // dismisses it.
        pd = new ProgressDialog(this);
        pd.setMessage("	Loading...");
        pd.setCancelable(false);
        pd.show();
        RequestParams params = new RequestParams();
        params.put("tournament_id", tournamentId);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_price_destribution.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // Dismissed before parsing, so a JSON error below still leaves the screen usable.
                pd.dismiss();
                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);

                    JSONObject jsonObject = new JSONObject(bank_details_response);

                    // Any status other than success is ignored silently, and the lists keep what
                    // they showed before.
                    if (jsonObject.optString("status").equals("success")) {

                        // getJSONArray throws when the key is missing. The catch below then skips
                        // the rest, including the player_position section and the adapter setup.
                        JSONArray jsonArray = jsonObject.getJSONArray("price_destribution_details");
                        if (jsonArray.length() != 0) {
                            priceDistributionData.clear();
                            // Each element becomes one prize row. getString throws on a missing
                            // field, which abandons the whole refill partway with the list already
                            // cleared.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                priceDistributionItem = new PriceDistributionItem();
                                priceDistributionItem.setPriceId((jsonArray.getJSONObject(i).getString("price_id")));
                                priceDistributionItem.setTournamentId((jsonArray.getJSONObject(i).getString("tournament_id")));
                                priceDistributionItem.setPosition((jsonArray.getJSONObject(i).getString("position")));
                                priceDistributionItem.setPrice((jsonArray.getJSONObject(i).getString("price")));
                                priceDistributionItem.setNoPlayers(jsonArray.getJSONObject(i).getString("no_players"));
                                priceDistributionData.add(priceDistributionItem);
                            }
                        }
                        JSONArray jsonArray1 = jsonObject.getJSONArray("player_position");
                        if (jsonArray1.length() != 0) {
                            // The positions card is shown only when the server returned rows and
                            // is hidden otherwise, so an empty leaderboard takes no space.
                            playerPositionCardView.setVisibility(View.VISIBLE);
                            playerPositionData.clear();
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                playerPositionItem = new PlayerPositionItem();
                                playerPositionItem.position = (jsonArray1.getJSONObject(i).getString("position"));
                                playerPositionItem.score = (jsonArray1.getJSONObject(i).getString("score"));
                                playerPositionItem.taken_date = (jsonArray1.getJSONObject(i).getString("taken_date"));
                                playerPositionItem.entry_date = (jsonArray1.getJSONObject(i).getString("entry_date"));
                                playerPositionItem.playername = (jsonArray1.getJSONObject(i).getString("playername"));
                                playerPositionData.add(playerPositionItem);
                            }
                        } else {
                            playerPositionCardView.setVisibility(View.GONE);
                        }
                        // New adapters and layout managers are created on every successful
                        // response instead of notifying the old adapters, so each call fully
                        // replaces what the RecyclerViews display.
                        pAdapter = new PriceDistributionListAdapter(TournamentDetailsActivity.this, priceDistributionData);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(TournamentDetailsActivity.this);
                        priceDistributionDetailsRecyclerView.setLayoutManager(mLayoutManager);
                        priceDistributionDetailsRecyclerView.setItemAnimator(new DefaultItemAnimator());
                        priceDistributionDetailsRecyclerView.setAdapter(pAdapter);

                        // The positions adapter is attached even when its card is hidden, so a
                        // later non-empty response only needs to make the card visible again.
                        ppAdapter = new PlayerPositionListAdapter(TournamentDetailsActivity.this, playerPositionData);
                        RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(TournamentDetailsActivity.this);
                        playerPositionRecyclerView.setLayoutManager(mLayoutManager1);
                        playerPositionRecyclerView.setItemAnimator(new DefaultItemAnimator());
                        playerPositionRecyclerView.setAdapter(ppAdapter);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network or HTTP failure: the blocking dialog is dismissed first, then the generic
            // connection message is shown through Utility.callDialog with the application context.
            @Override
            public void onFailure(int arg0, Header[] headers, byte[] errorResponse, Throwable e) {
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getApplicationContext());
            }
        });
    }

    /**
     * Fetches the tournament record for this user, fills the header texts and chooses the action
     * button. It is called from onCreate and again after every successful join or withdraw. No
     * progress dialog is shown for this request.
     */
    public void getTournamentDetails() {
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        params.put("tournamentId", tournamentId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_tournament.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);

                    JSONObject jsonObject = new JSONObject(bank_details_response);

                    // A non-success status leaves all fields and buttons as they were, with no
                    // message.
                    if (jsonObject.optString("status").equals("success")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("tournament_details");
                        // An empty tournament_details array goes to the "No record found" toast at
                        // the end instead of touching the views.
                        if (jsonArray.length() != 0) {
                            tournamentsData.clear();
                            // Only element 0 is read, and any further records are ignored. A
                            // missing field makes getString throw, which skips all remaining UI
                            // updates.
                            tournamentsItem = new TournamentsItem();
                            tournamentsItem.setTournamentId(jsonArray.getJSONObject(0).getString("tournament_id"));
                            tournamentsItem.setPrice(jsonArray.getJSONObject(0).getString("price"));
                            tournamentsItem.setTitle(jsonArray.getJSONObject(0).getString("title"));
                            tournamentsItem.setStartDate(jsonArray.getJSONObject(0).getString("start_date"));
                            tournamentsItem.setStartTime(jsonArray.getJSONObject(0).getString("start_time"));
                            tournamentsItem.setRegStartDate(jsonArray.getJSONObject(0).getString("reg_start_date"));
                            tournamentsItem.setRegStartTime(jsonArray.getJSONObject(0).getString("reg_start_time"));
                            tournamentsItem.setRegEndDate(jsonArray.getJSONObject(0).getString("reg_end_date"));
                            tournamentsItem.setRegEndTime(jsonArray.getJSONObject(0).getString("reg_end_time"));
                            tournamentsItem.setEntryFee(jsonArray.getJSONObject(0).getString("entry_fee"));
                            tournamentsItem.setNoOfPlayer(jsonArray.getJSONObject(0).getString("no_of_player"));
                            tournamentsItem.setDescription(jsonArray.getJSONObject(0).getString("description"));
                            tournamentsItem.setFile(jsonArray.getJSONObject(0).getString("file"));
                            tournamentsItem.setCreatedDate(jsonArray.getJSONObject(0).getString("created_date"));
                            tournamentsItem.setUpdatedDate(jsonArray.getJSONObject(0).getString("updated_date"));
                            tournamentsItem.setStatus(jsonArray.getJSONObject(0).getString("status"));
                            tournamentsItem.setUserId(jsonArray.getJSONObject(0).getString("user_id"));
                            tournamentsItem.setPlayerCount(jsonArray.getJSONObject(0).getString("player_count"));
                            tournamentsData.add(tournamentsItem);
                            // Later steps read these fields, not the item; joinTournament in
                            // particular uses entryFee from here.
                            title = tournamentsData.get(0).getTitle();
                            price = tournamentsData.get(0).getPrice();
                            startDate = tournamentsData.get(0).getStartDate();
                            startTime = tournamentsData.get(0).getStartTime();
                            noOfPlayer = tournamentsData.get(0).getNoOfPlayer();
                            playerCount = tournamentsData.get(0).getPlayerCount();
                            registrationDate = tournamentsData.get(0).getRegStartDate();
                            regStartTime = tournamentsData.get(0).getRegStartTime();
                            regEndDate = tournamentsData.get(0).getRegEndDate();
                            regEndTime = tournamentsData.get(0).getRegEndTime();
                            entryFee = tournamentsData.get(0).getEntryFee();
                            description = tournamentsData.get(0).getDescription();
                            playerId = tournamentsData.get(0).getUserId();
                            tournamentStatus = tournamentsData.get(0).getStatus();

                            // Converts a 24-hour HH:mm value to a 12-hour label, padding hours
                            // below 10. For example, 14:30 gives hr 14, then 2, then "02:30 PM";
                            // 00:15 gives "12:15 AM"; 09:05 gives "09:05 AM". Only the hour and
                            // minute parts are used, so any seconds are dropped from the label.
                            String tournamentTimeSplit[] = startTime.split(":");
                            String tournamentTime = "";
                            int hr = Integer.parseInt(tournamentTimeSplit[0]);
                            if (hr > 12) {
                                hr = (hr - 12);
                                if (hr < 10) {
                                    tournamentTime = "0" + String.valueOf(hr) + ":" + tournamentTimeSplit[1] + " PM";
                                } else {
                                    tournamentTime = String.valueOf(hr) + ":" + tournamentTimeSplit[1] + " PM";
                                }
                            } else if (hr == 0) {
                                // Hour 0 is midnight, so it becomes 12 with AM and no zero
                                // padding.
                                hr = 12;
                                tournamentTime = String.valueOf(hr) + ":" + tournamentTimeSplit[1] + " AM";
                            } else {
                                if (hr < 10) {
                                    tournamentTime = "0" + String.valueOf(hr) + ":" + tournamentTimeSplit[1] + " AM";
                                } else {
                                    // Hours 10 to 12 land here, and only 12 takes PM. For example,
                                    // 12:05 gives "12:05 PM" and 11:40 gives "11:40 AM".
                                    tournamentTime = String.valueOf(hr) + ":" + tournamentTimeSplit[1] + (hr == 12 ? " PM" : " AM");
                                }

                            }

                            // Turns a yyyy-MM-dd value into "day MonthName" while keeping the
                            // day's leading zero. For example, a month part of 07 and a day part
                            // of 05 give "05 July".
                            String tournamentDateSplit[] = startDate.split("-");
                            String tournamentDate = tournamentDateSplit[2] + " " + monthArray[Integer.parseInt(tournamentDateSplit[1])];

                            // Same 12-hour conversion as above, applied to the registration end
                            // time.
                            String registrationEndTimeSplit[] = regEndTime.split(":");
                            String registrationEndTime = "";
                            int hr1 = Integer.parseInt(registrationEndTimeSplit[0]);
                            if (hr1 > 12) {
                                hr1 = (hr1 - 12);
                                if (hr1 < 10) {
                                    registrationEndTime = "0" + String.valueOf(hr1) + ":" + registrationEndTimeSplit[1] + " PM";
                                } else {
                                    registrationEndTime = String.valueOf(hr1) + ":" + registrationEndTimeSplit[1] + " PM";
                                }
                            } else if (hr1 == 0) {
                                hr1 = 12;
                                registrationEndTime = String.valueOf(hr1) + ":" + registrationEndTimeSplit[1] + " AM";
                            } else {
                                if (hr1 < 10) {
                                    registrationEndTime = "0" + String.valueOf(hr1) + ":" + registrationEndTimeSplit[1] + " AM";
                                } else {
                                    registrationEndTime = String.valueOf(hr1) + ":" + registrationEndTimeSplit[1] + (hr1 == 12 ? " PM" : " AM");
                                }
                            }

                            String registrationEndDateSplit[] = regEndDate.split("-");
                            String registrationEndDate = "";
                            // Unlike the start date, this value is formatted only when it splits
                            // into exactly three parts; otherwise the label ends with an empty
                            // date after the comma.
                            if (registrationEndDateSplit.length == 3) {
                                registrationEndDate = registrationEndDateSplit[2] + " " + monthArray[Integer.parseInt(registrationEndDateSplit[1])];
                            }
                            txtTitle.setText(title);
                            txtPrice.setText("₹ " + price);
                            // The case-insensitive match on Free shows the word without a currency
                            // sign; any other value gets the rupee prefix.
                            if (entryFee.equalsIgnoreCase("Free")){
                                txtEntryFees.setText(entryFee);
                            } else{
                                txtEntryFees.setText("₹ " + entryFee);
                            }
                            txtTournamentStartAt.setText(tournamentTime + ", " + tournamentDate);
                            txtRegistrationEndAt.setText(registrationEndTime + ", " + registrationEndDate);
                            // Displayed as registered count over capacity, for example 7/10.
                            registeredPlayer.setText(playerCount + "/" + noOfPlayer);
                           Calendar c = Calendar.getInstance();
                            // Logs the device time, which is what all the window checks below
                            // compare against.
                            System.out.println("Current time =&gt; " + c.getTime());

                            // HH is the 24-hour field, and the server's date and time values must
                            // join into exactly this pattern. A time without seconds, such as
                            // 14:30, fails to parse; the catch then leaves the buttons unchanged
                            // while the texts above are already set.
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            // Formatting the current time and parsing it back drops the
                            // milliseconds, so the comparisons run at whole-second precision, the
                            // same as the server values.
                            String currentDateTime = df.format(c.getTime());
                            try {

                                String regDateStartTime = registrationDate + " " + regStartTime;
                                String regDateEndTime = regEndDate + " " + regEndTime;
                                String gameStartDateTime = startDate + " " + startTime;

                                Date currentDT = df.parse(currentDateTime);
                                Date regStartDT = df.parse(regDateStartTime);
                                Date regEndDT = df.parse(regDateEndTime);
                                Date gameStartDT = df.parse(gameStartDateTime);

                                // The comparisons are strict, so an instant exactly equal to a
                                // boundary matches no branch. Before registration opens, no branch
                                // runs and the buttons keep their layout defaults.
                                if (currentDT.after(regStartDT) && currentDT.before(regEndDT)) {
                                    // Registration is open.
                                    if (userId.equalsIgnoreCase(playerId)) {
                                        //If Login user and tournament player id is same then the WithDrwa button should be visible.
                                        btnWithdraw.setVisibility(View.VISIBLE);
                                        btnJoin.setVisibility(View.GONE);
                                        btnTakeSeat.setVisibility(View.GONE);
                                        btnComplete.setVisibility(View.GONE);
                                        btnFullTable.setVisibility(View.GONE);
                                        btnTakeSeatDisable.setVisibility(View.GONE);

                                    } else {
                                        // Otherwise show the join button, or the full table button when no seats are left.
                                       int playerCou = Integer.parseInt(playerCount);
                                        // A capacity check using the server's counts. For example,
                                        // a player_count of 10 and a no_of_player of 10 show the
                                        // full table button, while 9 of 10 shows join.
                                        int noPlayer = Integer.parseInt(noOfPlayer);
                                        if (playerCou >= noPlayer){
                                            btnFullTable.setVisibility(View.VISIBLE);
                                            btnWithdraw.setVisibility(View.GONE);
                                            btnTakeSeat.setVisibility(View.GONE);
                                            btnComplete.setVisibility(View.GONE);
                                            btnTakeSeatDisable.setVisibility(View.GONE);
                                            btnJoin.setVisibility(View.GONE);
                                        } else {
                                            btnJoin.setVisibility(View.VISIBLE);
                                            btnWithdraw.setVisibility(View.GONE);
                                            btnTakeSeat.setVisibility(View.GONE);
                                            btnComplete.setVisibility(View.GONE);
                                            btnTakeSeatDisable.setVisibility(View.GONE);
                                            btnFullTable.setVisibility(View.GONE);
                                        }
                                    }

                                } else if (currentDT.after(regEndDT) && currentDT.before(gameStartDT)) {
                                    // Registration has closed but the game has not started: the take seat button is shown disabled.
                                    if (userId.equalsIgnoreCase(playerId)) {
                                        // Only the registered user is affected here. For anyone
                                        // else this branch changes nothing, so the buttons keep
                                        // whatever visibility they last had.
                                        btnTakeSeatDisable.setVisibility(View.VISIBLE);
                                        btnJoin.setVisibility(View.GONE);
                                        btnWithdraw.setVisibility(View.GONE);
                                        btnTakeSeat.setVisibility(View.GONE);
                                        btnComplete.setVisibility(View.GONE);
                                        btnFullTable.setVisibility(View.GONE);

                                    }


                                    // Once the game has started the take seat button should be visible.
                                } else if (currentDT.after(gameStartDT)) {
                                    // After game start, the registered user sees complete once the
                                    // status is end (any letter case) and take seat otherwise,
                                    // including when the status is null.
                                    if (userId.equalsIgnoreCase(playerId)) {
                                        if (tournamentStatus != null) {
                                            if (tournamentStatus.equalsIgnoreCase("end")) {
                                                //set btn_complete button enable
                                                btnComplete.setVisibility(View.VISIBLE);
                                                btnJoin.setVisibility(View.GONE);
                                                btnWithdraw.setVisibility(View.GONE);
                                                btnTakeSeat.setVisibility(View.GONE);
                                                btnTakeSeatDisable.setVisibility(View.GONE);
                                                btnFullTable.setVisibility(View.GONE);


                                            } else {
                                                //set btn_take_seat button enable
                                                btnTakeSeat.setVisibility(View.VISIBLE);
                                                btnJoin.setVisibility(View.GONE);
                                                btnWithdraw.setVisibility(View.GONE);
                                                btnComplete.setVisibility(View.GONE);
                                                btnTakeSeatDisable.setVisibility(View.GONE);
                                                btnFullTable.setVisibility(View.GONE);

                                            }

                                        } else {
                                            //set btn_take_seat button enable
                                            btnTakeSeat.setVisibility(View.VISIBLE);
                                            btnJoin.setVisibility(View.GONE);
                                            btnWithdraw.setVisibility(View.GONE);
                                            btnComplete.setVisibility(View.GONE);
                                            btnTakeSeatDisable.setVisibility(View.GONE);
                                            btnFullTable.setVisibility(View.GONE);

                                        }

                                    }  else{
                                        //set btn_complete button enable
                                        btnComplete.setVisibility(View.VISIBLE);
                                        // A user whose id does not match the record always sees
                                        // complete once the game has started, whatever the status.
                                        btnJoin.setVisibility(View.GONE);
                                        btnWithdraw.setVisibility(View.GONE);
                                        btnTakeSeat.setVisibility(View.GONE);
                                        btnTakeSeatDisable.setVisibility(View.GONE);
                                        btnFullTable.setVisibility(View.GONE);


                                    }

                                }


                            } catch (ParseException e) {
                                // Reached when any of the four date-time strings does not match
                                // the pattern. The texts stay filled and only the button choice is
                                // skipped.
                                e.printStackTrace();
                            }


                        } else {
                            // Shown only when the server reported success but sent an empty
                            // details array.
                            Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_SHORT).show();
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int arg0, Header[] headers, byte[] errorResponse, Throwable e) {
                // There is no progress dialog to dismiss for this request, so only the connection
                // message is shown.
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getApplicationContext());
            }
        });
    }

    /**
     * Builds a yes or no dialog from the shared confirmation layout and starts the join request
     * only on yes.
     */
    private void joinConfirmationDialog() {
        final Dialog d = new Dialog(TournamentDetailsActivity.this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent background lets the layout's own shape show without the default
        // dialog frame.
        d.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        d.setContentView(R.layout.dialog_confirmation);
        TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);
        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to join this tournament ?");
        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                d.dismiss();


            }
        });

        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is dismissed before the request starts, so a second tap cannot fire
                // another join from the same dialog.
                d.dismiss();


                joinTournament();
            }
        });
        d.show();
    }

    /**
     * Sends the join request with the entry fee as the amount. It depends on getTournamentDetails
     * having already filled entryFee, which is guaranteed because only that method makes the join
     * button visible.
     */
    private void joinTournament() {
        pd = new ProgressDialog(this);
        pd.setMessage("	Loading...");
        pd.setCancelable(false);
        pd.show();

        String amount;

        // Free (any letter case) and an empty fee are both sent as the amount 0, and any other
        // value is passed through as text. For example, "Free" sends "0" and "50" sends "50".
        if (entryFee.equalsIgnoreCase("Free")){
            amount="0";
        } else if (entryFee.equals("")){
            amount="0";
        } else {
            amount=entryFee;
        }

        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        params.put("tournamentId", tournamentId);
        params.put("amount", amount);
        AsyncHttpClient client = new AsyncHttpClient();
        // Sent as a GET, with user_id, tournamentId and amount in the query string.
        client.get(Constants.BASE_URL + "join_tournament.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                pd.dismiss();
                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);

                    if (jsonObject.optString("status").equals("success")) {
                        // On success, the details are fetched again instead of the buttons being
                        // edited here. Once the record's user id matches, the registration-open
                        // branch switches the screen from join to withdraw.
                        getTournamentDetails();

                    } else {
                        // Any non-success status gives a generic toast, and the screen keeps its
                        // current buttons.
                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int arg0, Header[] headers, byte[] errorResponse, Throwable e) {
                // A network failure dismisses the blocking dialog before the connection message is
                // shown, so the screen does not stay locked.
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getApplicationContext());
            }
        });
    }

    /**
     * Same dialog layout and flow as the join confirmation, but confirming starts
     * withdrawTournament.
     */
    private void withdrawConfirmationDialog() {
        final Dialog d = new Dialog(TournamentDetailsActivity.this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        d.setContentView(R.layout.dialog_confirmation);
        TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);
        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to withdraw this tournament ?");
        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                d.dismiss();


            }
        });

        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Dismissing first prevents a repeated tap from sending a second withdraw request.
                d.dismiss();


                withdrawTournament();
            }
        });
        d.show();
    }

    /**
     * Sends the withdraw request with only the user and tournament ids; unlike join, no amount is
     * sent.
     */
    private void withdrawTournament() {
        pd = new ProgressDialog(this);
        pd.setMessage("	Loading...");
        pd.setCancelable(false);
        pd.show();
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        params.put("tournamentId", tournamentId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "withdraw_tournament_table.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                pd.dismiss();
                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);

                    if (jsonObject.optString("status").equals("success")) {
                        // Re-fetching lets the time check rebuild the buttons. While registration
                        // is open, a user who no longer matches the record sees join or full table
                        // again.
                        getTournamentDetails();


                    } else {
                        // Non-success leaves the withdraw button visible, so the user can retry.
                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int arg0, Header[] headers, byte[] errorResponse, Throwable e) {
                // The dialog is dismissed before the connection message, as in the other request
                // methods.
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getApplicationContext());
            }
        });
    }


}
