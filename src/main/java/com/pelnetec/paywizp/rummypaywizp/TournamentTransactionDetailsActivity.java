/*
 * Shows one tournament's details alongside the score and position passed in by the launching
 * screen. onCreate binds the views, reads the stored user id and the intent extras, and then
 * starts two independent HTTP GETs. One request fills the prize-distribution and player-position
 * lists; the other fills the title, prize, fee, player count and formatted start and
 * registration-end times. The two callbacks share nothing but tournamentId, and either can finish
 * first, so each one sets up only its own views.
 */
package com.pelnetec.paywizp.rummypaywizp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields hold the view references, the two list backings that the adapters display, and the
 * tournament values copied from the server reply so the formatting steps can read them.
 */
public class TournamentTransactionDetailsActivity extends AppCompatActivity {
    TextView txtTitle, txtTournamentStartAt, txtEntryFees, registeredPlayer, txtPrice, txtRegistrationEndAt, txtPlayerScore, txtPlayerPosition;
    RecyclerView priceDistributionDetailsRecyclerView, playerPositionRecyclerView;
    LinearLayout backLinear;
    List<PriceDistributionItem> priceDistributionData = new ArrayList<>();
    List<PlayerPositionItem> playerPositionData = new ArrayList<>();
    ProgressDialog pd;
    SharedPreferences myPreferences;
    /**
     * Only userId starts as ""; playerId starts null and is set only after a successful tournament
     * lookup.
     */
    String playerId, userId = "";
    String tournamentId, score, position, price, title, description, registrationDate, entryFee, startTime, regStartTime, regEndDate, regEndTime, tournamentStatus, playerCount, noOfPlayer, gameType;
    TournamentsItem tournamentsItem;
    PlayerPositionListAdapter ppAdapter;
    PlayerPositionItem playerPositionItem;
    String startDate;
    ImageView img_logo;
    PriceDistributionItem priceDistributionItem;
    PriceDistributionListAdapter pAdapter;
    /**
     * Index 0 is empty so a month number parsed from a date can index the array directly, for
     * example "07" parses to 7, which gives "July".
     */
    String[] monthArray = {"", "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    List<TournamentsItem> tournamentsData = new ArrayList<>();
    /**
     * Builds the screen, then starts both requests, which need tournamentId and userId to be set
     * first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws; the flags hide
        // the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tournament_transaction_details);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTournamentStartAt = (TextView) findViewById(R.id.txtTournamentStartAt);
        txtEntryFees = (TextView) findViewById(R.id.txtEntryFees);
        registeredPlayer = (TextView) findViewById(R.id.registeredPlayer);
        txtPrice = (TextView) findViewById(R.id.txtPrice);
        txtRegistrationEndAt = (TextView) findViewById(R.id.txtRegistrationEndAt);
        txtPlayerScore = (TextView) findViewById(R.id.txtPlayerScore);
        txtPlayerPosition = (TextView) findViewById(R.id.txtPlayerPosition);

        priceDistributionDetailsRecyclerView = (RecyclerView) findViewById(R.id.priceDistributionDetailsRecyclerView);
        playerPositionRecyclerView = (RecyclerView) findViewById(R.id.playerPositionRecyclerView);
        backLinear = (LinearLayout) findViewById(R.id.backLinear);
        img_logo =(ImageView) findViewById(R.id.img_logo);

        // Both cache policies are off, so the logo is fetched from Constants.LOGO_URL each time
        // the screen opens.
        Picasso.with(getApplicationContext()).load(Constants.LOGO_URL).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_logo);

        // If the preference file has no USERID entry, the tournament request sends an empty
        // user_id.
        myPreferences = getSharedPreferences("RummyStoreLogin",MODE_PRIVATE);
        userId = myPreferences.getString("USERID","");

        Intent intent = getIntent();
        // With no extras, tournamentId, score and position stay null, so the score and position
        // labels show nothing and the requests carry a null tournament id.
        if (intent.getExtras() != null) {
            tournamentId = intent.getExtras().getString("tournamentId", "");
            score = intent.getExtras().getString("score", "");
            position = intent.getExtras().getString("position", "");

        }


        // These two values come straight from the intent, not from the server, so they appear
        // before either request answers.
        txtPlayerScore.setText(score);
        txtPlayerPosition.setText(position);

        // Tapping the back bar closes this activity and returns to the one below it on the stack.
        backLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();

            }
        });

        // Both calls return at once. Only the prize request shows a progress dialog, so the
        // tournament text can still be empty after that dialog closes.
        getPriceDistributionDetails();
        getTournamentDetails();
    }

    /**
     * Fetches prize tiers and player standings for tournamentId and binds them to the two
     * RecyclerViews; the dialog it shows can't be cancelled and is closed in both callbacks.
     */
    public void getPriceDistributionDetails() {
        // Showing progress dialog before making http request
        pd = new ProgressDialog(this);
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();
        RequestParams params = new RequestParams(); //request object
        params.put("tournament_id",tournamentId);
        AsyncHttpClient client = new AsyncHttpClient();
        // The client adds tournament_id to the query string of this GET.
        client.get(Constants.BASE_URL + "get_price_destribution.php?",params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                // The dialog is dismissed before parsing, so a JSON error still leaves the screen
                // usable.
                pd.dismiss();
                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);

                    // optString returns "" for a missing key, so a reply without "status" is
                    // skipped quietly and neither list gets an adapter.
                    if (jsonObject.optString("status").equals("success")) {

                        // getJSONArray throws if the key is missing; the catch below then stops
                        // processing, and the player-position list is not built either.
                        JSONArray jsonArray = jsonObject.getJSONArray("price_destribution_details");

                        // An empty array leaves priceDistributionData unchanged rather than
                        // clearing it, so only a non-empty reply replaces earlier rows.
                        if (jsonArray.length() != 0) {
                            priceDistributionData.clear();

                            // Each element becomes one PriceDistributionItem; all five keys must
                            // be present, or getString throws and the rows gathered so far are
                            // kept without being shown.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                priceDistributionItem = new PriceDistributionItem();
                                priceDistributionItem.setPriceId(jsonArray.getJSONObject(i).getString("price_id"));
                                priceDistributionItem.setTournamentId(jsonArray.getJSONObject(i).getString("tournament_id"));
                                priceDistributionItem.setPosition(jsonArray.getJSONObject(i).getString("position"));
                                priceDistributionItem.setPrice(jsonArray.getJSONObject(i).getString("price"));
                                priceDistributionItem.setNoPlayers(jsonArray.getJSONObject(i).getString("no_players"));


                                priceDistributionData.add(priceDistributionItem);
                            }
                        }

                        // Parsed only after the prize array succeeds; like that one, an empty
                        // array keeps the previous standings.
                        JSONArray playerPositionJsonArray = jsonObject.getJSONArray("player_position");
                        if (playerPositionJsonArray.length() != 0) {
                            playerPositionData.clear();

                            // Each standing is copied field by field straight into the item's
                            // public fields.
                            for (int i = 0; i < playerPositionJsonArray.length(); i++) {
                                playerPositionItem = new PlayerPositionItem();
                                playerPositionItem.position = playerPositionJsonArray.getJSONObject(i).getString("position");
                                playerPositionItem.score = playerPositionJsonArray.getJSONObject(i).getString("score");
                                playerPositionItem.taken_date = playerPositionJsonArray.getJSONObject(i).getString("taken_date");
                                playerPositionItem.entry_date = playerPositionJsonArray.getJSONObject(i).getString("entry_date");
                                playerPositionItem.playername = playerPositionJsonArray.getJSONObject(i).getString("playername");


                                playerPositionData.add(playerPositionItem);
                            }
                        }
                        // A fresh adapter and layout manager are attached on every successful
                        // reply, so the views always show the current list contents.
                        pAdapter = new PriceDistributionListAdapter(TournamentTransactionDetailsActivity.this, priceDistributionData);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(TournamentTransactionDetailsActivity.this);
                        priceDistributionDetailsRecyclerView.setLayoutManager(mLayoutManager);
                        priceDistributionDetailsRecyclerView.setItemAnimator(new DefaultItemAnimator());
                        priceDistributionDetailsRecyclerView.setAdapter(pAdapter);


                        // The standings list gets its own layout manager, because one
                        // LinearLayoutManager cannot be shared between two RecyclerViews.
                        ppAdapter = new PlayerPositionListAdapter(TournamentTransactionDetailsActivity.this, playerPositionData);
                        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(TournamentTransactionDetailsActivity.this);
                        playerPositionRecyclerView.setLayoutManager(mLayoutManager1);
                        playerPositionRecyclerView.setItemAnimator(new DefaultItemAnimator());
                        playerPositionRecyclerView.setAdapter(ppAdapter);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Runs on network errors and non-2xx replies; the dialog must still be closed here or
            // it would block the screen.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getApplicationContext());
            }
        });
    }


    /**
     * Fetches the tournament record for userId and tournamentId, formats its times and dates, and
     * fills the header text views; it shows no progress dialog of its own.
     */
    public void getTournamentDetails(){

        RequestParams params = new RequestParams(); //request object
        params.put("user_id",userId);
        params.put("tournamentId",tournamentId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "get_tournament.php?",params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject jsonObject = new JSONObject(bank_details_response);

                    // Any status other than "success" leaves the header views as they were, with
                    // no message.
                    if (jsonObject.optString("status").equals("success")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("tournament_details");

                        // Only the first element of tournament_details is read; any further
                        // elements are ignored.
                        if (jsonArray.length() != 0) {
                            tournamentsData.clear();

                                // tournamentsData is cleared and then holds this single item, so
                                // index 0 below always refers to it.
                                tournamentsItem = new TournamentsItem();

                                // Every key is read with getString, so one missing key throws and
                                // the whole header stays empty.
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

                            // Copies the item's values into fields so the formatting code below
                            // can read them as plain strings.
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
                            playerId =  tournamentsData.get(0).getUserId();
                            tournamentStatus = tournamentsData.get(0).getStatus();


                            // startTime is expected as "HH:mm[:ss]"; only the hour is parsed, and
                            // the minutes in splitTime[1] are reused as text. Input without a
                            // colon or with a non-numeric hour throws an exception that is not a
                            // JSONException, so the catch below does not handle it.
                            String[] splitTime = startTime.split(":");
                            int time = Integer.parseInt(splitTime[0]);
                            String formatTime = "";

                            // Converts the 24-hour hour to 12-hour text, e.g. "15:30:00" gives
                            // "03:30 PM", "00:05" gives "12:05 AM" and "09:00" gives "09:00 AM".
                            // Hour 12 falls to the final branch and is labelled PM, so "12:00"
                            // shows "12:00 PM".
                            if (time > 12) {
                                time = time - 12;
                                if (time < 10) {
                                    formatTime = "0" + String.valueOf(time) + ":" + splitTime[1] + " PM";
                                } else {
                                    formatTime = String.valueOf(time) + ":" + splitTime[1] + " PM";
                                }
                            } else if (time == 0) {
                                time = 12;
                                formatTime = String.valueOf(time) + ":" + splitTime[1] + " AM";
                            } else if (time < 10) {
                                formatTime = "0" + String.valueOf(time) + ":" + splitTime[1] + " AM";
                            } else {
                                formatTime = String.valueOf(time) + ":" + splitTime[1] + (time == 12 ? " PM" : " AM");
                            }

                            // start_date is expected as year-month-day; "xxxx-07-05" gives "05
                            // July". The year is dropped, and the day keeps any leading zero.
                            String[] splitDate = startDate.split("-");

                            // The month must parse to 1 through 12, or monthArray is indexed out
                            // of range; here the part count is not checked either.
                            String formatDate = splitDate[2] + " " + monthArray[Integer.parseInt(splitDate[1])];

                            String[] splitRegTime = regEndTime.split(":");
                            int regTime = Integer.parseInt(splitRegTime[0]);
                            String formatRegTime = "";

                            // Uses the same 12-hour conversion as the start time, so hour 12 is
                            // again shown as PM.
                            if (regTime > 12) {
                                regTime = regTime - 12;
                                if (regTime < 10) {
                                    formatRegTime = "0" + String.valueOf(regTime) + ":" + splitRegTime[1] + " PM";
                                } else {
                                    formatRegTime = String.valueOf(regTime) + ":" + splitRegTime[1] + " PM";
                                }
                            } else if (regTime == 0) {
                                regTime = 12;
                                formatRegTime = String.valueOf(regTime) + ":" + splitRegTime[1] + " AM";
                            } else if (regTime < 10) {
                                formatRegTime = "0" + String.valueOf(regTime) + ":" + splitRegTime[1] + " AM";
                            } else {
                                formatRegTime = String.valueOf(regTime) + ":" + splitRegTime[1] + (regTime == 12 ? " PM" : " AM");
                            }

                            // Unlike the start date, the registration end date is split and its
                            // three parts are counted before the array is indexed.
                            String[] splitRegDate = regEndDate.split("-");

                            String formatRegDate = "";
                            // If regEndDate does not split into three parts, formatRegDate stays
                            // empty and the label ends with a bare ", ".
                            if (splitRegDate.length == 3) {
                                formatRegDate = splitRegDate[2] + " " + monthArray[Integer.parseInt(splitRegDate[1])];
                            }
                            txtTitle.setText(title);

                            // The prize is shown with a rupee sign, exactly as the server text
                            // reads.
                            txtPrice.setText("₹ " + price);

                            // A fee of "Free", in any letter case, is shown as the server sends
                            // it; any other value gets the rupee prefix.
                            if (entryFee.equalsIgnoreCase("Free"))
                                txtEntryFees.setText(entryFee);
                            else
                                txtEntryFees.setText("₹ " + entryFee);

                            // The result reads time first, then date; for example, "15:30:00" and
                            // "xxxx-07-05" give "03:30 PM, 05 July".
                            txtTournamentStartAt.setText(formatTime + ", " + formatDate);
                            txtRegistrationEndAt.setText(formatRegTime + ", " + formatRegDate);
                            // Shows registered players over the player limit, for example a count
                            // of 12 and a limit of 50 give "12/50".
                            registeredPlayer.setText(playerCount + "/" + noOfPlayer);

                            // Gets the device's current time in its default time zone.
                            Calendar c = Calendar.getInstance();
                            System.out.println("Current time =&gt; " + c.getTime());

                            // The pattern matches the "date time" strings built below from the
                            // server fields, so the current time comes out in the same text
                            // layout.
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                            String formattedDate = df.format(c.getTime());

                            // Each of these joins a server date and time with a space, giving the
                            // same "yyyy-MM-dd HH:mm:ss" shape as formattedDate when the server
                            // sends seconds.
                            String registrationStartDateTime = registrationDate + " " + regStartTime;
                            String registrationEndDateTime = regEndDate + " " + regEndTime;
                            String tournamentStartDateTime = startDate + " " + startTime;
                        }
                        else{
                            // Shown only when the reply says success but tournament_details is
                            // empty.
                            Toast.makeText(getApplicationContext(), "No record found",Toast.LENGTH_SHORT).show();

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Unlike the prize request, there is no dialog to close here; only the connection
            // message is shown through Utility.callDialog.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", getApplicationContext());
            }
        });

    }


}
