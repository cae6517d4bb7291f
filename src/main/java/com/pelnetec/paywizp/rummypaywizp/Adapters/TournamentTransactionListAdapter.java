/*
 * Binds a list of TournamentsItem records into RecyclerView rows. Each row shows the title, prize,
 * position, score, entry fee, a formatted start time and date, and a progress bar of joined
 * players. onCreateViewHolder inflates each row and MyHolder caches its views. onBindViewHolder
 * fills those views from the item at the given position and wires the row so a tap opens
 * TournamentTransactionDetailsActivity with that tournament's id, score and position. The list is
 * held by reference, so the row count follows whatever list the caller passed in.
 */
package com.pelnetec.paywizp.rummypaywizp.Adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnetec.paywizp.rummypaywizp.R;
import com.pelnetec.paywizp.rummypaywizp.TournamentTransactionDetailsActivity;
import com.pelnetec.paywizp.rummypaywizp.model.TournamentsItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class TournamentTransactionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Kept as an Activity because a row tap starts a new activity from it.
     */
    private Activity mContext;
    List<TournamentsItem> tournamentsData;

    SharedPreferences myPreferences;
    String userId = "";
    ProgressDialog pd;
    /**
     * Index 0 is blank so a month number parsed from the date can index the array directly, with 1
     * giving January through 12 giving December.
     */
    String[] monthArray = {"", "January", "February", "March", "April",
            "May", "June", "July", "August", "September", "October",
            "November", "December"};

    public TournamentTransactionListAdapter(Activity context, List<TournamentsItem> tournamentItem) {
        this.mContext = context;
        this.tournamentsData = tournamentItem;
        // With a null context the inflater and preferences stay unset and userId keeps its empty
        // default.
        if (context != null) {
            myPreferences = context.getSharedPreferences(
                    "RummyStoreLogin", Context.MODE_PRIVATE);
            userId = myPreferences.getString("USERID", "");
            inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row to the parent
        // itself.
        View view = inflater.inflate(R.layout.lsv_item_tournament_transaction, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates MyHolder.
        MyHolder myHolder = (MyHolder) holder;

        myHolder.txtTournamentTitle.setText(tournamentsData.get(position).title);
        myHolder.txtTournamentPrice.setText(tournamentsData.get(position).price);
        myHolder.txtPosition.setText(tournamentsData.get(position).position);
        myHolder.txtScore.setText(tournamentsData.get(position).score);
        myHolder.txtEntryFee.setText(tournamentsData.get(position).entryFee);

        // Convert the 24-hour start time ("HH:mm...") to a zero-padded 12-hour form with AM/PM
        String[] tournamenttime = tournamentsData.get(position).startTime.split(":");
        // Only the first two colon-separated fields are used, so the seconds in a value such as
        // 15:30:00 are dropped; a non-numeric hour throws NumberFormatException.
        int hr = Integer.parseInt(tournamenttime[0]);
        String tournamentTime = "";
        // Worked cases: 15:30 gives 03:30 PM, 23:10 gives 11:10 PM, 12:30 gives 12:30 PM, 00:15
        // gives 12:15 AM and 09:05 gives 09:05 AM; hours 10 and 11 already have two digits and get
        // no padding.
        if (hr > 12) {
            hr = hr - 12;
            if (hr < 10) {
                tournamentTime = String.valueOf("0" + hr) + ":" + tournamenttime[1] + " PM";
            } else {
                tournamentTime = String.valueOf(hr) + ":" + tournamenttime[1] + " PM";
            }
        } else if (hr == 12) {
            tournamentTime = String.valueOf(hr) + ":" + tournamenttime[1] + " PM";
        } else if (hr == 0) {
            hr = 12;
            tournamentTime = String.valueOf(hr) + ":" + tournamenttime[1] + " AM";
        } else {
            if (hr < 10) {
                tournamentTime = String.valueOf("0" + hr) + ":" + tournamenttime[1] + " AM";
            } else {
                tournamentTime = String.valueOf(hr) + ":" + tournamenttime[1] + " AM";
            }
        }

        // Start date is "yyyy-MM-dd"; shown as "dd MonthName"
        String[] tournamentDateFormat = tournamentsData.get(position).startDate.split("-");
        // A month field of 03 parses to 3 and shows March, while the day field is kept as written,
        // so 07 stays 07; a month number above 12 throws ArrayIndexOutOfBoundsException.
        String tournamentDate = tournamentDateFormat[2] + " " + monthArray[Integer.parseInt(tournamentDateFormat[1])];
        myHolder.txtTournamentStartDateTime.setText(tournamentTime + ", " + tournamentDate);
        // The maximum is set before the progress so the bar is scaled to the tournament's player
        // capacity; both strings must parse as integers or binding throws.
        myHolder.playerJoinProgress.setMax(Integer.parseInt(tournamentsData.get(position).noOfPlayer));
        myHolder.playerJoinProgress.setProgress(Integer.parseInt(tournamentsData.get(position).playerCount));
        myHolder.txtNoOfPlayerJoin.setText(tournamentsData.get(position).playerCount + "/" + tournamentsData.get(position).noOfPlayer);
        Calendar c = Calendar.getInstance();
        System.out.println("Current time =&gt; " + c.getTime());
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        String regStartDate = tournamentsData.get(position).getRegStartDate() + " " + tournamentsData.get(position).getRegStartTime();
        String regEndDate = tournamentsData.get(position).getRegEndDate() + " " + tournamentsData.get(position).getRegEndTime();
        String tournamentStartDate = tournamentsData.get(position).getStartDate() + " " + tournamentsData.get(position).getStartTime();
        // The listener is replaced on every bind, so a recycled row opens the tournament it now
        // shows, using the position captured at bind time.
        myHolder.tournamentDetailsLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TournamentTransactionDetailsActivity.class);
                intent.putExtra("tournamentId", tournamentsData.get(position).getTournamentId());
                intent.putExtra("score", tournamentsData.get(position).getScore());
                intent.putExtra("position", tournamentsData.get(position).getPosition());
                mContext.startActivity(intent);
            }
        });
    }



    @Override
    public int getItemCount() {
        return tournamentsData.size();
    }


    /**
     * Holds one row's views, looked up once per inflated row so that binding does not search the
     * layout again.
     */
    private class MyHolder extends RecyclerView.ViewHolder {
        TextView txtTournamentTitle, txtTournamentPrice, txtTournamentStartDateTime,
                txtNoOfPlayerJoin, txtPosition, txtScore, txtEntryFee;
        LinearLayout tournamentDetailsLinear;
        ProgressBar playerJoinProgress;

        public MyHolder(View itemView) {
            super(itemView);

            txtTournamentTitle = (TextView) itemView.findViewById(R.id.txtTournamentTitle);
            txtTournamentPrice = (TextView) itemView.findViewById(R.id.txtTournamentPrice);
            txtTournamentStartDateTime = (TextView) itemView.findViewById(R.id.txtTournamentStartDateTime);
            txtNoOfPlayerJoin = (TextView) itemView.findViewById(R.id.txtNoOfPlayerJoin);
            txtPosition = (TextView) itemView.findViewById(R.id.txtPosition);
            txtScore = (TextView) itemView.findViewById(R.id.txtScore);
            txtEntryFee = (TextView) itemView.findViewById(R.id.txtEntryFee);
            tournamentDetailsLinear = (LinearLayout) itemView.findViewById(R.id.tournamentDetailsLinear);
            playerJoinProgress = (ProgressBar) itemView.findViewById(R.id.playerJoinProgress);

        }

    }
}
