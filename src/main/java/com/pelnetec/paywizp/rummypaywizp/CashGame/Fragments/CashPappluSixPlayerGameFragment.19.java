package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.pelnetec.paywizp.rummypaywizp.GetterSetter.AssignedCards;
import com.pelnetec.paywizp.rummypaywizp.R;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for the six-player cash Pool game table. It handles rearranging the hand by drag and
 * drop, and refreshes the chip balance after a user lookup.
 */
public class CashPappluSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    RelativeLayout card_back_layout;
    RelativeLayout initial_card_layout;
    ImageView showAnimatedCard;
    String side_joker;
    List<AssignedCards> assignedCardsList;
    List<AssignedCards> openCardsList;
    List<AssignedCards> selectedCardsList;
    List<Integer> selected_parents;
    RelativeLayout showCardRealtive;
    TextView balanceTxt;
    List<AssignedCards> CardsSuitCList;
    List<AssignedCards> CardsSuitHList;
    List<AssignedCards> CardsSuitDList;
    List<AssignedCards> CardsSuitSList;
    List<AssignedCards> CardsGroup5List;
    List<AssignedCards> CardsGroup6List;
    List<AssignedCards> CardsGroup7List;
    SharedPreferences preference;
    Boolean dragdrop;
    private boolean disselect;

    Boolean mUserDropped, mUserWrongDeclared;

    /**
     * Acts only on ACTION_DROP. Every event returns true, so the view keeps receiving the rest of
     * the drag sequence.
     */
    private class MyDragListener implements View.OnDragListener {
        Drawable enterShape = getResources().getDrawable(
                R.drawable.shape_droptarget);
        Drawable normalShape = getResources().getDrawable(R.drawable.shape);

        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Only the drop event is acted on
            switch (event.getAction()) {

                case DragEvent.ACTION_DRAG_STARTED:

                    // Do nothing

                    break;

                case DragEvent.ACTION_DRAG_ENTERED:

                    break;

                case DragEvent.ACTION_DRAG_EXITED:

                    break;

                case DragEvent.ACTION_DROP:

                    // Drops are ignored once the user has dropped out of the game or made a wrong
                    // declaration.
                    if(!mUserWrongDeclared && !mUserDropped)
                    {
                    int viewId = v.getId();
                    View view = (View) event.getLocalState();
                    int fromParentId;
                         // Runs only when a parent was recorded, because get(size() - 1) on an
                         // empty list would throw.
                         if (selected_parents.size() > 0) {
                            fromParentId = selected_parents.get(selected_parents.size() - 1);
                        }

                    Boolean isDropped = v.getId() == R.id.initial_card_layout
                            || v.getId() == R.id.card_back_layout ? true : false;

                    // dropping on the open card area discards the selected card
                    if (v.getId() == R.id.img_show_card || v.getId() == R.id.showCardRealtive || v.getId() == R.id.showAnimatedCard) {
                        discard_select();
                    } else if (v.getId() == R.id.img_finish_card){
                        finishGameConfirmationDialog();
                    } else {

                        // the group layouts carry the ids 1 to 7
                        String tag="Num:1";
                        // Each group layout id from 1 to 7 yields the tag "Num:1". Any other view
                        // supplies its own tag, which may be null.
                        switch (viewId) {
                            case 1:
                                tag = "Num:1";
                                break;
                            case 2:
                                tag = "Num:1";
                                break;
                            case 3:
                                tag = "Num:1";
                                break;
                            case 4:
                                tag = "Num:1";
                                break;
                            case 5:
                                tag = "Num:1";
                                break;
                            case 6:
                                tag = "Num:1";
                                break;
                            case 7:
                                tag = "Num:1";
                                break;
                            default:
                                tag = (String) v.getTag();
                                Log.e("target", "target :" + tag);
                                break;
                        }
                        // Tags have the form "prefix:index", such as "C:3". Split index 1 is read
                        // without a length check, so a tag with no colon throws here.
                        if (view != null && tag != null) {
                            // Logs the tags of the dragged card and the drop target
                            String sourceTag = (String) view.getTag();
                            Log.e("sourceTag", sourceTag);
                            Log.e("targerTag", tag);
                            // sourceArray holds the parts of the drop target's tag. targetArray
                            // holds the parts of the dragged card's tag.
                            String[] sourceArray = tag.split(":");
                            String[] targetArray = sourceTag.split(":");
                            Log.e("sourceTagZero", sourceArray[0]);
                            Log.e("sourceTagOne", sourceArray[1]);
                            Log.e("targerTagZero", targetArray[0]);
                            Log.e("targerTagOne", targetArray[1]);

                            // A move happens only when exactly one card is selected and the card
                            // is dropped somewhere other than its own slot.
                            if (selectedCardsList.size() == 1 && !tag.equals(sourceTag)) {
                                List<AssignedCards> srcList = new ArrayList<>();
                                // Prefix "A" marks the ungrouped hand. The card is removed first
                                // and then inserted at the target index of the same list. For
                                // example, moving A:2 to A:5 takes out index 2, which shifts later
                                // cards down, and then inserts the card at 5.
                                if (targetArray[0].equals("A")) {
                                    srcList.add(assignedCardsList.get(Integer.parseInt(targetArray[1])));
                                    assignedCardsList.remove((int) Integer.parseInt(targetArray[1]));
                                    // After the ungrouped move, the selection is cleared and the
                                    // whole hand is redrawn. The add_here path is not used for
                                    // this case.
                                    assignedCardsList.add((int)Integer.parseInt(sourceArray[1]), srcList.get(0));
                                    selectedCardsList.clear();
                                    selected_parents.clear();
                                    showCards(assignedCardsList, openCardsList, side_joker, false);
                                } else {

                                    // The group prefixes are C, H, D, S, F, Si and Se, which map
                                    // to group lists 1 to 7. An unknown prefix leaves srcList
                                    // empty, and srcList.get(0) further down then throws.
                                    if (targetArray[0].equals("C")) {
                                        srcList.add(CardsSuitCList.get(Integer.parseInt(targetArray[1])));
                                        CardsSuitCList.remove((int) Integer.parseInt(targetArray[1]));
                                    } else if (targetArray[0].equals("H")) {
                                        srcList.add(CardsSuitHList.get(Integer.parseInt(targetArray[1])));
                                        CardsSuitHList.remove((int) Integer.parseInt(targetArray[1]));
                                    } else if (targetArray[0].equals("D")) {
                                        srcList.add(CardsSuitDList.get(Integer.parseInt(targetArray[1])));
                                        CardsSuitDList.remove((int) Integer.parseInt(targetArray[1]));
                                    } else if (targetArray[0].equals("S")) {
                                        srcList.add(CardsSuitSList.get(Integer.parseInt(targetArray[1])));
                                        CardsSuitSList.remove((int) Integer.parseInt(targetArray[1]));
                                    } else if (targetArray[0].equals("F")) {
                                        srcList.add(CardsGroup5List.get(Integer.parseInt(targetArray[1])));
                                        CardsGroup5List.remove((int) Integer.parseInt(targetArray[1]));
                                    } else if (targetArray[0].equals("Si")) {
                                        srcList.add(CardsGroup6List.get(Integer.parseInt(targetArray[1])));
                                        CardsGroup6List.remove((int) Integer.parseInt(targetArray[1]));
                                    } else if (targetArray[0].equals("Se")) {
                                        srcList.add(CardsGroup7List.get(Integer.parseInt(targetArray[1])));
                                        CardsGroup7List.remove((int) Integer.parseInt(targetArray[1]));
                                    }

                                    Log.e("SOURCE LIST : ", "size - " + srcList.size());
                                    // The card is inserted at the index taken from the drop
                                    // target's tag. The insert fails if that index is beyond the
                                    // destination list's size.
                                    int position = Integer.parseInt(sourceArray[1]);
                                    if (sourceArray[0].equals("C")) {
                                        CardsSuitCList.add(position, srcList.get(0));
                                        // dragdrop is set before add_here, so that call sees the
                                        // move as coming from a drag. The number passed to
                                        // add_here is the destination group, from 1 to 7.
                                        dragdrop = true;
                                        add_here(1, selectedCardsList, selected_parents, position);
                                    } else if (sourceArray[0].equals("H")) {
                                        CardsSuitHList.add(position, srcList.get(0));
                                        dragdrop = true;
                                        add_here(2, selectedCardsList, selected_parents, position);
                                    } else if (sourceArray[0].equals("D")) {
                                        CardsSuitDList.add(position, srcList.get(0));
                                        dragdrop = true;
                                        add_here(3, selectedCardsList, selected_parents, position);
                                    } else if (sourceArray[0].equals("S")) {
                                        CardsSuitSList.add(position, srcList.get(0));
                                        dragdrop = true;
                                        add_here(4, selectedCardsList, selected_parents, position);
                                    } else if (sourceArray[0].equals("F")) {
                                        CardsGroup5List.add(position, srcList.get(0));
                                        dragdrop = true;
                                        add_here(5, selectedCardsList, selected_parents, position);
                                    } else if (sourceArray[0].equals("Si")) {
                                        CardsGroup6List.add(position, srcList.get(0));
                                        dragdrop = true;
                                        add_here(6, selectedCardsList, selected_parents, position);
                                    } else if (sourceArray[0].equals("Se")) {
                                        CardsGroup7List.add(position, srcList.get(0));
                                        dragdrop = true;
                                        add_here(7, selectedCardsList, selected_parents, position);
                                    }
                                }
                            }
                        }

                    }

                    // Every drop ends with disselect reset, whether or not a card moved.
                    disselect = false;
                }
                    break;

                case DragEvent.ACTION_DRAG_ENDED:

                    break;

                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Runs the user login lookup off the main thread, then shows the chip balance on the UI
     * thread.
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
            // REAL_CHIPS is stored as a string and defaults to "0". A value that is not numeric
            // throws NumberFormatException.
            double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
            // Formats the balance to two decimals, so 12.5 shows as "12.50". The default locale
            // decides the decimal separator.
            String playChips = String.format("%.2f", play_chips);
            balanceTxt.setText(playChips);
        }
    }
}
