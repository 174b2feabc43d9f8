/*
 * Maps InsAssetResult objects to the `InsAssetResult` SQLite table for DBFlow, a table of twelve
 * columns. The Property constants name the snake_case columns, the query methods return the SQL,
 * and the bind methods fill placeholders in one fixed order: id, asset_code, asset_name,
 * asset_type, asset_status, asset_desc, asset_res, atta, atta_type, point_id, create_time,
 * update_time. New rows are inserted without id so SQLite assigns it, and updateAutoIncrement
 * copies the key back into the model, while loadFromCursor fills a model from a result row. Adding
 * or moving a column means changing every query string, each bind method, loadFromCursor and
 * ALL_COLUMN_PROPERTIES together.
 */
package com.fenmenia.hypm.database.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class InsAssetResultTable extends ModelAdapter<InsAssetResult> {


    /**
     * Column handles for building typed queries on this table; each names the stored column, the
     * snake_case form of the model field (assetCode is asset_code, pointId is point_id).
     */
    public static final Property<Integer> ID =
            new Property<>(InsAssetResult.class, "id");

    public static final Property<String> ASSET_CODE =
            new Property<>(InsAssetResult.class, "asset_code");

    public static final Property<String> ASSET_NAME =
            new Property<>(InsAssetResult.class, "asset_name");

    public static final Property<String> ASSET_TYPE =
            new Property<>(InsAssetResult.class, "asset_type");

    public static final Property<String> ASSET_STATUS =
            new Property<>(InsAssetResult.class, "asset_status");

    public static final Property<String> ASSET_DESC =
            new Property<>(InsAssetResult.class, "asset_desc");

    public static final Property<String> ASSET_RES =
            new Property<>(InsAssetResult.class, "asset_res");

    public static final Property<String> ATTA =
            new Property<>(InsAssetResult.class, "atta");

    public static final Property<String> ATTA_TYPE =
            new Property<>(InsAssetResult.class, "atta_type");

    /**
     * point_id is a TEXT column, so pointId is bound and read as a string, not a number.
     */
    public static final Property<String> POINT_ID =
            new Property<>(InsAssetResult.class, "point_id");

    public static final Property<Integer> CREATE_TIME =
            new Property<>(InsAssetResult.class, "create_time");

    public static final Property<Integer> UPDATE_TIME =
            new Property<>(InsAssetResult.class, "update_time");

    /**
     * All twelve columns in the order of the creation query.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{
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

    public InsAssetResultTable(DatabaseDefinition databaseHolder) {
        super(databaseHolder);
    }

    @Override
    public final Class<InsAssetResult> getModelClass() {
        return InsAssetResult.class;
    }

    @Override
    public final String getTableName() {
        return "`InsAssetResult`";
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, InsAssetResult insAssetResult) {
        // Binds id to the one placeholder of getDeleteStatementQuery.
        sqLiteStatement.bindLong(1, insAssetResult.id);
    }

    /**
     * The int argument is a placeholder offset: with 0 the eleven non-key fields fill positions 1
     * to 11 of getInsertStatementQuery; with 1 they fill 2 to 12, leaving position 1 for id.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, InsAssetResult insAssetResult, int id) {
        sqLiteStatement.bindStringOrNull(id + 1, insAssetResult.assetCode);
        sqLiteStatement.bindStringOrNull(id + 2, insAssetResult.assetName);
        sqLiteStatement.bindStringOrNull(id + 3, insAssetResult.assetType);
        sqLiteStatement.bindStringOrNull(id + 4, insAssetResult.assetStatus);
        sqLiteStatement.bindStringOrNull(id + 5, insAssetResult.assetDesc);
        sqLiteStatement.bindStringOrNull(id + 6, insAssetResult.assetRes);
        sqLiteStatement.bindStringOrNull(id + 7, insAssetResult.atta);
        sqLiteStatement.bindStringOrNull(id + 8, insAssetResult.attaType);
        sqLiteStatement.bindStringOrNull(id + 9, insAssetResult.pointId);

        // The two time fields are ints bound as longs, so they widen without loss.
        sqLiteStatement.bindLong(id + 10, insAssetResult.createTime);
        sqLiteStatement.bindLong(id + 11, insAssetResult.updateTime);
    }

    @Override
    public final void bindToStatement(DatabaseStatement sqLiteStatement, InsAssetResult insAssetResult) {
        // Fills the twelve placeholders of getCompiledStatementQuery: id at 1, then the other
        // fields at 2 to 12 through the insert binder with offset 1.
        sqLiteStatement.bindLong(1, insAssetResult.id);
        bindToInsertStatement(sqLiteStatement, insAssetResult, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, InsAssetResult insAssetResult) {

        // Thirteen placeholders: 1 to 12 are the SET values with id first, and 13 is the WHERE id,
        // so the row is located by the id the model holds and that id is written back unchanged.
        sqLiteStatement.bindLong(1, insAssetResult.id);
        sqLiteStatement.bindStringOrNull(2, insAssetResult.assetCode);
        sqLiteStatement.bindStringOrNull(3, insAssetResult.assetName);
        sqLiteStatement.bindStringOrNull(4, insAssetResult.assetType);
        sqLiteStatement.bindStringOrNull(5, insAssetResult.assetStatus);
        sqLiteStatement.bindStringOrNull(6, insAssetResult.assetDesc);
        sqLiteStatement.bindStringOrNull(7, insAssetResult.assetRes);
        sqLiteStatement.bindStringOrNull(8, insAssetResult.atta);
        sqLiteStatement.bindStringOrNull(9, insAssetResult.attaType);
        sqLiteStatement.bindStringOrNull(10, insAssetResult.pointId);
        sqLiteStatement.bindLong(11, insAssetResult.createTime);
        sqLiteStatement.bindLong(12, insAssetResult.updateTime);
        sqLiteStatement.bindLong(13, insAssetResult.id);
    }

    @Override
    public final String getCreationQuery() {
        // AUTOINCREMENT makes SQLite hand out ever larger ids and never reuse those of deleted
        // rows.
        return "CREATE TABLE IF NOT EXISTS `InsAssetResult`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `asset_code` TEXT, `asset_name` TEXT, `asset_type` TEXT, `asset_status` TEXT, `asset_desc` TEXT, `asset_res` TEXT, `atta` TEXT, `atta_type` TEXT, `point_id` TEXT, `create_time` INTEGER, `update_time` INTEGER)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `InsAssetResult`(`id`,`asset_code`,`asset_name`,`asset_type`,`asset_status`,`asset_desc`,`asset_res`,`atta`,`atta_type`,`point_id`,`create_time`,`update_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out id so the database assigns it; the new key is written back through updateAutoIncrement.
        return "INSERT INTO `InsAssetResult`(`asset_code`,`asset_name`,`asset_type`,`asset_status`,`asset_desc`,`asset_res`,`atta`,`atta_type`,`point_id`,`create_time`,`update_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final Number getAutoIncrementingId(InsAssetResult insAssetResult) {
        // Stays at the model's initial id until updateAutoIncrement or loadFromCursor sets it.
        return insAssetResult.id;
    }

    @Override
    public final boolean exists(InsAssetResult insAssetResult, DatabaseWrapper wrapper) {
        // An id of 0 or less counts as absent without touching the database; otherwise a COUNT on
        // the primary key decides.
        return insAssetResult.id > 0 &&
                SQLite.selectCountOf()
                        .from(InsAssetResult.class)
                        .where(getPrimaryConditionClause(insAssetResult))
                        .hasData(wrapper);
    }

    @Override
    public final ModelSaver<InsAssetResult> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final InsAssetResult newInstance() {
        return new InsAssetResult();
    }

    @Override
    public final void updateAutoIncrement(InsAssetResult insAssetResult, Number newId) {
        // Narrows the generated key to int, so a key above Integer.MAX_VALUE would not fit in the
        // field.
        insAssetResult.id = newId.intValue();
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `InsAssetResult` SET `id`=?,`asset_code`=?,`asset_name`=?,`asset_type`=?,`asset_status`=?,`asset_desc`=?,`asset_res`=?,`atta`=?,`atta_type`=?,`point_id`=?,`create_time`=?,`update_time`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `InsAssetResult` WHERE `id`=?";
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(InsAssetResult insAssetResult) {
        // The key condition id = model.id, which exists uses to look for the row.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(ID.eq(insAssetResult.id));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, InsAssetResult insAssetResult) {
        // Reads go by column name, so their order need not match the table; a NULL or missing
        // column yields 0 for the int fields and null for the strings.
        insAssetResult.id = cursor.getIntOrDefault("id");
        insAssetResult.assetCode = cursor.getStringOrDefault("asset_code");
        insAssetResult.assetName = cursor.getStringOrDefault("asset_name");
        insAssetResult.assetType = cursor.getStringOrDefault("asset_type");
        insAssetResult.assetStatus = cursor.getStringOrDefault("asset_status");

        insAssetResult.assetDesc = cursor.getStringOrDefault("asset_desc");
        insAssetResult.assetRes = cursor.getStringOrDefault("asset_res");
        insAssetResult.atta = cursor.getStringOrDefault("atta");
        insAssetResult.attaType = cursor.getStringOrDefault("atta_type");
        insAssetResult.pointId = cursor.getStringOrDefault("point_id");
        insAssetResult.createTime = cursor.getIntOrDefault("create_time");
        insAssetResult.updateTime = cursor.getIntOrDefault("update_time");
    }
}
