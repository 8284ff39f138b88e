/*
 * Copies four remote Backendless tables (BK_CONSTANTS, BK_MEDIA, BK_WORK, BK_INFO) into the local
 * store, and wraps Backendless counters behind completion listeners. synchBaseDataWithCompletion
 * runs the four table syncs one after another, each starting only when the previous one reports
 * done; the first error ends the chain and goes to the caller. Each table sync asks only for rows
 * created or updated after a stored timestamp and pages through them with one reused query builder
 * and callback. It saves each row through its saveOnCoreData method and stores the newest
 * timestamp seen once an empty page arrives. All four save methods lock on the same object, so row
 * writes run one at a time.
 */
package com.meldazo.mylanmsu.mynetwork;

import android.util.Log;

import com.backendless.Backendless;
import com.backendless.IDataStore;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;
import com.backendless.persistence.DataQueryBuilder;
import com.meldazo.mylanmsu.dao.DaoCore;
import com.meldazo.mylanmsu.dao.MyConstants;
import com.meldazo.mylanmsu.dao.MyInfo;
import com.meldazo.mylanmsu.dao.MyMedia;
import com.meldazo.mylanmsu.dao.MyWork;
import com.meldazo.mylanmsu.dao.core.MyUpdateManager;
import com.meldazo.mylanmsu.interfaces.CompletionListener;
import com.meldazo.mylanmsu.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.mylanmsu.mycolor.utils.MyUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

public class BackendLessDataManager extends MyNetworkAdapterDataManager {

    /**
     * Rows asked for per find call. With 250 matching rows the pages hold 100, 100 and 50, then a
     * fourth request returns an empty page, which ends the loop.
     */
    private static final int PAGE_SIZE = 100;

    //***** Singleton ************************************************************************************************
    private static Object synchObject = new Object();
    /**
     * Created lazily by getInstance; the lock object above is not used here.
     */
    private static BackendLessDataManager instance = null;
    private BackendLessDataManager() {
        // Exist to defeat instantiation.
    }
    /**
     * Creates the instance on the first call and hands back that same object on every later call.
     */
    public static BackendLessDataManager getInstance() {
        if (instance == null) {
            instance = new BackendLessDataManager();
        }
        return instance;
    }
    //****************************************************************************************************************

    //counter
    public void counterIncrement(final String counterName, final CompletionListenerWithDataAndError<Integer,String> completion) {
        // onDone receives the value returned by getAndIncrement, which is the counter before the
        // increment. With a null completion the result is dropped.
        Backendless.Counters.of(counterName, Integer.class).getAndIncrement(new AsyncCallback<Integer>() {
            @Override
            public void handleResponse(Integer value) {
                if(completion!=null) {completion.onDone(value);}
            }
            @Override
            public void handleFault(BackendlessFault fault) {
                // Fault path: the data slot is null and only the fault message is passed on as the
                // error.
                if(completion!=null) {completion.onDoneWithError(null,fault.getMessage());}
            }
        });
    }
    public void counterDecrement(final String counterName, final CompletionListenerWithDataAndError<Integer,String> completion) {
        // Same shape as counterIncrement, but the reported value is the one before the decrement.
        Backendless.Counters.of(counterName, Integer.class).getAndDecrement(new AsyncCallback<Integer>() {
            @Override
            public void handleResponse(Integer value) {
                if(completion!=null) {completion.onDone(value);}
            }
            @Override
            public void handleFault(BackendlessFault fault) {
                if(completion!=null) {completion.onDoneWithError(null,fault.getMessage());}
            }
        });
    }
    public void counterGet(final String counterName, final CompletionListenerWithDataAndError<Integer,String> completion) {
        // Reads the counter without changing it; the reply and fault handling match the other two
        // counter methods.
        Backendless.Counters.of(counterName, Integer.class).get(new AsyncCallback<Integer>() {
            @Override
            public void handleResponse(Integer value) {
                if(completion!=null) {completion.onDone(value);}
            }
            @Override
            public void handleFault(BackendlessFault fault) {
                if(completion!=null) {completion.onDoneWithError(null,fault.getMessage());}
            }
        });
    }

