package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import java.util.ArrayList;
import java.util.List;

public class FreePointTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {


    private Boolean isConnected;
    private Boolean isFirst;

    private Socket mSocket;
    View touchView;

    SharedPreferences preference;
    Context context;


    List<Integer> selected_parents;
    List<AssignedCards> assignedCardsList, openCardsList, selectedCardsList;
    List<AssignedCards> CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList;
    List<AssignedCards> CardsGroup5List, CardsGroup6List, CardsGroup7List;


    private boolean disselect=false;

    boolean dragdrop;



    RelativeLayout initial_card_layout,card_back_layout,showCardRealtive;
    ImageView discardAnimationImage,showAnimatedCard,animateCard;
    TextView balanceTxt;
    String side_joker;




    /**
     * Removes every listener before closing so no handler runs on a socket that is going away. The
     * per-event removals after it need the same listener instances that were registered, since
     * Emitter matches by reference.
     */
    private void disconnect() {
        mSocket.off();
        mSocket.disconnect();
        mSocket.off("connect", onConnect);
        mSocket.off("game_no_enough", onGameNoEnough);
        mSocket.off("player_disconnected", onDisconnect);
        mSocket.off("player_connecting_to_table", onPlayerConnectTable);
        mSocket.off("player_not_connecting_to_table", onPlayerNotConnectTable);
        mSocket.off("user1_join_group_check", userJoinGroupCheck);
        mSocket.off("user1_join_group_check_pool", userJoinGroupCheckPool);
        mSocket.off("user1_join_group_check_watch", userJoinGroupCheckWatch);
        mSocket.off("user1_join_group", userJoinGroup);
        mSocket.off("firstcard", firstCard);
        mSocket.off("turn", gameTurn);
        mSocket.off("timer", turnTimer);
        mSocket.off("update_player_groups_sort", updatePlayerGroupSort);
        mSocket.off("group_limit", groupLimit);
        mSocket.off("open_card", openCardOnDiscard);
        mSocket.off("open_close_click_count", openCloseClickCount);
        mSocket.off("pick_close_card", onPickOpenOrCloseCard);
        mSocket.off("update_hand_cards", updateHandCardsAfterDiscard);
        mSocket.off("finish_card", onFinishCard);
        mSocket.off("declared", onDeclared);
        mSocket.off("declared_data", onDeclaredData);
        mSocket.off("declared_final", onFinalDeclare);
        mSocket.off("game_finished", onGameFinished);
        mSocket.off("player_left", onPlayerLeaveTable);
        mSocket.off("player_left_watch", onPlayerLeaveWatchTable);
        mSocket.off("low_balance", onUserLowBalance);
        mSocket.off("dropped_game", onDroppedGame);
        mSocket.off("update_amount", onUpdateAmount);
        mSocket.off("update_amount_other", onUpdateAmountOther);
        mSocket.off("show_game_data", onShowGameData);
        mSocket.off("player_reconnected", onPlayerReconnected);
        mSocket.off("other_player_reconnected", onOtherPlayerConnected);
        mSocket.off("refresh", onRefresh);
        mSocket.off("add_here", updateCardsUI);
        mSocket.off("player_reconnected_pool", onPlayerReconnectedPool);
        mSocket.off("user1_pooljoin_group", userPoolJoinGroup);
        mSocket.off("update_poolamount", onUpdatePoolAmount);
        mSocket.off("dropped_pool_game", onDroppedPoolGame);
        mSocket.off("show_pool_game_data", onShowPoolGameData);
        mSocket.off("update_pool_amount_other", onUpdatePoolAmountOther);
        mSocket.off("other_player_reconnected_pool", onOtherPlayerConnectedPool);
        mSocket.off("user1_join_group_check_watch_pool", userJoinGroupCheckWatchPool);
    }


