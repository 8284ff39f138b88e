/*
 * Mirrors one record of a Backendless table describing a media item: its name, type, location,
 * thumbnail, description and status are plain string properties that the app sets and reads. The
 * system fields objectId, ownerId, created and updated have getters only and stay null on a new
 * instance until a save or find call returns a stored copy. All persistence goes through
 * Backendless.Data.of(BK_MEDIA.class), passing this object, an id or a query builder unchanged.
 * Each operation comes as a blocking call that returns its result and as an async call that
 * reports to an AsyncCallback.
 */
package com.meldazo.mylanmsu.mynetwork.BackendLess;

import java.util.List;

public class BK_MEDIA
{
  private String DataType;
  /**
   *  This method returns the value of the DataType field.
  */
  public String getDataType()
  {
    return DataType;
  }

  /**
   *  This method assigns a value to the DataType field.
  */
  public void setDataType( String DataType )
  {
    this.DataType = DataType;
  }

  private java.util.Date updated;
  /**
   * Kept as a plain String; nothing here checks that it is a well-formed URL or that it agrees
   * with DataType.
   */
  private String DataUrl;

  public String getDataUrl()
  {
    return DataUrl;
  }

  public void setDataUrl( String DataUrl )
  {
    this.DataUrl = DataUrl;
  }

  /**
   * Stays null until the record has been stored; remove and findById both depend on this value.
   */
  private String objectId;
  public String getObjectId()
  {
    return objectId;
  }

  private String Status;
  
  /**
   *  This method returns the value of the Status field.
  */
  public String getStatus()
  {
    return Status;
  }

  /**
   *  This method assigns a value to the Status field.
  */
  public void setStatus( String Status )
  {
    this.Status = Status;
  }

  private String Description;

  public String getDescription()
  {
    return Description;
  }

  public void setDescription( String Description )
  {
    this.Description = Description;
  }

  private String Name;

  public String getName()
  {
    return Name;
  }

  public void setName( String Name )
  {
    this.Name = Name;
  }

  private String ownerId;
  public String getOwnerId()
  {
    return ownerId;
  }

  public java.util.Date getUpdated()
  {
    return updated;
  }

  /**
   * Handled like DataUrl, as free-form text with no check that it is set or points anywhere.
   */
  private String Thumbnail;
  /**
   *  This method returns the value of the Thumbnail field.
  */
  public String getThumbnail()
  {
    return Thumbnail;
  }

  /**
   *  This method assigns a value to the Thumbnail field.
  */
  public void setThumbnail( String Thumbnail )
  {
    this.Thumbnail = Thumbnail;
  }

  private java.util.Date created;
  public java.util.Date getCreated()
  {
    return created;
  }

  /**
   * Blocking call: when objectId is null the store creates a new record, otherwise it updates the
   * existing one, and the returned object carries the stored fields.
   */
  public com.meldazo.mylanmsu.mynetwork.BackendLess.BK_MEDIA save()
  {
    return com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_MEDIA.class ).save( this );
  }

  /**
   * Returns immediately; success or failure is reported later through the callback.
   */
  public void saveAsync( com.backendless.async.callback.AsyncCallback<com.meldazo.mylanmsu.mynetwork.BackendLess.BK_MEDIA> callback )
  {
    com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_MEDIA.class ).save( this, callback );
  }

  /**
   * Deletes the record this object refers to, so call it on an instance obtained from save or a
   * find.
   */
  public Long remove()
  {
    return com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_MEDIA.class ).remove( this );
  }

  public void removeAsync( com.backendless.async.callback.AsyncCallback<Long> callback )
  {
    com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_MEDIA.class ).remove( this, callback );
  }

  public static com.meldazo.mylanmsu.mynetwork.BackendLess.BK_MEDIA findById( String id )
  {
    return com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_MEDIA.class ).findById( id );
  }

  public static void findByIdAsync( String id, com.backendless.async.callback.AsyncCallback<com.meldazo.mylanmsu.mynetwork.BackendLess.BK_MEDIA> callback )
  {
    com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_MEDIA.class ).findById( id, callback );
  }

  /**
   * findFirst and findLast each return a single record chosen by the store's own ordering with no
   * filter; use find with a query builder to select by field values.
   */
  public static com.meldazo.mylanmsu.mynetwork.BackendLess.BK_MEDIA findFirst()
  {
    return com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_MEDIA.class ).findFirst();
  }

  public static void findFirstAsync( com.backendless.async.callback.AsyncCallback<com.meldazo.mylanmsu.mynetwork.BackendLess.BK_MEDIA> callback )
  {
    com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_MEDIA.class ).findFirst( callback );
  }

  public static com.meldazo.mylanmsu.mynetwork.BackendLess.BK_MEDIA findLast()
  {
    return com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_MEDIA.class ).findLast();
  }

  public static void findLastAsync( com.backendless.async.callback.AsyncCallback<com.meldazo.mylanmsu.mynetwork.BackendLess.BK_MEDIA> callback )
  {
    com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_MEDIA.class ).findLast( callback );
  }

  /**
   * Criteria, sort order and page size are all set on the query builder, and records outside the
   * requested page are left out of the list.
   */
  public static List<com.meldazo.mylanmsu.mynetwork.BackendLess.BK_MEDIA> find( com.backendless.persistence.DataQueryBuilder queryBuilder )
  {
    return com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_MEDIA.class ).find( queryBuilder );
  }

  public static void findAsync( com.backendless.persistence.DataQueryBuilder queryBuilder, com.backendless.async.callback.AsyncCallback<List<com.meldazo.mylanmsu.mynetwork.BackendLess.BK_MEDIA>> callback )
  {
    com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_MEDIA.class ).find( queryBuilder, callback );
  }

}