    //synch BK_CONSTANTS, BK_MEDIA, BK_WORK and BK_INFO
    public void synchBaseDataWithCompletion(final CompletionListener completion){
        // Public entry point for the four-step chain below; it returns at once and the result
        // arrives later through the listener.
        synchAll_Start_00(completion);
    }
    /**
     * Each step passes the caller's listener on to the next step, which is what fixes the order:
     * constants, media, works, then infos. An error at any step is forwarded and the later steps
     * never start.
     */
    private void synchAll_Start_00(final CompletionListener completion){
        //1 of 4
        synchAllConstantsWithCompletion(new CompletionListener() {@Override
            public void onDone() {synchAll_Start_01(completion);}
        @Override
        public void onDoneWithError(String error) {
            if(completion!=null) completion.onDoneWithError(error);}
        });
    }
    private void synchAll_Start_01(final CompletionListener completion){
        //2 of 4
        synchAllMediaWithCompletion(new CompletionListener() {@Override
            public void onDone() {synchAll_Start_02(completion);}
        @Override
        public void onDoneWithError(String error) {
            if(completion!=null) completion.onDoneWithError(error);}
        });
    }
    private void synchAll_Start_02(final CompletionListener completion){
        //3 of 4
        synchAllWorksWithCompletion(new CompletionListener() {@Override
            public void onDone() {synchAll_Start_03(completion);}
        @Override
        public void onDoneWithError(String error) {
            if(completion!=null) completion.onDoneWithError(error);}
        });
    }
    /**
     * Last step, and the only place where the caller's onDone is called; an earlier step can only
     * end the chain with an error.
     */
    private void synchAll_Start_03(final CompletionListener completion){
        //4 of 4
        synchAllInfosWithCompletion(new CompletionListener() {@Override
            public void onDone() {
                //done
                if(completion!=null) completion.onDone();
            }
            @Override
            public void onDoneWithError(String error) {
                if(completion!=null) completion.onDoneWithError(error);}
        });
    }

    //synchAllObjects
    public void synchAllConstantsWithCompletion(final CompletionListener completion){
        //********************************************
        final IDataStore<Map> bkDataStore =  Backendless.Data.of( "BK_CONSTANTS" );
        //********************************************
        final DataQueryBuilder dataQueryBuilder = DataQueryBuilder.create();
        // The page size must be set before the first find, because prepareNextPage moves the
        // offset forward by this size.
        dataQueryBuilder.setPageSize(PAGE_SIZE);
        //********************************************
        //last update search
        Date lastUpdate = MyUpdateManager.getInstance().getLastUpdate_Constants();
        // With no stored timestamp, as on the first run, no where clause is set and the whole
        // table is fetched.
        if (lastUpdate != null){
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            // The timestamp is formatted in UTC so the filter string does not depend on the device
            // time zone.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Matches rows whose created or updated time is after the stored one. The format stops
            // at whole seconds, so the newest row of the previous run can be returned again;
            // saving it again only overwrites the same entity.
            String whereClause = "created > '" + sdf.format(lastUpdate) + "' OR " + "updated > '" + sdf.format(lastUpdate) + "' ";
            // The clause is set once. Later pages reuse this builder, so paging offsets apply to
            // the same filtered set.
            dataQueryBuilder.setWhereClause(whereClause);
        }
        //********************************************
        bkDataStore.find(dataQueryBuilder, new AsyncCallback<List<Map>>() {
            // Kept across pages and saved only after the last one, because rows are not sorted
            // by timestamp: a newer row on an early page must not skip older rows still to come.
            private Date latestUpdate = MyUpdateManager.getInstance().getLastUpdate_Constants();
            @Override
            public void handleResponse(List<Map> response) {
                Log.v("synchConstants", "Successfully retrieved " + response.size() + " BK_CONSTANTS objects");
                for (Map objMap : response) {
                    // Each row is written locally before the timestamp is tracked. The updated
                    // time is preferred, and created is used only when a row has no updated value.
                    MyConstants ent = saveOnCoreDataConstants(objMap);
                    //************************************************
                    if (ent.getUpdated()!=null) {
                        // A strictly later time replaces the current maximum; a null maximum, as
                        // on the first run, takes the first value found.
                        if (latestUpdate==null || latestUpdate.before(ent.getUpdated())) {
                            latestUpdate = ent.getUpdated();
                        }
                    } else if (ent.getCreated()!=null) {
                        if (latestUpdate==null || latestUpdate.before(ent.getCreated())) {
                            latestUpdate = ent.getCreated();
                        }
                    }
                    //************************************************
                }
                //************************************************
                //search next page
                if (response.size() > 0) {
                    // A fault on a later page leaves the stored timestamp as it was, so the next
                    // run fetches those rows again. The same callback object is passed again, so
                    // each page triggers the next.
                    dataQueryBuilder.prepareNextPage();
                    bkDataStore.find(dataQueryBuilder, this);
                } else {
                    //save update timestamp
                    MyUpdateManager.getInstance().saveLastUpdate_Constants(latestUpdate);
                    // Reached only after an empty page, once the new timestamp has been saved.
                    if(completion!=null) completion.onDone();
                }
            }
            @Override
            public void handleFault(BackendlessFault fault) {
                Log.v("synchConstants","error synchConstants");
                // Rows from pages already handled stay saved locally; only the timestamp update
                // and the caller's onDone are skipped.
                if(completion!=null) completion.onDoneWithError(fault.getMessage());
            }
        });
    }

