/*
 * Each test gets a new DbManager over Robolectric's application, seeded with two data-monitor
 * entries and one work-order entry. The tests check per-type queries, their order, exact lookup
 * and deletion.
 */
package com.belsabex.safetyfirecontrolsystemandroid.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/**
 * The search history: entries are kept per record type, found newest first by substring, and
 * cleared per type.
 */
@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {
    private static final int MONITOR = RecordSQLiteOpenHelper.RECORD_TYPE_DATA_MONITOR;
    private static final int WORK_ORDER = RecordSQLiteOpenHelper.RECORD_TYPE_MAINTENANCE_WORK_ORDER;

    private DbManager db;

    @Before
    public void fill() {
        db = new DbManager(RuntimeEnvironment.getApplication());
        db.insertData("一号楼烟感", MONITOR);
        db.insertData("二号楼温感", MONITOR);
        db.insertData("一号楼水泵", WORK_ORDER);
    }

    @Test
    public void storesAndFindsPerType() {
        // An empty query matches every entry of the type, newest first: 二号楼温感 was inserted second,
        // so it leads.
        assertEquals(Arrays.asList("二号楼温感", "一号楼烟感"), db.queryData("", MONITOR));
        assertEquals(Collections.singletonList("一号楼烟感"), db.queryData("烟感", MONITOR));
        // 一号楼 also matches the monitor entry 一号楼烟感, which stays out because the query is limited
        // to WORK_ORDER.
        assertEquals(Collections.singletonList("一号楼水泵"), db.queryData("一号楼", WORK_ORDER));
        assertTrue(db.hasData("二号楼温感", MONITOR));
        assertFalse(db.hasData("二号楼温感", WORK_ORDER));
        // hasData needs the whole text: a part such as 二号楼 gives false here, though queryData
        // would find it.
        assertFalse(db.hasData("二号楼", MONITOR));
    }

    @Test
    public void deletesOneEntryOrClearsOneType() {
        // delete returns the number of rows removed, so the second call, for an entry already
        // gone, gives 0.
        assertEquals(1, db.delete("一号楼烟感", MONITOR));
        assertEquals(0, db.delete("一号楼烟感", MONITOR));
        assertEquals(Collections.singletonList("二号楼温感"), db.queryData("", MONITOR));

        db.deleteData(MONITOR);
        assertTrue(db.queryData("", MONITOR).isEmpty());
        assertEquals(Collections.singletonList("一号楼水泵"), db.queryData("", WORK_ORDER));
    }
}
