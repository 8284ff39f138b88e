package com.meldazo.mylanmsu.dao;

/**
 * Base for stored entities. Each subclass must accept its ID string through setEntityID.
 */
public abstract class Entity {


	//
	//		Abstract method all Entities must implement
	//
	public abstract void setEntityID(String id);

}
