/*
 * Supplies package-private helpers that read a typed value from the cursor's current row, locating
 * the column by a greenDAO Property's column name.
 */
package com.quarinex.stock.presenter;

import android.database.Cursor;

import org.greenrobot.greendao.Property;

public class BaseQueryUtils {


     /**
      * Per Android's Cursor contract, this returns -1 when the cursor has no column with that
      * name. Every typed getter below resolves its index through this method.
      */
     int getColumnIndex(Cursor cursor, Property column){
        return cursor.getColumnIndex(column.columnName);
    }

     short getShort(Cursor cursor, Property column) {
        return cursor.getShort(getColumnIndex(cursor, column));
    }


     int getInt(Cursor cursor, Property column){
        return cursor.getInt(getColumnIndex(cursor,column));
    }


     long getLong(Cursor cursor,Property column){
        return cursor.getLong(getColumnIndex(cursor,column));
    }

     float getFloat(Cursor cursor,Property column){
        return cursor.getFloat(getColumnIndex(cursor,column));
    }

     double getDouble(Cursor cursor,Property column){
        return cursor.getDouble(getColumnIndex(cursor,column));
    }


     String getString(Cursor cursor,Property column){
        return cursor.getString(getColumnIndex(cursor,column));
    }

     /**
      * Returns the raw bytes of the column with no conversion.
      */
     byte[] getBlob(Cursor cursor, Property column){
        return cursor.getBlob(getColumnIndex(cursor,column));
    }

}
