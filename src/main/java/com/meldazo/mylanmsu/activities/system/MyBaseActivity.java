package com.meldazo.mylanmsu.activities.system;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.meldazo.mylanmsu.R;

/**
 * Classe base di tutte le view controller
 *
 */

public class MyBaseActivity extends AppCompatActivity {


    protected Context mContext;

    protected String title = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // set title
        setActionBarTitle(this.title);
    }

    /**
     * Imposta il titolo del toolbar
     *
     * @param title il titolo del toolbar
     */
    protected void setActionBarTitle(String title) {
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(title);
    }




    // PROTECTED [definizione titolo del toolbar]

    protected void setTitle(String title) {
        this.title = title;
    }

    protected void addSectionSeparator(LinearLayout layout){
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.my_table_section_separator, null);
        layout.addView(v);
    }
}
