package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.Constants.Constants;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import io.socket.client.Socket;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class FreePappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    String side_joker, papplu_Joker, group_id;
    double entered_amount;

    List<AssignedCards> CardsSuitCList;
    List<AssignedCards> CardsSuitDList;
    List<AssignedCards> CardsSuitHList;
    List<AssignedCards> CardsSuitSList;
    List<AssignedCards> CardsGroup5List;
    List<AssignedCards> CardsGroup6List;
    List<AssignedCards> CardsGroup7List;
    int sit_value;

    Boolean is_sit_clicked;
    Boolean
            activity_timer_status;
    RelativeLayout initial_card_layout;
    RelativeLayout card_back_layout;
    Boolean mUserWrongDeclared, mUserDropped;

    private boolean disselect;
    Boolean dragdrop;

    private void shareGameConfirmationDialog() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_confirmation);

        TextView txtDialogTitle = (TextView) d.findViewById(R.id.txtDialogTitle);
        TextView txtDialogMessage = (TextView) d.findViewById(R.id.txtDialogMessage);

        Button btnDialogNo = (Button) d.findViewById(R.id.btnDialogNo);
        Button btnDialogYes = (Button) d.findViewById(R.id.btnDialogYes);

        txtDialogTitle.setText("PlayRummyGame");
        txtDialogMessage.setText("Do you want to share prize ?");

        btnDialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

        btnDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                sharePrize();
            }
        });

        d.show();
    }

    private void user_leave_table() {
        // While the activity timer runs, leaving is refused by disabling the leave button; nothing
        // is emitted and the activity stays open.
        if (!activity_timer_status) {
            if (!is_sit_clicked) {
                // A seated player that never clicked sit leaves with joined:false and amount 0, so
                // no stake is reported for this table.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + "," +
                        "amount:" + 0 + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    // The payload is built as unquoted JSON text; if parsing fails the exception
                    // is only printed and null is emitted as the event payload.
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);
                Constants.player_left = true;
                // Removes only the first entry whose table_id matches this group, then stops, so
                // the index shift caused by remove never skips an element.
                for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                    if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                        Constants.number_of_table_joined.remove(i);
                        break;
                    }
                }
                // The joined-table list and player_left flag are updated before finishing, so
                // other screens see this table as left once the activity closes.
                getActivity().finish();

            } else {
                // A player who clicked sit reports joined:true together with the entered amount,
                // for example amount:50.0 when entered_amount is 50.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + "," +
                        "amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);
                Constants.player_left = true;
                for (int i = 0; i < Constants.number_of_table_joined.size(); i++) {
                    if (group_id.equals(Constants.number_of_table_joined.get(i).table_id)) {
                        Constants.number_of_table_joined.remove(i);
                        break;
                    }
                }
                getActivity().finish();

            }
        } else {
            leave_table.setEnabled(false);
        }
    }

    /**
     * Detaching always reports the departure, then drops every socket listener before
     * disconnecting so no handler fires on a detached fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        user_detach_table();
        mSocket.off();
        mSocket.disconnect();

    }

    /**
     * Same payloads as user_leave_table, but it neither touches the joined-table list nor finishes
     * the activity, since the fragment is already going away.
     */
    private void user_detach_table() {
        if (!activity_timer_status) {
            if (!is_sit_clicked) {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" +
                        sit_value + ",amount:" + 0 + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);

            } else {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value
                        + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left_six_pl_game", obj_json_leave_table);
            }
        } else {
            leave_table.setEnabled(false);
        }

    }

    /**
     * Hides all three transient card images when any card animation ends, so the moving card never
     * stays on screen.
     */
    private class MyAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            animateCard.clearAnimation();
            animateCard.setVisibility(View.GONE);
            showAnimatedCard.clearAnimation();
            showAnimatedCard.setVisibility(View.GONE);
            discardAnimationImage.clearAnimation();
            discardAnimationImage.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }

    private String mUsername;
    TextView balanceTxt;
    ImageView showAnimatedCard;
    ImageView discardAnimationImage;
    RelativeLayout showCardRealtive;
    ImageView animateCard;
    ImageView leave_table;

    List<AssignedCards> assignedCardsList;
    List<AssignedCards> openCardsList;

    List<AssignedCards> selectedCardsList;
    List<Integer> selected_parents;

    /**
     * Handles drops only; every other drag action is accepted by returning true so the drag keeps
     * delivering events to this view.
     */
    private class MyDragListener implements View.OnDragListener {
        /**
         * Highlight drawables are loaded once per listener instance when it is created.
         */
        Drawable enterShape = getResources().getDrawable(
                R.drawable.shape_droptarget);
        Drawable normalShape = getResources().getDrawable(R.drawable.shape);

        @Override
        public boolean onDrag(View v, DragEvent event) {
            int add_to_group_id;
            switch (event.getAction()) {
                case DragEvent.ACTION_DROP:

                    // A player who declared wrongly or dropped can no longer rearrange, discard or
                    // finish by dragging.
                    if (!mUserWrongDeclared && !mUserDropped) {

                        int viewId = v.getId();
                        View view = (View) event.getLocalState();
                        try {
                            // Dropping on the open-card area discards the selected card; dropping
                            // on the finish card asks for confirmation before finishing.
                            if (v.getId() == R.id.img_show_card || v.getId() == R.id.showCardRealtive ||
                                    v.getId() == R.id.showAnimatedCard) {
                                discard_select();
                            } else if (v.getId() == R.id.img_finish_card) {
                                finishGameConfirmationDialog();
                            } else {
                                // A pending deselect suppresses one rearrangement; the flag is
                                // reset after every handled drop below.
                                if (!disselect) {
                                    String target = "Num:1";
                                    // group views 1..7 keep the default target tag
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
                                            // Other views carry a tag of the form "prefix:index",
                                            // for example "C:3" means position 3 in the C list.
                                            target = (String) v.getTag();
                                            Log.e("target", "target :" + target);
                                    }
                                    if (view != null && target != null) {
                                        String source = (String) view.getTag();
                                        Log.e("sourceTag", source);
                                        Log.e("targerTag", target);
                                        // Both tags must contain a colon, otherwise parts[1]
                                        // throws and the drop is swallowed by the catch below.
                                        String[] parts = target.split(":");
                                        String[] parts1 = source.split(":");
                                        Log.e("sourceTagZero", parts[0]);
                                        Log.e("sourceTagOne", parts[1]);
                                        Log.e("targerTagZero", parts1[0]);
                                        Log.e("targerTagOne", parts1[1]);

                                        // Only a single selected card is moved, and dropping a
                                        // card onto its own position changes nothing.
                                        if (selectedCardsList.size() == 1 && !target.equals(source)) {
                                            List<AssignedCards> source_list = new ArrayList<>();
                                            // Prefix "A" means the unsorted hand: the card is
                                            // removed then reinserted at the target index, and the
                                            // whole hand is redrawn.
                                            if (parts1[0].equals("A")) {
                                                source_list.add(assignedCardsList.get(Integer.parseInt(parts1[1])));
                                                // Removal happens before insertion, so the target
                                                // index refers to the list after the card has left
                                                // it.
                                                assignedCardsList.remove(Integer.parseInt(parts1[1]));
                                                assignedCardsList.add(Integer.parseInt(parts[1]), source_list.get(0));
                                                selectedCardsList.clear();
                                                selected_parents.clear();
                                                showCards(assignedCardsList, openCardsList, side_joker, papplu_Joker, false);
                                            } else {
                                                // Source prefixes map to lists: C, H, D, S to the
                                                // four suit lists, F, Si and Se to groups 5, 6 and
                                                // 7; an unknown prefix leaves source_list empty.
                                                if (parts1[0].equals("C")) {
                                                    source_list.add(CardsSuitCList.get(Integer.parseInt(parts1[1])));
                                                    CardsSuitCList.remove(Integer.parseInt(parts1[1]));
                                                } else if (parts1[0].equals("H")) {
                                                    source_list.add(CardsSuitHList.get(Integer.parseInt(parts1[1])));
                                                    CardsSuitHList.remove(Integer.parseInt(parts1[1]));
                                                } else if (parts1[0].equals("D")) {
                                                    source_list.add(CardsSuitDList.get(Integer.parseInt(parts1[1])));
                                                    CardsSuitDList.remove(Integer.parseInt(parts1[1]));
                                                } else if (parts1[0].equals("S")) {
                                                    source_list.add(CardsSuitSList.get(Integer.parseInt(parts1[1])));
                                                    CardsSuitSList.remove(Integer.parseInt(parts1[1]));
                                                } else if (parts1[0].equals("F")) {
                                                    source_list.add(CardsGroup5List.get(Integer.parseInt(parts1[1])));
                                                    CardsGroup5List.remove(Integer.parseInt(parts1[1]));
                                                } else if (parts1[0].equals("Si")) {
                                                    source_list.add(CardsGroup6List.get(Integer.parseInt(parts1[1])));
                                                    CardsGroup6List.remove(Integer.parseInt(parts1[1]));
                                                } else if (parts1[0].equals("Se")) {
                                                    source_list.add(CardsGroup7List.get(Integer.parseInt(parts1[1])));
                                                    CardsGroup7List.remove(Integer.parseInt(parts1[1]));
                                                }
                                                Log.e("SOURCE LIST : ", "size - " + source_list.size());
                                                // The target index must lie within 0..size of the
                                                // target list after removal, else add throws and is
                                                // caught below.
                                                add_to_group_id = Integer.parseInt(parts[1]);
                                                if (parts[0].equals("C")) {
                                                    // The number passed to add_here matches the target
                                                    // list: 1 to 4 for C, H, D, S and 5 to 7 for the
                                                    // extra groups.
                                                    CardsSuitCList.add(add_to_group_id, source_list.get(0));
                                                    // dragdrop is set before add_here so that call can
                                                    // tell the card came from a drag rather than a tap.
                                                    dragdrop = true;
                                                    add_here(1, selectedCardsList, selected_parents, add_to_group_id);

                                                } else if (parts[0].equals("H")) {
                                                    CardsSuitHList.add(add_to_group_id, source_list.get(0));
                                                    dragdrop = true;
                                                    add_here(2, selectedCardsList, selected_parents, add_to_group_id);

                                                } else if (parts[0].equals("D")) {
                                                    CardsSuitDList.add(add_to_group_id, source_list.get(0));
                                                    dragdrop = true;
                                                    add_here(3, selectedCardsList, selected_parents, add_to_group_id);

                                                } else if (parts[0].equals("S")) {
                                                    CardsSuitSList.add(add_to_group_id, source_list.get(0));
                                                    dragdrop = true;
                                                    add_here(4, selectedCardsList, selected_parents, add_to_group_id);

                                                } else if (parts[0].equals("F")) {
                                                    CardsGroup5List.add(add_to_group_id, source_list.get(0));
                                                    dragdrop = true;
                                                    add_here(5, selectedCardsList, selected_parents, add_to_group_id);

                                                } else if (parts[0].equals("Si")) {
                                                    CardsGroup6List.add(add_to_group_id, source_list.get(0));
                                                    dragdrop = true;
                                                    add_here(6, selectedCardsList, selected_parents, add_to_group_id);

                                                } else if (parts[0].equals("Se")) {
                                                    CardsGroup7List.add(add_to_group_id, source_list.get(0));
                                                    dragdrop = true;
                                                    add_here(7, selectedCardsList, selected_parents, add_to_group_id);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (IndexOutOfBoundsException index_exception) {
                            index_exception.printStackTrace();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                        disselect = false;
                    }
                    break;
                default:
                    break;
            }

            return true;
        }
    }


    /**
     * Refreshes the login details off the main thread, then shows the stored play-chip balance on
     * the main thread.
     */
    public class GetUserDetails extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {


            invokeUserLogin();


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // A missing PLAY_CHIPS value shows as 0.00; a non-numeric stored value throws
            // NumberFormatException here.
            double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
            String playChips;
            // Formats with two decimals in the default locale, for example 1234.5 becomes
            // "1234.50".
            playChips = String.format("%.2f", play_chips);
            balanceTxt.setText(playChips);


        }
    }

    private Socket mSocket;

    SharedPreferences preference;

}
