package com.meldazo.mylanmsu.activities.system;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.meldazo.mylanmsu.R;
import com.meldazo.mylanmsu.mysystem.MySystem;

/**
 * ACTIVITY PER IL POP UP password
 */

public class MyPasswordLockActivity extends MyBaseActivity {

    private EditText pwdInput;
    private Button confirmButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_password_lock);
        setTitle("");
        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();

        if(MySystem.isPasswordCertified()){
            finish();
        }
    }

    @Override
    public void onBackPressed() {

    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -


    private void initViews() {

        pwdInput = findViewById(R.id.my_activity_password_input);
        confirmButton = findViewById(R.id.my_passwordlock_button_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnSendButtonClicked();
            }
        });
    }



    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -


    private void OnSendButtonClicked() {
        // verifica se la password è corretta per accedere all'APP
        String pwdInserita = pwdInput.getText().toString();
        boolean foundPwd = false;

        String[] pwdValide = MySystem.GET_POSSIBLE_PWDS();
        for(int i = 0; i < pwdValide.length; i++){

            if(pwdValide[i].equals(pwdInserita)){
                MySystem.SetPasswordCertification(true);
                foundPwd = true;
                break;
            }
        }

        if(foundPwd){
            finish();
        }else{
            Toast.makeText(this, getString(R.string.strlocPasswordLockError), Toast.LENGTH_LONG).show();
        }

    }
}
