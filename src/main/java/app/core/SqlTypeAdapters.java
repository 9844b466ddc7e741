/*
 * Detects at class initialization whether java.sql types are present. If they are, it prepares
 * Gson date adapters for java.sql.Date and Timestamp and type adapter factories for Date,
 * Timestamp and Time. If they are not, every field stays null and sqlAvailable is false, so that
 * flag should be checked before any field is used.
 */
package app.core;

import java.sql.Date;
import java.sql.Timestamp;

public abstract class SqlTypeAdapters {
  public static DateClassAdapter dateAdapter;
  public static DateClassAdapter timestampAdapter;
  public static com.google.gson.TypeAdapterFactory dateTypeFactory;
  public static com.google.gson.TypeAdapterFactory timestampTypeFactory;
  public static com.google.gson.TypeAdapterFactory timeTypeFactory;
  public static final boolean sqlAvailable;
  
  static {
    boolean available;
    try {
      // ClassNotFoundException here is the only signal used to decide availability.
      Class.forName("java.sql.Date");
      available = true;
    } catch (ClassNotFoundException classNotFoundException) {
      available = false;
    } 
    
    sqlAvailable = available;
    if (available) {
      dateAdapter = new DateClassAdapter(Date.class) {
          };
      
      timestampAdapter = new DateClassAdapter(Timestamp.class) {
          };
      
      dateTypeFactory = (com.google.gson.TypeAdapterFactory)SqlDateAdapter.FACTORY;
      timestampTypeFactory = (com.google.gson.TypeAdapterFactory)com.google.gson.internal.sql.SqlTypesSupport.TIMESTAMP_FACTORY;
      timeTypeFactory = (com.google.gson.TypeAdapterFactory)com.google.gson.internal.sql.SqlTypesSupport.TIME_FACTORY;
    } else {
      
      dateAdapter = null;
      timestampAdapter = null;
      dateTypeFactory = null;
      timestampTypeFactory = null;
      timeTypeFactory = null;
    } 
  }
}
