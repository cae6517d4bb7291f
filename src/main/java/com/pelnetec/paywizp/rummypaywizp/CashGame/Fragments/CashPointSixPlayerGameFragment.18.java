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

public class CashPointSixPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    Boolean mUserDropped;
    Boolean mUserWrongDeclared;
    SharedPreferences preference;
    TextView balanceTxt;
    Boolean dragdrop;
    private boolean disselect;
    List<AssignedCards> assignedCardsList;
    RelativeLayout showCardRealtive;
    List<AssignedCards> openCardsList;
    List<Integer> selected_parents;
    List<AssignedCards> selectedCardsList;
    ImageView showAnimatedCard;
    String side_joker;
    List<AssignedCards> CardsSuitCList;
    List<AssignedCards> CardsSuitHList;
    List<AssignedCards> CardsSuitDList;
    List<AssignedCards> CardsSuitSList;
    List<AssignedCards> CardsGroup5List;
    List<AssignedCards> CardsGroup6List;
    List<AssignedCards> CardsGroup7List;
    RelativeLayout card_back_layout;
    RelativeLayout initial_card_layout;

    private class MyDragListener implements View.OnDragListener {
        /**
         * Both drawables are loaded when the listener is constructed, which calls getResources();
         * the fragment must be attached at that point.
         */
        Drawable enterShape = getResources().getDrawable(R.drawable.shape_droptarget);
        Drawable normalShape = getResources().getDrawable(R.drawable.shape);

        @Override
        public boolean onDrag(View v, DragEvent event) {
            String target;
            event.getAction();
            switch (event.getAction()) {
                // Action 3 is DragEvent.ACTION_DROP; all other drag actions return true so the
                // listener keeps receiving events for the whole drag.
                case 3:
                    // After a wrong declaration or a drop, the hand is frozen: the drop is
                    // consumed but nothing moves.
                    if (CashPointSixPlayerGameFragment.this.mUserWrongDeclared || CashPointSixPlayerGameFragment.this.mUserDropped) {
                        return true;
                    }
                    int targetCardTag = v.getId();
                    View view = (View) event.getLocalState();
                    int removeDiscard = -1;
                    // The last entry of selected_parents is read here when the list is non-empty;
                    // it stays -1 otherwise.
                    if (CashPointSixPlayerGameFragment.this.selected_parents.size() > 0) {
                        removeDiscard = CashPointSixPlayerGameFragment.this.selected_parents.get(CashPointSixPlayerGameFragment.this.selected_parents.size() - 1).intValue();
                    }
                    int viewtag = v.getId();
                    // This value is computed but not read later in this handler.
                    Boolean initialBack = Boolean.valueOf(v.getId() == R.id.initial_card_layout || v.getId() == R.id.card_back_layout);
                    // Dropping on the open card or its container discards the selected card
                    // instead of moving it; dropping on the finish card asks for confirmation.
                    if (v.getId() == R.id.img_show_card || v.getId() == R.id.showCardRealtive || v.getId() == R.id.showAnimatedCard) {
                        CashPointSixPlayerGameFragment.this.discard_select();
                    } else if (v.getId() == R.id.img_finish_card) {
                        CashPointSixPlayerGameFragment.this.finishGameConfirmationDialog();
                    } else {
                        // View ids 1 to 7 are treated as the flat hand position 1, so any drop on
                        // one of those ids resolves to tag "Num:1".
                        switch (targetCardTag) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                target = "Num:1";
                                break;
                            default:
                                target = (String) v.getTag();
                                Log.e("target", "target :" + target);
                                break;
                        }
                        // A drag started without local state, or a target view without a tag, is
                        // ignored.
                        if (!(view == null || target == null)) {
                            String source = (String) view.getTag();
                            Log.e("sourceTag", source);
                            Log.e("targerTag", target);
                            String[] targetArray = target.split(":");
                            String[] sourceArray = source.split(":");
                            Log.e("sourceTagZero", targetArray[0]);
                            Log.e("sourceTagOne", targetArray[1]);
                            Log.e("targerTagZero", sourceArray[0]);
                            Log.e("targerTagOne", sourceArray[1]);
                            // Rearranging only runs when exactly one card is selected and the drop
                            // lands on a different tag; multi-card selections and drops onto the
                            // same card fall through and only reset disselect.
                            if (CashPointSixPlayerGameFragment.this.selectedCardsList.size() == 1 && !target.equals(source)) {
                                List<AssignedCards> source_list = new ArrayList<>();
                                // Tags have the form "prefix:index". "A" is the flat hand list; C,
                                // H, D, S, F, Si and Se map to the seven group lists, and a tag
                                // without a colon makes the [1] accesses below throw.
                                if (sourceArray[0].equals("A")) {
                                    // The card is copied into source_list before removal so the
                                    // same object can be re-inserted at the target after the
                                    // source list has shifted.
                                    source_list.add(CashPointSixPlayerGameFragment.this.assignedCardsList.get(Integer.parseInt(sourceArray[1])));
                                    // remove(int) is called with a primitive, so this removes by
                                    // position, not by object equality.
                                    CashPointSixPlayerGameFragment.this.assignedCardsList.remove(Integer.parseInt(sourceArray[1]));
                                    // The card is re-inserted at the target index after its
                                    // removal, so for a forward move the target index refers to
                                    // the already shortened list; an index past the end throws
                                    // IndexOutOfBoundsException.
                                    CashPointSixPlayerGameFragment.this.assignedCardsList.add(Integer.parseInt(targetArray[1]), source_list.get(0));
                                    CashPointSixPlayerGameFragment.this.selectedCardsList.clear();
                                    CashPointSixPlayerGameFragment.this.selected_parents.clear();
                                    // The flat hand is redrawn directly; group moves instead go
                                    // through add_here, which gets the group number and
                                    // destination index.
                                    CashPointSixPlayerGameFragment.this.showCards(CashPointSixPlayerGameFragment.this.assignedCardsList, CashPointSixPlayerGameFragment.this.openCardsList, CashPointSixPlayerGameFragment.this.side_joker, false);
                                } else {
                                    if (sourceArray[0].equals("C")) {
                                        source_list.add(CashPointSixPlayerGameFragment.this.CardsSuitCList.get(Integer.parseInt(sourceArray[1])));
                                        CashPointSixPlayerGameFragment.this.CardsSuitCList.remove(Integer.parseInt(sourceArray[1]));
                                    } else if (sourceArray[0].equals("H")) {
                                        source_list.add(CashPointSixPlayerGameFragment.this.CardsSuitHList.get(Integer.parseInt(sourceArray[1])));
                                        CashPointSixPlayerGameFragment.this.CardsSuitHList.remove(Integer.parseInt(sourceArray[1]));
                                    } else if (sourceArray[0].equals("D")) {
                                        source_list.add(CashPointSixPlayerGameFragment.this.CardsSuitDList.get(Integer.parseInt(sourceArray[1])));
                                        CashPointSixPlayerGameFragment.this.CardsSuitDList.remove(Integer.parseInt(sourceArray[1]));
                                    } else if (sourceArray[0].equals("S")) {
                                        source_list.add(CashPointSixPlayerGameFragment.this.CardsSuitSList.get(Integer.parseInt(sourceArray[1])));
                                        CashPointSixPlayerGameFragment.this.CardsSuitSList.remove(Integer.parseInt(sourceArray[1]));
                                    } else if (sourceArray[0].equals("F")) {
                                        source_list.add(CashPointSixPlayerGameFragment.this.CardsGroup5List.get(Integer.parseInt(sourceArray[1])));
                                        CashPointSixPlayerGameFragment.this.CardsGroup5List.remove(Integer.parseInt(sourceArray[1]));
                                    } else if (sourceArray[0].equals("Si")) {
                                        source_list.add(CashPointSixPlayerGameFragment.this.CardsGroup6List.get(Integer.parseInt(sourceArray[1])));
                                        CashPointSixPlayerGameFragment.this.CardsGroup6List.remove(Integer.parseInt(sourceArray[1]));
                                    } else if (sourceArray[0].equals("Se")) {
                                        source_list.add(CashPointSixPlayerGameFragment.this.CardsGroup7List.get(Integer.parseInt(sourceArray[1])));
                                        CashPointSixPlayerGameFragment.this.CardsGroup7List.remove(Integer.parseInt(sourceArray[1]));
                                    }
                                    // If the prefix matched no group, source_list is empty and the
                                    // get(0) in the target branch throws.
                                    Log.e("SOURCE LIST : ", "size - " + source_list.size());
                                    // The destination index is parsed once here for add_here,
                                    // while the list insert parses it again.
                                    int dest_layout = Integer.parseInt(targetArray[1]);
                                    // The target group's numeric argument to add_here follows the
                                    // order C=1, H=2, D=3, S=4, F=5, Si=6, Se=7; keep it in step
                                    // with that method.
                                    if (targetArray[0].equals("C")) {
                                        CashPointSixPlayerGameFragment.this.CardsSuitCList.add(Integer.parseInt(targetArray[1]), source_list.get(0));
                                        // The dragdrop flag is set before add_here so that call
                                        // can tell a drag move apart from a tap-driven move.
                                        CashPointSixPlayerGameFragment.this.dragdrop = Boolean.valueOf(true);
                                        CashPointSixPlayerGameFragment.this.add_here(1, CashPointSixPlayerGameFragment.this.selectedCardsList, CashPointSixPlayerGameFragment.this.selected_parents, dest_layout);
                                    } else if (targetArray[0].equals("H")) {
                                        CashPointSixPlayerGameFragment.this.CardsSuitHList.add(Integer.parseInt(targetArray[1]), source_list.get(0));
                                        CashPointSixPlayerGameFragment.this.dragdrop = Boolean.valueOf(true);
                                        CashPointSixPlayerGameFragment.this.add_here(2, CashPointSixPlayerGameFragment.this.selectedCardsList, CashPointSixPlayerGameFragment.this.selected_parents, dest_layout);
                                    } else if (targetArray[0].equals("D")) {
                                        CashPointSixPlayerGameFragment.this.CardsSuitDList.add(Integer.parseInt(targetArray[1]), source_list.get(0));
                                        CashPointSixPlayerGameFragment.this.dragdrop = Boolean.valueOf(true);
                                        CashPointSixPlayerGameFragment.this.add_here(3, CashPointSixPlayerGameFragment.this.selectedCardsList, CashPointSixPlayerGameFragment.this.selected_parents, dest_layout);
                                    } else if (targetArray[0].equals("S")) {
                                        CashPointSixPlayerGameFragment.this.CardsSuitSList.add(Integer.parseInt(targetArray[1]), source_list.get(0));
                                        CashPointSixPlayerGameFragment.this.dragdrop = Boolean.valueOf(true);
                                        CashPointSixPlayerGameFragment.this.add_here(4, CashPointSixPlayerGameFragment.this.selectedCardsList, CashPointSixPlayerGameFragment.this.selected_parents, dest_layout);
                                    } else if (targetArray[0].equals("F")) {
                                        CashPointSixPlayerGameFragment.this.CardsGroup5List.add(Integer.parseInt(targetArray[1]), source_list.get(0));
                                        CashPointSixPlayerGameFragment.this.dragdrop = Boolean.valueOf(true);
                                        CashPointSixPlayerGameFragment.this.add_here(5, CashPointSixPlayerGameFragment.this.selectedCardsList, CashPointSixPlayerGameFragment.this.selected_parents, dest_layout);
                                    } else if (targetArray[0].equals("Si")) {
                                        CashPointSixPlayerGameFragment.this.CardsGroup6List.add(Integer.parseInt(targetArray[1]), source_list.get(0));
                                        CashPointSixPlayerGameFragment.this.dragdrop = Boolean.valueOf(true);
                                        CashPointSixPlayerGameFragment.this.add_here(6, CashPointSixPlayerGameFragment.this.selectedCardsList, CashPointSixPlayerGameFragment.this.selected_parents, dest_layout);
                                    } else if (targetArray[0].equals("Se")) {
                                        CashPointSixPlayerGameFragment.this.CardsGroup7List.add(Integer.parseInt(targetArray[1]), source_list.get(0));
                                        CashPointSixPlayerGameFragment.this.dragdrop = Boolean.valueOf(true);
                                        CashPointSixPlayerGameFragment.this.add_here(7, CashPointSixPlayerGameFragment.this.selectedCardsList, CashPointSixPlayerGameFragment.this.selected_parents, dest_layout);
                                    }
                                }
                            }
                        }
                    }
                    // disselect is cleared on every completed drop, including ignored ones, so the
                    // next tap starts a fresh selection.
                    CashPointSixPlayerGameFragment.this.disselect = false;
                    return true;
                default:
                    return true;
            }
        }
    }

    /**
     * Refreshes the user's details off the main thread, then shows the updated real-chip balance.
     */
    public class GetUserDetails extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            CashPointSixPlayerGameFragment.this.invokeUserLogin();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The balance is stored as a string; "0" is used when it is absent. A non-numeric
            // stored value throws NumberFormatException on the UI thread.
            double play_chips = Double.parseDouble(CashPointSixPlayerGameFragment.this.preference.getString("REAL_CHIPS", "0"));
            // The balance is shown with two decimals, for example 12.5 becomes "12.50". The
            // default locale decides the decimal separator.
            String playChips = String.format("%.2f", new Object[]{Double.valueOf(play_chips)});
            CashPointSixPlayerGameFragment.this.balanceTxt.setText(playChips);
        }
    }
}