    /**
     * Refreshes the stored user details off the main thread, then shows the chip balance on the UI
     * thread once that finishes.
     */
    public class GetUserDetails extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            invokeUserLogin();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // A missing PLAY_CHIPS entry falls back to "0", which shows as 0.00.
            double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
            // Always two decimals, e.g. 12.5 becomes "12.50". The default locale picks the decimal
            // separator.
            String playChips = String.format("%.2f", play_chips);
            balanceTxt.setText(playChips);
        }

    }


    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.v("Play Channel", "Receieved notification about network status");
            isNetworkAvailable(context);

        }

        /**
         * Returns true as soon as any network reports CONNECTED. isFirst is cleared only on the
         * path where no network is connected.
         */
        private boolean isNetworkAvailable(Context context) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            // Logs the reconnect message only when the fragment was not connected
                            // and this is not the first check.
                            if (!isConnected && !isFirst) {
                                Log.v("Play Channel Activity", "Now you are connected to Internet!");
                            }
                            return true;
                        }
                    }
                }
            }
            isFirst = false;
            Log.v("Play Channel Activity", "You are not connected to Internet!");
            return false;
        }
    }


    /**
     * Whichever animation ends, all three animated card views are cleared and hidden, so one
     * listener can serve every card animation.
     */
    private class MyAnimationListener implements Animation.AnimationListener {

        public void onAnimationRepeat(Animation animation) {

        }

        public void onAnimationStart(Animation animation) {

        }

        public void onAnimationEnd(Animation animation) {
            animateCard.clearAnimation();
            animateCard.setVisibility(View.GONE);

            showAnimatedCard.clearAnimation();
            showAnimatedCard.setVisibility(View.GONE);

            discardAnimationImage.clearAnimation();
            discardAnimationImage.setVisibility(View.GONE);
        }
    }

    /**
     * Drawables are loaded when the listener is created, so it must be built while the fragment is
     * attached. getResources() throws otherwise.
     */
    private class MyDragListener implements View.OnDragListener {
        Drawable enterShape = getResources().getDrawable(R.drawable.shape_droptarget);
        Drawable normalShape = getResources().getDrawable(R.drawable.shape);

        @Override
        public boolean onDrag(View v, DragEvent event) {

            // Only ACTION_DROP does any work. Every event still returns true, because a listener
            // that returns false for ACTION_DRAG_STARTED gets no further events for that drag.
            switch (event.getAction()) {

                case DragEvent.ACTION_DROP:
                    int viewId = v.getId();
                    View view = (View) event.getLocalState();
                    int[] myLocation1 = new int[2];
                    int[] myLocation2 = new int[2];


                    // Screen positions of the dragged view and the drop target. touchView must
                    // already hold the view being dragged.
                    touchView.getLocationOnScreen(myLocation1);
                    int X1 = myLocation1[0];
                    int Y1 = myLocation1[1];

                    v.getLocationOnScreen(myLocation2);
                    int X2 = myLocation2[0];
                    int Y2 = myLocation2[1];


                    String sourceTag = "";
                    // The labelled block lets each early exit skip the rest of the drop handling
                    // and still reach the disselect reset below.
                    dropHandling:
                    try {
                        // Default tag for group containers whose ids are 1 to 7. Any other target
                        // must carry a tag in the form "Prefix:index".
                        String targerTag = "Num:1";

                        boolean match = (v.getId() == R.id.initial_card_layout || v.getId() == R.id.card_back_layout);
                        Boolean m = match;
                        Log.e("SSSSSSSSS", "" + v.getId());
                        Log.e("FINISH ID", "2131296628");
                        Log.e("INITIAL ID", "2131296655");
                        Log.e("BACK ID", "2131296428");

                        // A drop on the discard area discards the card. This is checked before the
                        // finish area and before disselect, so those two targets act even while
                        // disselect is set.
                        if (v.getId() == R.id.img_show_card || v.getId() == R.id.showAnimatedCard || v.getId() == R.id.showCardRealtive) {
                            discard_select();
                            break dropHandling;
                        }

                        if (v.getId() == R.id.img_finish_card) {
                            finishGameConfirmationDialog();
                            break dropHandling;
                        }

                        // While disselect is set, a drop on any other target changes nothing. The
                        // flag is reset after every drop.
                        if (disselect) {
                            break dropHandling;
                        }

                        // Group containers (ids 1-7) keep the default target tag
                        switch (viewId) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                break;

                            default:
                                targerTag = (String) v.getTag();

                                Log.e("target", "target :" + targerTag);
                        }

                        if ((view != null) && (targerTag != null)) {

                            sourceTag = (String) view.getTag();

                            Log.e("sourceTag", sourceTag);
                            Log.e("targerTag", targerTag);

                            // Both tags are "Prefix:index". Prefix A is the ungrouped hand, and C,
                            // H, D, S, F, Si and Se are groups 1 to 7. Index is the card's
                            // position in that list. A tag without ':' throws here and is caught
                            // below.
                            String[] targerTagArray = targerTag.split(":");
                            String[] sourceTagArray = sourceTag.split(":");

                            Log.e("sourceTagZero", sourceTagArray[0]);
                            Log.e("sourceTagOne", sourceTagArray[1]);

                            Log.e("targerTagZero", targerTagArray[0]);
                            Log.e("targerTagOne", targerTagArray[1]);

                            // Moves a card only when exactly one card is selected and it is
                            // dropped somewhere other than its own slot.
                            if ((selectedCardsList.size() == 1) && !targerTag.equals(sourceTag)) {

                                List<AssignedCards> sourceList = new ArrayList<>();
                                int target_id = Integer.parseInt(targerTagArray[1]);
                                // Reorders inside the ungrouped hand. The card is removed first
                                // and then inserted at the target index of the shortened list.
                                // Moving index 2 to index 5 in an 8-card hand leaves it at
                                // position 5 of the 8 cards, and the cards that were at 3 to 5
                                // each shift down one.
                                if (sourceTagArray[0].equals("A")) {

                                    sourceList.add(assignedCardsList.get(Integer.parseInt(sourceTagArray[1]))); //get source
                                    assignedCardsList.remove(Integer.parseInt(sourceTagArray[1])); //remove source

                                    assignedCardsList.add(Integer.parseInt(targerTagArray[1]), sourceList.get(0));  //add where stop

                                    selectedCardsList.clear();
                                    selected_parents.clear();
                                    // Selection is cleared before redrawing so the moved card does
                                    // not show as still selected.
                                    showCards(assignedCardsList, openCardsList, side_joker, false);


                                } else {
                                    // Takes the card out of its source group. An unknown prefix
                                    // leaves sourceList empty, so the later sourceList.get(0)
                                    // throws IndexOutOfBoundsException and the drop is dropped by
                                    // the catch below.
                                    if (sourceTagArray[0].equals("C")) {
                                        sourceList.add(CardsSuitCList.get(Integer.parseInt(sourceTagArray[1])));
                                        CardsSuitCList.remove(Integer.parseInt(sourceTagArray[1]));

                                    } else if (sourceTagArray[0].equals("H")) {
                                        sourceList.add(CardsSuitHList.get(Integer.parseInt(sourceTagArray[1])));
                                        CardsSuitHList.remove(Integer.parseInt(sourceTagArray[1]));

                                    } else if (sourceTagArray[0].equals("D")) {
                                        sourceList.add(CardsSuitDList.get(Integer.parseInt(sourceTagArray[1])));
                                        CardsSuitDList.remove(Integer.parseInt(sourceTagArray[1]));

                                    } else if (sourceTagArray[0].equals("S")) {
                                        sourceList.add(CardsSuitSList.get(Integer.parseInt(sourceTagArray[1])));
                                        CardsSuitSList.remove(Integer.parseInt(sourceTagArray[1]));

                                    } else if (sourceTagArray[0].equals("F")) {
                                        sourceList.add(CardsGroup5List.get(Integer.parseInt(sourceTagArray[1])));
                                        CardsGroup5List.remove(Integer.parseInt(sourceTagArray[1]));

                                    } else if (sourceTagArray[0].equals("Si")) {
                                        sourceList.add(CardsGroup6List.get(Integer.parseInt(sourceTagArray[1])));
                                        CardsGroup6List.remove(Integer.parseInt(sourceTagArray[1]));

                                    } else if (sourceTagArray[0].equals("Se")) {
                                        sourceList.add(CardsGroup7List.get(Integer.parseInt(sourceTagArray[1])));
                                        CardsGroup7List.remove(Integer.parseInt(sourceTagArray[1]));

                                    }

                                    Log.e("SOURCE LIST : ", "size - " + sourceList.size());

                                    // Inserts the card into the target group list and tells
                                    // add_here which group received it. The ids follow the prefix
                                    // order C=1, H=2, D=3, S=4, F=5, Si=6, Se=7. target_id is the
                                    // index taken from the target tag.
                                    if (targerTagArray[0].equals("C")) {
                                        // Set before add_here so code that reads dragdrop sees
                                        // this change as a drag-and-drop move.
                                        dragdrop = true;

                                        CardsSuitCList.add(Integer.parseInt(targerTagArray[1]), sourceList.get(0));

                                        int add_to_group_id = 1;
                                        add_here(add_to_group_id, selectedCardsList, selected_parents, target_id);

                                    } else if (targerTagArray[0].equals("H")) {
                                        dragdrop = true;

                                        CardsSuitHList.add(Integer.parseInt(targerTagArray[1]), sourceList.get(0));

                                        int add_to_group_id = 2;
                                        add_here(add_to_group_id, selectedCardsList, selected_parents, target_id);

                                    } else if (targerTagArray[0].equals("D")) {
                                        dragdrop = true;
                                        CardsSuitDList.add(Integer.parseInt(targerTagArray[1]), sourceList.get(0));

                                        int add_to_group_id = 3;
                                        add_here(add_to_group_id, selectedCardsList, selected_parents, target_id);

                                    } else if (targerTagArray[0].equals("S")) {
                                        dragdrop = true;
                                        CardsSuitSList.add(Integer.parseInt(targerTagArray[1]), sourceList.get(0));

                                        int add_to_group_id = 4;
                                        add_here(add_to_group_id, selectedCardsList, selected_parents, target_id);

                                    } else if (targerTagArray[0].equals("F")) {
                                        dragdrop = true;
                                        CardsGroup5List.add(Integer.parseInt(targerTagArray[1]), sourceList.get(0));

                                        int add_to_group_id = 5;
                                        add_here(add_to_group_id, selectedCardsList, selected_parents, target_id);

                                    } else if (targerTagArray[0].equals("Si")) {
                                        dragdrop = true;
                                        CardsGroup6List.add(Integer.parseInt(targerTagArray[1]), sourceList.get(0));

                                        int add_to_group_id = 6;
                                        add_here(add_to_group_id, selectedCardsList, selected_parents, target_id);

                                    } else if (targerTagArray[0].equals("Se")) {
                                        dragdrop = true;
                                        CardsGroup7List.add(Integer.parseInt(targerTagArray[1]), sourceList.get(0));

                                        int add_to_group_id = 7;
                                        add_here(add_to_group_id, selectedCardsList, selected_parents, target_id);
                                    }

                                }


                            }
                        }
                    } catch (IndexOutOfBoundsException ex) {
                        ex.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Runs after every drop, including early exits and caught exceptions, so
                    // disselect only ever blocks a single drop.
                    disselect = false;
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                case DragEvent.ACTION_DRAG_STARTED:
                case DragEvent.ACTION_DRAG_ENTERED:
                case DragEvent.ACTION_DRAG_ENDED:
                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Listener fields are kept so disconnect() can pass the same instances to off().
     */
    private Emitter.Listener onConnect;

    private Emitter.Listener onUpdateAmountOther;

    private Emitter.Listener onShowGameData;

    private Emitter.Listener onDisconnect;

    private Emitter.Listener onPlayerConnectTable;

    private Emitter.Listener onPlayerNotConnectTable;

    private Emitter.Listener onGameNoEnough;

    private Emitter.Listener userJoinGroupCheckWatchPool;

    private Emitter.Listener userJoinGroupCheck;

    private Emitter.Listener userJoinGroupCheckPool;

    private Emitter.Listener userJoinGroupCheckWatch;

    private Emitter.Listener userPoolJoinGroup;

    private Emitter.Listener userJoinGroup;

    private Emitter.Listener firstCard;

    private Emitter.Listener gameTurn;

    private Emitter.Listener turnTimer;

    private Emitter.Listener updatePlayerGroupSort;

    private Emitter.Listener updateCardsUI;

    private Emitter.Listener groupLimit;

    private Emitter.Listener openCloseClickCount;

    private Emitter.Listener onPickOpenOrCloseCard;

    private Emitter.Listener openCardOnDiscard;

    private Emitter.Listener updateHandCardsAfterDiscard;

    private Emitter.Listener onFinishCard;

    private Emitter.Listener onDeclared;

    private Emitter.Listener onDeclaredData;

    private Emitter.Listener onFinalDeclare;

    private Emitter.Listener onGameFinished;

    private Emitter.Listener onPlayerLeaveTable;

    private Emitter.Listener onPlayerLeaveWatchTable;

    private Emitter.Listener onUserLowBalance;

    private Emitter.Listener onDroppedPoolGame;

    private Emitter.Listener onDroppedGame;

    private Emitter.Listener onUpdatePoolAmount;

    private Emitter.Listener onUpdateAmount;

    private Emitter.Listener onUpdatePoolAmountOther;

    private Emitter.Listener onShowPoolGameData;

    private Emitter.Listener onPlayerReconnectedPool;

    private Emitter.Listener onPlayerReconnected;

    private Emitter.Listener onOtherPlayerConnected;

    private Emitter.Listener onOtherPlayerConnectedPool;

    private Emitter.Listener onRefresh;


}
