package com.meldazo.mylanmsu.mynetwork.BackendLess;

import java.util.List;

/**
 * Maps to the server table named BK_WORK. Field names are the column names exactly, including
 * their capitals, and the class name is the table, so a rename reads and writes different storage.
 */
public class BK_WORK
{
  private String Name;
  /**
   *  This method returns the value of the Name field.
  */
  public String getName()
  {
    return Name;
  }

  /**
   *  This method assigns a value to the Name field.
  */
  public void setName( String Name )
  {
    this.Name = Name;
  }

  private java.util.Date updated;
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

  /**
   * Boxed, so an unset column reads as null, which differs from false. Unboxing it without a null
   * check throws.
   */
  private Boolean PushSent;
  /**
   *  This method returns the value of the PushSent field.
  */
  public Boolean getPushSent()
  {
    return PushSent;
  }

  /**
   *  This method assigns a value to the PushSent field.
  */
  public void setPushSent( Boolean PushSent )
  {
    this.PushSent = PushSent;
  }

  /**
   *  This method returns the value of the ownerId field.
  */
  public String getOwnerId()
  {
    return ownerId;
  }

  /**
   * Stored as one text column. Any list it holds is kept as a single string and is not split here.
   */
  private String Links;
  public String getLinks()
  {
    return Links;
  }

  public void setLinks( String Links )
  {
    this.Links = Links;
  }

  private java.util.Date created;

  public java.util.Date getCreated()
  {
    return created;
  }

  public java.util.Date getUpdated()
  {
    return updated;
  }

  private String WorkType;
  public String getWorkType()
  {
    return WorkType;
  }

  public void setWorkType( String WorkType )
  {
    this.WorkType = WorkType;
  }

  /**
   * Kept as given. Nothing here compares it with the current time or filters rows by it.
   */
  private java.util.Date PublishDate;
  /**
   *  This method returns the value of the PublishDate field.
  */
  public java.util.Date getPublishDate()
  {
    return PublishDate;
  }

  public void setPublishDate( java.util.Date PublishDate )
  {
    this.PublishDate = PublishDate;
  }

  /**
   * Like MediaIDs, this is a single text column. Nothing in this class parses it or looks up the
   * rows it may name.
   */
  private String MediaExtraIDs;
  /**
   *  This method returns the value of the MediaExtraIDs field.
  */
  public String getMediaExtraIDs()
  {
    return MediaExtraIDs;
  }

  /**
   *  This method assigns a value to the MediaExtraIDs field.
  */
  public void setMediaExtraIDs( String MediaExtraIDs )
  {
    this.MediaExtraIDs = MediaExtraIDs;
  }

  private String MediaIDs;
  /**
   *  This method returns the value of the MediaIDs field.
  */
  public String getMediaIDs()
  {
    return MediaIDs;
  }

  /**
   *  This method assigns a value to the MediaIDs field.
  */
  public void setMediaIDs( String MediaIDs )
  {
    this.MediaIDs = MediaIDs;
  }

  private String Description;
  /**
   *  This method returns the value of the Description field.
  */
  public String getDescription()
  {
    return Description;
  }

  /**
   *  This method assigns a value to the Description field.
  */
  public void setDescription( String Description )
  {
    this.Description = Description;
  }

  /**
   * Server-assigned with no setter; null until saved. Save creates when it is null and updates the
   * matching row when it is set.
   */
  private String objectId;
  /**
   *  This method returns the value of the objectId field.
  */
  public String getObjectId()
  {
    return objectId;
  }

  /**
   * Boxed, so a row without a value reads as null. Ordering by it must be requested in the query.
   */
  private Integer Sequence;
  /**
   *  This method returns the value of the Sequence field.
  */
  public Integer getSequence()
  {
    return Sequence;
  }

  /**
   *  This method assigns a value to the Sequence field.
  */
  public void setSequence( Integer Sequence )
  {
    this.Sequence = Sequence;
  }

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

  public com.meldazo.mylanmsu.mynetwork.BackendLess.BK_WORK save()
  {
    // Blocks on the network, so use saveAsync from the Android main thread. Server-filled fields
    // come back on the returned object.
    return com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_WORK.class ).save( this );
  }

  public void saveAsync( com.backendless.async.callback.AsyncCallback<com.meldazo.mylanmsu.mynetwork.BackendLess.BK_WORK> callback )
  {
    com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_WORK.class ).save( this, callback );
  }

  public Long remove()
  {
    // Needs objectId, so the instance must come from a query or a prior save.
    return com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_WORK.class ).remove( this );
  }

  public void removeAsync( com.backendless.async.callback.AsyncCallback<Long> callback )
  {
    com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_WORK.class ).remove( this, callback );
  }

  public static com.meldazo.mylanmsu.mynetwork.BackendLess.BK_WORK findById( String id )
  {
    return com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_WORK.class ).findById( id );
  }

  public static void findByIdAsync( String id, com.backendless.async.callback.AsyncCallback<com.meldazo.mylanmsu.mynetwork.BackendLess.BK_WORK> callback )
  {
    com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_WORK.class ).findById( id, callback );
  }

  public static com.meldazo.mylanmsu.mynetwork.BackendLess.BK_WORK findFirst()
  {
    // The earliest row by creation time; findLast returns the newest.
    return com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_WORK.class ).findFirst();
  }

  public static void findFirstAsync( com.backendless.async.callback.AsyncCallback<com.meldazo.mylanmsu.mynetwork.BackendLess.BK_WORK> callback )
  {
    com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_WORK.class ).findFirst( callback );
  }

  public static com.meldazo.mylanmsu.mynetwork.BackendLess.BK_WORK findLast()
  {
    return com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_WORK.class ).findLast();
  }

  public static void findLastAsync( com.backendless.async.callback.AsyncCallback<com.meldazo.mylanmsu.mynetwork.BackendLess.BK_WORK> callback )
  {
    com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_WORK.class ).findLast( callback );
  }

  public static List<com.meldazo.mylanmsu.mynetwork.BackendLess.BK_WORK> find( com.backendless.persistence.DataQueryBuilder queryBuilder )
  {
    // Returns only the page the builder selects, not necessarily every match.
    return com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_WORK.class ).find( queryBuilder );
  }

  public static void findAsync( com.backendless.persistence.DataQueryBuilder queryBuilder, com.backendless.async.callback.AsyncCallback<List<com.meldazo.mylanmsu.mynetwork.BackendLess.BK_WORK>> callback )
  {
    com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_WORK.class ).find( queryBuilder, callback );
  }

  /**
   * Read by getOwnerId above. Declaring it at the end has no effect in Java. It is filled by the
   * server and has no setter.
   */
  private String ownerId;
}
