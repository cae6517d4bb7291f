/*
 * Walks user 2 through the KYC screen opened from My Account. The test waits for the loaded mobile
 * status, requests an email link, verifies the mobile with the code taken from the recorded SMS
 * after a wrong one is refused, and rejects a malformed PAN. It then saves the PAN, the id proof
 * type and a picked image. Each step's result is checked on the screen, and the saved id proof is
 * also read back from get_user_kyc_details.php.
 */
package com.pelnetec.paywizp.rummypaywizp.Fragments;

import static com.pelnetec.paywizp.rummypaywizp.AccountTestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.pelnetec.paywizp.rummypaywizp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.WebServices;

@RunWith(RobolectricTestRunner.class)
public class UpdateKYCFragmentTest {

    @Test
    public void verifiesEmailAndMobileAndSavesKycWithIdProofImage() throws Exception {
        signIn("2", "alice");
        // Child 3 of group 0, the My Account entry that shows this fragment in the content frame.
        UpdateKYCFragment fragment = shown(fromDrawer(0, 3));
        View view = fragment.getView();
        // The status text is set only once the KYC reply has arrived.
        waitFor(() -> text(view, R.id.txtMobileNoStatus).equals("Not Verified"));
        assertEquals("9000000002", text(view, R.id.etxt_kyc_mobile_num));

        view.findViewById(R.id.btn_email_verify).performClick();
        waitFor(() -> "Email verification link send to email id".equals(ShadowToast.getTextOfLatestToast()));

        // mobile: the OTP goes out by SMS; a wrong one is refused, the one received verifies
        view.findViewById(R.id.btn_mobile_verify).performClick();
        // Both must hold: the SMS is recorded for the phone and the dialog with the code field is
        // open.
        waitFor(() -> WebServices.lastSms("9000000002") != null && ShadowDialog.getLatestDialog().findViewById(R.id.edtOtp) != null);
        Dialog otpDialog = ShadowDialog.getLatestDialog();
        ((EditText) otpDialog.findViewById(R.id.edtOtp)).setText("000000");
        otpDialog.findViewById(R.id.btnVerify).performClick();
        // Asserted without waiting, so a code other than the one generated is refused during the
        // click itself.
        assertEquals("OTP is not valid", ShadowToast.getTextOfLatestToast());
        ((EditText) otpDialog.findViewById(R.id.edtOtp)).setText(sentOtp("9000000002"));
        otpDialog.findViewById(R.id.btnVerify).performClick();
        waitFor(() -> text(view, R.id.txtMobileNoStatus).equals("Verified"));
        assertEquals(View.GONE, view.findViewById(R.id.btn_mobile_verify).getVisibility());

        // KYC: a malformed PAN is refused; then PAN, id proof and its picked image are saved
        Spinner idProof = view.findViewById(R.id.spinner_id_proof);
        idProof.setSelection(1);
        // Calls the listener directly, so the fragment sees the choice now instead of waiting for
        // the spinner to report it.
        idProof.getOnItemSelectedListener().onItemSelected(idProof, null, 1, 1);
        ((EditText) view.findViewById(R.id.etxt_kyc_pan_card_number)).setText("ABCD1234");
        view.findViewById(R.id.btn_kyc_save).performClick();
        // Refused on the click, before any request; the eight-character value fails the screen's
        // PAN format check.
        assertEquals("Invalid PAN number", ShadowToast.getTextOfLatestToast());
        ((EditText) view.findViewById(R.id.etxt_kyc_pan_card_number)).setText("ALICR1234K");
        view.findViewById(R.id.btn_id_proof_upload).performClick();
        // Answers the chooser that the upload button started, with a small PNG, so the preview
        // becomes visible.
        pickImage(fragment);
        assertEquals(View.VISIBLE, view.findViewById(R.id.idProofImage).getVisibility());
        view.findViewById(R.id.btn_kyc_save).performClick();
        // The upload button hides once the save replies have arrived.
        waitFor(() -> view.findViewById(R.id.btn_id_proof_upload).getVisibility() == View.GONE);
        assertEquals("Pending", text(view, R.id.txtIdProofStatus));
        // Uploaded KYC images are stored under uploads/kyc/ with the user id and "_id" as prefix.
        assertTrue(text(view, R.id.txtIdProof).startsWith("uploads/kyc/2_id_"));
        // Selection 1 of the spinner is saved as "Aadhar Card".
        assertTrue(get("get_user_kyc_details.php?user_id=2").contains("\"id_proof\":\"Aadhar Card\""));
        // After saving, the PAN field is locked against further edits.
        assertFalse(view.findViewById(R.id.etxt_kyc_pan_card_number).isEnabled());
    }
}
