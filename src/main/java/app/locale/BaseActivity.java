/*
 * Localizes each activity. attachBaseContext wraps the base context through the application's
 * LocaleHelper, so the application context must be a LocaleApplication. applyOverrideConfiguration
 * substitutes the current resource configuration for the one it is given. onCreate records whether
 * the activity started without saved state.
 */
package app.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    public boolean freshStart;

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        super.applyOverrideConfiguration(getResources().getConfiguration());
    }

    @Override
    public void attachBaseContext(Context newBase) {
        LocaleHelper helper = ((LocaleApplication) newBase.getApplicationContext()).getLocaleHelper();
        super.attachBaseContext(helper.wrapContext(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.freshStart = savedInstanceState == null;
    }

    public final boolean isFreshStart() {
        return freshStart;
    }

}
