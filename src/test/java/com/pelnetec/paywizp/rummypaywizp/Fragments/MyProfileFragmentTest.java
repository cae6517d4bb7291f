/*
 * Drives the profile screen as bob through three edit flows: personal details, contact details and
 * the avatar image. Each section is first submitted incomplete to see the refusal toast, then
 * completed and submitted again. The test waits for fields to become disabled, or for the upload
 * button to hide, as the sign that the save finished. It then reads the user's record back with
 * get to confirm what was stored. All steps share one fragment and one view, so they must run in
 * this order.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import static com.pelnetec.paywizp.rummypaywizp.AccountTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.pelnetec.paywizp.rummypaywizp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyProfileFragmentTest {

    @Test
    public void editsPersonalAndContactDetailsAndUploadsAvatar() throws Exception {
        signIn("3", "bob");
        MyProfileFragment fragment = shown(fromDrawer(0, 1));
        View view = fragment.getView();
        // The email field filling in marks the end of the profile load; the username is only
        // checked after it.
        waitFor(() -> text(view, R.id.etxt_email).equals("bob@player.test"));
        assertEquals("bob", text(view, R.id.txt_profile_username));

        // personal details: refused without a birthday, sent once one is picked
        ((EditText) view.findViewById(R.id.etxt_first_name)).setText("Bob");
        ((EditText) view.findViewById(R.id.etxt_last_name)).setText("Stone");
        ((Spinner) view.findViewById(R.id.spinner_gender)).setSelection(1);
        view.findViewById(R.id.btn_submit_personal_detail).performClick();
        assertEquals("Please fill all the details", ShadowToast.getTextOfLatestToast());
        view.findViewById(R.id.birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so (1995, 2, 7) is 7 March 1995 and the field shows
        // 1995-03-07.
        picker.updateDate(1995, 2, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(view, R.id.birthday).equals("1995-03-07"));
        view.findViewById(R.id.btn_submit_personal_detail).performClick();
        // Both name fields turning disabled is the sign that the save has finished, so the server
        // read below sees the new values.
        waitFor(() -> !view.findViewById(R.id.etxt_first_name).isEnabled() && !view.findViewById(R.id.etxt_last_name).isEnabled());
        // Spinner position 1 is stored as Male; the fields left empty are saved as empty strings.
        assertTrue(get("get_user.php?user_id=3").contains("\"first_name\":\"Bob\",\"middle_name\":\"\",\"last_name\":\"Stone\","
                + "\"pan_card_no\":\"\",\"gender\":\"Male\",\"date_of_birth\":\"1995-03-07\""));

        // contact details: a state must be chosen
        ((EditText) view.findViewById(R.id.etxt_address)).setText("7 Park Lane");
        ((EditText) view.findViewById(R.id.etxt_city)).setText("Nagpur");
        ((EditText) view.findViewById(R.id.etxt_pin_code)).setText("440001");
        view.findViewById(R.id.btn_submit_contact_detail).performClick();
        assertEquals("Please select state", ShadowToast.getTextOfLatestToast());
        Spinner state = view.findViewById(R.id.spinner_state);
        // setSelection alone does not notify the listener at once, so the listener is called
        // directly. Position 21 is the entry saved as Maharashtra.
        state.setSelection(21);
        state.getOnItemSelectedListener().onItemSelected(state, null, 21, 21);
        view.findViewById(R.id.btn_submit_contact_detail).performClick();
        // The city field turning disabled marks the contact save as done.
        waitFor(() -> !view.findViewById(R.id.etxt_city).isEnabled());
        assertTrue(get("get_user.php?user_id=3").contains("\"address\":\"7 Park Lane\",\"city\":\"Nagpur\",\"pincode\":\"440001\","
                + "\"state\":\"Maharashtra\""));

        // avatar: pick an image, upload it
        shadowOf(fragment.getActivity().getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The storage permission is granted just before this click so the pick is not held up by a
        // permission request.
        view.findViewById(R.id.editProfileImage).performClick();
        pickImage(fragment);
        // A picked image reveals the upload button; the button hiding again after the click marks
        // the upload as finished.
        assertEquals(View.VISIBLE, view.findViewById(R.id.btnUploadProfile).getVisibility());
        view.findViewById(R.id.btnUploadProfile).performClick();
        waitFor(() -> view.findViewById(R.id.btnUploadProfile).getVisibility() == View.GONE);
        // Stored avatar paths begin with the user id, 3 here, followed by an underscore.
        assertTrue(get("get_user_theme.php?user_id=3").contains("\"user_avatar\":\"..uploads/avatar/3_"));
    }
}
