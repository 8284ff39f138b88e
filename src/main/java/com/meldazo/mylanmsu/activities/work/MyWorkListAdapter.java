/*
 * Adapts a list of works to a ListView, building a MyTableRowWorkList for each position. Tapping a
 * row starts MyWorkActivity with that work's entity id under KEY_WORK_ID. The list can be swapped
 * through setItems, after which the caller must notify the adapter, as MyWorkListActivity does.
 */
package com.meldazo.mylanmsu.activities.work;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meldazo.mylanmsu.dao.MyWork;
import com.meldazo.mylanmsu.mygui.MyTableRowWorkList;
import com.meldazo.mylanmsu.mysystem.MySystem;

import java.util.List;

public class MyWorkListAdapter extends BaseAdapter {

    public static final String TAG = "MyWorkListAdapter";

    private List<MyWork> mDataSource;
    private LayoutInflater mInflater;
    private Context mContext;

    public MyWorkListAdapter(Context context, List<MyWork> items) {
        super();
        mContext = context;
        mDataSource  = items;
        mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only replaces the list reference; nothing is redrawn until notifyDataSetChanged is called.
     */
    public void setItems(List<MyWork> items) {
        mDataSource = items;
    }

    @Override
    public int getCount() {
        return mDataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, not the work's entity id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds a new row on every call and keeps the row object as the returned view's tag.
        MyWork work = (MyWork)getItem(position);

        MyTableRowWorkList workRow = getWorkRow(mContext, work);
        View rowView = workRow.getView();
        rowView.setTag(workRow);
        return rowView;
    }

    /**
     * Sets up an existing row the same way getWorkRow sets up a new one: the work, the id and a
     * click that opens the work screen.
     */
    private MyTableRowWorkList setWorkRow(Context context, MyTableRowWorkList workRow, final MyWork work) {
        workRow.setWork(work);
        workRow.setId(work.getEntityID());
        workRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(MySystem.context, MyWorkActivity.class);
                intent.putExtra(MyWorkActivity.KEY_WORK_ID, work.getEntityID());
                context.startActivity(intent);
            }
        });
        return workRow;
    }

    /**
     * The row id is the work's entity id; the click listener captures the work, so each row opens
     * its own work.
     */
    private MyTableRowWorkList getWorkRow(Context context, final MyWork work) {
        MyTableRowWorkList oneWorkRow = new MyTableRowWorkList(context);
        oneWorkRow.setId(work.getEntityID());
        oneWorkRow.setWork(work);
        oneWorkRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(MySystem.context, MyWorkActivity.class);
                intent.putExtra(MyWorkActivity.KEY_WORK_ID, work.getEntityID());
                context.startActivity(intent);
            }
        });
        return oneWorkRow;
    }

}
