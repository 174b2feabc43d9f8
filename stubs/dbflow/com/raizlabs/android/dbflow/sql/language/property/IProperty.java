/* Stand-in for DBFlow's IProperty (outside library not served here): the type of a table's columns. */
package com.raizlabs.android.dbflow.sql.language.property;

/**
 * Empty here; DBFlow's IProperty is generic, with query methods.
 */
public interface IProperty {
}
