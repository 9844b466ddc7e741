/*
 * String-keyed store of StoredValue entries with membership test, lookup and insert.
 */
package app.core;

public interface KeyValueStore {
  boolean contains(String key);
  
  StoredValue get(String key);
  
  void put(String key, StoredValue value);
}
