/*
 * Declares an empty final class in the database package.
 */
package com.fenmenia.hypm.database;

public final class DatabaseConstants {
}
