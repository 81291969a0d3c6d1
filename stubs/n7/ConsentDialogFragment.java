// Stand-in for the consent library's dialog: asks for consent to personalised ads and stores the
// choice through GdprManager.
package n7;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class ConsentDialogFragment extends DialogFragment {

    public static ConsentDialogFragment create(EeaStatus eeaStatus) {
        ConsentDialogFragment fragment = new ConsentDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("eea", eeaStatus.ordinal());
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setMessage("May we use your data to show you personalised ads?")
                .setPositiveButton("Accept", (dialog, which) -> choose(ConsentStatus.PERSONAL_CONSENT))
                .setNegativeButton("Decline", (dialog, which) -> choose(ConsentStatus.NO_CONSENT))
                .create();
    }

    private void choose(ConsentStatus status) {
        EeaStatus eeaStatus = EeaStatus.values()[requireArguments().getInt("eea")];
        j6.ConsentInfo consentInfo = GdprManager.getInstance().setConsent(status, eeaStatus);
        ((GdprManager.Listener) requireActivity()).fetchRemoteConfig(consentInfo, true);
    }
}
