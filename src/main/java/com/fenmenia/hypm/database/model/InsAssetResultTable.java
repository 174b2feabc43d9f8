package com.fenmenia.hypm.database.model;

import com.raizlabs.android.dbflow.sql.language.j;
import com.raizlabs.android.dbflow.sql.language.l;
import com.raizlabs.android.dbflow.sql.language.p.a;
import com.raizlabs.android.dbflow.sql.language.p.b_2;
import com.raizlabs.android.dbflow.structure.d_2;
import com.raizlabs.android.dbflow.structure.h.g;
import com.raizlabs.android.dbflow.structure.h.i;

/**
 * Binds InsAssetResult fields to statement slots and reads them back from cursors; slot order must
 * match the column lists in the SQL strings.
 */
public final class InsAssetResultTable extends d_2<InsAssetResult> {


    public static final b_2<Integer> ID =
            new b_2<>(InsAssetResult.class, "id");

    public static final b_2<String> ASSET_CODE =
            new b_2<>(InsAssetResult.class, "asset_code");

    public static final b_2<String> ASSET_NAME =
            new b_2<>(InsAssetResult.class, "asset_name");

    public static final b_2<String> ASSET_TYPE =
            new b_2<>(InsAssetResult.class, "asset_type");

    public static final b_2<String> ASSET_STATUS =
            new b_2<>(InsAssetResult.class, "asset_status");

    public static final b_2<String> ASSET_DESC =
            new b_2<>(InsAssetResult.class, "asset_desc");

    public static final b_2<String> ASSET_RES =
            new b_2<>(InsAssetResult.class, "asset_res");

    public static final b_2<String> ATTA =
            new b_2<>(InsAssetResult.class, "atta");

    public static final b_2<String> ATTA_TYPE =
            new b_2<>(InsAssetResult.class, "atta_type");

    public static final b_2<String> POINT_ID =
            new b_2<>(InsAssetResult.class, "point_id");

    public static final b_2<Integer> CREATE_TIME =
            new b_2<>(InsAssetResult.class, "create_time");

    public static final b_2<Integer> UPDATE_TIME =
            new b_2<>(InsAssetResult.class, "update_time");

    /**
     * Same order as the columns in the CREATE and full INSERT statements; a new column must be
     * added here and in every statement and binder.
     */
    public static final a[] ALL_COLUMN_PROPERTIES = new a[]{
            ID,
            ASSET_CODE,
            ASSET_NAME,
            ASSET_TYPE,
            ASSET_STATUS,
            ASSET_DESC,
            ASSET_RES,
            ATTA,
            ATTA_TYPE,
            POINT_ID,
            CREATE_TIME,
            UPDATE_TIME
    };

    public InsAssetResultTable(com.raizlabs.android.dbflow.config.b_2 databaseHolder) {
        super(databaseHolder);
    }

    @Override
    public final Class<InsAssetResult> h() {
        return InsAssetResult.class;
    }

    @Override
    public final String b() {
        return "`InsAssetResult`";
    }

    @Override
    public final void a(g sqLiteStatement, InsAssetResult insAssetResult) {
        // Binds only the key, for the DELETE statement.
        sqLiteStatement.d(1, insAssetResult.id);
    }

    /**
     * Binds the eleven non-key fields after offset id; with id 0 they fill slots 1 to 11 of the
     * INSERT without an id, with id 1 they fill slots 2 to 12.
     */
    @Override
    public final void d(g sqLiteStatement, InsAssetResult insAssetResult, int id) {
        sqLiteStatement.f(id + 1, insAssetResult.assetCode);
        sqLiteStatement.f(id + 2, insAssetResult.assetName);
        sqLiteStatement.f(id + 3, insAssetResult.assetType);
        sqLiteStatement.f(id + 4, insAssetResult.assetStatus);
        sqLiteStatement.f(id + 5, insAssetResult.assetDesc);
        sqLiteStatement.f(id + 6, insAssetResult.assetRes);
        sqLiteStatement.f(id + 7, insAssetResult.atta);
        sqLiteStatement.f(id + 8, insAssetResult.attaType);
        sqLiteStatement.f(id + 9, insAssetResult.pointId);

        // The two times are bound as integers and all the other fields as text.
        sqLiteStatement.d(id + 10, insAssetResult.createTime);
        sqLiteStatement.d(id + 11, insAssetResult.updateTime);
    }

    /**
     * Full insert: id in slot 1, the other fields in slots 2 to 12.
     */
    @Override
    public final void q(g sqLiteStatement, InsAssetResult insAssetResult) {
        sqLiteStatement.d(1, insAssetResult.id);
        d(sqLiteStatement, insAssetResult, 1);
    }

