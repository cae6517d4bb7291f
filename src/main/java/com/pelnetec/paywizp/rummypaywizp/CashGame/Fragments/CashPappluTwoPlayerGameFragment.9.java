package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.R;
import com.squareup.picasso.Picasso;
import io.socket.client.Socket;

/**
 * Fragment for a two-seat cash table that sends the local player's seat request over a Socket.IO
 * socket and updates the seat views; game_type selects the pool or non-pool join event.
 */
public class CashPappluTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    ImageView frontImage,backImage;
    Button sit_up,sit_below;
    Context context;
    WebView loading1,loading2;
    private Socket mSocket;
    RelativeLayout user_one_layout,user_two_layout;
    TextView username1,username2,amount1,amount2,status_message,poolamount1,poolamount2;
    String game_type;
    String imageProfile;
    ProgressDialog pd;
    Dialog cdialog;
    private String mUsername;
    private String mUserId;
    int sit_value;
    double entered_amount;
    long round_no;
    int player_poolamount;
    String group_id;
    private Boolean is_sit_clicked;
    private Boolean isConnected;

    public void sitHere()
    {
        if(game_type.equals("Pool Rummy")) {

            if (mSocket.connected()) {
                isConnected=true;
                // The status text doubles as table state: empty means no one is seated yet, the
                // waiting message means one player is already seated, and any other text makes
                // this method emit nothing.
                if(status_message.getText().equals(""))
                {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    // The fifth argument is 1 when the status text is empty and 2 when it already
                    // shows the waiting message, so the same call sends a different value
                    // depending on how far the table has progressed.
                    mSocket.emit("user1_pooljoin_group",mUsername,sit_value,group_id,round_no,1,entered_amount,player_poolamount,"female","mobile","android",mUserId,is_sit_clicked);
                    if(sit_value==1)
                    {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        // A player who takes seat 1 is drawn in the user-two views with
                        // frontImage, and seat 2 uses the user-one views with backImage; the seat
                        // number and the panel index are swapped on purpose and must stay matched.
                        user_two_layout.setVisibility(View.VISIBLE);
                        username2.setText(mUsername);
                        amount2.setText(""+entered_amount);
                        poolamount2.setText(""+player_poolamount);
                        // imageProfile must be non-null here; an empty string leaves the
                        // placeholder image. A relative path's ".." is replaced with
                        // Constants.BASE_IMAGE_URL to form the full image URL.
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    }else if(sit_value==2)
                    {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText(""+entered_amount);
                        poolamount1.setText(""+player_poolamount);
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                    }
                }else if(status_message.getText().equals("Waiting for another user to join table"))
                {
                    status_message.setVisibility(View.GONE);
                    // Same event as the first join except the fifth argument is 2, sent once
                    // another player is already waiting at the table.
                    mSocket.emit("user1_pooljoin_group",mUsername,sit_value,group_id,round_no,2,entered_amount,player_poolamount,"female","mobile","android",mUserId,is_sit_clicked);
                    if(sit_value==1)
                    {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    }else if(sit_value==2)
                    {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                    }
                }

                // The connect dialog is dismissed and then always cleared in finally, so a failed
                // dismiss on a detached window cannot leave a stale reference for the next call.
                try{
                    if (cdialog!=null)
                    {
                        cdialog.dismiss();
                    }
                }
                catch(final IllegalArgumentException e) {

                } catch (final Exception e) {
                } finally {
                    cdialog = null;
                }
                Toast.makeText(context,"Game Connected",Toast.LENGTH_LONG).show();
            }else
            {
                isConnected=false;
                try{
                    if (cdialog!=null)
                    {
                        cdialog.dismiss();
                    }
                }
                catch(final IllegalArgumentException e) {

                } catch (final Exception e) {
                } finally {
                    cdialog = null;
                }
                // Unlike cdialog, this non-cancelable progress dialog is shown here and only
                // dismissed and cleared by reconnect(), so reconnect() must run after every path
                // that reaches this line.
                pd=new ProgressDialog(getActivity());
                pd.setIcon(R.drawable.logo);
                pd.setTitle("Game Connecting Please Wait");
                pd.setMessage("Loading...");
                pd.setCancelable(false);
                pd.show();
                // The Handler is created on the calling thread's Looper, so sitHere() must run on
                // a thread that has one, normally the UI thread; the first retry fires after 2000
                // ms.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reconnect();
                    }
                }, 2000);
            }
        }else {
            // The non-pool branch mirrors the pool branch but emits "user1_join_group" without
            // player_poolamount and leaves the pool amount labels untouched.
            if (mSocket.connected()) {
                isConnected=true;
                if(status_message.getText().equals(""))
                {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    // The argument order of this event has no player_poolamount between
                    // entered_amount and "female"; keeping the order in step with the server
                    // matters because the arguments are positional.
                    mSocket.emit("user1_join_group",mUsername,sit_value,group_id,round_no,1,entered_amount,"female","mobile","android",mUserId,is_sit_clicked);
                    if(sit_value==1)
                    {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_two_layout.setVisibility(View.VISIBLE);
                        username2.setText(mUsername);
                        amount2.setText(""+entered_amount);
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    }else if(sit_value==2)
                    {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText(""+entered_amount);
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                    }
                }else if(status_message.getText().equals("Waiting for another user to join table"))
                {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("user1_join_group",mUsername,sit_value,group_id,round_no,2,entered_amount,"female","mobile","android",mUserId,is_sit_clicked);
                    if(sit_value==1)
                    {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    }else if(sit_value==2)
                    {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                    }
                }
                try{
                    if (cdialog!=null)
                    {
                        cdialog.dismiss();
                    }
                }
                catch(final IllegalArgumentException e) {

                } catch (final Exception e) {
                } finally {
                    cdialog = null;
                }
                Toast.makeText(context,"Game Connected",Toast.LENGTH_LONG).show();
            }else
            {
                isConnected=false;
                try{
                    if (cdialog!=null)
                    {
                        cdialog.dismiss();
                    }
                }
                catch(final IllegalArgumentException e) {

                } catch (final Exception e) {
                } finally {
                    cdialog = null;
                }
                // Same as the pool branch: the dialog stays up until reconnect() either connects
                // or gives up.
                pd=new ProgressDialog(getActivity());
                pd.setIcon(R.drawable.logo);
                pd.setTitle("Game Connecting Please Wait");
                pd.setMessage("Loading...");
                pd.setCancelable(false);
                pd.show();
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reconnect();
                    }
                }, 2000);
            }
        }
    }
    /**
     * Retry step started two seconds after sitHere() finds the socket disconnected. On connection
     * it performs the same join and seat updates as sitHere(), but it dismisses pd rather than
     * cdialog.
     */
    public void reconnect()
    {
        if(game_type.equals("Pool Rummy")) {

            // If the socket has connected by now, the join is sent exactly as in sitHere(), so the
            // status-text state rules apply the same way.
            if (mSocket.connected()) {
                isConnected=true;
                if(status_message.getText().equals(""))
                {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("user1_pooljoin_group",mUsername,sit_value,group_id,round_no,1,entered_amount,player_poolamount,"female","mobile","android",mUserId,is_sit_clicked);
                    if(sit_value==1)
                    {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_two_layout.setVisibility(View.VISIBLE);
                        username2.setText(mUsername);
                        amount2.setText(""+entered_amount);
                        poolamount2.setText(""+player_poolamount);
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    }else if(sit_value==2)
                    {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText(""+entered_amount);
                        poolamount1.setText(""+player_poolamount);
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                    }
                }else if(status_message.getText().equals("Waiting for another user to join table"))
                {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("user1_pooljoin_group",mUsername,sit_value,group_id,round_no,2,entered_amount,player_poolamount,"female","mobile","android",mUserId,is_sit_clicked);
                    if(sit_value==1)
                    {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    }else if(sit_value==2)
                    {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                    }
                }

                // Only pd is closed here, because sitHere() already cleared cdialog before
                // scheduling this retry.
                try{
                    if (pd!=null)
                    {
                        pd.dismiss();
                    }
                }
                catch(final IllegalArgumentException e) {

                } catch (final Exception e) {
                } finally {
                    pd = null;
                }
                Toast.makeText(context,"Game Connected",Toast.LENGTH_LONG).show();
            }else
            {
                // While the lobby is open, keep retrying every two seconds
                if ( Constants.onGameLoby) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reconnect();
                        }
                    }, 2000);
                }else {
                    // When giving up, is_sit_clicked is reset to false so a later sitHere() sends
                    // the seat request again with a fresh flag, and pd is dismissed so the screen
                    // is no longer blocked.
                    isConnected = false;
                    is_sit_clicked=false;
                    Toast.makeText(context, "We couldn't connect to Game.Please try again", Toast.LENGTH_LONG).show();
                    try {
                        if (pd != null) {
                            pd.dismiss();
                        }
                    } catch (final IllegalArgumentException e) {

                    } catch (final Exception e) {
                    } finally {
                        pd = null;
                    }
                }
            }
        }else {
            // The non-pool retry path is the same as the pool path except for the event name and
            // the missing pool amount.
            if (mSocket.connected()) {
                isConnected=true;
                if(status_message.getText().equals(""))
                {
                    status_message.setVisibility(View.VISIBLE);
                    status_message.setText("Waiting for another user to join table");
                    mSocket.emit("user1_join_group",mUsername,sit_value,group_id,round_no,1,entered_amount,"female","mobile","android",mUserId,is_sit_clicked);
                    if(sit_value==1)
                    {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_two_layout.setVisibility(View.VISIBLE);
                        username2.setText(mUsername);
                        amount2.setText(""+entered_amount);
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    }else if(sit_value==2)
                    {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        user_one_layout.setVisibility(View.VISIBLE);
                        username1.setText(mUsername);
                        amount1.setText(""+entered_amount);
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                    }
                }else if(status_message.getText().equals("Waiting for another user to join table"))
                {
                    status_message.setVisibility(View.GONE);
                    mSocket.emit("user1_join_group",mUsername,sit_value,group_id,round_no,2,entered_amount,"female","mobile","android",mUserId,is_sit_clicked);
                    if(sit_value==1)
                    {
                        loading1.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(frontImage);
                        }
                    }else if(sit_value==2)
                    {
                        loading2.setVisibility(View.GONE);
                        sit_up.setVisibility(View.GONE);
                        sit_below.setVisibility(View.GONE);
                        if(!imageProfile.equalsIgnoreCase("")){
                            String _finalUrl=imageProfile.replace("..", Constants.BASE_IMAGE_URL);
                            Picasso.with(getActivity()).load(_finalUrl).placeholder(R.drawable.man).error(R.drawable.man).into(backImage);
                        }
                    }
                }

                try{
                    if (pd!=null)
                    {
                        pd.dismiss();
                    }
                }
                catch(final IllegalArgumentException e) {

                } catch (final Exception e) {
                } finally {
                    pd = null;
                }
                Toast.makeText(context,"Game Connected",Toast.LENGTH_LONG).show();
            }else
            {
                // While the lobby is open, keep retrying every two seconds
                if ( Constants.onGameLoby) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reconnect();
                        }
                    }, 2000);
                }else {
                    // Same give-up cleanup as the pool branch: the flags are reset, the user is
                    // told, and the blocking dialog is dismissed and cleared.
                    isConnected = false;
                    is_sit_clicked=false;
                    Toast.makeText(context, "We couldn't connect to Game.Please try again", Toast.LENGTH_LONG).show();
                    try {
                        if (pd != null) {
                            pd.dismiss();
                        }
                    } catch (final IllegalArgumentException e) {

                    } catch (final Exception e) {
                    } finally {
                        pd = null;
                    }
                }
            }
        }
    }

}
