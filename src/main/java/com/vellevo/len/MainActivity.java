/*
 * After the base activity's setup, passes the user-details repository to the main view model so it
 * can import old user details. The step is skipped when the application is not a LenApplication.
 */
package com.vellevo.len;

import android.app.Application;
import android.os.Bundle;

import com.vellevo.len.database.UserDetailsRepository;

public final class MainActivity extends MainActivityBase {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Application application = this.getApplication();
        // Using null for any other Application type turns a failed cast into a skipped import
        // instead of a ClassCastException.
        LenApplication lenApplication = application instanceof LenApplication
                ? (LenApplication) application : null;
        if (lenApplication != null) {
            UserDetailsRepository repository = lenApplication.getUserDetailsRepository();
            if (repository != null) {
                getMainViewModel().importOldUserDetails(getApplicationContext(), repository);
            }
        }

    }
}
