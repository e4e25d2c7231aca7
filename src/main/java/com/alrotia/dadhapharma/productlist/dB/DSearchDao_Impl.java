/*
 * Implements DSearchDao on top of a RoomDatabase, reading and writing rows of doffline_search_tbl
 * that pair an item, a search text and a user with a click count. Inserts go through an
 * EntityInsertionAdapter. The click-count update reuses one shared prepared statement via acquire
 * and release. The lookup builds a one-off query and maps each cursor row back into a DSearch.
 * Both writes run inside a transaction that commits only if setTransactionSuccessful is reached.
 */
package com.alrotia.dadhapharma.productlist.dB;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class DSearchDao_Impl implements DSearchDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDSearch;

  // Compiled once and lent out by acquire; each use must release it so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSearchData;

  public DSearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDSearch = new EntityInsertionAdapter<DSearch>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a row that breaks a table constraint makes the insert throw instead of
        // replacing or skipping the existing row.
        return "INSERT OR ABORT INTO `doffline_search_tbl`(`itemcodeusername`,`itemcode`,`search_text`,`itemname`,`click_count`,`userid`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DSearch value) {
        // Positions 1 to 6 follow the column list in createQuery. A null String is bound as SQL
        // NULL because bindString does not take null.
        if (value.getItemcodeusername() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getItemcodeusername());
        }
        if (value.getItemCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getItemCode());
        }
        if (value.getSearchText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSearchText());
        }
        if (value.getItemName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getItemName());
        }
        stmt.bindLong(5, value.getClickCount());
        if (value.getUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserId());
        }
      }
    };
    this.__preparedStmtOfUpdateSearchData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row matching both itemcode and userid gets the new count, not just the first one.
        final String _query = "UPDATE doffline_search_tbl SET click_count=? where itemcode=? and userid=?";
        return _query;
      }
    };
  }

  @Override
  public long saveSearchData(DSearch productCart) {
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row. If the insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back.
      long _result = __insertionAdapterOfDSearch.insertAndReturnId(productCart);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateSearchData(String itemcode, int sCount, String userid) {
    // Acquired outside the try and released in finally after endTransaction, so the shared
    // statement goes back even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSearchData.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, sCount);
      _argIndex = 2;
      // Binding NULL gives itemcode=NULL in SQL, which is never true, so a null itemcode (or a
      // null userid below) updates 0 rows.
      if (itemcode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, itemcode);
      }
      _argIndex = 3;
      if (userid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userid);
      }
      // Number of rows changed; for example, 0 when no row has this item and user.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSearchData.release(_stmt);
    }
  }

  @Override
  public List<DSearch> getSearchData(String search, String uid) {
    // search_text must match exactly, not as a prefix. Rows come back with the highest click_count
    // first, for example counts 5, 2, 0.
    final String _sql = "SELECT * from doffline_search_tbl where search_text=? and userid=? Order by click_count desc";
    // 2 is the number of ? placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfItemcodeusername = _cursor.getColumnIndexOrThrow("itemcodeusername");
      final int _cursorIndexOfItemCode = _cursor.getColumnIndexOrThrow("itemcode");
      final int _cursorIndexOfSearchText = _cursor.getColumnIndexOrThrow("search_text");
      final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemname");
      final int _cursorIndexOfClickCount = _cursor.getColumnIndexOrThrow("click_count");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userid");
      final List<DSearch> _result = new ArrayList<DSearch>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DSearch _item;
        final String _tmpItemcodeusername;
        _tmpItemcodeusername = _cursor.getString(_cursorIndexOfItemcodeusername);
        final String _tmpItemCode;
        _tmpItemCode = _cursor.getString(_cursorIndexOfItemCode);
        final String _tmpSearchText;
        _tmpSearchText = _cursor.getString(_cursorIndexOfSearchText);
        final String _tmpItemName;
        _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
        final int _tmpClickCount;
        _tmpClickCount = _cursor.getInt(_cursorIndexOfClickCount);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item = new DSearch(_tmpItemcodeusername,_tmpItemCode,_tmpSearchText,_tmpItemName,_tmpClickCount,_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both steps run in finally, so the cursor is closed and the query object released even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