    /**
     * Same incremental paging as synchAllConstantsWithCompletion, using getLastUpdate_Media and
     * saveLastUpdate_Media and saving rows through saveOnCoreDataMedia.
     */
    public void synchAllMediaWithCompletion(final CompletionListener completion){
        //********************************************
        final IDataStore<Map> bkDataStore =  Backendless.Data.of( "BK_MEDIA" );
        //********************************************
        final DataQueryBuilder dataQueryBuilder = DataQueryBuilder.create();
        dataQueryBuilder.setPageSize(PAGE_SIZE);
        //********************************************
        //last update search
        Date lastUpdate = MyUpdateManager.getInstance().getLastUpdate_Media();
        if (lastUpdate != null){
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String whereClause = "created > '" + sdf.format(lastUpdate) + "' OR " + "updated > '" + sdf.format(lastUpdate) + "' ";
            dataQueryBuilder.setWhereClause(whereClause);
        }
        //********************************************
        bkDataStore.find(dataQueryBuilder, new AsyncCallback<List<Map>>() {
            // Starts from the stored media timestamp and is only written back after the last page,
            // for the same reason as in the constants sync.
            private Date latestUpdate = MyUpdateManager.getInstance().getLastUpdate_Media();
            @Override
            public void handleResponse(List<Map> response) {
                Log.v("synchMedia", "Successfully retrieved " + response.size() + " BK_MEDIA objects");
                for (Map objMap : response) {
                    MyMedia ent = saveOnCoreDataMedia(objMap);
                    //************************************************
                    if (ent.getUpdated()!=null) {
                        if (latestUpdate==null || latestUpdate.before(ent.getUpdated())) {
                            latestUpdate = ent.getUpdated();
                        }
                    } else if (ent.getCreated()!=null) {
                        if (latestUpdate==null || latestUpdate.before(ent.getCreated())) {
                            latestUpdate = ent.getCreated();
                        }
                    }
                    //************************************************
                }
                //************************************************
                //search next page
                if (response.size() > 0) {
                    // Reuses the same builder and callback, so the where clause and the running
                    // maximum carry over to the next page.
                    dataQueryBuilder.prepareNextPage();
                    bkDataStore.find(dataQueryBuilder, this);
                } else {
                    //save update timestamp
                    MyUpdateManager.getInstance().saveLastUpdate_Media(latestUpdate);
                    if(completion!=null) completion.onDone();
                }
            }
            @Override
            public void handleFault(BackendlessFault fault) {
                Log.v("synchMedia","error synchMedia");
                if(completion!=null) completion.onDoneWithError(fault.getMessage());
            }
        });
    }

