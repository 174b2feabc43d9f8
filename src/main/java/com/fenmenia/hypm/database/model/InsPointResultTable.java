package com.fenmenia.hypm.database.model;

import com.raizlabs.android.dbflow.sql.language.j;
import com.raizlabs.android.dbflow.sql.language.l;
import com.raizlabs.android.dbflow.sql.language.p.a;
import com.raizlabs.android.dbflow.sql.language.p.b_2;
import com.raizlabs.android.dbflow.structure.d_2;
import com.raizlabs.android.dbflow.structure.h.g;
import com.raizlabs.android.dbflow.structure.h.i;

/**
 * DBFlow adapter for InsPointResult: binds model fields to statement placeholders, reads cursor
 * rows back, and supplies the SQL for the table.
 */
public final class InsPointResultTable extends d_2<InsPointResult> {

    public static final b_2<Integer> ID = new b_2<>(InsPointResult.class, "id");

    public static final b_2<String> PROJ_NAME = new b_2<>(InsPointResult.class, "projName");

    public static final b_2<String> XJ_CODE = new b_2<>(InsPointResult.class, "xjCode");

    public static final b_2<String> XJ_TYPE = new b_2<>(InsPointResult.class, "xjType");

    public static final b_2<String> XJ_TYPE_NAME = new b_2<>(InsPointResult.class, "xjTypeName");

    public static final b_2<Integer> XJ_ID = new b_2<>(InsPointResult.class, "xjId");

    public static final b_2<String> XJ_NAME = new b_2<>(InsPointResult.class, "xjName");

    public static final b_2<String> XJ_PIC = new b_2<>(InsPointResult.class, "xjPic");

    public static final b_2<String> XJ_PIC2 = new b_2<>(InsPointResult.class, "xjPic2");

    public static final b_2<String> XJ_PIC3 = new b_2<>(InsPointResult.class, "xjPic3");

    public static final b_2<String> XJ_VOICE = new b_2<>(InsPointResult.class, "xjVoice");

    public static final b_2<String> XJ_VIDEO = new b_2<>(InsPointResult.class, "xjVideo");

    public static final b_2<String> XJ_DESC = new b_2<>(InsPointResult.class, "xjDesc");

    public static final b_2<String> XJ_DEAL = new b_2<>(InsPointResult.class, "xjDeal");

    public static final b_2<Integer> XJ_STATUS = new b_2<>(InsPointResult.class, "xjStatus");

    public static final b_2<Integer> CREATE_TIME = new b_2<>(InsPointResult.class, "createTime");

    public static final b_2<Integer> UPDATE_TIME = new b_2<>(InsPointResult.class, "updateTime");

    /**
     * Column order here matches the CREATE TABLE in y(); keep both in step when adding or removing
     * a column.
     */
    public static final a[] ALL_COLUMN_PROPERTIES = new a[]{ID,PROJ_NAME,XJ_CODE,XJ_TYPE,XJ_TYPE_NAME, XJ_ID, XJ_NAME, XJ_PIC, XJ_PIC2,
            XJ_PIC3, XJ_VOICE, XJ_VIDEO,  XJ_DESC, XJ_DEAL, XJ_STATUS, CREATE_TIME, UPDATE_TIME};

