package com.intellij.ide.chain;

import org.jetbrains.annotations.Nullable;

/**
 * Allows to filter only entries of your interest
 */
interface FilterHooks {

  /**
   * Every hook accepts by default, so an implementation overrides only the hooks it wants to
   * narrow and leaves the rest passing all records.
   */
  default boolean acceptEntry(@Nullable long parentId, @Nullable String path, String altName) {
    // Returning true keeps the entry; this default filters nothing out.
    return true;
  }

  /**
   * Filter whether to process the record
   *
   * @return {@code true} when this record should be processed
   */
  default boolean acceptKey(long id, String flags) {
    return true;
  }

  /**
   * Filter whether to process the record
   *
   * @return {@code true} when this record should be processed
   */
  default boolean acceptName(String parent, long id) {
    return true;
  }

  /**
   * Filter whether to process the record
   *
   * @return {@code true} when this record should be processed
   */
  default boolean acceptFlags(@Nullable long parentId, byte flags, @Nullable String label) {
    return true;
  }

  /**
   * Filter whether to process the record
   *
   * @return {@code true} when this record should be processed
   */
  default boolean acceptLabel(@Nullable String name, long l2) {
    return true;
  }
}