    /**
     * Same incremental paging as synchAllConstantsWithCompletion, using getLastUpdate_Work and
     * saveLastUpdate_Work and saving rows through saveOnCoreDataWork.
     */
    public void synchAllWorksWithCompletion(final CompletionListener completion){
        //********************************************
        final IDataStore<Map> bkDataStore =  Backendless.Data.of( "BK_WORK" );
        //********************************************
        final DataQueryBuilder dataQueryBuilder = DataQueryBuilder.create();
        dataQueryBuilder.setPageSize(PAGE_SIZE);
        //********************************************
        //last update search
        Date lastUpdate = MyUpdateManager.getInstance().getLastUpdate_Work();
        if (lastUpdate != null){
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String whereClause = "created > '" + sdf.format(lastUpdate) + "' OR " + "updated > '" + sdf.format(lastUpdate) + "' ";
            dataQueryBuilder.setWhereClause(whereClause);
        }
        //********************************************
        bkDataStore.find(dataQueryBuilder, new AsyncCallback<List<Map>>() {
            // Starts from the stored work timestamp and is saved only once an empty page comes
            // back.
            private Date latestUpdate = MyUpdateManager.getInstance().getLastUpdate_Work();
            @Override
            public void handleResponse(List<Map> response) {
                Log.v("synchWork", "Successfully retrieved " + response.size() + " BK_WORK objects");
                for (Map objMap : response) {
                    MyWork ent = saveOnCoreDataWork(objMap);
                    //************************************************
                    if (ent.getUpdated()!=null) {
                        if (latestUpdate==null || latestUpdate.before(ent.getUpdated())) {
                            latestUpdate = ent.getUpdated();
                        }
                    } else if (ent.getCreated()!=null) {
                        if (latestUpdate==null || latestUpdate.before(ent.getCreated())) {
                            latestUpdate = ent.getCreated();
                        }
                    }
                    //************************************************
                }
                //************************************************
                //search next page
                if (response.size() > 0) {
                    dataQueryBuilder.prepareNextPage();
                    bkDataStore.find(dataQueryBuilder, this);
                } else {
                    //save update timestamp
                    MyUpdateManager.getInstance().saveLastUpdate_Work(latestUpdate);
                    if(completion!=null) completion.onDone();
                }
            }
            @Override
            public void handleFault(BackendlessFault fault) {
                Log.v("synch BK_WORK","error synch BK_WORK");
                // On a fault the work timestamp stays as it was, so the next run asks for these
                // rows again.
                if(completion!=null) completion.onDoneWithError(fault.getMessage());
            }
        });
    }

    /**
     * Same incremental paging as synchAllConstantsWithCompletion, keyed on getLastUpdate_Info
     * and saveLastUpdate_Info.
     */
    public void synchAllInfosWithCompletion(final CompletionListener completion){
        //********************************************
        final IDataStore<Map> bkDataStore =  Backendless.Data.of( "BK_INFO" );
        //********************************************
        final DataQueryBuilder dataQueryBuilder = DataQueryBuilder.create();
        dataQueryBuilder.setPageSize(PAGE_SIZE);
        //********************************************
        //last update search
        Date lastUpdate = MyUpdateManager.getInstance().getLastUpdate_Info();
        if (lastUpdate != null){
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String whereClause = "created > '" + sdf.format(lastUpdate) + "' OR " + "updated > '" + sdf.format(lastUpdate) + "' ";
            dataQueryBuilder.setWhereClause(whereClause);
        }
        //********************************************
        bkDataStore.find(dataQueryBuilder, new AsyncCallback<List<Map>>() {
            private Date latestUpdate = MyUpdateManager.getInstance().getLastUpdate_Info();
            @Override
            public void handleResponse(List<Map> response) {
                Log.v("synchInfo", "Successfully retrieved " + response.size() + " BK_INFO objects");
                for (Map objMap : response) {
                    MyInfo ent = saveOnCoreDataInfo(objMap);
                    //************************************************
                    if (ent.getUpdated()!=null) {
                        if (latestUpdate==null || latestUpdate.before(ent.getUpdated())) {
                            latestUpdate = ent.getUpdated();
                        }
                    } else if (ent.getCreated()!=null) {
                        if (latestUpdate==null || latestUpdate.before(ent.getCreated())) {
                            latestUpdate = ent.getCreated();
                        }
                    }
                    //************************************************
                }
                //************************************************
                //search next page
                if (response.size() > 0) {
                    dataQueryBuilder.prepareNextPage();
                    bkDataStore.find(dataQueryBuilder, this);
                } else {
                    //save update timestamp
                    MyUpdateManager.getInstance().saveLastUpdate_Info(latestUpdate);
                    if(completion!=null) completion.onDone();
                }
            }
            @Override
            public void handleFault(BackendlessFault fault) {
                Log.v("synch BK_INFO","error synch BK_INFO");
                if(completion!=null) completion.onDoneWithError(fault.getMessage());
            }
        });
    }

