/*
 * Lists the works of one type, given by an intent extra, in a ListView without dividers. The list
 * is queried again on every resume: the first refresh creates the adapter, and later ones hand it
 * the new list and notify it, so returning from a work screen shows current data.
 */
package com.meldazo.mylanmsu.activities.work;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meldazo.mylanmsu.R;
import com.meldazo.mylanmsu.activities.system.MyBaseActivity;
import com.meldazo.mylanmsu.dao.MyWork;
import com.meldazo.mylanmsu.dao.core.MyDataManager;

import java.util.List;

public class MyWorkListActivity extends MyBaseActivity {

    /**
     * Intent extra key naming the type of works to list.
     */
    public static final String KEY_WORK_TYPE = "KEY_WORK_TYPE";

    private String workType;

    private ListView listView;

    private TextView pageTitle;
    private ProgressDialog progressDialog;

    MyWorkListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_work_list);
        workType = getIntent().getStringExtra(KEY_WORK_TYPE);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate runs the query again each time the screen comes
        // back to the front.
        refresh();
    }

    public void initViews() {
        listView = findViewById(R.id.my_list_table_container);
        listView.setDivider(null);
        listView.setDividerHeight(0);

        ImageView backButton = findViewById(R.id.my_btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView backLabel = findViewById(R.id.my_btn_back_label);
        backLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void refreshOnUIThread() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                refresh();
            }
        });
    }

    private void refresh() {
        List<MyWork> works = MyDataManager.getInstance().getWorkByType(workType);
        // The adapter only exists after the first resume; later calls keep it and swap its list,
        // and notifyDataSetChanged makes the ListView redraw with the new items.
        if (adapter == null) {
            adapter = new MyWorkListAdapter(mContext, works);
            listView.setAdapter(adapter);
        } else {
            adapter.setItems(works);
            adapter.notifyDataSetChanged();
        }
    }
}
