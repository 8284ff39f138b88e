/*
 * Maps one record of a Backendless data table onto a plain Java object and wraps the library's
 * data calls for it. Title, Sequence, Status, InfoType and Description are set and read by the app
 * through getters and setters, while the bookkeeping fields can only be read. Each persistence
 * method gets the table handle from Backendless.Data.of(BK_INFO.class) and passes this object, an
 * id or a query builder straight through. Every operation comes in a blocking form that returns
 * its result and an async form that hands the result to a callback instead.
 */
package com.meldazo.mylanmsu.mynetwork.BackendLess;

import java.util.List;

public class BK_INFO
{

  private String Title;
  public String getTitle()
  {
    return Title;
  }

  public void setTitle( String Title )
  {
    this.Title = Title;
  }

  /**
   * Boxed Integer, so it is null until set or loaded, and unboxing it into an int without a null
   * check throws a NullPointerException.
   */
  private Integer Sequence;

  /**
   * created, updated, objectId and ownerId have no setters here; a newly constructed object holds
   * null in each, and they get values only when the library fills them from a stored record.
   */
  private java.util.Date created;
  private String Status;
  private java.util.Date updated;
  private String InfoType;
  private String objectId;
  private String Description;
  private String ownerId;

  public java.util.Date getCreated()
  {
    return created;
  }

  public String getStatus()
  {
    return Status;
  }

  public void setStatus( String Status )
  {
    this.Status = Status;
  }

  public java.util.Date getUpdated()
  {
    return updated;
  }

  public String getInfoType()
  {
    return InfoType;
  }

  public void setInfoType( String InfoType )
  {
    this.InfoType = InfoType;
  }

  public String getObjectId()
  {
    return objectId;
  }

  public String getDescription()
  {
    return Description;
  }

  public void setDescription( String Description )
  {
    this.Description = Description;
  }

  public String getOwnerId()
  {
    return ownerId;
  }

  public Integer getSequence()
  {
    return Sequence;
  }

  public void setSequence( Integer Sequence )
  {
    this.Sequence = Sequence;
  }

  /**
   * Blocks until the store answers, so keep it off a thread that must stay responsive; read
   * objectId and the timestamps from the returned object.
   */
  public com.meldazo.mylanmsu.mynetwork.BackendLess.BK_INFO save()
  {
    return com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_INFO.class ).save( this );
  }

  /**
   * Returns at once; the saved record or an error arrives later through the callback.
   */
  public void saveAsync( com.backendless.async.callback.AsyncCallback<com.meldazo.mylanmsu.mynetwork.BackendLess.BK_INFO> callback )
  {
    com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_INFO.class ).save( this, callback );
  }

  /**
   * The object must identify an existing record, typically one obtained from save or a find call.
   */
  public Long remove()
  {
    return com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_INFO.class ).remove( this );
  }

  public void removeAsync( com.backendless.async.callback.AsyncCallback<Long> callback )
  {
    com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_INFO.class ).remove( this, callback );
  }

  /**
   * The id is an objectId string such as getObjectId returns.
   */
  public static com.meldazo.mylanmsu.mynetwork.BackendLess.BK_INFO findById( String id )
  {
    return com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_INFO.class ).findById( id );
  }

  public static void findByIdAsync( String id, com.backendless.async.callback.AsyncCallback<com.meldazo.mylanmsu.mynetwork.BackendLess.BK_INFO> callback )
  {
    com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_INFO.class ).findById( id, callback );
  }

  public static com.meldazo.mylanmsu.mynetwork.BackendLess.BK_INFO findFirst()
  {
    return com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_INFO.class ).findFirst();
  }

  public static void findFirstAsync( com.backendless.async.callback.AsyncCallback<com.meldazo.mylanmsu.mynetwork.BackendLess.BK_INFO> callback )
  {
    com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_INFO.class ).findFirst( callback );
  }

  public static com.meldazo.mylanmsu.mynetwork.BackendLess.BK_INFO findLast()
  {
    return com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_INFO.class ).findLast();
  }

  public static void findLastAsync( com.backendless.async.callback.AsyncCallback<com.meldazo.mylanmsu.mynetwork.BackendLess.BK_INFO> callback )
  {
    com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_INFO.class ).findLast( callback );
  }

  /**
   * Filtering, sorting and paging are all set on the query builder, and the list holds only the
   * records of the page it selects.
   */
  public static List<com.meldazo.mylanmsu.mynetwork.BackendLess.BK_INFO> find( com.backendless.persistence.DataQueryBuilder queryBuilder )
  {
    return com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_INFO.class ).find( queryBuilder );
  }

  public static void findAsync( com.backendless.persistence.DataQueryBuilder queryBuilder, com.backendless.async.callback.AsyncCallback<List<com.meldazo.mylanmsu.mynetwork.BackendLess.BK_INFO>> callback )
  {
    com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_INFO.class ).find( queryBuilder, callback );
  }

}
