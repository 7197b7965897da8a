/*
 * Gives Room the schema and upkeep for DB: an open helper that creates or drops both tables and
 * stamps an identity hash, an invalidation tracker on the same two tables, a transactional
 * clear-all and a lazily made DAO. Room calls the two create methods itself while it sets the
 * database up. Callers reach the tables through dbDao and clearAllTables.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * The implementation Room's builder looks up for DB: creates chat_table and message_table with the
 * columns DBDao_Impl reads and writes.
 */
public final class DB_Impl extends DB {
    /**
     * Written into room_master_table when the file is created and checked by RoomOpenHelper on
     * every open, where a mismatch makes opening fail.
     */
    private static final String IDENTITY_HASH = "chat_table+message_table:1";

    /**
     * volatile so that the double-checked creation in dbDao publishes a fully built DAO to other
     * threads.
     */
    private volatile DBDao dbDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_table` (`uuid` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `type` INTEGER NOT NULL, `sourceType` INTEGER NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
                // `from` is quoted because it is an SQL keyword; chatId holds a chat's uuid but
                // declares no foreign key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `message_table` (`uuid` TEXT NOT NULL, `chatId` TEXT NOT NULL, `type` INTEGER NOT NULL, `content` TEXT NOT NULL, `from` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                // The hash row is inserted along with the tables, so a new file passes the
                // identity check on its first open.
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `chat_table`");
                db.execSQL("DROP TABLE IF EXISTS `message_table`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Keeps the open connection for RoomDatabase and installs the tracker's triggers
                // on it, so writes to either table reach observers.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openHelper)
                .build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), "chat_table", "message_table");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // Both deletes share one transaction: if the second throws, endTransaction without success
        // rolls back the first.
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `chat_table`");
            db.execSQL("DELETE FROM `message_table`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public DBDao dbDao() {
        if (dbDao == null) {
            synchronized (this) {
                if (dbDao == null) {
                    dbDao = new DBDao_Impl(this);
                }
            }
        }
        return dbDao;
    }
}
