package com.fenmenia.hypm.database.model;

import com.raizlabs.android.dbflow.sql.language.j;
import com.raizlabs.android.dbflow.sql.language.l;
import com.raizlabs.android.dbflow.sql.language.p.a;
import com.raizlabs.android.dbflow.sql.language.p.b_2;
import com.raizlabs.android.dbflow.structure.d_2;
import com.raizlabs.android.dbflow.structure.h.g;
import com.raizlabs.android.dbflow.structure.h.i;

/**
 * Binds AssetInsModel fields to statement slots and reads them back from cursors; slot order must
 * match the column lists in the SQL strings.
 */
public final class AssetInsModelTable extends d_2<AssetInsModel> {


    public static final b_2<Integer> ID =
            new b_2<>(AssetInsModel.class, "id");

    public static final b_2<String> TYPE_CODE =
            new b_2<>(AssetInsModel.class, "type_code");

    public static final b_2<String> TYPE_NAME =
            new b_2<>(AssetInsModel.class, "type_name");

    public static final b_2<String> INS_SPECS =
            new b_2<>(AssetInsModel.class, "ins_specs");

    public static final b_2<String> INS_DETAIL =
            new b_2<>(AssetInsModel.class, "ins_detail");

    public static final b_2<Integer> CREATE_TIME =
            new b_2<>(AssetInsModel.class, "create_time");

    public static final b_2<Integer> UPDATE_TIME =
            new b_2<>(AssetInsModel.class, "update_time");

    /**
     * Same order as the columns in the CREATE and full INSERT statements.
     */
    public static final a[] ALL_COLUMN_PROPERTIES = new a[]{ID, TYPE_CODE, TYPE_NAME, INS_SPECS, INS_DETAIL, CREATE_TIME, UPDATE_TIME};

    public AssetInsModelTable(com.raizlabs.android.dbflow.config.b_2 databaseHolder) {
        super(databaseHolder);
    }

    @Override
    public final Class<AssetInsModel> h() {
        return AssetInsModel.class;
    }

    @Override
    public final String b() {
        return "`AssetInsModel`";
    }

    @Override
    public final void a(g sqLiteStatement, AssetInsModel assetInsModel) {
        // Binds only the key, for the single placeholder in the DELETE statement.
        sqLiteStatement.d(1, assetInsModel.id);
    }

    /**
     * Binds the six non-key fields starting after offset id; with id 0 they fill slots 1 to 6 of
     * the INSERT without an id, with id 1 they fill slots 2 to 7.
     */
    @Override
    public final void d(g sqLiteStatement, AssetInsModel assetInsModel, int id) {

        sqLiteStatement.f(id + 1, assetInsModel.typeCode);
        sqLiteStatement.f(id + 2, assetInsModel.typeName);
        sqLiteStatement.f(id + 3, assetInsModel.insSpecs);
        sqLiteStatement.f(id + 4, assetInsModel.insDetail);

        sqLiteStatement.d(id + 5, assetInsModel.createTime);
        sqLiteStatement.d(id + 6, assetInsModel.updateTime);
    }

    /**
     * Full insert: id goes in slot 1, then the offset of 1 pushes the other fields to slots 2 to
     * 7.
     */
    @Override
    public final void q(g sqLiteStatement, AssetInsModel assetInsModel) {
        sqLiteStatement.d(1, assetInsModel.id);
        d(sqLiteStatement, assetInsModel, 1);
    }

    /**
     * Fills the UPDATE: slots 1 to 7 are the SET values and slot 8 is the id in the WHERE clause,
     * so id is bound twice.
     */
    @Override
    public final void c(g sqLiteStatement, AssetInsModel assetInsModel) {

        sqLiteStatement.d(1, assetInsModel.id);
        sqLiteStatement.f(2, assetInsModel.typeCode);
        sqLiteStatement.f(3, assetInsModel.typeName);
        sqLiteStatement.f(4, assetInsModel.insSpecs);
        sqLiteStatement.f(5, assetInsModel.insDetail);

        sqLiteStatement.d(6, assetInsModel.createTime);
        sqLiteStatement.d(7, assetInsModel.updateTime);
        sqLiteStatement.d(8, assetInsModel.id);
    }

    @Override
    public final String y() {
        // id is AUTOINCREMENT, so rows inserted without an id get a fresh key.
        return "CREATE TABLE IF NOT EXISTS `AssetInsModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type_code` TEXT, `type_name` TEXT, `ins_specs` TEXT, `ins_detail` TEXT, `create_time` INTEGER, `update_time` INTEGER)";
    }

    @Override
    public final String x() {
        return "INSERT INTO `AssetInsModel`(`id`,`type_code`,`type_name`,`ins_specs`,`ins_detail`,`create_time`,`update_time`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String E() {
        // Leaves out id so the database assigns it; the new key is then written back through N.
        return "INSERT INTO `AssetInsModel`(`type_code`,`type_name`,`ins_specs`,`ins_detail`,`create_time`,`update_time`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final Number v(AssetInsModel assetInsModel) {
        return assetInsModel.id;
    }

    /**
     * An id of 0 or less is taken as not stored, so no query is run; otherwise a row with a
     * matching id must exist.
     */
    @Override
    public final boolean f(AssetInsModel assetInsModel, i wrapper) {
        return assetInsModel.id > 0 &&
                l.b().b(AssetInsModel.class)
                        .o(j(assetInsModel))
                        .f(wrapper);
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.f.b_2<AssetInsModel> r() {
        return new com.raizlabs.android.dbflow.sql.f.a<>();
    }

    @Override
    public final AssetInsModel o() {
        return new AssetInsModel();
    }

    @Override
    public final void N(AssetInsModel assetInsModel, Number newId) {
        // Narrows the generated key to int, matching the int id field.
        assetInsModel.id = newId.intValue();
    }

    @Override
    public final String I() {
        // id is both set and matched, so a changed id cannot be saved through this statement.
        return "UPDATE `AssetInsModel` SET `id`=?,`type_code`=?,`type_name`=?,`ins_specs`=?,`ins_detail`=?,`create_time`=?,`update_time`=? WHERE `id`=?";
    }

    @Override
    public final String B() {
        return "DELETE FROM `AssetInsModel` WHERE `id`=?";
    }

    /**
     * Matches on id alone, the primary key.
     */
    @Override
    public final j j(AssetInsModel assetInsModel) {
        j clause = j.p();
        clause.n(ID.b(assetInsModel.id));
        return clause;
    }

    /**
     * Reads by column name, so the order of the columns in the result does not matter.
     */
    @Override
    public final void l(com.raizlabs.android.dbflow.structure.h.j cursor, AssetInsModel assetInsModel) {
        assetInsModel.id = cursor.c("id");
        assetInsModel.typeCode = cursor.e("type_code");
        assetInsModel.typeName = cursor.e("type_name");
        assetInsModel.insSpecs = cursor.e("ins_specs");
        assetInsModel.insDetail = cursor.e("ins_detail");
        assetInsModel.createTime = cursor.c("create_time");
        assetInsModel.updateTime = cursor.c("update_time");
    }

}
