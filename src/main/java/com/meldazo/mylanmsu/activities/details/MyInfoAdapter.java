/*
 * Feeds a list of info records to a list view, one row widget per record. getView builds a new row
 * when the list has no view to recycle and stores the row object in the view's tag; for a recycled
 * view it reads the row back from the tag and refills it with the record at the new position.
 * setItems only swaps the list reference, so a caller must call notifyDataSetChanged afterwards.
 */
package com.meldazo.mylanmsu.activities.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meldazo.mylanmsu.dao.MyInfo;
import com.meldazo.mylanmsu.mygui.MyTableRowInfo;

import java.util.List;

/**
 * Simple adapter with text rows in a loop (vertical list style)
 */
public class MyInfoAdapter  extends BaseAdapter {

    public static final String TAG = "MyInfoAdapter";

    private Context mContext;
    private LayoutInflater mInflater;
    private List<MyInfo> mDataSource;


    public MyInfoAdapter(Context context, List<MyInfo> items) {
        mContext = context;
        mDataSource = items;
        mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItems(List<MyInfo> items) {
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

    /**
     * The position is returned as the id, so ids follow list order rather than the records' entity
     * IDs and shift when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            MyInfo info = (MyInfo) getItem(position);
            MyTableRowInfo infoRow = getInfoRow(mContext, info);
            convertView = infoRow.getView();
            convertView.setTag(infoRow);
        }  else {
            MyInfo info = (MyInfo) getItem(position);
            MyTableRowInfo holder = (MyTableRowInfo)convertView.getTag();
            setInfoRow(mContext, holder, info);
        }

        return convertView;
    }

    private MyTableRowInfo setInfoRow(Context mContext, MyTableRowInfo infoRow, MyInfo info) {

        infoRow.setInfo(info);
        infoRow.setId(info.getEntityID());

        return infoRow;


    }


    private MyTableRowInfo getInfoRow(Context mContext, MyInfo info) {

        MyTableRowInfo infoRow = new MyTableRowInfo(mContext);

        infoRow.setId(info.getEntityID());
        infoRow.setInfo(info);


        return infoRow;
    }



}
