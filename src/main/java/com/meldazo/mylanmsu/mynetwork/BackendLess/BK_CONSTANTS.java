package com.meldazo.mylanmsu.mynetwork.BackendLess;

import java.util.List;

/**
 * Maps to the server table named BK_CONSTANTS. The class name and each field name must match the
 * table and column names exactly, so renaming either reads and writes a different table or column.
 * Keep a no-argument constructor so the library can build instances from query results.
 */
public class BK_CONSTANTS
{
  private String ValueString;
  /**
   * Boxed types let an empty column come back as null. Unboxing ValueBoolean or ValueNumber into a
   * primitive without a null check would throw.
   */
  private Boolean ValueBoolean;
  private java.util.Date ValueDate;
  private String Key;
  private String Status;
  /**
   * Filled by the server and exposed without a setter, so it stays null on a new instance until it
   * is saved. A save with objectId null creates a row; with it set, it updates that row.
   */
  private String objectId;
  /**
   * Set by the server on each save; edits made here are not what the server keeps.
   */
  private java.util.Date updated;
  private Integer ValueNumber;
  /**
   *  This method returns the value of the ValueString field.
  */
  public String getValueString()
  {
    return ValueString;
  }

  /**
   *  This method assigns a value to the ValueString field.
  */
  public void setValueString( String ValueString )
  {
    this.ValueString = ValueString;
  }

  /**
   *  This method returns the value of the ValueBoolean field.
  */
  public Boolean getValueBoolean()
  {
    return ValueBoolean;
  }

  /**
   *  This method assigns a value to the ValueBoolean field.
  */
  public void setValueBoolean( Boolean ValueBoolean )
  {
    this.ValueBoolean = ValueBoolean;
  }

  /**
   *  This method returns the value of the ValueDate field.
  */
  public java.util.Date getValueDate()
  {
    return ValueDate;
  }

  /**
   *  This method assigns a value to the ValueDate field.
  */
  public void setValueDate( java.util.Date ValueDate )
  {
    this.ValueDate = ValueDate;
  }

  /**
   *  This method returns the value of the Key field.
  */
  public String getKey()
  {
    return Key;
  }

  /**
   *  This method assigns a value to the Key field.
  */
  public void setKey( String Key )
  {
    this.Key = Key;
  }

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
   *  This method returns the value of the objectId field.
  */
  public String getObjectId()
  {
    return objectId;
  }

  /**
   *  This method returns the value of the updated field.
  */
  public java.util.Date getUpdated()
  {
    return updated;
  }

  /**
   *  This method returns the value of the ValueNumber field.
  */
  public Integer getValueNumber()
  {
    return ValueNumber;
  }

  /**
   *  This method assigns a value to the ValueNumber field.
  */
  public void setValueNumber( Integer ValueNumber )
  {
    this.ValueNumber = ValueNumber;
  }

  public com.meldazo.mylanmsu.mynetwork.BackendLess.BK_CONSTANTS save()
  {
    // Blocks on the network, so on Android call it off the main thread or use saveAsync. Read
    // server-filled fields such as objectId and created from the returned object.
    return com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_CONSTANTS.class ).save( this );
  }

  public void saveAsync( com.backendless.async.callback.AsyncCallback<com.meldazo.mylanmsu.mynetwork.BackendLess.BK_CONSTANTS> callback )
  {
    com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_CONSTANTS.class ).save( this, callback );
  }

  public Long remove()
  {
    // Needs objectId, so the instance must come from a query or a prior save.
    return com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_CONSTANTS.class ).remove( this );
  }

  public void removeAsync( com.backendless.async.callback.AsyncCallback<Long> callback )
  {
    com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_CONSTANTS.class ).remove( this, callback );
  }

  public static com.meldazo.mylanmsu.mynetwork.BackendLess.BK_CONSTANTS findById( String id )
  {
    return com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_CONSTANTS.class ).findById( id );
  }

  public static void findByIdAsync( String id, com.backendless.async.callback.AsyncCallback<com.meldazo.mylanmsu.mynetwork.BackendLess.BK_CONSTANTS> callback )
  {
    com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_CONSTANTS.class ).findById( id, callback );
  }

  public static com.meldazo.mylanmsu.mynetwork.BackendLess.BK_CONSTANTS findFirst()
  {
    // Returns the earliest row by creation time; findLast returns the newest.
    return com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_CONSTANTS.class ).findFirst();
  }

  public static void findFirstAsync( com.backendless.async.callback.AsyncCallback<com.meldazo.mylanmsu.mynetwork.BackendLess.BK_CONSTANTS> callback )
  {
    com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_CONSTANTS.class ).findFirst( callback );
  }

  public static com.meldazo.mylanmsu.mynetwork.BackendLess.BK_CONSTANTS findLast()
  {
    return com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_CONSTANTS.class ).findLast();
  }

  public static void findLastAsync( com.backendless.async.callback.AsyncCallback<com.meldazo.mylanmsu.mynetwork.BackendLess.BK_CONSTANTS> callback )
  {
    com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_CONSTANTS.class ).findLast( callback );
  }

  public static List<com.meldazo.mylanmsu.mynetwork.BackendLess.BK_CONSTANTS> find( com.backendless.persistence.DataQueryBuilder queryBuilder )
  {
    // Returns only the page the builder selects, not necessarily every matching row.
    return com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_CONSTANTS.class ).find( queryBuilder );
  }

  public static void findAsync( com.backendless.persistence.DataQueryBuilder queryBuilder, com.backendless.async.callback.AsyncCallback<List<com.meldazo.mylanmsu.mynetwork.BackendLess.BK_CONSTANTS>> callback )
  {
    com.backendless.Backendless.Data.of( com.meldazo.mylanmsu.mynetwork.BackendLess.BK_CONSTANTS.class ).find( queryBuilder, callback );
  }

  /**
   * Like updated and ownerId, this is filled by the server and has no setter. Declaring it after
   * the methods changes nothing.
   */
  private java.util.Date created;

  public java.util.Date getCreated()
  {
    return created;
  }

  private String ownerId;

  public String getOwnerId()
  {
    return ownerId;
  }

}
