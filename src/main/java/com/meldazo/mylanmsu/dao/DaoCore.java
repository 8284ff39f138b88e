/*
 * Every method here goes through one static greenDAO session, so init must run before any other
 * call, and calling init again swaps in a new session. Lookups by id resolve the "entityID" column
 * at run time. They scan the entity DAO's property list by name and then run an equality query.
 * Fetch-or-create builds a missing entity by reflection, stamps its id and inserts it. Callers
 * then set fields and call updateEntity. The query helpers build a QueryBuilder, AND one condition
 * per property and add one sort order.
 */
package com.meldazo.mylanmsu.dao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Static access to the local greenDAO store: one DaoSession, opened by init(Context).
 */
public class DaoCore
{
    /**
     * The database file name: a different name opens a different, empty database.
     */
    private static final String DB_NAME = "mylanmsu-db";

    /**
     * Stays null until init; every other method dereferences it.
     */
    private static DaoSession daoSession;

    public static void init(Context context)
    {
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
        // so an upgrade loses stored rows.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static void createEntity(Entity entity)
    {
        daoSession.insert(entity);
    }

    public static void updateEntity(Entity entity)
    {
        daoSession.update(entity);
    }

    public static <T extends Entity> T fetchEntityWithEntityID(Class<T> entityClass, String entityID)
    {
        // Any number of rows may share an id; the first one the query returns wins, and null means
        // no row matched.
        List<T> list = fetchEntitiesWithProperty(entityClass, property(entityClass, "entityID"), entityID);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * A new entity gets its id through setEntityID and is stored before it is returned.
     */
    public static <T extends Entity> T fetchOrCreateEntityWithEntityID(Class<T> entityClass, String entityID)
    {
        T entity = fetchEntityWithEntityID(entityClass, entityID);
        if (entity == null) {
            try {
                // The entity class needs an accessible no-argument constructor; any reflection
                // failure comes back as an IllegalArgumentException.
                entity = entityClass.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
            // The id is set before the insert, so the new row carries it; the other fields keep
            // their defaults until the caller updates.
            entity.setEntityID(entityID);
            createEntity(entity);
        }
        return entity;
    }

    public static <T> List<T> fetchEntitiesWithProperty(Class<T> entityClass, Property property, Object value)
    {
        return daoSession.queryBuilder(entityClass).where(property.eq(value)).list();
    }

    /**
     * The keyword may stand anywhere in the column.
     */
    public static <T> List<T> fetchEntitiesWithPropertyLike(Class<T> entityClass, Property property, String keyword)
    {
        // The keyword goes into the pattern as given, so a % or _ inside it acts as a wildcard.
        // SQLite's LIKE ignores case for ASCII letters, so "cuore" also finds "Cuore".
        return daoSession.queryBuilder(entityClass).where(property.like("%" + keyword + "%")).list();
    }

    public static <T> List<T> fetchEntitiesWithPropertyAndOrder(Class<T> entityClass, Property orderProperty, int order, Property property, Object value)
    {
        return fetchEntitiesWithPropertiesAndOrder(entityClass, orderProperty, order, new Property[]{property}, value);
    }

    /**
     * Every property must equal its value. Order 0 is ascending (MyWorkSorter.ORDER_TYPE_ASC), any
     * other descending.
     */
    public static <T> List<T> fetchEntitiesWithPropertiesAndOrder(Class<T> entityClass, Property orderProperty, int order, Property[] properties, Object... values)
    {
        QueryBuilder<T> qb = daoSession.queryBuilder(entityClass);
        // Properties and values pair up by index; fewer values than properties throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < properties.length; i++) {
            qb.where(properties[i].eq(values[i]));
        }
        // Example: order 1 takes the else branch and sorts high to low.
        if (order == 0) {
            qb.orderAsc(orderProperty);
        } else {
            qb.orderDesc(orderProperty);
        }
        return qb.list();
    }

    private static Property property(Class<?> entityClass, String name)
    {
        AbstractDao<?, ?> dao = daoSession.getDao(entityClass);
        // Compares the Property's name field, not its column name; an unknown name throws.
        for (Property property : dao.getProperties()) {
            if (property.name.equals(name))
                return property;
        }
        throw new IllegalArgumentException(entityClass + " has no " + name);
    }
}
