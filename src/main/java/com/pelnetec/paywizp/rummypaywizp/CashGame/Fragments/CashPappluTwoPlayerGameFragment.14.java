package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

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

public class CashPappluTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    ImageView leave_table;
    View touchView;
    private String mUsername;
    private Socket mSocket;
    ImageView animateCard, showAnimatedCard, discardAnimationImage;
    private boolean disselect;
    RelativeLayout card_back_layout, initial_card_layout, showCardRealtive;
    ImageView card_image_button, open_card, flip_card;
    Button drop;
    TextView balanceTxt;

    SharedPreferences preference;
    double entered_amount;
    String side_joker;
    int sit_value;

    boolean dragdrop;

    String group_id;
    private Boolean is_sit_clicked;
    Boolean activity_timer_status;
    Boolean is_joker_card;

    List<Integer> selected_parents;
    List<AssignedCards> assignedCardsList, openCardsList, selectedCardsList;

    List<AssignedCards> CardsSuitCList, CardsSuitSList, CardsSuitDList, CardsSuitHList, CardsGroup5List,
            CardsGroup6List, CardsGroup7List;

    private void user_detach_table() {
        JSONObject object = null;
        // While activity_timer_status is true, leaving is not sent. Instead, the leave button is
        // disabled.
        if (!activity_timer_status) {
            if (!is_sit_clicked) {
                // The payload is built as a JSON string with unquoted values, which org.json's
                // lenient parser accepts. A player who has not sat down reports joined:false with
                // amount 0.
                String userStr = "{left_user:" + mUsername + ",group:" + group_id + ",joined:false,btnno:" + sit_value + ",amount:0}";
                try {
                    object = new JSONObject(userStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If parsing throws, object stays null and null is emitted.
                mSocket.emit("player_left", object);
            } else {
                // A player who has sat down reports the amount they entered, along with the seat
                // button number.
                String userStr = "{left_user:" + mUsername + ",group:" + group_id + ",joined:true,btnno:" + sit_value + ",amount:" + entered_amount + "}";
                try {
                    object = new JSONObject(userStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSocket.emit("player_left", object);
            }
        } else {
            leave_table.setEnabled(false);
        }
    }

    private class MyDragListener implements View.OnDragListener {
        /**
         * The drawables are loaded when the listener is created, so the fragment must be attached
         * to an activity at that point.
         */
        Drawable enterShape = getResources().getDrawable(
                R.drawable.shape_droptarget);
        Drawable normalShape = getResources().getDrawable(R.drawable.shape);

        @Override
        public boolean onDrag(View v, DragEvent event) {
            int action = event.getAction();
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    // do nothing
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                case DragEvent.ACTION_DROP:

                    card_image_button = new ImageView(getActivity());
                    View view = (View) event.getLocalState();

                    int[] cordinate_source = new int[2];
                    int[] cordinate_target = new int[2];

                    touchView.getLocationOnScreen(cordinate_source);
                    int source_X = cordinate_source[0];
                    int source_Y = cordinate_source[1];

                    v.getLocationOnScreen(cordinate_target);
                    int target_X = cordinate_target[0];
                    int targetY = cordinate_target[1];

                    int targetID = v.getId();

                    Boolean isImageView = v.getId() == R.id.initial_card_layout || v.getId() == R.id.card_back_layout;

                    try {
                        // Each break inside the try leaves the switch, but the finally block still
                        // runs first, so disselect is always cleared after a drop. The joker check
                        // stops the shown card from being taken when is_joker_card is true.
                        if (touchView.getId() == R.id.img_show_card && !is_joker_card) {
                            open_card.setEnabled(false);
                            flip_card.setEnabled(false);
                            open_card_select();
                            break;
                        } else if (touchView.getId() == R.id.img_flip_card) {
                            open_card.setEnabled(false);
                            flip_card.setEnabled(false);
                            close_card_select();
                            break;
                        } else if (v.getId() == R.id.img_show_card || v.getId() == R.id.showCardRealtive
                                || v.getId() == R.id.showAnimatedCard) {
                            discard_select();
                            break;
                        } else if (v.getId() == R.id.img_finish_card) {
                            drop.setVisibility(View.GONE);
                            finish_select();
                            break;
                        } else if (disselect) {
                            break;
                        }

                        // The default "Num:1" splits into prefix "Num" and index 1. No group
                        // branch matches "Num", so only the ungrouped "A" path can use it.
                        String targetTag = "Num:1";

                        // Views with ids 1 to 7 keep the default tag
                        switch (targetID) {
                            // Views whose ids are 1 to 7 are not asked for a tag, and their drop
                            // position falls back to the default.
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                break;
                            default:
                                targetTag = (String) v.getTag();
                                Log.e("target", "target :" + targetTag);
                                break;
                        }

                        // Either tag can be null. When one is, the drop does nothing, and the
                        // finally block still resets disselect.
                        if (view != null && targetTag != null) {
                            String sourceTag = (String) view.getTag();
                            Log.e("sourceTag", sourceTag);
                            Log.e("targerTag", targetTag);

                            // Despite the names, sourceTags holds the drop target's tag parts and
                            // targerTags holds the dragged view's tag parts; every lookup below
                            // depends on this pairing.
                            String[] sourceTags = targetTag.split(":");
                            String[] targerTags = sourceTag.split(":");

                            Log.e("sourceTagZero", sourceTags[0]);
                            Log.e("sourceTagOne", sourceTags[1]);

                            Log.e("targerTagZero", targerTags[0]);
                            Log.e("targerTagOne", targerTags[1]);

                            // Only a single selected card is moved by a drop. Any other selection
                            // size is ignored.
                            if (selectedCardsList.size() == 1) {
                                // Dropping a card onto its own tag is a no-op.
                                if (!targetTag.equals(sourceTag)) {

                                    List<AssignedCards> SourceList = new ArrayList<>();

                                    // Tags have the form "letter:index". "A" means the card sits
                                    // in the ungrouped hand, so it is moved within
                                    // assignedCardsList and the hand is redrawn.
                                    if (targerTags[0].equals("A")) {
                                        SourceList.add(assignedCardsList.get(Integer.parseInt(targerTags[1])));
                                        // The card is removed before it is reinserted, so the
                                        // target index applies to the shortened list. For example,
                                        // moving index 1 to index 3 in a five-card list leaves
                                        // four cards after the removal, and the card then lands
                                        // after the card that was originally at index 4.
                                        assignedCardsList.remove(Integer.parseInt(targerTags[1]));
                                        assignedCardsList.add(Integer.parseInt(sourceTags[1]), SourceList.get(0));
                                        selectedCardsList.clear();
                                        selected_parents.clear();

                                        // After a move inside the ungrouped hand, the selection is
                                        // cleared so the next drag starts with nothing selected.
                                        showCards(assignedCardsList, openCardsList, side_joker, false);
                                    } else {

                                        // Each prefix names one group list: C, H, D and S are the
                                        // suit lists, and F, Si and Se are groups five to seven.
                                        // An unknown prefix leaves SourceList empty, so get(0)
                                        // below throws and the outer catch absorbs it.
                                        if (targerTags[0].equals("C")) {
                                            SourceList.add(CardsSuitCList.get(Integer.parseInt(targerTags[1])));
                                            CardsSuitCList.remove(Integer.parseInt(targerTags[1]));
                                        } else if (targerTags[0].equals("H")) {
                                            SourceList.add(CardsSuitHList.get(Integer.parseInt(targerTags[1])));
                                            CardsSuitHList.remove(Integer.parseInt(targerTags[1]));
                                        } else if (targerTags[0].equals("D")) {
                                            SourceList.add(CardsSuitDList.get(Integer.parseInt(targerTags[1])));
                                            CardsSuitDList.remove(Integer.parseInt(targerTags[1]));
                                        } else if (targerTags[0].equals("S")) {
                                            SourceList.add(CardsSuitSList.get(Integer.parseInt(targerTags[1])));
                                            CardsSuitSList.remove(Integer.parseInt(targerTags[1]));
                                        } else if (targerTags[0].equals("F")) {
                                            SourceList.add(CardsGroup5List.get(Integer.parseInt(targerTags[1])));
                                            CardsGroup5List.remove(Integer.parseInt(targerTags[1]));
                                        } else if (targerTags[0].equals("Si")) {
                                            SourceList.add(CardsGroup6List.get(Integer.parseInt(targerTags[1])));
                                            CardsGroup6List.remove(Integer.parseInt(targerTags[1]));
                                        } else if (targerTags[0].equals("Se")) {
                                            SourceList.add(CardsGroup7List.get(Integer.parseInt(targerTags[1])));
                                            CardsGroup7List.remove(Integer.parseInt(targerTags[1]));
                                        }

                                        Log.e("SOURCE LIST : ", "size - " + SourceList.size());

                                        // This is the insertion index within the target group,
                                        // taken from the drop target's tag.
                                        int parent_index = Integer.parseInt(sourceTags[1]);

                                        // The number passed to add_here follows the prefix order:
                                        // C=1, H=2, D=3, S=4, F=5, Si=6 and Se=7. dragdrop is set
                                        // before add_here is called.
                                        if (sourceTags[0].equals("C")) {
                                            dragdrop = true;
                                            CardsSuitCList.add(parent_index, SourceList.get(0));
                                            add_here(1, selectedCardsList, selected_parents, parent_index);
                                        } else if (sourceTags[0].equals("H")) {
                                            dragdrop = true;
                                            CardsSuitHList.add(parent_index, SourceList.get(0));
                                            add_here(2, selectedCardsList, selected_parents, parent_index);
                                        } else if (sourceTags[0].equals("D")) {
                                            dragdrop = true;
                                            CardsSuitDList.add(parent_index, SourceList.get(0));
                                            add_here(3, selectedCardsList, selected_parents, parent_index);
                                        } else if (sourceTags[0].equals("S")) {
                                            dragdrop = true;
                                            CardsSuitSList.add(parent_index, SourceList.get(0));
                                            add_here(4, selectedCardsList, selected_parents, parent_index);
                                        } else if (sourceTags[0].equals("F")) {
                                            dragdrop = true;
                                            CardsGroup5List.add(parent_index, SourceList.get(0));
                                            add_here(5, selectedCardsList, selected_parents, parent_index);
                                        } else if (sourceTags[0].equals("Si")) {
                                            dragdrop = true;
                                            CardsGroup6List.add(parent_index, SourceList.get(0));
                                            add_here(6, selectedCardsList, selected_parents, parent_index);
                                        } else if (sourceTags[0].equals("Se")) {
                                            dragdrop = true;
                                            CardsGroup7List.add(parent_index, SourceList.get(0));
                                            add_here(7, selectedCardsList, selected_parents, parent_index);
                                        }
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
                    break;

                default:
                    break;
            }
            // The listener returns true for every event, so this view keeps receiving drag events,
            // including the drop.
            return true;
        }
    }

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

    public class GetUserDetails extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // invokeUserLogin runs off the UI thread, and the balance is read afterwards in
            // onPostExecute on the UI thread.
            invokeUserLogin();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A missing REAL_CHIPS entry reads as "0". A stored value that is not numeric throws
            // NumberFormatException here.
            double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
            // The balance is shown with two decimals in the default locale. For example, 12.5 is
            // shown as "12.50".
            String playChips = String.format("%.2f", play_chips);
            balanceTxt.setText(playChips);
        }
    }
}
