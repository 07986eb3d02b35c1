/*
 * Stores emoji packages, emojis, image records, web gif visit records and queued events through
 * one shared DbHelper, and holds the schema migrations that DatabaseUpgrader calls. The
 * constructor gets its DbHelper from EmojiManager's context, so that context must be set before
 * the first getInstance call. Most lookups escape a value with SqlUtil and quote it into a where
 * clause. Each save looks up an existing row by its key, then either updates it using the found id
 * or inserts a new row.
 */
package com.ixdetec.bqmmsdk.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ixdetec.baseframe.db.DbHelper;
import com.ixdetec.baseframe.utils.SqlUtil;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.bean.ImageRecord;
import com.ixdetec.bqmmsdk.bean.WebGifInfo;
import com.ixdetec.bqmmsdk.manager.helper.ColumnHelper;
import com.ixdetec.sop.api.models.open.forms.BQMMEvent;

import java.util.ArrayList;
import java.util.List;

public class EmojiDatabase {

    private static EmojiDatabase instance;
    private DbHelper dao;

    /**
     * Creates the single instance lazily on first use; synchronized so that concurrent first
     * callers get the same object.
     */
    public static synchronized EmojiDatabase getInstance() {
        if (instance == null) {
            instance = new EmojiDatabase();
        }
        return instance;
    }

    /**
     * Registers schema version 5 and the upgrade listener with DbHelper; 5 is the version the
     * DatabaseUpgrader steps lead up to.
     */
    public static void init(Context context) {
        DbHelper.init(context, 5, new DatabaseUpgrader());
    }

    private EmojiDatabase() {
        dao = DbHelper.getInstance(EmojiManager.getInstance().getContext());
    }

    /**
     * Adds the package flag columns and the emoji isEmoji column, then fills the new flags as the
     * inverse of the old default flags. A package with isDefaultPackage '1' gets is_emoji 0, and
     * one with '0' gets 1; emojis follow the same rule.
     */
    static void migrateEmojiFlags(SQLiteDatabase db) {
        String[] pkgColumns = {"tab_type", "promotion", "is_emoji", "recommend_pic"};
        ColumnHelper.addColumns(db, EmojiPackage.class, pkgColumns);
        ColumnHelper.addColumn(db, Emoji.class, "isEmoji");
        String updateDefaultPackages = "UPDATE " + com.ixdetec.baseframe.db.table.TableInfo.getTableName(EmojiPackage.class)
                + " SET is_emoji= 0 WHERE isDefaultPackage = '1'";
        String updateNotDefaultPackage = "UPDATE " + com.ixdetec.baseframe.db.table.TableInfo.getTableName(EmojiPackage.class)
                + " SET is_emoji= 1 WHERE isDefaultPackage = '0'";
        db.execSQL(updateDefaultPackages);
        db.execSQL(updateNotDefaultPackage);
        String updateDefaultEmojis = "UPDATE " + com.ixdetec.baseframe.db.table.TableInfo.getTableName(Emoji.class)
                + " SET isEmoji= 0 WHERE isDefaultEmoji = '1'";
        String updateNotDefaultEmoji = "UPDATE " + com.ixdetec.baseframe.db.table.TableInfo.getTableName(Emoji.class)
                + " SET isEmoji= 1 WHERE isDefaultEmoji = '0'";
        db.execSQL(updateDefaultEmojis);
        db.execSQL(updateNotDefaultEmoji);
    }

    static void migratePreload(SQLiteDatabase db) {
        ColumnHelper.addColumn(db, EmojiPackage.class, "preload");
    }

    static void migrateAuthor(SQLiteDatabase db) {
        String[] authorColumns = {"authorGUID", "authorName", "authorIcon", "authorDescription"};
        ColumnHelper.addColumns(db, EmojiPackage.class, authorColumns);
    }

    /**
     * Step for schema version 5: adds open_id to the event table.
     */
    static void migrateEvents(SQLiteDatabase db) {
        ColumnHelper.addColumn(db, BQMMEvent.class, "open_id");
    }

    public List<ImageRecord> findImageRecordsByHash(int hash) {
        // The hash is an int, so it is concatenated unquoted and needs no escaping.
        String selection = "urlHash" + "=" + hash;
        return dao.findAllByWhere(ImageRecord.class, selection);
    }

    /** Deletes any records with the same url hash, then saves the given one. */
    public void saveImageRecord(ImageRecord record) {
        int urlHash = record.getUrlHash();
        String select = "urlHash" + "=" + urlHash;
        // Each match is deleted by giving the incoming record that match's id and deleting it,
        // rather than by passing the matched object.
        List<ImageRecord> imageRecords = dao.findAllByWhere(ImageRecord.class, select);
        if (imageRecords != null && imageRecords.size() > 0) {
            for (ImageRecord imageRecord : imageRecords) {
                record.setId(imageRecord.getId());
                dao.delete(record);
            }
        }
        dao.save(record);
    }

    /**
     * Removes every web gif record one at a time and returns the removed list, so WebGifPreloader
     * can delete their cached files.
     */
    public List<WebGifInfo> drainWebGifs() {
        List<WebGifInfo> infos = dao.findAll(WebGifInfo.class);
        for (int i = 0; i < infos.size(); i++) {
            dao.delete(infos.get(i));
        }
        return infos;
    }