    /**
     * Fills the UPDATE: slots 1 to 12 are the SET values and slot 13 is the WHERE id.
     */
    @Override
    public final void c(g sqLiteStatement, InsAssetResult insAssetResult) {

        sqLiteStatement.d(1, insAssetResult.id);
        sqLiteStatement.f(2, insAssetResult.assetCode);
        sqLiteStatement.f(3, insAssetResult.assetName);
        sqLiteStatement.f(4, insAssetResult.assetType);
        sqLiteStatement.f(5, insAssetResult.assetStatus);
        sqLiteStatement.f(6, insAssetResult.assetDesc);
        sqLiteStatement.f(7, insAssetResult.assetRes);
        sqLiteStatement.f(8, insAssetResult.atta);
        sqLiteStatement.f(9, insAssetResult.attaType);
        sqLiteStatement.f(10, insAssetResult.pointId);
        sqLiteStatement.d(11, insAssetResult.createTime);
        sqLiteStatement.d(12, insAssetResult.updateTime);
        sqLiteStatement.d(13, insAssetResult.id);
    }

    @Override
    public final String y() {
        // point_id is TEXT here, so point keys are compared as strings.
        return "CREATE TABLE IF NOT EXISTS `InsAssetResult`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `asset_code` TEXT, `asset_name` TEXT, `asset_type` TEXT, `asset_status` TEXT, `asset_desc` TEXT, `asset_res` TEXT, `atta` TEXT, `atta_type` TEXT, `point_id` TEXT, `create_time` INTEGER, `update_time` INTEGER)";
    }

    @Override
    public final String x() {
        return "INSERT INTO `InsAssetResult`(`id`,`asset_code`,`asset_name`,`asset_type`,`asset_status`,`asset_desc`,`asset_res`,`atta`,`atta_type`,`point_id`,`create_time`,`update_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String E() {
        // Leaves out id so the database assigns it; the new key is written back through N.
        return "INSERT INTO `InsAssetResult`(`asset_code`,`asset_name`,`asset_type`,`asset_status`,`asset_desc`,`asset_res`,`atta`,`atta_type`,`point_id`,`create_time`,`update_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final Number v(InsAssetResult insAssetResult) {
        return insAssetResult.id;
    }

    /**
     * An id of 0 or less skips the query and counts as not stored.
     */
    @Override
    public final boolean f(InsAssetResult insAssetResult, i wrapper) {
        return insAssetResult.id > 0 &&
                l.b()
                        .b(InsAssetResult.class)
                        .o(j(insAssetResult))
                        .f(wrapper);
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.f.b_2<InsAssetResult> r() {
        return new com.raizlabs.android.dbflow.sql.f.a<>();
    }

    @Override
    public final InsAssetResult o() {
        return new InsAssetResult();
    }

    @Override
    public final void N(InsAssetResult insAssetResult, Number newId) {
        // Narrows the generated key to int, matching the int id field.
        insAssetResult.id = newId.intValue();
    }

    @Override
    public final String I() {
        // Thirteen placeholders: twelve SET values and then the WHERE id.
        return "UPDATE `InsAssetResult` SET `id`=?,`asset_code`=?,`asset_name`=?,`asset_type`=?,`asset_status`=?,`asset_desc`=?,`asset_res`=?,`atta`=?,`atta_type`=?,`point_id`=?,`create_time`=?,`update_time`=? WHERE `id`=?";
    }

    @Override
    public final String B() {
        return "DELETE FROM `InsAssetResult` WHERE `id`=?";
    }

    /**
     * Matches on id alone, the primary key.
     */
    @Override
    public final j j(InsAssetResult insAssetResult) {
        j clause = j.p();
        clause.n(ID.b(insAssetResult.id));
        return clause;
    }

    /**
     * Reads by column name, so the order of the result columns does not matter.
     */
    @Override
    public final void l(com.raizlabs.android.dbflow.structure.h.j cursor, InsAssetResult insAssetResult) {
        insAssetResult.id = cursor.c("id");
        insAssetResult.assetCode = cursor.e("asset_code");
        insAssetResult.assetName = cursor.e("asset_name");
        insAssetResult.assetType = cursor.e("asset_type");
        insAssetResult.assetStatus = cursor.e("asset_status");

        insAssetResult.assetDesc = cursor.e("asset_desc");
        insAssetResult.assetRes = cursor.e("asset_res");
        insAssetResult.atta = cursor.e("atta");
        insAssetResult.attaType = cursor.e("atta_type");
        insAssetResult.pointId = cursor.e("point_id");
        insAssetResult.createTime = cursor.c("create_time");
        insAssetResult.updateTime = cursor.c("update_time");
    }
}
