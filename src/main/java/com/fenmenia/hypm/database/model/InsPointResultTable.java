/*
 * Maps InsPointResult objects to rows of the InsPointResult SQLite table for the DBFlow library.
 * It supplies the SQL text, the code that binds model fields to statement placeholders, and the
 * code that reads cursor columns back into a model. Inserts leave out id so SQLite assigns it, and
 * updateAutoIncrement() writes that new row id into the model. Updates and deletes then find the
 * row by that id through getPrimaryConditionClause(). Every bind method and loadFromCursor() must
 * agree with the column order of its matching query string. Adding a column therefore means
 * editing the Property constants, the column array, each query and each bind together.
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

public final class InsPointResultTable extends ModelAdapter<InsPointResult> {

    /**
     * These are typed column handles for building conditions, as getPrimaryConditionClause() does
     * with ID. Each second argument is the column name exactly as it appears in the SQL strings
     * below.
     */
    public static final Property<Integer> ID = new Property<>(InsPointResult.class, "id");

    public static final Property<String> PROJ_NAME = new Property<>(InsPointResult.class, "projName");

    public static final Property<String> XJ_CODE = new Property<>(InsPointResult.class, "xjCode");

    public static final Property<String> XJ_TYPE = new Property<>(InsPointResult.class, "xjType");

    public static final Property<String> XJ_TYPE_NAME = new Property<>(InsPointResult.class, "xjTypeName");

    public static final Property<Integer> XJ_ID = new Property<>(InsPointResult.class, "xjId");

    public static final Property<String> XJ_NAME = new Property<>(InsPointResult.class, "xjName");

    public static final Property<String> XJ_PIC = new Property<>(InsPointResult.class, "xjPic");

    public static final Property<String> XJ_PIC2 = new Property<>(InsPointResult.class, "xjPic2");

    public static final Property<String> XJ_PIC3 = new Property<>(InsPointResult.class, "xjPic3");

    public static final Property<String> XJ_VOICE = new Property<>(InsPointResult.class, "xjVoice");

    public static final Property<String> XJ_VIDEO = new Property<>(InsPointResult.class, "xjVideo");

    public static final Property<String> XJ_DESC = new Property<>(InsPointResult.class, "xjDesc");

    public static final Property<String> XJ_DEAL = new Property<>(InsPointResult.class, "xjDeal");

    public static final Property<Integer> XJ_STATUS = new Property<>(InsPointResult.class, "xjStatus");

    public static final Property<Integer> CREATE_TIME = new Property<>(InsPointResult.class, "createTime");

    public static final Property<Integer> UPDATE_TIME = new Property<>(InsPointResult.class, "updateTime");

    /**
     * Column order here matches the CREATE TABLE in getCreationQuery(); keep both in step when adding or removing
     * a column.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{ID,PROJ_NAME,XJ_CODE,XJ_TYPE,XJ_TYPE_NAME, XJ_ID, XJ_NAME, XJ_PIC, XJ_PIC2,
            XJ_PIC3, XJ_VOICE, XJ_VIDEO,  XJ_DESC, XJ_DEAL, XJ_STATUS, CREATE_TIME, UPDATE_TIME};

    /**
     * Hands the database definition to ModelAdapter, which ties this adapter to that database.
     */
    public InsPointResultTable(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, InsPointResult model) {
        // Delete binding: the only placeholder in getDeleteStatementQuery() is the id in the WHERE clause, so position 1
        // takes model.id.
        statement.bindLong(1, model.id);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, InsPointResult model, int start) {
        // Positions follow the column list of getInsertStatementQuery(): projName, xjCode, xjType, xjTypeName and so on.
        // So model.xjType lands in projName and xjTypeCode in xjType. loadFromCursor() reads them back through the same pairing, so change both
        // together.
        statement.bindStringOrNull(1 + start, model.xjType);
        statement.bindStringOrNull(2 + start, model.xjCode);
        statement.bindStringOrNull(3 + start, model.xjTypeCode);
        statement.bindStringOrNull(4 + start, model.xjTypeName);
        // xjId and the other int fields are bound with bindLong; the int values widen to long
        // without loss.
        statement.bindLong(5 + start, model.xjId);
        statement.bindStringOrNull(6 + start, model.xjName);
        statement.bindStringOrNull(7 + start, model.xjPic);
        statement.bindStringOrNull(8 + start, model.xjPic2);
        statement.bindStringOrNull(9 + start, model.xjPic3);
        statement.bindStringOrNull(10 + start, model.xjVoice);
        statement.bindStringOrNull(11 + start, model.xjVideo);
        statement.bindStringOrNull(12 + start, model.xjDesc);
        statement.bindStringOrNull(13 + start, model.xjDeal);
        statement.bindLong(14 + start, model.xjStatus);
        statement.bindLong(15 + start, model.createTime);
        statement.bindLong(16 + start, model.updateTime);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, InsPointResult model) {
        // Binds for getCompiledStatementQuery(), which lists id first among 17 placeholders. id
        // takes position 1, and start = 1 shifts every insert position up by one. For example,
        // model.xjType goes to 1 + 1 = 2 and updateTime to 16 + 1 = 17.
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, InsPointResult model) {
        // Update for getUpdateStatementQuery(). Positions 1 to 17 fill the SET list, id first, and position 18 fills
        // WHERE id = ?. With 17 columns the WHERE slot is always the last one.
        statement.bindLong(1, model.id);
        // Same pairing as the insert: position 2 is projName and receives model.xjType, and
        // position 4 is xjType and receives model.xjTypeCode.
        statement.bindStringOrNull(2, model.xjType);
        statement.bindStringOrNull(3, model.xjCode);
        statement.bindStringOrNull(4, model.xjTypeCode);
        statement.bindStringOrNull(5, model.xjTypeName);
        statement.bindLong(6, model.xjId);
        statement.bindStringOrNull(7, model.xjName);
        statement.bindStringOrNull(8, model.xjPic);
        statement.bindStringOrNull(9, model.xjPic2);
        statement.bindStringOrNull(10, model.xjPic3);
        statement.bindStringOrNull(11, model.xjVoice);
        statement.bindStringOrNull(12, model.xjVideo);
        statement.bindStringOrNull(13, model.xjDesc);
        statement.bindStringOrNull(14, model.xjDeal);
        statement.bindLong(15, model.xjStatus);
        statement.bindLong(16, model.createTime);
        statement.bindLong(17, model.updateTime);
        // The WHERE slot gets the same id that the SET list writes, so the row keeps its key.
        statement.bindLong(18, model.id);
    }

    @Override
    public final boolean exists(InsPointResult model, DatabaseWrapper databaseWrapper) {
        // An id of 0 or less means the row was never inserted, so this returns false without
        // querying. Otherwise it checks for a row matching the primary key condition from getPrimaryConditionClause().
        return model.id > 0 && SQLite.selectCountOf().from(InsPointResult.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
    }

    @Override
    public final Number getAutoIncrementingId(InsPointResult model) {
        return model.id;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(InsPointResult model) {
        // Builds the single condition `id` = model.id. exists() passes it to a count query.
        OperatorGroup condition = OperatorGroup.clause();
        condition.and(ID.eq(model.id));
        return condition;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, InsPointResult model) {
        // Each column is read into the field that bindToInsertStatement() binds to it, for example projName back into
        // xjType, so a save followed by a load round-trips the values.
        model.id = cursor.getIntOrDefault("id");
        model.xjType = cursor.getStringOrDefault("projName");
        model.xjCode = cursor.getStringOrDefault("xjCode");
        model.xjTypeCode = cursor.getStringOrDefault("xjType");
        model.xjTypeName = cursor.getStringOrDefault("xjTypeName");
        // The OrDefault readers return a default instead of throwing when a column is NULL or
        // absent. An integer column such as xjId then loads as 0, and text columns load as null.
        model.xjId = cursor.getIntOrDefault("xjId");
        model.xjName = cursor.getStringOrDefault("xjName");
        model.xjPic = cursor.getStringOrDefault("xjPic");
        model.xjPic2 = cursor.getStringOrDefault("xjPic2");
        model.xjPic3 = cursor.getStringOrDefault("xjPic3");
        model.xjVoice = cursor.getStringOrDefault("xjVoice");
        model.xjVideo = cursor.getStringOrDefault("xjVideo");
        model.xjDesc = cursor.getStringOrDefault("xjDesc");
        model.xjDeal = cursor.getStringOrDefault("xjDeal");
        model.xjStatus = cursor.getIntOrDefault("xjStatus");
        model.createTime = cursor.getIntOrDefault("createTime");
        model.updateTime = cursor.getIntOrDefault("updateTime");
    }

    @Override
    public final InsPointResult newInstance() {
        // DBFlow calls this to get an empty model before loadFromCursor() fills it.
        return new InsPointResult();
    }

    @Override
    public final void updateAutoIncrement(InsPointResult model, Number newRowId) {
        // Called with the row id of a fresh insert. intValue() narrows it to fit the model's id
        // field.
        model.id = newRowId.intValue();
    }

    @Override
    public final Class<InsPointResult> getModelClass() {
        return InsPointResult.class;
    }

    @Override
    public final ModelSaver<InsPointResult> createSingleModelSaver() {
        // This saver runs the id-less insert and passes the resulting row id to
        // updateAutoIncrement(), so a saved model carries its key.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final String getDeleteStatementQuery() {
        // The single placeholder is bound by bindToDeleteStatement().
        return "DELETE FROM `InsPointResult` WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // This insert omits id, so SQLite assigns it and updateAutoIncrement() stores it. It has sixteen
        // placeholders, bound by bindToInsertStatement() with start = 0.
        return "INSERT INTO `InsPointResult`(`projName`,`xjCode`,`xjType`,`xjTypeName`,`xjId`," +
                "`xjName`,`xjPic`,`xjPic2`,`xjPic3`,`xjVoice`,`xjVideo`,`xjDesc`,`xjDeal`," +
                "`xjStatus`,`createTime`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // The SET list writes id as well. bindToUpdateStatement() binds it to the same value the
        // WHERE clause matches.
        return "UPDATE `InsPointResult` SET `id`=?,`projName`=?,`xjCode`=?,`xjType`=?,`xjTypeName`=?," +
                "`xjId`=?,`xjName`=?,`xjPic`=?,`xjPic2`=?,`xjPic3`=?,`xjVoice`=?,`xjVideo`=?," +
                "`xjDesc`=?,`xjDeal`=?,`xjStatus`=?,`createTime`=?,`updateTime`=? WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        // The backticks are part of the returned name, as in the SQL strings.
        return "`InsPointResult`";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Unlike getInsertStatementQuery(), this insert lists id, so it has 17 placeholders,
        // filled by bindToStatement(). The row is stored under the model's own id rather than a
        // new one.
        return "INSERT INTO `InsPointResult`(`id`,`projName`,`xjCode`,`xjType`,`xjTypeName`,`xjId`," +
                "`xjName`,`xjPic`,`xjPic2`,`xjPic3`,`xjVoice`,`xjVideo`,`xjDesc`,`xjDeal`," +
                "`xjStatus`,`createTime`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run against an existing table without error. AUTOINCREMENT makes
        // SQLite hand out ids above any used before, so an id freed by a delete is not given out
        // again.
        return "CREATE TABLE IF NOT EXISTS `InsPointResult`(`id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                " `projName` TEXT, `xjCode` TEXT, `xjType` TEXT, `xjTypeName` TEXT, `xjId` INTEGER, " +
                "`xjName` TEXT, `xjPic` TEXT, `xjPic2` TEXT, `xjPic3` TEXT, `xjVoice` TEXT, " +
                "`xjVideo` TEXT, `xjDesc` TEXT, `xjDeal` TEXT, `xjStatus` INTEGER, `createTime` " +
                "INTEGER, `updateTime` INTEGER)";
    }
}