    // save objects
    private MyConstants saveOnCoreDataConstants(Map objMap) {
        // The lock is shared by all four save methods, so a fetch, update and write cannot
        // interleave with another save.
        synchronized (synchObject) {
            //****************************
            //get object data
            String objectId = MyUtils.getMapString(objMap, "objectId");
            // Server timestamps are copied to the entity, and the sync methods read them back to
            // find the newest row.
            Date created = MyUtils.getMapDate(objMap, "created");
            Date updated = MyUtils.getMapDate(objMap, "updated");

            String status = MyUtils.getMapString(objMap, "Status");
            String key = MyUtils.getMapString(objMap, "Key");
            String valueString = MyUtils.getMapString(objMap, "ValueString");
            Integer valueNumber = MyUtils.getMapNumber(objMap, "ValueNumber");
            Boolean valueBoolean = MyUtils.getMapBoolean(objMap, "ValueBoolean");
            Date valueDate = MyUtils.getMapDate(objMap, "ValueDate");

            //****************************
            //entity
            // Rows are matched by objectId. An existing local entity is overwritten field by
            // field, otherwise a new one is created.
            MyConstants ent = DaoCore.fetchOrCreateEntityWithEntityID(MyConstants.class, objectId);
            //****************************
            ent.setKey(key);
            ent.setValueNumber(valueNumber);
            ent.setValueString(valueString);
            ent.setValueDate(valueDate);
            ent.setValueBoolean(valueBoolean);
            ent.setStatus(status);
            ent.setCreated(created);
            ent.setUpdated(updated);
            //****************************
            DaoCore.updateEntity(ent);
            //****************************
            return ent;
        }
    }
    /**
     * Unlike the other save methods, the thumbnail and data URLs are changed only when the row has
     * a non-blank value, and a change also clears the related cached field.
     */
    private MyMedia saveOnCoreDataMedia(Map objMap) {
        synchronized (synchObject) {
            //****************************
            //get object data
            String objectId = MyUtils.getMapString(objMap, "objectId");
            Date created = MyUtils.getMapDate(objMap, "created");
            Date updated = MyUtils.getMapDate(objMap, "updated");

            String status = MyUtils.getMapString(objMap, "Status");
            String name = MyUtils.getMapString(objMap, "Name");
            String desc = MyUtils.getMapString(objMap, "Description");
            String thumbnail = MyUtils.getMapString(objMap, "Thumbnail");
            String dataType = MyUtils.getMapString(objMap, "DataType");
            String dataUrl = MyUtils.getMapString(objMap, "DataUrl");

            //****************************
            //entity
            MyMedia ent = DaoCore.fetchOrCreateEntityWithEntityID(MyMedia.class, objectId);
            //****************************
            ent.setDataType(dataType);
            ent.setName(name);
            ent.setDesc(desc);
            ent.setStatus(status);
            ent.setCreated(created);        //insert timestamp
            ent.setUpdated(updated);        //last update timestamp
            // a changed url clears the cached content, so it is downloaded again on next use
            if (!StringUtils.isBlank(thumbnail)) {
                // For example, with a stored URL a and an incoming URL b, the thumbnail is cleared
                // and the URL becomes b; if a comes in again, the cached thumbnail is kept. A new
                // entity has no URL yet, so it always takes this branch.
                if (!thumbnail.equals(ent.getThumbnailUrl())) {ent.setThumbnail(null);}
                ent.setThumbnailUrl(thumbnail);
            }
            // The same rule applies to the data URL and cached data: a blank value changes
            // nothing, and a different URL clears the data.
            if (!StringUtils.isBlank(dataUrl)) {
                if (!dataUrl.equals(ent.getDataUrl())) {ent.setData(null);}
                ent.setDataUrl(dataUrl);
            }
            //****************************
            DaoCore.updateEntity(ent);
            //****************************
            return ent;
        }
    }
    private MyWork saveOnCoreDataWork(Map objMap) {
        synchronized (synchObject) {
            //****************************
            //get object data
            String objectId = MyUtils.getMapString(objMap, "objectId");
            Date created = MyUtils.getMapDate(objMap, "created");
            Date updated = MyUtils.getMapDate(objMap, "updated");

            String status = MyUtils.getMapString(objMap, "Status");
            String description = MyUtils.getMapString(objMap, "Description");
            String links = MyUtils.getMapString(objMap, "Links");
            String mediaIds = MyUtils.getMapString(objMap, "MediaIDs");
            String mediaExtraIds = MyUtils.getMapString(objMap, "MediaExtraIDs");
            String name = MyUtils.getMapString(objMap, "Name");
            String thumbnail = MyUtils.getMapString(objMap, "Thumbnail");
            String workType = MyUtils.getMapString(objMap, "WorkType");
            Integer sequence = MyUtils.getMapNumber(objMap, "Sequence");
            Date publishDate = MyUtils.getMapDate(objMap, "PublishDate");

            //****************************
            //entity
            // This check must come before fetchOrCreate. That call always returns an entity, so
            // checking afterwards would make every row look existing.
            MyWork work = DaoCore.fetchEntityWithEntityID(MyWork.class, objectId);
            // True only when no local row with this objectId existed before this save.
            boolean isNew = (work == null);
            MyWork ent = DaoCore.fetchOrCreateEntityWithEntityID(MyWork.class, objectId);
            //****************************
            ent.setDescription(description);
            ent.setLinks(links);
            ent.setMediaIDs(mediaIds);
            ent.setMediaExtraIDs(mediaExtraIds);
            ent.setName(name);
            // Set even when the incoming value is blank, unlike the media thumbnail, so a blank
            // value overwrites the stored URL.
            ent.setThumbnailUrl(thumbnail);
            ent.setWorkType(workType);
            ent.setSequence(sequence);
            ent.setPublishDate(publishDate);

            ent.setStatus(status);
            ent.setCreated(created);
            ent.setUpdated(updated);

            // The read flag is reset only for new rows, so a server update to a known work keeps
            // its local read state.
            if (isNew) {ent.setRead(false);}

            //****************************
            DaoCore.updateEntity(ent);
            //****************************
            return ent;
        }
    }
    /**
     * Plain field-by-field copy; every field, blank or not, overwrites the local value.
     */
    private MyInfo saveOnCoreDataInfo(Map objMap) {
        synchronized (synchObject) {
            //****************************
            //get object data
            String objectId = MyUtils.getMapString(objMap, "objectId");
            Date created = MyUtils.getMapDate(objMap, "created");
            Date updated = MyUtils.getMapDate(objMap, "updated");

            String title = MyUtils.getMapString(objMap, "Title");
            String status = MyUtils.getMapString(objMap, "Status");
            String desc = MyUtils.getMapString(objMap, "Description");
            String infoType = MyUtils.getMapString(objMap, "InfoType");
            Integer seq = MyUtils.getMapNumber(objMap, "Sequence");

            //****************************
            //entity
            // Matched by objectId, like the other tables.
            MyInfo ent = DaoCore.fetchOrCreateEntityWithEntityID(MyInfo.class, objectId);
            //****************************
            ent.setTitle(title);
            ent.setStatus(status);
            ent.setDescription(desc);
            ent.setInfoType(infoType);
            ent.setSequence(seq);
            ent.setCreated(created);
            ent.setUpdated(updated);

            //****************************
            DaoCore.updateEntity(ent);
            //****************************
            return ent;
        }
    }

}
