package com.pelnetec.paywizp.rummypaywizp.CashGame.Fragments;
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
import java.util.ArrayList;
import java.util.List;

public class CashPointTwoPlayerGameFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    Context context;
    SharedPreferences preference;
    TextView balanceTxt;
    List<AssignedCards> assignedCardsList;
    List<AssignedCards> selectedCardsList;
    List<AssignedCards> openCardsList;
    List<AssignedCards> CardsSuitSList;
    List<AssignedCards> CardsSuitHList;
    List<AssignedCards> CardsSuitDList;
    List<AssignedCards> CardsSuitCList;
    List<AssignedCards> CardsGroup5List;
    List<AssignedCards> CardsGroup6List;
    List<AssignedCards> CardsGroup7List;
    List<Integer> selected_parents;
    String side_joker;
    Boolean is_joker_card;
    boolean disselect,dragdrop;
    ImageView animateCard, showAnimatedCard,discardAnimationImage;
    ImageView open_card, flip_card;
    ImageView card_image_button;
    RelativeLayout initial_card_layout, card_back_layout,showCardRealtive;
    View touchView;

    private Boolean isConnected;
    private Boolean isFirst;

    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.v("Play Channel", "Receieved notification about network status");
            isNetworkAvailable(context);
        }

        private boolean isNetworkAvailable(Context context) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                // Any single connected network counts as online.
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            // Only logs; isConnected is never set in this class, and unboxing
                            // either Boolean throws NullPointerException while it is still null.
                            if (isConnected == false && isFirst == false)
                                Log.v("Play Channel Activity",
                                        "Now you are connected to Internet!");
                            return true;
                        }
                    }
                }
            }
            // Cleared only on the offline path, so the first offline report marks later checks as
            // no longer first.
            isFirst = false;
            Log.v("Play Channel Activity", "You are not connected to Internet!");
            return false;
        }
    }

    private class MyDragListener implements View.OnDragListener {
        /**
         * Loaded when the listener is built, which needs the fragment attached, since getResources
         * throws otherwise.
         */
        Drawable enterShape = getResources().getDrawable(R.drawable.shape_droptarget);
        Drawable normalShape = getResources().getDrawable(R.drawable.shape);


        @Override
        public boolean onDrag(View v, DragEvent src) {
            int action = src.getAction();
            switch (src.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;

                case DragEvent.ACTION_DRAG_ENTERED:
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                case DragEvent.ACTION_DROP:
                    card_image_button = new ImageView(getActivity());
                    int id = v.getId();

                    View view = (View) src.getLocalState();
                    int source_images[] = new int[2];
                    int target_images[] = new int[2];
                    touchView.getLocationOnScreen(source_images);
                    int source_Location_X = source_images[0];
                    int source_Location_Y = source_images[1];

                    v.getLocationOnScreen(target_images);
                    int target_Location_X = target_images[0];
                    int target_Location_Y = target_images[1];

                    int contains_id = v.getId();
                    // Computed here but never read in the drop branch.
                    Boolean is_initial_or_back_layouts = contains_id == R.id.initial_card_layout || contains_id == R.id.card_back_layout;
                    // Leaving this block still resets disselect below
                    drop:
                    try {
                        // Default target tag used when the drop view's id is one of 1 to 7; any
                        // other id takes its tag from the view, which may be null and then skips
                        // the move.
                        String targetTag = "Num:1";
                        // The dragged view is checked before the drop target, so dragging the
                        // shown card or the flip card always runs its selection path wherever it
                        // is dropped.
                        if (touchView.getId() == R.id.img_show_card && !is_joker_card) {
                            open_card.setEnabled(false);
                            flip_card.setEnabled(false);
                            open_card_select();
                            break drop;
                        } else if (touchView.getId() == R.id.img_flip_card) {
                            open_card.setEnabled(false);
                            flip_card.setEnabled(false);
                            close_card_select();
                            break drop;
                        } else if (v.getId() == R.id.img_show_card || v.getId() == R.id.showCardRealtive || v.getId() == R.id.showAnimatedCard) {
                            discard_select();
                            break drop;
                        } else if (v.getId() == R.id.img_finish_card) {
                            finishGameConfirmationDialog();
                            break drop;
                        } else if (disselect)
                            break drop;

                        // Ids 1 to 7 keep the default "Num:1" tag, so a drop on those views moves
                        // the card to index 1 of list "Num", which matches no source prefix and
                        // only removes the card from its origin.
                        switch (id) {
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

                        if (view != null && targetTag != null) {
                            String sourceTag = (String) view.getTag();

                            Log.e("sourceTag", sourceTag);
                            Log.e("targerTag", targetTag);


                            // The names are crossed: sourceTagSplitted comes from the drop
                            // target's tag and targerTagSplitted from the dragged view's tag, so
                            // the card is taken out of the list named by the dragged tag and
                            // inserted into the list named by the target tag.
                            String[] sourceTagSplitted = targetTag.split(":");
                            String[] targerTagSplitted = sourceTag.split(":");
                            Log.e("sourceTagZero", sourceTagSplitted[0]);
                            Log.e("sourceTagOne", sourceTagSplitted[1]);
                            Log.e("targerTagZero", targerTagSplitted[0]);
                            Log.e("targerTagOne", targerTagSplitted[1]);
                            // A move needs exactly one selected card and distinct source and
                            // target tags; dropping a card on its own slot does nothing.
                            if (selectedCardsList.size() == 1 && !targetTag.equals(sourceTag)) {
                                // One-card holder that shadows the field of the same name; the
                                // field is reached through CashPointTwoPlayerGameFragment.this.
                                List<AssignedCards> assignedCardsList = new ArrayList<>();
                                // Tag "A:n" means the card sits in the ungrouped hand. It is moved
                                // to the target's index in that same hand and the hand is redrawn,
                                // whatever prefix the target has.
                                if (targerTagSplitted[0].equals("A")) {
                                    assignedCardsList.add(CashPointTwoPlayerGameFragment.this.assignedCardsList.get(Integer.parseInt(targerTagSplitted[1])));
                                    // Removing first shifts later cards down, so with a hand of 13
                                    // and tags A:2 to A:5 the card lands at index 5 of the
                                    // shortened list, after the card that was at index 5 before.
                                    CashPointTwoPlayerGameFragment.this.assignedCardsList.remove((Integer.parseInt(targerTagSplitted[1])));
                                    // Throws IndexOutOfBoundsException when the target index
                                    // exceeds the shortened list size; it is caught below and the
                                    // card stays removed.
                                    CashPointTwoPlayerGameFragment.this.assignedCardsList.add(Integer.parseInt(sourceTagSplitted[1]), assignedCardsList.get(0));
                                    selectedCardsList.clear();
                                    selected_parents.clear();
                                    showCards(CashPointTwoPlayerGameFragment.this.assignedCardsList, openCardsList, side_joker, false);
                                    break drop;
                                }
                                // Prefixes C, H, D and S name the suit lists and F, Si and Se name
                                // groups 5, 6 and 7. The same prefix set is matched again when
                                // inserting.
                                if (targerTagSplitted[0].equals("C")) {
                                    assignedCardsList.add(CardsSuitCList.get(Integer.parseInt(targerTagSplitted[1])));
                                    CardsSuitCList.remove(Integer.parseInt(targerTagSplitted[1]));
                                } else if (targerTagSplitted[0].equals("H")) {
                                    assignedCardsList.add(CardsSuitHList.get(Integer.parseInt(targerTagSplitted[1])));
                                    CardsSuitHList.remove(Integer.parseInt(targerTagSplitted[1]));
                                } else if (targerTagSplitted[0].equals("D")) {
                                    assignedCardsList.add(CardsSuitDList.get(Integer.parseInt(targerTagSplitted[1])));
                                    CardsSuitDList.remove(Integer.parseInt(targerTagSplitted[1]));
                                } else if (targerTagSplitted[0].equals("S")) {
                                    assignedCardsList.add(CardsSuitSList.get(Integer.parseInt(targerTagSplitted[1])));
                                    CardsSuitSList.remove(Integer.parseInt(targerTagSplitted[1]));
                                } else if (targerTagSplitted[0].equals("F")) {
                                    assignedCardsList.add(CardsGroup5List.get(Integer.parseInt(targerTagSplitted[1])));
                                    CardsGroup5List.remove(Integer.parseInt(targerTagSplitted[1]));
                                } else if (targerTagSplitted[0].equals("Si")) {
                                    assignedCardsList.add(CardsGroup6List.get(Integer.parseInt(targerTagSplitted[1])));
                                    CardsGroup6List.remove(Integer.parseInt(targerTagSplitted[1]));
                                } else if (targerTagSplitted[0].equals("Se")) {
                                    assignedCardsList.add(CardsGroup7List.get(Integer.parseInt(targerTagSplitted[1])));
                                    CardsGroup7List.remove(Integer.parseInt(targerTagSplitted[1]));
                                }
                                Log.e("SOURCE LIST : ", "size - " + assignedCardsList.size());
                                // Also the index inside the target list; an index past that list's
                                // size throws and is caught below, leaving the card removed from
                                // its source.
                                int tagIconIndex = Integer.parseInt(sourceTagSplitted[1]);
                                if (sourceTagSplitted[0].equals("C")) {
                                    // Marks that add_here is being reached from a drag-and-drop
                                    // rather than another path.
                                    dragdrop = true;
                                    // If the source prefix matched no list, assignedCardsList is
                                    // empty and get(0) throws here, caught below.
                                    CardsSuitCList.add(Integer.parseInt(sourceTagSplitted[1]), assignedCardsList.get(0));
                                    // The first argument numbers the target list in prefix order:
                                    // 1 C, 2 H, 3 D, 4 S, 5 F, 6 Si, 7 Se.
                                    add_here(1, CashPointTwoPlayerGameFragment.this.selectedCardsList, CashPointTwoPlayerGameFragment.this.selected_parents, tagIconIndex);
                                } else if (sourceTagSplitted[0].equals("H")) {
                                    dragdrop = true;
                                    CardsSuitHList.add(Integer.parseInt(sourceTagSplitted[1]), assignedCardsList.get(0));
                                    add_here(2, CashPointTwoPlayerGameFragment.this.selectedCardsList, CashPointTwoPlayerGameFragment.this.selected_parents, tagIconIndex);
                                } else if (sourceTagSplitted[0].equals("D")) {
                                    dragdrop = true;
                                    CardsSuitDList.add(Integer.parseInt(sourceTagSplitted[1]), assignedCardsList.get(0));
                                    add_here(3, CashPointTwoPlayerGameFragment.this.selectedCardsList, CashPointTwoPlayerGameFragment.this.selected_parents, tagIconIndex);
                                } else if (sourceTagSplitted[0].equals("S")) {
                                    dragdrop = true;
                                    CardsSuitSList.add(Integer.parseInt(sourceTagSplitted[1]), assignedCardsList.get(0));
                                    add_here(4, CashPointTwoPlayerGameFragment.this.selectedCardsList, CashPointTwoPlayerGameFragment.this.selected_parents, tagIconIndex);
                                } else if (sourceTagSplitted[0].equals("F")) {
                                    dragdrop = true;
                                    CardsGroup5List.add(Integer.parseInt(sourceTagSplitted[1]), assignedCardsList.get(0));
                                    add_here(5, CashPointTwoPlayerGameFragment.this.selectedCardsList, CashPointTwoPlayerGameFragment.this.selected_parents, tagIconIndex);
                                } else if (sourceTagSplitted[0].equals("Si")) {
                                    dragdrop = true;
                                    CardsGroup6List.add(Integer.parseInt(sourceTagSplitted[1]), assignedCardsList.get(0));
                                    add_here(6, CashPointTwoPlayerGameFragment.this.selectedCardsList, CashPointTwoPlayerGameFragment.this.selected_parents, tagIconIndex);
                                } else if (sourceTagSplitted[0].equals("Se")) {
                                    dragdrop = true;
                                    CardsGroup7List.add(Integer.parseInt(sourceTagSplitted[1]), assignedCardsList.get(0));
                                    add_here(7, CashPointTwoPlayerGameFragment.this.selectedCardsList, CashPointTwoPlayerGameFragment.this.selected_parents, tagIconIndex);
                                }
                            }
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached after every drop, including early exits through break drop and
                    // caught exceptions.
                    disselect = false;

                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    break;
                default:
                    break;
            }
            // Returning true for every event, including ACTION_DRAG_STARTED, keeps this view
            // receiving the rest of the drag.
            return true;
        }
    }

    private class MyAnimationListener implements Animation.AnimationListener {


        @Override
        public void onAnimationStart(Animation animation) {

        }

        /**
         * One listener serves all three card animations and hides all three views when any one
         * ends.
         */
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
    }

    public class GetUserDetails extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the main thread; the balance view is updated only in onPostExecute on the
            // main thread.
            invokeUserLogin();
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Falls back to "0" when no chip balance is stored; a stored value that is not a
            // number throws NumberFormatException.
            double play_chips = Double.parseDouble(preference.getString("REAL_CHIPS", "0"));
            // Two decimal places, so 1234.5 shows as "1234.50"; the default locale decides the
            // decimal separator.
            String playChips = String.format("%.2f", play_chips);
            balanceTxt.setText(playChips);
        }
    }
}
