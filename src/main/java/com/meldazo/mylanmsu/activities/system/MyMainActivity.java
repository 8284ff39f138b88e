package com.meldazo.mylanmsu.activities.system;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.backendless.Backendless;
import com.meldazo.mylanmsu.R;
import com.meldazo.mylanmsu.activities.details.MyColophonActivity;
import com.meldazo.mylanmsu.activities.details.MyInfoActivity;
import com.meldazo.mylanmsu.activities.work.MyWorkListActivity;
import com.meldazo.mylanmsu.dao.DaoCore;
import com.meldazo.mylanmsu.dao.MyWork;
import com.meldazo.mylanmsu.dao.core.MyDataManager;
import com.meldazo.mylanmsu.interfaces.CompletionListener;
import com.meldazo.mylanmsu.mycolor.utils.MyUtils;
import com.meldazo.mylanmsu.mycolor.utils.VolleyUtils;
import com.meldazo.mylanmsu.mynetwork.MyNetworkDataManager;
import com.meldazo.mylanmsu.mypush.MyPushManager;
import com.meldazo.mylanmsu.mysystem.MyAppConstants;
import com.meldazo.mylanmsu.mysystem.MySystem;

import java.util.List;

public class MyMainActivity extends MyBaseActivity {

    private static final int REQUEST_WRITE_STORAGE = 112;
    private static final int MENU_NEWS_ID = 999;

    private LinearLayout tableView;

    private static boolean updating = false;
    private static boolean alreadyBlockedToDownload;
    private MenuItem menuNews;

    private FrameLayout badge01;
    private FrameLayout badge02;
    private FrameLayout badge03;
    private FrameLayout badge04;
    private TextView badgeLabel01;
    private TextView badgeLabel02;
    private TextView badgeLabel03;
    private TextView badgeLabel04;
    private ProgressDialog progressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_main);

        MySystem.context = this;
        initialize();

        initViews();
        updateBadge();
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume(){
        super.onResume();
        updateBadge();
        checkPasswordLock();

        if(updating)
            return;

        if(!alreadyBlockedToDownload && !MySystem.isDownloadEverythingOnce()) {
            showProgDialog("");
        }

        // scarica tutto nel db locale
        if(!alreadyBlockedToDownload) {
            updating = true;
            MyNetworkDataManager.adapter.synchBaseDataWithCompletion(new CompletionListener() {
                @Override
                public void onDone() {
                    alreadyBlockedToDownload = true;
                    updating = false;
                    MySystem.setDownloadEverythingOnce(true);
                    checkFinishDownload();
                    dismissProgDialog();
                }

                @Override
                public void onDoneWithError(String error) {
                    updating = false;
                    dismissProgDialog();
                }
            });
        }

        // Check runtime permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_WRITE_STORAGE) {
            if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(MySystem.context, "Se non viene concesso di scrivere su SD l'applicazione non funzionerà correttamente", Toast.LENGTH_LONG).show();
            }
        }
    }

    protected void checkFinishDownload(){
        try {
            dismissProgDialog();
            MySystem.setDownloadEverythingOnce(true);
            updateBadge();
            checkPasswordLock();
        }
        catch (Exception exc){
            exc.printStackTrace();
        }
    }

    // shows the password lock over the home until this device is certified
    private void checkPasswordLock(){
        if (MySystem.IS_PASSWORD_NEEDED() && !MySystem.isPasswordCertified()) {
            startActivity(new Intent(this, MyPasswordLockActivity.class));
        }
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

    private void initialize(){
        // - DAO Core
        DaoCore.init(MyMainActivity.this);

        // - Volley util
        VolleyUtils.init(MyMainActivity.this);

        try {
            // - Backendless
            Backendless.initApp(this, MyAppConstants.BACKENDLESS_APP_ID, MyAppConstants.BACKENDLESS_SECRET_KEY);
            Backendless.setUrl(MyAppConstants.BACKENDLESS_URL);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            MyPushManager.initialize();
            MyPushManager.adapter.saveChannels();
        } catch (Exception e){
            e.printStackTrace();
        }

        // - MyNetworkDataManager
        MyNetworkDataManager.initialize();
    }

    public void updateBadge(){

        List<MyWork> listWorkTot = MyDataManager.getInstance().allWorks();
        int nPublications = 0;

        //Conto gli elementi non letti
        for (int i = 0; i < listWorkTot.size(); i++) {

            MyWork work = listWorkTot.get(i);

            if (!work.getRead() && !work.getWorkType().equals(MyAppConstants.WORK_TYPE_NEWS)) {
                if (work.getWorkType().equals(MyAppConstants.WORK_TYPE_PUBLICATIONS)) {
                    nPublications ++;

                } else if(work.getWorkType().equals(MyAppConstants.WORK_TYPE_SLIDE_KIT)) {
                    // slide kit

                } else if(work.getWorkType().equals(MyAppConstants.WORK_TYPE_MULTIMEDIA)) {
                    // multimedia
                }
            }
        }

        // news
        badge01.setVisibility(View.INVISIBLE);

        // slide kit
        badge03.setVisibility(View.INVISIBLE);

        // comunicazioni
        badge04.setVisibility(View.INVISIBLE);

        // publications
        if(nPublications > 0){
            badge02.setVisibility(View.VISIBLE);
            badgeLabel02.setText(nPublications + "");
        }else{
            badge02.setVisibility(View.INVISIBLE);
        }
    }



    public void initViews(){
        badge01 = findViewById(R.id.main_badge_1);
        badge02 = findViewById(R.id.main_badge_2);
        badge03 = findViewById(R.id.main_badge_3);
        badge04 = findViewById(R.id.main_badge_4);
        badgeLabel01 = findViewById(R.id.main_badge_label_1);
        badgeLabel02 = findViewById(R.id.main_badge_label_2);
        badgeLabel03 = findViewById(R.id.main_badge_label_3);
        badgeLabel04 = findViewById(R.id.main_badge_label_4);

        LinearLayout container = findViewById(R.id.main_container_1);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(MySystem.context, MyColophonActivity.class);
                startActivity(myIntent);
            }
        });

        container = findViewById(R.id.main_container_2);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(MySystem.context, MyWorkListActivity.class);
                myIntent.putExtra("KEY_WORK_TYPE", MyAppConstants.WORK_TYPE_PUBLICATIONS);
                startActivity(myIntent);
            }
        });

        container = findViewById(R.id.main_container_3);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(MySystem.context, MyInfoActivity.class);
                startActivity(myIntent);
            }
        });


        container = findViewById(R.id.main_container_4);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyUtils.openUrl(MySystem.context, "https://www.pharma.example");
            }
        });
    }

    private void updateProgressDialogOnUIThread(final String message) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                showOrUpdateProgDialog(message);
            }
        });
    }


    protected void showProgDialog(String message) {
        if(progressDialog == null){ // just once
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        if(!progressDialog.isShowing()){
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }


    protected void showOrUpdateProgDialog(String message) {
        if(progressDialog == null){ // just once
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        if(!progressDialog.isShowing()){
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(message);
            progressDialog.show();
        }else{
            progressDialog.setMessage(message);
        }
    }


    protected void dismissProgDialog() {
        try {
            if(progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }catch (Exception exc){

        }
    }

}
