/*
 * Shows one work, found by the id passed in the intent, and lets the user open its media. onCreate
 * loads the work once, marks it read, saves it and builds the views. refresh fills the name and
 * year from the work's comma-separated name and rebuilds a table with one row per extra media id;
 * it runs again on every resume. The main button and each row either show media already on the
 * device or download it first behind one shared progress dialog. Progress text is posted to the
 * main looper, and the dialog closes on completion, on error and on destroy.
 */
package com.meldazo.mylanmsu.activities.work;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RecoverySystem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldazo.mylanmsu.R;
import com.meldazo.mylanmsu.activities.system.MyBaseActivity;
import com.meldazo.mylanmsu.dao.DaoCore;
import com.meldazo.mylanmsu.dao.MyMedia;
import com.meldazo.mylanmsu.dao.MyWork;
import com.meldazo.mylanmsu.dao.core.MyDataManager;
import com.meldazo.mylanmsu.interfaces.CompletionListener;
import com.meldazo.mylanmsu.mygui.MyTableRowWork;
import com.meldazo.mylanmsu.mygui.MyTableSection;

import java.util.List;

public class MyWorkActivity extends MyBaseActivity {

    /**
     * Intent extra key under which callers such as MyWorkListAdapter pass the entity id of the
     * work to display.
     */
    public static final String KEY_WORK_ID = "KEY_WORK_ID";

    /**
     * Lock held by refresh so that two calls, for example from onResume and a posted refresh,
     * never rebuild the views at the same time.
     */
    private Object synchObject = new Object();
    private String workId;

    private MyWork myWork;

    private TextView pageTitle;
    private TextView name;
    private TextView year;

    private ImageView actionButton;

    /**
     * One dialog shared by the main media button and every media row.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_activity_work);

        workId = getIntent().getStringExtra(KEY_WORK_ID);

        // The work is read once here; later refresh calls reuse this same object rather than
        // querying the data manager again.
        myWork = MyDataManager.getInstance().getWork(workId);
        setTitle(myWork.getName());
        // Opening the screen marks the work read and writes that back at once, on each creation of
        // the activity.
        myWork.setRead(true);
        DaoCore.updateEntity(myWork);

        // initViews ends with a refresh and onResume runs another, so the table is built twice on
        // first display; removeAllViews in refresh keeps rows from doubling.
        initViews();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        dismissProgDialog();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void refreshOnUIThread() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                refresh();
            }
        });
    }

    private void initViews() {
        actionButton = findViewById(R.id.my_btn_pdf);

        name = findViewById(R.id.my_title_name);
        year  = findViewById(R.id.my_title_year);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the work's main media ids, apart from the extra media rows built in
                // refresh.
                final MyMedia media = MyDataManager.getInstance().getMedia(myWork.getMediaIDs());
                if (media.isDataAvailable()) {
                    media.showMedia(mContext, view);
                } else {
                    showProgDialog("Downloading...");
                    media.downloadAndSaveMedia(new RecoverySystem.ProgressListener() {
                        @Override
                        public void onProgress(int progress) {
                            // Progress goes through the main looper so the dialog is only touched
                            // on the UI thread; a report of 42 shows Downloading...42%.
                            updateProgressDialogOnUIThread("Downloading..." + progress + "%");
                        }
                    }, new CompletionListener() {
                        @Override
                        public void onDone() {
                            // Availability is checked again because a finished download may still
                            // leave no data; then the dialog just closes and nothing is shown.
                            if (media.isDataAvailable()) {
                                media.showMedia(mContext, view);
                            }
                            dismissProgDialog();
                        }

                        @Override
                        public void onDoneWithError(String errorMessage) {
                            // The error text is not shown; the dialog is simply closed.
                            dismissProgDialog();
                        }
                    });
                }
            }
        });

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


        refresh();
    }

    private void refresh() {
        synchronized (synchObject) {

            //
            //  Title
            //

            String[] splits = myWork.getName().split(",");
            // For a name such as Title, 1999 the name gets Title and the year gets the text after
            // the comma with its leading space; with no comma the year is empty, parts after the
            // second are dropped, and a name of only commas splits to an empty array, hence the
            // length checks.
            if (splits.length > 0)
                name.setText(splits[0]);
            else
                name.setText("");
            if (splits.length > 1)
                year.setText(splits[1]);
            else
                year.setText("");


            //
            //  Work Media
            //

            final LinearLayout tableView = findViewById(R.id.my_table_container_link_and_media);
            // Clearing first keeps repeated refreshes from stacking copies of the rows.
            tableView.removeAllViews();

            MyTableSection tableSection = new MyTableSection(mContext);
            tableSection.getTable().setBackgroundColor(Color.TRANSPARENT);

            // Each id becomes one row; the media variable is final per iteration so every click
            // listener keeps its own media.
            List<String> mediaIds = myWork.allMediaExtra();
            for (String mediaId : mediaIds) {
                final MyMedia media = MyDataManager.getInstance().getMedia(mediaId);

                MyTableRowWork mediaRow = new MyTableRowWork(mContext);
                mediaRow.setMedia(media);

                mediaRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (media.isDataAvailable()) {
                            // Row media is shown anchored on the whole table container rather than
                            // on the tapped row.
                            media.showMedia(mContext, tableView);
                        } else {
                            showProgDialog("Downloading...");
                            media.downloadAndSaveMedia(new RecoverySystem.ProgressListener() {
                                @Override
                                public void onProgress(int progress) {
                                    updateProgressDialogOnUIThread("Downloading..." + progress + "%");
                                }
                            }, new CompletionListener() {
                                @Override
                                public void onDone() {
                                    if (media.isDataAvailable()) {
                                        media.showMedia(mContext, tableView);
                                    }
                                    dismissProgDialog();
                                }

                                @Override
                                public void onDoneWithError(String errorMessage) {
                                    dismissProgDialog();
                                }
                            });
                        }
                    }
                });
                tableSection.addRow(mediaRow);
            }

            // The section is added only when there is at least one extra media; with media the
            // container ends with two separators, without it only one.
            if (mediaIds.size() > 0) {
                tableView.addView(tableSection.getMainContainer());
                addSectionSeparator(tableView);
            }

            addSectionSeparator(tableView);
        }
    }

    private void updateProgressDialogOnUIThread(final String message) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                showOrUpdateProgDialog(message);
            }
        });
    }

    /**
     * Opens a new dialog only when none is showing; if one is already up its message is left as it
     * is.
     */
    protected void showProgDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (!progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    /**
     * Unlike showProgDialog, this replaces the message of a dialog that is already showing, which
     * progress updates need.
     */
    protected void showOrUpdateProgDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (!progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(message);
            progressDialog.show();
        } else {
            progressDialog.setMessage(message);
        }
    }

    /**
     * Dismisses only a showing dialog and swallows any exception from dismiss, so download
     * callbacks and onDestroy go on; the field keeps the dismissed dialog.
     */
    protected void dismissProgDialog() {
        try {
            if(progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }
}
