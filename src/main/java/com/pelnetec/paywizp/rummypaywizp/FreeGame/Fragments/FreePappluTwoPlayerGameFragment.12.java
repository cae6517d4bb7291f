package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import io.socket.client.Socket;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class FreePappluTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    int sit_value;
    String group_id, side_joker;
    private Boolean is_sit_clicked;
    Context context;

    SharedPreferences preference;
    Button drop;
    Boolean activity_timer_status;
    ImageView discardAnimationImage;
    ImageView leave_table,animateCard, showAnimatedCard;
    RelativeLayout initial_card_layout, card_back_layout, showCardRealtive;
    View touchView;
    private boolean disselect;
    boolean dragdrop;
    double entered_amount;

    List<Integer> selected_parents;
    List<AssignedCards> assignedCardsList;
    List<AssignedCards> openCardsList;
    List<AssignedCards> selectedCardsList;

    List<AssignedCards> CardsSuitCList, CardsSuitHList, CardsSuitDList, CardsSuitSList, CardsGroup5List, CardsGroup6List, CardsGroup7List;
    private Socket mSocket;
    private String mUsername;
    ImageView card_image_button;
    TextView balanceTxt;

    /**
     * Handles drops on the discard and finish targets and on card slots. Both drawables are loaded
     * when the listener is built, so the fragment must be attached to an activity at that point or
     * getResources() fails.
     */
    private class MyDragListener implements View.OnDragListener {
        Drawable enterShape = getResources()
                .getDrawable(R.drawable.shape_droptarget);
        Drawable normalShape = getResources().getDrawable(
                R.drawable.shape);

        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Only ACTION_DROP does any work. Every event returns true, so the view keeps
            // receiving the rest of the drag sequence.
            switch (event.getAction()) {
                case DragEvent.ACTION_DROP:
                    card_image_button = new ImageView(getActivity());
                    int viewId = v.getId();

                    View view = (View) event.getLocalState();

                    int location[] = new int[2];
                    int location_target[] = new int[2];

                    touchView.getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1];

                    v.getLocationOnScreen(location_target);
                    int xx = location_target[0];
                    int xxx = location_target[1];

                    String sourceValue, targetValue;
                    try {

                        v.getId();
                        Boolean bo = v.getId() == R.id.initial_card_layout || v.getId() == R.id.card_back_layout;
                        // Discard and finish drops are handled before the disselect check, so they
                        // still run when a deselect is pending.
                        if (v.getId() == R.id.img_show_card || v.getId() == R.id.showCardRealtive || v.getId() == R.id.showAnimatedCard) {
                            discard_select();//this for discard function
                            return true;
                        } else if (v.getId() == R.id.img_finish_card) {
                            drop.setVisibility(View.GONE);
                            finish_select();//this for finish function
                            return true;
                        }
                        // A pending deselect cancels the reorder. The finally block clears the
                        // flag either way, so it only affects one drop.
                        if (disselect) {
                            return true;
                        }


                        // Dropping on a layout or action view uses the target "Num:1". The split
                        // below then reads it as insert position 1, and "Num" matches no group.
                        switch (viewId) {
                            case R.id.initial_card_layout:
                            case R.id.card_back_layout:
                            case R.id.img_show_card:
                            case R.id.img_finish_card:
                            case R.id.showAnimatedCard:
                            case R.id.animateCard:
                            case R.id.showCardRealtive:
                                targetValue = "Num:1";
                                break;
                            default:
                                targetValue = (String) v.getTag();

                                Log.e("target", "target :" + targetValue);
                                break;
                        }

                        // Nothing moves when the dragged view has no tag source or the target view
                        // carries no tag.
                        if (view != null && targetValue != null) {

                            // tags have the form "<group>:<position>"
                            sourceValue = (String) view.getTag();
                            Log.e("sourceTag", sourceValue);
                            Log.e("targerTag", targetValue);
                            String word = targetValue;
                            String sourceTag = sourceValue;
                            // After splitting on ":", index 0 is the group code and index 1 is the
                            // position in that group's list. For example, "H:3" means position 3
                            // of CardsSuitHList.
                            String[] arrSplitTarget = word.split(":");
                            String[] arrSplitSource = sourceTag.split(":");

                            Log.e("sourceTagZero", arrSplitSource[0]);
                            Log.e("sourceTagOne", arrSplitSource[1]);
                            Log.e("targerTagZero", arrSplitTarget[0]);
                            Log.e("targerTagOne", arrSplitTarget[1]);


                            // Only a single selected card is moved, and a drop back onto its own
                            // slot is ignored.
                            if (selectedCardsList.size() == 1 && !targetValue.equals(sourceValue)) {

                                List<AssignedCards> changeableList = new ArrayList<>();

                                // "A" is the ungrouped hand. The card is removed first and then
                                // inserted, so the target index refers to the shortened list. For
                                // example, with 5 cards, moving from 1 to 3 removes it (4 left)
                                // and inserts it at 3, where it ends up as the fourth card. The
                                // whole hand is then redrawn.
                                if (arrSplitSource[0].equals("A")) {
                                    changeableList.add(assignedCardsList.get(Integer.parseInt(arrSplitSource[1]))); //picked the card object
                                    assignedCardsList.remove(Integer.parseInt(arrSplitSource[1]));    //picked card is removed from its old position
                                    assignedCardsList.add(Integer.parseInt(arrSplitTarget[1]), changeableList.get(0)); //then at the position which user wants card is added
                                    selectedCardsList.clear();
                                    selected_parents.clear();
                                    showCards(assignedCardsList, openCardsList, side_joker, false);
                                } else {
                                    // Group codes map to lists as follows: C, H, D, S are the suit
                                    // lists, and F, Si, Se are groups 5, 6, 7. An unknown code
                                    // leaves changeableList empty, so get(0) below throws, and the
                                    // catch stops the insert.
                                    if (arrSplitSource[0].equals("C")) {
                                        changeableList.add(CardsSuitCList.get(Integer.parseInt(arrSplitSource[1])));
                                        CardsSuitCList.remove(Integer.parseInt(arrSplitSource[1]));
                                    } else if (arrSplitSource[0].equals("H")) {
                                        changeableList.add(CardsSuitHList.get(Integer.parseInt(arrSplitSource[1])));
                                        CardsSuitHList.remove(Integer.parseInt(arrSplitSource[1]));
                                    } else if (arrSplitSource[0].equals("D")) {
                                        changeableList.add(CardsSuitDList.get(Integer.parseInt(arrSplitSource[1])));
                                        CardsSuitDList.remove(Integer.parseInt(arrSplitSource[1]));
                                    } else if (arrSplitSource[0].equals("S")) {
                                        changeableList.add(CardsSuitSList.get(Integer.parseInt(arrSplitSource[1])));
                                        CardsSuitSList.remove(Integer.parseInt(arrSplitSource[1]));
                                    } else if (arrSplitSource[0].equals("F")) {
                                        changeableList.add(CardsGroup5List.get(Integer.parseInt(arrSplitSource[1])));
                                        CardsGroup5List.remove(Integer.parseInt(arrSplitSource[1]));
                                    } else if (arrSplitSource[0].equals("Si")) {
                                        changeableList.add(CardsGroup6List.get(Integer.parseInt(arrSplitSource[1])));
                                        CardsGroup6List.remove(Integer.parseInt(arrSplitSource[1]));
                                    } else if (arrSplitSource[0].equals("Se")) {
                                        changeableList.add(CardsGroup7List.get(Integer.parseInt(arrSplitSource[1])));
                                        CardsGroup7List.remove(Integer.parseInt(arrSplitSource[1]));
                                    }

                                    try {
                                        Log.e("SOURCE LIST : ", "size - " + changeableList.size());
                                        // The card is taken out of its source list before this
                                        // insert. If the insert fails, for example because the
                                        // position is past the end of the target list, the card
                                        // stays out of both lists.
                                        int selectedGroupPosition = Integer.parseInt(arrSplitTarget[1]);
                                        // The number passed to add_here matches the group code:
                                        // C=1, H=2, D=3, S=4, F=5, Si=6, Se=7. dragdrop is set
                                        // before each call.
                                        if(arrSplitTarget[0].equals("C")) {
                                            dragdrop = true;
                                            CardsSuitCList.add(selectedGroupPosition, changeableList.get(0));
                                            add_here(1, selectedCardsList, selected_parents, selectedGroupPosition);
                                        }else if(arrSplitTarget[0].equals("H")) {
                                            dragdrop = true;
                                            CardsSuitHList.add(selectedGroupPosition, changeableList.get(0));
                                            add_here(2, selectedCardsList, selected_parents, selectedGroupPosition);
                                        }else if(arrSplitTarget[0].equals("D")){
                                            dragdrop = true;
                                            CardsSuitDList.add(selectedGroupPosition, changeableList.get(0));
                                            add_here(3, selectedCardsList, selected_parents, selectedGroupPosition);
                                        }else if(arrSplitTarget[0].equals("S")){
                                            dragdrop = true;
                                            CardsSuitSList.add(selectedGroupPosition, changeableList.get(0));
                                            add_here(4, selectedCardsList, selected_parents, selectedGroupPosition);
                                        }else if(arrSplitTarget[0].equals("F")){
                                            dragdrop = true;
                                            CardsGroup5List.add(selectedGroupPosition, changeableList.get(0));
                                            add_here(5, selectedCardsList, selected_parents, selectedGroupPosition);
                                        }else if(arrSplitTarget[0].equals("Si")){
                                            dragdrop = true;
                                            CardsGroup6List.add(selectedGroupPosition, changeableList.get(0));
                                            add_here(6, selectedCardsList, selected_parents, selectedGroupPosition);
                                        }else if(arrSplitTarget[0].equals("Se")){
                                            dragdrop = true;
                                            CardsGroup7List.add(selectedGroupPosition, changeableList.get(0));
                                            add_here(7, selectedCardsList, selected_parents, selectedGroupPosition);
                                        }
                                    } catch (IndexOutOfBoundsException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        }

                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        disselect = false;
                    }

                default:
                    break;

            }

            return true;

        }


    }

    /**
     * Shows a one-button message that cannot be dismissed by touching outside. Pressing OK also
     * clears is_sit_clicked, so a later detach reports the player as not joined.
     */
    private void callSimpledialog(String message) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.simple_dialog_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView dialog_text = (TextView) dialog.findViewById(R.id.simple_dialog_text);
        dialog_text.setText(message);
        TextView OKButton = (TextView) dialog.findViewById(R.id.simple_dialog_ok);
        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                is_sit_clicked = false;
                dialog.dismiss();
            }
        });
    }

    /**
     * player_left has to be emitted before the socket's listeners are removed and it is
     * disconnected, otherwise the message never goes out.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        user_detach_table();
        mSocket.off();
        mSocket.disconnect();
    }

    /**
     * Sends player_left only while activity_timer_status is false. Otherwise it just disables the
     * leave button.
     */
    private void user_detach_table() {
        if (!activity_timer_status) {
            // A player who never sat is reported with joined:false and amount 0. A seated player
            // is reported with joined:true and the entered amount.
            if (!is_sit_clicked) {
                // The payload is built as unquoted text, and JSONObject's lenient parser turns it
                // into keys and values. If parsing fails, the caught exception leaves the object
                // null, and null is what gets emitted.
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);
            } else {
                String leave_table_str = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                JSONObject obj_json_leave_table = null;
                try {
                    obj_json_leave_table = new JSONObject(leave_table_str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", obj_json_leave_table);
            }
        }else{
            leave_table.setEnabled(false);
        }
    }

    /**
     * Runs invokeUserLogin off the UI thread, then updates the balance text on the UI thread once
     * it finishes.
     */
    public class GetUserDetails extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            invokeUserLogin();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The balance defaults to "0" when PLAY_CHIPS is not stored. It is shown with two
            // decimals, so 125.5 becomes "125.50", formatted in the device's default locale.
            double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
            String playChips = String.format("%.2f", play_chips);
            balanceTxt.setText(playChips);

        }
    }

    /**
     * Only the end event matters here.
     */
    private class MyAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation arg0) {

        }

        @Override
        public void onAnimationRepeat(Animation arg0) {

        }

        /**
         * When any card animation ends, all three animated views are cleared and hidden, so none
         * is left visible in its final animated position.
         */
        @Override
        public void onAnimationEnd(Animation arg0) {
            animateCard.clearAnimation();
            animateCard.setVisibility(View.GONE);

            showAnimatedCard.clearAnimation();
            showAnimatedCard.setVisibility(View.GONE);

            discardAnimationImage.clearAnimation();
            discardAnimationImage.setVisibility(View.GONE);
        }
    }

}
