/*
 * Seeds the image-view table with one row keyed by its URL, runs the demo routine, and checks that
 * the table is empty afterwards. The read-back before the demo confirms that the seeded row was
 * stored under its URL key.
 */
package com.app.baseframework.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.app.baseframework.db.entity.ImageViewEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DaoDemoTest {

    @Test
    public void demoRunsThroughAndLeavesTheTableEmpty() {
        DaoWrapper<ImageViewEntity, String> dao = OperationDb.getInstance().setDaoWrapper(ImageViewEntity.class);
        ImageViewEntity old = new ImageViewEntity();
        old.setUrl("http://old");
        old.setUnicode("old");
        dao.insertOrReplace(old);
        assertEquals("old", dao.findByKey("http://old").getUnicode());

        new DaoDemo().daoDemoTest();

        assertFalse(dao.exists(dao.getQueryBuilder()));
    }
}