    public InsPointResultTable(com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void a(g wrapper, InsPointResult model) {
        // Delete binding: the only placeholder in B() is the id in the WHERE clause, so position 1
        // takes model.id.
        wrapper.d(1, model.id);
    }

    @Override
    public final void d(g wrapper, InsPointResult model, int start) {
        // Positions follow the column list of E(): projName, xjCode, xjType, xjTypeName and so on.
        // So model.xjType lands in projName, xjExtra in xjType, xjRemark in xjTypeName and
        // xjVoiceAlt in xjVideo. l() reads them back through the same pairing, so change both
        // together.
        wrapper.f(1 + start, model.xjType);
        wrapper.f(2 + start, model.xjCode);
        wrapper.f(3 + start, model.xjExtra);
        wrapper.f(4 + start, model.xjRemark);
        wrapper.d(5 + start, model.xjId);
        wrapper.f(6 + start, model.xjName);
        wrapper.f(7 + start, model.xjPic);
        wrapper.f(8 + start, model.xjPic2);
        wrapper.f(9 + start, model.xjPic3);
        wrapper.f(10 + start, model.xjVoice);
        wrapper.f(11 + start, model.xjVoiceAlt);
        wrapper.f(12 + start, model.xjDesc);
        wrapper.f(13 + start, model.xjDeal);
        wrapper.d(14 + start, model.xjStatus);
        wrapper.d(15 + start, model.createTime);
        wrapper.d(16 + start, model.updateTime);
    }

    @Override
    public final void q(g wrapper, InsPointResult model) {
        wrapper.d(1, model.id);
        d(wrapper, model, 1);
    }

    @Override
    public final void c(g wrapper, InsPointResult model) {
        // Update for I(). Positions 1 to 17 fill the SET list, id first, and position 18 fills
        // WHERE id = ?. With 17 columns the WHERE slot is always the last one.
        wrapper.d(1, model.id);
        wrapper.f(2, model.xjType);
        wrapper.f(3, model.xjCode);
        wrapper.f(4, model.xjExtra);
        wrapper.f(5, model.xjRemark);
        wrapper.d(6, model.xjId);
        wrapper.f(7, model.xjName);
        wrapper.f(8, model.xjPic);
        wrapper.f(9, model.xjPic2);
        wrapper.f(10, model.xjPic3);
        wrapper.f(11, model.xjVoice);
        wrapper.f(12, model.xjVoiceAlt);
        wrapper.f(13, model.xjDesc);
        wrapper.f(14, model.xjDeal);
        wrapper.d(15, model.xjStatus);
        wrapper.d(16, model.createTime);
        wrapper.d(17, model.updateTime);
        wrapper.d(18, model.id);
    }

    @Override
    public final boolean f(InsPointResult model, i databaseWrapper) {
        // An id of 0 or less means the row was never inserted, so this returns false without
        // querying. Otherwise it checks for a row matching the primary key condition from j().
        return model.id > 0 && l.b().b(InsPointResult.class).o(j(model)).f(databaseWrapper);
    }

    @Override
    public final Number v(InsPointResult model) {
        return model.id;
    }

    @Override
    public final j j(InsPointResult model) {
        j condition = j.p();
        // The primary key condition is only the id equality, so two models with the same id
        // address the same row.
        condition.n(ID.b(model.id));
        return condition;
    }

    @Override
    public final void l(com.raizlabs.android.dbflow.structure.h.j cursor, InsPointResult model) {
        // Each column is read into the field that d() binds to it, for example projName back into
        // xjType, so a save followed by a load round-trips the values.
        model.id = cursor.c("id");
        model.xjType = cursor.e("projName");
        model.xjCode = cursor.e("xjCode");
        model.xjExtra = cursor.e("xjType");
        model.xjRemark = cursor.e("xjTypeName");
        model.xjId = cursor.c("xjId");
        model.xjName = cursor.e("xjName");
        model.xjPic = cursor.e("xjPic");
        model.xjPic2 = cursor.e("xjPic2");
        model.xjPic3 = cursor.e("xjPic3");
        model.xjVoice = cursor.e("xjVoice");
        model.xjVoiceAlt = cursor.e("xjVideo");
        model.xjDesc = cursor.e("xjDesc");
        model.xjDeal = cursor.e("xjDeal");
        model.xjStatus = cursor.c("xjStatus");
        model.createTime = cursor.c("createTime");
        model.updateTime = cursor.c("updateTime");
    }

    @Override
    public final InsPointResult o() {
        return new InsPointResult();
    }

    @Override
    public final void N(InsPointResult model, Number newRowId) {
        // After an insert without id, the AUTOINCREMENT row id is written back so later updates
        // and deletes target the new row.
        model.id = newRowId.intValue();
    }

    @Override
    public final Class<InsPointResult> h() {
        return InsPointResult.class;
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.f.b_2<InsPointResult> r() {
        return new com.raizlabs.android.dbflow.sql.f.a<>();
    }

    @Override
    public final String B() {
        // The single placeholder is bound by a().
        return "DELETE FROM `InsPointResult` WHERE `id`=?";
    }

    @Override
    public final String E() {
        // This insert omits id, so SQLite assigns it and N() stores it. It has sixteen
        // placeholders, bound by d() with start = 0.
        return "INSERT INTO `InsPointResult`(`projName`,`xjCode`,`xjType`,`xjTypeName`,`xjId`," +
                "`xjName`,`xjPic`,`xjPic2`,`xjPic3`,`xjVoice`,`xjVideo`,`xjDesc`,`xjDeal`," +
                "`xjStatus`,`createTime`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String I() {
        return "UPDATE `InsPointResult` SET `id`=?,`projName`=?,`xjCode`=?,`xjType`=?,`xjTypeName`=?," +
                "`xjId`=?,`xjName`=?,`xjPic`=?,`xjPic2`=?,`xjPic3`=?,`xjVoice`=?,`xjVideo`=?," +
                "`xjDesc`=?,`xjDeal`=?,`xjStatus`=?,`createTime`=?,`updateTime`=? WHERE `id`=?";
    }

    @Override
    public final String b() {
        return "`InsPointResult`";
    }

    @Override
    public final String x() {
        return "INSERT INTO `InsPointResult`(`id`,`projName`,`xjCode`,`xjType`,`xjTypeName`,`xjId`," +
                "`xjName`,`xjPic`,`xjPic2`,`xjPic3`,`xjVoice`,`xjVideo`,`xjDesc`,`xjDeal`," +
                "`xjStatus`,`createTime`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String y() {
        // id is INTEGER PRIMARY KEY AUTOINCREMENT. All other columns are nullable with no
        // defaults.
        return "CREATE TABLE IF NOT EXISTS `InsPointResult`(`id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                " `projName` TEXT, `xjCode` TEXT, `xjType` TEXT, `xjTypeName` TEXT, `xjId` INTEGER, " +
                "`xjName` TEXT, `xjPic` TEXT, `xjPic2` TEXT, `xjPic3` TEXT, `xjVoice` TEXT, " +
                "`xjVideo` TEXT, `xjDesc` TEXT, `xjDeal` TEXT, `xjStatus` INTEGER, `createTime` " +
                "INTEGER, `updateTime` INTEGER)";
    }
}