    /** Deletes the least recently visited web gifs beyond the newest 100 and returns them. */
    public List<WebGifInfo> trimOldWebGifs() {
        // The loop deletes the first size - 100 entries of the list ordered by lastVisitTime. With
        // 130 records, indexes 0 to 29 are deleted and returned and 100 remain; with 100 or fewer,
        // nothing is deleted and the result is empty.
        List<WebGifInfo> infos = dao.findAllOrderBy(WebGifInfo.class, "lastVisitTime");
        List<WebGifInfo> infoList = new ArrayList<WebGifInfo>();
        int size = infos.size();
        if (size > 100) {
            for (int i = 0; i < size - 100; i++) {
                dao.delete(infos.get(i));
                infoList.add(infos.get(i));
            }
        }
        return infoList;
    }

    /**
     * Stamps the current time as the last visit, which is the value trimOldWebGifs orders by. Then
     * it updates every row matching both gif guid and package guid, or inserts a new row when none
     * match.
     */
    public void saveWebGif(WebGifInfo gifInfo) {
        gifInfo.setLastVisitTime(System.currentTimeMillis());
        String titlenew = SqlUtil.escape(gifInfo.getGifGuid());
        String titlenew2 = SqlUtil.escape(gifInfo.getPackageGuid());
        List<WebGifInfo> webGifInfo = dao.findAllByWhere(WebGifInfo.class, "gifGuid=" + "'" + titlenew + "'"
                + " AND " + "packageGuid=" + "'" + titlenew2 + "'");
        if (webGifInfo != null && webGifInfo.size() > 0) {
            for (int i = 0; i < webGifInfo.size(); i++) {
                gifInfo.setId(webGifInfo.get(i).getId());
                dao.update(gifInfo);
            }
        } else {
            dao.save(gifInfo);
        }
    }

    /**
     * Upserts by guid; if several rows share the guid, each one is overwritten with this emoji's
     * content.
     */
    public void saveEmoji(Emoji emoji) {
        String titlenew = SqlUtil.escape(emoji.getGuid());
        List<Emoji> emojis = dao.findAllByWhere(Emoji.class, "guid" + "=" + "'" + titlenew + "'");
        if (emojis != null && emojis.size() > 0) {
            for (int i = 0; i < emojis.size(); i++) {
                emoji.setId(emojis.get(i).getId());
                dao.update(emoji);
            }
        } else {
            dao.save(emoji);
        }
    }

    public List<Emoji> findEmojisByCode(String emojiCode) {
        // A null or empty code returns an empty list without querying.
        if (TextUtils.isEmpty(emojiCode)) {
            return new ArrayList<Emoji>();
        }
        String titlenew = SqlUtil.escape(emojiCode);
        String selection = "emoCode" + "=" + "'" + titlenew + "'";
        return dao.findAllByWhere(Emoji.class, selection);
    }

    public List<Emoji> findEmojisByUrl(String url) {
        // The single escaped, quoted value is used in both comparisons, so an emoji matches by
        // either its main image or its thumbnail URL.
        url = "'" + SqlUtil.escape(url) + "'";
        String selection = "mainImage" + "=" + url +
                " or " + "thumbail" + "=" + url;
        return dao.findAllByWhere(Emoji.class, selection);
    }

    public List<Emoji> findEmojisByPackage(String packageId) {
        String titlenew = SqlUtil.escape(packageId);
        String selection = "packageId" + "=" + "'" + titlenew + "'";
        return dao.findAllByWhere(Emoji.class, selection);
    }

    public void deleteEmojisByPackage(String packageId) {
        String titlenew = SqlUtil.escape(packageId);
        String selection = "packageId" + "=" + "'" + titlenew + "'";
        dao.deleteByWhere(Emoji.class, selection);
    }

    /**
     * Unlike saveEmoji, only the first row with this guid is updated when there are duplicates.
     */
    public void saveEmojiPackage(EmojiPackage emojiPackage) {
        String titlenew = SqlUtil.escape(emojiPackage.getGuid());
        List<EmojiPackage> packages = dao.findAllByWhere(EmojiPackage.class, "guid" + "=" + "'" + titlenew + "'");
        if (packages != null && packages.size() > 0) {
            emojiPackage.setId(packages.get(0).getId());
            dao.update(emojiPackage);
        } else {
            dao.save(emojiPackage);
        }
    }

    public List<EmojiPackage> loadEmojiPackages() {
        return dao.findAll(EmojiPackage.class);
    }

    public List<EmojiPackage> findEmojiPackage(String pkgGuid) {
        String titlenew = SqlUtil.escape(pkgGuid);
        String selection = "guid" + "=" + "'" + titlenew + "'";
        return dao.findAllByWhere(EmojiPackage.class, selection);
    }

    public List<EmojiPackage> findPackagesByAuthor(String authorGuid) {
        // The only lookup here that passes its value as a separate argument to a ? placeholder
        // instead of escaping it into the clause.
        return dao.findAllByWhere(EmojiPackage.class, "authorGUID=?", authorGuid);
    }

    public void deleteEmojiPackage(String pkgGuid) {
        String titlenew = SqlUtil.escape(pkgGuid);
        String selection = "guid" + "=" + "'" + titlenew + "'";
        dao.deleteByWhere(EmojiPackage.class, selection);
    }

    public void saveEvent(BQMMEvent event) {
        dao.save(event);
    }

    public void saveEvents(List<BQMMEvent> events) {
        dao.saveAll(events);
    }

    /**
     * Reads up to limit events, then deletes the same number from the front of the table, so each
     * batch is handed out once and leaves the queue.
     */
    public List<BQMMEvent> takeEvents(int limit) {
        List<BQMMEvent> events = dao.findFirst(BQMMEvent.class, limit);
        dao.deleteFirst(BQMMEvent.class, limit);
        return events;
    }

    public long countEvents() {
        return dao.count(BQMMEvent.class);
    }

}
