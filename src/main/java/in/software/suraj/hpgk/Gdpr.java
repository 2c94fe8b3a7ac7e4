/*
 * Runs the User Messaging Platform consent flow for one activity. setGdpr refreshes the consent
 * information, and only if a form is available does loadForm load it. The form is shown only while
 * the status is REQUIRED. consentInformation is set in setGdpr and read inside loadForm's
 * callback, so setGdpr must run before loadForm.
 */
package in.software.suraj.hpgk;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Asks the consent service for the user's consent state and shows its form only when consent is
 * required.
 */
public class Gdpr {

    private final Activity activity;
    private ConsentInformation consentInformation;

    public Gdpr(Activity activity) {
        this.activity = activity;
    }

    public void setGdpr() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        // The error callbacks are empty, so when the update or the load fails no form appears and
        // the activity carries on unchanged.
        consentInformation.requestConsentInfoUpdate(activity, params, () -> {
            if (consentInformation.isConsentFormAvailable()) {
                loadForm();
            }
        }, formError -> {
        });
    }

    private void loadForm() {
        UserMessagingPlatform.loadConsentForm(activity, consentForm -> {
            // The status is read when the form has loaded; if it is not REQUIRED, the loaded form
            // is dropped without being shown.
            if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                // Once dismissed, a fresh form is loaded in case consent is still required.
                consentForm.show(activity, formError -> loadForm());
            }
        }, formError -> {
        });
    }
}
