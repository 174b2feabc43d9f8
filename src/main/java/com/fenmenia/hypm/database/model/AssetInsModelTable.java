/*
 * Maps AssetInsModel objects to the `AssetInsModel` SQLite table for DBFlow. The Property
 * constants name the snake_case columns, the query methods return the SQL text, and the bind
 * methods fill each statement's placeholders. New rows are inserted without id so SQLite assigns
 * it, while the compiled and update queries carry id explicitly. Rows come back through
 * loadFromCursor, and exists together with getPrimaryConditionClause decides whether a model
 * already has a row. The column order id, type_code, type_name, ins_specs, ins_detail,
 * create_time, update_time must stay identical across every query string, bind method and
 * ALL_COLUMN_PROPERTIES.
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

public final class AssetInsModelTable extends ModelAdapter<AssetInsModel> {


    /**
     * Column handles for typed queries; each pairs the model class with the stored column name,
     * which is the snake_case form of the field (typeCode is stored as type_code).
     */
    public static final Property<Integer> ID =
            new Property<>(AssetInsModel.class, "id");

    public static final Property<String> TYPE_CODE =
            new Property<>(AssetInsModel.class, "type_code");

    public static final Property<String> TYPE_NAME =
            new Property<>(AssetInsModel.class, "type_name");

    public static final Property<String> INS_SPECS =
            new Property<>(AssetInsModel.class, "ins_specs");

    public static final Property<String> INS_DETAIL =
            new Property<>(AssetInsModel.class, "ins_detail");

    public static final Property<Integer> CREATE_TIME =
            new Property<>(AssetInsModel.class, "create_time");

    public static final Property<Integer> UPDATE_TIME =
            new Property<>(AssetInsModel.class, "update_time");

    /**
     * Lists all seven columns in the same order as the creation query.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{ID, TYPE_CODE, TYPE_NAME, INS_SPECS, INS_DETAIL, CREATE_TIME, UPDATE_TIME};

    public AssetInsModelTable(DatabaseDefinition databaseHolder) {
        super(databaseHolder);
    }

    @Override
    public final Class<AssetInsModel> getModelClass() {
        return AssetInsModel.class;
    }

    @Override
    public final String getTableName() {
        // The name is returned already wrapped in backquotes, the same quoting every query string
        // in this class uses.
        return "`AssetInsModel`";
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, AssetInsModel assetInsModel) {
        // Binds only id, the single placeholder of getDeleteStatementQuery.
        sqLiteStatement.bindLong(1, assetInsModel.id);
    }

    /**
     * The int argument is a placeholder offset, not a row id: with 0 the six fields fill positions
     * 1 to 6 of getInsertStatementQuery, and with 1, as bindToStatement passes, they fill 2 to 7
     * after id.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, AssetInsModel assetInsModel, int id) {

        sqLiteStatement.bindStringOrNull(id + 1, assetInsModel.typeCode);
        sqLiteStatement.bindStringOrNull(id + 2, assetInsModel.typeName);
        sqLiteStatement.bindStringOrNull(id + 3, assetInsModel.insSpecs);
        sqLiteStatement.bindStringOrNull(id + 4, assetInsModel.insDetail);

        sqLiteStatement.bindLong(id + 5, assetInsModel.createTime);
        sqLiteStatement.bindLong(id + 6, assetInsModel.updateTime);
    }

    @Override
    public final void bindToStatement(DatabaseStatement sqLiteStatement, AssetInsModel assetInsModel) {
        // Fills all seven placeholders of getCompiledStatementQuery: id at 1, then the insert
        // binder with offset 1 puts typeCode at 2 through updateTime at 7.
        sqLiteStatement.bindLong(1, assetInsModel.id);
        bindToInsertStatement(sqLiteStatement, assetInsModel, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, AssetInsModel assetInsModel) {

        // Eight placeholders: 1 to 7 are the SET values with id first, and 8 repeats the model's
        // id for the WHERE clause, so the row is found by the id it already holds and that id is
        // written back unchanged.
        sqLiteStatement.bindLong(1, assetInsModel.id);
        sqLiteStatement.bindStringOrNull(2, assetInsModel.typeCode);
        sqLiteStatement.bindStringOrNull(3, assetInsModel.typeName);
        sqLiteStatement.bindStringOrNull(4, assetInsModel.insSpecs);
        sqLiteStatement.bindStringOrNull(5, assetInsModel.insDetail);

        sqLiteStatement.bindLong(6, assetInsModel.createTime);
        sqLiteStatement.bindLong(7, assetInsModel.updateTime);
        sqLiteStatement.bindLong(8, assetInsModel.id);
    }

    @Override
    public final String getCreationQuery() {
        // AUTOINCREMENT makes SQLite hand out ever larger ids and never reuse those of deleted
        // rows.
        return "CREATE TABLE IF NOT EXISTS `AssetInsModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type_code` TEXT, `type_name` TEXT, `ins_specs` TEXT, `ins_detail` TEXT, `create_time` INTEGER, `update_time` INTEGER)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `AssetInsModel`(`id`,`type_code`,`type_name`,`ins_specs`,`ins_detail`,`create_time`,`update_time`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out id so the database assigns it; the new key is then written back through updateAutoIncrement.
        return "INSERT INTO `AssetInsModel`(`type_code`,`type_name`,`ins_specs`,`ins_detail`,`create_time`,`update_time`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final Number getAutoIncrementingId(AssetInsModel assetInsModel) {
        // Is 0 for a fresh model until a key is written by updateAutoIncrement or loadFromCursor.
        return assetInsModel.id;
    }

    @Override
    public final boolean exists(AssetInsModel assetInsModel, DatabaseWrapper wrapper) {
        // A model with id 0 or less, such as a fresh newInstance, counts as absent without any
        // query; otherwise a COUNT on the primary key decides.
        return assetInsModel.id > 0 &&
                SQLite.selectCountOf().from(AssetInsModel.class)
                        .where(getPrimaryConditionClause(assetInsModel))
                        .hasData(wrapper);
    }

    @Override
    public final ModelSaver<AssetInsModel> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final AssetInsModel newInstance() {
        // The new model's id is 0, which exists treats as not yet stored.
        return new AssetInsModel();
    }

    @Override
    public final void updateAutoIncrement(AssetInsModel assetInsModel, Number newId) {
        // Narrows the generated key to int, so a key above Integer.MAX_VALUE would not fit in the
        // field.
        assetInsModel.id = newId.intValue();
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `AssetInsModel` SET `id`=?,`type_code`=?,`type_name`=?,`ins_specs`=?,`ins_detail`=?,`create_time`=?,`update_time`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `AssetInsModel` WHERE `id`=?";
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(AssetInsModel assetInsModel) {
        // Builds the condition id = model.id that exists uses to look up the row.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(ID.eq(assetInsModel.id));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, AssetInsModel assetInsModel) {
        // Reads go by column name, so their order need not match the table; a NULL or missing
        // column yields 0 for the int fields and null for the strings.
        assetInsModel.id = cursor.getIntOrDefault("id");
        assetInsModel.typeCode = cursor.getStringOrDefault("type_code");
        assetInsModel.typeName = cursor.getStringOrDefault("type_name");
        assetInsModel.insSpecs = cursor.getStringOrDefault("ins_specs");
        assetInsModel.insDetail = cursor.getStringOrDefault("ins_detail");
        assetInsModel.createTime = cursor.getIntOrDefault("create_time");
        assetInsModel.updateTime = cursor.getIntOrDefault("update_time");
    }

}
