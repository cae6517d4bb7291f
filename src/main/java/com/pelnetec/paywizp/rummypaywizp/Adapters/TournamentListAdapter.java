/*
 * Shows a list of tournaments in a RecyclerView and handles the join, withdraw and take-seat
 * actions on each row. onBindViewHolder formats each item's start time and date, then compares the
 * current time with the registration window and the game start to choose which action button is
 * visible. Join and withdraw first show a confirmation dialog, then send a GET request built from
 * the user id and chip balance read from SharedPreferences in the constructor. A "success" reply
 * makes the owning fragment reload its tournament data, which is how the rows get refreshed.
 */
package com.pelnetec.paywizp.rummypaywizp.Adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.Fragments.LobbyFragment;
import com.pelnetec.paywizp.rummypaywizp.Fragments.LobyFragment;
import com.pelnetec.paywizp.rummypaywizp.PlayTournamentActivity;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.TournamentDetailsActivity;
import com.pelnetec.paywizp.rummypaywizp.Utility.Utility;
import com.pelnetec.paywizp.rummypaywizp.model.TournamentsItem;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TournamentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used both as the Context for inflating views, building dialogs and intents and as the
     * Activity that starts other screens.
     */
    private Activity mContext;
    /**
     * The list passed in by the caller, read directly and not copied, so getItemCount and every
     * bind see the caller's current contents.
     */
    List<TournamentsItem> tournamentsData;
    /**
     * Only ever cast to LobbyFragment or LobyFragment, so that a successful join or withdraw can
     * ask it to reload tournament data.
     */
    Fragment fragment;
    private LayoutInflater inflater;
    SharedPreferences myPreferences;
    /**
     * Shared by joinTournament and withdrawTournament; each request replaces it with a new dialog,
     * and both network callbacks dismiss it.
     */
    ProgressDialog pd;
    /**
     * Both values are read once in the constructor and are not updated later, so the balance check
     * in the join handler uses the chips held when the adapter was created.
     */
    String userId = "";double play_chips=0;
    /**
     * Index 0 is blank so that a 1-based month number from the date string can be used directly as
     * the index, for example "03" gives "March".
     */
    String[] monthArray = { "", "January", "February",
            "March", "April", "May",
            "June", "July", "August",
            "September", "October", "November",
            "December" };

    public TournamentListAdapter(Activity mContext, List<TournamentsItem> tournamentsData, Fragment fragment) {
        this.mContext = mContext;
        this.tournamentsData = tournamentsData;
        this.fragment=fragment;
        // Preferences and the inflater are only set up when an activity is given;
        // onCreateViewHolder relies on the inflater being set.
        if (mContext != null) {
            inflater = LayoutInflater.from(mContext);
            myPreferences = mContext.getSharedPreferences("RummyStoreLogin", Context.MODE_PRIVATE);
            userId = myPreferences.getString("USERID", "");
            // The stored chip value is a string and defaults to "0" when it is absent; a
            // non-numeric stored value would throw NumberFormatException here.
            play_chips   = Double.parseDouble(myPreferences.getString("REAL_CHIPS", "0"));

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.lsv_item_tournament, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        MyHolder myHolder = (MyHolder) holder;
        myHolder.txtTournamentTitle.setText(tournamentsData.get(position).title);
        myHolder.txtTournamentPrice.setText(tournamentsData.get(position).price);
        // Assumes startTime is "HH:mm" or "HH:mm:ss". Only the hour and minute parts are used to
        // build a 12-hour label.
        String[] tournamentTimeSplit = tournamentsData.get(position).startTime.split(":");
        String tournamentTime = "";int hr = Integer.parseInt(tournamentTimeSplit[0]);
        // Example: "14:30" gives hr 14, which becomes 2 and then "02:30 PM". "00:15" goes to the
        // next branch and becomes "12:15 AM". "09:00" becomes "09:00 AM". "12:05" reaches the last
        // else, where hr == 12 picks " PM".
        if (hr > 12) {
            hr = hr - 12;
            if (hr < 10) {
                tournamentTime = "0" + String.valueOf(hr) + ":" + tournamentTimeSplit[1] + " PM";
            } else {
                tournamentTime = String.valueOf(hr) + ":" + tournamentTimeSplit[1] + " PM";
            }
        } else if (hr == 0) {
             hr = 12;
            tournamentTime = String.valueOf(hr) + ":" + tournamentTimeSplit[1] + " AM";
        }
        else {
            if (hr < 10) {
                tournamentTime = "0" + String.valueOf(hr) + ":" + tournamentTimeSplit[1] + " AM";
            } else {
                tournamentTime = String.valueOf(hr) + ":" + tournamentTimeSplit[1] + (hr == 12 ? " PM" : " AM");
            }
        }
        // Assumes startDate is "yyyy-MM-dd". Example: "YYYY-03-09" splits into year, "03" and
        // "09". parseInt("03") is 3, so the label is "09 March".
        String[] tournamentDateSplit = tournamentsData.get(position).startDate.split("-");
            String tournamentDate =tournamentDateSplit[2]+" "+monthArray[Integer.parseInt(tournamentDateSplit[1])];

        myHolder.txtTournamentStartDateTime.setText(tournamentTime+", "+tournamentDate);
        // Sets the maximum to the player capacity and the progress to the number of players who
        // have joined. Both fields must be numeric strings or parseInt throws.
        myHolder.playerJoinProgress.setMax(Integer.parseInt(tournamentsData.get(position).noOfPlayer));
        myHolder.playerJoinProgress.setProgress(Integer.parseInt(tournamentsData.get(position).playerCount));
        myHolder.txtNoOfPlayerJoin.setText(tournamentsData.get(position).playerCount + "/" + tournamentsData.get(position).noOfPlayer);
        Calendar c = Calendar.getInstance();
        System.out.println("Current time =&gt; " + c.getTime());
        // Uses the same pattern to format the current time and to parse the tournament times, so
        // every comparison is made at second precision in the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDateTime = df.format(c.getTime());
        // Assumes these date and time fields are "yyyy-MM-dd" and "HH:mm:ss". Anything else makes
        // parse fail, and the catch below then leaves every button hidden.
        String regDateStartTime=tournamentsData.get(position).getRegStartDate()+" "+tournamentsData.get(position).getRegStartTime();
        String regDateEndTime=tournamentsData.get(position).getRegEndDate()+" "+tournamentsData.get(position).getRegEndTime();
        String gameStartDateTime=tournamentsData.get(position).getStartDate()+" "+tournamentsData.get(position).getStartTime();
        // Rows are recycled, so all six action buttons are hidden before the branches below show
        // at most one of them. Without this, a button from a previous item could stay visible.
        myHolder.btnJoin.setVisibility(View.GONE);
        myHolder.btnWithdraw.setVisibility(View.GONE);
        myHolder.btnTakeSeat.setVisibility(View.GONE);
        myHolder.btnTakeSeatDisable.setVisibility(View.GONE);
        myHolder.btnComplete.setVisibility(View.GONE);
        myHolder.btnFullTable.setVisibility(View.GONE);
        try {
            Date currentDT = df.parse(currentDateTime);
            Date regStartDT = df.parse(regDateStartTime);
            Date regEndDT = df.parse(regDateEndTime);
            Date gameStartDT = df.parse(gameStartDateTime);
            // The window is strict at both ends: at exactly regStartDT or regEndDT no branch
            // matches and no button is shown. The same holds at exactly gameStartDT.
            if (currentDT.after(regStartDT) && currentDT.before(regEndDT)){
                // Registration is open
                if(userId.equalsIgnoreCase(tournamentsData.get(position).getUserId())){
                    myHolder.btnWithdraw.setVisibility(View.VISIBLE);
                }else {
                    int totalJoin=Integer.parseInt(tournamentsData.get(position).playerCount);
                    int players=Integer.parseInt(tournamentsData.get(position).noOfPlayer);
                    if(totalJoin<players){
                        myHolder.btnJoin.setVisibility(View.VISIBLE);
                    }else {
                        myHolder.btnFullTable.setVisibility(View.VISIBLE);
                    }
                }
            } else if(currentDT.after(regEndDT)&&currentDT.before(gameStartDT)){
                if(userId.equalsIgnoreCase(tournamentsData.get(position).getUserId())){
                    myHolder.btnTakeSeatDisable.setVisibility(View.VISIBLE);
                }
            }
            else if(currentDT.after(gameStartDT)){
                if(userId.equalsIgnoreCase(tournamentsData.get(position).getUserId())){
                    if(tournamentsData.get(position).getStatus()!=null){
                        if(tournamentsData.get(position).getStatus().equalsIgnoreCase("end")){
                            myHolder.btnComplete.setVisibility(View.VISIBLE);
                        }else{
                            myHolder.btnTakeSeat.setVisibility(View.VISIBLE);
                        }
                    }else {
                        myHolder.btnTakeSeat.setVisibility(View.VISIBLE);
                    }
                }else{
                    myHolder.btnComplete.setVisibility(View.VISIBLE);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Tapping the row body opens the details screen and passes the item's fields as string
        // extras. Note that the key "registrationDate" carries regStartDate.
        myHolder.tournamentDetailsLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, TournamentDetailsActivity.class);
                i.putExtra("tournamentId", tournamentsData.get(position).getTournamentId());
                i.putExtra("title", tournamentsData.get(position).getTitle());
                i.putExtra("price", tournamentsData.get(position).getPrice());
                i.putExtra("startDate", tournamentsData.get(position).getStartDate());
                i.putExtra("startTime", tournamentsData.get(position).getStartTime());
                i.putExtra("noOfPlayer", tournamentsData.get(position).getNoOfPlayer());
                i.putExtra("playerCount", tournamentsData.get(position).getPlayerCount());
                i.putExtra("registrationDate",tournamentsData.get(position).getRegStartDate());
                i.putExtra("regStartTime",tournamentsData.get(position).getRegStartTime());
                i.putExtra("regEndDate",tournamentsData.get(position).getRegEndDate());
                i.putExtra("regEndTime",tournamentsData.get(position).getRegEndTime());
                i.putExtra("entryFee",tournamentsData.get(position).getEntryFee());
                i.putExtra("description",tournamentsData.get(position).getDescription());
                i.putExtra("playerId",tournamentsData.get(position).getUserId());
                mContext.startActivity(i);
            }
        });
       // The listener captures the position from this bind. "Free" or an empty fee skips the
       // balance check. Otherwise the fee must parse as a double and the stored chips must be
       // strictly greater. Example: chips 100 and fee "100" gives the toast, not the dialog.
       myHolder. btnJoin.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               if(tournamentsData.get(position).getEntryFee().equalsIgnoreCase("Free")||tournamentsData.get(position).getEntryFee().equalsIgnoreCase("")){
                   joinConfirmationDialog(position);
               }else {
                   double entryFees=Double.parseDouble(tournamentsData.get(position).getEntryFee());
                   if(play_chips >entryFees) {
                       joinConfirmationDialog(position);
                   }else{
                       Toast.makeText(mContext,"You don't have sufficient balance",Toast.LENGTH_SHORT).show();
                   }
               }
           }
       });
        myHolder.btnWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withdrawConfirmationDialog(position);
            }
        });
        // Take-seat sends only the tournament id to the play screen; no request is made from here.
        myHolder.btnTakeSeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mContext, PlayTournamentActivity.class);
                i.putExtra("tournamentId", tournamentsData.get(position).tournamentId);
                mContext.startActivity(i);
            }
        });

    }

    /**
     * Looks up each row's views once, so binds only set text, progress and visibility on cached
     * references.
     */
    private class MyHolder extends RecyclerView.ViewHolder {
        TextView txtTournamentTitle, txtTournamentPrice, txtTournamentStartDateTime ,txtNoOfPlayerJoin;
        LinearLayout tournamentDetailsLinear;
        ProgressBar playerJoinProgress;
        Button btnJoin,btnWithdraw,btnTakeSeat,btnTakeSeatDisable,btnComplete,btnFullTable;
        /**
         * Each findViewById assumes the id exists in lsv_item_tournament; a missing id would leave
         * the field null and fail in onBindViewHolder.
         */
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            txtTournamentTitle = (TextView) itemView.findViewById(R.id.txtTournamentTitle);
            txtTournamentPrice = (TextView) itemView.findViewById(R.id.txtTournamentPrice);
            txtTournamentStartDateTime = (TextView) itemView.findViewById(R.id.txtTournamentStartDateTime);
            txtNoOfPlayerJoin = (TextView) itemView.findViewById(R.id.txtNoOfPlayerJoin);
            tournamentDetailsLinear = (LinearLayout) itemView.findViewById(R.id.tournamentDetailsLinear);
            playerJoinProgress=(ProgressBar)itemView.findViewById(R.id.playerJoinProgress);
            btnJoin=(Button) itemView.findViewById(R.id.btnJoin);
            btnWithdraw=(Button) itemView.findViewById(R.id.btnWithdraw);
            btnTakeSeat=(Button) itemView.findViewById(R.id.btnTakeSeat);
            btnTakeSeatDisable=(Button) itemView.findViewById(R.id.btnTakeSeatDisable);
            btnComplete=(Button) itemView.findViewById(R.id.btnComplete);
            btnFullTable=(Button) itemView.findViewById(R.id.btnFullTable);
        }
    }


    @Override
    public int getItemCount() {
        // Row count follows the shared list directly, so the caller must notify the adapter after
        // changing the list.
        return tournamentsData.size();
    }
    /**
     * Shows the shared confirmation layout with a transparent window background and no title. Only
     * the Yes button goes on to the network call.
     */
    private void joinConfirmationDialog(int position) {
        final Dialog d = new Dialog(mContext);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);
        TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to join this tournament ?");
        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the request starts, so it is not left open behind
                // the progress dialog.
                d.dismiss();
                joinTournament(position);
            }
        });
        d.show();

    }
    private void joinTournament(final int position) {

        // Not cancelable, so the user cannot interact with the list until one of the callbacks
        // dismisses it.
        pd = new ProgressDialog(mContext);
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();
        String amount;
        // Mirrors the join button's rule: "Free" (any case) or an empty fee is sent as amount "0".
        // Otherwise the fee string is sent unchanged.
        if(tournamentsData.get(position).getEntryFee().equalsIgnoreCase("Free")){
            amount="0";
        } else if(tournamentsData.get(position).getEntryFee().equals("")){
            amount="0";
        }else {
            amount=tournamentsData.get(position).getEntryFee();
        }
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        params.put("tournamentId", tournamentsData.get(position).getTournamentId());
        params.put("amount", amount);
        AsyncHttpClient client = new AsyncHttpClient();
        // The parameters go in the query string of a GET request. The callbacks arrive
        // asynchronously, after this method has returned.
        client.get(Constants.BASE_URL + "join_tournament.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // Dismissed before parsing, so a malformed reply that throws JSONException is only
                // printed and the user sees no message.
                pd.dismiss();
                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject bank_details_data = new JSONObject(bank_details_response);
                    // optString returns an empty string when "status" is missing, so a missing
                    // status is treated like any other non-success reply.
                    String status = bank_details_data.optString("status");
                    if (status.equals("success")) {
                        // Any fragment that is not a LobbyFragment is cast to LobyFragment, so the
                        // adapter must be created with one of these two types.
                        if (fragment instanceof LobbyFragment) ((LobbyFragment) fragment).getTournamentDetails();
                        else ((LobyFragment) fragment).getTournamentDetails();
                    } else {
                        Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, cz.msebera.android.httpclient.Header[] headers, byte[] bytes, Throwable throwable) {
                // Network or HTTP errors show one fixed connection message, whatever the status
                // code or throwable.
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", mContext);
            }
        });
    }
    /**
     * Same dialog setup as joinConfirmationDialog, with only the message and the action behind Yes
     * changed.
     */
    private void withdrawConfirmationDialog(int position) {
        final Dialog d = new Dialog(mContext);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);
        TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);
        Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to withdraw this tournament ?");
        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
                withdrawTournament(position);
            }
        });
        d.show();

    }
    /**
     * Follows the same flow as joinTournament but sends no amount and uses a different endpoint. A
     * success reply likewise makes the fragment reload.
     */
    private void withdrawTournament(final int position) {

        pd = new ProgressDialog(mContext);
        pd.setMessage("\tLoading...");
        pd.setCancelable(false);
        pd.show();
        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        params.put("tournamentId", tournamentsData.get(position).getTournamentId());
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Constants.BASE_URL + "withdraw_tournament_table.php?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                pd.dismiss();
                try {
                    String bank_details_response = new String(response);
                    Log.e("Response", bank_details_response);
                    JSONObject bank_details_data = new JSONObject(bank_details_response);
                    String status = bank_details_data.optString("status");
                    // Only the exact lowercase "success" counts as success here. Any other value
                    // shows the generic toast and leaves the list as it is.
                    if (status.equals("success")) {
                        if (fragment instanceof LobbyFragment) ((LobbyFragment) fragment).getTournamentDetails();
                        else ((LobyFragment) fragment).getTournamentDetails();
                    } else {
                        Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, cz.msebera.android.httpclient.Header[] headers, byte[] bytes, Throwable throwable) {
                // Both callbacks dismiss pd. Because pd is a field, a second request started while
                // this one is pending would replace it, and this callback would dismiss the newer
                // dialog.
                pd.dismiss();
                Utility.callDialog("Sorry,Unable to connect. Please check your internet connection.", mContext);
            }
        });
    }

}
