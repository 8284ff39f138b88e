/*
 * Lists every info record of the info type in a list view and lets the user leave through either
 * back control. Layout inflation in onCreate comes before initViews, because initViews looks the
 * views up by id and its final refresh call needs the list view to attach the adapter.
 */
package com.meldazo.mylanmsu.activities.details;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.meldazo.mylanmsu.R;
import com.meldazo.mylanmsu.activities.system.MyBaseActivity;
import com.meldazo.mylanmsu.dao.MyInfo;
import com.meldazo.mylanmsu.dao.core.MyDataManager;
import com.meldazo.mylanmsu.mysystem.MyAppConstants;

import java.util.List;

/**
 * My info (wrapper) activity just loads data from database from type INFO
 * and shows it in a listview
 */
public class MyInfoActivity extends MyBaseActivity {

    /**
     * Stays null until the first refresh, which sets it and binds it to the list view; refreshes
     * after that only replace its items.
     */
    MyInfoAdapter adapter;
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_info);
        initViews();
    }


    public void initViews() {

        listView = findViewById(R.id.my_list_table_container);


        findViewById(R.id.my_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyInfoActivity.this.finish();
            }
        });

        findViewById(R.id.my_btn_back_label).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyInfoActivity.this.finish();
            }
        });

        refresh();
    }

    /**
     * The records are fetched again on every call, and the first branch runs once only, because it
     * sets the adapter that later calls find non-null.
     */
    private void refresh() {
        List<MyInfo> list = MyDataManager.getInstance().getAllInfosOfType(MyAppConstants.INFO_TYPE_INFO);

        if (adapter == null) {
            adapter = new MyInfoAdapter(mContext, list);
            listView.setAdapter(adapter);
        }  else {
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
        }
    }


}
