package com.meldazo.mylanmsu.activities.system;

import android.os.Bundle;
import android.widget.TextView;

import com.meldazo.mylanmsu.R;
import com.meldazo.mylanmsu.dao.MyConstants;
import com.meldazo.mylanmsu.dao.core.MyDataManager;

/**
 * ACTIVITY: Privacy policy
 */

public class MyPrivacyPolicy extends MyBaseActivity {

    private static final String BACKEND_EVENT_PRIVACY_POLICY = "PRIVACY_POLICY";
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_privacy_policy);

        TextView tvText = findViewById(R.id.my_details_text);
        MyConstants constant = MyDataManager.getInstance().getConstants(BACKEND_EVENT_PRIVACY_POLICY);
        if(constant != null && constant.getValueString() != null && constant.getValueString().length() > 0 ) {

            String valueString = constant.getValueString();
            valueString = valueString.replace("\\n", "\n"); // converte le sequenze "\n" letterali del backend in a capo
            tvText.setText(valueString);

        }

        setTitle(getString(R.string.strlocPrivacyTitle));
    }


}
