package com.pelnetec.paywizp.rummypaywizp.FreeGame.Fragments;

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

public class FreePointSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Runs invokeUserLogin off the UI thread, then shows the stored chip balance once it finishes.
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
            // A missing PLAY_CHIPS entry falls back to "0". The value is shown with two decimals,
            // so 12.5 is displayed as "12.50".
            double play_chips = Double.parseDouble(preference.getString("PLAY_CHIPS", "0"));
            String playChips = String.format("%.2f", play_chips);
            balanceTxt.setText(playChips);
        }
    }

    /**
     * Handles card drops on the table. It moves one selected card between the hand groups, or
     * routes the drop to the discard or finish actions.
     */
    private class MyDragListener implements View.OnDragListener {
        Drawable enterShape = getResources().getDrawable(R.drawable.shape_droptarget);
        Drawable normalShape = getResources().getDrawable(R.drawable.shape);

        @Override
        public boolean onDrag(View v, DragEvent event) {
            int action = event.getAction();
            switch (action) {
                case DragEvent.ACTION_DROP:
                    // Drops are ignored after a wrong declaration. Once mUserDropped is set, a
                    // drop is acknowledged without moving anything.
                    if (!mUserWrongDeclared) {
                        if (mUserDropped)
                            return true;
                        int viewId = v.getId();
                        View view = (View) event.getLocalState();
                        int oldParent = -1;
                        // The most recently recorded parent is the last entry; it stays -1 when
                        // nothing has been recorded.
                        if (selected_parents.size() > 0)
                            oldParent = selected_parents.get(selected_parents.size() - 1);


                        int newParent = v.getId();
                        // A drop onto either deck layout counts as a deck pick.
                        Boolean is_deck_pickcard = v.getId() == R.id.initial_card_layout || v.getId() == R.id.card_back_layout;
                        try {

                            // Dropping on the show-card views discards the selected card, and
                            // dropping on the finish card asks for confirmation instead of
                            // rearranging the hand.
                            if (v.getId() == R.id.img_show_card || v.getId() == R.id.showCardRealtive || v.getId() == R.id.showAnimatedCard) {
                                discard_select();
                            } else if (v.getId() == R.id.img_finish_card) {
                                finishGameConfirmationDialog();
                            } else if (!disselect) {

                                // Tags have the form "<group>:<index>"
                                String target = "Num:1";
                                // View ids 1 through 7 keep the default target "Num:1", so their
                                // insert index parses as 1. Any other view uses its own tag as the
                                // target.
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
                                        target = (String) v.getTag();
                                        Log.e("target", "target :" + target);
                                }

                                // A missing dragged view or target tag skips the move and only
                                // resets disselect.
                                if (view != null && target != null) {
                                    String sourceTag = (String) view.getTag();
                                    Log.e("sourceTag", sourceTag);
                                    Log.e("targerTag", target);
                                    String[] sourceTagText = target.split(":");
                                    String[] targetTagText = sourceTag.split(":");
                                    Log.e("sourceTagZero", sourceTagText[0]);
                                    Log.e("sourceTagOne", sourceTagText[1]);
                                    Log.e("targerTagZero", targetTagText[0]);
                                    Log.e("targerTagOne", targetTagText[1]);
                                    // The move only runs when exactly one card is selected and the
                                    // dragged card is not dropped onto its own slot. The dragged
                                    // view's tag decides where the card is taken from, and the
                                    // drop target's tag decides where it is inserted.
                                    if (selectedCardsList.size() == 1 && !target.equals(sourceTag)) {
                                        List<AssignedCards> sourceList = new ArrayList<>();
                                        // An "A" prefix moves the card within assignedCardsList.
                                        // It is removed before it is re-inserted, so the insert
                                        // index applies to the shortened list. For example, moving
                                        // from index 0 to index 2 in [a,b,c] gives [b,c] and then
                                        // [b,c,a].
                                        if (targetTagText[0].equals("A")) {
                                            sourceList.add(assignedCardsList.get(Integer.parseInt(targetTagText[1])));
                                            assignedCardsList.remove(Integer.parseInt(targetTagText[1]));
                                            assignedCardsList.add(Integer.parseInt(sourceTagText[1]), sourceList.get(0));
                                            // The selection and parent history are cleared before
                                            // the hand is redrawn, so no stale selection survives
                                            // the redraw.
                                            selectedCardsList.clear();
                                            selected_parents.clear();
                                            showCards(assignedCardsList, openCardsList, side_joker, false);
                                        } else {
                                            // Each group prefix maps to its own list. A prefix
                                            // outside C, H, D, S, F, Si and Se removes nothing,
                                            // which leaves sourceList empty.
                                            if (targetTagText[0].equals("C")) {
                                                sourceList.add(CardsSuitCList.get(Integer.parseInt(targetTagText[1])));
                                                CardsSuitCList.remove(Integer.parseInt(targetTagText[1]));
                                            } else if (targetTagText[0].equals("H")) {
                                                sourceList.add(CardsSuitHList.get(Integer.parseInt(targetTagText[1])));
                                                CardsSuitHList.remove(Integer.parseInt(targetTagText[1]));
                                            } else if (targetTagText[0].equals("D")) {
                                                sourceList.add(CardsSuitDList.get(Integer.parseInt(targetTagText[1])));
                                                CardsSuitDList.remove(Integer.parseInt(targetTagText[1]));
                                            } else if (targetTagText[0].equals("S")) {
                                                sourceList.add(CardsSuitSList.get(Integer.parseInt(targetTagText[1])));
                                                CardsSuitSList.remove(Integer.parseInt(targetTagText[1]));
                                            } else if (targetTagText[0].equals("F")) {
                                                sourceList.add(CardsGroup5List.get(Integer.parseInt(targetTagText[1])));
                                                CardsGroup5List.remove(Integer.parseInt(targetTagText[1]));
                                            } else if (targetTagText[0].equals("Si")) {
                                                sourceList.add(CardsGroup6List.get(Integer.parseInt(targetTagText[1])));
                                                CardsGroup6List.remove(Integer.parseInt(targetTagText[1]));
                                            } else if (targetTagText[0].equals("Se")) {
                                                sourceList.add(CardsGroup7List.get(Integer.parseInt(targetTagText[1])));
                                                CardsGroup7List.remove(Integer.parseInt(targetTagText[1]));
                                            }

                                            Log.e("SOURCE LIST : ", "size - " + sourceList.size());
                                            // This is the insert index from the drop target's tag.
                                            // It is passed on to add_here along with the group's
                                            // number.
                                            int position = Integer.parseInt(sourceTagText[1]);


                                            // The target prefix picks the list to insert into and
                                            // the number given to add_here: C=1, H=2, D=3, S=4,
                                            // F=5, Si=6, Se=7. dragdrop is set before add_here is
                                            // called.
                                            if (sourceTagText[0].equals("C")) {
                                                CardsSuitCList.add(Integer.parseInt(sourceTagText[1]), sourceList.get(0));
                                                dragdrop = true;
                                                add_here(1, selectedCardsList, selected_parents, position);

                                            } else if (sourceTagText[0].equals("H")) {
                                                CardsSuitHList.add(Integer.parseInt(sourceTagText[1]), sourceList.get(0));
                                                dragdrop = true;
                                                add_here(2, selectedCardsList, selected_parents, position);

                                            } else if (sourceTagText[0].equals("D")) {
                                                CardsSuitDList.add(Integer.parseInt(sourceTagText[1]), sourceList.get(0));
                                                dragdrop = true;
                                                add_here(3, selectedCardsList, selected_parents, position);

                                            } else if (sourceTagText[0].equals("S")) {
                                                CardsSuitSList.add(Integer.parseInt(sourceTagText[1]), sourceList.get(0));
                                                dragdrop = true;
                                                add_here(4, selectedCardsList, selected_parents, position);

                                            } else if (sourceTagText[0].equals("F")) {
                                                CardsGroup5List.add(Integer.parseInt(sourceTagText[1]), sourceList.get(0));
                                                dragdrop = true;
                                                add_here(5, selectedCardsList, selected_parents, position);

                                            } else if (sourceTagText[0].equals("Si")) {
                                                CardsGroup6List.add(Integer.parseInt(sourceTagText[1]), sourceList.get(0));
                                                dragdrop = true;
                                                add_here(6, selectedCardsList, selected_parents, position);

                                            } else if (sourceTagText[0].equals("Se")) {
                                                CardsGroup7List.add(Integer.parseInt(sourceTagText[1]), sourceList.get(0));
                                                dragdrop = true;
                                                add_here(7, selectedCardsList, selected_parents, position);
                                            }
                                        }
                                    }
                                } else {
                                    disselect = false;
                                }

                            }

                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // disselect is reset after every drop that reaches this point, whether or
                        // not a card moved.
                        disselect = false;


                    }
                default:
                    break;
            }
            // Returning true for every event keeps this view receiving the rest of the drag
            // sequence.
            return true;
        }
    }

    TextView balanceTxt;
    RelativeLayout card_back_layout;
    RelativeLayout initial_card_layout;
    SharedPreferences preference;
    ImageView showAnimatedCard;
    RelativeLayout showCardRealtive;
    String side_joker;
    Boolean dragdrop;
    private boolean disselect;
    Boolean mUserDropped;
    Boolean mUserWrongDeclared;
    List<AssignedCards> assignedCardsList;
    List<AssignedCards> openCardsList;
    List<AssignedCards> selectedCardsList;
    List<Integer> selected_parents;
    List<AssignedCards> CardsSuitCList;
    List<AssignedCards> CardsSuitHList;
    List<AssignedCards> CardsSuitDList;
    List<AssignedCards> CardsSuitSList;
    List<AssignedCards> CardsGroup5List;
    List<AssignedCards> CardsGroup6List;
    List<AssignedCards> CardsGroup7List;

}
